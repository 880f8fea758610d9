// Stand-in for the mall web SDK's entry point: it keeps the synced login token for the app.
package com.youzan.androidsdk;

import android.content.Context;

public class YouzanSDK {
    public static final String PREFS = "youzan_sdk";

    public static void sync(Context context, YouzanToken token) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                .putString("access_token", token.getAccessToken())
                .putString("cookie_key", token.getCookieKey())
                .putString("cookie_value", token.getCookieValue())
                .apply();
    }
}
