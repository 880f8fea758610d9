/*
 * Fragment version of the mall home page, without sharing. The browser and pull-to-refresh are
 * built in onViewCreated and torn down in onDestroyView, while MallBusiness is created in
 * onCreate. The page loads the mall_link string or a fixed fallback URL, and any link the page
 * navigates to opens in MallCommonActivity instead of in place. Login and file chooser events take
 * the same path as in AbsMallActivity, while state events only stop and enable pull-to-refresh.
 */
package com.tuya.smart.mall.ui;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.mall.R;
import com.tuya.smart.mall.bean.YouzanBean;
import com.tuyasmart.stencil.base.fragment.BaseFragment;
import com.youzan.androidsdk.YouzanSDK;
import com.youzan.androidsdk.YouzanToken;
import com.youzan.androidsdk.event.AbsAuthEvent;
import com.youzan.androidsdk.event.AbsChooserEvent;
import com.youzan.androidsdk.event.AbsStateEvent;
import com.youzan.androidsdkx5.YouzanBrowser;

import unnamed.MallBusiness;
import unnamed.ToastUtils;

/**
 * 内嵌Mall的Fragment，商城首页
 * 不支持分享
 */
public class MallHomeFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Browser for the home page. It is cleared in onDestroyView, so later SDK callbacks return
     * early.
     */
    private YouzanBrowser mMall;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private MallBusiness mMallBusiness;

    /**
     * Creates the fragment with no arguments, because the URL comes from resources.
     */
    public static MallHomeFragment newInstance() {
        return new MallHomeFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mMallBusiness = new MallBusiness();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.mall_activity_mall, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The toolbar and swipe container are set up before the browser, whose state handler uses
        // mSwipeRefreshLayout.
        initToolbar(view);
        setTitle(getString(R.string.mall_home_page_title));
        initSwipeContainer(view);
        initMallView(view);
        String url = getString(R.string.mall_link);
        // An empty mall_link resource falls back to the fixed URL, as in MallHomeActivity.
        url = TextUtils.isEmpty(url) ? "https://h5.youzan.com/wscshop/feature/YOUR_FEATURE_ID" : url;
        mMall.loadUrl(url);
    }

    @Override
    public void onResume() {
        super.onResume();
        mMall.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mMall.onPause();
    }

    @Override
    public void onDestroyView() {
        // The browser is released together with the view, not with the fragment.
        if (mMall != null) {
            mMall.destroy();
            mMall = null;
        }
        mMallBusiness.onDestroy();
        super.onDestroyView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results here come from the file chooser started by the chooser event, so they are passed
        // to the browser.
        mMall.receiveFile(requestCode, data);
    }

    @Override
    public void onRefresh() {
        mMall.reload();
    }

    private void initSwipeContainer(View view) {
        mSwipeRefreshLayout = view.findViewById(R.id.swipe_container);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        // A theme colour of 0 means the attribute is absent, so color_primary is used.
        TypedArray array = getContext().obtainStyledAttributes(new int[] {R.attr.navbar_font_color});
        int color = array.getColor(0, 0);
        array.recycle();
        if (0 == color) {
            mSwipeRefreshLayout.setColorSchemeResources(R.color.color_primary);
        } else {
            mSwipeRefreshLayout.setColorSchemeColors(color);
        }
        // Stays disabled until the first page state event arrives.
        mSwipeRefreshLayout.setEnabled(false);
    }

    private void initMallView(View view) {
        if (mMall != null) {
            mMall.destroy();
        }
        mMall = view.findViewById(R.id.mall_webview);
        // Returning true stops this browser from following the link. The URL is handed to
        // MallCommonActivity as EXTRA_URL, so the home page stays loaded here.
        mMall.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                Intent intent = new Intent(getContext(), MallCommonActivity.class);
                intent.putExtra(MallCommonActivity.EXTRA_URL, url);
                startActivity(intent);
                return true;
            }
        });
        // Custom view requests are reported as hidden immediately, so they are not shown.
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
    }

    private void subscribeAuth() {
        // Each auth request fetches a fresh token, whatever the login flag says.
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
                // Started from the fragment, so the result arrives in this fragment's
                // onActivityResult.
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
                // Unlike in the activity, refresh is enabled on every page, and the title stays
                // the fixed home page title.
                mSwipeRefreshLayout.setRefreshing(false);
                mSwipeRefreshLayout.setEnabled(true);
            }
        });
    }

    private void loginYouzanMall() {
        // On failure shows the response's error message; on success copies the three fields into a
        // YouzanToken.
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
                ToastUtils.show(getContext(), businessResponse.getErrorMsg());
            }

            public void syncLoginToken(BusinessResponse businessResponse, YouzanBean youzanTokenBean, String errorMessage) {
                // Skips syncing when no token came back or the view was destroyed during the
                // request.
                if (youzanTokenBean != null && mMall != null) {
                    final YouzanToken token = new YouzanToken();
                    token.setAccessToken(youzanTokenBean.accessToken);
                    token.setCookieKey(youzanTokenBean.cookieKey);
                    token.setCookieValue(youzanTokenBean.cookieValue);
                    // Syncs the token into the SDK under the application context and into this
                    // browser.
                    YouzanSDK.sync(getContext().getApplicationContext(), token);
                    mMall.sync(token);
                }
            }
        });
    }

    @Override
    protected String getPageName() {
        return "MallHomeFragment";
    }
}
