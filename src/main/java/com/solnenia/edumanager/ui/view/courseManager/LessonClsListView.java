/*
 * A three-level cascading picker built from three ListViews inflated from one layout. Choosing a
 * left item asks the left listener for the center list, and choosing a center item asks the center
 * listener for the right list. Choosing a right item hands the left, center and right data to the
 * right listener. Adapters and listeners are injected through chainable setters and must be set
 * before lists are loaded or taps arrive. The last chosen index of each level is kept in a field
 * that starts at -1, meaning nothing chosen, and a new choice at a higher level resets the lower
 * levels to -1. onItemClick drives this cascade from taps, and setPosition replays it from code.
 */
package com.solnenia.edumanager.ui.view.courseManager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.ColorInt;

import com.solnenia.commonutil.CommonUtil;
import com.solnenia.edumanager.R;
import com.solnenia.edumanager.ui.adapter.BaseMenuAdapter;

import java.util.ArrayList;

/**
 * <p>课程分类选择自定义view。为三级联动</p>
 *      <p>布局为{@link R.layout#view_lesson_cls_listview}。</p>
 *      <p>方法
 * {@link #getLeftListView()}
 * {@link #getRightListView()}
 * {@link #getCenterListView()}
 * 可对这三个lv单独设置适配器
 * </p>
 */
public class LessonClsListView<LEFT,CENTER,RIGHT> extends LinearLayout implements AdapterView.OnItemClickListener {

    /**
     * Found by id in init; onItemClick tells the three lists apart only by comparing the clicked
     * parent against these references.
     */
    private ListView lv_left, lv_right, lv_center;
    private BaseMenuAdapter<LEFT> mLeftAdapter;
    private BaseMenuAdapter<CENTER> mCenterAdapter;
    private BaseMenuAdapter<RIGHT> mRightAdapter;

    /**
     * The left and center listeners supply child data for the next level, while the right listener
     * only receives the final selection.
     */
    private onLeftItemClickListener<LEFT,CENTER> mOnLeftItemClickListener;
    private onCenterItemClickListener<LEFT,CENTER,RIGHT> mOnCenterItemClickListener;
    private OnRightItemClickListener<LEFT,CENTER,RIGHT>  mOnRightItemClickListener;
    /**
     * Last chosen row per level, -1 for none; onItemClick and setPosition read the left and center
     * indices to look up parent data for the center and right callbacks.
     */
    private int mRightLastPosition =-1;
    private int mLeftLastPosition =-1;
    private int mCenterLastPosition =-1;

    public LessonClsListView(Context context) {
        this(context, null);
    }

    public LessonClsListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LessonClsListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setOrientation(VERTICAL);
        // Inflating with this as root adds the layout's children to this LinearLayout, which is
        // why the findViewById calls below succeed.
        inflate(getContext(), R.layout.view_lesson_cls_listview, this);
        lv_left = findViewById(R.id.lv_left);
        lv_right = findViewById(R.id.lv_right);
        lv_center = findViewById(R.id.lv_center);
        // One listener serves all three lists, so a single onItemClick dispatches on which list
        // was tapped.
        lv_left.setOnItemClickListener(this);
        lv_right.setOnItemClickListener(this);
        lv_center.setOnItemClickListener(this);

    }

    /**
     * 设置分割线色
     * @param color
     */
    public void setGapColor(@ColorInt int color) {
        // Colors the two divider views that the layout declares between the lists.
        findViewById(R.id.gap_line_1).setBackgroundColor(color);
        findViewById(R.id.gap_line_2).setBackgroundColor(color);
    }

    /**
     * 设置一级
     * @param mLeftAdapter
     * @return
     */
    public LessonClsListView<LEFT,CENTER,RIGHT> leftAdapter(BaseMenuAdapter<LEFT> mLeftAdapter) {
        // Keeps the adapter for later setList and getItem calls and returns this so calls chain,
        // e.g. view.leftAdapter(a).centerAdapter(b).rightAdapter(c).
        this.mLeftAdapter = mLeftAdapter;
        lv_left.setAdapter(mLeftAdapter);
        return this;
    }

    /**
     * 设置二级
     * @param mCenterAdapter
     * @return
     */
    public LessonClsListView<LEFT,CENTER,RIGHT> centerAdapter(BaseMenuAdapter<CENTER> mCenterAdapter) {
        this.mCenterAdapter = mCenterAdapter;
        lv_center.setAdapter(mCenterAdapter);
        return this;
    }

    /**
     * 设置三级
     * @param mRightAdapter
     * @return
     */
    public LessonClsListView<LEFT,CENTER,RIGHT>  rightAdapter(BaseMenuAdapter<RIGHT> mRightAdapter) {
        this.mRightAdapter = mRightAdapter;
        lv_right.setAdapter(mRightAdapter);
        return this;
    }

    /**
     * 给一级设置数据，并且可设置选中那一条
     * @param list
     * @param mLeftLastPosition 选择哪一条，-1不选
     */
    public void setLeftList(ArrayList<LEFT> list, int mLeftLastPosition) {
        // Only replaces the data; unlike setPosition it neither calls a listener nor loads the
        // center list, and the adapter must already be set.
        mLeftAdapter.setList(list);
        // Passing -1 leaves the previously stored mLeftLastPosition untouched rather than clearing
        // it.
        if (mLeftLastPosition != -1) {
            this.mLeftLastPosition =mLeftLastPosition;
            // Marks the row both in the ListView's checked state and in the adapter's own selected
            // position.
            lv_left.setItemChecked(this.mLeftLastPosition, true);
            mLeftAdapter.setSelectedPosition(this.mLeftLastPosition);
        }
    }

    /**
     * 给二级设置数据，并且可设置选中那一条
     * @param list
     * @param mCenterLastPosition 选择哪一条，-1不选
     */
    public void setCenterList(ArrayList<CENTER> list, int mCenterLastPosition){
        mCenterAdapter.setList(list);
        if (mCenterLastPosition != -1) {
            this.mCenterLastPosition = mCenterLastPosition;
            lv_center.setItemChecked(this.mCenterLastPosition, true);
            mCenterAdapter.setSelectedPosition(this.mCenterLastPosition);
        }
    }

    /**
     * 给三级设置数据，并且可设置选中那一条
     * @param list
     * @param mRightLastPosition 选择哪一条，-1不选
     */
    public void setRightList(ArrayList<RIGHT> list, int mRightLastPosition) {
        mRightAdapter.setList(list);
        if (mRightLastPosition != -1) {
            this.mRightLastPosition = mRightLastPosition;
            lv_right.setItemChecked(this.mRightLastPosition, true);
            mRightAdapter.setSelectedPosition(this.mRightLastPosition);
        }
    }

     public  BaseMenuAdapter<LEFT> getLeftAdapter(){
        return mLeftAdapter;
     };

     public  BaseMenuAdapter<CENTER> getCenterAdapter(){
        return mCenterAdapter;
     };

     public BaseMenuAdapter<RIGHT> getRightAdapter(){
        return mRightAdapter;
     }

    /**
     * 给定选中的position，含内部所点击事件的响应，
     * @see #onLeftItemClickListener回调
     * @see #onCenterItemClickListener回调
     * @see #onRightItemClickListener回调
     *
     * @param leftPosition 选择哪一条，-1不选
     * @param centerPosition 选择哪一条，-1不选
     * @param rightPosition 选择哪一条，-1不选
     */
    public void setPosition(int leftPosition, int centerPosition, int rightPosition) {
        // An out-of-range left index makes the whole call a no-op. For example, setPosition(2, 0,
        // -1) with five left items selects left row 2 and loads its center list, selects center
        // row 0 if that list is not empty, loads the right list, and clears the right selection
        // without firing the right callback.
        if (leftPosition>=0&&leftPosition<mLeftAdapter.getCount()){
            LEFT leftData = mLeftAdapter.getItem(leftPosition);
            mLeftLastPosition =leftPosition;
            // Calls the left listener directly, so onLeftItemClickListener must have been set
            // before this method is used.
            ArrayList<CENTER> centerDataList = mOnLeftItemClickListener.povideCenterList(leftData, mLeftLastPosition);
            mCenterAdapter.setList(centerDataList);
            mLeftAdapter.setSelectedPosition(mLeftLastPosition);

            // The center index is checked against the list the listener just returned, so it must
            // refer to that new list.
            if (centerPosition>=0&&centerPosition<mCenterAdapter.getCount()){
                CENTER centerData = mCenterAdapter.getItem(centerPosition);
                mCenterLastPosition =centerPosition;
                ArrayList<RIGHT> rightDataList = mOnCenterItemClickListener.povideRightList(leftData, centerData, mCenterLastPosition);
                mRightAdapter.setList(rightDataList);
                mCenterAdapter.setSelectedPosition(mCenterLastPosition);

                // Only a valid right index fires the right callback, matching what a tap on the
                // right list does.
                if (rightPosition>=0&&rightPosition<mRightAdapter.getCount()){
                    mRightLastPosition =rightPosition;
                    if (mOnRightItemClickListener!=null){
                        mOnRightItemClickListener.onRightItemClick(mLeftAdapter.getItem(mLeftLastPosition), mCenterAdapter.getItem(mCenterLastPosition), mRightAdapter.getItem(mRightLastPosition));
                    }
                    mRightAdapter.setSelectedPosition(mRightLastPosition);
                }else {
                    // An invalid right index clears the right highlight but keeps the freshly
                    // loaded right list shown.
                    mRightLastPosition =-1;
                    mRightAdapter.setSelectedPosition(mRightLastPosition);
                }
            }else {
                // An invalid center index leaves the center list showing, empties the right list
                // and clears both lower selections.
                mRightLastPosition =-1;
                mCenterLastPosition =-1;
                mRightAdapter.setList(new ArrayList<>());
                mRightAdapter.setSelectedPosition(mRightLastPosition);
                mCenterAdapter.setSelectedPosition(mCenterLastPosition);
            }
        }
    }

    public LessonClsListView<LEFT,CENTER,RIGHT> onLeftItemClickListener(onLeftItemClickListener<LEFT,CENTER> mOnLeftItemClickListener){
        this.mOnLeftItemClickListener=mOnLeftItemClickListener;
        return this;
    }

    public LessonClsListView<LEFT,CENTER,RIGHT> onRightItemClickListener(OnRightItemClickListener<LEFT,CENTER,RIGHT> mOnRightItemClickListener){
        this.mOnRightItemClickListener=mOnRightItemClickListener;
        return this;
    }

    public LessonClsListView<LEFT,CENTER,RIGHT> onCenterItemClickListener(onCenterItemClickListener<LEFT,CENTER,RIGHT> mOnCenterItemClickListener){
        this.mOnCenterItemClickListener=mOnCenterItemClickListener;
        return this;
    }

    /**
     * Returns the list that replaces the center adapter's contents when a left item is chosen.
     */
    public interface onLeftItemClickListener<LEFT,CENTER> {
        ArrayList<CENTER> povideCenterList(LEFT leftData, int position);
    }

    /**
     * Returns the list that replaces the right adapter's contents, given both the left item and
     * the chosen center item.
     */
    public interface onCenterItemClickListener<LEFT,CENTER,RIGHT> {
        ArrayList<RIGHT> povideRightList(LEFT leftData, CENTER centerData, int position);

    }

    /**
     * Receives the data at the three stored indices once a right item is chosen.
     */
    public interface OnRightItemClickListener<LEFT,CENTER,RIGHT> {
        void onRightItemClick(LEFT leftData, CENTER centerData, RIGHT rightData);

    }

    /**
     * 获取左边的LV，以为更多操作
     * @return
     */
    public ListView getLeftListView(){
        return lv_left;
    }

    /**
     * 获取右边的LV，以为更多操作
     * @return
     */
    public ListView getRightListView(){
        return lv_right;
    }

    /**
     * 获取中间的LV，以为更多操作
     * @return
     */
    public ListView getCenterListView(){
        return lv_center;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // When CommonUtil.isFast() is true the tap is dropped before any state changes.
        if (CommonUtil.isFast()){
            return;
        }
        // Returns before any state change unless the left and right adapters have been set.
        if(mLeftAdapter==null||mRightAdapter==null){
            return;
        }
        if (parent==lv_left){
            // Re-tapping the current left row keeps the stored center and right indices, so they
            // are re-applied as highlights after the reload; a different row clears both to -1.
            if (position != mLeftLastPosition){
                mLeftLastPosition =position;
                mCenterLastPosition =mRightLastPosition =-1;
            }

            // Without a left listener only the left highlight moves; the center and right lists
            // stay as they were.
            if (mOnLeftItemClickListener!=null){
                LEFT leftData = mLeftAdapter.getItem(position);
                ArrayList<CENTER> centerDataList = mOnLeftItemClickListener.povideCenterList(leftData,position);
                mCenterAdapter.setList(centerDataList);
                // The right list is emptied because it belonged to a center choice under the
                // previous load; a center tap refills it.
                mRightAdapter.setList(new ArrayList<>());
                mRightAdapter.setSelectedPosition(mRightLastPosition);
                mCenterAdapter.setSelectedPosition(mCenterLastPosition);
            }
            // Placed after the listener block so the left highlight updates whether or not a
            // listener is set.
            mLeftAdapter.setSelectedPosition(mLeftLastPosition);

        }else if (parent==lv_center){
            if (position!=mCenterLastPosition){
                mCenterLastPosition =position;
                mRightLastPosition =-1;
            }
            if (mOnCenterItemClickListener!=null){
                CENTER centerData = mCenterAdapter.getItem(position);
                // The parent item is found through mLeftLastPosition, so a left row must already
                // have been chosen by a tap or by setPosition.
                LEFT leftData = mLeftAdapter.getItem(mLeftLastPosition);
                ArrayList<RIGHT> rightDataList = mOnCenterItemClickListener.povideRightList(leftData,centerData,position);
                mRightAdapter.setList(rightDataList);
                mRightAdapter.setSelectedPosition(mRightLastPosition);
            }
            // Highlights the tapped row directly rather than through the stored index.
            mCenterAdapter.setSelectedPosition(position);
        }else {
            // Any click that is not from the left or center list is treated as a right-list click,
            // and the callback data is looked up through all three stored indices.
            mRightLastPosition =position;
            if (mOnRightItemClickListener!=null){
                mOnRightItemClickListener.onRightItemClick(mLeftAdapter.getItem(mLeftLastPosition), mCenterAdapter.getItem(mCenterLastPosition), mRightAdapter.getItem(mRightLastPosition));
            }
            mRightAdapter.setSelectedPosition(position);
        }
    }
}
