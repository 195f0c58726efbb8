/*
 * Drives the snow-clearing approval chain under Robolectric. The ChuXueShenHe queue loads records,
 * and a row click opens ChuXueJiLuItem for a result. Its approve button opens TGORBHXinXi, whose
 * submit posts Insert_SnowRecordReivew. Each screen's result is then handed back by hand, first to
 * the detail and then to the queue, which reloads. Every SOAP reply is set on the server rule
 * before the screen that asks for it is built. The second test starts TGORBHXinXi directly, with a
 * failing reply.
 */
package com.example.administrator.benzhanzidonghua;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.pulltorefresh.widget.XListView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import standin.Request;

@RunWith(RobolectricTestRunner.class)
public class ChuXueShenHeTest {
    @Rule
    public StandInRule server = new StandInRule();

    /**
     * Alternating tag names and values for one SnowStateInfo row; the review argument fills
     * SHENHESTATE, which decides which tab of the queue lists the record.
     */
    private static String[] record(String id, String street, String review) {
        return new String[]{"DaoLuNAME", street, "STARTTIME", "2024-01-15 08:00:00", "ENDTIME", "2024-01-15 11:30:00",
                "TIMESYSTEM", "2024-01-15 11:40:12", "ID", id, "SHENHESTATE", review, "SHENHESNOWSTATE", ""};
    }

    /**
     * Body of the Get_SnowStateInfo reply; snowState fills SNOWSTATE, and the first test later
     * expects that same value to go out as SnowState with the approval.
     */
    static String detail(String snowState) {
        return "<STARTTIME>2024-01-15 08:00:00</STARTTIME><ENDTIME>2024-01-15 11:30:00</ENDTIME><DaoLuNAME>人民大街</DaoLuNAME>"
                + "<DESCRIPTION>主路已清扫</DESCRIPTION><TIMESYSTEM>2024-01-15 11:40:12</TIMESYSTEM><SNOWSTATE>" + snowState + "</SNOWSTATE>"
                + "<SHENHESNOWSTATE /><SHENHESTATE>1</SHENHESTATE><BEIZHU /><SnowImageInforList /><SnowShenHeImageInforList />";
    }

    /**
     * Counts every Get_SnowStateInfoList3 request made so far, so the reload after returning to
     * the queue shows as a count of 2 rather than 1.
     */
    private int queueLoads() {
        int n = 0;
        for (Request r : server.requests()) {
            if ("Get_SnowStateInfoList3".equals(r.soapMethod)) {
                n++;
            }
        }
        return n;
    }

    @Test
    public void anApprovalIsSentFromTheReviewScreenAndTheQueueReloads() throws Exception {
        // Record 11 has state 1 and record 12 has state 2; only the state-1 record appears on the
        // default tab, labelled 未审核.
        server.soap("Get_SnowStateInfoList3", StandInRule.rows("SnowStateInfo", record("11", "人民大街", "1"), record("12", "解放大路", "2")))
                .soap("Get_SnowStateInfo", detail("0"))
                .soap("Insert_SnowRecordReivew", "<ID>31</ID><RETURNNUM>1</RETURNNUM>");
        Intent start = new Intent(RuntimeEnvironment.getApplication(), ChuXueShenHe.class).putExtra("userID", "r9");
        ChuXueShenHe queue = Robolectric.buildActivity(ChuXueShenHe.class, start).setup().get();
        final XListView list = queue.findViewById(R.id.CXXX_listView);
        // The adapter is set only once the reply has been parsed, so rows are read after waiting
        // for it.
        StandInRule.until(() -> list.getAdapter() != null);
        Request asked = server.last("Get_SnowStateInfoList3");
        // YongHuID goes out empty, while ShenHeUserID carries the userID extra.
        assertEquals("", asked.params.get("YongHuID"));
        assertEquals("r9", asked.params.get("ShenHeUserID"));
        assertEquals(Arrays.asList("人民大街|未审核|2024-01-15 08:00:00至2024-01-15 11:30:00"), TiBaoChuXueXXTest.rows(list));

        // Position 1 maps to record 11, the only row, so the list's positions run one ahead of the
        // data rows.
        shadowOf(list).performItemClick(1);
        ShadowActivity.IntentForResult toDetail = shadowOf(queue).getNextStartedActivityForResult();
        assertEquals("11", toDetail.intent.getStringExtra("ID"));
        assertEquals("1", toDetail.intent.getStringExtra("sh"));
        ChuXueJiLuItem detail = Robolectric.buildActivity(ChuXueJiLuItem.class, toDetail.intent).setup().get();
        // The detail is usable only after its own Get_SnowStateInfo reply arrives; CH_SHRL turning
        // visible is the sign waited on.
        StandInRule.until(() -> detail.findViewById(R.id.CH_SHRL).getVisibility() == View.VISIBLE);

        detail.findViewById(R.id.CX_SSTG).performClick();
        ShadowActivity.IntentForResult toReview = shadowOf(detail).getNextStartedActivityForResult();
        assertEquals(TGORBHXinXi.class.getName(), toReview.intent.getComponent().getClassName());
        TGORBHXinXi review = Robolectric.buildActivity(TGORBHXinXi.class, toReview.intent).setup().get();
        assertEquals("审核通过", ((TextView) review.findViewById(R.id.TGORBH_title)).getText().toString());
        ((EditText) review.findViewById(R.id.TGORBH_XX)).setText("路面已清理干净");
        review.findViewById(R.id.TGORBH_submit).performClick();
        // The approval screen finishes only after a successful submit, so its finishing marks the
        // end of the request.
        StandInRule.until(review::isFinishing);

        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        Request sent = server.last("Insert_SnowRecordReivew");
        assertEquals("11", sent.params.get("RecordID"));
        assertEquals("r9", sent.params.get("ShenHeRenID"));
        // An approval sends ShenHeState 2, and SnowState 0 is the value the detail reply held.
        assertEquals("2", sent.params.get("ShenHeState"));
        assertEquals("0", sent.params.get("SnowState"));
        assertEquals("路面已清理干净", sent.params.get("BeiZhu"));
        // Time is read from the device clock at submit, so only its yyyy-MM-dd HH:mm:ss shape is
        // checked.
        assertTrue(sent.params.get("Time"), sent.params.get("Time").matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
        assertEquals(1, shadowOf(review).getResultCode());

        // Activities built separately get no results from each other, so each result is delivered
        // with receiveResult; code 1 makes the detail finish with code 1 too.
        shadowOf(detail).receiveResult(toReview.intent, 1, shadowOf(review).getResultIntent());
        assertTrue(detail.isFinishing());
        assertEquals(1, shadowOf(detail).getResultCode());
        // The reply is swapped before the queue gets its result, so the reload it starts sees
        // record 11 already moved to state 2.
        server.soap("Get_SnowStateInfoList3", StandInRule.rows("SnowStateInfo", record("11", "人民大街", "2"), record("12", "解放大路", "2")));
        shadowOf(queue).receiveResult(toDetail.intent, 1, shadowOf(detail).getResultIntent());
        // With both records at state 2, the default tab empties; two loads prove that a fresh
        // request was made.
        StandInRule.until(() -> queueLoads() == 2 && TiBaoChuXueXXTest.rows(list).isEmpty());
        queue.findViewById(R.id.CXSH_YSH).performClick();
        assertEquals(2, TiBaoChuXueXXTest.rows(list).size());
    }

    @Test
    public void aRejectionCarriesTheSnowStateFoundAndARefusalKeepsTheScreenOpen() throws Exception {
        // RETURNNUM 0 with an empty ID is the failing reply.
        server.soap("Insert_SnowRecordReivew", "<ID /><RETURNNUM>0</RETURNNUM>");
        // SH 2 gives the 驳回 title; a submit from this mode sends ShenHeState 0.
        Intent start = new Intent(RuntimeEnvironment.getApplication(), TGORBHXinXi.class)
                .putExtra("SH", "2").putExtra("ID", "13").putExtra("userID", "r9");
        TGORBHXinXi review = Robolectric.buildActivity(TGORBHXinXi.class, start).setup().get();
        assertEquals("驳回", ((TextView) review.findViewById(R.id.TGORBH_title)).getText().toString());
        // Tapping TGORBH_wy makes SnowState go out as 1; nothing is typed, so BeiZhu is empty.
        review.findViewById(R.id.TGORBH_wy).performClick();
        review.findViewById(R.id.TGORBH_submit).performClick();
        // On failure the screen stays open, so the wait is on the request and the toast instead.
        StandInRule.until(() -> server.last("Insert_SnowRecordReivew") != null && ShadowToast.getTextOfLatestToast() != null);

        Request sent = server.last("Insert_SnowRecordReivew");
        assertEquals("0", sent.params.get("ShenHeState"));
        assertEquals("1", sent.params.get("SnowState"));
        assertEquals("", sent.params.get("BeiZhu"));
        assertEquals("提交失败", ShadowToast.getTextOfLatestToast());
        assertTrue(!review.isFinishing());
    }
}
