/*
 * Shows a paged, searchable and filterable list of students, and lets the user rename a student or
 * reset a student's password from a bottom popup. Paging state is shared by restList, getData, the
 * load-more listener and onError. mCurrentPage is the page being requested, and isRefresh marks
 * that the next page-1 answer replaces the list instead of being appended. Every request built in
 * getData reads the search box text and filterMap at that moment, and both a new prefix-search
 * result and a new filter choice reload through restList. onResume reloads from page 1 unless the
 * one-shot flag set just before a search skips it.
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
import com.solnenia.edumanager.net.request.GetStudentIndexRequest;
import com.solnenia.edumanager.net.request.StudentEditRequest;
import com.solnenia.edumanager.net.response.GetStudentIndexData;
import com.solnenia.edumanager.net.response.StudentData;
import com.solnenia.edumanager.presenter.StudentPresenter;
import com.solnenia.edumanager.tool.PrefixSearchTool;
import com.solnenia.edumanager.ui.activity.BaseToolBarActivity;
import com.solnenia.edumanager.ui.adapter.eduManager.EduStudentManagerAdapter;
import com.solnenia.edumanager.ui.adapter.eduManager.EduStudentManagerBottomOperaAdapter;
import com.solnenia.edumanager.ui.dialog.ManagerInputDialog;
import com.solnenia.edumanager.ui.dialog.ManagerSmallCustomDialog;
import com.solnenia.edumanager.ui.popupview.BottomPopupWindow;
import com.solnenia.edumanager.ui.popupview.FilterPopupWindow;
import com.solnenia.edumanager.ui.view.common.SuccessTipView;
import com.solnenia.edumanager.ui.view.filterModule.FilterModuleView;
import com.solnenia.edumanager.ui.view.filterModule.core.RegisteFromCommonFilterModuleView;
import com.solnenia.edumanager.ui.view.filterModule.core.RegisteTimeFilterModuleView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

public class EduStudentManagerActivity extends BaseToolBarActivity {
    @BindView(R.id.edit_search)
    EditText editSearch;
    @BindView(R.id.btn_filtrate)
    TextView btnFiltrate;
    @BindView(R.id.rv_student_list)
    RecyclerView rvStudentList;
    @BindView(R.id.srl_student_list)
    SwipeRefreshLayout srlStudentList;

    /**
     * Built at the end of init; onActivityResult forwards results to it, and its result callback
     * writes the chosen text into editSearch and reloads.
     */
    private PrefixSearchTool prefixSearchTool;
    private EduStudentManagerAdapter eduStudentManagerAdapter;
    /**
     * Holds the student the popup's actions apply to, set when a row is tapped and cleared after
     * either action runs.
     */
    private EduStudentManagerBottomOperaAdapter eduStudentManagerBottomOperaAdapter;
    private StudentPresenter studentPresenter;
    private BottomPopupWindow bottomPopupWindow;
    /**
     * Filter values from FilterPopupWindow, sent as the request's screen field; it stays null
     * until the first filter search, and any non-empty map selects the filter button.
     */
    private HashMap<String, String> filterMap;

    protected FilterPopupWindow filterPopupWindow;

    /**
     * One-based page of the request in flight or last loaded; load-more raises it and a failed
     * load lowers it again.
     */
    protected int mCurrentPage = 1;

    /**
     * Set by restList and cleared only when a page-1 answer with a student list arrives; while
     * set, load-more does not advance the page and a success replaces the adapter data.
     */
    protected boolean isRefresh = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edu_student_manager);
        ButterKnife.bind(this);
        init();
    }

    /**
     * Runs once from onCreate after ButterKnife.bind, because every step uses the bound views.
     * studentPresenter is created before any listener can fire, and the bottom-operation adapter
     * is created before bottomPopupWindow, which takes it as an argument.
     */
    protected void init() {
        setToolBarTitle("学员管理");
        checkGuide(GuideEnum.SEARCH, GuideEnum.FILTER);
        studentPresenter = new StudentPresenter(this, this);
        rvStudentList.setHasFixedSize(true);
        rvStudentList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        rvStudentList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // Converts 20dp and 15dp to pixels for the current screen density.
                int itemOffsetHeight = DensityUtil.dip2px(EduStudentManagerActivity.this, 20);
                int itemOffsetWidth = DensityUtil.dip2px(EduStudentManagerActivity.this, 15);
                // Only the first row gets a top gap, so with every row also getting a 20dp bottom
                // gap, neighbouring rows are 20dp apart rather than 40dp.
                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.top = itemOffsetHeight;
                }
                outRect.bottom = itemOffsetHeight;
                outRect.left = itemOffsetWidth;
                outRect.right = itemOffsetWidth;
            }
        });
        srlStudentList.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull-to-refresh always starts again from page 1 with the current search text
                // and filters.
                restList();
            }
        });
        srlStudentList.setColorSchemeColors(Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW);

        eduStudentManagerAdapter = new EduStudentManagerAdapter(new ArrayList<StudentData>());
        eduStudentManagerAdapter.openLoadAnimation();
        // The empty view is placed in the RecyclerView's parent and shows while the adapter holds
        // no students.
        eduStudentManagerAdapter.setEmptyView(R.layout.view_empty, (ViewGroup) rvStudentList.getParent());
        eduStudentManagerAdapter.isFirstOnly(false);
        eduStudentManagerAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Posting queues the work on the view's message queue, so it runs after the
                // current callback has returned.
                srlStudentList.post(new Runnable() {
                    @Override
                    public void run() {
                        // Stops the pull spinner so that a load-more and a refresh indicator are
                        // not shown at the same time.
                        if (srlStudentList.isRefreshing()) {
                            srlStudentList.setRefreshing(false);
                        }
                        // A refresh that has not yet succeeded is asked for again from page 1.
                        if (!isRefresh) mCurrentPage++;
                        getData();
                    }
                });
            }
        }, rvStudentList);
        rvStudentList.setAdapter(eduStudentManagerAdapter);

        eduStudentManagerAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (CommonUtil.isFast()) {
                    return;
                }
                int id = view.getId();
                StudentData studentData = eduStudentManagerAdapter.getItem(position);
                if (id == R.id.cv_student) {
                    // The popup's actions receive the student stored here, so it must be set
                    // before the window is shown.
                    eduStudentManagerBottomOperaAdapter.setCurData(studentData);
                    bottomPopupWindow.showBottomWindow(view);
                }
            }
        });

        editSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String search = editSearch.getText().toString();
                if (prefixSearchTool != null) {
                    // Marks the next onResume to skip its reload; the search result reloads the
                    // list itself through prefixSearchResult.
                    setResumeNoRefreshOnce(true);
                    prefixSearchTool.search(search);
                }
            }
        });

        filterPopupWindow = new FilterPopupWindow(this);
        // Two filter modules are shown, and the listener's search callback receives the map of
        // values chosen in them.
        filterPopupWindow.addModule(new ArrayList<>(Arrays.asList(new FilterModuleView[]{
                new RegisteTimeFilterModuleView(mContext),
                new RegisteFromCommonFilterModuleView(mContext)
        }))).setListener(new FilterPopupWindow.OnFilterPopupWindowListener() {
            @Override
            public void search(HashMap<String, String> filterMap) {
                // The map is stored before restList runs, because getData sends whatever filterMap
                // holds at that moment.
                EduStudentManagerActivity.this.filterMap = filterMap;
                updateFilterBtnStatus();
                restList();
                filterPopupWindow.dismiss();
            }

        }).build();

        eduStudentManagerBottomOperaAdapter = new EduStudentManagerBottomOperaAdapter(new EduStudentManagerBottomOperaAdapter.OnEduStudentManagerBottomListener() {

            @Override
            public void editUname(StudentData data) {
                // With null data no dialog opens, but the current item is still cleared and the
                // popup is still dismissed.
                if (data != null) {
                    final ManagerInputDialog managerInputDialog = new ManagerInputDialog(mContext);
                    // The input starts with the current name and is limited to 6 characters.
                    managerInputDialog.title("修改真实姓名").input(data.uname).message("修改 " + data.uname + " 的真实姓名\n名称不能超过6个字符，不得出现不和谐文字").maxLength(6)
                            .setManagerInputListener(new ManagerInputDialog.OnManagerInputListener() {

                                @Override
                                public void onInputString(String inputStr) {
                                    // An unchanged name shows the success tip without sending a
                                    // request.
                                    if (data.uname.equals(inputStr)) {
                                        SuccessTipView successTipView = new SuccessTipView(EduStudentManagerActivity.this);
                                        successTipView.setTips("修改成功");
                                        ToastUtil.viewToast(EduStudentManagerActivity.this, successTipView);
                                    } else {
                                        final StudentEditRequest studentEditRequest = new StudentEditRequest();
                                        studentEditRequest.id = data.id;
                                        studentEditRequest.edit_type = "edit_uname";
                                        studentEditRequest.uname = inputStr;
                                        studentPresenter.studentEdit(studentEditRequest, new HandleErrorObserver<BaseResponse>() {
                                            @Override
                                            public void onSuccess(BaseResponse baseResponse) {
                                                // The row is looked up by id because the list may
                                                // have been reloaded while the request ran. -1 means
                                                // the student is not in the current list, so nothing
                                                // is updated and no tip is shown.
                                                int pos = eduStudentManagerAdapter.getPosById(studentEditRequest.id);
                                                if (pos != -1) {
                                                    // Updates the item in memory and redraws only that
                                                    // row instead of reloading the page.
                                                    eduStudentManagerAdapter.getItem(pos).uname = studentEditRequest.uname;
                                                    eduStudentManagerAdapter.notifyItemChanged(pos);
                                                    SuccessTipView successTipView = new SuccessTipView(EduStudentManagerActivity.this);
                                                    successTipView.setTips("修改成功");
                                                    ToastUtil.viewToast(EduStudentManagerActivity.this, successTipView);
                                                }
                                            }
                                        });
                                    }
                                }
                            }).build();
                    managerInputDialog.show();
                }
                // Runs right after show(), not after the user answers; the dialog callbacks use
                // the captured data, so clearing the current item does not affect them.
                eduStudentManagerBottomOperaAdapter.setCurData(null);
                bottomPopupWindow.dismiss();
            }

            @Override
            public void resetPsw(StudentData data) {
                if (data != null) {
                    final ManagerSmallCustomDialog managerSmallCustomDialog = new ManagerSmallCustomDialog(mContext);
                    managerSmallCustomDialog.title("温馨提示").message("确认重置 " + data.uname + " 的密码为该用户手机号的后六位吗?")
                            .sureText("确认").cancleText("取消").sureListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The confirm dialog closes before the request is sent. The request
                            // carries only the id and the reset_pwd edit type.
                            managerSmallCustomDialog.dismiss();
                            StudentEditRequest studentEditRequest = new StudentEditRequest();
                            studentEditRequest.id = data.id;
                            studentEditRequest.edit_type = "reset_pwd";
                            studentPresenter.studentEdit(studentEditRequest, new HandleErrorObserver<BaseResponse>() {
                                @Override
                                public void onSuccess(BaseResponse baseResponse) {
                                    SuccessTipView successTipView = new SuccessTipView(EduStudentManagerActivity.this);
                                    successTipView.setTips("重置成功");
                                    ToastUtil.viewToast(EduStudentManagerActivity.this, successTipView);
                                }
                            });
                        }
                    }).build();
                    managerSmallCustomDialog.show();
                }
                eduStudentManagerBottomOperaAdapter.setCurData(null);
                bottomPopupWindow.dismiss();
            }
        });

        bottomPopupWindow = new BottomPopupWindow(this, eduStudentManagerBottomOperaAdapter);
        bottomPopupWindow.setTitle("选择操作");

        prefixSearchTool = new PrefixSearchTool(this, new PrefixSearchTool.onSearchListener() {
            @Override
            public void prefixSearchResult(String prefixTxt) {
                // The chosen text must be placed in editSearch, because getData reads the search
                // value from the box.
                editSearch.setText(prefixTxt);
                restList();
            }
        });
        // The search tool takes its hint and title from this screen and offers the student-name
        // and student-phone search types.
        prefixSearchTool.hintTxt(editSearch.getHint().toString())
                .title(getToolBarTitle())
                .searchType(PrefixSearchEnum.STUDENT_UNAME, PrefixSearchEnum.STUDENT_TEL);
        // filterMap is still null here, so the button starts unselected.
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
     * Each call captures the page and filters at the moment it is sent. The success callback
     * compares that captured page with mCurrentPage to tell whether the answer is still wanted.
     */
    private void getData() {
        showLoading();
        GetStudentIndexRequest getStudentIndexRequest = new GetStudentIndexRequest();
        String search = editSearch.getText().toString();
        // Sends an empty string instead of null when the box holds no text.
        getStudentIndexRequest.search_value = TextUtils.isEmpty(search) ? "" : search;
        getStudentIndexRequest.page = mCurrentPage;
        getStudentIndexRequest.screen = filterMap;

        studentPresenter.getStudentIndex(getStudentIndexRequest, new HandleErrorObserver<BaseResponse<GetStudentIndexData>>() {
            @Override
            public void onSuccess(BaseResponse<GetStudentIndexData> response) {
                // Runs before the staleness check, so even a dropped answer stops the loading
                // indicators. Example: load-more asks for page 3, and then a refresh sets the page
                // to 1. When page 3 answers, 3 != 1, so that answer is ignored.
                hideLoading();
                // Dropped: a page asked for before a refresh started, or a second answer to page 1.
                if (getStudentIndexRequest.page != mCurrentPage || getStudentIndexRequest.page == 1 && !isRefresh) return;
                GetStudentIndexData getStudentIndexData = response.getData();
                if (getStudentIndexData != null && getStudentIndexData.students != null) {
                    // Later pages are appended. A page-1 answer replaces the list and clears
                    // isRefresh, so a duplicate page-1 answer is then dropped by the check above.
                    if (!isRefresh) {
                        eduStudentManagerAdapter.addData(getStudentIndexData.students);
                    } else {
                        isRefresh = false;
                        eduStudentManagerAdapter.setNewData(getStudentIndexData.students);
                    }
                    // A page shorter than 12 items means there is nothing more to load
                    if (getStudentIndexData.students.size() < Constant.PAGE_SIZE) {
                        eduStudentManagerAdapter.loadMoreEnd();
                    } else {
                        eduStudentManagerAdapter.loadMoreComplete();
                    }
                } else {
                    // With no student list, the page goes back one so the next load-more asks for
                    // the same page. During a refresh the page stays 1 and isRefresh stays set.
                    if (!isRefresh) mCurrentPage--;
                    eduStudentManagerAdapter.loadMoreFail();
                }
            }
        });
    }

    /**
     * Does nothing unless a user is logged in. Otherwise it stops the pull spinner, marks a
     * refresh and requests page 1; the current list stays on screen until that answer replaces it.
     */
    private void restList() {
        if (UserInfoManager.getInstance().isLogin()) {
            if (srlStudentList.isRefreshing()) {
                srlStudentList.setRefreshing(false);
            }
            isRefresh = true;
            mCurrentPage = 1;
            getData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is set before a search starts, so the resume that follows the search does not
        // reload the list a second time.
        if (getResumeNoRefreshOnce()) {
            return;
        }
        restList();
        if (filterPopupWindow != null) {
            // Lets the filter modules redraw their own data with the values currently in
            // filterMap.
            filterPopupWindow.refreshModulesData(filterMap);
        }
    }

    @Override
    public void onError(int code, String errorMsg) {
        super.onError(code, errorMsg);
        hideLoading();
        // Runs for failed requests of any kind, including student edits, which is why the page is
        // only rolled back while a load-more is in progress.
        if (eduStudentManagerAdapter != null) {
            // The page that failed to load is asked for again next time.
            if (!isRefresh && eduStudentManagerAdapter.isLoading()) mCurrentPage--;
            // Also runs after a failed refresh; isRefresh then stays set, so the next load-more
            // asks for page 1 again.
            eduStudentManagerAdapter.loadMoreFail();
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
        if (srlStudentList != null) {
            srlStudentList.setRefreshing(false);
        }
    }

    @OnClick({R.id.btn_filtrate})
    public void onViewClicked(View view) {
        if (CommonUtil.isFast()) {
            return;
        }
        // Only the filter button is routed here, and it opens the filter popup anchored to that
        // button.
        switch (view.getId()) {
            case R.id.btn_filtrate:
                if (filterPopupWindow != null) {
                    filterPopupWindow.showFilterWindow(view);
                }
                break;
        }
    }
}
