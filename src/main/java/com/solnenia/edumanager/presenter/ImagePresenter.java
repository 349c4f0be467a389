/*
 * Uploads local images to the server. File paths are compressed with Luban on an IO thread, then
 * turned into multipart form parts tagged with the current user's id. The parts are sent through
 * mService.addImgs while the view shows loading, and the outcome goes to an AddImagesListener.
 */
package com.solnenia.edumanager.presenter;

import android.content.Context;

import com.solnenia.edumanager.manager.UserInfoManager;
import com.solnenia.edumanager.net.HandleErrorObserver;
import com.solnenia.edumanager.net.base.BaseResponse;
import com.solnenia.edumanager.net.base.HttpPresenter;
import com.solnenia.edumanager.net.base.IBaseView;
import com.solnenia.edumanager.net.response.AddImageData;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.net.URLConnection;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import top.zibin.luban.Luban;

public class ImagePresenter extends HttpPresenter {
    /**
     * Callback for addImages: success carries the server's data, while failure carries nothing and
     * comes after the HandleErrorObserver's own error handling.
     */
    public interface AddImagesListener {
        void onAddImagesSuccess(AddImageData addImageData);

        void onAddImagesFailed();
    }

    public ImagePresenter(IBaseView iBaseView, Context context) {
        super(iBaseView, context);
    }


    /**
     * subscribeOn(io) moves compression and file reads off the main thread. The final
     * observeOn(main) hands the parts over on the main thread, so the next step may touch the
     * view.
     */
    private Observable<List<MultipartBody.Part>> buildUploadBody(final List<String> filePaths) {
        return Observable.just(filePaths)
                .subscribeOn(Schedulers.io())
                .map(new Function<List<String>, List<File>>() {
                    @Override
                    public List<File> apply(List<String> strings) throws Exception {
                        // Luban's get() compresses synchronously and returns the compressed files;
                        // an exception thrown here ends the chain in onError.
                        return Luban.with(mContext)
                                .load(strings)
                                .get();
                    }
                })
                .map(new Function<List<File>, List<MultipartBody.Part>>() {
                    @Override
                    public List<MultipartBody.Part> apply(List<File> files) throws Exception {
                        MultipartBody.Builder build = new MultipartBody.Builder().setType(MultipartBody.FORM);
                        // Reads the id of the user held by UserInfoManager at the moment the body
                        // is built. If compression yields no files, this is the only part sent.
                        build.addFormDataPart("user_id", UserInfoManager.getInstance().getUserInfo().id);
                        for (int i = 0; i < files.size(); i++) {
                            File file = files.get(i);
                            // The MIME type is guessed from the file name, so a file ending in
                            // .jpg gives "image/jpeg;charset=utf-8". Every file goes under the
                            // same field name "files[]", so two paths yield three parts: user_id
                            // plus two files.
                            RequestBody requestBody = RequestBody.create(
                                    MediaType.parse(URLConnection.getFileNameMap().getContentTypeFor(file.getName()) + ";charset=utf-8"),
                                    file);
                            build.addFormDataPart("files[]", file.getName(), requestBody);
                        }
                        // Only the part list is returned, not the assembled body, because addImgs
                        // takes the parts.
                        return build.build().parts();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());
    }

    public void addImages(List<String> filePaths, final AddImagesListener addImagesListener) {
        buildUploadBody(filePaths).flatMap(new Function<List<MultipartBody.Part>, ObservableSource<BaseResponse<AddImageData>>>() {
            @Override
            public ObservableSource<BaseResponse<AddImageData>> apply(List<MultipartBody.Part> parts) throws Exception {
                // Runs on the main thread because of the earlier observeOn, so loading is shown
                // only once the parts are ready, just before the request goes out.
                mView.showLoading();
                return mService.addImgs(parts).compose(mObservableTransformer);
            }
        }).subscribe(new HandleErrorObserver<BaseResponse<AddImageData>>(mView) {
            @Override
            public void onSuccess(BaseResponse<AddImageData> response) {
                mView.hideLoading();
                AddImageData data = response.getData();
                addImagesListener.onAddImagesSuccess(data);
            }

            @Override
            public void onError(Throwable e) {
                // super.onError runs the shared error handling first, and only then is the
                // listener told the upload failed.
                super.onError(e);
                addImagesListener.onAddImagesFailed();
            }
        });
    }
}
