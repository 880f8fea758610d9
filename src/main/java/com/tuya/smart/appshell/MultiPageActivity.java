/*
 * The launcher screen. It builds a TabManager from the JSON asset, shows the first fragment, and
 * adds every tab view to the bar with this activity as the click listener. Each tab view carries
 * its TabConfig as a tag under the layout id. onClick reads that tag back and either swaps in the
 * fragment at config.index or opens config.url with an ACTION_VIEW intent.
 */
package com.tuya.smart.appshell;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;

import com.tuya.smart.appshell.config.TabConfig;

import unnamed.TabManager;

/**
 * The launcher: the tabs of the tab config asset, the first fragment shown, the tab views in a bar.
 */
public class MultiPageActivity extends AppCompatActivity implements View.OnClickListener {
    public static final String TAB_CONFIG = "appshell_tab_config.json";

    TabManager tabManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.appshell_activity_multi_page);
        tabManager = new TabManager(this, TAB_CONFIG);
        // With no fragment tabs the container stays empty, rather than get(0) throwing.
        if (!tabManager.fragments.isEmpty()) {
            showFragment(tabManager.fragments.get(0));
        }
        ViewGroup bar = findViewById(R.id.appshell_tab_bar);
        for (View tabView : tabManager.tabViews) {
            tabView.setOnClickListener(this);
            bar.addView(tabView);
        }
    }

    /**
     * A fragment tab shows its fragment; a URL-only tab opens its url.
     */
    @Override
    public void onClick(View tabView) {
        // Every tab view must carry its TabConfig under this key; LauncherTest tags its view the
        // same way.
        TabConfig config = (TabConfig) tabView.getTag(R.layout.appshell_activity_multi_page);
        // index stays -1 unless the tab was given a fragment, so a non-negative value is a
        // position in fragments.
        if (config.index >= 0) {
            showFragment(tabManager.fragments.get(config.index));
        } else {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(config.url)));
        }
    }

    private void showFragment(Fragment fragment) {
        // replace removes the previous tab's fragment, and commitNow applies it at once without a
        // back stack entry.
        getSupportFragmentManager().beginTransaction().replace(R.id.appshell_container, fragment).commitNow();
    }
}
