/*
 * Drives the report screen ShangBaoActivity under Robolectric against the StandInRule server,
 * which each test first loads with replies and then reads back as a list of recorded requests.
 * Photos are real PNG files written to the emulated external storage. The Media provider lists
 * them, and album registers it under the media store authority so that UmChoicePicActivity finds
 * them. openAlbum and pick drive the grid and the choice dialog, and each test hands the picker's
 * result back to the report. open has to come after the replies a test needs, since it starts the
 * activity and waits for the type spinner to fill from the code list.
 */
package com.example.administrator.benzhanzidonghua;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.Spinner;
import android.widget.TextView;

import com.pelvetec.javabeen.PublicBeen;
import com.util.FileUtils;
import com.util.SharedPreferencesUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.List;

import standin.Request;

@RunWith(RobolectricTestRunner.class)
public class ShangBaoActivityTest {
    /**
     * A fresh server and data folder for each test, so replies set in one test do not carry into
     * the next.
     */
    @Rule
    public StandInRule server = new StandInRule();

    /** The device's media index: lists the image files it is given. */
    public static class Media extends ContentProvider {
        /**
         * Static because Robolectric builds the provider itself; album sets it before registering,
         * and an empty array gives an empty cursor.
         */
        static String[] paths = new String[0];

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Only the DATA column is offered, and projection, selection and order are ignored, so
            // every query returns each path in the order given to album.
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            for (String path : paths) {
                cursor.addRow(new Object[]{path});
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    static String photo(String dir, String name, int width, int height) throws Exception {
        // Puts the file under the emulated external storage: dir "DCIM/Camera" and name
        // "IMG_1.png" give <storage>/DCIM/Camera/IMG_1.png.
        return photo(new File(Environment.getExternalStorageDirectory(), dir + "/" + name), width, height);
    }

    /** Writes a PNG picture, with the device's storage mounted. */
    static String photo(File file, int width, int height) throws Exception {
        // Marked mounted first, so any code that checks the storage state finds the external
        // directory available.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The bitmap is left blank at the given size, so pictures of different sizes encode to
            // different bytes even when their names collide.
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getAbsolutePath();
    }

    /** Makes the device's media index list these image files. */
    static void album(String... paths) {
        Media.paths = paths;
        // Registering under MediaStore.AUTHORITY sends the app's media store queries to Media.
        Robolectric.buildContentProvider(Media.class).create(MediaStore.AUTHORITY);
    }

    /** Taps the add tile of the report's photo grid and picks the album. */
    static ShadowActivity.IntentForResult openAlbum(ShangBaoActivity activity) {
        GridView photos = activity.findViewById(R.id.report_gridview);
        // Position 0 of the report grid is the add tile, which opens a choice dialog.
        photos.performItemClick(photos.getAdapter().getView(0, null, photos), 0, 0);
        // Item 0 of that dialog is the album; the camera test picks item 1.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        // Returns the launch the activity recorded, with its intent and request code; the picker
        // itself is not started here.
        return shadowOf(activity).getNextStartedActivityForResult();
    }

    /** Taps the grid cell that shows the file. */
    static void pick(GridView grid, String path) {
        for (int i = 0; i < grid.getChildCount(); i++) {
            View image = grid.getChildAt(i).findViewById(R.id.id_item_image);
            // Each cell's image view carries its file path as its tag; only children already laid
            // out are searched, so callers wait for them first.
            if (path.equals(image.getTag())) {
                image.performClick();
                return;
            }
        }
        throw new AssertionError("no cell shows " + path);
    }

    ShangBaoActivity open(String power) throws Exception {
        // The code list reply fills the type spinner, so it must be set before the activity is
        // built.
        server.csm("ForMobileController/getCodelistByKind.json", BuJianLieBiaoTest.CODES);
        PublicBeen person = new PublicBeen();
        person.setName("张三");
        // The extras give the name shown on the form, the login shown as account and the power
        // level that decides whether submitting is allowed: "0" may send and "1" may not.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShangBaoActivity.class)
                .putExtra("personInformation", person).putExtra("user", "zhangsan").putExtra("power", power);
        ShangBaoActivity activity = Robolectric.buildActivity(ShangBaoActivity.class, intent).setup().get();
        final Spinner spinner = activity.findViewById(R.id.spinner);
        // The spinner gets its adapter only after the code list request has been answered, so open
        // returns a form ready to fill.
        StandInRule.until(() -> spinner.getAdapter() != null);
        return activity;
    }

    /**
     * type is a spinner position, not a code: position 1 is sent as "02" and position 0 as "01".
     */
    static void fill(ShangBaoActivity activity, int type, String address, String memo) {
        ((Spinner) activity.findViewById(R.id.spinner)).setSelection(type);
        ((EditText) activity.findViewById(R.id.report_address)).setText(address);
        ((EditText) activity.findViewById(R.id.report_memo)).setText(memo);
    }

    @Test
    public void sendsAReportWithTwoPhotosPickedFromTheAlbum() throws Exception {
        String first = photo("DCIM/Camera", "IMG_1.png", 64, 48);
        String second = photo("DCIM/Camera", "IMG_2.png", 48, 64);
        album(first, second);
        // The upload reply lists server paths in the order the task's file list will use; opflag
        // true makes the report succeed.
        server.csm("UIController/upload.json", "{\"opfileupload\":[{\"filepath\":\"/upload/IMG_1.jpg\"},"
                + "{\"filepath\":\"/upload/IMG_2.jpg\"}]}")
                .csm("ForMobileController/saveNewTask.json", "{\"opflag\":true}");
        ShangBaoActivity activity = open("0");
        assertEquals("zhangsan", ((TextView) activity.findViewById(R.id.um_report_acc)).getText().toString());
        assertEquals("张三", ((TextView) activity.findViewById(R.id.um_report_nm)).getText().toString());

        GridView photos = activity.findViewById(R.id.report_gridview);
        ShadowActivity.IntentForResult pick = openAlbum(activity);
        // The album is started with request code 1000 and capped at three photos.
        assertEquals(1000, pick.requestCode);
        assertEquals(3, pick.intent.getIntExtra("maxsize", 0));

        UmChoicePicActivity picker = Robolectric.buildActivity(UmChoicePicActivity.class, pick.intent).setup().get();
        final GridView grid = picker.findViewById(R.id.id_gridView);
        // The picker's cells appear only after looper work, so wait until both photos are shown.
        StandInRule.until(() -> grid.getAdapter() != null && grid.getChildCount() == 2);
        // Picking second before first fixes the upload order, so media0 becomes IMG_2.
        pick(grid, second);
        pick(grid, first);
        TextView confirm = picker.findViewById(R.id.base_text_btn);
        // The button counts picks against the cap: 2 of 3.
        assertEquals("确定(2/3)", confirm.getText().toString());
        confirm.performClick();
        assertEquals(1001, shadowOf(picker).getResultCode());
        // The picker's result intent goes back to the report with result code 1001, as the system
        // would deliver it.
        shadowOf(activity).receiveResult(pick.intent, 1001, shadowOf(picker).getResultIntent());
        // Two photos plus the add tile.
        assertEquals(3, photos.getAdapter().getCount());

        fill(activity, 1, "人民路12号", "井盖破损");
        activity.findViewById(R.id.ShangBao_Submit).performClick();
        StandInRule.until(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(activity.isFinishing());

        List<Request> sent = server.requests();
        // Request 0 is the code list sent by open, so the upload is request 1 and the task request
        // 2.
        Request upload = sent.get(1);
        assertEquals("/csm/UIController/upload.json", upload.path);
        assertEquals("appointmentrepair", upload.params.get("modelForder"));
        assertEquals(2, upload.files.size());
        // Each file is named .jpg, in pick order.
        assertEquals("IMG_2.jpg", upload.params.get("media0"));
        assertEquals("IMG_1.jpg", upload.params.get("media1"));
        for (File stored : upload.files) {
            byte[] jpeg = Files.readAllBytes(stored.toPath());
            // Each stored file starts with the JPEG start marker FF D8, so the PNG pictures were
            // re-encoded before upload.
            assertEquals(0xFFD8, (jpeg[0] & 255) << 8 | jpeg[1] & 255);
        }
        Request save = sent.get(2);
        assertEquals("/csm/ForMobileController/saveNewTask.json", save.path);
        assertEquals("02", save.params.get("cityManagerTask.componentstype"));
        assertEquals("人民路12号", save.params.get("cityManagerTask.taskaddress"));
        assertEquals("井盖破损", save.params.get("cityManagerTask.memo"));
        // isimage turns "1" once photos are attached; isvideo stays "0".
        assertEquals("1", save.params.get("cityManagerTask.isimage"));
        assertEquals("0", save.params.get("cityManagerTask.isvideo"));
        // The task's file list follows the order of the upload reply, not the pick order used for
        // media0 and media1.
        assertEquals("/upload/IMG_1.jpg", save.params.get("cityManagerTask.taskFileList[0].url"));
        assertEquals("/upload/IMG_2.jpg", save.params.get("cityManagerTask.taskFileList[1].url"));
        // Code list, upload and task, and nothing else.
        assertEquals(3, sent.size());
    }

    @Test
    public void twoPhotosOfTheSameNameAreBothUploaded() throws Exception {
        String first = photo("DCIM/Camera", "IMG_1.png", 64, 48);
        String second = photo("DCIM/Camera", "IMG_1.jpg", 48, 64);
        album(first, second);
        // An empty opfileupload list still lets the task be sent, as the wait on saveNewTask below
        // shows.
        server.csm("UIController/upload.json", "{\"opfileupload\":[]}")
                .csm("ForMobileController/saveNewTask.json", "{\"opflag\":true}");
        ShangBaoActivity activity = open("0");
        ShadowActivity.IntentForResult pick = openAlbum(activity);
        UmChoicePicActivity picker = Robolectric.buildActivity(UmChoicePicActivity.class, pick.intent).setup().get();
        final GridView grid = picker.findViewById(R.id.id_gridView);
        StandInRule.until(() -> grid.getAdapter() != null && grid.getChildCount() == 2);
        pick(grid, first);
        pick(grid, second);
        picker.findViewById(R.id.base_text_btn).performClick();
        shadowOf(activity).receiveResult(pick.intent, 1001, shadowOf(picker).getResultIntent());

        fill(activity, 1, "人民路12号", "井盖破损");
        activity.findViewById(R.id.ShangBao_Submit).performClick();
        StandInRule.until(() -> server.last("saveNewTask.json") != null);
        List<File> sent = server.last("upload.json").files;
        assertEquals(2, sent.size());
        // Sizes 64x48 and 48x64 encode differently, so equal bytes would mean one file overwrote
        // the other.
        assertFalse(java.util.Arrays.equals(Files.readAllBytes(sent.get(0).toPath()), Files.readAllBytes(sent.get(1).toPath())));
    }

    @Test
    public void refusedReportShowsItsMessageAndKeepsTheForm() throws Exception {
        server.csm("ForMobileController/saveNewTask.json", "{\"opflag\":false}");
        ShangBaoActivity activity = open("0");
        fill(activity, 0, "人民路12号", "");
        activity.findViewById(R.id.ShangBao_Submit).performClick();
        StandInRule.until(() -> "提交失败".equals(ShadowToast.getTextOfLatestToast()));

        assertFalse(activity.isFinishing());
        assertTrue(activity.findViewById(R.id.ShangBao_Submit).isEnabled());
        Request save = server.last("saveNewTask.json");
        // Position 0 is sent as "01", and with no photos isimage is "0" and no upload is made.
        assertEquals("01", save.params.get("cityManagerTask.componentstype"));
        assertEquals("0", save.params.get("cityManagerTask.isimage"));
        assertNull(server.last("upload.json"));
    }

    @Test
    public void failedUploadSendsNoTaskAndAnUnreachableServerSaysSo() throws Exception {
        String photo = photo("benzhanzidonghua", "1.png", 40, 30);
        ShangBaoActivity activity = open("0");
        // Hands a single path under picpath straight to the result handler, as the picker would,
        // without opening it.
        shadowOf(activity).callOnActivityResult(1000, 1001, new Intent().putExtra("picpath", photo));
        assertEquals(2, ((GridView) activity.findViewById(R.id.report_gridview)).getAdapter().getCount());
        fill(activity, 0, "人民路12号", "");
        // No upload reply is set, so the upload fails: the network toast shows and the task is
        // never sent.
        activity.findViewById(R.id.ShangBao_Submit).performClick();
        StandInRule.until(() -> "提交失败,请确认网络是否良好".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(activity.findViewById(R.id.ShangBao_Submit).isEnabled());
        assertNull(server.last("saveNewTask.json"));

        // Once the upload is answered, a second submit sends the task with the returned path; no
        // task reply is set, so 网络异常 shows and the screen stays open.
        server.csm("UIController/upload.json", "{\"opfileupload\":[{\"filepath\":\"/upload/1.jpg\"}]}");
        activity.findViewById(R.id.ShangBao_Submit).performClick();
        StandInRule.until(() -> "网络异常".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("/upload/1.jpg", server.last("saveNewTask.json").params.get("cityManagerTask.taskFileList[0].url"));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void onlyPowerZeroWithAnAddressMaySend() throws Exception {
        ShangBaoActivity viewer = open("1");
        fill(viewer, 0, "人民路12号", "");
        viewer.findViewById(R.id.ShangBao_Submit).performClick();
        // Power "1" is refused with a toast as soon as submit is tapped.
        assertEquals("权限不够，无法上传", ShadowToast.getTextOfLatestToast());

        ShangBaoActivity reporter = open("0");
        reporter.findViewById(R.id.ShangBao_Submit).performClick();
        // With power "0" but nothing filled in, the empty address field gives this message; an
        // empty memo alone passes in the other tests.
        assertEquals("辅助说明不能为空", ShadowToast.getTextOfLatestToast());
        // Runs pending looper work once, so a send started by the taps would be recorded before
        // the check.
        StandInRule.until(() -> true);
        assertNull(server.last("saveNewTask.json"));
    }

    @Test
    public void anAddressWith9527AlsoSendsTheDeviceImei() throws Exception {
        // The address 9527 also sends the device IMEI through the SOAP method Update_LoginIMEI,
        // whose reply "1" leads to 采集IMEI成功.
        server.csm("ForMobileController/saveNewTask.json", "{\"opflag\":true}").soap("Update_LoginIMEI", "1");
        // The phone state permission and the device id are set before the activity is built.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_PHONE_STATE);
        shadowOf((TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE))
                .setDeviceId("860000000000017");
        ShangBaoActivity activity = open("0");
        fill(activity, 0, "9527", "");
        activity.findViewById(R.id.ShangBao_Submit).performClick();
        StandInRule.until(() -> "采集IMEI成功".equals(ShadowToast.getTextOfLatestToast()));

        Request imei = server.last("Update_LoginIMEI");
        assertEquals("zhangsan", imei.params.get("loginName"));
        assertEquals("860000000000017", imei.params.get("IMEI"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aPhotoFromTheCameraJoinsTheReport() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShangBaoActivity activity = open("0");
        GridView photos = activity.findViewById(R.id.report_gridview);
        photos.performItemClick(photos.getAdapter().getView(0, null, photos), 0, 0);
        // Add tile first, then dialog item 1, the camera.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        ShadowActivity.IntentForResult shot = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shot.intent.getAction());
        // The camera is started with request code 1.
        assertEquals(1, shot.requestCode);

        // Before starting the camera, the activity stores the target picture path under imgpath in
        // shared preferences, inside the app's storage directory.
        String path = (String) SharedPreferencesUtil.getObject(activity, "imgpath");
        assertTrue(path.startsWith(FileUtils.getStorageDirectory() + "/"));
        // The test writes the picture the camera would have saved at that path.
        photo(new File(path), 64, 48);
        shadowOf(activity).receiveResult(shot.intent, Activity.RESULT_OK, null);
        assertEquals(2, photos.getAdapter().getCount());
        // The stored path is cleared once the photo has joined the grid.
        assertNull(SharedPreferencesUtil.getObject(activity, "imgpath"));

        // the overload with the caller's own path; FileProvider keeps its roots once per run, so in this test
        UmChoicePicActivity.showChoicephoto(activity, new String[]{"拍照"}, 1, FileUtils.getStorageDirectory() + "/given.jpg");
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Intent given = shadowOf(activity).getNextStartedActivityForResult().intent;
        // The output target reaches the camera as a content URI rather than a file path.
        assertEquals("content", ((Uri) given.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getScheme());
    }
}
