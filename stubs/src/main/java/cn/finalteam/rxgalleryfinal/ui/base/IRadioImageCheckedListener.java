// Stand-in for RxGalleryFinal's IRadioImageCheckedListener: told the path of the cropped image.
package cn.finalteam.rxgalleryfinal.ui.base;

public interface IRadioImageCheckedListener {
    /**
     * Kept for the library's shape; the stand-in has no gallery screen to close.
     */
    boolean isActivityFinish();

    void cropAfter(Object o);
}
