// Stand-in for the old Weibo SDK's AuthInfo (not served): the app's key for the Weibo app.
package com.sina.weibo.sdk.auth;

import android.content.Context;

public class AuthInfo {
    private final String appKey;

    /**
     * The redirect URL and scope are dropped here; the SDK's AuthInfo keeps them as well.
     */
    public AuthInfo(Context context, String appKey, String redirectUrl, String scope) {
        this.appKey = appKey;
    }

    public String getAppKey() {
        return appKey;
    }
}
