/*
 * Lets the user view and edit the organisation's logo, QQ, address and phone. init loads the
 * current school info into the fields, prepares the QQ help popup and the crop-and-upload tool,
 * and limits what the phone field accepts. A newly uploaded logo is held in successImage until
 * save, where it takes priority over the photo loaded into schoolData. onViewClicked handles the
 * three buttons. Its save branch checks the phone and address before sending the edit request, and
 * closes the screen on success.
 */
package com.solnenia.edumanager.ui.activity.organManager;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solnenia.commonutil.CommonUtil;
import com.solnenia.commonutil.GlideUtil;
import com.solnenia.commonutil.ToastUtil;
import com.solnenia.edumanager.R;
import com.solnenia.edumanager.net.HandleErrorObserver;
import com.solnenia.edumanager.net.base.BaseResponse;
import com.solnenia.edumanager.net.request.SchoolEditRequest;
import com.solnenia.edumanager.net.response.AddImageData;
import com.solnenia.edumanager.net.response.SchoolData;
import com.solnenia.edumanager.net.response.SchoolEditData;
import com.solnenia.edumanager.presenter.SchoolPresenter;
import com.solnenia.edumanager.tool.CropAndUpdateImageTool;
import com.solnenia.edumanager.ui.activity.BaseToolBarActivity;
import com.solnenia.edumanager.ui.popupview.H5BottomPopupWindow;

public class OrganInfoManagerActivity extends BaseToolBarActivity {

    @BindView(R.id.img_logo)
    ImageView imgLogo;
    @BindView(R.id.con_update)
    LinearLayout conUpdate;
    @BindView(R.id.btn_update_logo)
    RelativeLayout btnUpdateLogo;
    @BindView(R.id.edit_qq)
    EditText editQq;
    @BindView(R.id.btn_set_qq_info)
    TextView btnSetQqInfo;
    @BindView(R.id.edit_adr)
    EditText editAdr;
    @BindView(R.id.edit_tel)
    EditText editTel;
    @BindView(R.id.btn_save)
    TextView btnSave;
    private CropAndUpdateImageTool cropAndUpdateImageTool;
    /**
     * Result of the latest successful logo upload; it is null until an upload succeeds, and its id
     * is what save sends as the photo.
     */
    private AddImageData.SuccessImage successImage;
    private SchoolPresenter schoolPresenter;
    /**
     * School info from the first load; it is null until the response arrives or when the response
     * held none, and save uses its photo only when no new logo was uploaded.
     */
    private SchoolData schoolData;
    private H5BottomPopupWindow h5BottomPopupWindow;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_organ_info_manager);
        ButterKnife.bind(this);

        init();
    }

    private void init() {
        setToolBarTitle("机构管理");
        schoolPresenter = new SchoolPresenter(this, this);
        schoolPresenter.getSchoolInfo(new HandleErrorObserver<BaseResponse<SchoolData>>() {
            @Override
            public void onSuccess(BaseResponse<SchoolData> data) {
                // Fields are filled only when the response carries data, and empty values leave
                // the existing field text as it is.
                schoolData = data.getData();
                if (schoolData == null) {
                    return;
                }
                setLogo(schoolData.photo_url);

                if (!TextUtils.isEmpty(schoolData.qq)) {
                    editQq.setText(schoolData.qq);
                }
                if (!TextUtils.isEmpty(schoolData.tel)) {
                    editTel.setText(schoolData.tel);
                }
                if (!TextUtils.isEmpty(schoolData.address)) {
                    editAdr.setText(schoolData.address);
                }
            }
        });
        h5BottomPopupWindow = new H5BottomPopupWindow(this);
        h5BottomPopupWindow.setUrl("qq_set.html");
        // A successful upload shows the new logo at once but only stores it; nothing is sent until
        // the save button is pressed.
        cropAndUpdateImageTool = new CropAndUpdateImageTool(this, new CropAndUpdateImageTool
                .OnCropAndUpdateImageListener() {
            @Override
            public void onSuccess(AddImageData.SuccessImage successImage) {
                setLogo(successImage.url);
                OrganInfoManagerActivity.this.successImage = successImage;
            }

            @Override
            public void onFail(AddImageData.ErrorImage errorImage) {
                ToastUtil.show(OrganInfoManagerActivity.this, errorImage.message);
            }
        });
        // Limits the phone field to digits and at most one hyphen, which may not be the first
        // character. Returning "" rejects the whole inserted text, and returning null accepts it
        // unchanged. For example, with "010" typed, inserting "-" at position 3 is accepted. A
        // second "-" later is rejected because dest already holds one outside the replaced range.
        editTel.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                if (TextUtils.isEmpty(source)) {
                    return source;
                }
                String str = dest.toString();
                String limtStr = str.substring(dstart, dend);
                boolean containHyphen = str.indexOf("-") >= 0;
                // A hyphen inside the range being replaced does not count, so selecting the
                // existing hyphen and typing a new one is allowed.
                boolean hasHyphen = containHyphen && limtStr.indexOf("-") < 0;
                for (int i = start; i < end; i++) {
                    if (!Character.isDigit(source.charAt(i))) {
                        // A non-digit at the start of text inserted at position 0 is refused, so
                        // the number cannot begin with a hyphen.
                        if (dstart == 0 && i == start) {
                            return "";
                        }
                        if (source.charAt(i) != '-') {
                            return "";
                        }
                        if (hasHyphen) {
                            return "";
                        }
                        // Marks the hyphen as used, so a second one in the same pasted text is
                        // rejected.
                        hasHyphen = true;
                    }
                }
                return null;
            }
        }});
    }

    /**
     * With no photo URL, the default logo is shown and the upload prompt stays visible. With a
     * URL, the prompt is hidden and the default drawable is passed along with the URL.
     */
    private void setLogo(String photoUrl) {
        if (TextUtils.isEmpty(photoUrl)) {
            conUpdate.setVisibility(View.VISIBLE);
            GlideUtil.displayImage(this, R.drawable.icon_organ_default_logo, imgLogo);
        } else {
            conUpdate.setVisibility(View.GONE);
            GlideUtil.displayImage(this, photoUrl, R.drawable.icon_organ_default_logo, imgLogo);
        }
    }

    @OnClick({R.id.btn_update_logo, R.id.btn_set_qq_info, R.id.btn_save})
    public void onViewClicked(View view) {
        if (CommonUtil.isFast()) {
            return;
        }
        switch (view.getId()) {
            case R.id.btn_update_logo:
                // Opens the crop-and-upload flow; its result arrives in the listener set up in
                // init.
                cropAndUpdateImageTool.open(108, 25);
                break;
            case R.id.btn_set_qq_info:
                if (h5BottomPopupWindow != null) {
                    h5BottomPopupWindow.showBottomWindow(view);
                }
                break;
            case R.id.btn_save:
                String tel = editTel.getText().toString().trim();
                String adr = editAdr.getText().toString().trim();
                if (TextUtils.isEmpty(tel)) {
                    ToastUtil.show(mContext, "请输入电话");
                    return;
                }
                if (TextUtils.isEmpty(adr)) {
                    ToastUtil.show(mContext, "请输入地址");
                    return;
                }
                // The filter lets a hyphen be typed as the last character, so this check rejects
                // numbers such as "010-" that do not end in a digit.
                if (tel.length() > 0 && !Character.isDigit(tel.charAt(tel.length() - 1))) {
                    ToastUtil.show(mContext, "电话输入不合法");
                    return;
                }
                SchoolEditRequest request = new SchoolEditRequest();
                request.address = adr;
                request.qq = editQq.getText().toString().trim();
                request.tel = tel;
                // A fresh upload wins; otherwise the photo from the loaded info is sent again, and
                // if neither exists the photo stays unset.
                if (successImage != null) {
                    request.photo = successImage.id;
                } else if (schoolData != null) {
                    request.photo = schoolData.photo;
                }
                schoolPresenter.schoolEdit(request, new HandleErrorObserver<BaseResponse<SchoolEditData>>() {
                    @Override
                    public void onSuccess(BaseResponse<SchoolEditData> data) {
                        finish();
                    }
                });
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses the popup so it does not outlive the activity.
        if (h5BottomPopupWindow != null) {
            h5BottomPopupWindow.dismiss();
        }
    }

}
