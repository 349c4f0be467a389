/*
 * Provides a WebView preset for the app's H5 pages, with JavaScript and DOM storage on, no caching
 * and remote debugging off. Pages call back into the app through the CommonWebJs object. Every
 * link navigation is checked first against the listener, then against
 * ActivityUtil.checkUriForActivity, and is otherwise loaded in place. loadByUserinfo resolves
 * relative paths against the H5 base URL and adds the logged-in user's id and token only for that
 * host. clearMemory tears the view down permanently.
 */
package com.solnenia.edumanager.ui.view.common;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.solnenia.commonutil.IntentUtil;
import com.solnenia.edumanager.URLConstant;
import com.solnenia.edumanager.manager.UserInfoManager;
import com.solnenia.edumanager.net.response.UserInfo;
import com.solnenia.edumanager.ui.dialog.ManagerSmallCustomDialog;
import com.solnenia.edumanager.util.ActivityUtil;

public class BaseWebView  extends WebView {
    private BaseWebViewListener baseWebViewListener;

    public BaseWebView(Context context) {
        this(context, null);
    }

    public BaseWebView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            setWebContentsDebuggingEnabled(false);
        }
        getSettings().setLoadsImagesAutomatically(true);//支持自动加载图片
        getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        getSettings().setAppCacheEnabled(false);
        getSettings().setDomStorageEnabled(true); // 开启 DOM storage API 功能
        getSettings().setJavaScriptEnabled(true);  //支持js
        getSettings().setAllowFileAccess(true);  //设置可以访问文件
        getSettings().setUseWideViewPort(true);
        getSettings().setJavaScriptCanOpenWindowsAutomatically(true);//支持通过js打开新窗口
        getSettings().setLoadWithOverviewMode(true);

        // Exposes MyWebViewJs to page scripts under the name CommonWebJs; only its
        // @JavascriptInterface methods are callable from the page.
        addJavascriptInterface(new MyWebViewJs(),"CommonWebJs");
        setWebChromeClient(new MyWebChromeClient());
        setWebViewClient(new MyWebViewClient());
    }

    public void loadByUserinfo(String url) {
        UserInfo info = UserInfoManager.getInstance().getUserInfo();
        String preUrl = "";
        // Any url whose lowercase form does not begin with http is treated as a path on the H5
        // site, e.g. page/list becomes H5_BASE_URL followed by page/list; url must be non-null.
        if(!url.toLowerCase().startsWith("http") && !url.toLowerCase().startsWith("https")){
            preUrl = URLConstant.H5_BASE_URL;
        }
        Uri targetUri = Uri.parse(preUrl + url);
        Uri.Builder urlBuilder = targetUri.buildUpon();

        // Credentials are added only when a user is logged in and the final host matches the H5
        // base host, ignoring case, so absolute urls to other hosts load without them.
        if(info != null && isH5Host(targetUri)){
            urlBuilder.appendQueryParameter("userid",info.id);
            urlBuilder.appendQueryParameter("loginToken", info.token);
        }
        loadUrl(urlBuilder.build().toString());
    }

    private boolean isH5Host(Uri uri) {
        // If the base URL has no host, no url counts as the H5 host.
        String baseHost = Uri.parse(URLConstant.H5_BASE_URL).getHost();
        return baseHost != null && baseHost.equalsIgnoreCase(uri.getHost());
    }

    public void clearMemory() {
        // After this call the view is destroyed and must not be reused; the parent is assumed to
        // be a ViewGroup.
        ViewParent viewParent = getParent();
        if (null != viewParent) {
            ((ViewGroup) viewParent).removeView(this);
        }
        stopLoading();
        // 退出时调用此方法，移除绑定的服务，否则某些特定系统会报错
        getSettings().setJavaScriptEnabled(false);
        clearHistory();
        clearView();
        removeAllViews();
        destroy();
    }

    public void setBaseWebViewListener(BaseWebViewListener baseWebViewListener) {
        this.baseWebViewListener = baseWebViewListener;
    }

    /**
     * WebView invokes these methods on its own background thread rather than the main thread, so
     * listener callbacks from here run off the UI thread.
     */
    private class  MyWebViewJs {
        @JavascriptInterface
        public void closeWindows() {
            if (baseWebViewListener != null) {
                baseWebViewListener.onCloseWindosw();
            }
        }

        @JavascriptInterface
        public void title(String title) {
            if(baseWebViewListener != null) {
                baseWebViewListener.setTitle(title);
            }
        }

        @JavascriptInterface
        public void openUrl(String url){
            // Hands the url to IntentUtil instead of loading it in this view.
            IntentUtil.openUrl(getContext(), url);
        }
    }

    public class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Once the listener reports the page as finishing, every further navigation is
            // swallowed.
            if (baseWebViewListener != null && baseWebViewListener.isFinish()) {
                return true;
            }

            if (ActivityUtil.checkUriForActivity(getContext(), Uri.parse(url))) {//打开新页面
                return true;
            }


            // Every branch returns true, so the WebView never navigates on its own; urls nothing
            // else claims are loaded into this same view.
            view.loadUrl(url);
            return true;
        }


        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            // This callback fires for failed subresources as well as the main page, so onError can
            // be reported more than once per load.
            if (baseWebViewListener != null) {
                baseWebViewListener.onError();
            }
        }
    }

    public class MyWebChromeClient extends WebChromeClient {
        @Override
        public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
            // Replaces the native alert with the app dialog; it is non-cancelable, so the button's
            // confirm() is the only way to release the waiting script.
            final ManagerSmallCustomDialog customDialog = new ManagerSmallCustomDialog(getContext());
            customDialog.message(message)
                    .sureText("确定")
                    .sureListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            result.confirm();
                            customDialog.dismiss();
                        }
                    }).build();

            customDialog.setCancelable(false);
            customDialog.show();
            // Returning true tells the WebView the alert is handled here and its own dialog must
            // not appear.
            return true;
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
        }
    }

    /**
     * setTitle and onCloseWindosw arrive from script calls, onError comes from load failures, and
     * isFinish is polled on each link navigation.
     */
    public interface BaseWebViewListener {
        void setTitle(String title);

        void onError();

        void onCloseWindosw();

        /***
         * 是否关闭页面
         * @return
         */
        boolean isFinish();
    }
}
