/*
 * Text view that opens a drop-down popup for picking a lesson category from a tree of up to three
 * levels. Tapping the view shows a PopupWindow holding a LessonClsListView with left, center and
 * right columns. Choosing an item that has children fills the next column. Choosing a leaf, or any
 * right-column item, writes its name into this view, stores its id in typeId and closes the popup.
 * XML attributes set the card color, the gap color and the item text size, and the category data
 * arrives later through setLessonTypeDataList.
 */
package com.solnenia.edumanager.ui.view.courseManager;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import com.solnenia.edumanager.R;
import com.solnenia.edumanager.net.response.LessonTypeData;
import com.solnenia.edumanager.ui.adapter.courseManager.CourseLessonAddToLibClsSelectAdapter;

import java.util.ArrayList;

/**
 * 类描述：课程绑定 添加到分类库里 班级分类选择工具类
 */

public class CourseLessonClsSelectedView extends AppCompatTextView {
    private LessonClsListView lessonClsListView;
    private PopupWindow popupWindow;
    /**
     * Default item text size, replaced by the pixel size of the clcsListItemTextSize attribute
     * when that is set; it is read before the adapters are built, so each adapter picks it up.
     */
    private int clcsListItemTextSize = 14;
    /**
     * Id of the chosen category, -1 until a leaf has been picked; callers read it directly.
     */
    public int typeId = -1;
    private Activity activity;

    /**
     * Falls back to casting the context, so without setActivity the view must be created with an
     * Activity context.
     */
    private Activity getActivity() {
        if (activity == null) {
            return ((Activity) getContext());
        }
        return activity;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public CourseLessonClsSelectedView(Context context) {
        this(context, null);
    }

    public CourseLessonClsSelectedView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CourseLessonClsSelectedView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        int con_color = Color.WHITE;
        int gap_color = Color.WHITE;
        // Both colors stay white when no attributes are given or when an attribute is missing.
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CourseLessonClsSelectedView);
            con_color = typedArray.getColor(R.styleable.CourseLessonClsSelectedView_con_color, con_color);
            gap_color = typedArray.getColor(R.styleable.CourseLessonClsSelectedView_gap_color, gap_color);
            clcsListItemTextSize = typedArray.getDimensionPixelSize(R.styleable.CourseLessonClsSelectedView_clcsListItemTextSize, clcsListItemTextSize);
            typedArray.recycle();
        }

        // 班级选择
        lessonClsListView = new LessonClsListView<>(getContext()).leftAdapter(getAdapter())
                .centerAdapter(getAdapter())
                .rightAdapter(getAdapter())
                .onLeftItemClickListener(new LessonClsListView.onLeftItemClickListener<LessonTypeData, LessonTypeData>() {
                    @Override
                    public ArrayList<LessonTypeData> povideCenterList(LessonTypeData item, int position) {
                        // 二级
                        ArrayList<LessonTypeData> centerList = item.more;
                        // A left item with no children is a complete choice: it sets the text and
                        // typeId and closes the popup. The null or empty list is still returned to
                        // the list view.
                        if (centerList == null || centerList.isEmpty()) {
                            // 切换按钮文字
                            setText(item.name);
                            typeId = item.id;
                            dismissPopupWindow();
                        }
                        return centerList;
                    }
                })
                .onCenterItemClickListener(new LessonClsListView.onCenterItemClickListener<LessonTypeData, LessonTypeData, LessonTypeData>() {
                    @Override
                    public ArrayList<LessonTypeData> povideRightList(LessonTypeData leftItem, LessonTypeData item, int position) {
                        // 三级
                        ArrayList<LessonTypeData> rightList = item.more;
                        // The same rule one level down: a center item without children is the
                        // final choice.
                        if (rightList == null || rightList.isEmpty()) {
                            // 切换按钮文字
                            setText(item.name);
                            typeId = item.id;
                            dismissPopupWindow();
                        }
                        return rightList;
                    }
                })
                .onRightItemClickListener(new LessonClsListView.OnRightItemClickListener<LessonTypeData, LessonTypeData, LessonTypeData>() {
                    @Override
                    public void onRightItemClick(LessonTypeData leftItem, LessonTypeData centrItem, LessonTypeData item) {
                        // Items in the right column are always final choices.
                        setText(item.name);
                        typeId = item.id;
                        dismissPopupWindow();
                    }
                });
        lessonClsListView.setGapColor(gap_color);
        View popupWindowView = LayoutInflater.from(getContext()).inflate(R.layout.popup_window_cls_selected, null);
        CardView con = popupWindowView.findViewById(R.id.con);
        con.setCardBackgroundColor(con_color);
        // The list view fills the card inside the inflated popup layout.
        con.addView(lessonClsListView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        popupWindow = new PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setContentView(popupWindowView);
        // Because the popup is focusable and outside-touchable and has a background set, a touch
        // outside it or the back key closes it.
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Dismissing sets the window alpha back to fully opaque.
                WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
                lp.alpha = 1f;
                getActivity().getWindow().setAttributes(lp);
            }
        });

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopupWindow(v);
            }
        });
    }

    /**
     * Builds a new adapter on each call, carrying the current item text size, so every column has
     * its own instance.
     */
    private CourseLessonAddToLibClsSelectAdapter getAdapter() {
        CourseLessonAddToLibClsSelectAdapter adapter = new CourseLessonAddToLibClsSelectAdapter(getContext());
        adapter.txtNameSize = clcsListItemTextSize;
        return adapter;
    }

    /**
     * Replaces the data of the left column and can be called before the popup is ever shown.
     */
    public void setLessonTypeDataList(ArrayList<LessonTypeData> list) {
        if (lessonClsListView != null) {
            lessonClsListView.setLeftList(list, -1);
        }
    }

    /**
     * The three positions are passed to the list view unchanged.
     */
    public void setSelected(int leftPos, int centerPos, int rightPos) {
        if (lessonClsListView != null) {
            lessonClsListView.setPosition(leftPos, centerPos, rightPos);
        }
    }

    private void showPopupWindow(View anchorView) {
        // Alpha is set to 1 when showing, just as on dismiss, so the activity window is not dimmed
        // behind the popup.
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = 1f;
        getActivity().getWindow().setAttributes(lp);
        // Before the first layout the width is 0, and the popup keeps its MATCH_PARENT width;
        // after layout it matches this view's width.
        if (getWidth() != 0) {
            popupWindow.setWidth(getWidth());
        }
        popupWindow.showAsDropDown(anchorView);
    }

    /**
     * The selection callbacks call this after storing their choice.
     */
    public void dismissPopupWindow() {
        if (popupWindow == null) {
            return;
        }
        popupWindow.dismiss();

    }
}
