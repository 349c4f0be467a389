/*
 * Pages through school classes of one status into a swipe-to-refresh list. Pull-to-refresh,
 * refreshView and search events all lead to reload, which sets page 1 and isRefresh; load-more
 * advances mCurrentPage instead. Both paths go through getData, which sends the page, the status
 * and the host's filter and search text. The response either replaces the list or appends to it.
 * isRefresh and mCurrentPage are shared by these paths: they drop late answers and roll back the
 * page count on failure. Tapping a class card opens its info screen unless the class has ended.
 */
package com.solnenia.edumanager.ui.fragment.eduManager;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.solnenia.commonutil.DensityUtil;
import com.solnenia.commonutil.ToastUtil;
import com.solnenia.edumanager.Constant;
import com.solnenia.edumanager.R;
import com.solnenia.edumanager.enumType.ClassEnum;
import com.solnenia.edumanager.event.EduClassSearchEvent;
import com.solnenia.edumanager.manager.UserInfoManager;
import com.solnenia.edumanager.net.HandleErrorObserver;
import com.solnenia.edumanager.net.base.BaseResponse;
import com.solnenia.edumanager.net.request.GetSchoolClassIndexRequest;
import com.solnenia.edumanager.net.response.ClassData;
import com.solnenia.edumanager.net.response.GetSchoolClassIndexData;
import com.solnenia.edumanager.presenter.SchoolClassPresenter;
import com.solnenia.edumanager.ui.activity.eduManager.EduClassInfoManagerActivity;
import com.solnenia.edumanager.ui.adapter.eduManager.EduClassManagerAdapter;
import com.solnenia.edumanager.ui.fragment.BaseFragment;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EduClassManagerFragment extends BaseFragment {
    @BindView(R.id.rv_class_list)
    RecyclerView rvClassList;
    @BindView(R.id.srl_class_list)
    SwipeRefreshLayout srlClassList;

    private EduClassManagerAdapter eduClassManagerAdapter;
    private SchoolClassPresenter schoolClassPresenter;

    /**
     * Supplies the filter, the search text and the needNoResume switch; it is set only by
     * newInstance, and every use checks it for null.
     */
    private OnEduClassFragmentListener onEduClassFragmentListener;

    /**
     * True from reload until a page-1 answer is applied; while it is set, load-more keeps the page
     * at 1 and failures do not roll it back.
     */
    private boolean isRefresh = false;
    /**
     * Page number of the latest request; the onSuccess check compares each answer against it.
     */
    private int mCurrentPage = 1;
    /**
     * Sent as the status of every request; set only by newInstance.
     */
    private int status;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_edu_class_manager, container, false);
        ButterKnife.bind(this, view);

        // Registered here and unregistered only in onDestroy, so events may arrive while no view
        // exists. The handler checks isRelease() first. The pager re-creates the view of a tab it
        // brings back, so the fragment may already be registered.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        return view;
    }

    /**
     * Stores both values in plain fields, not in the arguments bundle.
     */
    public static EduClassManagerFragment newInstance(int status, OnEduClassFragmentListener
            onEduClassFragmentListener) {
        EduClassManagerFragment eduClassManagerFragment = new EduClassManagerFragment();
        eduClassManagerFragment.onEduClassFragmentListener = onEduClassFragmentListener;
        eduClassManagerFragment.status = status;
        return eduClassManagerFragment;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();
    }

    private void init() {
        schoolClassPresenter = new SchoolClassPresenter(this, getContext());

        eduClassManagerAdapter = new EduClassManagerAdapter(new ArrayList<>());
        srlClassList.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshView();
            }
        });
        srlClassList.setColorSchemeColors(Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW);
        rvClassList.setHasFixedSize(true);
        rvClassList.setLayoutManager(new LinearLayoutManager(getContext(),
                LinearLayoutManager.VERTICAL, false));
        rvClassList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // 20dp of space below each item and 15dp on both sides, converted to pixels.
                int verticalSpace = DensityUtil.dip2px(getContext(), 20);
                int horizontalSpace = DensityUtil.dip2px(getContext(), 15);
                outRect.bottom = verticalSpace;
                outRect.left = horizontalSpace;
                outRect.right = horizontalSpace;
            }
        });
        eduClassManagerAdapter.setEmptyView(R.layout.view_empty, (ViewGroup) rvClassList.getParent());
        eduClassManagerAdapter.openLoadAnimation();
        // With false, the load animation plays every time an item comes into view, not only the
        // first time.
        eduClassManagerAdapter.isFirstOnly(false);
        eduClassManagerAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                int id = view.getId();
                ClassData data = eduClassManagerAdapter.getItem(position);
                if (id == R.id.cv_class){
                    // An ended class only shows a toast and opens nothing.
                    if (data.status == ClassEnum.STATUS_END){
                        ToastUtil.show(getContext(),"班级已结束");
                        return;
                    }
                    Intent intent = new Intent(getContext(), EduClassInfoManagerActivity.class);
                    // The info screen receives the class id under "id" and its name under "title".
                    intent.putExtra("id",data.id);
                    intent.putExtra("title",data.name);
                    getActivity().startActivity(intent);

                }
            }
        });
        eduClassManagerAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Stops the pull spinner so that the two loading indicators are not shown
                // together.
                if (srlClassList.isRefreshing())
                    srlClassList.setRefreshing(false);
                // A refresh that has not yet succeeded is asked for again from page 1.
                if (!isRefresh) mCurrentPage++;
                getData();
            }
        }, rvClassList);
        rvClassList.setAdapter(eduClassManagerAdapter);
    }

    @Override
    protected void refreshView() {
        super.refreshView();
        // When the host answers true, nothing is reloaded, and that includes pull-to-refresh,
        // since onRefresh calls refreshView.
        if (onEduClassFragmentListener != null && onEduClassFragmentListener.needNoResume())
            return;
        reload();
    }

    /**
     * Reloads from page 1. A search or filter from the host comes here directly: the flag that
     * needNoResume reads is meant for the onResume after the search screen, not for the event.
     */
    private void reload() {
        // Nothing is requested when no user is logged in.
        if (UserInfoManager.getInstance().isLogin()) {
            if (srlClassList.isRefreshing()) {
                srlClassList.setRefreshing(false);
            }
            // For example, after pages 1 to 3 have loaded, this resets to page 1, and the answer
            // then replaces the list instead of being added to it.
            isRefresh = true;
            mCurrentPage = 1;
            getData();
        }
    }

    @Override
    public void onError(int errorCode, String info) {
        super.onError(errorCode, info);
        hideLoading();
        if (eduClassManagerAdapter != null) {
            // The page that failed to load is asked for again next time.
            if (!isRefresh && eduClassManagerAdapter.isLoading()) mCurrentPage--;
            eduClassManagerAdapter.loadMoreFail();
        }
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        if (srlClassList != null)
            srlClassList.setRefreshing(false);
    }

    /**
     * 请求列表数据
     */
    private void getData() {
        showLoading();
        GetSchoolClassIndexRequest getSchoolClassIndexRequest = new GetSchoolClassIndexRequest();
        // The request keeps the page number it was sent with, and onSuccess compares it with the
        // current one.
        getSchoolClassIndexRequest.page = mCurrentPage;
        if (onEduClassFragmentListener != null)
            getSchoolClassIndexRequest.screen = onEduClassFragmentListener.getFitlerMap();
        getSchoolClassIndexRequest.status = status;
        if (onEduClassFragmentListener != null)
            getSchoolClassIndexRequest.search_value = onEduClassFragmentListener.getSearchValue();
        // The host is asked for its filter and search text on each request, so changes there apply
        // from the next page on.
        schoolClassPresenter.getSchoolClassIndex(getSchoolClassIndexRequest, new HandleErrorObserver<BaseResponse<GetSchoolClassIndexData>>() {
            @Override
            public void onSuccess(BaseResponse<GetSchoolClassIndexData> data) {
                hideLoading();
                // Dropped: a page asked for before a refresh started, or a second answer to page 1.
                if (getSchoolClassIndexRequest.page != mCurrentPage || getSchoolClassIndexRequest.page == 1 && !isRefresh) return;
                GetSchoolClassIndexData getSchoolClassIndexData = data.getData();
                if (getSchoolClassIndexData == null) {
                    // A missing payload is handled like a failed load, undoing the page increment.
                    if (!isRefresh) mCurrentPage--;
                    eduClassManagerAdapter.loadMoreFail();
                    return;
                }
                ArrayList<ClassData> classes = getSchoolClassIndexData.classes;
                if (classes == null) {
                    if (!isRefresh) mCurrentPage--;
                    eduClassManagerAdapter.loadMoreFail();
                    return;
                }
                // Only a successful refresh clears isRefresh, so a failed refresh keeps the next
                // request at page 1.
                if (!isRefresh) {
                    eduClassManagerAdapter.addData(classes);
                } else {
                    isRefresh = false;
                    eduClassManagerAdapter.setNewData(classes);
                }
                // A page shorter than PAGE_SIZE is taken as the last one, and loadMoreEnd stops
                // further load-more calls.
                if (classes.size() < Constant.PAGE_SIZE) {
                    eduClassManagerAdapter.loadMoreEnd();
                } else {
                    eduClassManagerAdapter.loadMoreComplete();
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEduClassSearchEvent(EduClassSearchEvent eduClassSearchEvent) {
        if (isRelease())
            return;
        reload();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the guarded register in onCreateView.
        EventBus.getDefault().unregister(this);
    }

    /**
     * The host's needNoResume can skip refreshView. getFitlerMap is sent as the request's screen
     * and getSearchValue as its search_value.
     */
    public interface OnEduClassFragmentListener {
        boolean needNoResume();

        HashMap<String, String> getFitlerMap();

        String getSearchValue();
    }
}
