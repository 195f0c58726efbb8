/*
 * Robolectric test for the component-task list screen. openList serves the COMPONENTSKIND code
 * list and three tasks, builds the screen and waits for its list adapter. The test then checks the
 * request order and parameters, and the code map cached in SharedPreferences. It filters through
 * the header popup's grid, where positions 0, 1 and 2 give all, status 1 and status 2. It also
 * opens a task from the filtered list and checks which task user ID it carries.
 */
package com.example.administrator.benzhanzidonghua;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dto.SysCodelist;
import com.util.SharedPreferencesUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Map;

import standin.Request;

@RunWith(RobolectricTestRunner.class)
public class BuJianLieBiaoTest {
    @Rule
    public StandInRule server = new StandInRule();

    /**
     * The code list maps codevalue 01 and 02 to the type names the rows show.
     */
    static final String CODES = "{\"opflag\":true,\"data\":["
            + "{\"kindcode\":\"COMPONENTSKIND\",\"codevalue\":\"01\",\"codename\":\"井盖\"},"
            + "{\"kindcode\":\"COMPONENTSKIND\",\"codevalue\":\"02\",\"codename\":\"雨水篦子\"}]}";
    /**
     * Three tasks: t1 and t3 have donestatus 1, t2 has 2, and t3 has no department name.
     */
    static final String TASKS = "{\"opflag\":true,\"data\":{\"records\":["
            + "{\"taskid\":\"t1\",\"taskuserid\":\"u1\",\"ctime\":\"2024-05-06 08:30\",\"componentstype\":\"01\","
            + "\"componentstypename\":\"井盖\",\"cuserdepartmentname\":\"排水一所\",\"donestatus\":\"1\"},"
            + "{\"taskid\":\"t2\",\"taskuserid\":\"u2\",\"ctime\":\"2024-05-07 14:10\",\"componentstype\":\"02\","
            + "\"componentstypename\":\"雨水篦子\",\"cuserdepartmentname\":\"排水二所\",\"donestatus\":\"2\"},"
            + "{\"taskid\":\"t3\",\"taskuserid\":\"u3\",\"ctime\":\"2024-05-08 09:00\",\"componentstype\":\"02\","
            + "\"componentstypename\":\"雨水篦子\",\"donestatus\":\"1\"}]}}";

    /**
     * Package-visible and static, so other tests in the package can open the list with the same
     * replies.
     */
    static ListView openList(StandInRule server) throws Exception {
        server.csm("ForMobileController/getCodelistByKind.json", CODES)
                .csm("ForMobileController/getTaskListByUserId.json", TASKS);
        BuJianLieBiao activity = Robolectric.buildActivity(BuJianLieBiao.class).setup().get();
        final ListView list = activity.findViewById(R.id.BuJianLieBiao_MlistView);
        StandInRule.until(() -> list.getAdapter() != null);
        return list;
    }

    private static String row(ListView list, int i, int id) {
        return ((TextView) list.getAdapter().getView(i, null, list).findViewById(id)).getText().toString();
    }

    /**
     * Clicks the header to open the popup, then clicks the grid cell at the given position,
     * building that cell's view for the click.
     */
    private static void filter(BuJianLieBiao activity, int position) {
        activity.findViewById(R.id.BuJianLieBiao_RL).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        GridView cells = popup.getContentView().findViewById(R.id.BJ_gridview);
        cells.performItemClick(cells.getAdapter().getView(position, null, cells), position, position);
    }

    @Test
    public void listsTasksWithTypeNamesAndFiltersThem() throws Exception {
        ListView list = openList(server);
        BuJianLieBiao activity = (BuJianLieBiao) list.getContext();

        List<Request> sent = server.requests();
        // The code list is requested before the tasks.
        assertEquals("/csm/ForMobileController/getCodelistByKind.json", sent.get(0).path);
        assertEquals("COMPONENTSKIND", sent.get(0).params.get("sysCodelist.kindcode"));
        assertEquals("/csm/ForMobileController/getTaskListByUserId.json", sent.get(1).path);
        assertEquals("1", sent.get(1).params.get("cityManagerTask.donestatus"));
        // Tasks are requested with donestatus 1 and pageSize -1, but the list shows every served
        // row, including t2 with status 2.
        assertEquals("-1", sent.get(1).params.get("processor.pageSize"));
        // The code list is cached in SharedPreferences under its kind, as a map from codevalue to
        // SysCodelist.
        Map<String, SysCodelist> codes = (Map<String, SysCodelist>)
                SharedPreferencesUtil.getObject(RuntimeEnvironment.getApplication(), "COMPONENTSKIND");
        assertEquals("雨水篦子", codes.get("02").getCodename());

        assertEquals(3, list.getAdapter().getCount());
        // A row is the department, a fixed phrase and the type name.
        assertEquals("排水一所上传了一个井盖问题", row(list, 0, R.id.BuJianLieBiaoAdapter_TYPE));
        assertEquals("2024-05-06 08:30", row(list, 0, R.id.BuJianLieBiaoAdapter_ctime));
        // t3 has no department, so its row shows only the type name.
        assertEquals("雨水篦子", row(list, 2, R.id.BuJianLieBiaoAdapter_TYPE));

        filter(activity, 2);
        TextView title = activity.findViewById(R.id.BuJianLieBiao_TV);
        assertEquals("已处理", title.getText().toString());
        // Position 2 keeps only donestatus 2, leaving t2 alone.
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("排水二所上传了一个雨水篦子问题", row(list, 0, R.id.BuJianLieBiaoAdapter_TYPE));
        filter(activity, 1);
        assertEquals("待处理", title.getText().toString());
        // Position 1 keeps t1 and t3, so row 1 is t3.
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("2024-05-08 09:00", row(list, 1, R.id.BuJianLieBiaoAdapter_ctime));

        // Item 1 of the filtered list is t3, so the detail screen receives u3; clicks go through
        // the filtered rows.
        shadowOf(list).performItemClick(1);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(UmTaskDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("u3", next.getStringExtra("taskUserId"));

        filter(activity, 0);
        assertEquals("全部部件", title.getText().toString());
        // Position 0 restores all three tasks.
        assertEquals(3, list.getAdapter().getCount());
    }
}
