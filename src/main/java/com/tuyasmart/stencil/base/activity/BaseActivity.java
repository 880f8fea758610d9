/*
 * Base for pages whose layout has a Toolbar with id toolbar. Subclasses call initToolbar after
 * setContentView; then the title, menu and navigation helpers act on that Toolbar. onCreate also
 * reads the theme's navbar_font_color into mTitleBarColor for subclasses to use.
 */
package com.tuyasmart.stencil.base.activity;

import android.content.res.TypedArray;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.tuya.smart.appshell.R;

/**
 * A page with the layout's Toolbar as its title bar. The Toolbar is not made the support action bar,
 * which would clear a menu set by setMenu.
 */
public abstract class BaseActivity extends AppCompatActivity {
    /**
     * The theme's navbar_font_color, 0 when the theme has none.
     */
    protected int mTitleBarColor;
    private Toolbar mToolBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TypedArray array = obtainStyledAttributes(new int[] {R.attr.navbar_font_color});
        mTitleBarColor = array.getColor(0, 0);
        // The TypedArray is pooled, so recycle returns it and it must not be read afterwards.
        array.recycle();
    }

    protected void initToolbar() {
        // Before setContentView, or in a layout without R.id.toolbar, this leaves mToolBar null.
        mToolBar = findViewById(R.id.toolbar);
    }

    public Toolbar getToolBar() {
        return mToolBar;
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        // The check lets setTitle run before initToolbar; the activity title is set either way.
        if (mToolBar != null) {
            mToolBar.setTitle(title);
        }
    }

    protected void setMenu(int menuRes, Toolbar.OnMenuItemClickListener listener) {
        // There is no null check here: setMenu and setDisplayHomeAsUpEnabled need initToolbar to
        // have found a Toolbar first.
        mToolBar.inflateMenu(menuRes);
        mToolBar.setOnMenuItemClickListener(listener);
    }

    protected void setDisplayHomeAsUpEnabled(int iconRes, View.OnClickListener listener) {
        mToolBar.setNavigationIcon(iconRes);
        mToolBar.setNavigationOnClickListener(listener);
    }

    protected abstract String getPageName();
}
