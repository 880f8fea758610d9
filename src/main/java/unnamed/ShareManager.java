package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.tuya.share.ShareInfoWrapper;
import com.tuya.share.core.IShare;
import com.tuya.share.core.R;
import com.tuya.share.core.ShareCallback;

import java.util.EnumMap;
import java.util.Map;

/**
 * Registers the sharer of each channel that has an app id and lets the user pick one of those
 * channels for a share.
 */
public enum ShareManager {

    INSTANCE;

    private final Map<ShareChannel, IShare> sharers = new EnumMap<>(ShareChannel.class);

    /**
     * The WeChat id, given under WECHAT_SESSION or WECHAT_TIMELINE, serves both of them. Channels
     * without an id are not offered.
     */
    public void init(Context ctx, Map<ShareChannel, String> appIds) {
        sharers.clear();
        String wxAppId = appIds.get(ShareChannel.WECHAT_SESSION);
        if (TextUtils.isEmpty(wxAppId)) {
            wxAppId = appIds.get(ShareChannel.WECHAT_TIMELINE);
        }
        if (!TextUtils.isEmpty(wxAppId)) {
            WeChatShare.INSTANCE.register(ctx, wxAppId);
            sharers.put(ShareChannel.WECHAT_SESSION, WeChatShare.INSTANCE);
            sharers.put(ShareChannel.WECHAT_TIMELINE, WeChatShare.INSTANCE);
        }
        if (!TextUtils.isEmpty(appIds.get(ShareChannel.QQ))) {
            QqShare.INSTANCE.register(ctx, appIds.get(ShareChannel.QQ));
            sharers.put(ShareChannel.QQ, QqShare.INSTANCE);
        }
        if (!TextUtils.isEmpty(appIds.get(ShareChannel.WEIBO))) {
            WeiboShare.INSTANCE.register(ctx, appIds.get(ShareChannel.WEIBO));
            sharers.put(ShareChannel.WEIBO, WeiboShare.INSTANCE);
        }
    }

    /**
     * Shows a dialog of the registered channels; the picked one shares the info.
     */
    public void share(final Activity activity, final ShareInfoWrapper info, final ShareCallback callback) {
        final ShareChannel[] channels = sharers.keySet().toArray(new ShareChannel[0]);
        String[] names = new String[channels.length];
        for (int i = 0; i < channels.length; i++) {
            names[i] = activity.getString(nameOf(channels[i]));
        }
        new AlertDialog.Builder(activity)
                .setTitle(R.string.share_to)
                .setItems(names, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ShareChannel channel = channels[which];
                        sharers.get(channel).share(activity, paramsOf(channel, info), callback);
                    }
                })
                .show();
    }

    /**
     * QQ gets QqShareFactory's params; WeChat and Weibo get a webpage share.
     */
    private ShareParams paramsOf(ShareChannel channel, ShareInfoWrapper info) {
        if (channel == ShareChannel.QQ) {
            return QqShareFactory.createParams(info.appName, info.title, info.imgUrl, info.summary, info.targetUrl);
        }
        return new ShareParams.Builder(channel)
                .putInt("SHARE_TYPE", 4)
                .putString("TITLE", info.title)
                .putString("SUMMARY", info.summary)
                .putString("TEXT", info.text)
                .putString("PAGE_URL", info.targetUrl)
                .putString("LOCAL_IMG", info.imgUrl)
                .build();
    }

    private int nameOf(ShareChannel channel) {
        switch (channel) {
            case WECHAT_SESSION:
                return R.string.share_wechat_session;
            case WECHAT_TIMELINE:
                return R.string.share_wechat_timeline;
            case QQ:
                return R.string.share_qq;
            default:
                return R.string.share_weibo;
        }
    }

}
