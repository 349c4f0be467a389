// Stand-in for RxGalleryFinal's RxBusResultDisposable: receives the gallery's result event.
package cn.finalteam.rxgalleryfinal.rxbus;

public abstract class RxBusResultDisposable<T> {

    protected abstract void onEvent(T t) throws Exception;

    /**
     * Hands an event to onEvent; what onEvent throws is dropped.
     */
    public final void post(T t) {
        try {
            onEvent(t);
        } catch (Exception ignored) {
        }
    }
}
