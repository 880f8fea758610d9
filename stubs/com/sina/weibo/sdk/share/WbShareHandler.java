// Stand-in for the old Weibo SDK's WbShareHandler (not served): hands a message to the Weibo app as
// an Intent whose extras carry the app key and each part of the message, and reads the result code
// of the Intent that Weibo sends back.
package com.sina.weibo.sdk.share;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.sina.weibo.sdk.WbSdk;
import com.sina.weibo.sdk.api.BaseMediaObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;

public class WbShareHandler {
    public static final String ACTION_SHARE = "com.sina.weibo.sdk.action.ACTION_SDK_REQ_ACTIVITY";
    public static final String EXTRA_RESULT_CODE = "_weibo_resp_errcode";
    public static final int RESULT_OK = 0;
    public static final int RESULT_CANCEL = 1;

    private final Activity activity;
    private String appKey;

    public WbShareHandler(Activity activity) {
        this.activity = activity;
    }

    public boolean registerApp() {
        appKey = WbSdk.getAuthInfo() == null ? null : WbSdk.getAuthInfo().getAppKey();
        return appKey != null;
    }

    public void shareMessage(WeiboMultiMessage message, boolean clientOnly) {
        Intent intent = new Intent(ACTION_SHARE).setPackage(WbSdk.WEIBO_PACKAGE)
                .putExtra("_weibo_appKey", appKey)
                .putExtra("_weibo_appPackage", activity.getPackageName());
        put(intent, "_weibo_message_text", message.textObject);
        put(intent, "_weibo_message_image", message.imageObject);
        put(intent, "_weibo_message_multi_image", message.multiImageObject);
        put(intent, "_weibo_message_video_source", message.videoSourceObject);
        put(intent, "_weibo_message_media", message.mediaObject);
        activity.startActivity(intent);
    }

    public void doResultIntent(Intent intent, WbShareCallback callback) {
        if (intent == null || callback == null || !intent.hasExtra(EXTRA_RESULT_CODE)) {
            return;
        }
        int code = intent.getIntExtra(EXTRA_RESULT_CODE, -1);
        if (code == RESULT_OK) {
            callback.onWbShareSuccess();
        } else if (code == RESULT_CANCEL) {
            callback.onWbShareCancel();
        } else {
            callback.onWbShareFail();
        }
    }

    private static void put(Intent intent, String key, BaseMediaObject object) {
        if (object != null) {
            Bundle bundle = new Bundle();
            object.writeTo(bundle);
            intent.putExtra(key, bundle);
        }
    }
}
