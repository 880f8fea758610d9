/*
 * Each tab supplies a view for the bar and optionally a fragment; MultiPageActivity adds the views
 * and swaps the fragments into its container.
 */
package com.tuya.smart.api.tab;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.View;

/**
 * Named by class in the tab config; TabManager loads it and asks for the tab's view and fragment.
 * A tab without a fragment opens its config's url instead.
 */
public interface ITabGetter {
    View getTabView(Context context);

    Fragment getFragment();
}
