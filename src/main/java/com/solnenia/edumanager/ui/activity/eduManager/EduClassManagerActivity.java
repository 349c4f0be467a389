/*
 * Shows the class list as three tabs of EduClassManagerFragment, while the activity itself holds
 * the search text and the applied filter map. The fragments are not handed these values. They read
 * them through onEduClassFragmentListener, and the activity posts an EduClassSearchEvent on the
 * default EventBus after either value changes. Tapping the search box opens PrefixSearchTool
 * instead of taking typed input. The filter button opens a FilterPopupWindow whose result replaces
 * filterMap. init runs after ButterKnife.bind because it uses the bound views.
 */
package com.solnenia.edumanager.ui.activity.eduManager;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.solnenia.commonutil.CommonUtil;
import com.solnenia.edumanager.R;
import com.solnenia.edumanager.enumType.GuideEnum;
import com.solnenia.edumanager.enumType.PrefixSearchEnum;
import com.solnenia.edumanager.event.EduClassSearchEvent;
import com.solnenia.edumanager.tool.PrefixSearchTool;
import com.solnenia.edumanager.ui.activity.BaseToolBarActivity;
import com.solnenia.edumanager.ui.adapter.TablayoutPagerAdapter;
import com.solnenia.edumanager.ui.fragment.eduManager.EduClassManagerFragment;
import com.solnenia.edumanager.ui.popupview.FilterPopupWindow;
import com.solnenia.edumanager.ui.view.filterModule.FilterModuleView;
import com.solnenia.edumanager.ui.view.filterModule.core.ClassOpenTimeFilterModuleView;
import com.solnenia.edumanager.ui.view.filterModule.core.ClassTypeCommonFilterModuleView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * description: 班级管理
 */
public class EduClassManagerActivity extends BaseToolBarActivity {


    @BindView(R.id.edit_search)
    EditText editSearch;
    @BindView(R.id.btn_filtrate)
    TextView  btnFiltrate;
    @BindView(R.id.tl_class)
    SmartTabLayout tlClass;
    @BindView(R.id.vp_class)
    ViewPager      vpClass;

    private PrefixSearchTool prefixSearchTool;
    protected FilterPopupWindow filterPopupWindow;
    /**
     * Null until the filter popup first reports values. Read by the fragments through the listener
     * and by updateFilterBtnStatus.
     */
    private HashMap<String, String> filterMap;//筛选参数

    /**
     * Shared by all three tab fragments. Each call returns the current field values, so a fragment
     * that asks after an EduClassSearchEvent gets the latest map and search text.
     */
    private EduClassManagerFragment.OnEduClassFragmentListener onEduClassFragmentListener = new EduClassManagerFragment.OnEduClassFragmentListener() {
        @Override
        public HashMap<String, String> getFitlerMap() {
            return filterMap;
        }

        @Override
        public String getSearchValue() {
            String text = editSearch.getText().toString();
            return TextUtils.isEmpty(text) ? "" : text;
        }

        // Lets the fragments follow the same skip-once flag that this activity checks in onResume.
        // While a search click has set it, they can skip their own reload on resume as well.
        @Override
        public boolean needNoResume() {
            return getResumeNoRefreshOnce();
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edu_class_manager);
        ButterKnife.bind(this);
        init();
    }

    protected void init() {
        setToolBarTitle("班级管理");
        checkGuide(GuideEnum.SEARCH, GuideEnum.FILTER);
        initTablayout();

        editSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String search = editSearch.getText().toString();
                if (prefixSearchTool != null) {
                    // The flag is set before the search opens, so the next onResume returns early
                    // and does not resync the filter popup.
                    setResumeNoRefreshOnce(true);
                    prefixSearchTool.search(search);
                }
            }
        });

        //筛选控制器中弹窗
        filterPopupWindow = new FilterPopupWindow(this);
        ArrayList<FilterModuleView> filterModuleViews = new ArrayList<>(Arrays.asList(
                new ClassTypeCommonFilterModuleView(mContext),
                new ClassOpenTimeFilterModuleView(mContext)
        ));
        //添加控件
        filterPopupWindow.addModule(filterModuleViews)
                .setListener(new FilterPopupWindow.OnFilterPopupWindowListener() {
                    @Override
                    public void search(HashMap<String, String> values) {
                        // filterMap is assigned before the event is posted, so fragments that
                        // react to the event read the new map through getFitlerMap.
                        filterMap = values;
                        updateFilterBtnStatus();
                        filterPopupWindow.dismiss();
                        //通知更新fragment内的数据
                        EventBus.getDefault().post(new EduClassSearchEvent());
                    }
                })
                .build();


        prefixSearchTool = new PrefixSearchTool(this, new PrefixSearchTool.onSearchListener() {
            @Override
            public void prefixSearchResult(String text) {
                // The text is set before the event is posted, so getSearchValue already returns
                // the chosen value when the fragments reload.
                editSearch.setText(text);
                //通知更新fragment内的数据
                EventBus.getDefault().post(new EduClassSearchEvent());
            }
        });
        // The tool's title is taken from getToolBarTitle(), which works because setToolBarTitle
        // ran at the start of init.
        prefixSearchTool.hintTxt(editSearch.getHint().toString())
                .title(getToolBarTitle())
                .searchType(PrefixSearchEnum.CLASS_NAME);

        // Called once here, while filterMap is still null, so the button starts unselected.
        updateFilterBtnStatus();
    }

    /**
     * Selected only for a non-null map with at least one entry. Both a null map and an empty map
     * leave the button unselected.
     */
    private void updateFilterBtnStatus() {
        if (filterMap != null && !filterMap.isEmpty()) {
            btnFiltrate.setSelected(true);
        } else {
            btnFiltrate.setSelected(false);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is passed to the prefix search tool whatever its request code. The activity
        // handles none itself.
        if (prefixSearchTool != null) {
            prefixSearchTool.onActivityResult(requestCode, resultCode, data);
        }
    }

    private void initTablayout() {

        TablayoutPagerAdapter adapter = new TablayoutPagerAdapter(getSupportFragmentManager());
        // The index given to newInstance matches the tab position: 0 is 全部 (all), 1 is 进行中 (in
        // progress) and 2 is 已结束 (ended). All three tabs share one listener.
        adapter.addFragment(EduClassManagerFragment.newInstance(0, onEduClassFragmentListener), "全部");
        adapter.addFragment(EduClassManagerFragment.newInstance(1, onEduClassFragmentListener), "进行中");
        adapter.addFragment(EduClassManagerFragment.newInstance(2, onEduClassFragmentListener), "已结束");
        vpClass.setAdapter(adapter);

        if (vpClass != null) {
            tlClass.setViewPager(vpClass);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        //不刷新列表
        if (resumeNoRefreshOnce) {
            return;
        }
        if (filterPopupWindow != null) {
            // Resyncs the popup modules with the last applied map, which is still null if no
            // filter has been applied.
            filterPopupWindow.refreshModulesData(filterMap);
        }
    }

    @OnClick({R.id.btn_filtrate})
    public void onViewClicked(View view) {
        if (CommonUtil.isFast()) return;

        switch (view.getId()) {
            case R.id.btn_filtrate:
                if (filterPopupWindow != null) {
                    filterPopupWindow.showFilterWindow(view);
                }
                break;

        }
    }
}
