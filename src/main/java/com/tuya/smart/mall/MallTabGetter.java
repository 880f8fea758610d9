/*
 * Supplies the mall tab: a centred text label for the bar and a MallHomeFragment, which
 * LauncherTest expects as the launcher's first shown fragment.
 */
package com.tuya.smart.mall;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.tuya.smart.api.tab.ITabGetter;
import com.tuya.smart.mall.ui.MallHomeFragment;

/**
 * The mall home tab, named in the tab config asset.
 */
public class MallTabGetter implements ITabGetter {
    @Override
    public View getTabView(Context context) {
        // The label is built in code, so no layout is inflated for the tab view.
        TextView view = new TextView(context);
        view.setText(R.string.mall_home_page_title);
        view.setGravity(Gravity.CENTER);
        return view;
    }

    @Override
    public Fragment getFragment() {
        return MallHomeFragment.newInstance();
    }
}
