/*
 * Manages a two-level tree of lesson categories: it loads the list through LessonPresenter, shows
 * it in CourseLessonTypeManagerAdapter, and reacts to the selection by showing or hiding the
 * button area. Its handlers can add a top-level type, add a child under a selected top-level type,
 * rename or delete the selected type. Opening a type starts CourseLessonTypeMoreManagerActivity.
 * Each request patches the adapter in place on success instead of reloading the whole list. The
 * adapter field is assigned only inside getAdapter, so every other method depends on the base
 * class having called getAdapter first.
 */
package com.solnenia.edumanager.ui.activity.courseManager;

import android.content.Intent;
import android.view.View;

import com.solnenia.commonutil.ToastUtil;
import com.solnenia.edumanager.net.HandleErrorObserver;
import com.solnenia.edumanager.net.base.BaseResponse;
import com.solnenia.edumanager.net.request.LessonCreateTypeRequest;
import com.solnenia.edumanager.net.request.LessonDeleteTypeRequest;
import com.solnenia.edumanager.net.request.LessonEditTypeRequest;
import com.solnenia.edumanager.net.response.LessonDeleteTypeData;
import com.solnenia.edumanager.net.response.LessonTypeData;
import com.solnenia.edumanager.net.response.LessonTypeListData;
import com.solnenia.edumanager.presenter.LessonPresenter;
import com.solnenia.edumanager.ui.adapter.courseManager.BaseCourseTypeAdapter;
import com.solnenia.edumanager.ui.adapter.courseManager.CourseLessonTypeManagerAdapter;
import com.solnenia.edumanager.ui.dialog.ManagerInputDialog;
import com.solnenia.edumanager.ui.dialog.ManagerSmallCustomDialog;
import com.solnenia.edumanager.ui.view.common.SuccessTipView;

public class CourseLessonTypeManagerActivity extends BaseCourseTypeManagerActivity {

    /**
     * Created in initPresenter. Every network call here passes a HandleErrorObserver and overrides
     * only onSuccess, so failed requests leave the list and the dialogs' state untouched.
     */
    private LessonPresenter lessonPresenter;
    /**
     * Assigned only in getAdapter and then shared by refreshData and every add, edit and delete
     * handler.
     */
    private CourseLessonTypeManagerAdapter courseLessonTypeManagerAdapter;

    @Override
    protected void initPresenter() {
        lessonPresenter = new LessonPresenter(this, this);
    }

    @Override
    protected BaseCourseTypeAdapter getAdapter() {
        // The selection callbacks drive the button area. A selection shows it, and the
        // second-level add button appears only when the adapter reports hasNext. INVISIBLE hides
        // that button but keeps its layout space, so the other buttons do not shift.
        courseLessonTypeManagerAdapter = new CourseLessonTypeManagerAdapter(this, new CourseLessonTypeManagerAdapter.onCourseLessonTypeManagerListener() {
            @Override
            public void onSelectedItem(int pos, boolean hasNext) {
                llBtnArea.setVisibility(View.VISIBLE);
                btnAdd2ndType.setVisibility(hasNext ? View.VISIBLE : View.INVISIBLE);
            }

            @Override
            public void onCancleSelected() {
                // GONE hides the whole button area and frees its space when the selection is
                // cleared.
                llBtnArea.setVisibility(View.GONE);
            }

            @Override
            public void onOpenType(LessonTypeData typeData) {
                // The whole LessonTypeData travels as a Serializable extra under the DATA key, and
                // the next screen reads the type's children from it without fetching them again.
                Intent intent = new Intent(CourseLessonTypeManagerActivity.this,
                        CourseLessonTypeMoreManagerActivity.class);
                intent.putExtra(CourseLessonTypeMoreManagerActivity.DATA, typeData);
                startActivity(intent);
            }
        });
        return courseLessonTypeManagerAdapter;
    }

    @Override
    protected void refreshData() {
        // On success the adapter's data is replaced by the response's types. If either the data or
        // its types is null, the list stays as it was and updateDataListStatus is not called.
        lessonPresenter.getLessonTypeList(new HandleErrorObserver<BaseResponse<LessonTypeListData>>() {
            @Override
            public void onSuccess(BaseResponse<LessonTypeListData> response) {
                LessonTypeListData data = response.getData();
                if (data != null) {
                    if (data.types != null) {
                        courseLessonTypeManagerAdapter.setData(data.types);
                        courseLessonTypeManagerAdapter.notifyDataSetChanged();
                        updateDataListStatus();
                    }
                }
            }
        });
    }

    @Override
    protected void add1stType() {
        int selectId = courseLessonTypeManagerAdapter.getSelectId();
        courseLessonTypeManagerAdapter.getDataById(selectId);
        ManagerInputDialog dialog = new ManagerInputDialog(this);
        dialog.message("添加一级分类")
                .setManagerInputListener(new ManagerInputDialog.OnManagerInputListener() {
                    @Override
                    public void onInputString(String title) {
                        LessonCreateTypeRequest request = new LessonCreateTypeRequest();
                        // A fid of 0 marks a top-level type. add2ndType relies on the same value
                        // to decide which items may take children.
                        request.fid = 0;
                        request.title = title;

                        lessonPresenter.createLessonType(request, new HandleErrorObserver<BaseResponse<LessonTypeData>>() {
                            @Override
                            public void onSuccess(BaseResponse<LessonTypeData> response) {
                                LessonTypeData data = response.getData();
                                if (data == null) {
                                    return;
                                }
                                SuccessTipView tips = new SuccessTipView(CourseLessonTypeManagerActivity.this);
                                tips.setTips("添加成功");
                                ToastUtil.viewToast(CourseLessonTypeManagerActivity.this, tips);
                                // The new group is inserted into the adapter directly, then
                                // updateDataListStatus refreshes the list state without a new list
                                // request.
                                courseLessonTypeManagerAdapter.addGroup(data);
                                updateDataListStatus();
                            }
                        });
                    }
                })
                .build();
        dialog.show();
    }

    @Override
    protected void add2ndType() {
        int selectId = courseLessonTypeManagerAdapter.getSelectId();
        // getDataById yields null when nothing is selected, and the handler then returns without
        // opening a dialog.
        final LessonTypeData selectLessonTypeData = courseLessonTypeManagerAdapter.getDataById(selectId);
        // 如果没有选中返回

        if (selectLessonTypeData == null) {
            return;
        }
        // Only top-level items can get children. For example, a selected item with fid 5 is itself
        // a child, so no dialog opens.
        if (selectLessonTypeData.fid != 0) {
            return;
        }

        ManagerInputDialog dialog = new ManagerInputDialog(this);
        dialog.message("添加 " + selectLessonTypeData.name + " 子分类")
                .setManagerInputListener(new ManagerInputDialog.OnManagerInputListener() {
                    @Override
                    public void onInputString(String title) {
                        LessonCreateTypeRequest request = new LessonCreateTypeRequest();
                        // The new child points to the selected top-level type through its id.
                        request.fid = selectLessonTypeData.id;
                        request.title = title;

                        lessonPresenter.createLessonType(request, new HandleErrorObserver<BaseResponse<LessonTypeData>>() {
                            @Override
                            public void onSuccess(BaseResponse<LessonTypeData> response) {
                                LessonTypeData data = response.getData();
                                if (data == null) {
                                    return;
                                }

                                SuccessTipView tips = new SuccessTipView(CourseLessonTypeManagerActivity.this);
                                tips.setTips("添加成功");
                                ToastUtil.viewToast(CourseLessonTypeManagerActivity.this, tips);

                                // The child is placed under the parent whose id the response's fid
                                // names, not under whatever is selected when the answer arrives.
                                courseLessonTypeManagerAdapter.addChild(data.fid, data);
                            }
                        });
                    }
                })
                .build();
        dialog.show();
    }

    @Override
    protected void edit2ndTytpe() {
        int selectId = courseLessonTypeManagerAdapter.getSelectId();
        // There is no fid check here, so renaming works for both top-level types and children.
        final LessonTypeData selectLessonTypeData = courseLessonTypeManagerAdapter.getDataById(selectId);
        // 如果没有选中返回

        if (selectLessonTypeData == null) {
            return;
        }

        ManagerInputDialog dialog = new ManagerInputDialog(this);
        // The input is prefilled with the current name so the user edits it rather than retyping
        // it.
        dialog.message("修改名称")
                .input(selectLessonTypeData.name)
                .setManagerInputListener(new ManagerInputDialog.OnManagerInputListener() {
                    @Override
                    public void onInputString(String title) {
                        LessonEditTypeRequest request = new LessonEditTypeRequest();
                        request.id = selectLessonTypeData.id;
                        request.title = title;

                        lessonPresenter.editLessonType(request, new HandleErrorObserver<BaseResponse<LessonTypeData>>() {
                            @Override
                            public void onSuccess(BaseResponse<LessonTypeData> response) {
                                LessonTypeData data = response.getData();
                                if (data == null) {
                                    return;
                                }
                                //弹出修改成功提示框
                                SuccessTipView tips = new SuccessTipView(CourseLessonTypeManagerActivity.this);
                                tips.setTips("修改成功");
                                ToastUtil.viewToast(CourseLessonTypeManagerActivity.this, tips);

                                // Only the returned name is copied onto the object getDataById
                                // gave, then the whole list is redrawn. Other fields of the
                                // response are ignored.
                                selectLessonTypeData.name = data.name;
                                courseLessonTypeManagerAdapter.notifyDataSetChanged();

                            }
                        });
                    }
                })
                .build();
        dialog.show();
    }

    @Override
    protected void delType() {
        int selectId = courseLessonTypeManagerAdapter.getSelectId();
        // A null result means nothing is selected, and no confirmation dialog opens.
        final LessonTypeData selectLessonTypeData = courseLessonTypeManagerAdapter.getDataById(selectId);
        if (selectLessonTypeData == null) {
            return;
        }

        final ManagerSmallCustomDialog delDialog = new ManagerSmallCustomDialog(this);
        delDialog.sureText("确认")
                .cancleText("取消")
                .sureListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The dialog is dismissed before the request is sent, so it closes whether
                        // or not the delete succeeds.
                        delDialog.dismiss();
                        LessonDeleteTypeRequest request = new LessonDeleteTypeRequest();
                        // The request takes a list of ids; here it always holds exactly one.
                        request.ids.add(selectLessonTypeData.id);
                        lessonPresenter.deleteLessonType(request, new HandleErrorObserver<BaseResponse<LessonDeleteTypeData>>() {
                            @Override
                            public void onSuccess(BaseResponse<LessonDeleteTypeData> response) {
                                LessonDeleteTypeData data = response.getData();
                                if (data == null) {
                                    return;
                                }
                                // Only the first result entry is read, and an empty result list
                                // changes nothing. A del_status of 0 means the server refused and
                                // its reason is shown as plain text. Any other value counts as
                                // success.
                                if (data.result.size() > 0) {
                                    LessonDeleteTypeData.DeleteResultData deleteResultData = data.result.get(0);

                                    if (deleteResultData.del_status == 0) {
                                        //删除失败
                                        ToastUtil.show(CourseLessonTypeManagerActivity.this, deleteResultData.reason);
                                    } else {
                                        //删除成功
                                        SuccessTipView tips = new SuccessTipView(CourseLessonTypeManagerActivity.this);
                                        tips.setTips("删除成功");
                                        ToastUtil.viewToast(CourseLessonTypeManagerActivity.this, tips);
                                        // Rows are removed by the ids the response reports, so the
                                        // adapter drops what the server says it deleted.
                                        courseLessonTypeManagerAdapter.removeItemById(data.ids);
                                        updateDataListStatus();
                                    }
                                }
                            }
                        });
                    }
                })
                .title("温馨提示")
                .message("确定删除" + selectLessonTypeData.name + "以及其所有子类")
                .build();
        delDialog.show();

    }

    @Override
    protected String title() {
        // Fixed screen title handed to the base class.
        return "分类管理";
    }
}
