/*
 * Turns tab configurations into the parallel lists a multi-page screen needs. parseTabs loads the
 * ITabGetter class named in each TabConfig through ClassLoaderHolder's loader and instantiates it
 * reflectively to get a tab view and a fragment; bindTabs then filters these holders into
 * tabViews, fragments, tabViewList and tabGetters. A lone surviving tab contributes only its
 * fragment, while several tabs are filtered and numbered. Both constructors finish binding before
 * returning.
 */
package unnamed;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;

import com.tuya.smart.api.tab.ITabGetter;
import com.tuya.smart.appshell.R;
import com.tuya.smart.appshell.config.TabConfig;

import java.util.ArrayList;
import java.util.List;

public class TabManager {

    /**
     * Every holder parseTabs produced, including ones bindTabs later skips.
     */
    public List<TabHolder> tabs;

    /**
     * Views of every displayed tab, including URL-only tabs that have no fragment.
     */
    public List<View> tabViews = new ArrayList<>();

    public List<Fragment> fragments = new ArrayList<>();

    /**
     * Views of fragment-backed tabs only, kept index-aligned with fragments and tabGetters.
     */
    public List<View> tabViewList = new ArrayList<>();

    public List<ITabGetter> tabGetters = new ArrayList<>();

    public List<TabConfig> configs;

    public TabManager(Context context, String assetFileName) {
        configs = TabConfigLoader.loadTabConfigs(context, assetFileName);
        bindTabs(context);
    }
    /**
     * configs must not be null, because parseTabs iterates it directly.
     */
    public TabManager(Context context, List<TabConfig> configs) {
        this.configs = configs;
        bindTabs(context);
    }

    private void bindTabs(Context context) {
        tabs = parseTabs(context, configs);
        int index = 0;
        // The count is taken after parsing, so three configs of which two fail to load still take
        // this single-tab path; it requires a fragment and throws otherwise.
        if (tabs.size() == 1) {
            AppShellLog.info("AppShellConfig","single tab");
            if (tabs.get(0).fragment!=null) {
                fragments.add(tabs.get(0).fragment);
            } else {
                AppShellLog.error("AppShellConfig","no tab for single config");
                throw new RuntimeException("invalid tab config");
            }
        } else {
            for (TabHolder holder : tabs) {
                if (holder.tabView != null) {
                    if (TextUtils.isEmpty(holder.config.url) && holder.fragment == null) {
                        AppShellLog.info("AppShellConfig","no valid url or fragment");
                        continue;
                    }
                    tabViews.add(holder.tabView);
                    if (holder.fragment != null) {
                        fragments.add(holder.fragment);
                        tabViewList.add(holder.tabView);
                        tabGetters.add(holder.tabGetter);
                        // index counts only fragment-backed tabs: with A (fragment), B (URL only),
                        // C (fragment), tabViews is [A, B, C] while A gets index 0 and C gets 1,
                        // and B keeps whatever index it had.
                        holder.config.index = index;
                        index++;
                    }
                } else {
                    AppShellLog.info("AppShellConfig","no valid BaseTabView: "+ holder.config.tabGetter);
                }
            }
        }
    }

    private List<TabHolder> parseTabs(Context context, List<TabConfig> configs) {
        List<TabHolder> tabHolders = new ArrayList<>();
        for (TabConfig config : configs) {
            TabHolder holder = new TabHolder();
            holder.config = config;
            if (!TextUtils.isEmpty(config.tabGetter)) {
                try {
                    // A class that fails to load, instantiate or cast is logged and its config
                    // dropped; an empty tabGetter also drops the config.
                    Class<?> tabClass = ClassLoaderHolder.getClassLoader().loadClass(config.tabGetter);
                    holder.tabGetter = (ITabGetter) tabClass.newInstance();
                    holder.tabView = holder.tabGetter.getTabView(context);

                    if (holder.tabView != null) {
                        holder.tabView.setTag(R.layout.appshell_activity_multi_page,config);
                    } else {
                        AppShellLog.debug("AppShellConfig","parser tabGetter tabview is null: " + config.tabGetter);
                    }
                    holder.fragment = holder.tabGetter.getFragment();
                    tabHolders.add(holder);
                    AppShellLog.debug("AppShellConfig","parser tabGetter finish: " + config.tabGetter);

                } catch (Exception e) {
                    AppShellLog.debug("AppShellConfig","parser tab config failed : " + config.tabGetter, e);
                }
            } else {
                AppShellLog.error("AppShellConfig","tabGetter is null: "+config.name);
            }
        }
        return tabHolders;
    }
}
