/*
 * Builds the name list once from the extra. Each keystroke then refills the adapter from that
 * untouched list, and a tap returns the row shown at that position.
 */
package com.example.administrator.benzhanzidonghua;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.sousuo.CharacterParser;
import com.sousuo.ClearEditText;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * Street search of the map screens: the "street" extra holds every street name followed by a
 * comma. The list is filtered as the user types (by name, or by the pinyin of the name), and a
 * picked name goes back with result code 1 under "NAME".
 */
public class MapSouSuoActivity extends AppCompatActivity {
    /**
     * The full, de-duplicated list; filtering never changes it, only the adapter's copy.
     */
    private List<String> streets;
    private ArrayAdapter<String> adapter;
    private CharacterParser characterParser = CharacterParser.getInstance();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mapsousuocarnum_layout);
        String street = getIntent().getStringExtra("street");
        streets = new ArrayList<String>();
        if (street != null) {
            // For example, "A,B,A," splits to A, B, A, because split drops trailing empty strings.
            // The LinkedHashSet then keeps A, B in the order first seen, and empty names such as
            // the middle of ",," are skipped below.
            for (String name : new LinkedHashSet<String>(java.util.Arrays.asList(street.split(",")))) {
                if (!TextUtils.isEmpty(name)) {
                    streets.add(name);
                }
            }
        }
        ClearEditText edittext = (ClearEditText) findViewById(R.id.map_EditText);
        edittext.setHint(R.string.hint_search_street);
        edittext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                filterData(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        ListView listview = (ListView) findViewById(R.id.map_sousuoCarNum);
        // The adapter gets its own copy because clear() and addAll() in filterData change the list
        // it holds. Passing streets itself would erase the full list on the first filter.
        adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, new ArrayList<String>(streets));
        listview.setAdapter(adapter);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // getItem reads the filtered contents, so the returned name is the one the user
                // tapped.
                setResult(1, new Intent().putExtra("NAME", adapter.getItem(position)));
                finish();
            }
        });
    }

    /** Keeps the names that contain the input, or whose pinyin starts with it. */
    private void filterData(String filterStr) {
        List<String> filterDateList = new ArrayList<String>();
        for (String name : streets) {
            // Empty input keeps every name. The contains test is case-sensitive, while the pinyin
            // test lower-cases only the input, so typing "ZH" is compared as "zh" against the
            // start of getSelling(name).
            if (TextUtils.isEmpty(filterStr) || name.contains(filterStr)
                    || characterParser.getSelling(name).startsWith(filterStr.toLowerCase())) {
                filterDateList.add(name);
            }
        }
        // The adapter is cleared first, then refilled with the filtered names.
        adapter.clear();
        adapter.addAll(filterDateList);
    }
}
