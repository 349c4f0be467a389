/*
 * Manages a two-level tree of major types, with top-level entries (fid 0) and children under them,
 * shown through CourseMajorTypeManagerAdapter on the screen that BaseCourseTypeManagerActivity
 * provides. Each add, rename or delete opens a dialog and sends a request through MajorPresenter.
 * When the response carries non-null data, the adapter is patched in place, and only refreshData
 * replaces the whole list. The adapter's selection decides which buttons show and which entry an
 * action uses, and each action reads the selected id when it starts. Opening an entry hands its
 * MajorTypeData to CourseMajorTypeMoreManagerActivity as an intent extra.
 */
package com.solnenia.edumanager.ui.activity.courseManager;

import android.content.Intent;
import android.view.View;

import com.solnenia.commonutil.ToastUtil;
import com.solnenia.edumanager.net.HandleErrorObserver;
import com.solnenia.edumanager.net.base.BaseResponse;
import com.solnenia.edumanager.net.request.MajorCreateTypeRequest;
import com.solnenia.edumanager.net.request.MajorDeleteRequest;
import com.solnenia.edumanager.net.request.MajorEditTypeRequest;
import com.solnenia.edumanager.net.response.DeleteMajorTypeData;
import com.solnenia.edumanager.net.response.MajorTypeData;
import com.solnenia.edumanager.net.response.MajorTypeListData;
import com.solnenia.edumanager.presenter.MajorPresenter;
import com.solnenia.edumanager.ui.adapter.courseManager.BaseCourseTypeAdapter;
import com.solnenia.edumanager.ui.adapter.courseManager.CourseMajorTypeManagerAdapter;
import com.solnenia.edumanager.ui.dialog.ManagerInputDialog;
import com.solnenia.edumanager.ui.dialog.ManagerSmallCustomDialog;
import com.solnenia.edumanager.ui.view.common.SuccessTipView;

public class CourseMajorTypeManagerActivity extends BaseCourseTypeManagerActivity {


    /**
     * Assigned in getAdapter, so it is null until the base class asks for the adapter. The action
     * methods read the selection from it and patch its rows after each successful request.
     */
    private CourseMajorTypeManagerAdapter courseMajorTypeManagerAdapter;
    /**
     * Set in initPresenter, and every network call in this screen goes through it.
     */
    private MajorPresenter majorPresenter;

    @Override
    protected void initPresenter() {
        // The activity is passed for both constructor arguments.
        majorPresenter = new MajorPresenter(this,this);
    }

    @Override
    protected BaseCourseTypeAdapter getAdapter() {

        // Selecting an entry shows llBtnArea, and clearing the selection hides it with GONE.
        // btnAdd2ndType uses INVISIBLE rather than GONE, so it keeps its layout space and the
        // other buttons do not shift when showAdd is false.
        courseMajorTypeManagerAdapter = new CourseMajorTypeManagerAdapter(this,new CourseMajorTypeManagerAdapter.onCourseMajorTypeManagerListener() {
            @Override
            public void onSelectedItem(int typeId,boolean showAdd) {
                llBtnArea.setVisibility(View.VISIBLE);
                btnAdd2ndType.setVisibility(showAdd?View.VISIBLE:View.INVISIBLE);
            }

            @Override
            public void onCancleSelected() {
                llBtnArea.setVisibility(View.GONE);
            }

            @Override
            public void onOpenType(MajorTypeData typeData) {
                // The whole MajorTypeData goes into the extra under the DATA key, and the other
                // screen reads it back with getSerializableExtra.
                Intent intent = new Intent(CourseMajorTypeManagerActivity.this,CourseMajorTypeMoreManagerActivity.class);
                intent.putExtra(CourseMajorTypeMoreManagerActivity.DATA,typeData);
                startActivity(intent);
            }
        });
        return courseMajorTypeManagerAdapter;
    }

    @Override
    protected void add1stType() {
        MajorTypeData selectMajorTypeData = courseMajorTypeManagerAdapter.getDataById(courseMajorTypeManagerAdapter.getSelectId());
        ManagerInputDialog inputDialog = new ManagerInputDialog(this);
        inputDialog.message("添加一级分类")
                .setManagerInputListener(new ManagerInputDialog.OnManagerInputListener() {
                    @Override
                    public void onInputString(String inputString) {
                        // A parent id of 0 creates a top-level entry, the same value add2ndType
                        // checks to decide whether an entry may take children.
                        MajorCreateTypeRequest request = new MajorCreateTypeRequest();
                        request.fid = 0;
                        request.title = inputString;

                        majorPresenter.createMajorType(request, new HandleErrorObserver<BaseResponse<MajorTypeData>>() {
                            @Override
                            public void onSuccess(BaseResponse<MajorTypeData> response) {
                                MajorTypeData majorTypeData = response.getData();
                                // A response without data adds nothing and shows no success tip.
                                if(majorTypeData==null)return;
                                SuccessTipView successTipView = new SuccessTipView(CourseMajorTypeManagerActivity.this);
                                successTipView.setTips("添加成功");
                                ToastUtil.viewToast(CourseMajorTypeManagerActivity.this,successTipView);

                                // The new entry is appended as a group, and updateDataListStatus
                                // runs because the number of groups changed.
                                courseMajorTypeManagerAdapter.addGroup(majorTypeData);
                                updateDataListStatus();
                            }
                        });
                    }
                }).build();
        inputDialog.show();
    }

    @Override
    protected void add2ndType() {
        MajorTypeData selectMajorTypeData = courseMajorTypeManagerAdapter.getDataById(courseMajorTypeManagerAdapter.getSelectId());
        // Children may only be added under a top-level entry. If nothing is selected, or the
        // selection has fid 5, say, no dialog opens and the method does nothing.
        if(selectMajorTypeData!=null&&selectMajorTypeData.fid==0){
            ManagerInputDialog inputDialog = new ManagerInputDialog(this);
            inputDialog.message("添加 "+selectMajorTypeData.name+" 子分类")
                    .setManagerInputListener(new ManagerInputDialog.OnManagerInputListener() {
                        @Override
                        public void onInputString(String inputString) {
                            MajorCreateTypeRequest request = new MajorCreateTypeRequest();
                            // The new entry's parent is the entry that was selected when the
                            // dialog opened, captured by the listener.
                            request.fid = selectMajorTypeData.id;
                            request.title = inputString;

                            majorPresenter.createMajorType(request, new HandleErrorObserver<BaseResponse<MajorTypeData>>() {
                                @Override
                                public void onSuccess(BaseResponse<MajorTypeData> response) {
                                    MajorTypeData majorTypeData = response.getData();
                                    if(majorTypeData==null)return;
                                    SuccessTipView successTipView = new SuccessTipView(CourseMajorTypeManagerActivity.this);
                                    successTipView.setTips("添加成功");
                                    ToastUtil.viewToast(CourseMajorTypeManagerActivity.this,successTipView);

                                    // The child is placed under the fid the server returned, not
                                    // the captured selection. Unlike a top-level add, no
                                    // updateDataListStatus follows, because the group count does
                                    // not change.
                                    courseMajorTypeManagerAdapter.addChild(majorTypeData.fid,majorTypeData);
                                }
                            });
                        }
                    }).build();
            inputDialog.show();
        }
    }

    @Override
    protected void edit2ndTytpe() {
        // Works on whichever entry is selected, top-level or child, and returns without a dialog
        // if there is none.
        MajorTypeData selectMajorTypeData = courseMajorTypeManagerAdapter.getDataById(courseMajorTypeManagerAdapter.getSelectId());
        if(selectMajorTypeData==null)return;
        ManagerInputDialog inputDialog = new ManagerInputDialog(this);
        // The input starts with the current name, so confirming without typing sends that same
        // name back.
        inputDialog.message("修改名称")
                .input(selectMajorTypeData.name)
                .setManagerInputListener(new ManagerInputDialog.OnManagerInputListener() {
                    @Override
                    public void onInputString(String inputString) {
                        MajorEditTypeRequest request = new MajorEditTypeRequest();
                        request.id = selectMajorTypeData.id;
                        request.title = inputString;

                        majorPresenter.editMajorType(request, new HandleErrorObserver<BaseResponse<MajorTypeData>>() {
                            @Override
                            public void onSuccess(BaseResponse<MajorTypeData> response) {
                                MajorTypeData majorTypeData = response.getData();
                                if(majorTypeData==null)return;
                                SuccessTipView successTipView = new SuccessTipView(CourseMajorTypeManagerActivity.this);
                                successTipView.setTips("修改成功");
                                ToastUtil.viewToast(CourseMajorTypeManagerActivity.this,successTipView);

                                // The selected object is changed in place and only its name is
                                // copied from the response. notifyDataSetChanged then redraws
                                // every row, because no position is tracked here.
                                selectMajorTypeData.name = majorTypeData.name;
                                courseMajorTypeManagerAdapter.notifyDataSetChanged();
                            }
                        });
                    }
                }).build();
        inputDialog.show();
    }

    @Override
    protected void delType() {
        MajorTypeData selectMajorTypeData = courseMajorTypeManagerAdapter.getDataById(courseMajorTypeManagerAdapter.getSelectId());
        if(selectMajorTypeData==null)return;
        ManagerSmallCustomDialog delDialog = new ManagerSmallCustomDialog(this);
        delDialog.sureText("确认").cancleText("取消").sureListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes before the request is sent, so the request goes out even
                // though the tip only appears later.
                delDialog.dismiss();

                MajorDeleteRequest request = new MajorDeleteRequest();
                // The request names only the selected id, while the prompt warns that its children
                // go too. The ids returned in the response, not the one sent, are handed to the
                // adapter for removal.
                request.ids.add(selectMajorTypeData.id);
                majorPresenter.deleteMajorType(request, new HandleErrorObserver<BaseResponse<DeleteMajorTypeData>>() {
                    @Override
                    public void onSuccess(BaseResponse<DeleteMajorTypeData> response) {
                        DeleteMajorTypeData data = response.getData();
                        if(data==null)return;

                        SuccessTipView successTipView = new SuccessTipView(CourseMajorTypeManagerActivity.this);
                        successTipView.setTips("删除成功");
                        ToastUtil.viewToast(CourseMajorTypeManagerActivity.this,successTipView);

                        courseMajorTypeManagerAdapter.removeItemById(data.ids);
                        updateDataListStatus();
                    }
                });
            }
        }).title("温馨提示")
                .message("确定删除"+selectMajorTypeData.name+"以及其所有子类")
                .build();
        delDialog.show();
    }

    @Override
    protected void refreshData() {
        majorPresenter.getMajorTypeList(new HandleErrorObserver<BaseResponse<MajorTypeListData>>() {
            @Override
            public void onSuccess(BaseResponse<MajorTypeListData> response) {
                MajorTypeListData listData = response.getData();
                // A missing body or a null types list leaves the current rows as they are.
                if(listData==null||listData.types==null)return;

                // The list is replaced wholesale and redrawn, then updateDataListStatus runs for
                // the new count.
                courseMajorTypeManagerAdapter.setData(listData.types);
                courseMajorTypeManagerAdapter.notifyDataSetChanged();
                updateDataListStatus();
            }
        });
    }

    @Override
    protected String title() {
        return "分类管理";
    }
}
