/*
 * Base for the app's fragments. It reports loading through a shared progress dialog and errors
 * through toasts, and it funnels data reloads into refreshView(), which subclasses override. A
 * reload runs on resume while the fragment is marked visible, and also when it becomes visible in
 * a pager, but only once its view exists, as tracked by isCreated.
 */
package com.solnenia.edumanager.ui.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.solnenia.commonutil.ToastUtil;
import com.solnenia.edumanager.R;
import com.solnenia.edumanager.event.TokenExpireEvent;
import com.solnenia.edumanager.manager.ProgressDialogManager;
import com.solnenia.edumanager.manager.UserInfoManager;
import com.solnenia.edumanager.net.base.IBaseView;

import org.greenrobot.eventbus.EventBus;

public class BaseFragment extends Fragment implements IBaseView {

    //保证onCreateView先执行，后执行setUserVisibleHint方法，否则空数据
    protected boolean isCreated = false;

    /**
     * True when no activity is attached or the activity is finishing or destroyed, letting callers
     * skip work on views that are going away.
     */
    public boolean isRelease() {
        return  getActivity() == null
                || getActivity().isFinishing()
                || getActivity().isDestroyed();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        isCreated = true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A pager re-creates the view of a tab it brings back: until then the hint must not refresh.
        isCreated = false;
    }

    @Override
    public void showLoading() {
        ProgressDialogManager.getInstance().showProgressDialog(getContext(), R.string.loading_wait);
    }

    @Override
    public void hideLoading() {
        ProgressDialogManager.getInstance().hideProgressDialog();
    }

    @Override
    public void onError(int code, String msg) {
        ToastUtil.show(getContext(), msg);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if(!isCreated){return;}
        if (isVisibleToUser) {
            refreshView();
        }
    }

    protected void refreshView(){

    }

    /**
     * When no user is logged in, this shows a login prompt and posts TokenExpireEvent for its
     * subscribers, then returns false so the caller stops.
     */
    protected boolean isLogin(){
        if(!UserInfoManager.getInstance().isLogin()){
            ToastUtil.show(getContext(), "请登录!");
            EventBus.getDefault().post(new TokenExpireEvent());
            return false;
        }
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // A fragment outside a pager keeps the default visible hint of true, so it reloads on
        // every resume.
        if(getUserVisibleHint()){
            refreshView();
        }
    }
}
