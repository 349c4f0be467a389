/*
 * Shared screen for managing a two-level list of course types, with subclasses supplying the
 * adapter, title, data loading and the add, edit and delete actions. onCreate inflates the layout
 * and binds views, then runs init. init sets the title, calls initPresenter before getAdapter, and
 * starts the adapter in non-selectable mode with no selection. Each onResume calls refreshData,
 * and updateDataListStatus switches between the list and an empty placeholder based on the
 * adapter's group count.
 */
package com.solnenia.edumanager.ui.activity.courseManager;

import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solnenia.commonutil.CommonUtil;
import com.solnenia.edumanager.R;
import com.solnenia.edumanager.ui.activity.BaseToolBarActivity;
import com.solnenia.edumanager.ui.adapter.courseManager.BaseCourseTypeAdapter;

public abstract class BaseCourseTypeManagerActivity extends BaseToolBarActivity {


    @BindView(R.id.btn_manager)
    TextView btnManager;
    @BindView(R.id.elv_type_list)
    ExpandableListView elvTypeList;
    @BindView(R.id.btn_add_2nd_type)
    RelativeLayout btnAdd2ndType ;
    @BindView(R.id.btn_edit_2nd_type)
    RelativeLayout btnEdit2ndType ;
    @BindView(R.id.btn_del_type)
    RelativeLayout btnDelType;
    @BindView(R.id.btn_add_1st_type)
    TextView btnAdd1stType;
    @BindView(R.id.ll_btn_area)
    LinearLayout llBtnArea;

    /**
     * Looked up by hand in onCreate rather than bound, so it must come after setContentView, and
     * the binding's unbind never clears it.
     */
    LinearLayout viewEmpty;


    /**
     * Created once in init from getAdapter, and shared by the list view, the status methods and
     * the click handler.
     */
    private BaseCourseTypeAdapter baseCourseTypeAdapter;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_course_type_manager);
        // Binding must follow setContentView so the required views exist when they are looked up.
        ButterKnife.bind(this);
        viewEmpty = findViewById(R.id.view_empty);
        init();
    }

    private void init() {
        setToolBarTitle(title());
        // initPresenter runs before getAdapter, so getAdapter may use whatever initPresenter sets
        // up.
        initPresenter();
        baseCourseTypeAdapter = getAdapter();
        baseCourseTypeAdapter.setCanSelected(false);
        // -1 is the no-selection value, the same one the manager button uses when it toggles
        // modes.
        baseCourseTypeAdapter.setSelectId(-1);
        elvTypeList.setAdapter(baseCourseTypeAdapter);
        updateManagerStatus();
    }


    /**
     * Only the non-selectable branch touches llBtnArea, hiding it; the selectable branch leaves
     * its visibility unchanged.
     */
    private void updateManagerStatus() {
        if (baseCourseTypeAdapter.getCanSelected()) {
            btnManager.setText("完成");
            btnManager.setTextColor(getColor(R.color.color04a7ec));
        } else {
            btnManager.setText("管理");
            btnManager.setTextColor(getColor(R.color.color1c1c1c));
            llBtnArea.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the foreground, including the first start after onCreate, so
        // loading always happens after init has set the adapter.
        refreshData();
    }

    protected void updateDataListStatus() {
        // With zero groups the placeholder replaces the list; for example, an adapter with 3
        // groups shows the list and hides viewEmpty.
        if (baseCourseTypeAdapter.getGroupCount() > 0) {
            viewEmpty.setVisibility(View.GONE);
            elvTypeList.setVisibility(View.VISIBLE);
        } else {
            viewEmpty.setVisibility(View.VISIBLE);
            elvTypeList.setVisibility(View.GONE);
        }
    }


    protected abstract void initPresenter();

    protected abstract void add1stType();

    protected abstract void add2ndType();

    protected abstract void edit2ndTytpe();

    protected abstract void delType();

    protected abstract BaseCourseTypeAdapter getAdapter();

    protected abstract String title();

    protected abstract void refreshData();

    @OnClick({R.id.btn_manager, R.id.btn_del_type, R.id.btn_edit_2nd_type, R.id.btn_add_2nd_type, R.id.btn_add_1st_type})
    public void onViewClicked(View view) {
        // When CommonUtil.isFast() returns true, the click is ignored on top of the binding's own
        // debouncing.
        if (CommonUtil.isFast()) {
            return;
        }
        switch (view.getId()) {
            case R.id.btn_add_1st_type:
                add1stType();
                break;
            case R.id.btn_manager:
                // Flips the mode, clears any selection with -1 and redraws the rows before
                // updating the button's label and colour.
                baseCourseTypeAdapter.setCanSelected(!baseCourseTypeAdapter.getCanSelected());
                baseCourseTypeAdapter.setSelectId(-1);
                baseCourseTypeAdapter.notifyDataSetChanged();
                updateManagerStatus();
                break;
            case R.id.btn_add_2nd_type:
                add2ndType();
                break;
            case R.id.btn_edit_2nd_type:
                edit2ndTytpe();
                break;
            case R.id.btn_del_type:
                delType();
                break;
        }
    }
}
