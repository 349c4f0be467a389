/*
 * Bottom-sheet popup hosting a BaseWebView: setUrl hands a URL to the web view, and
 * showBottomWindow dims the activity to 0.7 alpha and slides the sheet up from the bottom. The
 * dismiss listener restores full opacity however the popup closes.
 */
package com.solnenia.edumanager.ui.popupview;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.solnenia.edumanager.R;
import com.solnenia.edumanager.ui.view.common.BaseWebView;

import org.jetbrains.annotations.NotNull;

public class H5BottomPopupWindow {

    private Activity activity;
    private PopupWindow popupWindow;

    private BaseWebView webView;



    public H5BottomPopupWindow(@NotNull Activity activity){
        this.activity=activity;
        init();
    }
    private void init(){
        View contentView= LayoutInflater.from(activity).inflate(R.layout.h5_popup_window_bottom,null);
        // Created once in init, so setUrl can be called before or after the popup is shown.
        webView=contentView.findViewById(R.id.wv_h5);

        // Full width with wrapped height, so the sheet's height follows the inflated layout.
        popupWindow=new PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setContentView(contentView);
        popupWindow.setAnimationStyle(R.style.PopupBottomAnim);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams layoutParams = activity.getWindow()
                        .getAttributes();
                layoutParams.alpha=1f;
                activity.getWindow().setAttributes(layoutParams);
            }
        });
    }

    public void setUrl(String url){
        // The URL is passed to loadByUserinfo unchanged, with no null or empty check here.
        webView.loadByUserinfo(url);
    }


    public void showBottomWindow(View view){
        WindowManager.LayoutParams layoutParams = activity.getWindow()
                .getAttributes();
        layoutParams.alpha=0.7f;
        activity.getWindow().setAttributes(layoutParams);
        // The view only supplies the window; the sheet is shown at the bottom with no offset.
        popupWindow.showAtLocation(view, Gravity.BOTTOM,0,0);
    }

    public void dismiss(){
        if (popupWindow==null){
            return;
        }
        popupWindow.dismiss();
    }
}
