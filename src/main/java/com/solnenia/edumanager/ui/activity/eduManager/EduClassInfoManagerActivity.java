/*
 * Shows the students of one school class in a paged list, with pull-to-refresh, a search box and a
 * filter popup, and lets the user remove a student after confirming. The class id and title arrive
 * as intent extras. Swipe, search result, filter submit and onResume all reload through restList,
 * which resets to page 1 and sets isRefresh before calling getData. getData sends the page, search
 * text, filter map and class id through SchoolClassPresenter. The answer either replaces the list
 * (refresh) or appends to it (load more). mCurrentPage and isRefresh are shared by the load-more
 * callback, the response handler and onError, which keep them consistent by dropping stale answers
 * and rolling back failed pages.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.solnenia.edumanager.enumType.PrefixSearchEnum;
import com.solnenia.edumanager.manager.UserInfoManager;
import com.solnenia.edumanager.net.HandleErrorObserver;
import com.solnenia.edumanager.net.base.BaseResponse;
import com.solnenia.edumanager.net.request.GetSchoolClassStudentsRequest;
import com.solnenia.edumanager.net.request.SchoolClassRemoveStudentRequest;
import com.solnenia.edumanager.net.response.GetSchoolClassStudentData;
import com.solnenia.edumanager.net.response.SchoolClassRemoveStudentData;
import com.solnenia.edumanager.net.response.StudentData;
import com.solnenia.edumanager.presenter.SchoolClassPresenter;
import com.solnenia.edumanager.tool.PrefixSearchTool;
import com.solnenia.edumanager.ui.activity.BaseToolBarActivity;
import com.solnenia.edumanager.ui.adapter.eduManager.EduClassInfoManagerAdapter;
import com.solnenia.edumanager.ui.dialog.ManagerSmallCustomDialog;
import com.solnenia.edumanager.ui.popupview.FilterPopupWindow;
import com.solnenia.edumanager.ui.view.common.SuccessTipView;
import com.solnenia.edumanager.ui.view.filterModule.FilterModuleView;
import com.solnenia.edumanager.ui.view.filterModule.core.RegisteFromCommonFilterModuleView;
import com.solnenia.edumanager.ui.view.filterModule.core.RegisteTimeFilterModuleView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class EduClassInfoManagerActivity extends BaseToolBarActivity {

  /**
   * Intent extra keys. ID is also reused when this screen starts the class-info and add-student
   * screens, so the same classId reaches them.
   */
  public static final String ID = "id";
  public static final String TITLE = "title";
  @BindView(R.id.txt_name)
  TextView txtName;
  @BindView(R.id.btn_class_info)
  LinearLayout btnClassInfo;
  @BindView(R.id.edit_search)
  EditText editSearch;
  @BindView(R.id.btn_filtrate)
  TextView btnFiltrate;
  @BindView(R.id.rv_student_list)
  RecyclerView rvStudentList;
  @BindView(R.id.srl_student_list)
  SwipeRefreshLayout srlStudentList;
  @BindView(R.id.btn_add_student)
  RelativeLayout btnAddStudent;
  private SchoolClassPresenter schoolClassPresenter;
  private EduClassInfoManagerAdapter eduClassInfoManagerAdapter;
  /**
   * 搜索工具类
   */
  private PrefixSearchTool prefixSearchTool;
  /**
   * 分页参数
   */
  protected int mCurrentPage = 1;
  /**
   * 列表刷新标记
   */
  protected boolean isRefresh = false;

  /**
   * Stays 0 when the intent has no ID extra. It is sent with every list and removal request, and
   * it is passed to the prefix search tool and to child screens.
   */
  private int classId = 0;

  /**
   * Null until the first filter submission. The map is passed as the request's screen unchanged,
   * and only a non-empty map marks the filter button as selected.
   */
  private HashMap<String, String> filterMap;

  /**
   * 筛选弹框
   */
  protected FilterPopupWindow filterPopupWindow;

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_edu_class_info_manager);
    ButterKnife.bind(this);
    init();
  }

  protected void init() {
    setToolBarTitle("班级管理详情");
    Intent intent = getIntent();
    // getIntExtra falls back to the current value, 0, when the extra is absent.
    classId = intent.getIntExtra(ID, classId);
    String title = intent.getStringExtra(TITLE);
    txtName.setText(title);
    schoolClassPresenter = new SchoolClassPresenter(this, this);
    rvStudentList.setHasFixedSize(true);
    rvStudentList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
    rvStudentList.addItemDecoration(new RecyclerView.ItemDecoration() {
      @Override
      public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
          // Adds a 1dp gap below every row, converted to pixels each time offsets are computed.
          outRect.bottom = DensityUtil.dip2px(EduClassInfoManagerActivity.this, 1);
      }
    });
    srlStudentList.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
      @Override
      public void onRefresh() {
        // restList turns the swipe spinner off at once, and progress is then shown through
        // showLoading. When the user is not logged in, nothing is requested.
        restList();
      }
    });
    srlStudentList.setColorSchemeColors(Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW);
    eduClassInfoManagerAdapter = new EduClassInfoManagerAdapter(new ArrayList<StudentData>());
    eduClassInfoManagerAdapter.openLoadAnimation();
    // The empty view is inflated into the RecyclerView's parent.
    eduClassInfoManagerAdapter.setEmptyView(R.layout.view_empty, (ViewGroup) rvStudentList.getParent());
    eduClassInfoManagerAdapter.isFirstOnly(false);
    eduClassInfoManagerAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
      @Override
      public void onLoadMoreRequested() {
        // The next-page request runs in a Runnable posted to the refresh layout, not directly
        // inside the adapter callback. Any running swipe spinner is stopped first.
        srlStudentList.post(new Runnable() {
          @Override
          public void run() {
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
    rvStudentList.setAdapter(eduClassInfoManagerAdapter);
    eduClassInfoManagerAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
      @Override
      public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Returns early whenever CommonUtil.isFast() reports true, so any tap it flags does
        // nothing.
        if (CommonUtil.isFast()) {
          return;
        }
        int viewId = view.getId();
        // Captured as final so the dialog listener and the removal callback both use the student
        // that was tapped.
        final StudentData studentData = eduClassInfoManagerAdapter.getItem(position);
        if (viewId == R.id.btn_del) {
          ManagerSmallCustomDialog managerSmallCustomDialog = new ManagerSmallCustomDialog(EduClassInfoManagerActivity.this);
          managerSmallCustomDialog.message("您确认要移除这位学员吗?")
              .title("温馨提示")
              .sureText("确认")
              .cancleText("取消")
              .sureListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                  managerSmallCustomDialog.dismiss();
                  SchoolClassRemoveStudentRequest schoolClassRemoveStudentRequest = new SchoolClassRemoveStudentRequest();
                  // The request takes a list of ids, but only the tapped student's id is added
                  // here.
                  schoolClassRemoveStudentRequest.ids.add(studentData.id);
                  schoolClassRemoveStudentRequest.class_id = classId;
                  schoolClassPresenter.schoolClassRemoveStudent(schoolClassRemoveStudentRequest, new HandleErrorObserver<BaseResponse<SchoolClassRemoveStudentData>>() {
                    @Override
                    public void onSuccess(BaseResponse<SchoolClassRemoveStudentData> response) {
                      // The position is looked up again by id on success, because the list may
                      // have been refreshed or changed while the request was in flight. If the
                      // student is no longer there (-1), nothing is removed and no tip is shown.
                      int posById = eduClassInfoManagerAdapter.getPosById(studentData.id);
                      if (posById != -1) {
                        eduClassInfoManagerAdapter.remove(posById);
                        SuccessTipView successTipView = new SuccessTipView(EduClassInfoManagerActivity.this);
                        successTipView.setTips("已移除");
                        ToastUtil.viewToast(EduClassInfoManagerActivity.this, successTipView);
                      }
                    }
                  });
                }
              }).build();
          managerSmallCustomDialog.show();
        }
      }
    });
    //筛选module
    filterPopupWindow = new FilterPopupWindow(this);
    // Submitting the popup stores the chosen map, updates the button state, reloads from page 1,
    // and closes the popup, in that order.
    filterPopupWindow.addModule(new ArrayList<>(Arrays.<FilterModuleView>asList(
        new RegisteTimeFilterModuleView(mContext),
        new RegisteFromCommonFilterModuleView(mContext)
    )))
        .setListener(new FilterPopupWindow.OnFilterPopupWindowListener() {
          @Override
          public void search(HashMap<String, String> screen) {
            filterMap = screen;
            updateFilterBtnStatus();
            restList();
            filterPopupWindow.dismiss();
          }
        }).build();
    //统一搜索
    prefixSearchTool = new PrefixSearchTool(this, new PrefixSearchTool.onSearchListener() {
      @Override
      public void prefixSearchResult(String result) {
        editSearch.setText(result);
        restList();
      }
    });
    // classId must already be read from the intent at this point, because it is handed to the
    // search tool here.
    prefixSearchTool.hintTxt(editSearch.getHint().toString())
        .title(getToolBarTitle())
        .classId(classId)
        .searchType(PrefixSearchEnum.STUDENT_UNAME, PrefixSearchEnum.STUDENT_TEL);
    // Sets the button's initial state: filterMap is still null, so it starts unselected.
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
   * Sends one page request built from the current page, the search text, the filter map and
   * classId. The answer is applied according to isRefresh.
   */
  private void getData() {
    showLoading();
    GetSchoolClassStudentsRequest getSchoolClassStudentsRequest = new GetSchoolClassStudentsRequest();
    getSchoolClassStudentsRequest.page = mCurrentPage;
    String searchStr = editSearch.getText().toString();
    if (TextUtils.isEmpty(searchStr)) {
      searchStr = "";
    }
    getSchoolClassStudentsRequest.search_value = searchStr;
    // filterMap may still be null here if no filter has been submitted.
    getSchoolClassStudentsRequest.screen = filterMap;
    getSchoolClassStudentsRequest.class_id = classId;
    schoolClassPresenter.getSchoolClassStudents(getSchoolClassStudentsRequest, new HandleErrorObserver<BaseResponse<GetSchoolClassStudentData>>() {
      @Override
      public void onSuccess(BaseResponse<GetSchoolClassStudentData> response) {
        // Loading is hidden before the staleness check, so even a dropped answer clears the
        // spinner. Example: pages 1 and 2 are shown and load-more asks for page 3, then a swipe
        // sets mCurrentPage to 1. When the page-3 answer arrives, 3 != 1, so it is ignored and
        // nothing is appended to the refreshed list.
        hideLoading();
        // Dropped: a page asked for before a refresh started, or a second answer to page 1.
        if (getSchoolClassStudentsRequest.page != mCurrentPage || getSchoolClassStudentsRequest.page == 1 && !isRefresh) return;
        GetSchoolClassStudentData data = response.getData();
        if (data != null && data.students != null) {
          // A load-more page is appended. A refresh replaces the whole list and clears isRefresh,
          // which makes any later duplicate page-1 answer stale.
          if (!isRefresh) {
            eduClassInfoManagerAdapter.addData(data.students);
          } else {
            isRefresh = false;
            eduClassInfoManagerAdapter.setNewData(data.students);
          }
          List<StudentData> students = data.students;
          // A page shorter than Constant.PAGE_SIZE is taken as the last one and load-more is
          // ended. A full page keeps load-more enabled, even when the following page turns out
          // empty.
          if (students.size() < Constant.PAGE_SIZE) {
            eduClassInfoManagerAdapter.loadMoreEnd();
          } else {
            eduClassInfoManagerAdapter.loadMoreComplete();
          }
        } else {
          // Missing data counts as a failure. A load-more page is rolled back so the same page is
          // asked for again. During a refresh the page stays at 1 and isRefresh stays true, so the
          // next load-more asks for page 1 again.
          if (!isRefresh) mCurrentPage--;
          eduClassInfoManagerAdapter.loadMoreFail();
        }
      }
    });
  }

  /**
   * 刷新列表
   */
  private void restList() {
    // Not logged in: no request is sent, and the page and refresh state stay unchanged.
    if (UserInfoManager.getInstance().isLogin()) {
      if (srlStudentList.isRefreshing()) {
        srlStudentList.setRefreshing(false);
      }
      // Both values must be set before getData, so that the answer replaces the list and passes
      // the staleness check.
      isRefresh = true;
      mCurrentPage = 1;
      getData();
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    // The search click sets this flag before opening the search, so that return skips both the
    // reload and the filter refresh. The search result listener starts its own reload.
    if (getResumeNoRefreshOnce()) {
      return;
    }
    // Otherwise the list reloads from page 1 on resume, so it reflects changes made while the
    // screen was in the background.
    restList();
    if (filterPopupWindow != null) {
      // Filter modules are refreshed with the filter map that is currently applied.
      filterPopupWindow.refreshModulesData(filterMap);
    }
  }

  @Override
  public void onError(int errorCode, String msg) {
    super.onError(errorCode, msg);
    hideLoading();
    // The adapter is null if an error arrives before init has created it.
    if (eduClassInfoManagerAdapter != null) {
      // The page that failed to load is asked for again next time.
      if (!isRefresh && eduClassInfoManagerAdapter.isLoading()) mCurrentPage--;
      eduClassInfoManagerAdapter.loadMoreFail();
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Results go to the prefix search tool, which is null until init has run.
    if (prefixSearchTool != null) {
      prefixSearchTool.onActivityResult(requestCode, resultCode, data);
    }
  }

  @Override
  public void hideLoading() {
    super.hideLoading();
    // The null check matters because the binding sets this field and clears it again on unbind.
    if (srlStudentList != null) {
      srlStudentList.setRefreshing(false);
    }
  }

  /**
   * One handler serves all four bound clickable views. It returns early when CommonUtil.isFast()
   * reports true.
   */
  @OnClick({R.id.btn_class_info, R.id.edit_search, R.id.btn_filtrate, R.id.btn_add_student})
  public void onViewClicked(View view) {
    if (CommonUtil.isFast()) {
      return;
    }
    switch (view.getId()) {
      case R.id.btn_class_info:
        Intent classInfoIntent = new Intent(mContext, EduClassInfoActivity.class);
        classInfoIntent.putExtra(ID, classId);
        startActivity(classInfoIntent);
        break;
      case R.id.edit_search:
        String keyWord = editSearch.getText().toString();
        if (prefixSearchTool != null) {
          // The flag makes the next onResume skip its reload, because the search result listener
          // already calls restList with the new text.
          setResumeNoRefreshOnce(true);
          prefixSearchTool.search(keyWord);
        }
        break;
      case R.id.btn_filtrate:
        if (filterPopupWindow != null) {
          filterPopupWindow.showFilterWindow(view);
        }
        break;
      case R.id.btn_add_student:
        Intent addIntent = new Intent(mContext, EduClassAddStudentActivity.class);
        addIntent.putExtra(ID, classId);
        startActivity(addIntent);
        break;
    }
  }
}
