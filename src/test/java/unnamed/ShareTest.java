/*
 * Tests sharing to WeChat, Weibo and QQ under Robolectric. The target apps are faked as packages
 * in the shadow PackageManager, and each share is checked through the Intent it starts. Each
 * result is then fed back, either by starting WXEntryActivity with a WeChat-style answer or
 * through ShareResultHandler. The callback records "success", "cancel" or the error code, so one
 * list shows every outcome in order. The Weibo test serves a remote image from a local HttpServer
 * and runs the main looper until the download has finished.
 */
package unnamed;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Looper;
import com.sun.net.httpserver.HttpServer;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tuya.share.ShareInfoWrapper;
import com.tuya.share.core.ShareCallback;
import com.tuya.smart.appshell.wxapi.WXEntryActivity;
import java.io.File;
import java.io.FileOutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class ShareTest {
    /**
     * The activity is built through setup, so it is created and can start activities. The shadow
     * application records each Intent it starts.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final List<String> results = new ArrayList<>();
    /**
     * Error codes are stored as strings, so a single list of strings can be compared with expected
     * values such as "10001".
     */
    private final ShareCallback callback = new ShareCallback() {
        @Override public void onSuccess() { results.add("success"); }
        @Override public void onError(int code, String message) { results.add(String.valueOf(code)); }
        @Override public void onCancel() { results.add("cancel"); }
    };

    /**
     * An ApplicationInfo is set because the PackageManager entry needs one. Being present is
     * enough for the getPackageInfo checks in the Weibo and QQ stubs.
     */
    private PackageInfo install(String pkg) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        shadowOf(activity.getPackageManager()).installPackage(info);
        return info;
    }

    /** WeChat as the SDK checks it: its signature and its API level in the meta-data. */
    private void installWeChat(int apiLevel) throws Exception {
        PackageInfo info = install("com.tencent.mm");
        // The signature constant is read from the SDK class by reflection because it is not
        // public. Installing the same package again replaces the first entry with the signed one.
        java.lang.reflect.Field f = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE");
        f.setAccessible(true);
        info.signatures = new Signature[] {new Signature((String) f.get(null))};
        info.applicationInfo.metaData = new Bundle();
        info.applicationInfo.metaData.putInt("com.tencent.mm.BuildInfo.OPEN_SDK_VERSION", apiLevel);
        shadowOf(activity.getPackageManager()).installPackage(info);
    }

    /**
     * The 20x20 PNG serves both as a local image path and, in the Weibo test, as the HTTP body.
     */
    private String image() throws Exception {
        File file = new File(activity.getCacheDir(), "img.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    /**
     * Share type 4 is used with a title, page URL and image path, and the channel alone picks the
     * target. A null img leaves LOCAL_IMG null.
     */
    private ShareParams webpage(ShareChannel channel, String img) {
        return new ShareParams.Builder(channel).putInt("SHARE_TYPE", 4).putString("TITLE", "Hat")
                .putString("PAGE_URL", "https://shop/hat").putString("LOCAL_IMG", img).build();
    }

    /**
     * getNextStartedActivity removes the Intent it returns, so calling it once after each share
     * keeps the shares apart.
     */
    private Intent started() {
        return shadowOf(activity.getApplication()).getNextStartedActivity();
    }

    @Test
    public void weChatWebpageShareReachesWeChatAsTimelineOrSession() throws Exception {
        installWeChat(0x27000D00);
        WeChatShare.INSTANCE.register(activity, "wx1");
        WeChatShare.INSTANCE.share(activity, webpage(ShareChannel.WECHAT_TIMELINE, image()), callback);
        Intent req = started();
        assertEquals("Hat", req.getStringExtra("_wxobject_title"));
        assertEquals("https://shop/hat", req.getStringExtra("_wxwebpageobject_webpageUrl"));
        // A non-empty thumbnail shows that the local PNG was read and attached to the message.
        assertTrue(req.getByteArrayExtra("_wxobject_thumbdata").length > 0);
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, req.getIntExtra("_wxapi_sendmessagetowx_req_scene", -1));
        // The same content on the session channel differs only in the scene extra.
        WeChatShare.INSTANCE.share(activity, webpage(ShareChannel.WECHAT_SESSION, image()), callback);
        assertEquals(SendMessageToWX.Req.WXSceneSession, started().getIntExtra("_wxapi_sendmessagetowx_req_scene", -1));
    }

    @Test
    public void weChatErrorsAndResultsThroughWXEntryActivity() throws Exception {
        WeChatShare.INSTANCE.register(activity, "wx1");
        // Three errors are expected in order. WeChat is not installed yet, giving 10001. The
        // timeline share at the second, lower API level gives 10002. Share type 9 gives 10006.
        WeChatShare.INSTANCE.share(activity, webpage(ShareChannel.WECHAT_SESSION, null), callback);
        installWeChat(0x21020000);
        WeChatShare.INSTANCE.share(activity, webpage(ShareChannel.WECHAT_TIMELINE, null), callback);
        WeChatShare.INSTANCE.share(activity, new ShareParams.Builder(ShareChannel.WECHAT_SESSION).putInt("SHARE_TYPE", 9).build(), callback);
        // Each Intent imitates WeChat's answer with command type 2. The checksum extra is the byte
        // array that the SDK method returns for the same content, SDK version and package values,
        // so those extras and the checksum agree. Setting up WXEntryActivity passes the answer on.
        // Cancel, OK and sent-failed are expected to become "cancel", "success" and "10008".
        for (int code : new int[] {BaseResp.ErrCode.ERR_USER_CANCEL, BaseResp.ErrCode.ERR_OK, BaseResp.ErrCode.ERR_SENT_FAILED}) {
            Intent intent = new Intent(activity, WXEntryActivity.class).putExtra("_wxapi_baseresp_errcode", code)
                    .putExtra("wx_token_key", "com.tencent.mm.openapi.token").putExtra("_wxapi_command_type", 2)
                    .putExtra("_mmessage_content", "c").putExtra("_mmessage_sdkVersion", 1).putExtra("_mmessage_appPackage", "com.tencent.mm")
                    .putExtra("_mmessage_checksum", (byte[]) Class.forName("com.tencent.mm.opensdk.channel.a.a")
                            .getMethod("a", String.class, int.class, String.class).invoke(null, "c", 1, "com.tencent.mm"));
            Robolectric.buildActivity(WXEntryActivity.class, intent).setup();
        }
        assertEquals(Arrays.asList("10001", "10002", "10006", "cancel", "success", "10008"), results);
    }

    @Test
    public void weiboChecksTheImageDownloadsARemoteOneAndItsResultComesBack() throws Exception {
        // Port 0 takes any free port, and the real one is read back from getAddress to build the
        // URLs.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        byte[] png = java.nio.file.Files.readAllBytes(new File(image()).toPath());
        server.createContext("/img.png", exchange -> { // any other path answers 404
            exchange.sendResponseHeaders(200, png.length);
            exchange.getResponseBody().write(png);
            exchange.close();
        });
        server.start();
        try {
            WeiboShare.INSTANCE.register(activity, "wb1");
            // Weibo is not installed yet, giving error 10003.
            WeiboShare.INSTANCE.share(activity, webpage(ShareChannel.WEIBO, image()), callback);
            install("com.sina.weibo");
            ShareParams empty = webpage(ShareChannel.WEIBO, null);
            // The empty local path and the path to a file that doesn't exist are both expected to
            // give 10004.
            empty.getExtras().putString("LOCAL_IMG", "");
            WeiboShare.INSTANCE.share(activity, empty, callback);
            WeiboShare.INSTANCE.share(activity, webpage(ShareChannel.WEIBO, "/no/such.png"), callback);
            String base = "http://127.0.0.1:" + server.getAddress().getPort();
            ShareParams params = webpage(ShareChannel.WEIBO, base + "/img.png");
            // The remote image is downloaded off the main thread and the result is posted back, so
            // the looper is run until an Intent starts. Afterwards LOCAL_IMG in these same params
            // must hold a local file path, and the thumbnail must be filled.
            WeiboShare.INSTANCE.share(activity, params, callback);
            idleUntil(() -> shadowOf(activity.getApplication()).peekNextStartedActivity() != null);
            assertTrue(ImagePathUtils.isLocalFile(params.getExtras().getString("LOCAL_IMG")));
            assertNotNull(started().getBundleExtra("_weibo_message_media").getByteArray("thumbData"));
            // /missing.png gets a 404 and is expected to give 10005. That is the fourth result,
            // which the wait is for.
            WeiboShare.INSTANCE.share(activity, webpage(ShareChannel.WEIBO, base + "/missing.png"), callback);
            idleUntil(() -> results.size() == 4);
            // Weibo's answer code 0 goes through ShareResultHandler and ends as "success".
            ShareResultHandler.INSTANCE.onNewIntent(new Intent().putExtra("_weibo_resp_errcode", 0));
            assertEquals(Arrays.asList("10003", "10004", "10004", "10005", "success"), results);
        } finally {
            server.stop(0);
        }
    }

    /** Runs what the download posts to the main thread, for at most five seconds. */
    private void idleUntil(java.util.function.BooleanSupplier done) {
        // The loop runs queued main-thread tasks until the condition holds or five seconds pass. A
        // timeout doesn't fail here, so the assertions that follow report it.
        for (long end = System.currentTimeMillis() + 5000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void qqShareReachesQqAndItsResultComesBack() {
        install("com.tencent.mobileqq");
        QqShare.INSTANCE.register(activity, "qq1");
        // The second argument becomes the title extra and the last one the targetUrl, because the
        // QQ stub copies the params Bundle into the Intent.
        QqShare.INSTANCE.share(activity, QqShareFactory.createParams("Mall", "Hat", "https://img/hat.png", "Warm", "https://shop/hat"), callback);
        Intent intent = started();
        assertEquals("Hat", intent.getStringExtra("title"));
        assertEquals("https://shop/hat", intent.getStringExtra("targetUrl"));
        // 10103 is the QQ share request code. RESULT_OK with key_error_code 0 completes as
        // "success". RESULT_CANCELED with null data is a cancel, and data is never read.
        ShareResultHandler.INSTANCE.onActivityResult(10103, Activity.RESULT_OK, new Intent().putExtra("key_error_code", 0));
        ShareResultHandler.INSTANCE.onActivityResult(10103, Activity.RESULT_CANCELED, null);
        assertEquals(Arrays.asList("success", "cancel"), results);
    }

    /** Also the Weibo share: the webpage reaches the Weibo app's Intent. */
    @Test
    public void shareManagerOffersChannelsWithAnIdAndThePickedOneGetsItsParams() throws Exception {
        install("com.sina.weibo");
        Map<ShareChannel, String> ids = new HashMap<>();
        ids.put(ShareChannel.WECHAT_SESSION, "wx1");
        ids.put(ShareChannel.WEIBO, "wb1");
        // Ids are given only for WeChat session and Weibo, yet the dialog must also list WeChat
        // Moments. WeChat is not installed, but it is still offered.
        ShareManager.INSTANCE.init(activity, ids);
        ShareInfoWrapper info = new ShareInfoWrapper();
        info.title = "Hat";
        info.targetUrl = "https://shop/hat";
        info.imgUrl = image();
        ShareManager.INSTANCE.share(activity, info, callback);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(Arrays.asList("WeChat", "WeChat Moments", "Weibo"), Arrays.asList(shadowOf(dialog).getItems()));
        // Item 2 is Weibo. The title and target URL of the ShareInfoWrapper must reach the media
        // bundle as title and actionUrl.
        shadowOf(dialog).clickOnItem(2);
        Bundle media = started().getBundleExtra("_weibo_message_media");
        assertEquals("Hat", media.getString("title"));
        assertEquals("https://shop/hat", media.getString("actionUrl"));
    }
}
