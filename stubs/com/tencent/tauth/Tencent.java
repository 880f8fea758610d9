// Stand-in for the QQ SDK's Tencent (not served): looks for the QQ app through the PackageManager,
// hands a share to it as an Intent for a result (the share params as extras), and reads the result
// Intent that QQ sends back.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class Tencent {
    public static final String QQ_PACKAGE = "com.tencent.mobileqq";
    public static final String ACTION_SHARE = "com.tencent.mobileqq.action.SHARE_TO_QQ";
    public static final int REQUEST_QQ_SHARE = 10103;
    public static final String EXTRA_ERROR_CODE = "key_error_code";
    public static final String EXTRA_ERROR_MSG = "key_error_msg";
    public static final String EXTRA_RESPONSE = "key_response";

    private final String appId;

    private Tencent(String appId) {
        this.appId = appId;
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    public boolean isQQInstalled(Context context) {
        try {
            context.getPackageManager().getPackageInfo(QQ_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        Intent intent = new Intent(ACTION_SHARE).setPackage(QQ_PACKAGE).putExtras(params)
                .putExtra("appid", appId).putExtra("app_package", activity.getPackageName());
        activity.startActivityForResult(intent, REQUEST_QQ_SHARE);
    }

    /**
     * A canceled result is a cancel; otherwise error code 0 completes with the response and any
     * other code is an error. Returns false for another request's result.
     */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        if (requestCode != REQUEST_QQ_SHARE) {
            return false;
        }
        if (resultCode == Activity.RESULT_CANCELED) {
            listener.onCancel();
        } else if (data != null && data.getIntExtra(EXTRA_ERROR_CODE, -1) == 0) {
            listener.onComplete(data.getStringExtra(EXTRA_RESPONSE));
        } else {
            listener.onError(new UiError(data == null ? -1 : data.getIntExtra(EXTRA_ERROR_CODE, -1),
                    data == null ? null : data.getStringExtra(EXTRA_ERROR_MSG)));
        }
        return true;
    }
}
