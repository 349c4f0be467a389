/*
 * Holds the RxJava Disposable of a request's subscription, so the caller can later read it back
 * and dispose it.
 */
package com.solnenia.edumanager.net.base;

import io.reactivex.disposables.Disposable;

public class BaseRequest {
    public Disposable disposable;

    public void setDisposable(Disposable disp) {
        this.disposable=disp;
    }
    public Disposable getDisposable(){
        return  this.disposable;
    }
}
