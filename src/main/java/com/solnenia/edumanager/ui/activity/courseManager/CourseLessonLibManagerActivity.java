/*
 * Shows a paged, pull-to-refresh list of library lessons from ResourcePresenter, narrowed by the
 * search box text and the filter popup's map. From each row the user can preview a lesson or add
 * it to the school's lessons with a price and a lesson type. restList sets isRefresh and page 1,
 * load-more advances mCurrentPage, and getData sends the request; its success either replaces or
 * appends rows, while failures roll the page back. onResume reloads the list and lesson types
 * unless the one-shot flag set by a search tap is pending. init dereferences bound views, so it
 * must run after ButterKnife.bind.
 */
package com.solnenia.edumanager.ui.activity.courseManager;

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
import com.solnenia.edumanager.net.request.GetResourceLessonsRequest;
import com.solnenia.edumanager.net.request.ResourceAddToSchoolLessonRequest;
import com.solnenia.edumanager.net.response.GetResourceLessonData;
import com.solnenia.edumanager.net.response.LessonTypeData;
import com.solnenia.edumanager.net.response.LessonTypeListData;
import com.solnenia.edumanager.net.response.ResourceAddToSchoolLessonData;
import com.solnenia.edumanager.presenter.LessonPresenter;
import com.solnenia.edumanager.presenter.ResourcePresenter;
import com.solnenia.edumanager.tool.OpenCourseTool;
import com.solnenia.edumanager.tool.PrefixSearchTool;
import com.solnenia.edumanager.ui.activity.BaseToolBarActivity;
import com.solnenia.edumanager.ui.adapter.courseManager.CourseLessonLibManagerAdapter;
import com.solnenia.edumanager.ui.dialog.CourseLessonAddToLibDialog;
import com.solnenia.edumanager.ui.popupview.FilterPopupWindow;
import com.solnenia.edumanager.ui.view.common.SuccessTipView;
import com.solnenia.edumanager.ui.view.filterModule.FilterModuleView;
import com.solnenia.edumanager.ui.view.filterModule.core.LessonCidCommonFilterModuleView;
import com.solnenia.edumanager.ui.view.filterModule.core.ResourceLessonStatusFilteModuleView;
import com.solnenia.edumanager.ui.view.filterModule.core.ResourceLessonTypeFilterModuleView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

public class CourseLessonLibManagerActivity extends BaseToolBarActivity {

    /**
     * These four fields are filled by ButterKnife.bind in onCreate and set back to null by the
     * binding's unbind.
     */
    @BindView(R.id.edit_search)
    EditText editSearch;
    @BindView(R.id.btn_filtrate)
    TextView btnFiltrate;
    @BindView(R.id.rv_course_list)
    RecyclerView rvCourseList;
    @BindView(R.id.srl_course_list)
    SwipeRefreshLayout srlCourseList;

    private CourseLessonLibManagerAdapter courseLessonLibManagerAdapter;
    private PrefixSearchTool prefixSearchTool;

    /**
     * The 1-based number of the page last asked for. Load-more raises it, restList resets it to 1,
     * and a failed load-more lowers it again so that the same page is asked for next.
     */
    protected int mCurrentPage = 1;
    /**
     * True from restList until page 1 succeeds. While it is set, the next success replaces the
     * rows instead of appending them, and load-more does not advance the page.
     */
    protected boolean isRefresh = false;
    protected ResourcePresenter resourcePresenter;
    protected LessonPresenter lessonPresenter;
    protected FilterPopupWindow filterPopupWindow;

    /**
     * The lesson types offered by the add dialog. This list is empty until getLessonTypeList
     * succeeds in onResume, and each success replaces it.
     */
    private ArrayList<LessonTypeData> lessonTypeData = new ArrayList<>();
    /**
     * Null until the filter popup's search callback runs; getData sends it unchanged as
     * request.screen.
     */
    private HashMap<String, String> filterMap;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_lesson_lib_manager);
        // Binding must come first, since init uses every bound view.
        ButterKnife.bind(this);
        init();
    }

    protected void init() {
        setToolBarTitle("课程资源库");
        checkGuide(GuideEnum.SEARCH, GuideEnum.FILTER, GuideEnum.COURSE_LIB_SLIDESLIP);
        resourcePresenter = new ResourcePresenter(this, this);
        lessonPresenter = new LessonPresenter(this, this);
        rvCourseList.setHasFixedSize(true);
        rvCourseList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Each row gets 15dp left and right and 20dp below, and only the first row also gets 16dp
        // on top. Rows are therefore 20dp apart, with 16dp above the list.
        rvCourseList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                int bottomOffset = DensityUtil.dip2px(CourseLessonLibManagerActivity.this, 20);
                int leftOffset = DensityUtil.dip2px(CourseLessonLibManagerActivity.this, 15);
                int topOffset = DensityUtil.dip2px(CourseLessonLibManagerActivity.this, 16);
                // A view without an adapter position yields -1 here and so gets no top offset.
                int position = parent.getChildAdapterPosition(view);

                if (position == 0) {
                    outRect.top = topOffset;
                }
                outRect.bottom = bottomOffset;
                outRect.left = leftOffset;
                outRect.right = leftOffset;
            }
        });
        srlCourseList.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull reloads the list from page 1.
                restList();
            }
        });
        srlCourseList.setColorSchemeColors(Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW);
        courseLessonLibManagerAdapter = new CourseLessonLibManagerAdapter(new ArrayList<>());
        courseLessonLibManagerAdapter.openLoadAnimation();
        // The empty view is attached to the RecyclerView's parent.
        courseLessonLibManagerAdapter.setEmptyView(R.layout.view_empty, ((ViewGroup)rvCourseList.getParent()));
        courseLessonLibManagerAdapter.isFirstOnly(false);
        courseLessonLibManagerAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The request is posted rather than run inline, so the page change and getData
                // happen after the adapter's load-more callback returns. A running pull spinner is
                // stopped first.
                srlCourseList.post(new Runnable() {
                    @Override
                    public void run() {
                        if (srlCourseList.isRefreshing()) {
                            srlCourseList.setRefreshing(false);
                        }
                        // A refresh that has not yet succeeded is asked for again from page 1.
                        if (!isRefresh) mCurrentPage++;
                        getData();
                    }
                });
            }
        }, rvCourseList);
        rvCourseList.setAdapter(courseLessonLibManagerAdapter);

        courseLessonLibManagerAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // A tap that CommonUtil.isFast() reports is dropped.
                if (CommonUtil.isFast()) {
                    return;
                }
                int id = view.getId();
                GetResourceLessonData.ResourceLessonData lessonData = courseLessonLibManagerAdapter.getItem(position);
                if (id == R.id.btn_pre_look) {
                    new OpenCourseTool(CourseLessonLibManagerActivity.this).openLesson(lessonData, "zx");
                } else if (id == R.id.btn_add_to_lib) {
                    // already added to the school library
                    if (lessonData.state == 1) {
                        return;
                    }
                    CourseLessonAddToLibDialog courseLessonAddToLibDialog = new CourseLessonAddToLibDialog(CourseLessonLibManagerActivity.this);
                    courseLessonAddToLibDialog.setLessonTypeDataList(lessonTypeData);
                    // The cast narrows the lesson's price to the int the dialog takes.
                    courseLessonAddToLibDialog.setPrice((int)lessonData.price);
                    courseLessonAddToLibDialog.setListener(new CourseLessonAddToLibDialog.CourseLseeonAddToLibListener() {
                        @Override
                        public void onSureClick(int price, int school_lesson_type) {
                            ResourceAddToSchoolLessonRequest request = new ResourceAddToSchoolLessonRequest();
                            request.id = lessonData.id;
                            request.price = price;
                            request.school_lesson_type = school_lesson_type;
                            resourcePresenter.resourceAddToSchoolLessonData(request, new HandleErrorObserver<BaseResponse<ResourceAddToSchoolLessonData>>() {
                                @Override
                                public void onSuccess(BaseResponse<ResourceAddToSchoolLessonData> response) {
                                    // The dialog closes on every success, before the null check,
                                    // so it does not stay open when the response carries no data.
                                    courseLessonAddToLibDialog.dismiss();
                                    ResourceAddToSchoolLessonData data = response.getData();
                                    if (data == null) {
                                        return;
                                    }
                                    // The row is located by the library lesson's own id, not by the
                                    // tapped position.
                                    int pos = courseLessonLibManagerAdapter.getPosById(lessonData.id);
                                    GetResourceLessonData.ResourceLessonData item = courseLessonLibManagerAdapter.getItem(pos);
                                    // Setting state to 1 redraws the row as added and makes later
                                    // add taps return early.
                                    item.state = 1;
                                    courseLessonLibManagerAdapter.notifyItemChanged(pos);

                                    SuccessTipView success = new SuccessTipView(CourseLessonLibManagerActivity.this);
                                    success.setTips("已添加");
                                    ToastUtil.viewToast(CourseLessonLibManagerActivity.this, success);
                                }
                            });
                        }
                    });
                    courseLessonAddToLibDialog.show();
                }

            }
        });

        editSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (CommonUtil.isFast()) {
                    return;
                }
                // Tapping the box starts a prefix search with its current text rather than editing
                // in place. The one-shot flag stops the next onResume from reloading, because the
                // search result reloads on its own.
                String searchValue = editSearch.getText().toString();
                if (prefixSearchTool != null) {
                    setResumeNoRefreshOnce(true);
                    prefixSearchTool.search(searchValue);
                }
            }
        });

        // 筛选
        filterPopupWindow = new FilterPopupWindow(this);
        ArrayList<FilterModuleView> filterModuleViews = new ArrayList<>(Arrays.asList(
                new ResourceLessonTypeFilterModuleView(mContext),
                new LessonCidCommonFilterModuleView(mContext),
                new ResourceLessonStatusFilteModuleView(mContext)
        ));
        filterPopupWindow.addModule(filterModuleViews).setListener(new FilterPopupWindow.OnFilterPopupWindowListener() {
            @Override
            public void search(HashMap<String, String> map) {
                filterMap = map;
                updateFilterBtnStatus();
                restList();
                filterPopupWindow.dismiss();
            }
        }).build();


        // 前缀搜索
        prefixSearchTool = new PrefixSearchTool(this, new PrefixSearchTool.onSearchListener() {
            @Override
            public void prefixSearchResult(String search_value) {
                editSearch.setText(search_value);
                restList();
            }
        });
        prefixSearchTool.hintTxt(editSearch.getHint().toString())
                .title(getToolBarTitle())
                .searchType(PrefixSearchEnum.TEACHER, PrefixSearchEnum.SCHOOL_LESSON);

        // filterMap is still null here, so the button starts unselected.
        updateFilterBtnStatus();
    }

    private void updateFilterBtnStatus() {
        // The button is selected only when the map holds at least one entry.
        if (filterMap == null || filterMap.isEmpty()) {
            btnFiltrate.setSelected(false);
        } else {
            btnFiltrate.setSelected(true);
        }
    }

    /**
     * Requests the page in mCurrentPage with the current box text and filterMap; the response
     * handler is what changes the list.
     */
    private void getData() {
        showLoading();
        GetResourceLessonsRequest request = new GetResourceLessonsRequest();
        String searchV = editSearch.getText().toString();
        // TextUtils.isEmpty is also true for null, so an empty string is sent instead.
        request.search_value = TextUtils.isEmpty(searchV) ? "" : searchV;
        request.page = mCurrentPage;
        request.screen = filterMap;
        // For example, if the list is on page 3 and the user pulls, mCurrentPage becomes 1 and a
        // late answer for page 3 is ignored. Once page 1 has been applied, isRefresh is false, so
        // any duplicate page-1 answer is ignored as well.
        resourcePresenter.getResourceLesson(request, new HandleErrorObserver<BaseResponse<GetResourceLessonData>>() {
            @Override
            public void onSuccess(BaseResponse<GetResourceLessonData> response) {
                hideLoading();
                // Dropped: a page asked for before a refresh started, or a second answer to page 1.
                if (request.page != mCurrentPage || request.page == 1 && !isRefresh) return;
                GetResourceLessonData data = response.getData();
                // A missing lesson list counts as a failure. On load-more, for example, page 4
                // failing sets mCurrentPage back to 3, so the next load-more asks for 4 again. On
                // a refresh, isRefresh stays true and the page stays 1.
                if (data == null || data.lessons == null) {
                    if (!isRefresh) mCurrentPage--;
                    courseLessonLibManagerAdapter.loadMoreFail();
                    return;
                }
                if (!isRefresh) {
                    courseLessonLibManagerAdapter.addData(data.lessons);
                } else {
                    isRefresh = false;
                    courseLessonLibManagerAdapter.setNewData(data.lessons);
                }
                // A short page marks the end, so load-more stops; a full page of
                // Constant.PAGE_SIZE rows allows one more request.
                if (data.lessons.size() < Constant.PAGE_SIZE) {
                    courseLessonLibManagerAdapter.loadMoreEnd();// 底部提示语
                }else {
                    courseLessonLibManagerAdapter.loadMoreComplete();
                }
            }
        });
    }

    private void restList() {
        // Nothing is requested when no user is logged in.
        if (UserInfoManager.getInstance().isLogin()) {
            if(srlCourseList.isRefreshing()){
                srlCourseList.setRefreshing(false);
            }
            // Both values must be set before getData, which reads the page, and before the
            // response, which checks them.
            isRefresh = true;
            mCurrentPage = 1;
            getData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // While the flag set by the search tap is active, this resume skips both the list reload
        // and the type fetch.
        if (getResumeNoRefreshOnce()) {
            return;
        }
        restList();
        // Lesson types are fetched again on each resume; a missing list keeps the previous one.
        lessonPresenter.getLessonTypeList(new HandleErrorObserver<BaseResponse<LessonTypeListData>>() {
            @Override
            public void onSuccess(BaseResponse<LessonTypeListData> response) {
                LessonTypeListData data = response.getData();
                if (data == null || data.types == null) {
                    return;
                }
                lessonTypeData = data.types;
            }
        });
        if (filterPopupWindow != null) {
            // Lets the filter modules reload their data with the current selection passed in.
            filterPopupWindow.refreshModulesData(filterMap);
        }
    }

    @Override
    public void onError(int code, String error) {
        super.onError(code, error);
        // Clears the loading indicator and the pull spinner left by a failed request, and marks
        // load-more as failed; the page that failed is asked for again next time.
        hideLoading();
        if (courseLessonLibManagerAdapter != null) {
            // Only a failed load-more moves the page back; a failed refresh leaves it at 1 with
            // isRefresh still set.
            if (!isRefresh && courseLessonLibManagerAdapter.isLoading()) mCurrentPage--;
            courseLessonLibManagerAdapter.loadMoreFail();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (prefixSearchTool != null) {
            // Passes results on so the prefix search tool can take the value picked on its screen.
            prefixSearchTool.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void hideLoading() {
        // Also stops the pull spinner, so every path that hides loading clears both indicators.
        super.hideLoading();
        if (srlCourseList != null) {
            srlCourseList.setRefreshing(false);
        }
    }

    @OnClick(R.id.btn_filtrate)
    public void onViewClicked(View view) {
        if (CommonUtil.isFast()) {
            return;
        }
        int id = view.getId();
        if (id == R.id.btn_filtrate) {
            if (filterPopupWindow != null) {
                filterPopupWindow.showFilterWindow(view);
            }
        }
    }
}
