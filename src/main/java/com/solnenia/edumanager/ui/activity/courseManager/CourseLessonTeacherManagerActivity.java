/*
 * Teacher management screen: a paged list of teachers that can be searched and sorted, with
 * per-row edit, show/hide and delete. restList sets isRefresh, resets mCurrentPage to 1 and calls
 * getData; load-more advances the page and calls getData too. getData reads the search text, page
 * and sortIndex at call time, and its callback either replaces the list (refresh) or appends to
 * it, ending load-more when a page comes back short. Failures reach onError, which rolls back the
 * page. Row actions send edit or delete requests and, on success, patch the row found by teacher
 * id, since positions may move while a request is pending.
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
import com.solnenia.edumanager.enumType.TeacherEnum;
import com.solnenia.edumanager.manager.UserInfoManager;
import com.solnenia.edumanager.net.HandleErrorObserver;
import com.solnenia.edumanager.net.base.BaseResponse;
import com.solnenia.edumanager.net.request.GetTeacherIndexRequest;
import com.solnenia.edumanager.net.request.TeacherDeleteRequest;
import com.solnenia.edumanager.net.request.TeacherEditRequest;
import com.solnenia.edumanager.net.response.GetTeacherIndexData;
import com.solnenia.edumanager.net.response.TeacherData;
import com.solnenia.edumanager.net.response.TeacherEditData;
import com.solnenia.edumanager.presenter.TeacherPresenter;
import com.solnenia.edumanager.tool.PrefixSearchTool;
import com.solnenia.edumanager.ui.activity.BaseToolBarActivity;
import com.solnenia.edumanager.ui.adapter.courseManager.CourseLessonTeacherManagerAdapter;
import com.solnenia.edumanager.ui.dialog.CourseLessonTeacherEditDialog;
import com.solnenia.edumanager.ui.dialog.ManagerSmallCustomDialog;
import com.solnenia.edumanager.ui.view.common.SuccessTipView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 老师管理
 */
public class CourseLessonTeacherManagerActivity extends BaseToolBarActivity {

    @BindView(R.id.edit_search)
    EditText editSearch;
    @BindView(R.id.btn_update_sort)
    TextView btnUpdateSort;
    @BindView(R.id.rv_teacher_list)
    RecyclerView rvTeacherList;
    @BindView(R.id.srl_teacher_list)
    SwipeRefreshLayout srlTeacherList;

    /**
     * Sort order sent with every page request; btn_update_sort toggles it and restarts the list
     * from page 1.
     */
    private String sortIndex = GetTeacherIndexRequest.ASC;
    /**
     * Pages are 1-based. restList resets the page to 1, and load-more increments it before each
     * request, except while a refresh is unanswered. A page that fails takes it back.
     */
    protected int mCurrentPage = 1;//当前是第几页
    /**
     * Set by restList and cleared only when a page-1 answer arrives; while set, results replace
     * the list, load-more does not advance the page and failures do not roll it back.
     */
    protected boolean isRefresh = false;//是否是刷新的
    private TeacherPresenter teacherPresenter;
    private CourseLessonTeacherManagerAdapter courseLessonTeacherManagerAdapter;
    private PrefixSearchTool prefixSearchTool;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_lesson_teacher_manager);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        setToolBarTitle("讲师管理");
        checkGuide(GuideEnum.SEARCH, GuideEnum.FILTER, GuideEnum.TEACHER_SLIDESLIP);
        teacherPresenter = new TeacherPresenter(this, this);
        rvTeacherList.setHasFixedSize(true);
        rvTeacherList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        rvTeacherList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
                                       @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // Spacing for every row: 20dp below, 15dp on each side, converted to pixels on
                // each call.
                int paddingBottom = DensityUtil.dip2px(CourseLessonTeacherManagerActivity.this, 20);
                int paddingLeftAndRight = DensityUtil.dip2px(CourseLessonTeacherManagerActivity.this, 15);
                outRect.bottom = paddingBottom;
                outRect.left = paddingLeftAndRight;
                outRect.right = paddingLeftAndRight;
            }
        });
        // Pull-to-refresh restarts the list from page 1 through restList.
        srlTeacherList.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                restList();
            }
        });
        srlTeacherList.setColorSchemeColors(Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW);

        courseLessonTeacherManagerAdapter = new CourseLessonTeacherManagerAdapter(new ArrayList<TeacherData>());
        courseLessonTeacherManagerAdapter.openLoadAnimation();
        // The empty view is placed in the RecyclerView's parent and shows while the adapter holds
        // no rows.
        courseLessonTeacherManagerAdapter.setEmptyView(R.layout.view_empty, (ViewGroup) rvTeacherList.getParent());
        //每项都执行动画
        courseLessonTeacherManagerAdapter.isFirstOnly(false);
        //开启上拉加载
        courseLessonTeacherManagerAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Posting moves the page change out of the adapter's load-more callback into the
                // swipe layout's message queue on the UI thread.
                srlTeacherList.post(new Runnable() {
                    @Override
                    public void run() {
                        //加载更多时停止刷新
                        if (srlTeacherList.isRefreshing()) {
                            srlTeacherList.setRefreshing(false);
                        }
                        // A refresh that has not yet succeeded is asked for again from page 1.
                        if (!isRefresh) mCurrentPage++;
                        getData();
                    }
                });
            }
        }, rvTeacherList);

        rvTeacherList.setAdapter(courseLessonTeacherManagerAdapter);
        courseLessonTeacherManagerAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                // Clicks for which CommonUtil.isFast() returns true are ignored, so a quick double
                // tap cannot send two requests.
                if (CommonUtil.isFast()) {
                    return;
                }
                int id = view.getId();
                // The tapped row is captured for the callbacks, but they look the row up again by
                // id, because the list can be refreshed or shortened before the answer comes.
                final TeacherData teacherData = courseLessonTeacherManagerAdapter.getItem(position);
                if (id == R.id.cv_teacher) {
                    final CourseLessonTeacherEditDialog courseLessonTeacherEditDialog = new CourseLessonTeacherEditDialog(CourseLessonTeacherManagerActivity.this);
                    // The dialog receives the teacher id; its onSave hands back the edited fields,
                    // which are sent as an EDIT_INFO request.
                    courseLessonTeacherEditDialog.setTeacherId(teacherData.id).setListener(new CourseLessonTeacherEditDialog.onCourseLessonTeacherEditListener() {
                        @Override
                        public void onSave(final TeacherEditRequest.EditInfo editInfo) {
                            TeacherEditRequest teacherEditRequest = new TeacherEditRequest();
                            teacherEditRequest.edit_type = TeacherEditRequest.EDIT_INFO;
                            teacherEditRequest.values = editInfo;
                            teacherPresenter.teacherEdit(teacherEditRequest, new HandleErrorObserver<BaseResponse<TeacherEditData>>() {
                                @Override
                                public void onSuccess(BaseResponse<TeacherEditData> baseResponse) {
                                    TeacherEditData teacherEditData = baseResponse.getData();
                                    // The local row is updated only if the teacher is still listed
                                    // and no id came back as failed.
                                    int pos = courseLessonTeacherManagerAdapter.getPosById(editInfo.id);
                                    if (pos != -1 && teacherEditData != null && teacherEditData.ids.isEmpty()) {
                                        TeacherData teacherData = courseLessonTeacherManagerAdapter.getItem(pos);
                                        // The edited values and the server's time are copied into
                                        // the existing row, so the change shows without reloading
                                        // the page.
                                        teacherData.tel = editInfo.phone;
                                        teacherData.photo = editInfo.photoUrl;
                                        teacherData.name = editInfo.name;
                                        teacherData.photo_id = editInfo.photo;
                                        teacherData.content = editInfo.content;
                                        teacherData.sort_id = editInfo.sort_id;
                                        teacherData.updated_at = teacherEditData.time;
                                        courseLessonTeacherManagerAdapter.notifyItemChanged(pos);
                                        SuccessTipView successTip = new SuccessTipView(CourseLessonTeacherManagerActivity.this);
                                        successTip.setTips("修改成功");
                                        ToastUtil.viewToast(CourseLessonTeacherManagerActivity.this, successTip);
                                    }
                                }
                            });
                        }
                    }).build();
                    courseLessonTeacherEditDialog.show();
                } else if (id == R.id.btn_show) {//设置是否展示
                    final HashMap<Integer, Integer> values = new HashMap<>();
                    // One-entry map from teacher id to the new state: a row at TEACHER_NO_SHOW
                    // asks for TEACHER_SHOW, and any other value asks for TEACHER_NO_SHOW.
                    values.put(teacherData.id, teacherData.show == TeacherEnum.TEACHER_NO_SHOW ? TeacherEnum.TEACHER_SHOW : TeacherEnum.TEACHER_NO_SHOW);
                    TeacherEditRequest teacherEditRequest = new TeacherEditRequest();
                    teacherEditRequest.edit_type = TeacherEditRequest.EDIT_SHOW;
                    teacherEditRequest.values = values;
                    teacherPresenter.teacherEdit(teacherEditRequest, new HandleErrorObserver<BaseResponse<TeacherEditData>>() {
                        @Override
                        public void onSuccess(BaseResponse<TeacherEditData> baseResponse) {
                            int pos = courseLessonTeacherManagerAdapter.getPosById(teacherData.id);
                            if (pos != -1) {
                                TeacherData teacherData = courseLessonTeacherManagerAdapter.getItem(pos);
                                // The new state is taken from the map that was sent, not from the
                                // response.
                                teacherData.show = values.get(teacherData.id);
                                courseLessonTeacherManagerAdapter.notifyItemChanged(pos);
                                //成功提示
                                SuccessTipView successTip = new SuccessTipView(CourseLessonTeacherManagerActivity.this);
                                // The tip names the state just set, so hiding shows "已取消展示" and
                                // showing shows "已展示".
                                successTip.setTips(teacherData.show == TeacherEnum.TEACHER_NO_SHOW ? "已取消展示" : "已展示");
                                ToastUtil.viewToast(CourseLessonTeacherManagerActivity.this, successTip);
                            }
                        }
                    });
                } else if (id == R.id.btn_del) {//移除
                    final ManagerSmallCustomDialog managerSmallCustomDialog = new ManagerSmallCustomDialog(CourseLessonTeacherManagerActivity.this);
                    // The delete request is sent only from the confirm button; cancelling sends
                    // nothing.
                    managerSmallCustomDialog.message("您确认要移除这位讲师吗?").title("温馨提示").sureText("确认").cancleText("取消").sureListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            managerSmallCustomDialog.dismiss();
                            TeacherDeleteRequest teacherDeleteRequest = new TeacherDeleteRequest();
                            // The request carries the single id of the tapped teacher.
                            teacherDeleteRequest.ids.add(teacherData.id);
                            teacherPresenter.teacherDelete(teacherDeleteRequest, new HandleErrorObserver<BaseResponse>() {
                                @Override
                                public void onSuccess(BaseResponse baseResponse) {
                                    int pos = courseLessonTeacherManagerAdapter.getPosById(teacherData.id);
                                    if (pos != -1) {
                                        // If the teacher is no longer listed, for example after a
                                        // refresh, nothing is removed and no tip is shown.
                                        courseLessonTeacherManagerAdapter.remove(pos);
                                        SuccessTipView successTip = new SuccessTipView(CourseLessonTeacherManagerActivity.this);
                                        successTip.setTips("已移除");
                                        ToastUtil.viewToast(CourseLessonTeacherManagerActivity.this, successTip);
                                    }
                                }
                            });
                        }
                    }).build();
                    managerSmallCustomDialog.show();
                }
            }
        });

        //前缀搜索
        prefixSearchTool = new PrefixSearchTool(this, new PrefixSearchTool.onSearchListener() {
            @Override
            public void prefixSearchResult(String result) {
                editSearch.setText(result);
                restList();
            }
        });
        // The search tool reuses the search box hint and the toolbar title, and searches teachers.
        prefixSearchTool.hintTxt(editSearch.getHint().toString()).title(getToolBarTitle()).searchType(PrefixSearchEnum.TEACHER);
    }

    //获取数据
    private void getData() {
        // The loading indicator is cleared in onSuccess or through onError.
        showLoading();
        GetTeacherIndexRequest getTeacherIndexRequest = new GetTeacherIndexRequest();
        String editStr = editSearch.getText().toString();
        getTeacherIndexRequest.search_value = TextUtils.isEmpty(editStr) ? "" : editStr;
        // The page is stored in the request so the callback can tell whether the answer still
        // matches mCurrentPage.
        getTeacherIndexRequest.page = mCurrentPage;
        getTeacherIndexRequest.sort_index = sortIndex;
        teacherPresenter.getTeacherIndex(getTeacherIndexRequest, new HandleErrorObserver<BaseResponse<GetTeacherIndexData>>() {
            @Override
            public void onSuccess(BaseResponse<GetTeacherIndexData> baseResponse) {
                hideLoading();
                // Dropped: a page asked for before a refresh started, or a second answer to page 1.
                if (getTeacherIndexRequest.page != mCurrentPage || getTeacherIndexRequest.page == 1 && !isRefresh) return;
                GetTeacherIndexData getTeacherData = baseResponse.getData();
                if (getTeacherData == null || getTeacherData.teachers == null) {
                    // With no teacher list in the answer, a load-more page is taken back so the
                    // same page is asked for next time; a refresh keeps page 1.
                    if (!isRefresh) mCurrentPage--;
                    courseLessonTeacherManagerAdapter.loadMoreFail();
                } else {
                    if (!isRefresh) { //不是刷新的
                        courseLessonTeacherManagerAdapter.addData(getTeacherData.teachers);
                    } else {
                        isRefresh = false; //重置为false
                        courseLessonTeacherManagerAdapter.setNewData(getTeacherData.teachers);
                    }
                    //分页加载完成
                    if (getTeacherData.teachers.size() < Constant.PAGE_SIZE) {
                        courseLessonTeacherManagerAdapter.loadMoreEnd();
                    } else {
                        courseLessonTeacherManagerAdapter.loadMoreComplete();
                    }
                }
            }
        });
    }

    //重新刷新列表
    private void restList() {
        // When no user is logged in, nothing is requested and the page and refresh flag stay
        // unchanged.
        if (UserInfoManager.getInstance().isLogin()) {
            if (srlTeacherList.isRefreshing()) {
                srlTeacherList.setRefreshing(false);
            }
            isRefresh = true;
            mCurrentPage = 1;
            getData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        //刚进入页面会执行一次,是否执行之后的刷新
        if (getResumeNoRefreshOnce()) {
            return;
        }
        restList();
    }

    @Override
    public void onError(int code, String errorMessage) {
        super.onError(code, errorMessage);
        // A failed request also stops the loading indicator and the refresh spinner, and marks
        // load-more as failed; the page that failed is asked for again next time.
        hideLoading();
        if (courseLessonTeacherManagerAdapter != null) {
            // Only a pending load-more that is not a refresh is rolled back, matching the
            // increment done before getData.
            if (!isRefresh && courseLessonTeacherManagerAdapter.isLoading()) mCurrentPage--;
            courseLessonTeacherManagerAdapter.loadMoreFail();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (prefixSearchTool != null) {
            // Results are forwarded so the prefix search tool can deliver its chosen value through
            // prefixSearchResult.
            prefixSearchTool.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        // Hiding the loading indicator also stops the pull-to-refresh spinner; the null check
        // covers calls made while the view is not bound.
        if (srlTeacherList != null) {
            srlTeacherList.setRefreshing(false);
        }
    }

    @OnClick({R.id.edit_search, R.id.btn_update_sort})
    public void onViewClicked(View view) {
        if (CommonUtil.isFast()) {
            return;
        }
        switch (view.getId()) {
            case R.id.edit_search:
                String searchValue = editSearch.getText().toString();
                if (prefixSearchTool != null) {
                    // Skips the refresh on the next onResume, since the search result triggers its
                    // own restList.
                    setResumeNoRefreshOnce(true);
                    prefixSearchTool.search(searchValue);
                }
                break;
            case R.id.btn_update_sort:
                // DESC switches to ASC; any other value, ASC included, switches to DESC.
                if (sortIndex.equals(GetTeacherIndexRequest.DESC)) {
                    sortIndex = GetTeacherIndexRequest.ASC;
                } else {
                    sortIndex = GetTeacherIndexRequest.DESC;
                }
                restList();
        }
    }
}
