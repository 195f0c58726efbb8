/*
 * Checks UmTaskDetailActivity opened from the BuJianLieBiao list. It asks getReportDetail.json for
 * the clicked task and fills its fields from the reply's data object. It shows the reported and
 * done pictures in two grids, and opens ImageShowActivity on the URLs of the grid that was
 * clicked.
 */
package com.example.administrator.benzhanzidonghua;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import standin.Request;

@RunWith(RobolectricTestRunner.class)
public class UmTaskDetailActivityTest {
    @Rule
    public StandInRule server = new StandInRule();

    private static String text(UmTaskDetailActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheServersRecordAndOpensItsImages() throws Exception {
        ListView list = BuJianLieBiaoTest.openList(server);
        String images = server.baseUrl() + "/tasks/";
        // Reply for the detail request: opflag true, with a data object whose componentstype 02 is
        // shown as 雨水篦子. It holds two taskFileList pictures and one taskDoneFileList picture.
        server.csm("ForMobileController/getReportDetail.json", "{\"opflag\":true,\"data\":{\"taskuserid\":\"u2\","
                + "\"ctime\":\"2024-05-07 14:10\",\"taskaddress\":\"人民路与解放路口\",\"componentstype\":\"02\","
                + "\"memo\":\"篦子缺失\",\"donememo\":\"已补装\",\"taskFileList\":[{\"url\":\"" + images + "a.jpg\"},"
                + "{\"url\":\"" + images + "b.jpg\"}],\"taskDoneFileList\":[{\"url\":\"" + images + "c.jpg\"}]}}");
        shadowOf(list).performItemClick(1);
        // The list's context is the BuJianLieBiao activity, which holds the intent started by the
        // click. That intent is replayed to build the detail screen.
        Intent intent = shadowOf((BuJianLieBiao) list.getContext()).getNextStartedActivity();
        final UmTaskDetailActivity activity = Robolectric.buildActivity(UmTaskDetailActivity.class, intent).setup().get();
        // Fields are set only after the reply arrives, so the test waits for the memo text.
        StandInRule.until(() -> text(activity, R.id.tskdtl_sub_memo).length() > 0);

        Request sent = server.last("getReportDetail.json");
        // The request names the task user as cityManagerTask.taskuserid.
        assertEquals("u2", sent.params.get("cityManagerTask.taskuserid"));
        assertEquals("2024-05-07 14:10", text(activity, R.id.tskdtl_ctime));
        assertEquals("人民路与解放路口", text(activity, R.id.tskdtl_addr));
        assertEquals("雨水篦子", text(activity, R.id.tskdtl_type));
        assertEquals("篦子缺失", text(activity, R.id.tskdtl_sub_memo));
        assertEquals("已补装", text(activity, R.id.tskdtl_memo));
        GridView reported = activity.findViewById(R.id.sub_gridview);
        GridView done = activity.findViewById(R.id.gridview);
        assertEquals(2, reported.getAdapter().getCount());
        assertEquals(1, done.getAdapter().getCount());

        // Clicking the second reported picture passes both reported URLs, image_index 1 and type
        // 0. The done grid passes only its own single URL.
        reported.performItemClick(reported.getAdapter().getView(1, null, reported), 1, 1);
        Intent show = shadowOf(activity).getNextStartedActivity();
        assertEquals(ImageShowActivity.class.getName(), show.getComponent().getClassName());
        assertEquals(Arrays.asList(images + "a.jpg", images + "b.jpg"), show.getStringArrayListExtra("image_urls"));
        assertEquals(1, show.getIntExtra("image_index", -1));
        assertEquals(0, show.getIntExtra("type", -1));
        done.performItemClick(done.getAdapter().getView(0, null, done), 0, 0);
        assertEquals(Arrays.asList(images + "c.jpg"),
                shadowOf(activity).getNextStartedActivity().getStringArrayListExtra("image_urls"));
    }
}
