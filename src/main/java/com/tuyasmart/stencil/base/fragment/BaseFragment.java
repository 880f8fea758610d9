/*
 * Fragment counterpart of BaseActivity: initToolbar(view) finds the Toolbar inside the fragment's
 * own view, and setTitle writes to it.
 */
package com.tuyasmart.stencil.base.fragment;

import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.tuya.smart.appshell.R;

/**
 * A page part with the Toolbar of its own view as its title bar.
 */
public abstract class BaseFragment extends Fragment {
    private Toolbar mToolBar;

    protected void initToolbar(View view) {
        mToolBar = view.findViewById(R.id.toolbar);
    }

    protected void setTitle(String title) {
        // Needs initToolbar first, since mToolBar is null until then.
        mToolBar.setTitle(title);
    }

    protected abstract String getPageName();
}
