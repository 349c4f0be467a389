// Stand-in for RxGalleryFinal's RxGalleryFinalApi: picks one image with the system picker, crops it
// centred to x:y and saves it as JPEG in the crop folder.
package cn.finalteam.rxgalleryfinal;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import cn.finalteam.rxgalleryfinal.rxbus.RxBusResultDisposable;
import cn.finalteam.rxgalleryfinal.rxbus.event.ImageRadioResultEvent;
import cn.finalteam.rxgalleryfinal.ui.base.IRadioImageCheckedListener;

/**
 * The picker is started from a retained headless fragment added to the activity, so its result
 * comes back through that fragment's onActivityResult.
 */
public class RxGalleryFinalApi {
    private static final String FRAGMENT_TAG = "rxgalleryfinal_pick";
    private static final int REQUEST_PICK = 0x7a1;
    private static final int MAX_SIDE = 2048;
    private static File cropDir;

    private final FragmentActivity activity;
    private int aspectX = 1;
    private int aspectY = 1;
    private RxBusResultDisposable<ImageRadioResultEvent> resultDisposable;
    private IRadioImageCheckedListener cropListener;

    private RxGalleryFinalApi(Activity activity) {
        this.activity = (FragmentActivity) activity;
    }

    public static void setImgSaveRxCropDir(File dir) {
        cropDir = dir;
    }

    /**
     * The activity must be an androidx FragmentActivity.
     */
    public static RxGalleryFinalApi getInstance(Activity activity) {
        return new RxGalleryFinalApi(activity);
    }

    public RxGalleryFinalApi cropWithAspectRatio(int x, int y) {
        if (x > 0 && y > 0) {
            aspectX = x;
            aspectY = y;
        }
        return this;
    }

    /**
     * Opens the system's image picker.
     */
    public RxGalleryFinalApi openGalleryRadioImgDefault(RxBusResultDisposable<ImageRadioResultEvent> disposable) {
        resultDisposable = disposable;
        FragmentManager fm = activity.getSupportFragmentManager();
        PickFragment fragment = (PickFragment) fm.findFragmentByTag(FRAGMENT_TAG);
        if (fragment == null) {
            fragment = new PickFragment();
            fm.beginTransaction().add(fragment, FRAGMENT_TAG).commitNow();
        }
        fragment.api = this;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT)
                .setType("image/*")
                .addCategory(Intent.CATEGORY_OPENABLE);
        try {
            fragment.startActivityForResult(intent, REQUEST_PICK);
        } catch (ActivityNotFoundException e) {
            fragment.api = null;
        }
        return this;
    }

    /**
     * listener.cropAfter gets the path of the cropped JPEG.
     */
    public RxGalleryFinalApi onCropImageResult(IRadioImageCheckedListener listener) {
        cropListener = listener;
        return this;
    }

    private void onPicked(Context context, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        if (resultDisposable != null) {
            // The event is posted with no content, unlike the library's ImageRadioResultEvent,
            // which carries the picked image; a receiver here can only learn that a pick happened.
            resultDisposable.post(new ImageRadioResultEvent());
        }
        File file;
        try {
            // The crop is made at once from the middle of the image, with no screen for the user
            // to frame it, unlike RxGalleryFinal, which opens its UCrop crop screen before
            // cropAfter is called.
            file = crop(context, data.getData());
        } catch (IOException e) {
            // Not a readable image: nothing to hand on.
            return;
        }
        if (cropListener != null) {
            cropListener.cropAfter(file.getPath());
        }
    }

    private File crop(Context context, Uri uri) throws IOException {
        // Read once: a picker's stream may not open twice.
        byte[] bytes = readAll(context, uri);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
        options.inJustDecodeBounds = false;
        options.inSampleSize = 1;
        while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > MAX_SIDE) {
            options.inSampleSize *= 2;
        }
        Bitmap source = BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
        if (source == null) {
            throw new IOException("not an image: " + uri);
        }
        int width = source.getWidth();
        int height = source.getHeight();
        // The largest x:y window in the middle of the image.
        int cropWidth = width;
        int cropHeight = height;
        if ((long) width * aspectY > (long) height * aspectX) {
            cropWidth = (int) Math.max(1, (long) height * aspectX / aspectY);
        } else {
            cropHeight = (int) Math.max(1, (long) width * aspectY / aspectX);
        }
        Bitmap cropped = Bitmap.createBitmap(source, (width - cropWidth) / 2, (height - cropHeight) / 2, cropWidth, cropHeight);
        File dir = cropDir != null ? cropDir : context.getCacheDir();
        dir.mkdirs();
        File file = new File(dir, "crop_" + System.currentTimeMillis() + ".jpg");
        OutputStream out = new FileOutputStream(file);
        try {
            cropped.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } finally {
            out.close();
        }
        return file;
    }

    private static byte[] readAll(Context context, Uri uri) throws IOException {
        InputStream in = context.getContentResolver().openInputStream(uri);
        if (in == null) {
            throw new IOException("cannot open " + uri);
        }
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) {
                bytes.write(buffer, 0, n);
            }
            return bytes.toByteArray();
        } finally {
            in.close();
        }
    }

    /**
     * Headless, retained; starts the picker and takes its result.
     */
    public static class PickFragment extends Fragment {
        RxGalleryFinalApi api;

        public PickFragment() {
            setRetainInstance(true);
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            if (requestCode == REQUEST_PICK && api != null) {
                RxGalleryFinalApi picked = api;
                api = null;
                picked.onPicked(requireContext(), resultCode, data);
            }
        }
    }
}
