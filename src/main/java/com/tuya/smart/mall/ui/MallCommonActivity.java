/*
 * Generic mall page that has no URL of its own, so it loads the page named by the EXTRA_URL intent
 * extra.
 */
package com.tuya.smart.mall.ui;

import com.tuya.smart.mall.R;

/**
 * 内嵌Mall的Activity，包含返回和分享按钮
 */
public class MallCommonActivity extends AbsMallActivity {

    @Override
    protected String getUrl() {
        return null;
    }

    @Override
    protected String getDefaultTitle() {
        return getString(R.string.mall_common_title);
    }

    @Override
    protected String getPageName() {
        return "MallCommonActivity";
    }
}
