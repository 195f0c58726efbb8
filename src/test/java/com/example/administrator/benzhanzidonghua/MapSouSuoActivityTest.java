/*
 * Checks that the street search lists each street once, filters by Chinese text or pinyin prefix,
 * and returns the tapped street as its result.
 */
package com.example.administrator.benzhanzidonghua;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class MapSouSuoActivityTest {

    @Test
    public void filtersStreetsByNameAndPinyinAndReturnsThePick() {
        // Comma-separated streets with one duplicate and a trailing comma yield three entries.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MapSouSuoActivity.class)
                .putExtra("street", "人民路,解放大路,人民路,红旗街,");
        MapSouSuoActivity activity = Robolectric.buildActivity(MapSouSuoActivity.class, intent).setup().get();
        ListView list = activity.findViewById(R.id.map_sousuoCarNum);
        EditText search = activity.findViewById(R.id.map_EditText);
        assertEquals(3, list.getAdapter().getCount());

        // "jief" matches 解放大路 by its pinyin, and no other street.
        search.setText("jief");
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("解放大路", list.getAdapter().getItem(0));
        search.setText("红旗");
        assertEquals("红旗街", list.getAdapter().getItem(0));

        shadowOf(list).performItemClick(0);
        ShadowActivity shadow = shadowOf(activity);
        // A pick returns result code 1 with the street under NAME, taken from the filtered list.
        assertEquals(1, shadow.getResultCode());
        assertEquals("红旗街", shadow.getResultIntent().getStringExtra("NAME"));
    }
}
