package com.solnenia.commonutil;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import java.util.ArrayList;

/**
 * View工具类
 */
public class ViewUtil {
    /**
     * 判断两个View是否有重合区域
     *
     * @param a
     * @param b
     * @return true 有重合（有交集）
     */
    public static boolean hitTestView(View a, View b) {
        Rect ar = new Rect();
        Rect br = new Rect();
        if (a.getGlobalVisibleRect(ar) && b.getGlobalVisibleRect(br)) {
            // Touching edges do not count as overlap. The intersect call also shrinks ar, which is
            // only local.
            return ar.intersect(br);
        }
        return false;
    }

    /**
     * 判断坐标是否在view内
     *
     * @param view
     * @param x
     * @param y
     * @return
     */
    public static boolean hitTestView(View view, float x, float y) {
        Rect r = new Rect();
        if (view.getGlobalVisibleRect(r)) {
            // A zero-size rectangle at the point. Because of strict comparison, a point on the
            // left or top edge returns false.
            Rect point = new Rect((int) x, (int) y, (int) x, (int) y);
            return r.intersect(point);
        }
        return false;
    }

    /**
     * 判断View是否与viewlist中任一个view有重合
     *
     * @param a
     * @param views
     * @return
     */
    public static boolean hitTestViewList(View a, ArrayList<View> views) {
        // An empty list returns false. A null list throws.
        for (int i = 0, l = views.size(); i < l; i++) {
            if (hitTestView(a, views.get(i))) {
                return true;
            }
        }
        return false;
    }

    public static int getStatusBarHeight(Context context) {
        int statusBarHeight = 0;
        try {
            // The status bar height is the platform's own dimension. Any failure is printed and returns 0.
            int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
            statusBarHeight = context.getResources().getDimensionPixelSize(resourceId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return statusBarHeight;
    }
}
