/*
 * Shows toasts through one static Toast, and each call cancels the toast this class showed last
 * before it makes a new one. Every showInViewGroup overload ends in the six-argument String
 * version. The resource-id overloads look up the string first. That version places the toast
 * relative to where the container sits on screen, not relative to the whole screen. show posts a
 * short text toast from a Context. viewToast shows a caller-supplied View in the center. Both
 * return early for a null context or for an Activity that is destroyed or finishing.
 */
package com.solnenia.commonutil;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

/**
 * Toast工具类
 */

public class ToastUtil {
    /**
     * Holds the last toast made by any method here, so the next call can cancel it; it is static
     * and shared by all callers.
     */
    private static Toast toast;

    /**
     * Falls through to CENTER gravity, LENGTH_SHORT and zero offsets.
     */
    public static void showInViewGroup(View container, String msg) {
        showInViewGroup(container, msg, Gravity.CENTER);
    }

    public static void showInViewGroup(View container, String msg, int gravity, int duration) {
        showInViewGroup(container, msg, gravity, duration, 0, 0);
    }

    /**
     * @param container 容器
     * @param msg       Toast 内容
     * @param gravity   计算的坐标方式 左上角为（0，0）点
     * @param duration  显示时间
     * @param Xoffset   X轴偏移
     * @param Yoffset   Y轴偏移
     */
    public static void showInViewGroup(View container, String msg, int gravity, int duration, int Xoffset, int Yoffset) {
        // A null or detached container makes the call a silent no-op.
        if (container == null || container.getParent() == null) {
            return;
        }
        if (toast != null) {
            toast.cancel();
        }
        toast = Toast.makeText(container.getContext().getApplicationContext(), "", duration);
        toast.setText(msg);
        Rect outRect = new Rect();
        // Gravity and raw offsets are set first, so the toast still shows there if the rect or the
        // screen metrics cannot be used below.
        toast.setGravity(gravity, Xoffset, Yoffset);
        // This is false when no part of the container is visible, and then only the raw offsets
        // apply.
        if (container.getGlobalVisibleRect(outRect)) {
            DisplayMetrics vMetrix = new DisplayMetrics();
            WindowManager windowManager = (WindowManager) container.getContext().getSystemService(Context.WINDOW_SERVICE);
            // outRect is in screen coordinates that include the status bar, so the TOP and
            // CENTER_VERTICAL cases subtract its height. The height is 0 if the lookup fails.
            int statusBarHeight = ViewUtil.getStatusBarHeight(container.getContext());
            if (windowManager != null) {
                windowManager.getDefaultDisplay().getMetrics(vMetrix);
                int screenHeight = vMetrix.heightPixels;
                int screenWidth = vMetrix.widthPixels;
                // Zero metrics skip the repositioning and keep the earlier gravity.
                if (screenHeight != 0 && screenWidth != 0) {
                    // x and y are the container's distance from the matching screen edge, 0 where
                    // the gravity has no such part. The offsets are added on top below.
                    int x = 0;//相对于gravity的坐标
                    int y = 0;
                    if (Gravity.isHorizontal(gravity)) {
                        // The mask keeps the relative-direction bit, so START or END matches no
                        // case and leaves x at 0.
                        switch (gravity & Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK) {
                            case Gravity.LEFT:
                                x = outRect.left;
                                break;
                            case Gravity.RIGHT:
                                // Distance from the right screen edge, since RIGHT gravity
                                // measures its offset inward from that edge.
                                x = screenWidth - outRect.right;
                                break;
                            case Gravity.CENTER_HORIZONTAL:
                                // Example: screen width 1080, left 100, right 700 gives x = (100 -
                                // 380) / 2 = -140, which is the container center 400 minus the
                                // screen center 540.
                                x = (outRect.left - (screenWidth - outRect.right)) / 2;
                                break;
                        }
                    }
                    if (Gravity.isVertical(gravity)) {
                        switch (gravity & Gravity.VERTICAL_GRAVITY_MASK) {
                            case Gravity.TOP:
                                y = outRect.top - statusBarHeight;
                                break;
                            case Gravity.BOTTOM:
                                // Distance from the bottom edge, which BOTTOM gravity measures
                                // inward from.
                                y = screenHeight - outRect.bottom;
                                break;
                            case Gravity.CENTER_VERTICAL:
                                // Example: height 2000, status bar 60, top 260, bottom 860 gives y
                                // = (200 - 1140) / 2 = -470. That is the container center 560
                                // minus 1030, the center of the area below the status bar.
                                y = (outRect.top - statusBarHeight - (screenHeight - outRect.bottom)) / 2;
                                break;
                        }
                    }
                    toast.setGravity(gravity, x + Xoffset, y + Yoffset);
                }
            }
        }
        toast.show();
    }

    public static void showInViewGroup(View container, String msg, int gravity) {
        showInViewGroup(container, msg, gravity, Toast.LENGTH_SHORT);
    }

    public static void showInViewGroup(View container, int res) {
        showInViewGroup(container, res, Gravity.CENTER);
    }


    public static void showInViewGroup(View container, int res, int gravity, int duration) {
        showInViewGroup(container, res, gravity, duration, 0, 0);
    }

    public static void showInViewGroup(View container, int res, int gravity, int duration, int Xoffset, int Yoffset) {
        // container must be non-null here, because its context is read before the String overload
        // checks for null.
        showInViewGroup(container, container.getContext().getString(res), gravity, duration, Xoffset, Yoffset);
    }

    public static void showInViewGroup(View container, int res, int gravity) {
        showInViewGroup(container, res, gravity, Toast.LENGTH_SHORT);
    }

    /**
     * 非必要不要使用，建议使用以ViewGroup或者View为容器的展现方式
     *
     * @param msg
     */
    public static void show(Context context, int msg) {
        // context must be non-null here, because getString runs before the null check in the
        // String overload.
        show(context, context.getString(msg));
    }

    /**
     * 展现
     */
    public static void show(Context context, String msg) {
        if (context == null) {
            return;
        }
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity.isDestroyed() || activity.isFinishing()) {
                return;
            }

        }
        if (toast != null) {
            toast.cancel();
        }
        // The duration is always LENGTH_SHORT, and the toast is built on the application context.
        toast = Toast.makeText(context.getApplicationContext(), "", Toast.LENGTH_SHORT);
        toast.setText(msg);
        toast.show();
    }

    public static void viewToast(Context context, View view) {
        viewToast(context, view, Toast.LENGTH_SHORT);
    }

    public static void viewToast(Context context, View view, int duration) {
        if (context == null) {
            return;
        }
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity.isDestroyed() || activity.isFinishing()) {
                return;
            }

        }
        if (toast != null) {
            toast.cancel();
        }
        // Uses the caller's context as given, unlike the text toasts. The view is centered with no
        // offset, and any earlier gravity is not carried over.
        toast = new Toast(context);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(duration);
        toast.setView(view);
        toast.show();
    }
}
