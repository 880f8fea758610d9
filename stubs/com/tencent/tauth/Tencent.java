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
    public static final int REQUEST_QQ_SHARE = 10103;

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
        Intent intent = new Intent("com.tencent.mobileqq.action.SHARE_TO_QQ").setPackage(QQ_PACKAGE).putExtras(params)
                .putExtra("appid", appId).putExtra("app_package", activity.getPackageName());
        activity.startActivityForResult(intent, REQUEST_QQ_SHARE);
    }

    /**
     * Canceled, or error code 0 (complete) or another (error). False for another request's result.
     */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        if (requestCode != REQUEST_QQ_SHARE) {
            return false;
        }
        int code = data == null ? -1 : data.getIntExtra("key_error_code", -1);
        if (resultCode == Activity.RESULT_CANCELED) {
            listener.onCancel();
        } else if (code == 0) {
            listener.onComplete(data.getStringExtra("key_response"));
        } else {
            listener.onError(new UiError(code, data == null ? null : data.getStringExtra("key_error_msg")));
        }
        return true;
    }
}
