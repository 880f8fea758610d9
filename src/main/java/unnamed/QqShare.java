/*
 * Enum singleton wrapping one Tencent instance. ShareManager.init calls register with the QQ app
 * id. share then checks that QQ is installed, wraps the caller's callback in a QqCallbackAdapter
 * and starts the SDK share. The adapter is kept in qqListener because QQ answers through the
 * sharing activity's onActivityResult, which ShareResultHandler forwards here.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.tuya.share.core.IShare;
import com.tuya.share.core.R;
import com.tuya.share.core.ShareCallback;

/**
 * Single shared QQ sharer. register must run before share; the result of a share comes back
 * through onActivityResult.
 */
enum QqShare implements IShare {

    INSTANCE;

    private Tencent tencent;
    private IUiListener qqListener;

    void register(@NonNull Context ctx, String appId) {
        if (TextUtils.isEmpty(appId)) {
            // A null or empty id fails at register time rather than at share time.
            throw new RuntimeException("AppId of QQ must not be empty!");
        }
        // Only the application context is passed, so the instance does not hold the registering
        // Activity.
        tencent = Tencent.createInstance(appId, ctx.getApplicationContext());
    }

    /**
     * The extras (see QqShareFactory) go to QQ as they are. A missing QQ app gives 10007.
     */
    @Override
    public void share(
            @NonNull final Activity activity,
            @NonNull final ShareParams params,
            @Nullable final ShareCallback callback
    ) {
        if (!tencent.isQQInstalled(activity)) {
            // The callback is optional. With QQ absent nothing is launched, and qqListener keeps
            // whatever adapter it held before.
            if (callback != null) callback.onError(10007, activity.getString(R.string.share_qq_uninstall));
            return;
        }
        // Each share replaces the stored adapter, so only the latest share's callback receives
        // results.
        this.qqListener = new QqCallbackAdapter(activity, callback);
        tencent.shareToQQ(activity, params.getExtras(), qqListener);
    }

    /**
     * The SDK reports QQ's answer to the last share. Ignored until share has run.
     */
    void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (qqListener != null) {
            // The SDK reads the result and calls the stored adapter's onComplete, onError or
            // onCancel.
            Tencent.onActivityResultData(requestCode, resultCode, data, qqListener);
        }
    }

    /**
     * Failure is 10008, as on WeChat and Weibo.
     */
    static class QqCallbackAdapter implements IUiListener {

        /**
         * The context is used only to read the failure text.
         */
        private Context context;
        private ShareCallback callback;

        QqCallbackAdapter(@NonNull Context context, @Nullable ShareCallback callback) {
            this.context = context;
            this.callback = callback;
        }

        @Override
        public void onComplete(Object response) {
            if (callback != null) callback.onSuccess();
        }

        @Override
        public void onError(UiError error) {
            // The UiError detail is not passed on; every error becomes the same code and localized
            // text.
            if (callback != null) callback.onError(10008, context.getString(R.string.share_failed));
        }

        @Override
        public void onCancel() {
            if (callback != null) callback.onCancel();
        }

    }

}
