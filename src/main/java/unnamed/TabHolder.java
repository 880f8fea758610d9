/*
 * Groups one tab's config, its getter, and what the getter returned; fragment is null when the
 * getter gives none.
 */
package unnamed;

import android.support.v4.app.Fragment;
import android.view.View;

import com.tuya.smart.api.tab.ITabGetter;
import com.tuya.smart.appshell.config.TabConfig;

/**
 * One parsed tab: its config, the getter named there, and what the getter gave.
 */
public class TabHolder {
    public TabConfig config;
    public ITabGetter tabGetter;
    public View tabView;
    public Fragment fragment;
}
