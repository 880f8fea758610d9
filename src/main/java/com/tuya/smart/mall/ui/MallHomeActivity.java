/*
 * Mall home screen that loads the mall_link string, or a fixed fallback URL when that string is
 * empty, with a blank default title.
 */
package com.tuya.smart.mall.ui;

import android.text.TextUtils;

import com.tuya.smart.mall.R;

/**
 * 内嵌Mall的Activity，商城首页
 */
public class MallHomeActivity extends AbsMallActivity {
    @Override
    protected String getUrl() {
        String url = getString(R.string.mall_link);
        return TextUtils.isEmpty(url) ? "https://h5.youzan.com/wscshop/feature/YOUR_FEATURE_ID" : url;
    }

    @Override
    protected String getDefaultTitle() {
        return "";
    }

    @Override
    protected String getPageName() {
        return "MallHomeActivity";
    }
}
