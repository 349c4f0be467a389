/*
 * A full-screen BaseWebView with no toolbar. It builds the page address from the intent's data URI
 * on top of H5_BASE_URL and loads it in onCreate. Listener callbacks close the screen on load
 * errors or close requests. Titles sent by the page are ignored. The hardware back key walks the
 * web history first, and every resume after the first reloads the page.
 */
package com.solnenia.edumanager.ui.activity.common;

import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solnenia.commonutil.ToastUtil;
import com.solnenia.edumanager.R;
import com.solnenia.edumanager.URLConstant;
import com.solnenia.edumanager.ui.activity.BaseActivity;
import com.solnenia.edumanager.ui.view.common.BaseWebView;

import java.util.List;
import java.util.Set;

public class CommonWebVeiwActivity extends BaseActivity {

    @BindView(R.id.webview)
    protected BaseWebView webview;
    /**
     * True only until the first onResume, so the initial load done in onCreate is not followed at
     * once by a reload.
     */
    boolean isInit=true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_base_common_web);
        ButterKnife.bind(this);
        // Registered before init() so the first load already reports errors and close requests
        // here.
        webview.setBaseWebViewListener(new BaseWebView.BaseWebViewListener() {
            @Override
            public void onError() {
                ToastUtil.show(mContext, "加载出错");
                finish();
            }

            // No toolbar exists here, so page titles are dropped.
            @Override
            public void setTitle(String title) {
                
            }

            @Override
            public void onCloseWindosw() {
                finish();
            }

            @Override
            public boolean isFinish() {
                return isFinishing() ||
                        isDestroyed();
            }
        });
        init();
    }

    /**
     * 用intent中uri的路径和参数拼接h5url
     */
    protected void init(){
        // A missing data URI, path or query set ends in a toast and finish() rather than a blank
        // page.
        Uri uri = getIntent().getData();
        if (uri!=null) {
            String path=uri.getPath();
            Set<String> querys=uri.getQueryParameterNames();
            if (path!=null&&querys!=null) {
                // The intent's path segments are appended as already encoded, and its query keys
                // are re-added with their first values. For example, ".../a/b?k=v" becomes base +
                // "/a/b?k=v".
                Uri.Builder uriBuilder = Uri.parse(URLConstant.H5_BASE_URL).buildUpon();
                List<String> paths=uri.getPathSegments();
                for (int i=0;i<paths.size();i++){
                    uriBuilder.appendEncodedPath(paths.get(i));
                }
                for (String key:querys){
                    String value=uri.getQueryParameter(key);
                    uriBuilder.appendQueryParameter(key, value);
                }
                webview.loadByUserinfo(uriBuilder.build().toString());
            }else {
                ToastUtil.show(this, "发生错误");
                finish();
            }
        }else {
            ToastUtil.show(this, "发生错误");
            finish();
        }
    }

    /**
     * 拼接h5url
     * @param path
     */
    protected void loadPath(String path){
        // The caller passes an already encoded path; it is appended to H5_BASE_URL as-is.
        Uri.Builder uriBuilder = Uri.parse(URLConstant.H5_BASE_URL).buildUpon();
        uriBuilder.appendEncodedPath(path);
        webview.loadByUserinfo(uriBuilder.build().toString());
    }

    @Override
    protected void releaseView() {
        if (webview!=null){
            webview.clearMemory();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed only while there is web history to return to.
        if (keyCode == KeyEvent.KEYCODE_BACK && webview.canGoBack()) {
            webview.goBack();//返回上一页面
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Later resumes reload the page so it shows current content after returning.
        if (!isInit)
            webview.reload();
        else
            isInit=false;
    }
}
