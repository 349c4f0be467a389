/*
 * Lets a RecyclerView grow with its content but no taller than its max_height attribute.
 */
package com.solnenia.edumanager.ui.view.common;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.solnenia.edumanager.R;

public class MaxHeightRecyclerView extends RecyclerView {
    /**
     * Cap in pixels; 0 or any negative value means no cap. The single-argument constructor never
     * reads attributes, so the cap stays 0 there.
     */
    private int mMaxHeight;

    public MaxHeightRecyclerView(@NonNull Context context) {
        super(context);
    }

    public MaxHeightRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initialize(context, attrs);
    }

    public MaxHeightRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs,
                                 int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize(context, attrs);
    }

    private void initialize(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MaxHeightStyle);
        // getLayoutDimension also accepts match_parent or wrap_content, whose negative values
        // leave the cap off.
        mMaxHeight = a.getLayoutDimension(R.styleable.MaxHeightStyle_max_height, mMaxHeight);
        a.recycle();
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int height = heightSpec;
        if (mMaxHeight > 0) {
            // The parent's height spec is replaced, not combined: with a 300px cap, 500px of items
            // measure at 300px, while 100px of items may stay smaller.
            height = MeasureSpec.makeMeasureSpec(mMaxHeight, MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthSpec, height);
    }
}
