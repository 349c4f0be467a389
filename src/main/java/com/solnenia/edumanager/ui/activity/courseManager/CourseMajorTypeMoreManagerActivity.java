/*
 * Lists and edits the child entries of one major type, which CourseMajorTypeManagerActivity passes
 * in as a serialized extra. initData reads that entry, and title, refreshData and addType all take
 * what they need from it. Adds, renames and deletes go through MajorPresenter and patch the
 * adapter rows on success. The adapter's selected position, where -1 means no selection, decides
 * which row rename and delete act on. That position is captured when the dialog opens and resolved
 * to an item only when the user confirms.
 */
package com.solnenia.edumanager.ui.activity.courseManager;

import android.view.View;

import com.solnenia.commonutil.ToastUtil;
import com.solnenia.edumanager.net.HandleErrorObserver;
import com.solnenia.edumanager.net.base.BaseResponse;
import com.solnenia.edumanager.net.request.MajorCreateTypeRequest;
import com.solnenia.edumanager.net.request.MajorDeleteRequest;
import com.solnenia.edumanager.net.request.MajorEditTypeRequest;
import com.solnenia.edumanager.net.response.DeleteMajorTypeData;
import com.solnenia.edumanager.net.response.MajorTypeData;
import com.solnenia.edumanager.presenter.MajorPresenter;
import com.solnenia.edumanager.ui.adapter.courseManager.BaseCourseTypeMoreAdapter;
import com.solnenia.edumanager.ui.adapter.courseManager.CourseMajorTypeMoreManagerAdapter;
import com.solnenia.edumanager.ui.dialog.ManagerInputDialog;
import com.solnenia.edumanager.ui.dialog.ManagerSmallCustomDialog;
import com.solnenia.edumanager.ui.view.common.SuccessTipView;

import java.util.ArrayList;

public class CourseMajorTypeMoreManagerActivity extends BaseCourseMajorTypeMoreManagerActivity {

    /**
     * Intent extra key, also used by CourseMajorTypeManagerActivity when it starts this screen.
     */
    public static final String DATA = "data";


    /**
     * The parent entry whose children are listed, set from the intent in initData.
     */
    public MajorTypeData majorTypeData = null;
    private CourseMajorTypeMoreManagerAdapter courseMajorTypeManagerAdapter;
    private MajorPresenter majorPresenter;


    @Override
    protected void initData() {
        majorTypeData = (MajorTypeData) getIntent().getSerializableExtra(DATA);
        // The methods below read majorTypeData without null checks, so this screen needs the extra
        // to be present.
        if(majorTypeData==null)finish();
    }

    @Override
    protected String title() {
        // The screen title is the parent entry's name.
        return majorTypeData.name;
    }

    @Override
    protected void initPresenter() {
        majorPresenter = new MajorPresenter(this,this);
    }

    @Override
    protected BaseCourseTypeMoreAdapter getAdapter() {
        // The adapter starts with an empty list, and refreshData fills it from the parent's more
        // list.
        courseMajorTypeManagerAdapter = new CourseMajorTypeMoreManagerAdapter(new ArrayList<MajorTypeData>());
        courseMajorTypeManagerAdapter.setOnCourseMajorTypeMoreManagerListener(new CourseMajorTypeMoreManagerAdapter.OnCourseMajorTypeMoreManagerListener() {
            @Override
            public void onSelectItem(int position) {
                // The position is not used here. Any selection shows the button area, and clearing
                // the selection hides it with GONE.
                llBtnArea.setVisibility(View.VISIBLE);
            }

            @Override
            public void onCancleSelect() {
                llBtnArea.setVisibility(View.GONE);
            }
        });
        return courseMajorTypeManagerAdapter;
    }

    @Override
    protected void refreshData() {
        // A null more list leaves the adapter with whatever rows it already holds.
        if(majorTypeData.more!=null)
        courseMajorTypeManagerAdapter.setNewData(majorTypeData.more);
    }

    @Override
    protected void addType() {
        ManagerInputDialog inputDialog = new ManagerInputDialog(this);
        inputDialog.message("添加分类")
                .setManagerInputListener(new ManagerInputDialog.OnManagerInputListener() {
                    @Override
                    public void onInputString(String inputString) {
                        MajorCreateTypeRequest request = new MajorCreateTypeRequest();
                        // Every entry added here becomes a child of the parent passed in.
                        request.fid = majorTypeData.id;
                        request.title = inputString;

                        majorPresenter.createMajorType(request, new HandleErrorObserver<BaseResponse<MajorTypeData>>() {
                            @Override
                            public void onSuccess(BaseResponse<MajorTypeData> response) {
                                // This local hides the field, so it holds the newly created child,
                                // not the parent.
                                MajorTypeData majorTypeData = response.getData();
                                if(majorTypeData==null)return;
                                SuccessTipView successTipView = new SuccessTipView(CourseMajorTypeMoreManagerActivity.this);
                                successTipView.setTips("添加成功");
                                ToastUtil.viewToast(CourseMajorTypeMoreManagerActivity.this,successTipView);

                                // The new child is appended as the last row.
                                courseMajorTypeManagerAdapter.addData(majorTypeData);
                            }
                        });
                    }
                }).build();
        inputDialog.show();
    }

    @Override
    protected void editTytpe() {
        // The selected position is read once, when the dialog opens. If it is -1, nothing is
        // selected and no dialog appears.
        final int selectedPos = courseMajorTypeManagerAdapter.getSelectedPos();
        if(selectedPos==-1)return;
        ManagerInputDialog inputDialog = new ManagerInputDialog(this);
        inputDialog.message("修改名称")
                .input(courseMajorTypeManagerAdapter.getItem(selectedPos).name)
                .setManagerInputListener(new ManagerInputDialog.OnManagerInputListener() {
                    @Override
                    public void onInputString(String inputString) {
                        MajorEditTypeRequest request = new MajorEditTypeRequest();
                        // The item is looked up by the saved position at confirm time and kept.
                        final MajorTypeData item = courseMajorTypeManagerAdapter.getItem(selectedPos);
                        request.id = item.id;
                        request.title = inputString;

                        majorPresenter.editMajorType(request, new HandleErrorObserver<BaseResponse<MajorTypeData>>() {
                            @Override
                            public void onSuccess(BaseResponse<MajorTypeData> response) {
                                MajorTypeData majorTypeData = response.getData();
                                if(majorTypeData==null)return;
                                SuccessTipView successTipView = new SuccessTipView(CourseMajorTypeMoreManagerActivity.this);
                                successTipView.setTips("修改成功");
                                ToastUtil.viewToast(CourseMajorTypeMoreManagerActivity.this,successTipView);

                                // Only the name from the response is copied into the edited item.
                                item.name = majorTypeData.name;
                                // The whole list is redrawn because only a field of an existing
                                // row changed.
                                courseMajorTypeManagerAdapter.notifyDataSetChanged();
                            }
                        });
                    }
                }).build();
        inputDialog.show();
    }

    @Override
    protected void delType() {
        // As in editTytpe, the position is fixed when the dialog opens, and -1 means there is
        // nothing to delete.
        final int selectedPos = courseMajorTypeManagerAdapter.getSelectedPos();
        if(selectedPos==-1)return;
        ManagerSmallCustomDialog delDialog = new ManagerSmallCustomDialog(this);
        delDialog.sureText("确认").cancleText("取消").sureListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                delDialog.dismiss();

                MajorDeleteRequest request = new MajorDeleteRequest();
                // The position is resolved to an item only when the user confirms, and that item
                // is kept for the response handler.
                final MajorTypeData item = courseMajorTypeManagerAdapter.getItem(selectedPos);
                request.ids.add(item.id);
                majorPresenter.deleteMajorType(request, new HandleErrorObserver<BaseResponse<DeleteMajorTypeData>>() {
                    @Override
                    public void onSuccess(BaseResponse<DeleteMajorTypeData> response) {
                        DeleteMajorTypeData data = response.getData();
                        if(data==null)return;

                        SuccessTipView successTipView = new SuccessTipView(CourseMajorTypeMoreManagerActivity.this);
                        successTipView.setTips("删除成功");
                        ToastUtil.viewToast(CourseMajorTypeMoreManagerActivity.this,successTipView);

                        // The deleted item's row is removed where it is now, not by the ids in the
                        // response.
                        int pos = courseMajorTypeManagerAdapter.getData().indexOf(item);
                        // indexOf returns -1 when the item is no longer in the list, and then no
                        // row is removed.
                        if (pos >= 0) courseMajorTypeManagerAdapter.remove(pos);
                    }
                });
            }
        }).title("温馨提示")
                .message("确定删除"+courseMajorTypeManagerAdapter.getItem(selectedPos).name)
                .build();
        delDialog.show();
    }
}
