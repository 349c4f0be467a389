/*
 * Base presenter that keeps a view of type T, runs observables through the inherited transformer,
 * and sends errors back to that view.
 */
package com.solnenia.edumanager.net.base;

import android.content.Context;

import com.solnenia.edumanager.net.HandleErrorObserver;

import io.reactivex.Observable;

public abstract class HttpPresenter<T extends IBaseView> extends BasePresenter {

    public T mView;

    public HttpPresenter(T view, Context context) {
        super(context);
        this.mView = view;
    }

    /**
     * The view is handed to the observer before subscribing, so it is already in place when the
     * first event arrives.
     */
    protected void addDisposable(Observable<?> observable, HandleErrorObserver observer) {
        observer.setBaseView(mView);
        observable.compose(mObservableTransformer).subscribe(observer);
    }

    @Override
    protected void onError(final int code, final String message) {
        // Loading is hidden first, so the spinner is gone by the time the view shows the error.
        mView.hideLoading();
        mView.onError(code, message);
    }

}
