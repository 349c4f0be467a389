/*
 * Template for a toolbar screen that lists types in a vertical RecyclerView and switches between a
 * browse mode and a manage mode. Subclasses supply data, title, adapter, presenter, loading and
 * the edit, delete and add actions. init calls these in a fixed order and then loads data. The
 * manage button toggles the adapter's selectable state and clears its selection.
 * updateManagerStatus then matches the button label and the action area to that state. Fast
 * repeated clicks are ignored.
 */
package com.solnenia.edumanager.ui.activity.courseManager;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solnenia.commonutil.CommonUtil;
import com.solnenia.commonutil.DensityUtil;
import com.solnenia.edumanager.R;
import com.solnenia.edumanager.ui.activity.BaseToolBarActivity;
import com.solnenia.edumanager.ui.adapter.courseManager.BaseCourseTypeMoreAdapter;

public abstract class BaseCourseMajorTypeMoreManagerActivity extends BaseToolBarActivity {

    @BindView(R.id.rv_type_list)
    RecyclerView rvTypeList;
    @BindView(R.id.btn_manager)
    TextView btnManager;
    @BindView(R.id.ll_btn_area)
    LinearLayout llBtnArea;
    @BindView(R.id.btn_edit_type)
    RelativeLayout btnEditType;
    @BindView(R.id.btn_del_type)
    RelativeLayout btnDelType;
    @BindView(R.id.btn_add_type)
    TextView btnAddType;

    /**
     * Obtained once from getAdapter() in init and shared by the list, the manage toggle and
     * updateManagerStatus.
     */
    private BaseCourseTypeMoreAdapter baseCourseTypeMoreAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_course_type_more_manager);
        ButterKnife.bind(this);
        init();
    }

    private void init(){
        // initData runs first so that title(), getAdapter() and initPresenter() can rely on it;
        // refreshData runs only after the adapter is attached.
        initData();
        setToolBarTitle(title());
        baseCourseTypeMoreAdapter=getAdapter();
        initPresenter();
        rvTypeList.setHasFixedSize(true);
        rvTypeList.setLayoutManager(new LinearLayoutManager(BaseCourseMajorTypeMoreManagerActivity.this, LinearLayoutManager.VERTICAL, false));
        rvTypeList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // The first item gets no top offset and each later item gets 5 dp, giving 5 dp
                // gaps between rows and none above the first.
                int margin = DensityUtil.dip2px(BaseCourseMajorTypeMoreManagerActivity.this, 5);
                if (parent.getChildAdapterPosition(view)==0)
                    outRect.set(0,0,0,0);
                else
                    outRect.set(0, margin,0,0);
            }
        });
        // The empty view is placed in the RecyclerView's parent and shows when the adapter has no
        // items.
        baseCourseTypeMoreAdapter.setEmptyView(R.layout.view_empty, (ViewGroup) rvTypeList.getParent());
        // The screen starts in browse mode with nothing selected (-1).
        baseCourseTypeMoreAdapter.setCanSelected(false);
        baseCourseTypeMoreAdapter.setSelectId(-1);
        rvTypeList.setAdapter(baseCourseTypeMoreAdapter);
        refreshData();
        updateManagerStatus();
    }

    /**
     * In manage mode the button reads 完成 in the 04a7ec color. Otherwise it reads 管理 and the
     * edit/delete area is hidden. This method only hides that area.
     */
    protected void updateManagerStatus(){
        if (baseCourseTypeMoreAdapter.getCanSelected()){
            btnManager.setText("完成");
            btnManager.setTextColor(getColor(R.color.color04a7ec));
        }else {
            btnManager.setText("管理");
            btnManager.setTextColor(getColor(R.color.color1c1c1c));
            llBtnArea.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.btn_edit_type, R.id.btn_del_type, R.id.btn_manager, R.id.btn_add_type})
    public void onViewClicked(View view) {
        // A click that CommonUtil.isFast reports as too soon after the last one is dropped.
        if (CommonUtil.isFast()){
            return;
        }
        switch (view.getId()) {
            case R.id.btn_edit_type:
                editTytpe();
                break;
            case R.id.btn_del_type:
                delType();
                break;
            case R.id.btn_manager:
                // The mode flips, any selection resets to -1, and all rows redraw so they pick up
                // the new selectable state.
                baseCourseTypeMoreAdapter.setCanSelected(!baseCourseTypeMoreAdapter.getCanSelected());
                baseCourseTypeMoreAdapter.setSelectId(-1);
                baseCourseTypeMoreAdapter.notifyDataSetChanged();
                updateManagerStatus();
                break;
            case R.id.btn_add_type:
                addType();
                break;
        }
    }

    /**
     * Called first in init, before the title, adapter and presenter are requested.
     */
    protected abstract void initData();
    protected abstract String title();
    /**
     * Called once; the returned adapter is configured and kept for the life of the screen.
     */
    protected abstract BaseCourseTypeMoreAdapter getAdapter();
    protected abstract void initPresenter();
    /**
     * Called once at the end of init after the adapter is attached; subclasses call it again to
     * reload.
     */
    protected abstract void refreshData();
    protected abstract void editTytpe();
    protected abstract void delType();
    protected abstract void addType();
}
