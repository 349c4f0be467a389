// Stand-in for RxGalleryFinal's ImageRadioResultEvent: sent once the user has picked an image.
package cn.finalteam.rxgalleryfinal.rxbus.event;

public class ImageRadioResultEvent {
}
