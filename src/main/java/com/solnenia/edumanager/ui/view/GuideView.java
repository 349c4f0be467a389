/*
 * Shows a queue of full-screen guide images one at a time, and detaches itself once the queue runs
 * out. setData hands in the queue and shows the first entry. Each tap on the view records the
 * current guide's name as seen in SPUtil, then moves on to the next entry. show() consumes the
 * list by removing its head, so the list passed to setData is emptied as guides are shown. When
 * nothing is left, the view removes itself from its parent and calls OnGuideViewListener.onRemove.
 */
package com.solnenia.edumanager.ui.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.solnenia.commonutil.GlideUtil;
import com.solnenia.commonutil.SPUtil;
import com.solnenia.edumanager.enumType.GuideEnum;

import java.util.ArrayList;

public class GuideView extends RelativeLayout {
    private OnGuideViewListener onGuideViewListener;

    private ArrayList<GuideEnum> checkList;
    private GuideEnum showGuide;
    private ImageView imageView;
    /**
     * Resource id of the image now displayed, 0 before the first guide; kept so the next show()
     * can pass it on as the prior resource.
     */
    private int showRes = 0;

    public GuideView(Context context) {
        this(context,null);
    }

    public GuideView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GuideView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        checkList = new ArrayList<>();
        initView();
    }


    public void setOnGuideViewListener(OnGuideViewListener onGuideViewListener) {
        this.onGuideViewListener = onGuideViewListener;
    }

    private void initView() {
        this.imageView = new ImageView(getContext());
        this.addView(imageView,new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Guides with a null or empty name are advanced past without being recorded.
                if (showGuide != null && !TextUtils.isEmpty(showGuide.getName())) {
                    SPUtil.put(getContext(),showGuide.getName(),true);
                }

                show();
            }
        });
    }

    public void setData(ArrayList<GuideEnum> list) {
        checkList = list;
        show();
    }

    private void show() {
        if (checkList == null || checkList.size() == 0) {
            remove();
            return;
        }

        // A null entry halts the sequence here with the view still attached; the next tap skips
        // recording and pops the following entry.
        showGuide = checkList.remove(0);
        if (showGuide == null) {
            return;
        }
        final int removeRes = this.showRes;
        this.showRes = showGuide.getResId();
        // Entries with a negative resource id are skipped by recursing, e.g. ids [-1, 7] display
        // only 7; each consecutive skipped entry adds one level of recursion.
        if (this.showRes < 0) {
            show();
            return;
        }

        GlideUtil.displayImage(getContext(),showRes,removeRes,imageView);
    }

    private void remove(){
        ViewParent viewParent = this.getParent();
        // Without a ViewGroup parent nothing is removed and onRemove is not called.
        if (viewParent == null || !(viewParent instanceof ViewGroup)) {
            return;
        }

        ((ViewGroup)viewParent).removeView(this);

        if (onGuideViewListener != null) {
            onGuideViewListener.onRemove();
        }
    }

    public interface OnGuideViewListener {
        void onRemove();
    }
}
