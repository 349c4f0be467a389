/*
 * Shows a paged, pull-to-refresh list of lessons and lets the user search, filter, preview, edit,
 * recommend, delete and publish them. Every list load goes through getData, which reads the search
 * box, mCurrentPage and filterMap and passes the request to LessonPresenter. restList starts a
 * reload from page 1 with isRefresh set, and the adapter's load-more callback moves to the next
 * page. On success the list is replaced while isRefresh is set and appended to otherwise; a failed
 * append moves the page back. Tapping a lesson card stores that lesson in the bottom-sheet
 * adapter, whose edit, recommend, delete and publish callbacks act on it and then clear it.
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
import com.solnenia.edumanager.enumType.LessonEnum;
import com.solnenia.edumanager.enumType.PrefixSearchEnum;
import com.solnenia.edumanager.manager.UserInfoManager;
import com.solnenia.edumanager.net.HandleErrorObserver;
import com.solnenia.edumanager.net.base.BaseResponse;
import com.solnenia.edumanager.net.request.GetLessonIndexRequest;
import com.solnenia.edumanager.net.request.LessonDelRequest;
import com.solnenia.edumanager.net.request.LessonPublishRequest;
import com.solnenia.edumanager.net.request.LessonRecommendRequest;
import com.solnenia.edumanager.net.response.GetLessonIndexData;
import com.solnenia.edumanager.net.response.LessonData;
import com.solnenia.edumanager.presenter.LessonPresenter;
import com.solnenia.edumanager.tool.OpenCourseTool;
import com.solnenia.edumanager.tool.PrefixSearchTool;
import com.solnenia.edumanager.ui.activity.BaseToolBarActivity;
import com.solnenia.edumanager.ui.adapter.courseManager.CourseLessonManagerAdapter;
import com.solnenia.edumanager.ui.adapter.courseManager.CourseLessonManagerBottomOperaAdapter;
import com.solnenia.edumanager.ui.dialog.ManagerSmallCustomDialog;
import com.solnenia.edumanager.ui.popupview.BottomPopupWindow;
import com.solnenia.edumanager.ui.popupview.FilterPopupWindow;
import com.solnenia.edumanager.ui.view.common.SuccessTipView;
import com.solnenia.edumanager.ui.view.filterModule.FilterModuleView;
import com.solnenia.edumanager.ui.view.filterModule.core.LessonCidCommonFilterModuleView;
import com.solnenia.edumanager.ui.view.filterModule.core.LessonFromCommonFilterModuleView;
import com.solnenia.edumanager.ui.view.filterModule.core.LessonStatusCommonFitlerModuleView;
import com.solnenia.edumanager.ui.view.filterModule.core.LessonTypeFilterModuleView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

public class CourseLessonManagerActivity extends BaseToolBarActivity {

    @BindView(R.id.edit_search)
    EditText editSearch;
    @BindView(R.id.btn_filtrate)
    TextView btnFiltrate;
    @BindView(R.id.btn_type_manager)
    TextView btnTypeManager;
    @BindView(R.id.rv_course_list)
    RecyclerView rvCourseList;
    @BindView(R.id.srl_course_list)
    SwipeRefreshLayout srlCourseList;

    /**
     * One-based page of the latest list request: restList sets it to 1, load-more raises it by
     * one, and a failed append lowers it again, so the same page is asked for on the next scroll.
     */
    protected int mCurrentPage = 1;
    /**
     * Set by restList and cleared only when a page-1 answer replaces the list; while it is set,
     * load-more does not advance the page and failures do not move it back.
     */
    protected boolean isRefresh = false;

    private CourseLessonManagerAdapter courseLessonManagerAdapter;
    private PrefixSearchTool prefixSearchTool;
    protected FilterPopupWindow filterPopupWindow;
    protected LessonPresenter lessonPresenter;

    /**
     * Filters chosen in the filter window, sent as the request's screen value; null until the
     * first choice, and null or empty leaves the filter button unselected.
     */
    private HashMap<String, String> filterMap;

    private BottomPopupWindow bottomPopupWindow;
    private CourseLessonManagerBottomOperaAdapter courseLessonManagerBottomOperaAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_lesson_manager);
        ButterKnife.bind(this);

        init();
    }

    /**
     * bottomPopupWindow and prefixSearchTool are assigned near the end of this method, so the
     * item-click and bottom-sheet callbacks that use them only work once init has returned.
     */
    protected void init() {
        setToolBarTitle("课程管理");
        checkGuide(GuideEnum.SEARCH, GuideEnum.FILTER);

        lessonPresenter = new LessonPresenter(this, this);

        rvCourseList.setHasFixedSize(true);
        rvCourseList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        rvCourseList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // Each item gets 20dp of space below it and 15dp on each side, converted to pixels
                // for the current screen density.
                int bottomOffset = DensityUtil.dip2px(CourseLessonManagerActivity.this, 20);
                int margin = DensityUtil.dip2px(CourseLessonManagerActivity.this, 15);
                outRect.bottom = bottomOffset;
                outRect.left = margin;
                outRect.right = margin;
            }
        });

        srlCourseList.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                restList();
            }
        });

        srlCourseList.setColorSchemeColors(Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW);

        //列表适配器
        courseLessonManagerAdapter = new CourseLessonManagerAdapter(new ArrayList<LessonData>());
        courseLessonManagerAdapter.openLoadAnimation();
        // The empty layout is attached to the RecyclerView's parent and is shown while the adapter
        // holds no lessons.
        courseLessonManagerAdapter.setEmptyView(R.layout.view_empty, (ViewGroup) rvCourseList.getParent());
        // Passing false means the load animation is not limited to the first time an item appears.
        courseLessonManagerAdapter.isFirstOnly(false);
        courseLessonManagerAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Posted so that it runs after the current scroll callback; a pull-to-refresh
                // spinner that is still showing is stopped, leaving only the load-more indicator.
                srlCourseList.post(new Runnable() {
                    @Override
                    public void run() {
                        if (srlCourseList.isRefreshing()) {
                            srlCourseList.setRefreshing(false);
                        }
                        // The page number is advanced before the request. For example, after page
                        // 1 has loaded, the next scroll asks for page 2.
                        // A refresh that has not yet succeeded is asked for again from page 1.
                        if (!isRefresh) mCurrentPage++;
                        getData();
                    }
                });
            }
        }, rvCourseList);

        rvCourseList.setAdapter(courseLessonManagerAdapter);

        //按钮点击监听
        courseLessonManagerAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Taps for which CommonUtil.isFast() returns true are ignored.
                if (CommonUtil.isFast()) {
                    return;
                }

                int viewId = view.getId();
                final LessonData data = courseLessonManagerAdapter.getItem(position);

                if (viewId == R.id.btn_pre_look) {
                    OpenCourseTool openCourseTool = new OpenCourseTool(CourseLessonManagerActivity.this);
                    // The preview opens the selected lesson through OpenCourseTool, passing the
                    // mode "local".
                    openCourseTool.openLesson(data, "local");
                } else if (viewId == R.id.cv_lesson) {
                    // The lesson is stored in the bottom-sheet adapter before the sheet opens, so
                    // the edit, recommend, delete and publish callbacks receive it as their
                    // argument.
                    courseLessonManagerBottomOperaAdapter.setCurData(data);
                    bottomPopupWindow.showBottomWindow(view);
                }
            }
        });

        editSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (CommonUtil.isFast()) {
                    return;
                }

                String keyword = editSearch.getText().toString();

                if (prefixSearchTool != null) {
                    // The next onResume then returns before restList, so the list is reloaded by
                    // prefixSearchResult with the new keyword instead of by the resume with the
                    // old one.
                    setResumeNoRefreshOnce(true);
                    prefixSearchTool.search(keyword);
                }
            }
        });


        filterPopupWindow = new FilterPopupWindow(this);
        // The four filter modules are shown in this order; their combined choice comes back as a
        // map in search().
        filterPopupWindow.addModule(new ArrayList<>(Arrays.asList(new FilterModuleView[]{
                new LessonTypeFilterModuleView(mContext),
                new LessonCidCommonFilterModuleView(mContext),
                new LessonStatusCommonFitlerModuleView(mContext),
                new LessonFromCommonFilterModuleView(mContext)
        }))).setListener(new FilterPopupWindow.OnFilterPopupWindowListener() {
            @Override
            public void search(HashMap<String, String> filters) {
                // The new choice replaces any earlier filters, the button state follows it, the
                // list restarts from page 1, and the window closes.
                filterMap = filters;
                updateFilterBtnStatus();
                restList();
                filterPopupWindow.dismiss();
            }
        }).build();

        courseLessonManagerBottomOperaAdapter = new CourseLessonManagerBottomOperaAdapter(new CourseLessonManagerBottomOperaAdapter.OnCourseLessonManagerBottomListener() {
            @Override
            public void edit(LessonData data) {
                Intent intent = new Intent(CourseLessonManagerActivity.this, CourseLessonEditActivity.class);
                // The edit screen receives the lesson id as "lid" and its source tag as "from".
                intent.putExtra("lid", data.id);
                intent.putExtra("from", data.source_from_tag);
                startActivity(intent);
                // The stored lesson is cleared after every action, so a later sheet never acts on
                // a stale row.
                courseLessonManagerBottomOperaAdapter.setCurData(null);
                bottomPopupWindow.dismiss();
            }

            @Override
            public void recommend(final LessonData data) {
                if (data != null) {
                    final LessonRecommendRequest lessonRecommendRequest = new LessonRecommendRequest();
                    lessonRecommendRequest.id = data.id;
                    // Works as a toggle: a lesson with flag 0 is sent true, and any other flag is
                    // sent false.
                    lessonRecommendRequest.flag = data.flag == 0;
                    lessonPresenter.lessonRecommend(lessonRecommendRequest, new HandleErrorObserver<BaseResponse>() {
                        @Override
                        public void onSuccess(BaseResponse response) {
                            // The row is looked up again by id because the list may have been
                            // reloaded while the request was in flight; if the lesson is gone,
                            // getPosById gives -1 and nothing changes.
                            int pos = courseLessonManagerAdapter.getPosById(data.id);
                            if (pos != -1) {
                                LessonData item = courseLessonManagerAdapter.getItem(pos);
                                // The local flag mirrors the value sent, so sending true stores 1
                                // and sending false stores 0, without a reload.
                                item.flag = lessonRecommendRequest.flag ? 1 : 0;
                                courseLessonManagerAdapter.notifyItemChanged(pos);

                                // The tip is shown only when recommending, not when removing a
                                // recommendation.
                                if (lessonRecommendRequest.flag) {
                                    SuccessTipView successTipView = new SuccessTipView(CourseLessonManagerActivity.this);
                                    successTipView.setTips("已推荐");
                                    ToastUtil.viewToast(CourseLessonManagerActivity.this, successTipView);
                                }
                            }
                        }
                    });
                }

                courseLessonManagerBottomOperaAdapter.setCurData(null);
                bottomPopupWindow.dismiss();
            }

            @Override
            public void delete(final LessonData data) {
                // The delete request is sent only from the confirm button; the sheet below closes
                // at once while the dialog stays up.
                if (data != null) {
                    final ManagerSmallCustomDialog managerSmallCustomDialog = new ManagerSmallCustomDialog(CourseLessonManagerActivity.this);
                    managerSmallCustomDialog.message("您确认要删除这门课程吗?")
                            .title("温馨提示")
                            .sureText("确认")
                            .cancleText("取消")
                            .sureListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    managerSmallCustomDialog.dismiss();

                                    final LessonDelRequest lessonDelRequest = new LessonDelRequest();
                                    lessonDelRequest.id = data.id;
                                    lessonPresenter.lessonDel(lessonDelRequest, new HandleErrorObserver<BaseResponse>() {
                                        @Override
                                        public void onSuccess(BaseResponse response) {
                                            int pos = courseLessonManagerAdapter.getPosById(data.id);
                                            if (pos != -1) {
                                                // Only that row is removed; the page count and
                                                // mCurrentPage are left as they were.
                                                courseLessonManagerAdapter.remove(pos);

                                                SuccessTipView successTipView = new SuccessTipView(CourseLessonManagerActivity.this);
                                                successTipView.setTips("已删除");
                                                ToastUtil.viewToast(CourseLessonManagerActivity.this, successTipView);
                                            }
                                        }
                                    });
                                }
                            })
                            .build();
                    managerSmallCustomDialog.show();
                }

                courseLessonManagerBottomOperaAdapter.setCurData(null);
                bottomPopupWindow.dismiss();
            }

            @Override
            public void publish(final LessonData data) {
                // Only lessons whose audit_status_tag equals LESSON_STATUS_PASS and whose
                // lesson_status_tag is not LESSON_STATUS_UNSHELVE are sent; in every other case
                // the sheet just closes.
                if (data != null && data.audit_status_tag == LessonEnum.LESSON_STATUS_PASS && data.lesson_status_tag != LessonEnum.LESSON_STATUS_UNSHELVE) {
                    final LessonPublishRequest lessonPublishRequest = new LessonPublishRequest();
                    lessonPublishRequest.id = data.id;
                    // A lesson in LESSON_STATUS_NO_PUBLISH is published; any other allowed status
                    // is unpublished.
                    lessonPublishRequest.publish = data.lesson_status_tag == LessonEnum.LESSON_STATUS_NO_PUBLISH;
                    lessonPresenter.lessonPublish(lessonPublishRequest, new HandleErrorObserver<BaseResponse>() {
                        @Override
                        public void onSuccess(BaseResponse response) {

                            int pos = courseLessonManagerAdapter.getPosById(data.id);
                            if (pos != -1) {
                                LessonData item = courseLessonManagerAdapter.getItem(pos);
                                // The status tag and its label are set locally from the value
                                // sent, not read back from the server.
                                item.lesson_status_tag = lessonPublishRequest.publish ? 5 : 4;
                                item.lesson_status = lessonPublishRequest.publish ? "已发布" : "未发布";
                                courseLessonManagerAdapter.notifyItemChanged(pos);

                                if (lessonPublishRequest.publish) {
                                    SuccessTipView successTipView = new SuccessTipView(CourseLessonManagerActivity.this);
                                    successTipView.setTips("已发布");
                                    ToastUtil.viewToast(CourseLessonManagerActivity.this, successTipView);
                                }
                            }
                        }
                    });
                }

                courseLessonManagerBottomOperaAdapter.setCurData(null);
                bottomPopupWindow.dismiss();
            }
        });

        bottomPopupWindow = new BottomPopupWindow(this, courseLessonManagerBottomOperaAdapter);
        bottomPopupWindow.setTitle("选择操作");

        // The chosen key is written into the search box before restList, because getData reads the
        // keyword from that box.
        prefixSearchTool = new PrefixSearchTool(this, new PrefixSearchTool.onSearchListener() {
            @Override
            public void prefixSearchResult(String key) {
                editSearch.setText(key);
                restList();
            }
        });
        // The search screen reuses this box's hint and the toolbar title, limited to the two
        // listed search types.
        prefixSearchTool.hintTxt(editSearch.getHint().toString())
                .title(getToolBarTitle())
                .searchType(PrefixSearchEnum.TEACHER, PrefixSearchEnum.SCHOOL_LESSON);

        // filterMap is still null here, so the filter button starts unselected.
        updateFilterBtnStatus();
    }

    /**
     * The button is selected exactly when filterMap holds at least one entry.
     */
    private void updateFilterBtnStatus() {
        if (filterMap != null && !filterMap.isEmpty()) {
            btnFiltrate.setSelected(true);
        } else {
            btnFiltrate.setSelected(false);
        }
    }

    /**
     * Requests mCurrentPage with the current keyword and filters; the callback decides whether to
     * replace or append by checking isRefresh.
     */
    private void getData() {
        showLoading();
        GetLessonIndexRequest getLessonIndexRequest = new GetLessonIndexRequest();
        String keyword = editSearch.getText().toString();
        // An empty search box is sent as an empty string.
        getLessonIndexRequest.search_value = TextUtils.isEmpty(keyword) ? "" : keyword;
        getLessonIndexRequest.page = mCurrentPage;
        // filterMap can be null when no filter has been chosen yet.
        getLessonIndexRequest.screen = filterMap;
        lessonPresenter.getLessonIndex(getLessonIndexRequest, new HandleErrorObserver<BaseResponse<GetLessonIndexData>>() {
            @Override
            public void onSuccess(BaseResponse<GetLessonIndexData> response) {
                hideLoading();
                // Dropped: a page asked for before a refresh started, or a second answer to page 1.
                if (getLessonIndexRequest.page != mCurrentPage || getLessonIndexRequest.page == 1 && !isRefresh) return;
                GetLessonIndexData data = response.getData();

                // A missing body or lesson list is handled like a failed page.
                if (data != null && data.lessons != null) {
                    if (!isRefresh) {
                        courseLessonManagerAdapter.addData(data.lessons);
                    } else {
                        isRefresh = false;
                        courseLessonManagerAdapter.setNewData(data.lessons);
                    }

                    // A page shorter than Constant.PAGE_SIZE is treated as the last: with a page
                    // size of 10, a page of 7 lessons ends load-more, while a page of exactly 10
                    // keeps it on.
                    if (data.lessons.size() < Constant.PAGE_SIZE) {
                        courseLessonManagerAdapter.loadMoreEnd();
                    } else {
                        courseLessonManagerAdapter.loadMoreComplete();
                    }
                } else {
                    // An append that brought nothing moves the page back so the next scroll asks
                    // for it again; during a refresh the page stays at 1.
                    if (!isRefresh) mCurrentPage--;
                    courseLessonManagerAdapter.loadMoreFail();
                }
            }
        });
    }

    /**
     * Does nothing unless the user is logged in; otherwise it stops any pull spinner, marks a
     * refresh and asks for page 1.
     */
    private void restList() {
        if (UserInfoManager.getInstance().isLogin()) {
            if (srlCourseList.isRefreshing()) {
                srlCourseList.setRefreshing(false);
            }

            isRefresh = true;
            mCurrentPage = 1;
            getData();
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // When the flag set by the search click is on, this resume neither reloads the list nor
        // refreshes the filter window.
        if (getResumeNoRefreshOnce()) return;

        restList();
        //刷新筛选弹出窗数据
        if (filterPopupWindow != null) {
            // The filter modules reload their options with the current selection passed in.
            filterPopupWindow.refreshModulesData(filterMap);
        }
    }


    @Override
    public void onError(int code, String msg) {
        super.onError(code, msg);
        hideLoading();

        if (courseLessonManagerAdapter != null) {
            // The page that failed to load is asked for again next time.
            if (!isRefresh && courseLessonManagerAdapter.isLoading()) mCurrentPage--;
            courseLessonManagerAdapter.loadMoreFail();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (prefixSearchTool != null) {
            // Passed on so that prefixSearchTool can read its own results and call
            // prefixSearchResult.
            prefixSearchTool.onActivityResult(requestCode, resultCode, data);
        }
    }


    @Override
    public void hideLoading() {
        super.hideLoading();

        if (srlCourseList != null) {
            // The pull spinner is turned off whenever a load ends, whether it succeeded or failed.
            srlCourseList.setRefreshing(false);
        }
    }

    @OnClick({R.id.btn_filtrate, R.id.btn_type_manager})
    public void onViewClicked(View view) {
        if (CommonUtil.isFast()) {
            return;
        }
        switch (view.getId()) {
            case R.id.btn_filtrate:
                if (filterPopupWindow != null) {
                    filterPopupWindow.showFilterWindow(view);
                }
                break;
            case R.id.btn_type_manager:
                // Opens the lesson type manager; when this screen returns, onResume reloads the
                // list.
                startActivity(new Intent(CourseLessonManagerActivity.this, CourseLessonTypeManagerActivity.class));
                break;
        }

    }
}
