/*
 * Base RxJava observer for ApiServer calls that routes network failures and server error codes to
 * an IBaseView and hands only successful responses to the subclass's onSuccess. A response code
 * meaning the login has expired also posts a TokenExpireEvent and clears the stored user and
 * school data. The loading indicator is hidden on completion or error, but not in onNext.
 */
package com.solnenia.edumanager.net;

import android.util.Log;

import com.google.gson.JsonParseException;
import com.solnenia.edumanager.event.TokenExpireEvent;
import com.solnenia.edumanager.manager.SchoolManager;
import com.solnenia.edumanager.manager.UserInfoManager;
import com.solnenia.edumanager.net.base.BaseResponse;
import com.solnenia.edumanager.net.base.IBaseView;
import com.solnenia.edumanager.net.base.ResponseCode;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.text.ParseException;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;

import retrofit2.HttpException;

public abstract class HandleErrorObserver<T> implements Observer<T> {
    /**
     * Must be set, through the constructor or setBaseView, before any callback runs; every
     * callback dereferences it.
     */
    private IBaseView mBaseView;

    public HandleErrorObserver(IBaseView baseView) {
        mBaseView = baseView;
    }

    public HandleErrorObserver() {
    }


    public void setBaseView(IBaseView baseView) {
        mBaseView = baseView;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onError(Throwable e) {
        Log.wtf("error",e);
        mBaseView.hideLoading();
        e.printStackTrace();
        // Transport failures, including non-2xx HTTP responses, all become the network message.
        // Every branch reports code -1, so views can tell these apart from server codes.
        if (e instanceof SocketTimeoutException
                || e instanceof ConnectException
                || e instanceof HttpException) {
            mBaseView.onError(-1, "网络太糟糕了!");
        } else if (e instanceof JsonParseException
                || e instanceof JSONException
                || e instanceof ParseException) {
            //均视为解析错误
            mBaseView.onError(-1, "服务器开小差了!");
        } else {
            //未知错误
            mBaseView.onError(-1, "神秘力量导致加载数据失败!");
        }
    }

    /**
     * 成功处理，或要求登录
     */
    public void onNext(T response) {
        // T must be a BaseResponse subtype, otherwise this cast throws ClassCastException.
        BaseResponse baseResponse = (BaseResponse) response;
        int resultCode = baseResponse.getCode();
        switch (resultCode) {
            case ResponseCode.SUCCESS://成功
                onSuccess(response);
                break;
            // The event is posted before the managers are cleared, and the view receives the error
            // message last.
            case ResponseCode.NOLOGIN://token过期
                EventBus.getDefault().post(new TokenExpireEvent());
                UserInfoManager.getInstance().clearData();
                SchoolManager.getInstance().clearData();
                mBaseView.onError(resultCode, baseResponse.getMessage());
                break;
            default:
                mBaseView.onError(resultCode, baseResponse.getMessage());
                break;
        }

    }

    /**
     * 状态码为200时处理
     */
    public abstract void onSuccess(T response);

    @Override
    public void onComplete() {
        mBaseView.hideLoading();
    }
}
