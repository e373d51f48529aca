/*
 * Shows a stream list under a collapsible app bar that holds a search box. Tapping the box opens
 * StreamSearchResultActivity with the same "recKey" extra this activity received. The list
 * fragment reports its scroll position so the bar tracks the top of the list.
 */
package com.dm.mdstream.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.dm.mdstream.R;
import com.galvovex.qujing.util.StatusBarUtils2;
import com.google.android.material.appbar.AppBarLayout;

public class StreamSearchBarActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acs_bar_stream);
        StatusBarUtils2.setLightStatusBar(this, true);
        StatusBarUtils2.setStatusBarColorRes(this, R.color.white);
        final AppBarLayout appBarLayout = (AppBarLayout) findViewById(R.id.appBarLayout);
        // Starts collapsed; the fragment's scroll listener below expands it once the list reports
        // the top.
        appBarLayout.setExpanded(false);
        View searchBox = findViewById(R.id.search_box);
        final String recKey = getIntent().getStringExtra("recKey");
        searchBox.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("recKey", recKey);
                intent.setClass(StreamSearchBarActivity.this, StreamSearchResultActivity.class);
                startActivity(intent);
            }
        });

        StreamFragment fragment = StreamListFragment.newInstance(recKey);
        fragment.setAppBarLayoutChangedListener(new AppBarLayoutChangedListener() {
            @Override
            public void onChanged(int scrollY) {
                // Expands only at the very top, so a scrollY of 0 expands the bar and 120
                // collapses it.
                appBarLayout.setExpanded(scrollY == 0);
            }
        });
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
    }
}
