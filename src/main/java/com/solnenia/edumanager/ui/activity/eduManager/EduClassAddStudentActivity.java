/*
 * Lets the user pick students to add to the class whose id arrives in the ID extra, then sends
 * their ids in one request and closes on success. With no search text and no filter, restList
 * shows only the students already picked, taken from selectedStudent. Once either is set, getData
 * fetches matching students from the server page by page, and load-more appends further pages. The
 * adapter reads and changes selectedStudent through its listener, so picks survive switching
 * between the two views and reloading. mCurrentPage and isRefresh together decide whether an
 * answer replaces the list, is appended, or is dropped as stale.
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
import com.solnenia.edumanager.Constant;
import com.solnenia.edumanager.R;
import com.solnenia.edumanager.enumType.PrefixSearchEnum;
import com.solnenia.edumanager.manager.UserInfoManager;
import com.solnenia.edumanager.net.HandleErrorObserver;
import com.solnenia.edumanager.net.base.BaseResponse;
import com.solnenia.edumanager.net.request.SchoolClassAddStudentRequest;
import com.solnenia.edumanager.net.request.StudentSearchForAddClassStudentRequest;
import com.solnenia.edumanager.net.response.SchoolClassAddStudentData;
import com.solnenia.edumanager.net.response.StudentData;
import com.solnenia.edumanager.net.response.StudentSearchForAddClassStudentData;
import com.solnenia.edumanager.presenter.SchoolClassPresenter;
import com.solnenia.edumanager.presenter.StudentPresenter;
import com.solnenia.edumanager.tool.PrefixSearchTool;
import com.solnenia.edumanager.ui.activity.BaseToolBarActivity;
import com.solnenia.edumanager.ui.adapter.eduManager.EduClassAddStudentAdapter;
import com.solnenia.edumanager.ui.popupview.FilterPopupWindow;
import com.solnenia.edumanager.ui.view.filterModule.FilterModuleView;
import com.solnenia.edumanager.ui.view.filterModule.core.RegisteFromCommonFilterModuleView;
import com.solnenia.edumanager.ui.view.filterModule.core.RegisteTimeFilterModuleView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * @Description: 班级添加学生
 */
public class EduClassAddStudentActivity extends BaseToolBarActivity {

    /**
     * Intent extra key for the class id; when the extra is missing, classId keeps its default of
     * 0.
     */
    public static final String ID="id";

    @BindView(R.id.edit_search)
    EditText editSearch;
    @BindView(R.id.btn_filtrate)
    TextView btnFiltrate;
    @BindView(R.id.rv_student_list)
    RecyclerView rvStudentList;
    @BindView(R.id.srl_student_list)
    SwipeRefreshLayout srlStudentList;
    @BindView(R.id.txt_add_student)
    TextView txtAddStudent;
    @BindView(R.id.btn_add_student)
    RelativeLayout btnAddStudent;

    private EduClassAddStudentAdapter eduClassAddStudentAdapter;
    /**
     * Page numbers start at 1. restList resets the page to 1, and load-more increments it before
     * calling getData, except while a refresh is unanswered. A page that fails takes it back.
     */
    protected int mCurrentPage = 1;
    /**
     * Set by restList and cleared only when a first-page answer with a student list is applied.
     * While it is set, load-more asks for page 1 again and a failing page does not lower
     * mCurrentPage.
     */
    protected boolean isRefresh = false;
    private StudentPresenter studentPresenter;
    private SchoolClassPresenter schoolClassPresenter;
    /**
     * Picked students keyed by id, so picking one twice keeps a single entry. Insertion order
     * fixes the order both of the picked list and of the ids sent on confirm.
     */
    private LinkedHashMap<Integer, StudentData> selectedStudent = new LinkedHashMap<>();
    /**
     * Null until the filter window's search callback sets it. It is sent as the request's screen
     * value; when non-empty it marks the filter button selected and makes restList search the
     * server.
     */
    private HashMap<String, String> filterMap;//筛选数据
    protected FilterPopupWindow filterPopupWindow;
    private PrefixSearchTool prefixSearchTool;
    private int classId=0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edu_class_add_student);
        ButterKnife.bind(this);
        init();
    }

    /**
     * Order matters here: the adapter must be attached and both presenters created before the
     * restList call at the end, which may trigger getData.
     */
    protected void init() {
        setToolBarTitle("班级管理");
        classId=getIntent().getIntExtra(ID,classId);
        studentPresenter = new StudentPresenter(this, this);
        schoolClassPresenter = new SchoolClassPresenter(this, this);
        rvStudentList.setHasFixedSize(true);
        rvStudentList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        rvStudentList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // Leaves a 10 dp gap below every item and above the first item only, so the list
                // opens with the same gap that separates its rows.
                int space = DensityUtil.dip2px(EduClassAddStudentActivity.this, 10);
                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.top = space;
                }
                outRect.bottom = space;
            }
        });
        srlStudentList.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                restList();
            }
        });
        srlStudentList.setColorSchemeColors(Color.RED,Color.GREEN,Color.BLUE,Color.YELLOW);
        // The adapter asks getSelected for each row's check state and reports toggles through
        // select and unselect, each of which refreshes the count on the confirm button.
        eduClassAddStudentAdapter = new EduClassAddStudentAdapter(new ArrayList<StudentData>(), new EduClassAddStudentAdapter.OnEduClassAddStudentListener() {
            @Override
            public boolean getSelected(StudentData data) {
              return selectedStudent.containsKey(data.id);
            }

            @Override
            public void select(StudentData data) {
                selectedStudent.put(data.id,data);
                updateSelectedNum();
            }

            @Override
            public void unselect(StudentData data) {
                selectedStudent.remove(data.id);
                updateSelectedNum();
            }
        });
        eduClassAddStudentAdapter.openLoadAnimation();
        eduClassAddStudentAdapter.setEmptyView(R.layout.view_empty, (ViewGroup) rvStudentList.getParent());
        eduClassAddStudentAdapter.isFirstOnly(false);
        eduClassAddStudentAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Runs the next-page fetch on a later pass of the view's message queue, stopping
                // any running swipe spinner first.
                srlStudentList.post(new Runnable() {
                    @Override
                    public void run() {
                        if (srlStudentList.isRefreshing()) {
                            srlStudentList.setRefreshing(false);
                        }
                        // A refresh that has not yet succeeded is asked for again from page 1.
                        if (!isRefresh) mCurrentPage++;
                        //获取下一页
                        getData();
                    }
                });
            }
        }, rvStudentList);
        rvStudentList.setAdapter(eduClassAddStudentAdapter);
        filterPopupWindow = new FilterPopupWindow(EduClassAddStudentActivity.this);
        ArrayList<FilterModuleView> filterModuleViewArrayList = new ArrayList<FilterModuleView>(
                Arrays.asList(
                        new RegisteTimeFilterModuleView(mContext),
                        new RegisteFromCommonFilterModuleView(mContext)
                )
        );
        filterPopupWindow.addModule(filterModuleViewArrayList)
                .setListener(new FilterPopupWindow.OnFilterPopupWindowListener() {
                    @Override
                    public void search(HashMap<String, String> map) {
                        filterMap = map;
                        updateFilterBtnStatus();
                        restList();
                        filterPopupWindow.dismiss();
                    }
                })
                .build();
        // filterMap is still null at this point, so the modules are handed that starting state.
        filterPopupWindow.refreshModulesData(filterMap);
        prefixSearchTool=new PrefixSearchTool(this, new PrefixSearchTool.onSearchListener() {
            @Override
            public void prefixSearchResult(String result) {
                editSearch.setText(result);
                restList();
            }
        });
        // Limits the prefix search to students not in this class and to the two given search
        // types, passing on the edit field's hint and the toolbar title.
        prefixSearchTool.hintTxt(editSearch.getHint().toString())
                .title(getToolBarTitle())
                .notInClassId(classId)
                .searchType(PrefixSearchEnum.STUDENT_UNAME,PrefixSearchEnum.STUDENT_TEL);
        // Sets the button text to zero picked and the filter button to unselected, then loads the
        // first view, which with empty search and filter is the empty picked list.
        updateSelectedNum();
        updateFilterBtnStatus();
        restList();
    }

    private void updateFilterBtnStatus() {
        if(filterMap!=null&&!filterMap.isEmpty()) {
            btnFiltrate.setSelected(true);
        }else{
            btnFiltrate.setSelected(false);
        }
    }

    private void updateSelectedNum() {
        // For example, three picked students give 已选择(3人)确认添加.
        txtAddStudent.setText("已选择("+selectedStudent.size()+"人)确认添加");
    }

    /**
     * 展示已选择的数据
     */
    private void showSelectedList() {
        // Copies the picked students into a new list in pick order and makes it the adapter's
        // data; loadMoreEnd then stops paging, since this list has no further pages.
        Iterator<Map.Entry<Integer, StudentData>> entries = selectedStudent.entrySet().iterator();
        ArrayList<StudentData> selectedStudentData=new ArrayList<>();
        while (entries.hasNext()) {
            Map.Entry<Integer, StudentData> entry = entries.next();
            selectedStudentData.add(entry.getValue());
        }
        eduClassAddStudentAdapter.setNewData(selectedStudentData);
        eduClassAddStudentAdapter.loadMoreEnd();
    }

    /**
     * 获取数据
     */
    private void getData() {
        // Sends class_id, the current page, the filter map and the search text (an empty string
        // when blank), so each later page repeats the same query with only the page changed.
        showLoading();
        StudentSearchForAddClassStudentRequest request=new StudentSearchForAddClassStudentRequest();
        request.class_id=classId;
        request.page=mCurrentPage;
        request.screen=filterMap;
        String searchValue=editSearch.getText().toString();
        request.search_value=TextUtils.isEmpty(searchValue)?"":searchValue;
        studentPresenter.studentSearchForAddClassStudent(request, new HandleErrorObserver<BaseResponse<StudentSearchForAddClassStudentData>>() {
            @Override
            public void onSuccess(BaseResponse<StudentSearchForAddClassStudentData> response) {
                hideLoading();
                // Dropped: a page asked for before a refresh started, or a second answer to page 1.
                if (request.page != mCurrentPage || request.page == 1 && !isRefresh) return;
                StudentSearchForAddClassStudentData body = response.getData();
                //正常结果
                if (body != null && body.students != null) {
                    // Page 1 after a refresh replaces the list and clears isRefresh; any later
                    // page is appended to what is shown.
                    if (!isRefresh) {
                        eduClassAddStudentAdapter.addData(body.students);
                    } else {
                        isRefresh = false;
                        eduClassAddStudentAdapter.setNewData(body.students);
                    }
                    // A page shorter than Constant.PAGE_SIZE is taken as the last and ends
                    // load-more; a full page keeps it open, so a total that is an exact multiple
                    // of the page size ends with one more request returning an empty list.
                    if(body.students.size()<Constant.PAGE_SIZE){
                        eduClassAddStudentAdapter.loadMoreEnd();
                    }else {
                        eduClassAddStudentAdapter.loadMoreComplete();
                    }
                } else {
                    // A missing student list counts as failure: a load-more page is given back,
                    // e.g. mCurrentPage goes from 3 to 2 so the next load-more asks for 3 again;
                    // during a refresh the page stays 1 and isRefresh stays set.
                    if (!isRefresh) mCurrentPage--;
                    eduClassAddStudentAdapter.loadMoreFail();
                }
            }
        });
    }


    /**
     * 刷新列表
     */
    private void restList() {
        // Does nothing while the user is not logged in, leaving the list and the paging state as
        // they were.
        if (UserInfoManager.getInstance().isLogin()) {
            //如果刷新状态为显示（正在刷新），先停止刷新
            if (srlStudentList.isRefreshing()) {
                srlStudentList.setRefreshing(false);
            }
            //标记重新获取第一页数据
            isRefresh = true;
            //重置页面
            mCurrentPage = 1;
            // Search text or a non-empty filter means a server search from page 1; otherwise only
            // the picked students are shown, and isRefresh stays set until a server page is
            // applied.
            if(!TextUtils.isEmpty(editSearch.getText().toString())||(filterMap!=null&&!filterMap.isEmpty())){
                //获取数据
                getData();
            }else{
                showSelectedList();
            }
        }
    }

    @Override
    public void onError(int code, String msg) {
        super.onError(code, msg);
        hideLoading();
        // The adapter is null only if an error arrives before init has created it.
        if (eduClassAddStudentAdapter != null) {
            // The page that failed to load is asked for again next time.
            if (!isRefresh && eduClassAddStudentAdapter.isLoading()) mCurrentPage--;
            eduClassAddStudentAdapter.loadMoreFail();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes every activity result on to prefixSearchTool once init has created it.
        if (prefixSearchTool != null) {
            prefixSearchTool.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        // Every hideLoading also turns the swipe spinner off; the view is null after the bindings
        // are cleared.
        if (srlStudentList != null) {
            srlStudentList.setRefreshing(false);
        }
    }

    @OnClick({R.id.btn_filtrate, R.id.edit_search,R.id.btn_add_student})
    public void onViewClicked(View view) {
        // A click for which CommonUtil.isFast() reports true is dropped before any branch runs.
        if (CommonUtil.isFast()) {
            return;
        }
        switch (view.getId()) {
            case R.id.btn_filtrate:
                if (filterPopupWindow != null) {
                    filterPopupWindow.showFilterWindow(view);
                }
                break;
            case R.id.edit_search:
                // Tapping the search field hands its current text to the prefix search tool
                // instead of querying directly; the list reloads only when the tool returns a
                // result.
                String searchValue = editSearch.getText().toString();
                if (prefixSearchTool != null) {
                    prefixSearchTool.search(searchValue);
                }
                break;
            case R.id.btn_add_student:
                // Nothing is sent with an empty selection. Ids go in pick order, and the screen
                // closes only on success, so the selection stays in place when the request does
                // not succeed.
                if(selectedStudent.size()>0){
                    SchoolClassAddStudentRequest request=new SchoolClassAddStudentRequest();
                    request.class_id=classId;
                    Iterator<Map.Entry<Integer, StudentData>> entries = selectedStudent.entrySet().iterator();
                    while (entries.hasNext()) {
                        Map.Entry<Integer, StudentData> entry = entries .next();
                        request.ids.add(entry.getKey());
                    }
                    schoolClassPresenter.schoolClassAddStudent(request, new HandleErrorObserver<BaseResponse<SchoolClassAddStudentData>>() {
                        @Override
                        public void onSuccess(BaseResponse<SchoolClassAddStudentData> response) {
                            finish();
                        }
                    });
                }
                break;
        }
    }
}
