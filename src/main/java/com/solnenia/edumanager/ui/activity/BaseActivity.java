/*
 * Base activity for the app's screens. It provides hooks that subclasses override: a guide overlay
 * container and listener, a view-release step, and a countdown callback. It also provides shared
 * behaviour: a loading dialog and toast errors for IBaseView, a login check, and a one-time
 * refresh suppression flag. A first-run permission prompt is stored in SharedPreferences, and a
 * handler for denied permissions sends the user to the system app settings. onDestroy closes the
 * loading dialog and cancels the countdown before teardown, then calls releaseView last.
 */
package com.solnenia.edumanager.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.solnenia.commonutil.SPUtil;
import com.solnenia.commonutil.ToastUtil;
import com.solnenia.edumanager.R;
import com.solnenia.edumanager.enumType.GuideEnum;
import com.solnenia.edumanager.event.TokenExpireEvent;
import com.solnenia.edumanager.manager.ProgressDialogManager;
import com.solnenia.edumanager.manager.UserInfoManager;
import com.solnenia.edumanager.net.base.IBaseView;
import com.solnenia.edumanager.ui.dialog.ManagerBigCustomDialog;
import com.solnenia.edumanager.ui.dialog.ManagerSmallCustomDialog;
import com.solnenia.edumanager.ui.view.GuideView;
import com.solnenia.edumanager.util.PermissionUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * 活动的基类
 *
 */
public class BaseActivity extends AppCompatActivity implements IBaseView {
    protected Context mContext;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        // Must be called before any content view is set, which is why it sits in onCreate before
        // subclasses call setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        mContext = this;
    }

    @Override
    protected void onDestroy() {
        // Closes the shared progress dialog and cancels the pending countdown message, so neither
        // outlives this activity.
        hideLoading();
        stopCountDown();
        super.onDestroy();
        // Subclass release hook, called after super.onDestroy().
        releaseView();
    }

    /**
     * Returns false when the subclass gives no container. Otherwise it keeps only the guides whose
     * SharedPreferences flag (keyed by getName()) is not true. For example, passing A and B with A
     * already flagged shows only B. If any guides remain, it adds a full-size GuideView over the
     * container and returns true.
     */
    protected boolean checkGuide(GuideEnum... guideEnums){
        if(getGuideViewGroup() == null) return false;
        ArrayList<GuideEnum> list = new ArrayList<>();
        for (int i = 0; i < guideEnums.length; i++) {
            if((boolean)SPUtil.get(mContext,guideEnums[i].getName(),false)){
                continue;
            } else {
                list.add(guideEnums[i]);
            }
        }
        if(list.size() > 0){
            GuideView guideView = new GuideView(mContext);
            guideView.setOnGuideViewListener(getGuideViewListener());
            getGuideViewGroup().addView(guideView,new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
            guideView.setData(list);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Default is null, which turns guides off; BaseToolBarActivity returns its guide container.
     */
    protected ViewGroup getGuideViewGroup(){
        return null;
    }

    protected GuideView.OnGuideViewListener getGuideViewListener(){
        return null;
    }

    protected void releaseView(){}

    public boolean isRelease() {
        return isFinishing() || isDestroyed();
    }

    private final int COUNT_DOWN = 10001;
    // 倒计时结束时回调 onCountDownEnd
    private Handler mCountDownHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            if (msg.what == COUNT_DOWN) {
                onCountDownEnd();
            }
            return false;
        }
    });

    protected void onCountDownEnd() {

    }

    /**
     * Removes any pending countdown before posting a new one, so calling it again restarts the
     * timer instead of stacking callbacks. dula is the delay in milliseconds.
     */
    protected void startCountDown(long dula) {
        stopCountDown();
        if (!mCountDownHandler.hasMessages(COUNT_DOWN)) {
            mCountDownHandler.sendEmptyMessageDelayed(COUNT_DOWN, dula);
        }
    }

    protected  void startCountDown() {
        startCountDown(1000);
    }

    protected void stopCountDown() {
        if (mCountDownHandler.hasMessages(COUNT_DOWN)) {
            mCountDownHandler.removeMessages(COUNT_DOWN);
        }
    }

    @Override
    public void showLoading() {
        ProgressDialogManager.getInstance().showProgressDialog(this, R.string.loading_wait);
    }

    @Override
    public void hideLoading() {
        ProgressDialogManager.getInstance().hideProgressDialog();
    }

    @Override
    public void onError(int code, String msg) {
        // Only msg is shown; code is ignored.
        ToastUtil.show(mContext, msg);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * When no user is logged in, it shows a toast and posts TokenExpireEvent on the default
     * EventBus, so subscribers can react, and returns false.
     */
    protected boolean isLogin(){
        if(UserInfoManager.getInstance().isLogin()){
            return true;
        } else {
            ToastUtil.show(mContext,"请登录!");
            EventBus.getDefault().post(new TokenExpireEvent());
            return false;
        }
    }

    /**
     * One-shot flag: the getter returns the stored value and clears it when true, so a second call
     * returns false until it is set again.
     */
    protected boolean resumeNoRefreshOnce = false;

    public void setResumeNoRefreshOnce(boolean resumeNoRefreshOnce){
        this.resumeNoRefreshOnce = resumeNoRefreshOnce;
    }

    public boolean getResumeNoRefreshOnce(){
        boolean noRefresh = resumeNoRefreshOnce;
        if(noRefresh){
            this.resumeNoRefreshOnce = false;
        }
        return noRefresh;
    }

    protected void requestDefaultPermission(){
        // The "permission" flag means the prompt has already been shown once; after that this
        // method never shows it again.
        boolean isFirstPermission = (boolean) SPUtil.get(this,"permission",false);
        if(isFirstPermission){ // 是否已经申请过默认权限，申请过就不在申请
            return;
        }
        boolean checkPermission = PermissionUtils.checkPermissions(this,PermissionUtils.permissionGroupAll());
        // If every permission in the group is already granted, the method returns without setting
        // the flag, so it checks again next time.
        if(checkPermission) return; // 检查是否已经申请过权限，全部申请过也不弹出框
        // The flag is saved before the dialog appears, so refusing still counts as having asked.
        SPUtil.put(this,"permission",true); // 第一次申请后这个值设置为true，第二次打开app时就不再询问
        final ManagerBigCustomDialog customDialog = new ManagerBigCustomDialog(this);
        customDialog
                .title("权限申请")
                .message("1.读写权限\n为了取用图片和截取照片\n\n2.相机使用权限\n为了实现拍照功能。")
                .messageGravity(Gravity.TOP | Gravity.LEFT)
                .sureText("同意").cancleText("拒绝")
                .sureListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        customDialog.dismiss();
                        // Requests under PERMISSION_GROUP_ALL, and a denial there shows no
                        // follow-up dialog, because that case leaves msgId at -1 below.
                        PermissionUtils.requestPermission(BaseActivity.this, PermissionUtils.permissionGroupAll(), PermissionUtils.PERMISSION_GROUP_ALL);
                    }
                })
                .cancleListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        customDialog.dismiss();
                    }
                }).build();
        customDialog.setCancelable(false);
        customDialog.show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty result array, which Android returns when the request is interrupted, is
        // ignored.
        if (grantResults != null && grantResults.length != 0) {
            boolean isAllGranted = true;
            for(int c : grantResults){
                if(c != PackageManager.PERMISSION_GRANTED){
                    isAllGranted = false;
                    break;
                }
            }
            if(isAllGranted) return;
            // Stays -1 for PERMISSION_GROUP_ALL and for unlisted request codes, so those denials
            // show no dialog.
            int msgId = -1;
            // isForcedOpen is false here, so the cancel button shows a toast instead of finishing
            // the activity.
            Boolean isForcedOpen = false;
            switch (requestCode){
                case PermissionUtils.PERMISSION_GROUP_ALL:
                    break;
                case PermissionUtils.PERMISSION_GROUP_STORAGE:
                    msgId = R.string.permission_stroge;
                    break;
                case PermissionUtils.PERMISSION_GROUP_MICROPHONE:
                    msgId = R.string.permission_microphone;
                    break;
                case PermissionUtils.PERMISSION_GROUP_CAMERA:
                    msgId = R.string.permission_camera;
                    break;
                case PermissionUtils.PERMISSION_GROUP_CONTACTS:
                    msgId = R.string.permission_contacts;
                    break;
                case PermissionUtils.PERMISSION_GROUP_LOCATION:
                    msgId = R.string.permission_location;
                    break;
                case PermissionUtils.PERMISSION_GROUP_PHONE:
                    msgId = R.string.permission_phone;
                    break;
                case PermissionUtils.PERMISSION_GROUP_SMS:
                    msgId = R.string.permission_sms;
                    break;
                case PermissionUtils.PERMISSION_GROUP_PHOTO:
                    msgId = R.string.permission_photo;
                    break;
            }
            // String resource ids are positive, so this test separates a chosen message from the
            // -1 default.
            if(msgId > 0) {
                final ManagerSmallCustomDialog managerSmallCustomDialog = new ManagerSmallCustomDialog(BaseActivity.this);
                final Boolean finalIsForcedOpen = isForcedOpen;
                managerSmallCustomDialog
                        .title(R.string.txt_ask_permission)
                        .message(msgId)
                        .sureText(R.string.txt_permission_sure)
                        .cancleText(R.string.txt_permission_cancle)
                        .sureListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                managerSmallCustomDialog.dismiss();
                                // Opens the system app-details screen for the fixed package name,
                                // so the user can grant the permission manually.
                                Uri packageURI = Uri.parse("package:" + "com.solnenia.edumanager");
                                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                                startActivity(intent);
                            }
                        })
                        .cancleListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                managerSmallCustomDialog.dismiss();
                                if (finalIsForcedOpen) {
                                    finish();
                                } else {
                                    ToastUtil.show(BaseActivity.this, "开启权限才能继续使用此功能");
                                }
                            }
                        }).build();
                managerSmallCustomDialog.show();
            }
        }
    }
}
