/*
 * Robolectric tests of the mall web pages. They cover several behaviours: the home, user center
 * and common pages load their urls and take their titles from the loaded page, and page state
 * toggles pull-to-refresh and the share menu. Back moves through the browser history, and links
 * from the home tab open MallCommonActivity. Login fetches a token from a local HTTP service, and
 * sharing goes through the channel picker to a Weibo intent and back through onNewIntent. The
 * helpers drive the system WebView behind the X5 browser by calling its WebViewClient directly.
 */
package com.tuya.smart.mall;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.webkit.WebView;

import unnamed.ShareChannel;
import com.sun.net.httpserver.HttpServer;
import com.tencent.smtt.sdk.CookieManager;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.TokenService;
import com.tuya.smart.appshell.MultiPageActivity;
import com.tuya.smart.mall.ui.AbsMallActivity;
import com.tuya.smart.mall.ui.MallCommonActivity;
import com.tuya.smart.mall.ui.MallHomeActivity;
import com.tuya.smart.mall.ui.MallUserCenterActivity;
import com.youzan.androidsdk.YouzanSDK;
import com.youzan.androidsdkx5.YouzanBrowser;

import java.util.Arrays;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class MallTest {
    /**
     * The url that MallHomeActivity loads and the launcher's mall tab shows.
     */
    static final String HOME = "https://h5.youzan.com/wscshop/feature/YOUR_FEATURE_ID";

    /**
     * setup runs create, start, resume and visible, so the page has already loaded its EXTRA_URL
     * when the test reads it.
     */
    static ActivityController<MallCommonActivity> common(String url) {
        Intent intent = new Intent().putExtra(AbsMallActivity.EXTRA_URL, url);
        return Robolectric.buildActivity(MallCommonActivity.class, intent).setup();
    }

    static YouzanBrowser browser(Activity activity) {
        return activity.findViewById(R.id.mall_webview);
    }

    /** The system WebView that the X5 browser falls back to off a device. */
    static WebView web(Activity activity) {
        return (WebView) browser(activity).getView();
    }

    /**
     * Simulates the end of a load by calling the registered client's onPageFinished with the
     * current url, since Robolectric loads no real content.
     */
    static void pageLoaded(WebView web) {
        shadowOf(web).getWebViewClient().onPageFinished(web, web.getUrl());
    }

    static CharSequence title(Activity activity) {
        return activity.<Toolbar>findViewById(R.id.toolbar).getTitle();
    }

    /**
     * Polls for up to 10 s, sleeping 20 ms each round, then runs pending main-looper tasks so
     * callbacks posted from background threads get delivered.
     */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void eachPageLoadsItsUrlAndShowsItsTitleUntilThePageGivesOne() {
        Activity home = Robolectric.buildActivity(MallHomeActivity.class, new Intent()).setup().get();
        // getLastLoadedUrl is the url last passed to loadUrl.
        assertEquals(HOME, shadowOf(web(home)).getLastLoadedUrl());
        Activity user = Robolectric.buildActivity(MallUserCenterActivity.class, new Intent()).setup().get();
        assertEquals("https://h5.youzan.com/v2/showcase/usercenter?kdt_id=YOUR_KDT_ID", shadowOf(web(user)).getLastLoadedUrl());
        assertEquals(user.getString(R.string.mall_user_center_title), title(user));

        Activity page = common("https://shop.example/goods/1").get();
        assertEquals("https://shop.example/goods/1", shadowOf(web(page)).getLastLoadedUrl());
        // Before any page finishes, the toolbar shows the title from resources.
        assertEquals(page.getString(R.string.mall_common_title), title(page));
        pageLoaded(web(page));
        // After onPageFinished the toolbar takes the WebView's title.
        assertEquals(web(page).getTitle(), title(page));
    }

    @Test
    public void stateEventsSetRefreshAndShareForThePageUntilDestroy() {
        // An empty url still builds the page; the test only feeds it page events.
        ActivityController<MallCommonActivity> controller = common("");
        Activity page = controller.get();
        SwipeRefreshLayout swipe = page.findViewById(R.id.swipe_container);
        MenuItem share = page.<Toolbar>findViewById(R.id.toolbar).getMenu().findItem(R.id.menu_share);
        WebView web = web(page);
        // Refresh stays off until the first page finishes.
        assertFalse(swipe.isEnabled());
        pageLoaded(web);
        assertTrue(swipe.isEnabled());
        assertFalse(share.isVisible());
        String[] urls = {"https://cashier.youzan.com/pay", "https://shop.example/cart", "https://shop.example/v2/im", "https://shop.example/goods"};
        for (String url : urls) {
            browser(page).loadUrl(url);
            pageLoaded(web);
            assertEquals(url, !url.contains("cashier"), swipe.isEnabled());
            assertEquals(url, url.endsWith("goods"), share.isVisible());
        }
        // A page event after destroy must not throw, and the toolbar title is then compared with
        // the WebView's.
        controller.destroy();
        pageLoaded(web);
        assertEquals(web.getTitle(), title(page));
    }

    @Test
    public void backGoesBackInTheBrowserWhileItCanElseFinishes() {
        Activity page = common("https://shop.example/goods/1").get();
        ShadowWebView web = shadowOf(web(page));
        // The shadow's canGoBack flag drives onBackPressed: true goes back once and keeps the
        // activity running.
        web.setCanGoBack(true);
        page.onBackPressed();
        assertEquals(1, web.getGoBackInvocations());
        assertFalse(page.isFinishing());
        web.setCanGoBack(false);
        page.onBackPressed();
        assertTrue(page.isFinishing());
    }

    @Test
    public void theMallHomeTabOpensAFollowedLinkInMallCommonActivity() {
        // Starting through the launcher intent shows the mall home fragment, whose browser is
        // found by the same id.
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        Activity launcher = Robolectric.buildActivity(MultiPageActivity.class, launch).setup().get();
        WebView web = web(launcher);
        assertEquals(HOME, shadowOf(web).getLastLoadedUrl());
        // true means the page handled the link itself, by starting MallCommonActivity with the url
        // as EXTRA_URL instead of loading it.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://shop.example/goods/2"));
        Intent opened = shadowOf(launcher).getNextStartedActivity();
        assertEquals(MallCommonActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("https://shop.example/goods/2", opened.getStringExtra(AbsMallActivity.EXTRA_URL));
    }

    @Test
    public void loginSyncsTheServiceTokenOrToastsTheServiceError() throws Exception {
        // A local service on an ephemeral port (0); the test points Business at it through
        // URL_PROPERTY.
        HttpServer service = TokenService.start("127.0.0.1", 0);
        String cloud = "http://127.0.0.1:" + service.getAddress().getPort();
        try {
            System.setProperty(Business.URL_PROPERTY, cloud);
            Activity page = common("https://shop.example/goods/1").get();
            SharedPreferences sdk = page.getSharedPreferences(YouzanSDK.PREFS, 0);
            // ask("login") starts the page's login flow, and success shows up as access_token
            // appearing in the SDK prefs.
            browser(page).ask("login");
            waitFor(() -> sdk.contains("access_token"));
            // The cookie set for the page url must be key=value, built from the stored prefs.
            assertEquals(sdk.getString("cookie_key", "") + "=" + sdk.getString("cookie_value", ""),
                    CookieManager.getInstance().getCookie("https://shop.example/goods/1"));

            // The /v0 prefix makes the service answer with an error, and its message must reach
            // the toast verbatim through MallBusiness's failure path.
            System.setProperty(Business.URL_PROPERTY, cloud + "/v0");
            browser(page).ask("login");
            waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
            assertEquals("No such API: /v0/tuya.m.mall.token.get", ShadowToast.getTextOfLatestToast());
        } finally {
            // Clearing the property and stopping the server in finally keeps other tests from
            // reaching this service.
            System.clearProperty(Business.URL_PROPERTY);
            service.stop(0);
        }
    }

    @Test
    public void theShareMenuSharesThePageThroughAChannelAndToastsItsResult() {
        // The package name that the test then expects as the share intent's target.
        PackageInfo weiboApp = new PackageInfo();
        weiboApp.packageName = "com.sina.weibo";
        ActivityController<MallCommonActivity> controller = common("https://shop.example/goods/1");
        Activity page = controller.get();
        shadowOf(page.getPackageManager()).installPackage(weiboApp);
        // Paired by index: result 0 expects the success toast, and result 1 expects the cancel
        // toast.
        int[] results = {0, 1};
        int[] toasts = {R.string.share_success, R.string.share_cancel};
        for (int i = 0; i < results.length; i++) {
            assertTrue(page.<Toolbar>findViewById(R.id.toolbar).getMenu().performIdentifierAction(R.id.menu_share, 0));
            AlertDialog picker = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
            // Picks Weibo by its display name, looked up by ordinal as ShareManager does, because
            // the dialog positions depend on which channels were registered.
            shadowOf(picker).clickOnItem(Arrays.asList(shadowOf(picker).getItems()).indexOf(page.getResources().getStringArray(R.array.share_channel_names)[ShareChannel.WEIBO.ordinal()]));
            Intent sent = shadowOf(page).getNextStartedActivity();
            assertEquals("com.sina.weibo", sent.getPackage());
            // The page url travels in the message bundle under actionUrl.
            assertEquals("https://shop.example/goods/1", sent.getBundleExtra("_weibo_message_media").getString("actionUrl"));
            // Delivers the Weibo answer as a new Intent, the path that
            // ShareResultHandler.onNewIntent forwards to WeiboShare.
            controller.newIntent(new Intent().putExtra("_weibo_resp_errcode", results[i]));
            assertEquals(page.getString(toasts[i]), ShadowToast.getTextOfLatestToast());
        }
    }
}
