// Stand-in for the old Weibo SDK's WbShareHandler (not served): hands a message to the Weibo app as
// an Intent carrying the app key and each part of the message; reads the result of Weibo's answer.
package com.sina.weibo.sdk.share;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.sina.weibo.sdk.WbSdk;
import com.sina.weibo.sdk.api.BaseMediaObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;

public class WbShareHandler {
    private final Activity activity;
    private String appKey;

    public WbShareHandler(Activity activity) {
        this.activity = activity;
    }

    public void registerApp() {
        appKey = WbSdk.getAuthInfo().getAppKey();
    }

    /**
     * clientOnly is ignored: this stub always starts the Weibo app's activity, while the SDK,
     * given false, may share through the web when the app is missing.
     */
    public void shareMessage(WeiboMultiMessage message, boolean clientOnly) {
        Intent intent = new Intent("com.sina.weibo.sdk.action.ACTION_SDK_REQ_ACTIVITY").setPackage(WbSdk.WEIBO_PACKAGE)
                .putExtra("_weibo_appKey", appKey);
        put(intent, "_weibo_message_text", message.textObject);
        put(intent, "_weibo_message_image", message.imageObject);
        put(intent, "_weibo_message_multi_image", message.multiImageObject);
        put(intent, "_weibo_message_video_source", message.videoSourceObject);
        put(intent, "_weibo_message_media", message.mediaObject);
        activity.startActivity(intent);
    }

    /**
     * Result code 0 is a success, 1 a cancel, any other a failure; an Intent without one is not
     * Weibo's answer.
     */
    public void doResultIntent(Intent intent, WbShareCallback callback) {
        if (intent == null || !intent.hasExtra("_weibo_resp_errcode")) {
            return;
        }
        switch (intent.getIntExtra("_weibo_resp_errcode", -1)) {
            case 0:
                callback.onWbShareSuccess();
                break;
            case 1:
                callback.onWbShareCancel();
                break;
            default:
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
