/*
 * Lists open-lesson records page by page, with pull-to-refresh, load-more, a prefix search, a
 * filter popup and a bottom menu for cancelling a gift. Every load goes through getData, which
 * builds its request from the search text, mCurrentPage and filterMap. restList starts over at
 * page 1 with isRefresh set, and load-more moves to the next page. isRefresh decides whether an
 * answer replaces the list or appends to it. Together with mCurrentPage, it lets getData drop
 * answers that arrive after paging has moved on.
 */
package com.solnenia.edumanager.ui.activity.eduManager;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.solnenia.commonutil.CommonUtil;
import com.solnenia.commonutil.DensityUtil;
import com.solnenia.commonutil.ToastUtil;
import com.solnenia.edumanager.Constant;
import com.solnenia.edumanager.R;
import com.solnenia.edumanager.enumType.GuideEnum;
import com.solnenia.edumanager.enumType.PrefixSearchEnum;
import com.solnenia.edumanager.manager.UserInfoManager;
import com.solnenia.edumanager.net.HandleErrorObserver;
import com.solnenia.edumanager.net.base.BaseResponse;
import com.solnenia.edumanager.net.request.GetOpenLessonRecordRequest;
import com.solnenia.edumanager.net.request.SchoolCancelGiveRequest;
import com.solnenia.edumanager.net.response.GetOpenLessonRecordData;
import com.solnenia.edumanager.net.response.OpenLessonRecordData;
import com.solnenia.edumanager.presenter.SchoolPresenter;
import com.solnenia.edumanager.tool.PrefixSearchTool;
import com.solnenia.edumanager.ui.activity.BaseToolBarActivity;
import com.solnenia.edumanager.ui.adapter.eduManager.EduOpenRecordManagerAdapter;
import com.solnenia.edumanager.ui.adapter.eduManager.EduOpenRecordManagerBottomOperaAdapter;
import com.solnenia.edumanager.ui.dialog.ManagerSmallCustomDialog;
import com.solnenia.edumanager.ui.popupview.BottomPopupWindow;
import com.solnenia.edumanager.ui.popupview.FilterPopupWindow;
import com.solnenia.edumanager.ui.view.common.SuccessTipView;
import com.solnenia.edumanager.ui.view.filterModule.FilterModuleView;
import com.solnenia.edumanager.ui.view.filterModule.core.ClassOpenCommonFitlerModuleView;
import com.solnenia.edumanager.ui.view.filterModule.core.OpenLessonTimeFilterModuleView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

/**
 * description: 开课记录管理
 */
public class EduOpenRecordManagerActivity extends BaseToolBarActivity {


    @BindView(R.id.edit_search)
    EditText                    editSearch;
    @BindView(R.id.btn_filtrate)
    TextView                    btnFiltrate;
    @BindView(R.id.srl_record_list)
    SwipeRefreshLayout          srlRecordList;
    @BindView(R.id.rv_record_list)
    RecyclerView                rvRecordList;
    private   PrefixSearchTool  prefixSearchTool;
    /**
     * Page last requested. Starts at 1 and is reset to 1 by restList. Load-more raises it, and a
     * failed load-more lowers it again.
     */
    protected int               mCurrentPage = 1;
    /**
     * True from restList until a page-1 answer is applied. While it is true, the next answer
     * replaces the list and load-more does not advance the page.
     */
    protected boolean           isRefresh = false;
    private   BottomPopupWindow bottomPopupWindow;

    private EduOpenRecordManagerAdapter           eduOpenRecordManagerAdapter;
    private EduOpenRecordManagerBottomOperaAdapter eduOpenRecordManagerBottomOperaAdapter;
    protected FilterPopupWindow filterPopupWindow;
    private   HashMap<String, String> filterMap;//筛选参数

    /**
     * Built in init with this activity passed twice. Both the record list and the gift
     * cancellation go through it.
     */
    private SchoolPresenter schoolPresenter;//学校开课课程管理列表

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edu_open_record_manager);
        ButterKnife.bind(this);
        init();
    }

    protected void init() {
        setToolBarTitle("开课记录");
        checkGuide(GuideEnum.SEARCH, GuideEnum.FILTER);

        schoolPresenter = new SchoolPresenter(this, this);

        rvRecordList.setHasFixedSize(true);
        rvRecordList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The first row gets a 20dp gap above it. Every row gets a 20dp gap below it and 15dp on
        // each side. Rows therefore end up 20dp apart, since only the bottom gap falls between
        // them.
        rvRecordList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                final int topSpacePx = DensityUtil.dip2px(EduOpenRecordManagerActivity.this, 20);
                final int leftRightSpacePx = DensityUtil.dip2px(EduOpenRecordManagerActivity.this, 15);
                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.top = topSpacePx; //第一个设置间隔
                }
                outRect.bottom = topSpacePx;
                outRect.left = leftRightSpacePx;
                outRect.right = leftRightSpacePx;
            }
        });
        srlRecordList.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                restList();
            }
        });
        srlRecordList.setColorSchemeColors(Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW);

        eduOpenRecordManagerAdapter = new EduOpenRecordManagerAdapter(new ArrayList<OpenLessonRecordData>());
        eduOpenRecordManagerAdapter.openLoadAnimation();
        eduOpenRecordManagerAdapter.setEmptyView(R.layout.view_empty, (ViewGroup) (rvRecordList.getParent()));
        // Makes the load animation play each time a row comes into view, not only the first time.
        eduOpenRecordManagerAdapter.isFirstOnly(false);
        //上拉加载
        eduOpenRecordManagerAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Posted to the refresh layout instead of run inside the adapter's callback. Any
                // refresh spinner still showing is stopped before the next page is fetched.
                srlRecordList.post(new Runnable() {
                    @Override
                    public void run() {
                        if (srlRecordList.isRefreshing()) {
                            srlRecordList.setRefreshing(false);
                        }
                        // The page number is advanced before the request. A response only appends
                        // rows to the list unless isRefresh is set.
                        // A refresh that has not yet succeeded is asked for again from page 1.
                        if (!isRefresh) mCurrentPage++;
                        // Example: with pages 1 and 2 shown, mCurrentPage goes from 2 to 3 and
                        // page 3 is requested. If a refresh is still pending, the page stays at 1.
                        getData();
                    }
                });
            }
        }, rvRecordList);
        rvRecordList.setAdapter(eduOpenRecordManagerAdapter);

        eduOpenRecordManagerAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (CommonUtil.isFast()) return;
                int vId = view.getId();
                // The record is taken at tap time. The bottom menu adapter keeps it until
                // cancelGift clears it.
                final OpenLessonRecordData openLessonRecordData = eduOpenRecordManagerAdapter.getItem(position);
                switch (vId) {
                    case R.id.cv_record:
                        // The record is handed to the menu adapter before the popup shows, so the
                        // menu acts on the row that was tapped.
                        eduOpenRecordManagerBottomOperaAdapter.setCurData(openLessonRecordData);
                        bottomPopupWindow.showBottomWindow(view);
                        break;
                }
            }
        });

        //筛选控制器中弹窗
        filterPopupWindow = new FilterPopupWindow(this);
        ArrayList<FilterModuleView> filterModuleViews = new ArrayList<>(Arrays.asList(
                new ClassOpenCommonFitlerModuleView(mContext),
                new OpenLessonTimeFilterModuleView(mContext)
        ));
        //添加控件
        filterPopupWindow.addModule(filterModuleViews)
                .setListener(new FilterPopupWindow.OnFilterPopupWindowListener() {
                    @Override
                    public void search(HashMap<String, String> values) {
                        // Stores the new map, updates the button, then reloads from page 1 so the
                        // request carries the new map as screen.
                        filterMap = values;
                        updateFilterBtnStatus();
                        restList();
                        filterPopupWindow.dismiss();
                    }
                })
                .build();


        // cancelGift only opens a confirmation dialog. The menu closes and forgets the record at
        // once. The dialog's confirm handler keeps its own final reference, so clearing curData
        // does not affect it.
        eduOpenRecordManagerBottomOperaAdapter = new EduOpenRecordManagerBottomOperaAdapter(new EduOpenRecordManagerBottomOperaAdapter.OnEduOpenRecordManagerBottomListener() {
            @Override
            public void cancelGift(final OpenLessonRecordData openLessonRecordData) {
                if (openLessonRecordData != null) {
                    final ManagerSmallCustomDialog managerSmallCustomDialog = new ManagerSmallCustomDialog(mContext);
                    managerSmallCustomDialog.title("取消赠送")
                            .message("确认取消学员 " + openLessonRecordData.uname + " 的赠送吗?取消后将无法恢复")
                            .sureText("确认")
                            .cancleText("取消")
                            .sureListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    managerSmallCustomDialog.dismiss();

                                    //取消赠送
                                    SchoolCancelGiveRequest schoolCancelGiveRequest = new SchoolCancelGiveRequest();
                                    // The request names the record by both its order_id and its
                                    // own id.
                                    schoolCancelGiveRequest.order_id = openLessonRecordData.order_id;
                                    schoolCancelGiveRequest.rid = openLessonRecordData.id;
                                    schoolPresenter.schoolCancelGive(schoolCancelGiveRequest, new HandleErrorObserver<BaseResponse>() {
                                        @Override
                                        public void onSuccess(BaseResponse response) {

                                            // The row is looked up by id again, because the list
                                            // may have been refreshed or paged while the dialog
                                            // was open. On -1 nothing is removed and no success
                                            // tip is shown.
                                            int pos = eduOpenRecordManagerAdapter.getPosById(openLessonRecordData.id);
                                            if (pos != -1) {
                                                eduOpenRecordManagerAdapter.remove(pos);
                                                SuccessTipView successTipView = new SuccessTipView(EduOpenRecordManagerActivity.this);
                                                successTipView.setTips("操作成功");
                                                ToastUtil.viewToast(EduOpenRecordManagerActivity.this, successTipView);
                                            }
                                        }
                                    });
                                }
                            })
                            .build();
                    managerSmallCustomDialog.show();
                }
                eduOpenRecordManagerBottomOperaAdapter.setCurData(null);
                bottomPopupWindow.dismiss();
            }
        });
        // Built in init after the adapter it shows, so both exist before any row can be tapped.
        bottomPopupWindow = new BottomPopupWindow(this, eduOpenRecordManagerBottomOperaAdapter);
        bottomPopupWindow.setTitle("选择操作");

        prefixSearchTool = new PrefixSearchTool(this, new PrefixSearchTool.onSearchListener() {
            @Override
            public void prefixSearchResult(String text) {
                // The text is set before restList, so getData sends the chosen value as
                // search_value.
                editSearch.setText(text);
                restList();
            }
        });
        // Four search types are offered here: operator name, student name, student phone and
        // school lesson.
        prefixSearchTool.hintTxt(editSearch.getHint().toString())
                .title(getToolBarTitle())
                .searchType(
                        PrefixSearchEnum.OPERATOR_UNAME,
                        PrefixSearchEnum.STUDENT_UNAME,
                        PrefixSearchEnum.STUDENT_TEL,
                        PrefixSearchEnum.SCHOOL_LESSON
                );

        updateFilterBtnStatus();
    }

    private void updateFilterBtnStatus() {
        if (filterMap != null && !filterMap.isEmpty()) {
            btnFiltrate.setSelected(true);
        } else {
            btnFiltrate.setSelected(false);
        }
    }

    /**
     * Each call shows the loading state. The request records mCurrentPage at send time, and
     * onSuccess compares that page with the current one. screen is null until a filter has been
     * applied.
     */
    private void getData() {
        showLoading();
        GetOpenLessonRecordRequest getOpenLessonRecordRequest = new GetOpenLessonRecordRequest();
        String search = editSearch.getText().toString();
        getOpenLessonRecordRequest.search_value = TextUtils.isEmpty(search) ? "" : search;
        getOpenLessonRecordRequest.page = mCurrentPage;
        getOpenLessonRecordRequest.screen = filterMap;
        schoolPresenter.getOpenLessonRecord(getOpenLessonRecordRequest, new HandleErrorObserver<BaseResponse<GetOpenLessonRecordData>>() {
            @Override
            public void onSuccess(BaseResponse<GetOpenLessonRecordData> response) {
                hideLoading();
                // Dropped: a page asked for before a refresh started, or a second answer to page 1.
                if (getOpenLessonRecordRequest.page != mCurrentPage || getOpenLessonRecordRequest.page == 1 && !isRefresh) return;
                GetOpenLessonRecordData data = response.getData();
                // A missing body counts as a failed page. A load-more rolls back, for example from
                // 3 to 2, so the next attempt asks for 3 again. A refresh keeps page 1 and
                // isRefresh set, so the next load-more asks for page 1 again.
                if (data == null || data.records == null) {
                    if (!isRefresh) mCurrentPage--;
                    eduOpenRecordManagerAdapter.loadMoreFail();
                    return;
                }
                if (!isRefresh) {
                    eduOpenRecordManagerAdapter.addData(data.records);
                } else {
                    // isRefresh is cleared only when a page-1 answer is actually applied.
                    isRefresh = false;
                    eduOpenRecordManagerAdapter.setNewData(data.records);
                }

                // a page shorter than 12 rows is the last one
                if (data.records.size() < Constant.PAGE_SIZE) {
                    // Ends load-more, so scrolling to the bottom no longer triggers a request.
                    // loadMoreComplete instead lets the next scroll to the end ask for the
                    // following page.
                    eduOpenRecordManagerAdapter.loadMoreEnd();
                } else {
                    eduOpenRecordManagerAdapter.loadMoreComplete();
                }
            }
        });
    }

    private void restList() {

        // Does nothing while no user is logged in. isRefresh and the page are set before getData,
        // which reads both. Any load-more answer still in flight is then dropped by the page check
        // in onSuccess.
        if (!UserInfoManager.getInstance().isLogin()) return;
        if (srlRecordList.isRefreshing()) {
            srlRecordList.setRefreshing(false);
        }
        isRefresh = true;
        mCurrentPage = 1;
        getData();
    }

    @Override
    public void onResume() {
        super.onResume();

        //不刷新列表
        if (getResumeNoRefreshOnce()) {
            return;
        }
        restList();
        if (filterPopupWindow != null) {
            filterPopupWindow.refreshModulesData(filterMap);
        }
    }

    @Override
    public void onError(int code, String msg) {
        super.onError(code, msg);

        hideLoading();
        if (eduOpenRecordManagerAdapter != null) {
            // The page that failed to load is asked for again next time.
            if (!isRefresh && eduOpenRecordManagerAdapter.isLoading()) mCurrentPage--;
            eduOpenRecordManagerAdapter.loadMoreFail();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (prefixSearchTool != null) {
            prefixSearchTool.onActivityResult(requestCode, resultCode, data);
        }

    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        // Also stops the pull spinner, so every finished or failed load ends it. The null check
        // covers calls made while the view is not bound.
        if (srlRecordList != null) {
            srlRecordList.setRefreshing(false);
        }
    }

    @OnClick({R.id.edit_search, R.id.btn_filtrate})
    public void onViewClicked(View view) {
        if (CommonUtil.isFast()) return;
        switch (view.getId()) {
            case R.id.edit_search:
                String search = editSearch.getText().toString();
                if (prefixSearchTool != null) {
                    // The skip flag keeps the next resume from reloading with the old text.
                    // prefixSearchResult reloads instead, once it has set the new text.
                    setResumeNoRefreshOnce(true);
                    prefixSearchTool.search(search);
                }
                break;

            case R.id.btn_filtrate:
                if (filterPopupWindow != null) {
                    filterPopupWindow.showFilterWindow(view);
                }
                break;
        }
    }
}
