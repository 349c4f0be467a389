/*
 * Shows a BaseWebView below the toolbar and loads a page whose address is rebuilt from the
 * launching intent's data URI on top of H5_BASE_URL. The web view reports back through a listener
 * set in onCreate. Titles are posted through a Handler to the toolbar, errors show a toast and
 * close the screen, and close requests finish it. Both the toolbar back button and the hardware
 * back key step back through the web history before leaving. Every resume after the first reloads
 * the page.
 */
package com.solnenia.edumanager.ui.activity.common;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solnenia.commonutil.ToastUtil;
import com.solnenia.edumanager.R;
import com.solnenia.edumanager.URLConstant;
import com.solnenia.edumanager.ui.activity.BaseToolBarActivity;
import com.solnenia.edumanager.ui.view.common.BaseWebView;

import java.util.List;
import java.util.Set;

public class CommonToolbarWebVeiwActivity extends BaseToolBarActivity {

    @BindView(R.id.webview)
    protected BaseWebView webview;
    /**
     * Stays true until the first onResume, so the resume that directly follows onCreate's initial
     * load does not load the page a second time.
     */
    boolean isInit=true;
    /**
     * Created while the activity is constructed, so the handler uses that thread's looper.
     * setToolBarTitle therefore runs on that thread, whatever thread calls the listener's
     * setTitle.
     */
    private Handler handler=new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Only UPDATE_TITLE messages are acted on; the payload is the title string sent by
            // setTitle.
            if (msg.what==UPDATE_TITLE){
                setToolBarTitle((String) msg.obj);
            }
            return false;
        }
    });
    /**
     * An instance field read when a message arrives, so it is already set even though the callback
     * above is declared first.
     */
    private final int UPDATE_TITLE=54321;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_base_common_web);
        ButterKnife.bind(this);
        // Must be registered before init() starts loading, so that errors and titles from the
        // first load reach this activity.
        webview.setBaseWebViewListener(new BaseWebView.BaseWebViewListener() {
            @Override
            public void onError() {
                ToastUtil.show(mContext, "加载出错");
                CommonToolbarWebVeiwActivity.this.finish();
            }

            @Override
            public void setTitle(String title) {
                Message msg=new Message();
                msg.what=UPDATE_TITLE;
                msg.obj=title;
                handler.sendMessage(msg);
            }

            @Override
            public void onCloseWindosw() {
                CommonToolbarWebVeiwActivity.this.finish();
            }

            // Lets the web view check whether the activity is closing or gone before it acts on
            // it.
            @Override
            public boolean isFinish() {
                return isFinishing() ||
                        isDestroyed();
            }
        });
        init();
    }

    @Override
    protected void onBackClick(View v) {
        if (webview.canGoBack())
            webview.goBack();
        else
            super.onBackClick(v);
    }

    /**
     * 用intent中uri的路径和参数拼接h5url
     */
    protected void init(){
        // With no data URI, or no usable path or query, the user sees a toast and the screen
        // closes without loading anything.
        Uri uri = getIntent().getData();
        if (uri!=null) {
            String path=uri.getPath();
            Set<String> querys=uri.getQueryParameterNames();
            if (path!=null&&querys!=null) {
                Uri.Builder uriBuilder = Uri.parse(URLConstant.H5_BASE_URL).buildUpon();
                List<String> paths=uri.getPathSegments();
                for (int i=0;i<paths.size();i++){
                    uriBuilder.appendEncodedPath(paths.get(i));
                }
                for (String key:querys){
                    // getQueryParameter returns only the first value of a key, and the key set has
                    // no duplicates, so repeated keys collapse to their first value.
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
        // The path is appended without further encoding, so the caller passes it already encoded.
        Uri.Builder uriBuilder = Uri.parse(URLConstant.H5_BASE_URL).buildUpon();
        uriBuilder.appendEncodedPath(path);
        webview.loadByUserinfo(uriBuilder.build().toString());
    }

    @Override
    protected void releaseView() {
        // Null-checked because releaseView may run when binding never completed.
        if (webview!=null){
            webview.clearMemory();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key is consumed only while the web view has history; otherwise the
        // normal back handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK && webview.canGoBack()) {
            webview.goBack();//返回上一页面
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on later resumes refreshes the page after returning from another screen.
        if (!isInit)
            webview.reload();
        else
            isInit=false;
    }
}
