/*
 * Checks the TongJiFenXi menu screen: clicking each of its six entries in turn starts a different
 * statistics activity. The test also checks that the screen is registered in ActivityCollector and
 * that its cancel entry finishes it.
 */
package com.example.administrator.benzhanzidonghua;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.pelvetec.javabeen.PublicBeen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TongJiFenXiTest {

    @Test
    public void eachEntryOpensItsStatisticsScreen() {
        // An empty PublicBeen is passed as personInformation; the test reads none of its fields.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TongJiFenXi.class)
                .putExtra("personInformation", new PublicBeen());
        TongJiFenXi activity = Robolectric.buildActivity(TongJiFenXi.class, intent).setup().get();
        // ids and screens are parallel arrays: entry i must start screens[i], so both must keep
        // the same order and length.
        int[] ids = {R.id.TongJiFenXi_JiangYu, R.id.TongJiFenXi_NeiLao, R.id.TongJiFenXi_YongYou,
                R.id.TongJiFenXi_LiCheng, R.id.TongJiFenXi_PaiShui, R.id.TongJiFenXi_JiChu};
        Class<?>[] screens = {JiangYuPaiShuiFenXiActivity.class, ChengShiNeiLaoFenXiActivity.class,
                CarYngYouTongJiActivity.class, CarLiChengTongJiActivity.class, BengZhanPaiShuiActivity.class,
                JiChuSheShiActivity.class};
        for (int i = 0; i < ids.length; i++) {
            activity.findViewById(ids[i]).performClick();
            // getNextStartedActivity removes the intent it returns, so each loop step sees only
            // the activity started by its own click.
            assertEquals(screens[i].getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
        assertTrue(ActivityCollector.getActivity(TongJiFenXi.class) == activity);
        activity.findViewById(R.id.TongJiFenXi_Cancel).performClick();
        assertTrue(activity.isFinishing());
    }
}
