/*
 * Base for presenters that call the server through ApiServer. A single static OkHttpClient adds
 * the login, user and school headers to every request and decodes every response body before Gson
 * parses it. Each presenter builds its own Retrofit service on that client, using HTTP_BASE_URL as
 * it stands at construction time. Subclasses apply mObservableTransformer so calls run on the io
 * scheduler and deliver on the main thread, and they report failures through onError.
 */
package com.solnenia.edumanager.net.base;

import android.content.Context;

import com.solnenia.edumanager.URLConstant;
import com.solnenia.edumanager.manager.SchoolManager;
import com.solnenia.edumanager.manager.UserInfoManager;
import com.solnenia.edumanager.net.ApiDns;
import com.solnenia.edumanager.net.ApiServer;
import com.solnenia.edumanager.net.response.UserInfo;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the ApiServer for HTTP_BASE_URL as it is when the presenter is created. Every request
 * carries the login and school headers, and every body is decoded before Gson reads it.
 */
public abstract class BasePresenter {

    /**
     * Static, so all presenters share one connection pool and one interceptor. The headers are
     * read fresh for each request.
     */
    private static final OkHttpClient sClient = new OkHttpClient.Builder()
            .dns(new ApiDns())
            .addInterceptor(new Interceptor() {
                @Override
                public Response intercept(Chain chain) throws IOException {
                    Request.Builder builder = chain.request().newBuilder();
                    UserInfo userInfo = UserInfoManager.getInstance().getUserInfo();
                    // Each header is added only when its value is present. header() replaces any
                    // value of the same name already on the request.
                    if (userInfo != null && userInfo.token != null) {
                        builder.header("loginToken", userInfo.token);
                    }
                    if (userInfo != null && userInfo.id != null) {
                        builder.header("userid", userInfo.id);
                    }
                    int schoolId = SchoolManager.getInstance().getCurSchoolId();
                    // A negative school id sends no schoolid header.
                    if (schoolId >= 0) {
                        builder.header("schoolid", String.valueOf(schoolId));
                    }
                    Response response = chain.proceed(builder.build());
                    ResponseBody body = response.body();
                    if (body == null) {
                        return response;
                    }
                    // string() reads the whole body and consumes it, so the decoded text must be
                    // wrapped in a new body with the original content type before the response
                    // goes on.
                    String text = ResponseDecoder.decode(body.string());
                    return response.newBuilder().body(ResponseBody.create(body.contentType(), text)).build();
                }
            })
            .build();

    protected Context mContext;
    protected ApiServer mService;

    /**
     * Moves subscription to the io scheduler and delivery to the Android main thread, so network
     * work stays off the UI thread and results can touch views.
     */
    protected ObservableTransformer mObservableTransformer = new ObservableTransformer() {
        @Override
        public ObservableSource apply(Observable upstream) {
            return upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        }
    };

    public BasePresenter(Context context) {
        this.mContext = context;
        // A presenter created after HTTP_BASE_URL changes uses the new base URL; existing
        // presenters keep the old one.
        mService = new Retrofit.Builder()
                .baseUrl(URLConstant.HTTP_BASE_URL)
                .client(sClient)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(ApiServer.class);
    }

    protected abstract void onError(int code, String message);
}
