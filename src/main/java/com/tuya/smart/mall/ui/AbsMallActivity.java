/*
 * Base screen that shows the mall web page in a YouzanBrowser and connects its SDK events to the
 * app. onCreate sets up share channels, the toolbar menu, pull-to-refresh and the browser, in that
 * order, then loads the subclass URL or else the EXTRA_URL extra. Login requests fetch a token
 * through MallBusiness and sync it into the SDK and the browser. Page state events update the
 * title, refresh and share visibility, and share events go through ShareManager. Lifecycle and
 * result callbacks are forwarded to the browser, and callbacks check for a null browser because
 * onDestroy clears it.
 */
package com.tuya.smart.mall.ui;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;

import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tuya.share.ShareInfoWrapper;
import com.tuya.share.core.ShareCallback;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.mall.R;
import com.tuya.smart.mall.bean.YouzanBean;
import com.tuyasmart.stencil.base.activity.BaseActivity;
import com.youzan.androidsdk.YouzanSDK;
import com.youzan.androidsdk.YouzanToken;
import com.youzan.androidsdk.event.AbsAuthEvent;
import com.youzan.androidsdk.event.AbsChooserEvent;
import com.youzan.androidsdk.event.AbsShareEvent;
import com.youzan.androidsdk.event.AbsStateEvent;
import com.youzan.androidsdk.model.goods.GoodsShareModel;
import com.youzan.androidsdkx5.YouzanBrowser;

import java.util.HashMap;
import java.util.Map;

import unnamed.MallBusiness;
import unnamed.ShareChannel;
import unnamed.ShareManager;
import unnamed.ShareResultHandler;
import unnamed.TintUtils;
import unnamed.ToastUtils;

/**
 * 内嵌Mall的Activity，包含返回和分享按钮
 */
public abstract class AbsMallActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * Intent extra holding the page URL, read only when the subclass getUrl returns null or empty.
     */
    public final static String EXTRA_URL = "EXTRA_URL";
    /**
     * Browser for the mall page. It is set in initMallView and set to null in onDestroy, so SDK
     * callbacks that arrive later can tell the screen is gone.
     */
    private YouzanBrowser mMall;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Share menu item. It stays null when no share key is configured, so the state handler checks
     * it before use.
     */
    private MenuItem mMenuItem;
    private MallBusiness mMallBusiness;
    /**
     * Share keys read from string resources in initShare. An empty key disables that channel, and
     * if all three are empty the share menu is not added.
     */
    private String wxAppId;
    private String wbAppId;
    private String qqAppId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        setContentView(R.layout.mall_activity_mall);
        mMallBusiness = new MallBusiness();

        // initShare must run before initMenu, because initMenu decides on the share menu from the
        // keys initShare reads. initMenu also creates mMenuItem, which the state handler needs.
        initShare();
        initToolbar();
        initMenu();
        initSwipeContainer();
        initMallView();
        // The subclass URL takes priority and the extra is the fallback. For example,
        // MallCommonActivity returns null, so the extra is loaded; with neither set, an empty
        // string is loaded.
        String url = getUrl();
        if (TextUtils.isEmpty(url)) {
            url = getIntent().getStringExtra(EXTRA_URL);
        }
        url = TextUtils.isEmpty(url) ? "" : url;
        mMall.loadUrl(url);
    }

    protected abstract String getUrl();

    @Override
    protected void onResume() {
        super.onResume();
        mMall.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMall.onPause();
    }

    @Override
    protected void onDestroy() {
        // Destroys and clears the browser first, so SDK callbacks that still arrive see null and
        // return early.
        if (mMall != null) {
            mMall.destroy();
            mMall = null;
        }
        mMallBusiness.onDestroy();
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        ShareResultHandler.INSTANCE.onNewIntent(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both receivers see every result: the browser for file chooser requests it started, and
        // the share handler for share SDK replies.
        mMall.receiveFile(requestCode, data);
        ShareResultHandler.INSTANCE.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // pageGoBack returns false when the web history has no earlier page; only then does the
        // activity close.
        if (!mMall.pageGoBack()) {
            super.onBackPressed();
        }
    }

    @Override
    public void onRefresh() {
        mMall.reload();
    }

    private void initShare() {
        wxAppId = getString(R.string.wxAppKey);
        wbAppId = getString(R.string.wbAppKey);
        qqAppId = getString(R.string.qqAppKey);
        // Only channels with a non-empty key are added; ShareManager is initialised even if the
        // map ends up empty.
        Map<ShareChannel, String> appIds = new HashMap<>();
        if (!TextUtils.isEmpty(wxAppId)) {
            appIds.put(ShareChannel.WECHAT_SESSION, wxAppId);
        }
        if (!TextUtils.isEmpty(qqAppId)) {
            appIds.put(ShareChannel.QQ, qqAppId);
        }
        if (!TextUtils.isEmpty(wbAppId)) {
            appIds.put(ShareChannel.WEIBO, wbAppId);
        }
        ShareManager.INSTANCE.init(getApplicationContext(), appIds);
    }

    private void initMenu() {
        setTitle(getDefaultTitle());
        // The share button is added when at least one channel key is set, and tapping it asks the
        // browser to share the current page.
        if (!TextUtils.isEmpty(wxAppId) || !TextUtils.isEmpty(qqAppId) || !TextUtils.isEmpty(wbAppId)) {
            setMenu(R.menu.mall_menu_share, new Toolbar.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    mMall.sharePage();
                    return true;
                }
            });
            mMenuItem = getToolBar().getMenu().findItem(R.id.menu_share);
            // When mTitleBarColor is white, the white close icon and a white-tinted share icon are
            // used.
            if (Color.WHITE == mTitleBarColor) {
                int color = ContextCompat.getColor(this, R.color.white);
                mMenuItem.setIcon(TintUtils.tint(mMenuItem.getIcon(), color));
            }
        }
        // The close icon is chosen to match the title bar. Tapping it finishes the screen
        // directly, unlike the back key, which walks back through the web history first.
        setDisplayHomeAsUpEnabled(Color.WHITE == mTitleBarColor ? R.drawable.tuyasmart_close_white : R.drawable.tuyasmart_close, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initSwipeContainer() {
        mSwipeRefreshLayout = findViewById(R.id.swipe_container);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        // Reads the theme's navbar font colour. The default of 0, returned when the attribute is
        // missing, selects color_primary instead.
        TypedArray array = obtainStyledAttributes(new int[] {R.attr.navbar_font_color});
        int color = array.getColor(0, 0);
        array.recycle();
        if (0 == color) {
            mSwipeRefreshLayout.setColorSchemeResources(R.color.color_primary);
        } else {
            mSwipeRefreshLayout.setColorSchemeColors(color);
        }
        // Pull-to-refresh starts disabled and is first enabled by a page state event.
        mSwipeRefreshLayout.setEnabled(false);
    }

    private void initMallView() {
        // Releases any earlier browser before binding the one in the layout.
        if (mMall != null) {
            mMall.destroy();
        }
        mMall = findViewById(R.id.mall_webview);
        // Both custom view overloads report the view as hidden at once, so custom views requested
        // by the page are not shown.
        mMall.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback callback) {
                callback.onCustomViewHidden();
            }

            @Override
            public void onShowCustomView(View view, int requestedOrientation, IX5WebChromeClient.CustomViewCallback callback) {
                callback.onCustomViewHidden();
            }
        });
        //登录事件订阅
        subscribeAuth();
        //文件选择事件
        subscribeChoose();
        //页面状态事件订阅
        subscribeState();
        //分享事件订阅
        subscribeShare();
    }

    private void subscribeAuth() {
        // Any auth request from the page triggers a token fetch; the login flag is not checked.
        mMall.subscribe(new AbsAuthEvent() {
            @Override
            public void call(Context context, boolean login) {
                loginYouzanMall();
            }
        });
    }

    private void subscribeChoose() {
        mMall.subscribe(new AbsChooserEvent() {
            @Override
            public void call(Context context, Intent intent, int requestCode) throws ActivityNotFoundException {
                // The chooser result comes back through onActivityResult, which passes it to
                // receiveFile with the same request code.
                startActivityForResult(intent, requestCode);
            }
        });
    }

    private void subscribeState() {
        mMall.subscribe(new AbsStateEvent() {
            @Override
            public void call(Context context) {
                if (mMall == null) {
                    return;
                }
                // Runs on page state changes: the title follows the page, any refresh spinner
                // stops, and refresh is allowed everywhere except on the cashier host.
                setTitle(mMall.getTitle());
                mSwipeRefreshLayout.setRefreshing(false);
                mSwipeRefreshLayout.setEnabled(TextUtils.isEmpty(mMall.getUrl())
                        || !mMall.getUrl().contains("cashier.youzan.com"));
                if (mMenuItem != null) {
                    // Share is hidden for an empty URL, the cashier host, the cart and the /v2/im
                    // path. For example, a URL ending in /cart hides share but keeps refresh
                    // enabled.
                    mMenuItem.setVisible(
                            !(TextUtils.isEmpty(mMall.getUrl())
                            || mMall.getUrl().contains("cashier.youzan.com")
                            || mMall.getUrl().contains("/cart")
                            || mMall.getUrl().contains("/v2/im")));
                }
            }
        });
    }

    private void subscribeShare() {
        mMall.subscribe(new AbsShareEvent() {
            @Override
            public void call(Context context, GoodsShareModel data) {
                if (mMall == null) {
                    return;
                }
                doShare(data);
            }
        });
    }

    private void loginYouzanMall() {
        // MallBusiness fetches the token asynchronously. On failure the response's error message
        // is shown; on success the token is synced.
        mMallBusiness.requestYouzanToken(new Business.ResultListener<YouzanBean>() {
            @Override
            public void onFailure(BusinessResponse businessResponse, YouzanBean youzanTokenBean, String errorMessage) {
                showLoginError(businessResponse, youzanTokenBean, errorMessage);
            }

            @Override
            public void onSuccess(BusinessResponse businessResponse, YouzanBean youzanTokenBean, String errorMessage) {
                syncLoginToken(businessResponse, youzanTokenBean, errorMessage);
            }

            public void showLoginError(BusinessResponse businessResponse, YouzanBean youzanTokenBean, String errorMessage) {
                ToastUtils.show(AbsMallActivity.this, businessResponse.getErrorMsg());
            }

            public void syncLoginToken(BusinessResponse businessResponse, YouzanBean youzanTokenBean, String errorMessage) {
                // Skips syncing when no token came back or the screen was destroyed while the
                // request ran.
                if (youzanTokenBean != null && mMall != null) {
                    final YouzanToken token = new YouzanToken();
                    token.setAccessToken(youzanTokenBean.accessToken);
                    token.setCookieKey(youzanTokenBean.cookieKey);
                    token.setCookieValue(youzanTokenBean.cookieValue);
                    // The token goes both to the SDK, using the application context, and to this
                    // browser instance.
                    YouzanSDK.sync(getApplicationContext(), token);
                    mMall.sync(token);
                }
            }
        });
    }

    private void doShare(GoodsShareModel data) {
        final ShareInfoWrapper info = new ShareInfoWrapper();
        info.appName = getString(R.string.app_name);
        info.title = data.getTitle();
        info.text = data.getDesc();
        info.imgUrl = data.getImgUrl();
        // Text and summary both carry the description. The target is the browser's current URL,
        // not a link from the share model.
        info.summary = data.getDesc();
        info.targetUrl = mMall.getUrl();
        ShareManager.INSTANCE.share(this, info, shareCallback);
    }

    /**
     * Reports the share outcome as a toast, using the application context.
     */
    private final ShareCallback shareCallback = new ShareCallback() {
        @Override
        public void onSuccess() {
            ToastUtils.show(getApplicationContext(), R.string.share_success);
        }

        @Override
        public void onError(int code, String message) {
            ToastUtils.show(getApplicationContext(), message);
        }

        @Override
        public void onCancel() {
            ToastUtils.show(getApplicationContext(), R.string.share_cancel);
        }
    };

    /**
     * Title shown until the page supplies its own through the state event.
     */
    protected abstract String getDefaultTitle();
}
