/*
 * Single route from the host Activity's callbacks to the sharer singletons. The Activity that
 * starts a share must forward its onNewIntent and onActivityResult here for Weibo and QQ results
 * to arrive.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

/**
 * Hands the results that come back to the sharing Activity to the sharers: Weibo answers with a
 * new Intent, QQ with an Activity result, WeChat through WXEntryActivity.
 */
public enum ShareResultHandler {

    INSTANCE;

    public void onNewIntent(Intent intent) {
        WeiboShare.INSTANCE.onIntent(intent);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        QqShare.INSTANCE.onActivityResult(requestCode, resultCode, data);
    }

    public void onWeChatResult(Context ctx, int errorCode) {
        WeChatShare.INSTANCE.onResult(ctx, errorCode);
    }

}
