/*
 * Checks UmChoicePicActivity, a picture picker capped by the maxsize extra. It sorts the album's
 * pictures into folders and switches folders from a popup list. It refuses a pick past the cap and
 * returns the chosen path with result code 1001.
 */
package com.example.administrator.benzhanzidonghua;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class UmChoicePicActivityTest {

    private static String text(android.view.View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void browsesFoldersAndReturnsOnlyTheKeptPictures() throws Exception {
        // Two pictures go in DCIM/Camera and one in Pictures/WeiXin. The .mp4 file in Camera is
        // not a picture, so Camera shows 2 and the total is 3张.
        String kept = ShangBaoActivityTest.photo("DCIM/Camera", "IMG_2.png", 40, 30);
        String dropped = ShangBaoActivityTest.photo("DCIM/Camera", "IMG_1(1).png", 40, 30);
        Files.write(new File(new File(kept).getParent(), "VID_3.mp4").toPath(), new byte[]{1, 2, 3});
        String chat = ShangBaoActivityTest.photo("Pictures/WeiXin", "WX_1.png", 30, 40);
        ShangBaoActivityTest.album(dropped, kept, chat);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UmChoicePicActivity.class).putExtra("maxsize", 1);
        UmChoicePicActivity picker = Robolectric.buildActivity(UmChoicePicActivity.class, intent).setup().get();
        final GridView grid = picker.findViewById(R.id.id_gridView);
        // The grid is not filled when setup() returns, so the test waits for an adapter and at
        // least one laid-out child.
        StandInRule.until(() -> grid.getAdapter() != null && grid.getChildCount() > 0);
        assertEquals(2, grid.getAdapter().getCount());
        assertEquals("3张", text(picker.getWindow().getDecorView(), R.id.id_total_count));

        picker.findViewById(R.id.id_bottom_ly).performClick();
        PopupWindow folders = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView list = folders.getContentView().findViewById(R.id.id_list_dir);
        assertEquals("Camera", text(list.getAdapter().getView(0, null, list), R.id.id_dir_item_name));
        assertEquals("1张", text(list.getAdapter().getView(1, null, list), R.id.id_dir_item_count));
        // Position 1 of the folder list is WeiXin, holding 1 picture, so choosing it narrows the
        // grid to 1 and changes the folder label. Position 0 afterwards brings back Camera's 2.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        assertEquals("WeiXin", text(picker.getWindow().getDecorView(), R.id.id_choose_dir));
        assertEquals(1, grid.getAdapter().getCount());
        picker.findViewById(R.id.id_bottom_ly).performClick();
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        StandInRule.until(() -> grid.getChildCount() == 2);

        // Worked example with maxsize 1: dropped is picked first, so picking kept is refused with
        // the cap toast. Picking dropped again unselects it, which frees the slot for kept, and
        // the button then reads 确定(1/1).
        ShangBaoActivityTest.pick(grid, dropped);
        ShangBaoActivityTest.pick(grid, kept);
        assertEquals("最多只能选择1张照片", ShadowToast.getTextOfLatestToast());
        ShangBaoActivityTest.pick(grid, dropped);
        ShangBaoActivityTest.pick(grid, kept);
        TextView confirm = picker.findViewById(R.id.base_text_btn);
        assertEquals("确定(1/1)", confirm.getText().toString());
        confirm.performClick();
        assertEquals(1001, shadowOf(picker).getResultCode());
        // Only the kept path comes back, in the picpath extra.
        assertEquals(kept, shadowOf(picker).getResultIntent().getStringExtra("picpath"));
    }
}
