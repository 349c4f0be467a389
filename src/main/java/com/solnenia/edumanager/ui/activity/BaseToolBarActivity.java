/*
 * Wraps every subclass layout inside a shared toolbar layout. The overridden setContentView(int)
 * inflates base_toolbar_activity, places the subclass layout into its content area, and keeps
 * references to the title, back and menu buttons and the guide container. Those references are
 * null until setContentView runs, so the toolbar helpers must not be called before it. Returning
 * the guide container from getGuideViewGroup turns on BaseActivity.checkGuide for these screens.
 */
package com.solnenia.edumanager.ui.activity;

import android.annotation.SuppressLint;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.StringRes;

import com.solnenia.edumanager.R;

/**
 * 带toolbar的活动基类
 */
@SuppressLint("Registered")
public class BaseToolBarActivity extends BaseActivity {

    protected TextView mTitle;
    private RelativeLayout conToolBar;
    protected TextView btnBack;
    protected TextView btnMenu;
    // 用于将子类的View放置到Inflate中的位置。
    private LinearLayout mContentView;
    private RelativeLayout viewGuide; // 容器
    // 子类定义的布局
    private View userView;

    @Override
    public void setContentView(int layoutResID) {
        // 重写父类方法，自己初始化布局
        View root = LayoutInflater.from(mContext).inflate(R.layout.base_toolbar_activity, null);
        userView = LayoutInflater.from(mContext).inflate(layoutResID, null);
        mContentView = root.findViewById(R.id.view_content);
        conToolBar = root.findViewById(R.id.con_toolbar);
        mTitle = root.findViewById(R.id.txt_title);
        btnMenu = root.findViewById(R.id.btn_menu);
        btnBack = root.findViewById(R.id.btn_back);
        viewGuide = root.findViewById(R.id.view_guide);
        // Routed through onBackClick so subclasses can replace the default finish().
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackClick(v);
            }
        });
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The subclass view fills the content area of the base layout, using match-parent width
        // and height.
        mContentView.addView(userView, params);
        // Calls the setContentView(View) overload, not this int version, so it does not recurse.
        setContentView(root);
    }

    /**
     * 点击头部返回按钮
     *
     * @param view
     */
    protected void onBackClick(View view) {
        finish();
    }

    protected TextView getMenuBtn() {
        return btnMenu;
    }

    protected TextView getBackBtn() {
        return btnBack;
    }

    @Override
    protected ViewGroup getGuideViewGroup() {
        return viewGuide;
    }

    protected void setToolBarTitle(@StringRes int resource) {
        mTitle.setText(resource);
    }

    protected void setToolBarBg(@ColorRes int colorRes) {
        conToolBar.setBackgroundColor(getColor(colorRes));
    }

    protected void setToolBarTitle(String value) {
        mTitle.setText(value);
    }

    protected String getToolBarTitle() {
        return mTitle.getText().toString();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 重写返回键
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            // The back key finishes the activity here, and the event is still passed to
            // super.onKeyDown afterwards.
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }
}
