/*
 * Stand-in for the CountryPicker library's PickActivity (com.sahooz.library.countrypicker), which
 * the registry here doesn't serve: lists the app's regions (region.RegionBean) and returns the
 * tapped one's name as the "country" extra with RESULT_OK.
 */
package com.sahooz.library.countrypicker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import region.RegionBean;

public class PickActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            RegionBean.load(this);
        } catch (Exception e) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        List<RegionBean> regions = RegionBean.regions();
        List<String> names = new ArrayList<>();
        for (RegionBean region : regions) names.add(region.getName());
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        list.setOnItemClickListener((parent, view, position, id) -> {
            setResult(RESULT_OK, new Intent().putExtra("country", names.get(position)));
            finish();
        });
        setContentView(list);
    }
}
