/*
 * Robolectric test that runs MultiPageActivity through its lifecycle with the real tab config
 * asset. It checks that the first shown fragment is the mall home, then that clicking a URL-only
 * tab starts an ACTION_VIEW intent for its url.
 */
package com.tuya.smart.appshell;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import com.tuya.smart.appshell.config.TabConfig;
import com.tuya.smart.mall.ui.MallHomeFragment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app as a phone would and prints what the launcher shows (README: how to run the app).
 */
@RunWith(RobolectricTestRunner.class)
public class LauncherTest {
    @Test
    public void theLauncherShowsTheConfiguredTabAndOpensUrlTabs() {
        MultiPageActivity activity = Robolectric.buildActivity(MultiPageActivity.class).setup().get();
        Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.appshell_container);
        // The printed line only reports counts; the assertion below is what checks the result.
        System.out.println("launcher tabs: " + activity.tabManager.configs.size()
                + " configured, " + activity.tabManager.fragments.size() + " with a fragment; showing "
                + shown.getClass().getSimpleName());
        assertTrue(shown instanceof MallHomeFragment);

        // A new TabConfig keeps index -1, so onClick takes the url branch.
        TabConfig urlTab = new TabConfig();
        urlTab.url = "https://example.com/tab";
        View tabView = new View(activity);
        // Tagged under the same key that MultiPageActivity reads.
        tabView.setTag(R.layout.appshell_activity_multi_page, urlTab);
        activity.onClick(tabView);
        // Robolectric records started activities instead of launching them, so this returns the
        // intent that onClick sent.
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(urlTab.url, opened.getDataString());
    }
}
