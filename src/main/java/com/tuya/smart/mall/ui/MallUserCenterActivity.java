/*
 * User-center screen that builds its URL from the youzan_kdt_id string resource and shows the
 * user-center title until the page sets its own.
 */
package com.tuya.smart.mall.ui;

import android.text.TextUtils;

import com.tuya.smart.mall.R;

/**
 * 内嵌Mall的Activity，用户中心
 */
public class MallUserCenterActivity extends AbsMallActivity {
    @Override
    protected String getUrl() {
        String kdtId = getString(R.string.youzan_kdt_id);
        // An empty resource makes the kdt_id query value fall back to a fixed literal.
        return "https://h5.youzan.com/v2/showcase/usercenter?kdt_id=" + (TextUtils.isEmpty(kdtId) ? "YOUR_KDT_ID" : kdtId);
    }

    @Override
    protected String getDefaultTitle() {
        return getString(R.string.mall_user_center_title);
    }

    @Override
    protected String getPageName() {
        return "MallUserCenterActivity";
    }
}
