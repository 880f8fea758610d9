/*
 * Shares content to Weibo through WbSdk from a single enum instance. register installs the SDK
 * with an AuthInfo; each share call checks the app is installed, creates a fresh WbShareHandler
 * and a WeiboCallbackAdapter for the activity, resolves an optional LOCAL_IMG the same way
 * WeChatShare does, and sendWeibo then builds a WeiboMultiMessage by SHARE_TYPE and hands it to
 * the handler. The result arrives as an Intent given to onIntent, which lets the handler call the
 * adapter, which translates it for the caller's ShareCallback.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.sina.weibo.sdk.WbSdk;
import com.sina.weibo.sdk.api.BaseMediaObject;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.MultiImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.VideoSourceObject;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.share.WbShareCallback;
import com.sina.weibo.sdk.share.WbShareHandler;
import com.sina.weibo.sdk.utils.Utility;
import com.tuya.share.core.Downloader;
import com.tuya.share.core.IShare;
import com.tuya.share.core.R;
import com.tuya.share.core.ShareCallback;

import java.io.File;
import java.util.ArrayList;

enum WeiboShare implements IShare {

    INSTANCE;

    /**
     * Both fields belong to the most recent share call and are replaced by the next one; reset
     * nulls them so onIntent does nothing.
     */
    private WbShareCallback weiboCallback;
    private WbShareHandler weiboHandler;

    /**
     * Both install and AuthInfo receive the application context; the scope argument is one
     * comma-joined string of permission names.
     */
    void register(@NonNull Context ctx, String appId) {
        if (TextUtils.isEmpty(appId)) {
            throw new RuntimeException("AppId or redirectUrl of Weibo must not be empty!");
        }

        String redirectUrl = "http://www.sina.com";
        WbSdk.install(ctx.getApplicationContext(), new AuthInfo(
                ctx.getApplicationContext(),
                appId,
                redirectUrl,
                "email," +
                "direct_messages_read," +
                "direct_messages_write," +
                "friendships_groups_read," +
                "friendships_groups_write," +
                "statuses_to_me_read," +
                "follow_app_official_microblog," +
                "invitation_write"));
    }

    @Override
    public void share(
            @NonNull final Activity activity,
            @NonNull final ShareParams params,
            @Nullable final ShareCallback callback
    ) {
        if (!WbSdk.isWbInstall(activity)) {
            if (callback != null) callback.onError(10003, activity.getString(R.string.share_wb_uninstall));
            return;
        }

        // Set up before the LOCAL_IMG checks, so the handler and adapter exist even when an image
        // error ends the call early.
        this.weiboCallback = new WeiboCallbackAdapter(activity, callback);
        this.weiboHandler = new WbShareHandler(activity);
        this.weiboHandler.registerApp();

        final Bundle extras = params.getExtras();
        // Same LOCAL_IMG rules as WeChatShare: empty or unrecognised values fail with 10004,
        // remote ones are downloaded and the Bundle entry is replaced with the local path before
        // sending.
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
                        params.getExtras().putString("LOCAL_IMG", imgPath);
                        sendWeibo(activity, params, callback);
                    }

                    @Override
                    public void onFailure() {
                        if (callback != null) callback.onError(10005, activity.getString(R.string.share_download_error));
                    }
                });
            } else if (ImagePathUtils.isLocalFile(localImg)) {
                sendWeibo(activity, params, callback);
            } else {
                if (callback != null) callback.onError(10004, activity.getString(R.string.share_img_not_found));
            }
        } else {
            sendWeibo(activity, params, callback);
        }
    }

    /**
     * Clears per-share state so a late result Intent is ignored.
     */
    public void reset() {
        weiboCallback = null;
        weiboHandler = null;
    }

    void onIntent(Intent intent) {
        if (weiboHandler != null) {
            // The handler parses the result Intent and calls the adapter's success, cancel or fail
            // method.
            weiboHandler.doResultIntent(intent, weiboCallback);
        }
    }

    //------------------Private Function------------------//

    private void sendWeibo(
            @NonNull Activity activity,
            @NonNull final ShareParams params,
            @Nullable final ShareCallback callback
    ) {
        // The Bundle may already hold a downloaded LOCAL_IMG path written by share.
        WeiboMultiMessage msg = buildMessage(activity, params.getExtras());

        // Null arises for a SHARE_TYPE outside 0 to 4 and is reported as 10006.
        if (msg == null) {
            if (callback != null) callback.onError(10006, activity.getString(R.string.share_resource_error));
            return;
        }
        // 跳至微博进行分享
        weiboHandler.shareMessage(msg, true);
    }

    private WeiboMultiMessage buildMessage(
            @NonNull Context ctx,
            @NonNull Bundle extras
    ) {
        WeiboMultiMessage msg = new WeiboMultiMessage();

        BaseMediaObject object = null;
        // A missing SHARE_TYPE reads as 0 (text). Type 2 means multiple images here, whereas
        // WeChatShare treats 2 as music, so the same params produce different content per channel.
        int shareType = extras.getInt("SHARE_TYPE");
        switch (shareType) {
            case 0:
                msg.textObject = buildText(ctx, extras);
                object = msg.textObject;
                break;
            // From type 1 on, each case also attaches a TextObject built from TEXT alongside the
            // main object.
            case 1:
                msg.imageObject = buildImage(ctx, extras);
                msg.textObject = buildText(ctx, extras);
                object = msg.imageObject;
                break;
            case 2:
                msg.multiImageObject = buildMultiImage(ctx, extras);
                msg.textObject = buildText(ctx, extras);
                object = msg.multiImageObject;
                break;
            case 3:
                msg.videoSourceObject = buildVideo(ctx, extras);
                msg.textObject = buildText(ctx, extras);
                object = msg.videoSourceObject;
                break;
            case 4:
                msg.mediaObject = buildWebpage(ctx, extras);
                msg.textObject = buildText(ctx, extras);
                object = msg.mediaObject;
                break;
        }

        // object tracks the primary part; it stays null for unknown types, and no builder below
        // returns null on any shown path.
        return object == null ? null : msg;
    }

    private TextObject buildText(
            @NonNull Context ctx,
            @NonNull Bundle extras
    ) {
        TextObject object = new TextObject();
        object.text = extras.getString("TEXT");

        return object;
    }

    private ImageObject buildImage(
            @NonNull Context ctx,
            @NonNull Bundle extras
    ) {
        ImageObject object = new ImageObject();
        // LOCAL_IMG is passed by path; otherwise the RES_IMG resource (id 0 if absent) is decoded,
        // handed to setImageObject and then recycled.
        if (extras.containsKey("LOCAL_IMG")) {
            object.imagePath = extras.getString("LOCAL_IMG");
        } else {
            int imgRes = extras.getInt("RES_IMG");
            Bitmap img = BitmapFactory.decodeResource(ctx.getResources(), imgRes);
            object.setImageObject(img);
            img.recycle();
        }

        return object;
    }

    private MultiImageObject buildMultiImage(
            @NonNull Context ctx,
            @NonNull Bundle extras
    ) {
        MultiImageObject object = new MultiImageObject();

        // Each MULTI_IMG entry is treated as a file path and turned into a file Uri; a missing
        // list gives an empty image list.
        ArrayList<String> paths = extras.getStringArrayList("MULTI_IMG");
        ArrayList<Uri> uris = new ArrayList<>();
        if (paths != null) {
            for (String path : paths) {
                uris.add(Uri.fromFile(new File(path)));
            }
        }
        object.setImageList(uris);

        if (!fillCommon(ctx, object, extras)) {
            return null;
        }

        return object;
    }

    private VideoSourceObject buildVideo(
            @NonNull Context ctx,
            @NonNull Bundle extras
    ) {
        VideoSourceObject object = new VideoSourceObject();

        // VIDEO_URL is read as a local file path; an empty value leaves videoPath unset. No title,
        // summary or thumbnail is applied to videos.
        String videoPath = extras.getString("VIDEO_URL");
        if (!TextUtils.isEmpty(videoPath)) {
            object.videoPath = Uri.fromFile(new File(videoPath));
        }
        if (extras.containsKey("LOCAL_IMG")) {
            String localImg = extras.getString("LOCAL_IMG");
            if (!TextUtils.isEmpty(localImg)) {
                object.coverPath = Uri.fromFile(new File(localImg));
            }
        }

        return object;
    }

    private WebpageObject buildWebpage(
            @NonNull Context ctx,
            @NonNull Bundle extras
    ) {
        WebpageObject object = new WebpageObject();
        // A fresh GUID per share identifies the webpage object; PAGE_URL becomes its action URL.
        object.identify = Utility.generateGUID();
        object.actionUrl = extras.getString("PAGE_URL");

        if (!fillCommon(ctx, object, extras)) {
            return null;
        }

        return object;
    }

    private boolean fillCommon(
            @NonNull Context ctx,
            @NonNull BaseMediaObject object,
            @NonNull Bundle extras
    ) {
        if (extras.containsKey("TITLE")) {
            object.title = extras.getString("TITLE");
        }
        if (extras.containsKey("SUMMARY")) {
            object.description = extras.getString("SUMMARY");
        }

        // Thumbnail source prefers LOCAL_IMG over RES_IMG; with neither present thumbData stays
        // unset. Returns true on every path.
        if (extras.containsKey("LOCAL_IMG") || extras.containsKey("RES_IMG")) {
            Bitmap img = extras.containsKey("LOCAL_IMG")
                    ? BitmapFactory.decodeFile(extras.getString("LOCAL_IMG"))
                    : BitmapFactory.decodeResource(ctx.getResources(), extras.getInt("RES_IMG"));
            object.thumbData = ThumbUtils.bitmapToBytes(img, false);
        }

        return true;
    }

    /**
     * Bridges WbShareCallback to ShareCallback and tolerates a null caller callback; failure
     * becomes error 10008 with the share_failed string, the same code WeChatShare uses for a
     * failed result.
     */
    static class WeiboCallbackAdapter implements WbShareCallback {

        private Context context;
        private ShareCallback callback;

        WeiboCallbackAdapter(@NonNull Context context, @Nullable ShareCallback callback) {
            this.context = context;
            this.callback = callback;
        }

        @Override
        public void onWbShareSuccess() {
            if (callback != null) callback.onSuccess();
        }

        @Override
        public void onWbShareCancel() {
            if (callback != null) callback.onCancel();
        }

        @Override
        public void onWbShareFail() {
            if (callback != null) callback.onError(10008, context.getString(R.string.share_failed));
        }

    }

}
