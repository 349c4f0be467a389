/*
 * Lets the user pick teachers for a course lesson and returns the picked list to the calling
 * activity. Teachers passed in under SELECTED seed an ordered map keyed by teacher id. With an
 * empty search box the two-column grid shows only that map. Otherwise it pages teacher results
 * from TeacherPresenter for the typed text. Each keystroke, pull-to-refresh and the cancel button
 * reset paging through restList, and onSuccess drops replies whose page or search text no longer
 * match. Tapping the add button sends the map's values back with RESULT_OK.
 */
package com.solnenia.edumanager.ui.activity.courseManager;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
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
import com.solnenia.edumanager.manager.UserInfoManager;
import com.solnenia.edumanager.net.HandleErrorObserver;
import com.solnenia.edumanager.net.base.BaseResponse;
import com.solnenia.edumanager.net.request.GetTeacherIndexRequest;
import com.solnenia.edumanager.net.response.GetTeacherIndexData;
import com.solnenia.edumanager.net.response.TeacherData;
import com.solnenia.edumanager.presenter.TeacherPresenter;
import com.solnenia.edumanager.ui.activity.BaseToolBarActivity;
import com.solnenia.edumanager.ui.adapter.courseManager.CourseLessonTeacherSelectedAdapter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class CourseLessonTeacherSelectedActivity extends BaseToolBarActivity {
    /**
     * Page number the next request asks for. restList sets it to 1, a load-more raises it before
     * sending, and a failed or empty reply lowers it again so the same page is retried.
     */
    protected int mCurrentPage = 1;
    /**
     * True from restList until a reply with data arrives. While true, a reply replaces the list
     * instead of appending, and load-more does not advance the page.
     */
    protected boolean isRefresh = false;

    @BindView(R.id.edit_search)
    EditText editSearch;

    @BindView(R.id.btn_cancle)
    TextView btnCancle;

    @BindView(R.id.rv_teacher_list)
    RecyclerView rvTeacherList;

    // 刷 新
    @BindView(R.id.srl_teacher_list)
    SwipeRefreshLayout srlTeacherList;

    @BindView(R.id.txt_add_teacher)
    TextView txtAddTeacher;

    @BindView(R.id.btn_add_teacher)
    RelativeLayout btnAddTeacher;

    private CourseLessonTeacherSelectedAdapter courseLessonTeacherSelectedAdapter;

    /**
     * Keyed by teacher id, so the same teacher can be held only once. Insertion order is kept, so
     * map2List yields teachers in the order they were first added.
     */
    private LinkedHashMap<Integer,TeacherData> selecteTeacher = new LinkedHashMap<>();

    /**
     * Intent extra key used both for the incoming preselected list and for the result list.
     */
    public static final String SELECTED = "selected";

    private TeacherPresenter teacherPresenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_lesson_teacher_selected);
        ButterKnife.bind(this);
        init();

    }

    protected void init() {
        setToolBarTitle("讲师选择");
        // A missing extra gives null and leaves the selection empty.
        ArrayList<TeacherData> selectedTeachers = (ArrayList<TeacherData>) getIntent().getSerializableExtra(SELECTED);
        if (selectedTeachers != null) list2Map(selectedTeachers);
        teacherPresenter = new TeacherPresenter(this, this);
        rvTeacherList.setHasFixedSize(true);
        rvTeacherList.setLayoutManager(new GridLayoutManager(this, 2));
        rvTeacherList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // Even positions (left column) get a 10dp left inset, odd positions (right column)
                // 16dp left and 10dp right, and all get a 10dp bottom. Example: position 3 gives 3
                // % 2 == 1, so left 16dp and right 10dp. A position of -1 also gives a nonzero
                // remainder in Java and takes the odd branch.
                int space = DensityUtil.dip2px(CourseLessonTeacherSelectedActivity.this, 10);
                int l = DensityUtil.dip2px(CourseLessonTeacherSelectedActivity.this, 16);
                int childPosition = parent.getChildAdapterPosition(view);
                if (childPosition % 2 == 0) {
                    outRect.left = space;
                } else {
                    outRect.left = l;
                    outRect.right = space;
                }
                outRect.bottom = space;
            }
        });
        srlTeacherList.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                restList();
            }
        });
        // 刷新动画颜色
        srlTeacherList.setColorSchemeColors(Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW);
        // The adapter asks getSelected to draw each item's state. select and unselect edit the
        // shared map and refresh the count label, so ticks survive paging and searching.
        courseLessonTeacherSelectedAdapter = new CourseLessonTeacherSelectedAdapter(new ArrayList<TeacherData>(), new CourseLessonTeacherSelectedAdapter.OnCourseLessonTeacherSelectedListener() {
            @Override
            public boolean getSelected(TeacherData teacherData) {
                return selecteTeacher.containsKey(teacherData.id);
            }

            @Override
            public void select(TeacherData teacherData) {
                selecteTeacher.put(teacherData.id, teacherData);
                updateSelectedNum();
            }

            @Override
            public void unselect(TeacherData teacherData) {
                selecteTeacher.remove(teacherData.id);
                updateSelectedNum();
            }
        });
        courseLessonTeacherSelectedAdapter.openLoadAnimation();
        courseLessonTeacherSelectedAdapter.setEmptyView(R.layout.view_empty, (ViewGroup) rvTeacherList.getParent());
        courseLessonTeacherSelectedAdapter.isFirstOnly(false);
        // 上拉加载
        courseLessonTeacherSelectedAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Stops any visible pull-to-refresh spinner before a page load starts.
                srlTeacherList.post(new Runnable() {
                    @Override
                    public void run() {
                        if (srlTeacherList.isRefreshing()) {
                            srlTeacherList.setRefreshing(false);
                        }
                        // The page number advances before the request is sent.
                        // A refresh that has not yet succeeded is asked for again from page 1.
                        if (!isRefresh) mCurrentPage++;
                        getData();
                    }
                });
            }
        }, rvTeacherList);

        rvTeacherList.setAdapter(courseLessonTeacherSelectedAdapter);

        // Every text change restarts the list from page 1. Replies to older text are discarded in
        // onSuccess.
        editSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                restList();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Sets the label for any preselected teachers, then fills the grid, which starts as the
        // selected list because the search box is empty.
        updateSelectedNum();
        restList();
    }

    /**
     * The selected list is local and complete, so loadMoreEnd stops the adapter from requesting
     * more pages.
     */
    private void showSelectedList() {
        courseLessonTeacherSelectedAdapter.setNewData(map2List());
        courseLessonTeacherSelectedAdapter.loadMoreEnd();
    }


    private void updateSelectedNum() {
        // With 3 teachers in the map the label reads 已选择(3人)确认添加.
        txtAddTeacher.setText("已选择" + "(" + selecteTeacher.size() + "人)确认添加");
    }

    /**
     * 获取列表数据
     */
    private void getData() {
        showLoading();
        GetTeacherIndexRequest getTeacherIndexRequest = new GetTeacherIndexRequest();
        String searchValue = editSearch.getText().toString();
        getTeacherIndexRequest.search_value = TextUtils.isEmpty(searchValue)? "": searchValue;
        // The page and search text are captured now and compared in onSuccess against the values
        // current when the reply arrives.
        getTeacherIndexRequest.page = mCurrentPage;
        getTeacherIndexRequest.sort_index = GetTeacherIndexRequest.ASC;
        teacherPresenter.getTeacherIndex(getTeacherIndexRequest, new HandleErrorObserver<BaseResponse<GetTeacherIndexData>>() {
            @Override
            public void onSuccess(BaseResponse<GetTeacherIndexData> response) {
                hideLoading();
                // Dropped: a page asked for before a refresh started, or a second answer to page 1.
                if (getTeacherIndexRequest.page != mCurrentPage || getTeacherIndexRequest.page == 1 && !isRefresh) return;
                // A reply for text that has since changed is dropped; the current text has its own.
                if (!TextUtils.equals(searchValue, editSearch.getText().toString())) return;
                GetTeacherIndexData data = response.getData();
                if (data == null || data.teachers == null) {
                    // Undoes the increment from load-more so the next attempt asks for the same
                    // page.
                    if (!isRefresh) mCurrentPage--;
                    courseLessonTeacherSelectedAdapter.loadMoreFail();
                    return;
                }
                if (!isRefresh) {
                    courseLessonTeacherSelectedAdapter.addData(data.teachers);
                } else {
                    // Cleared only here, so any further reply for page 1 is rejected by the check
                    // above.
                    isRefresh = false;
                    courseLessonTeacherSelectedAdapter.setNewData(data.teachers);
                }
                // A reply shorter than Constant.PAGE_SIZE is taken as the last page, and load-more
                // is switched off.
                if (data.teachers.size() < Constant.PAGE_SIZE) {
                    courseLessonTeacherSelectedAdapter.loadMoreEnd();
                } else {
                    courseLessonTeacherSelectedAdapter.loadMoreComplete();
                }
            }
        });
    }

    /**
     * Builds a new list from the map's values in insertion order. The TeacherData objects
     * themselves are shared with the map.
     */
    private ArrayList<TeacherData> map2List() {
        Set<Map.Entry<Integer, TeacherData>> entries = selecteTeacher.entrySet();
        Iterator<Map.Entry<Integer, TeacherData>> iterator = entries.iterator();
        ArrayList<TeacherData> teacherDataList = new ArrayList<>();
        while (iterator.hasNext()) {
            Map.Entry<Integer, TeacherData> next = iterator.next();
            teacherDataList.add(next.getValue());
        }
        return teacherDataList;
    }

    /**
     * If an id repeats, the later object replaces the value but keeps the first one's position.
     */
    private void list2Map(ArrayList<TeacherData> teacherDataList) {
        for (int i = 0; i < teacherDataList.size(); i++) {
            TeacherData teacherData = teacherDataList.get(i);
            selecteTeacher.put(teacherData.id, teacherData);
        }
    }

    /**
     * 下拉刷新
     */
    private void restList() {
        // Nothing happens when the user is not logged in, and the grid keeps whatever it shows.
        if (UserInfoManager.getInstance().isLogin()) {
            if (srlTeacherList.isRefreshing()) {
                srlTeacherList.setRefreshing(false);
            }
            // On the empty-search path no request is sent, so isRefresh stays true until a search
            // reply arrives.
            isRefresh = true;
            mCurrentPage = 1;
            if (TextUtils.isEmpty(editSearch.getText().toString())) {
                showSelectedList();
            } else {
                getData();
            }
        }
    }

    @Override
    public void onError(int code, String errorMessage) {
        super.onError(code, errorMessage);
        hideLoading();
        if (courseLessonTeacherSelectedAdapter != null) {
            // The page that failed to load is asked for again next time.
            if (!isRefresh && courseLessonTeacherSelectedAdapter.isLoading()) mCurrentPage--;
            courseLessonTeacherSelectedAdapter.loadMoreFail();
        }
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        // srlTeacherList is null before ButterKnife.bind and after unbind.
        if (srlTeacherList != null) {
            srlTeacherList.setRefreshing(false);
        }
    }

    @OnClick({R.id.btn_cancle, R.id.btn_add_teacher})
    public void onViewClicked(View view) {
        // Returns early when CommonUtil.isFast() reports true.
        if (CommonUtil.isFast()) return;
        switch (view.getId()) {
            case R.id.btn_cancle:
                // Clearing the text fires the TextWatcher, which runs restList and shows the
                // selected list again.
                editSearch.setText("");
                break;
            case R.id.btn_add_teacher:
                // With nothing selected the tap is ignored and the activity stays open.
                if (selecteTeacher.size() <= 0) return;
                Intent intent = new Intent();
                // The result uses the same SELECTED key as the input, carrying a new ArrayList in
                // selection order.
                intent.putExtra(SELECTED, map2List());
                setResult(Activity.RESULT_OK, intent);
                finish();
                break;
        }
    }
}
