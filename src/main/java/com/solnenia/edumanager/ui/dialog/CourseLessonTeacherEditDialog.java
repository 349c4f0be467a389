/*
 * Dialog that loads one teacher's details, lets the user edit them and replace the photo, and
 * passes the result to onCourseLessonTeacherEditListener. The caller sets the id with setTeacherId
 * and the listener with setListener, then calls build. build fetches the teacher through
 * TeacherPresenter and fills the fields when data arrives. Choosing a photo runs
 * CropAndUpdateImageTool, whose success callback shows the image and keeps it in successImage. On
 * save the fields are read and the sort value must parse as an int. The photo comes from the new
 * upload if there is one, otherwise from the loaded teacher data.
 */
package com.solnenia.edumanager.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solnenia.commonutil.GlideUtil;
import com.solnenia.commonutil.ToastUtil;
import com.solnenia.edumanager.R;
import com.solnenia.edumanager.net.HandleErrorObserver;
import com.solnenia.edumanager.net.base.BaseResponse;
import com.solnenia.edumanager.net.base.IBaseView;
import com.solnenia.edumanager.net.request.GetTeacherInfoRequest;
import com.solnenia.edumanager.net.request.TeacherEditRequest;
import com.solnenia.edumanager.net.response.AddImageData;
import com.solnenia.edumanager.net.response.TeacherData;
import com.solnenia.edumanager.presenter.TeacherPresenter;
import com.solnenia.edumanager.tool.CropAndUpdateImageTool;

public class CourseLessonTeacherEditDialog extends Dialog implements IBaseView {
    @BindView(R.id.btn_close)
    ImageView btnClose;
    @BindView(R.id.img_photo)
    ImageView imgPhoto;
    @BindView(R.id.btn_selected_photo)
    TextView btnSelectedPhoto;
    @BindView(R.id.edit_name)
    EditText editName;
    @BindView(R.id.edit_tel)
    EditText editTel;
    @BindView(R.id.edit_sort)
    EditText editSort;
    @BindView(R.id.edit_content)
    EditText editContent;
    @BindView(R.id.btn_save)
    TextView btnSave;

    private Activity activity;
    private TeacherPresenter teacherPresenter;
    private CropAndUpdateImageTool cropAndUpdateImageTool;
    /**
     * Holds the result of the latest successful upload and is null until one succeeds. Once set,
     * it takes precedence over the loaded photo when saving.
     */
    private AddImageData.SuccessImage successImage;
    private onCourseLessonTeacherEditListener lessonTeacherEditListener;
    /**
     * build sends it as the request id, and save copies it into EditInfo. It stays 0 if
     * setTeacherId is never called.
     */
    private int teacherId;
    /**
     * Kept from the fetch so that save can fall back to the existing photo id and url when no new
     * photo was uploaded. It is null if the fetch has not returned or returned no data.
     */
    private TeacherData teacherData;

    public CourseLessonTeacherEditDialog(Activity context) {
        this(context, R.style.edumanager_custom_dialog);
    }

    public CourseLessonTeacherEditDialog(Activity context, int themeResId) {
        super(context, themeResId);
        this.activity = context;
        init();
    }

    private void init() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_course_teacher_edit_dialog, null);
        addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ButterKnife.bind(this, view);
        teacherPresenter = new TeacherPresenter(this, getContext());
        // The tool is given the Activity rather than the dialog context. A successful upload is
        // shown at once, with the default header drawable as placeholder. A failed upload only
        // shows a toast and leaves any earlier successImage in place.
        cropAndUpdateImageTool = new CropAndUpdateImageTool(activity, new CropAndUpdateImageTool.OnCropAndUpdateImageListener() {
            @Override
            public void onSuccess(AddImageData.SuccessImage image) {
                GlideUtil.displayImage(CourseLessonTeacherEditDialog.this.getContext(), image.url, R.drawable.icon_header_default, imgPhoto);
                successImage = image;
            }

            @Override
            public void onFail(AddImageData.ErrorImage image) {
                ToastUtil.show(CourseLessonTeacherEditDialog.this.getContext(), image.message);
            }
        });
    }

    public CourseLessonTeacherEditDialog setTeacherId(int teacherId) {
        this.teacherId = teacherId;
        return this;
    }

    public CourseLessonTeacherEditDialog setListener(onCourseLessonTeacherEditListener listener) {
        this.lessonTeacherEditListener = listener;
        return this;
    }

    /**
     * Must be called after setTeacherId, because the id is read here. Nothing is fetched before
     * build runs, so the fields stay empty until the response arrives.
     */
    public void build() {
        GetTeacherInfoRequest teacherInfoRequest = new GetTeacherInfoRequest();
        teacherInfoRequest.id = teacherId;
        teacherPresenter.getTeacherInfo(teacherInfoRequest, new HandleErrorObserver<BaseResponse<TeacherData>>() {

            @Override
            public void onSuccess(BaseResponse<TeacherData> response) {
                TeacherData data = response.getData();
                // With no data, the fields keep whatever they held and teacherData is not changed.
                if (data == null) return;
                teacherData = data;
                editName.setText(data.name);
                editContent.setText(data.content);
                // Concatenation with "" turns the values into text; for example, a sort_id of 3
                // shows as "3".
                editTel.setText(data.tel + "");
                editSort.setText(data.sort_id + "");
                GlideUtil.displayImage(CourseLessonTeacherEditDialog.this.getContext(), data.photo, R.drawable.icon_header_default, imgPhoto);
            }
        });
    }

    @OnClick({R.id.btn_selected_photo, R.id.btn_close, R.id.btn_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_close:
                dismiss();
                break;
            case R.id.btn_selected_photo:
                cropAndUpdateImageTool.open(17, 25);
                break;
            case R.id.btn_save:
                // Without a listener, none of the fields are read or checked and the dialog simply
                // closes.
                if (lessonTeacherEditListener != null) {
                    TeacherEditRequest.EditInfo editInfo = new TeacherEditRequest.EditInfo();
                    editInfo.content = getEditTextString(editContent);
                    editInfo.id = teacherId;
                    editInfo.name = getEditTextString(editName);
                    editInfo.phone = getEditTextString(editTel);
                    // The text is trimmed first, so " 12 " saves as 12. A sign is allowed, so "-1"
                    // is accepted.
                    String sortStr = getEditTextString(editSort);
                    try {
                        editInfo.sort_id = Integer.parseInt(sortStr);
                    } catch (NumberFormatException e) {
                        // An empty or out-of-range sort keeps the dialog open.
                        ToastUtil.show(getContext(), "请输入排序");
                        return;
                    }
                    // A new upload takes precedence over the loaded photo. If neither exists,
                    // photo and photoUrl keep EditInfo's defaults.
                    if (successImage != null) {
                        editInfo.photo = successImage.id;
                        editInfo.photoUrl = successImage.url;
                    } else {
                        if (teacherData != null) {
                            editInfo.photoUrl = teacherData.photo;
                            editInfo.photo = teacherData.photo_id;
                        }
                    }
                    lessonTeacherEditListener.onSave(editInfo);
                }
                // Reached only after a successful save or when no listener is set; the sort error
                // returns above without closing the dialog.
                dismiss();
                break;
        }
    }

    /**
     * Returns "" for a missing view or missing text, so callers never get null, and trims
     * surrounding spaces.
     */
    private String getEditTextString(EditText editText) {
        if (editText == null || editText.getText() == null) return "";
        return editText.getText().toString().trim();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onError(int code, String msg) {

    }

    public interface onCourseLessonTeacherEditListener {
        void onSave(TeacherEditRequest.EditInfo data);
    }
}
