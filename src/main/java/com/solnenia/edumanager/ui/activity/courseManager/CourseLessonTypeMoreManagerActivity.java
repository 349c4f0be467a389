/*
 * Lists and edits the children of a single lesson type that the previous screen passes as a
 * Serializable extra under DATA. The child list comes from that object's more field rather than
 * from a request. Add, rename and delete go through LessonPresenter and patch the adapter on
 * success. initData must run before title and refreshData, because both dereference
 * lessonTypeData. When the extra is missing, initData calls finish.
 */
package com.solnenia.edumanager.ui.activity.courseManager;

import android.view.View;

import com.solnenia.commonutil.ToastUtil;
import com.solnenia.edumanager.net.HandleErrorObserver;
import com.solnenia.edumanager.net.base.BaseResponse;
import com.solnenia.edumanager.net.request.LessonCreateTypeRequest;
import com.solnenia.edumanager.net.request.LessonDeleteTypeRequest;
import com.solnenia.edumanager.net.request.LessonEditTypeRequest;
import com.solnenia.edumanager.net.response.LessonDeleteTypeData;
import com.solnenia.edumanager.net.response.LessonTypeData;
import com.solnenia.edumanager.presenter.LessonPresenter;
import com.solnenia.edumanager.ui.adapter.courseManager.BaseCourseTypeMoreAdapter;
import com.solnenia.edumanager.ui.adapter.courseManager.CourseLessonTypeMoreManagerAdapter;
import com.solnenia.edumanager.ui.dialog.ManagerInputDialog;
import com.solnenia.edumanager.ui.dialog.ManagerSmallCustomDialog;
import com.solnenia.edumanager.ui.view.common.SuccessTipView;

import java.util.ArrayList;

public class CourseLessonTypeMoreManagerActivity extends BaseCourseMajorTypeMoreManagerActivity {
    /**
     * Intent key under which CourseLessonTypeManagerActivity puts the parent LessonTypeData.
     */
    public static final String DATA = "data";
    private LessonPresenter lessonPresenter;
    private CourseLessonTypeMoreManagerAdapter courseLessonTypeMoreManagerAdapter;

    /**
     * Parent type whose children this screen lists. It supplies the title, the initial rows and
     * the fid for new children.
     */
    public LessonTypeData lessonTypeData = null;

    @Override
    protected void initData() {
        // The extra is read back as Serializable and cast. An absent extra gives null.
        lessonTypeData = (LessonTypeData) getIntent().getSerializableExtra(DATA);
        if (lessonTypeData == null) {
            finish();
        }
    }

    @Override
    protected String title() {
        // The screen title is the parent type's name.
        return lessonTypeData.name;
    }

    @Override
    protected void initPresenter() {
        lessonPresenter = new LessonPresenter(this, this);
    }

    @Override
    protected BaseCourseTypeMoreAdapter getAdapter() {
        // The adapter starts on an empty list, and refreshData fills it.
        courseLessonTypeMoreManagerAdapter = new CourseLessonTypeMoreManagerAdapter(new ArrayList<LessonTypeData>());
        courseLessonTypeMoreManagerAdapter.setOnCourseLessonTypeMoreManagerListener(new CourseLessonTypeMoreManagerAdapter.OnCourseLessonTypeMoreManagerListener() {
            @Override
            public void onSelectItem(int pos) {
                // A selection only shows the button area, because this level has no add-child
                // button.
                llBtnArea.setVisibility(View.VISIBLE);
            }

            @Override
            public void onCancleSelect() {
                llBtnArea.setVisibility(View.GONE);
            }
        });
        return courseLessonTypeMoreManagerAdapter;
    }

    @Override
    protected void refreshData() {
        // No network request is made; the rows come from the parent's more list. If more is null,
        // the adapter keeps its empty list.
        if (lessonTypeData.more != null) {
            courseLessonTypeMoreManagerAdapter.setNewData(lessonTypeData.more);
        }
    }

    @Override
    protected void addType() {
        ManagerInputDialog dialog = new ManagerInputDialog(this);
        dialog.message("添加分类")
                .setManagerInputListener(new ManagerInputDialog.OnManagerInputListener() {
                    @Override
                    public void onInputString(String title) {
                        LessonCreateTypeRequest request = new LessonCreateTypeRequest();
                        // Every type created here becomes a child of the parent shown on this
                        // screen.
                        request.fid = lessonTypeData.id;
                        request.title = title;
                        lessonPresenter.createLessonType(request, new HandleErrorObserver<BaseResponse<LessonTypeData>>() {
                            @Override
                            public void onSuccess(BaseResponse<LessonTypeData> response) {
                                LessonTypeData data = response.getData();
                                if (data == null) {
                                    return;
                                }

                                SuccessTipView tips = new SuccessTipView(CourseLessonTypeMoreManagerActivity.this);
                                tips.setTips("添加成功");
                                ToastUtil.viewToast(CourseLessonTypeMoreManagerActivity.this, tips);

                                // The response item is appended to the adapter list as a new row.
                                courseLessonTypeMoreManagerAdapter.addData(data);
                            }
                        });
                    }
                })
                .build();
        dialog.show();
    }

    @Override
    protected void editTytpe() {
        // A position of -1 means nothing is selected, and the handler then opens no dialog.
        final int selectedPos = courseLessonTypeMoreManagerAdapter.getSelectedPos();
        if (selectedPos == -1) {
            return;
        }

        ManagerInputDialog dialog = new ManagerInputDialog(this);
        dialog.message("修改名称")
                .input(courseLessonTypeMoreManagerAdapter.getItem(selectedPos).name)
                .setManagerInputListener(new ManagerInputDialog.OnManagerInputListener() {
                    @Override
                    public void onInputString(String title) {
                        LessonEditTypeRequest request = new LessonEditTypeRequest();
                        // The item is looked up by the position captured when the dialog opened,
                        // and kept for the answer.
                        final LessonTypeData item = courseLessonTypeMoreManagerAdapter.getItem(selectedPos);
                        // The request targets the item's id, and the typed text is the new title.
                        request.id = item.id;
                        request.title = title;

                        lessonPresenter.editLessonType(request, new HandleErrorObserver<BaseResponse<LessonTypeData>>() {
                            @Override
                            public void onSuccess(BaseResponse<LessonTypeData> response) {
                                LessonTypeData data = response.getData();
                                if (data == null) {
                                    return;
                                }
                                //弹出修改成功提示框
                                SuccessTipView tips = new SuccessTipView(CourseLessonTypeMoreManagerActivity.this);
                                tips.setTips("修改成功");
                                ToastUtil.viewToast(CourseLessonTypeMoreManagerActivity.this, tips);

                                // Only the name is written back onto the edited item, then the list
                                // is redrawn.
                                item.name = data.name;
                                courseLessonTypeMoreManagerAdapter.notifyDataSetChanged();
                            }
                        });
                    }
                })
                .build();
        dialog.show();

    }

    @Override
    protected void delType() {
        // As in editTytpe, -1 means no selection and no dialog.
        final int selectedPos = courseLessonTypeMoreManagerAdapter.getSelectedPos();
        if (selectedPos == -1) {
            return;
        }
        final ManagerSmallCustomDialog delDialog = new ManagerSmallCustomDialog(this);
        delDialog.sureText("确认")
                .cancleText("取消")
                .sureListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The dialog closes first, so the request runs after it is gone whatever
                        // the outcome.
                        delDialog.dismiss();
                        LessonDeleteTypeRequest request = new LessonDeleteTypeRequest();
                        // The item is captured when the user confirms, so the success handler can
                        // find it by object later.
                        final LessonTypeData item = courseLessonTypeMoreManagerAdapter.getItem(selectedPos);
                        request.ids.add(item.id);
                        lessonPresenter.deleteLessonType(request, new HandleErrorObserver<BaseResponse<LessonDeleteTypeData>>() {
                            @Override
                            public void onSuccess(BaseResponse<LessonDeleteTypeData> response) {
                                LessonDeleteTypeData data = response.getData();
                                if (data == null) {
                                    return;
                                }
                                // Only the first result entry is checked. A del_status of 0 shows
                                // the server's reason, and any other value counts as success. An
                                // empty result list does nothing.
                                if (data.result.size() > 0) {
                                    LessonDeleteTypeData.DeleteResultData deleteResultData = data.result.get(0);

                                    if (deleteResultData.del_status == 0) {
                                        //删除失败
                                        ToastUtil.show(CourseLessonTypeMoreManagerActivity.this, deleteResultData.reason);
                                    } else {
                                        //删除成功
                                        SuccessTipView tips = new SuccessTipView(CourseLessonTypeMoreManagerActivity.this);
                                        tips.setTips("删除成功");
                                        ToastUtil.viewToast(CourseLessonTypeMoreManagerActivity.this, tips);
                                        // The deleted item's row is removed where it is now, not
                                        // by an id from the response.
                                        int pos = courseLessonTypeMoreManagerAdapter.getData().indexOf(item);
                                        // indexOf returns -1 when the item is no longer in the
                                        // list, and then nothing is removed.
                                        if (pos >= 0) courseLessonTypeMoreManagerAdapter.remove(pos);
                                    }
                                }
                            }
                        });
                    }
                })
                .title("温馨提示")
                .message("确定删除" + courseLessonTypeMoreManagerAdapter.getItem(selectedPos).name)
                .build();
        delDialog.show();
    }
}
