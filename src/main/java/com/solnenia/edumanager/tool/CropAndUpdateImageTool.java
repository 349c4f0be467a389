/*
 * Crops an image the user picks from the gallery, uploads it, and reports the result to the
 * caller. open() launches a single-image gallery with a fixed crop aspect ratio. The crop callback
 * passes the cropped file path to ImagePresenter.addImages. The upload callback then deletes the
 * local files on a background thread and forwards the first success or first error to the
 * OnCropAndUpdateImageListener. The tool is its own IBaseView, but those view methods are empty,
 * so the presenter's loading and error signals show nothing on screen.
 */
package com.solnenia.edumanager.tool;

import android.app.Activity;

import cn.finalteam.rxgalleryfinal.RxGalleryFinalApi;
import cn.finalteam.rxgalleryfinal.rxbus.RxBusResultDisposable;
import cn.finalteam.rxgalleryfinal.rxbus.event.ImageRadioResultEvent;
import cn.finalteam.rxgalleryfinal.ui.base.IRadioImageCheckedListener;

import com.solnenia.commonutil.FileUtil;
import com.solnenia.edumanager.GlobalData;
import com.solnenia.edumanager.net.base.IBaseView;
import com.solnenia.edumanager.net.response.AddImageData;
import com.solnenia.edumanager.presenter.ImagePresenter;
import com.solnenia.edumanager.util.PermissionUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * 裁剪图片和上传图片的工具类
 */
public class CropAndUpdateImageTool implements IBaseView {
    /**
     * Created once per tool with this tool as its view, so every upload started from open() shares
     * it.
     */
    private ImagePresenter imagePresenter;
    private Activity activity;
    private OnCropAndUpdateImageListener onCropAndUpdateImageListener;
    public CropAndUpdateImageTool(Activity activity, OnCropAndUpdateImageListener onCropAndUpdateImageListener) {
        this.activity = activity;
        this.onCropAndUpdateImageListener = onCropAndUpdateImageListener;
        imagePresenter = new ImagePresenter(this,activity);
    }

    /**
     * x and y are passed to cropWithAspectRatio as the crop box ratio; for example, 1 and 1 gives
     * a square crop.
     */
    public void open(int x, int y) {
        // When PermissionUtils.requestPhoto returns true, the gallery is not opened and nothing
        // else happens.
        if (PermissionUtils.requestPhoto(activity)) return;
        RxGalleryFinalApi.getInstance(activity).cropWithAspectRatio(x,y)
                .openGalleryRadioImgDefault(new RxBusResultDisposable<ImageRadioResultEvent>() {
                    @Override
                    protected void onEvent(ImageRadioResultEvent imageRadioResultEvent) throws Exception {
                    }
                }).onCropImageResult(new IRadioImageCheckedListener() {
            @Override
            public boolean isActivityFinish() {
                return true;
            }

            @Override
            public void cropAfter(Object o) {
                // The crop result arrives as an Object and its toString() is used as the file path
                // of the cropped image.
                final String path = o.toString();
                // addImages takes a list, so the single cropped path is wrapped in a one-element
                // list.
                ArrayList<String> stringArrayList = new ArrayList<String>(Arrays.asList(path));
                imagePresenter.addImages(stringArrayList, new ImagePresenter.AddImagesListener() {
                    @Override
                    public void onAddImagesSuccess(AddImageData addImageData) {
                        // Deletion comes before any early return, so the cropped file is removed
                        // on every success outcome, including a null response.
                        deleteFile(path); // 删除裁剪的图片
                        if (addImageData == null) return;
                        // Only the first entry is reported. If success is non-empty, errors are
                        // not looked at. If both lists are empty or null, neither listener method
                        // is called.
                        if (addImageData.success != null && addImageData.success.size() > 0) {
                            AddImageData.SuccessImage successImage = addImageData.success.get(0);
                            if (onCropAndUpdateImageListener != null && successImage != null)
                                onCropAndUpdateImageListener.onSuccess(successImage);
                        } else if (addImageData.errors != null && addImageData.errors.size() > 0) {
                            AddImageData.ErrorImage errorImage = addImageData.errors.get(0);
                            if (onCropAndUpdateImageListener != null && errorImage != null)
                                onCropAndUpdateImageListener.onFail(errorImage);
                        }
                    }

                    @Override
                    public void onAddImagesFailed() {
                        deleteFile(path); // 删除裁剪的图片
                    }
                });
            }
        });
    }

    /**
     * Runs both deletions inside an Observable subscribed on the IO scheduler, so file work stays
     * off the calling thread. The result is neither observed nor kept.
     */
    private void deleteFile(final String path) {
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> e) throws Exception {
                FileUtil.deleteFile(path); // 删除裁剪的图片
                // Also clears the app cache directory in GlobalData.appCachePath, where crop
                // intermediates are kept.
                FileUtil.deleteFile(new File(GlobalData.appCachePath), false); // 删除裁剪的缓存图片
            }
        }).subscribeOn(Schedulers.io()).subscribe();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onError(int code, String msg) {

    }

    /**
     * Receives at most one of the two calls per upload: onSuccess with the first uploaded image or
     * onFail with the first rejected one.
     */
    public interface OnCropAndUpdateImageListener{
        // 成功结果
        void onSuccess(AddImageData.SuccessImage successImage);
        // 失败结果
        void onFail(AddImageData.ErrorImage errorImage);
    }

}
