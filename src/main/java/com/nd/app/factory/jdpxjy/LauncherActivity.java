/*
 * Builds a list of page addresses from a string array resource and, on a tap, asks the App Factory
 * framework to open that page. With no pages, it shows a message instead of the list.
 */
package com.nd.app.factory.jdpxjy;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.nd.smartcan.appfactory.AppFactory;

/**
 * Lists the cmp:// pages of the components in this build and opens the tapped one through the
 * App Factory framework.
 */
public class LauncherActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final String[] pages = getResources().getStringArray(R.array.launcher_pages);
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, pages));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes the same array the adapter shows, so the tapped row's page is
                // the one opened.
                AppFactory.instance().goPage(LauncherActivity.this, pages[position]);
            }
        });
        // With an empty array the list is never shown, so no tap can index into it.
        if (pages.length == 0) {
            TextView empty = new TextView(this);
            empty.setText(R.string.launcher_empty);
            setContentView(empty);
        } else {
            setContentView(list);
        }
    }
}
