/*
 * Sends share requests to WeChat through the opensdk IWXAPI held by a single enum instance.
 * register must run first because share dereferences wxApi. share checks that WeChat is installed
 * and, for the timeline, new enough, stores the callback, resolves an optional LOCAL_IMG
 * (downloading remote ones to a local path), and sendRequest then builds a WXMediaMessage by
 * SHARE_TYPE and sends it. The outcome arrives later through onResult, which maps the response
 * code onto the stored callback until reset clears it.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMusicObject;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXVideoObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tuya.share.core.Downloader;
import com.tuya.share.core.IShare;
import com.tuya.share.core.R;
import com.tuya.share.core.ShareCallback;

enum WeChatShare implements IShare {

    INSTANCE;

    /**
     * Created in register; null before it, so share would throw NullPointerException.
     */
    private IWXAPI wxApi;

    /**
     * Callback of the latest share that passed the install and version checks; onResult reports to
     * it, and it stays set after a result until reset.
     */
    private ShareCallback callback;

    /**
     * A null or empty appId throws RuntimeException before any API object is created.
     */
    void register(@NonNull Context ctx, String appId) {
        if (TextUtils.isEmpty(appId)) {
            throw new RuntimeException("AppId of Wechat must not be empty!");
        }
        wxApi = WXAPIFactory.createWXAPI(ctx, appId);
        wxApi.registerApp(appId);
    }

    @Override
    public void share(
            @NonNull final Activity activity,
            @NonNull final ShareParams params,
            @Nullable final ShareCallback callback
    ) {
        if (!wxApi.isWXAppInstalled()) {
            if (callback != null) callback.onError(10001, activity.getString(R.string.share_wx_uninstall));
            return;
        }

        // Any channel other than WECHAT_TIMELINE, including WECHAT_SESSION, is sent to a chat
        // session.
        final boolean toTimeline = params.getChannel() == ShareChannel.WECHAT_TIMELINE;
        if (toTimeline && wxApi.getWXAppSupportAPI() < Build.TIMELINE_SUPPORTED_SDK_INT) {
            if (callback != null) callback.onError(10002, activity.getString(R.string.share_wx_version_low_error));
            return;
        }

        // Stored only after the early checks pass, so errors from those checks go to the parameter
        // without replacing the previously stored callback.
        this.callback = callback;

        final Bundle extras = params.getExtras();
        // An empty value, or one that ImagePathUtils accepts as neither remote nor local file,
        // fails with 10004 before any request is sent.
        if (extras.containsKey("LOCAL_IMG")) {
            final String localImg = extras.getString("LOCAL_IMG");
            if (TextUtils.isEmpty(localImg)) {
                if (callback != null) callback.onError(10004, activity.getString(R.string.share_img_not_found));
                return;
            }
            if (ImagePathUtils.isRemote(localImg)) {
                Downloader.download(activity, localImg, new Downloader.ResultCallback() {
                    @Override
                    public void onSuccess(@NonNull String imgPath) {
                        // Overwrites the caller's Bundle entry with the downloaded file path, so
                        // the image builders below only see local paths.
                        params.getExtras().putString("LOCAL_IMG", imgPath);
                        sendRequest(activity, params, callback, toTimeline);
                    }

                    @Override
                    public void onFailure() {
                        if (callback != null) callback.onError(10005, activity.getString(R.string.share_download_error));
                    }
                });
            } else if (ImagePathUtils.isLocalFile(localImg)) {
                sendRequest(activity, params, callback, toTimeline);
            } else {
                if (callback != null) callback.onError(10004, activity.getString(R.string.share_img_not_found));
            }
        } else {
            sendRequest(activity, params, callback, toTimeline);
        }
    }

    /**
     * Dropping the callback turns later onResult calls into no-ops.
     */
    public void reset() {
        callback = null;
    }

    /**
     * errorCode is the response code of the result: user cancel and OK map to onCancel and
     * onSuccess, every other code to onError 10008. Without a stored callback the result is
     * dropped.
     */
    void onResult(@NonNull Context ctx, int errorCode) {
        if (callback != null) {
            switch (errorCode) {
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    callback.onCancel();
                    break;
                case BaseResp.ErrCode.ERR_OK:
                    callback.onSuccess();
                    break;
                default:
                    callback.onError(10008, ctx.getString(R.string.share_failed));
                    break;
            }
        }
    }

    //------------------Private Function------------------//

    private void sendRequest(
            @NonNull Activity activity,
            @NonNull final ShareParams params,
            @Nullable final ShareCallback callback,
            boolean toTimeline
    ) {
        final SendMessageToWX.Req req = new SendMessageToWX.Req();
        // buildMessage also stamps req.transaction through the type-specific builder.
        req.message = buildMessage(activity, req, params.getExtras());

        // Null means SHARE_TYPE had no builder, reported as 10006.
        if (req.message == null) {
            if (callback != null) callback.onError(10006, activity.getString(R.string.share_resource_error));
            return;
        }

        req.scene = toTimeline ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        // sendReq only hands the request off; success or cancel comes back later through onResult,
        // not from this call.
        wxApi.sendReq(req);
    }

    private WXMediaMessage buildMessage(
            @NonNull Context ctx,
            @NonNull SendMessageToWX.Req req,
            @NonNull Bundle extras
    ) {
        WXMediaMessage message = new WXMediaMessage();

        boolean built;
        // Bundle.getInt yields 0 for a missing key, so params without SHARE_TYPE are sent as text;
        // values outside 0 to 4 produce null.
        int shareType = extras.getInt("SHARE_TYPE");
        switch (shareType) {
            case 0:
                built = buildText(ctx, req, message, extras);
                break;
            case 1:
                built = buildImage(ctx, req, message, extras);
                break;
            case 2:
                built = buildMusic(ctx, req, message, extras);
                break;
            case 3:
                built = buildVideo(ctx, req, message, extras);
                break;
            case 4:
                built = buildWebpage(ctx, req, message, extras);
                break;
            default:
                built = false;
                break;
        }

        return built ? message : null;
    }

    private boolean buildText(
            @NonNull Context ctx,
            @NonNull SendMessageToWX.Req req,
            @NonNull WXMediaMessage message,
            @NonNull Bundle extras
    ) {
        WXTextObject object = new WXTextObject();
        object.text = extras.getString("TEXT");
        message.mediaObject = object;
        // The text doubles as the description; a missing TEXT leaves both null.
        message.description = object.text;

        req.transaction = createTransaction("text");
        return true;
    }

    private boolean buildImage(
            @NonNull Context ctx,
            @NonNull SendMessageToWX.Req req,
            @NonNull WXMediaMessage message,
            @NonNull Bundle extras
    ) {
        Bitmap img;
        WXImageObject object;

        // A LOCAL_IMG path is passed by reference and also decoded for the thumbnail; otherwise
        // the RES_IMG resource id (0 if absent) is decoded and used both as image data and as
        // thumbnail.
        if (extras.containsKey("LOCAL_IMG")) {
            String imgPath = extras.getString("LOCAL_IMG");

            object = new WXImageObject();
            object.imagePath = imgPath;
            img = BitmapFactory.decodeFile(imgPath);

        } else {
            int imgRes = extras.getInt("RES_IMG");

            img = BitmapFactory.decodeResource(ctx.getResources(), imgRes);
            object = new WXImageObject(img);
        }

        message.mediaObject = object;
        message.thumbData = ThumbUtils.bitmapToBytes(img);

        req.transaction = createTransaction("img");
        return true;
    }

    private boolean buildMusic(
            @NonNull Context ctx,
            @NonNull SendMessageToWX.Req req,
            @NonNull WXMediaMessage message,
            @NonNull Bundle extras
    ) {
        WXMusicObject object = new WXMusicObject();
        object.musicUrl = extras.getString("MUSIC_URL");
        message.mediaObject = object;

        // Music, video and webpage messages share the title, summary and thumbnail handling in
        // fillCommon.
        if (!fillCommon(ctx, message, extras)) {
            return false;
        }
        req.transaction = createTransaction("music");
        return true;
    }

    private boolean buildVideo(
            @NonNull Context ctx,
            @NonNull SendMessageToWX.Req req,
            @NonNull WXMediaMessage message,
            @NonNull Bundle extras
    ) {
        WXVideoObject object = new WXVideoObject();
        object.videoUrl = extras.getString("VIDEO_URL");
        message.mediaObject = object;

        if (!fillCommon(ctx, message, extras)) {
            return false;
        }
        req.transaction = createTransaction("video");
        return true;
    }

    private boolean buildWebpage(
            @NonNull Context ctx,
            @NonNull SendMessageToWX.Req req,
            @NonNull WXMediaMessage message,
            @NonNull Bundle extras
    ) {
        WXWebpageObject object = new WXWebpageObject();
        object.webpageUrl = extras.getString("PAGE_URL");
        message.mediaObject = object;

        if (!fillCommon(ctx, message, extras)) {
            return false;
        }
        req.transaction = createTransaction("webpage");
        return true;
    }

    private boolean fillCommon(
            @NonNull Context ctx,
            @NonNull WXMediaMessage message,
            @NonNull Bundle extras
    ) {
        // Title and description are set only for keys that exist, leaving those message fields
        // untouched otherwise.
        if (extras.containsKey("TITLE")) {
            message.title = extras.getString("TITLE");
        }
        if (extras.containsKey("SUMMARY")) {
            message.description = extras.getString("SUMMARY");
        }

        // LOCAL_IMG wins over RES_IMG when both are present; with neither, no thumbnail is
        // attached. Returns true on every path.
        if (extras.containsKey("LOCAL_IMG") || extras.containsKey("RES_IMG")) {
            Bitmap img = extras.containsKey("LOCAL_IMG")
                    ? BitmapFactory.decodeFile(extras.getString("LOCAL_IMG"))
                    : BitmapFactory.decodeResource(ctx.getResources(), extras.getInt("RES_IMG"));
            message.thumbData = ThumbUtils.bitmapToBytes(img);
        }

        return true;
    }

    /**
     * Appends the current time in milliseconds to the type, so "text" at 12345 ms gives
     * "text12345"; a null type yields only the digits.
     */
    private String createTransaction(String type) {
        return type == null ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

}
