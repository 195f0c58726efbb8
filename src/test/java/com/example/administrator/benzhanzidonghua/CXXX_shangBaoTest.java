/*
 * Robolectric tests for the snow-clearing report screen. Helpers set the start and end times
 * through the date and time dialog fragments, set the state through a popup and the street through
 * the map screen's result. They also write PNG files to external storage and pick them through the
 * image picker until the screen has decoded them. The tests check the Insert_SnowStateInfo2 report
 * and one Insert_SnowImage per photo, refusal toasts, removal of photos in the preview, and the
 * times saved per year.
 */
package com.example.administrator.benzhanzidonghua;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.esri.android.map.MapView;
import com.esri.core.geometry.Polyline;
import com.esri.core.map.Graphic;
import com.fourmob.datetimepicker.date.DatePickerDialog;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.ui.ImagePreviewDelActivity;
import com.sleepbot.datetimepicker.time.TimePickerDialog;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

import standin.Request;

@RunWith(RobolectricTestRunner.class)
public class CXXX_shangBaoTest {
    @Rule
    public StandInRule server = new StandInRule();

    /**
     * These bytes are written to every file pickPhotos creates, so the screen has a real image to
     * decode.
     */
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==");

    /**
     * The userID extra is passed on to the map screen and sent as YongHuID in the report.
     */
    private static CXXX_shangBao open() {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), CXXX_shangBao.class).putExtra("userID", "u7");
        return Robolectric.buildActivity(CXXX_shangBao.class, start).setup().get();
    }

    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Dialog fragments and clicks post their work to the main looper; idling runs it before the
     * next lookup.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The date through the date dialog's done button, then the time dialog's done button (time as offered). */
    private static void pickTime(CXXX_shangBao a, int field, int day) {
        a.findViewById(field).performClick();
        idle();
        // The date dialog is a fragment found by the screen's tag, so it exists only after the
        // idle that precedes this lookup.
        DatePickerDialog date = (DatePickerDialog) a.getSupportFragmentManager().findFragmentByTag(CXXX_shangBao.DATEPICKER_TAG);
        // Month 0 is January, so the field shows 2024-01-day.
        date.onDayOfMonthSelected(2024, 0, day);
        date.getView().findViewById(com.fourmob.datetimepicker.R.id.done).performClick();
        idle();
        TimePickerDialog time = (TimePickerDialog) a.getSupportFragmentManager().findFragmentByTag(CXXX_shangBao.TIMEPICKER_TAG);
        // Pressing done on the time dialog keeps the time it offered; the seconds come out as 00.
        time.getView().findViewById(com.fourmob.datetimepicker.R.id.done_button).performClick();
        idle();
    }

    private static void fillTimesStateAndText(CXXX_shangBao a) {
        pickTime(a, R.id.SB_StartTime, 15);
        pickTime(a, R.id.SB_endTime, 16);
        a.findViewById(R.id.SB_WYORYY).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The yy_snow option shows 是 in SB_WYORYY, and the report then sends snowState 0.
        popup.getContentView().findViewById(R.id.yy_snow).performClick();
        ((EditText) a.findViewById(R.id.SB_XX)).setText("主路已清扫");
    }

    /** The map screen's answer for a picked street. */
    private static void street(CXXX_shangBao a) {
        a.findViewById(R.id.SB_Street).performClick();
        ShadowActivity.IntentForResult toMap = shadowOf(a).getNextStartedActivityForResult();
        // Answers the street request the way the map screen does: result code 1 with a street name
        // and ID 1.
        shadowOf(a).receiveResult(toMap.intent, 1, new Intent().putExtra("StreetName", "人民大街").putExtra("StreetID", "1"));
    }

    /** Picks the first n of the storage's images (a.png, b.png, ...) through the add tile and 相册; waits until decoded. */
    private static void pickPhotos(final CXXX_shangBao a, final int n) throws Exception {
        File dir = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera");
        dir.mkdirs();
        for (int i = 0; i < n; i++) {
            File f = new File(dir, (char) ('a' + i) + ".png");
            Files.write(f.toPath(), PNG);
            // Timestamps fall by one second per file, so a.png is the newest, then b.png, and so
            // on.
            f.setLastModified(1700000000000L - i * 1000L);
        }
        // Reading the images needs the storage permission granted on the shadow application.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        RecyclerView photos = a.findViewById(R.id.SB_gridview);
        // The RecyclerView must be measured and laid out, otherwise it has no view holders to
        // click.
        photos.measure(0, 0);
        photos.layout(0, 0, 480, 400);
        // The last adapter position is the add tile, which opens the select dialog.
        photos.findViewHolderForAdapterPosition(photos.getAdapter().getItemCount() - 1).itemView.performClick();
        Dialog select = ShadowDialog.getLatestDialog();
        // Item 1 of the select dialog starts the image picker for a result.
        shadowOf((ListView) select.findViewById(R.id.ip_select_list)).performItemClick(1);
        ShadowActivity.IntentForResult toPicker = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(ImageGridActivity.class.getName(), toPicker.intent.getComponent().getClassName());
        assertEquals(CXXX_shangBao.REQUEST_CODE_SELECT, toPicker.requestCode);
        ImageGridActivity picker = Robolectric.buildActivity(ImageGridActivity.class, toPicker.intent).setup().get();
        GridView grid = picker.findViewById(R.id.ip_grid);
        // The grid shows one cell before the n images, so the images sit at positions 1 through n.
        assertEquals(1 + n, grid.getAdapter().getCount());
        for (int i = 1; i <= n; i++) {
            shadowOf(grid).performItemClick(i);
        }
        picker.findViewById(R.id.ip_done).performClick();
        // The picker's result is delivered back by hand, because the two activities are not linked
        // here.
        shadowOf(a).receiveResult(toPicker.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // The bitmaps are decoded asynchronously, so the helper waits until Bitmap_list holds n of
        // them.
        StandInRule.until(() -> a.Bitmap_list.size() == n);
    }

    private List<String> soapCalls() {
        List<String> calls = new ArrayList<String>();
        for (Request r : server.requests()) {
            // Only requests with a SOAP method are kept; other requests have no soapMethod.
            if (r.soapMethod != null) {
                calls.add(r.soapMethod);
            }
        }
        return calls;
    }

    @Test
    public void reportWithAStreetFromTheMapAndTwoPhotosIsSentThenItsPhotosAndTheScreenAnswers1() throws Exception {
        // SnowMap supplies the map's replies, and the report reply gives record ID 21 with
        // RETURNNUM 1.
        SnowMap.serve(server);
        server.soap("Insert_SnowStateInfo2", StandInRule.rows("SnowStateInfo", new String[]{"ID", "21", "RETURNNUM", "1"}))
                .soap("Insert_SnowImage", "1");
        CXXX_shangBao activity = open();

        // the street: tapped on the map, queried in the road layer, confirmed
        activity.findViewById(R.id.SB_Street).performClick();
        ShadowActivity.IntentForResult toMap = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(ChuXueDiTuActivity.class.getName(), toMap.intent.getComponent().getClassName());
        assertEquals("u7", toMap.intent.getStringExtra("userID"));
        ChuXueDiTuActivity map = Robolectric.buildActivity(ChuXueDiTuActivity.class, toMap.intent).setup().get();
        final MapView mapView = map.findViewById(R.id.ChuXue_mapView);
        // The map must both be loaded and have requested the user's boundary before it is tapped.
        StandInRule.until(() -> mapView.isLoaded() && server.last("Get_RenYuanGSBIANJIEXY") != null);
        assertEquals("u7", server.last("Get_RenYuanGSBIANJIEXY").params.get("zhuZhiJiGouid"));
        SnowMap.tap(mapView, 41516137, 4612000);
        // The tap is confirmed only after a polyline graphic, the road found by the query, is on
        // the map.
        StandInRule.until(() -> {
            for (Graphic g : SnowMap.graphics(mapView)) {
                if (g.getGeometry() instanceof Polyline) {
                    return true;
                }
            }
            return false;
        });
        map.findViewById(R.id.selectStreet_sure).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("人民大街", ((TextView) confirm.findViewById(R.id.street_name)).getText().toString());
        confirm.findViewById(R.id.street_sure).performClick();
        assertTrue(map.isFinishing());
        // The map's result code and intent are handed back to the report screen, which shows the
        // street name.
        shadowOf(activity).receiveResult(toMap.intent, shadowOf(map).getResultCode(), shadowOf(map).getResultIntent());
        assertEquals("人民大街", text(activity, R.id.SB_Street));

        fillTimesStateAndText(activity);
        // The time comes from the dialog as offered, so only the date and the zero seconds are
        // fixed.
        assertTrue(text(activity, R.id.SB_StartTime), text(activity, R.id.SB_StartTime).matches("2024-01-15 \\d\\d:\\d\\d:00"));
        assertTrue(text(activity, R.id.SB_endTime).startsWith("2024-01-16 "));
        assertEquals("是", text(activity, R.id.SB_WYORYY));

        // two photos of the device's storage, through the add tile and 相册
        pickPhotos(activity, 2);

        activity.findViewById(R.id.SB_SUBMIT).performClick();
        // A successful submit finishes the screen, so the test waits on isFinishing.
        StandInRule.until(activity::isFinishing);

        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, shadowOf(activity).getResultCode());
        List<String> calls = soapCalls();
        // The report must be third from the end: with its index at i and size i + 3, the two photo
        // uploads follow it.
        assertEquals(3, calls.size() - calls.indexOf("Insert_SnowStateInfo2"));
        assertEquals("Insert_SnowImage", calls.get(calls.size() - 2));
        assertEquals("Insert_SnowImage", calls.get(calls.size() - 1));
        Request report = server.last("Insert_SnowStateInfo2");
        assertEquals("u7", report.params.get("YongHuID"));
        assertEquals("1", report.params.get("DaoLuIDList"));
        assertEquals(text(activity, R.id.SB_StartTime), report.params.get("StartTime"));
        assertEquals(text(activity, R.id.SB_endTime), report.params.get("EndTime"));
        assertEquals("主路已清扫", report.params.get("DESCRIPTION"));
        assertEquals("0", report.params.get("snowState"));
        Request photo = server.last("Insert_SnowImage");
        // Each photo is sent with the record ID returned in the report reply.
        assertEquals("21", photo.params.get("SNOWRECORDID"));
        assertFalse(photo.params.get("image").isEmpty());
    }

    @Test
    public void withoutAPhotoNothingIsSent() throws Exception {
        CXXX_shangBao activity = open();
        street(activity);
        fillTimesStateAndText(activity);
        activity.findViewById(R.id.SB_SUBMIT).performClick();

        // Submitting without a photo stops at a toast, and no report is sent.
        assertEquals("请上传照片", ShadowToast.getTextOfLatestToast());
        assertNull(server.last("Insert_SnowStateInfo2"));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void photosRemovedInThePreviewLeaveTheRestToUpload() throws Exception {
        CXXX_shangBao activity = open();
        pickPhotos(activity, 3);
        android.graphics.Bitmap first = activity.Bitmap_list.get(0);
        RecyclerView photos = activity.findViewById(R.id.SB_gridview);
        photos.measure(0, 0);
        photos.layout(0, 0, 480, 400);
        // Position 1 is the second photo, so the preview opens at 2/3. After a delete it shows
        // 2/2, and a second delete leaves only the first photo.
        photos.findViewHolderForAdapterPosition(1).itemView.performClick();
        ShadowActivity.IntentForResult toPreview = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(CXXX_shangBao.REQUEST_CODE_PREVIEW, toPreview.requestCode);
        ImagePreviewDelActivity preview = Robolectric.buildActivity(ImagePreviewDelActivity.class, toPreview.intent).setup().get();
        assertEquals("2/3", text(preview, R.id.ip_title));
        preview.findViewById(R.id.ip_delete).performClick();
        assertEquals("2/2", text(preview, R.id.ip_title));
        preview.findViewById(R.id.ip_delete).performClick();
        preview.onBackPressed();
        // The result lists the index deleted at each step, 1 and 1, since each delete shifts the
        // later photos down.
        assertEquals(Arrays.asList(1, 1), shadowOf(preview).getResultIntent().getIntegerArrayListExtra("00"));
        shadowOf(activity).receiveResult(toPreview.intent, shadowOf(preview).getResultCode(), shadowOf(preview).getResultIntent());

        assertEquals(1, activity.Bitmap_list.size());
        // The first bitmap object is kept, not decoded again.
        assertSame(first, activity.Bitmap_list.get(0));
        // One photo plus the add tile gives two adapter items.
        assertEquals(2, photos.getAdapter().getItemCount());
    }

    @Test
    public void aRefusedReportOrPhotoSaysSoAndKeepsTheScreenOpen() throws Exception {
        // RETURNNUM 0 with an empty ID refuses the report, so no photo is uploaded and the screen
        // stays open.
        server.soap("Insert_SnowStateInfo2", StandInRule.rows("SnowStateInfo", new String[]{"ID", "", "RETURNNUM", "0"}));
        CXXX_shangBao activity = open();
        street(activity);
        fillTimesStateAndText(activity);
        pickPhotos(activity, 1);
        activity.findViewById(R.id.SB_SUBMIT).performClick();
        StandInRule.until(() -> "提交失败".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(server.last("Insert_SnowImage"));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // The second submit's report is accepted with ID 22, but the image reply 0 fails the
        // upload.
        server.soap("Insert_SnowStateInfo2", StandInRule.rows("SnowStateInfo", new String[]{"ID", "22", "RETURNNUM", "1"}))
                .soap("Insert_SnowImage", "0");
        activity.findViewById(R.id.SB_SUBMIT).performClick();
        StandInRule.until(() -> "上传图片失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("22", server.last("Insert_SnowImage").params.get("SNOWRECORDID"));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void theTimesSavedForAYearAreReadBack() throws Exception {
        CXXX_shangBao activity = open();
        // Times are saved under a year key through two separate instances, so they are stored
        // outside the instance; searchTime returns only the 2024 entry.
        new com.DaltaNo.ZhuYeView(activity).BaoCunGuiJi("2024", "2024-01-15 08:00");
        new com.DaltaNo.ZhuYeView(activity).BaoCunGuiJi("2023", "2023-12-30 07:00");

        assertEquals(Arrays.asList("2024-01-15 08:00"), activity.searchTime("2024"));
    }
}
