/*
 * Loads one lesson for editing, fills a form from it, lets the user change the cover image and
 * teachers, checks the input and sends an edit request. `init` starts two independent requests,
 * the type list and the lesson info, and each success callback calls `initView`. `initView` does
 * nothing until both results are stored, so whichever reply arrives second fills the form. A
 * teacher choice returns through `onActivityResult` into `selectedTeachers`, and an uploaded cover
 * goes into `successImage`; on save, `getTeacherIds` and `getPhoto` prefer these over the values
 * loaded with the lesson. The `from` extra decides which field groups are shown and how many
 * checks run on save.
 */
package com.solnenia.edumanager.ui.activity.courseManager;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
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
import com.solnenia.commonutil.NumberUtil;
import com.solnenia.commonutil.ToastUtil;
import com.solnenia.edumanager.R;
import com.solnenia.edumanager.enumType.LessonEnum;
import com.solnenia.edumanager.net.HandleErrorObserver;
import com.solnenia.edumanager.net.base.BaseResponse;
import com.solnenia.edumanager.net.request.GetLessonInfoRequest;
import com.solnenia.edumanager.net.request.LessonEditRequest;
import com.solnenia.edumanager.net.response.AddImageData;
import com.solnenia.edumanager.net.response.LessonEditData;
import com.solnenia.edumanager.net.response.LessonInfoData;
import com.solnenia.edumanager.net.response.LessonTypeData;
import com.solnenia.edumanager.net.response.LessonTypeListData;
import com.solnenia.edumanager.net.response.TeacherData;
import com.solnenia.edumanager.presenter.LessonPresenter;
import com.solnenia.edumanager.tool.CropAndUpdateImageTool;
import com.solnenia.edumanager.ui.activity.BaseToolBarActivity;
import com.solnenia.edumanager.ui.view.common.SuccessTipView;
import com.solnenia.edumanager.ui.view.courseManager.CourseLessonClsSelectedView;

import java.util.ArrayList;

public class CourseLessonEditActivity extends BaseToolBarActivity {

    public static final String LID = "lid";
    public static final String FROM = "from";
    /**
     * Request code for the teacher picker; `onActivityResult` matches on it to read the returned
     * teacher list.
     */
    private static int SELECTED_TEACHER = 123;
    @BindView(R.id.edit_course_name)
    EditText editCourseName;
    @BindView(R.id.btn_selected_cls)
    CourseLessonClsSelectedView btnSelectedCls;
    @BindView(R.id.txt_teacher_name)
    TextView txtTeacherName;
    @BindView(R.id.edit_live_no)
    EditText editLiveNo;
    @BindView(R.id.edit_live_psd)
    EditText editLivePsd;
    @BindView(R.id.img_no_picture)
    TextView imgNoPicture;
    @BindView(R.id.img_has_picture)
    ImageView imgHasPicture;
    @BindView(R.id.btn_add_img)
    RelativeLayout btnAddImg;
    @BindView(R.id.edit_content)
    EditText editContent;
    @BindView(R.id.edit_price)
    EditText editPrice;
    @BindView(R.id.edit_buy_money)
    EditText editBuyMoney;
    @BindView(R.id.edit_validity)
    EditText editValidity;
    @BindView(R.id.btn_save)
    TextView btnSave;
    @BindView(R.id.con_live_no)
    LinearLayout conLiveNo;
    @BindView(R.id.con_live_psd)
    LinearLayout conLivePsd;
    @BindView(R.id.con_course_name)
    LinearLayout conCourseName;
    @BindView(R.id.con_teacher_name)
    LinearLayout conTeacherName;
    @BindView(R.id.con_picture)
    LinearLayout conPicture;
    @BindView(R.id.con_content)
    LinearLayout conContent;
    @BindView(R.id.con_course_cls)
    LinearLayout conCourseCls;
    @BindView(R.id.con_course_price)
    LinearLayout conCoursePrice;
    @BindView(R.id.con_course_buy_money)
    LinearLayout conCourseBuyMoney;
    @BindView(R.id.con_course_validity)
    LinearLayout conCourseValidity;

    /**
     * Is -1 when the intent has no `LID` extra, and that value is sent as-is in both the info
     * request and the edit request.
     */
    private int lessonId;
    private LessonPresenter lessonPresenter;
    /**
     * Stays null until the type-list request succeeds with data; `initView` and `initCls` need it
     * together with `lessonInfoData`.
     */
    private ArrayList<LessonTypeData> lessonTypeData;
    private LessonInfoData lessonInfoData;
    /**
     * Becomes "zx" when the extra is missing or empty. "zx" hides most field groups, and "local"
     * turns on the extra save checks.
     */
    private String from;
    private CropAndUpdateImageTool cropAndUpdateImageTool;
    /**
     * Set only after an upload succeeds; once it is non-null, `getPhoto` returns its id instead of
     * the lesson's `photo_id`.
     */
    private AddImageData.SuccessImage successImage;
    /**
     * Stays null until the picker returns OK with a list; while it is null, the lesson's own
     * teachers are shown, passed to the picker and saved.
     */
    private ArrayList<TeacherData> selectedTeachers;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_lesson_edit);
        // Binding must come before `init`, because `init` uses bound views such as
        // `btnSelectedCls` and `editContent` right away.
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        setToolBarTitle("基本信息");
        Intent intent = getIntent();
        lessonId = intent.getIntExtra(LID, -1);
        from = intent.getStringExtra(FROM);
        // Because of this default, `from` is never null, so the later `from.equals` calls cannot
        // throw.
        if (TextUtils.isEmpty(from)) {
            from = "zx";
        }

        lessonPresenter = new LessonPresenter(this, this);
        btnSelectedCls.setActivity(this);
        // The two requests may finish in either order, which is why both callbacks call
        // `initView`. If this reply has no data, `lessonTypeData` stays null and the form is never
        // filled.
        lessonPresenter.getLessonTypeList(new HandleErrorObserver<BaseResponse<LessonTypeListData>>() {
            @Override
            public void onSuccess(BaseResponse<LessonTypeListData> data) {
                LessonTypeListData lessonTypeListData = data.getData();
                if (lessonTypeListData == null) {
                    return;
                }
                lessonTypeData = lessonTypeListData.types;
                initView();
            }
        });

        GetLessonInfoRequest getLessonInfoRequest = new GetLessonInfoRequest();
        getLessonInfoRequest.id = lessonId;
        // The info request always asks with "local", whatever `from` holds.
        getLessonInfoRequest.request_from = "local";
        getLessonInfoRequest.without_types = false;

        lessonPresenter.getLessonInfo(getLessonInfoRequest, new HandleErrorObserver<BaseResponse<LessonInfoData>>() {
            @Override
            public void onSuccess(BaseResponse<LessonInfoData> data) {
                lessonInfoData = data.getData();
                initView();
            }
        });
        // A successful upload swaps the cover preview and keeps the image for `getPhoto`. A
        // failure only shows the message and keeps any earlier `successImage`.
        cropAndUpdateImageTool = new CropAndUpdateImageTool(this, new CropAndUpdateImageTool.OnCropAndUpdateImageListener() {
            @Override
            public void onSuccess(AddImageData.SuccessImage image) {
                setLogo(image.url);
                successImage = image;
            }

            @Override
            public void onFail(AddImageData.ErrorImage image) {
                ToastUtil.show(CourseLessonEditActivity.this,image.message);
            }
        });

        editContent.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                //解决ScrollView中嵌套EditText导致的上下滑动不流畅
                if (editContent.canScrollVertically(1) || editContent.canScrollVertically(-1)) {
                    //说明EditText可以上下滑动
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    if (event.getAction() == MotionEvent.ACTION_UP)
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                }
                // Returning false leaves the touch unconsumed, so the EditText still handles it
                // itself after the parent has been told not to intercept.
                return false;
            }
        });
    }

    /**
     * Returns early until both the lesson and the type list are present. Every later call refills
     * all fields from `lessonInfoData`.
     */
    private void initView() {
        if (lessonInfoData == null) {
            return;
        }
        if (lessonTypeData == null) {
            return;
        }
        editCourseName.setText(lessonInfoData.title);
        initCls();
        setTeacherName(lessonInfoData.teachers);
        conCourseCls.setVisibility(View.VISIBLE);
        conCoursePrice.setVisibility(View.VISIBLE);
        conCourseBuyMoney.setVisibility(View.VISIBLE);
        conCourseValidity.setVisibility(View.VISIBLE);
        btnSave.setVisibility(View.VISIBLE);
        // For "zx", only the classification, the two prices, the validity and the save button stay
        // visible. Any other value also shows the name, teacher, cover and description, and shows
        // the live fields unless the lesson is a video.
        if (from.equals("zx")) {
            conLiveNo.setVisibility(View.GONE);
            conLivePsd.setVisibility(View.GONE);
            conContent.setVisibility(View.GONE);
            conCourseName.setVisibility(View.GONE);
            conPicture.setVisibility(View.GONE);
            conTeacherName.setVisibility(View.GONE);
        } else {
            conContent.setVisibility(View.VISIBLE);
            conCourseName.setVisibility(View.VISIBLE);
            conPicture.setVisibility(View.VISIBLE);
            conTeacherName.setVisibility(View.VISIBLE);
            // For a non-video lesson, the live channel and password fields are prefilled from the
            // lesson and shown.
            if (lessonInfoData.cid == LessonEnum.LESSON_TYPE_VIDEO) {
                conLiveNo.setVisibility(View.GONE);
                conLivePsd.setVisibility(View.GONE);
            } else {
                editLiveNo.setText(lessonInfoData.md_url);
                editLivePsd.setText(lessonInfoData.mdpwd);
                conLiveNo.setVisibility(View.VISIBLE);
                conLivePsd.setVisibility(View.VISIBLE);
            }


        }
        setLogo(lessonInfoData.photo);
        editContent.setText(lessonInfoData.guige);
        // `price` goes into the buy-money field and `market_price` into the price field; save
        // reads them back the same crossed way.
        editBuyMoney.setText(NumberUtil.float2String(lessonInfoData.price));
        editPrice.setText(NumberUtil.float2String(lessonInfoData.market_price));
        // Concatenating with "" passes a string; `setText(int)` would treat the number as a
        // resource id.
        editValidity.setText("" + lessonInfoData.limits);
    }

    /**
     * Finds the list positions of the lesson's saved first, second and third level type ids in the
     * type tree, with -1 meaning unset or not found. Example: `types_first` 5 found at index 2 and
     * `types_second` -1 gives (2, -1, -1) and labels the button with that first-level name. The
     * label is set here only when the next level is negative.
     */
    private void initCls() {
        btnSelectedCls.setLessonTypeDataList(lessonTypeData);
        int selected0 = -1;
        int selected1 = -1;
        int selected2 = -1;
        if (lessonInfoData.types_first >= 0) {
            for (int i = 0; i < lessonTypeData.size(); i++) {
                LessonTypeData data0 = lessonTypeData.get(i);
                if (data0.id == lessonInfoData.types_first) {
                    selected0 = i;
                    if (lessonInfoData.types_second >= 0) {
                        for (int j = 0; j < data0.more.size(); j++) {
                            LessonTypeData data1 = data0.more.get(j);
                            if (data1.id == lessonInfoData.types_second) {
                                selected1 = j;
                                if (lessonInfoData.types_third >= 0) {
                                    for (int k = 0; k < data1.more.size(); k++) {
                                        LessonTypeData data2 = data1.more.get(k);
                                        if (data2.id == lessonInfoData.types_third) {
                                            selected2 = k;
                                            break;
                                        }
                                    }
                                } else {
                                    btnSelectedCls.setText(data1.name);
                                }
                                // Stops at the first second-level entry with a matching id,
                                // whether or not a third-level match was found.
                                break;
                            }
                        }
                    } else {
                        btnSelectedCls.setText(data0.name);
                    }

                    break;
                }
            }
        }
        // Runs even when nothing matched, and then passes all -1.
        btnSelectedCls.setSelected(selected0, selected1, selected2);
    }

    /**
     * A null or empty url shows the placeholder text instead of the image.
     */
    private void setLogo(String url) {
        if (TextUtils.isEmpty(url)) {
            imgNoPicture.setVisibility(View.VISIBLE);
            imgHasPicture.setVisibility(View.GONE);
        } else {
            imgHasPicture.setVisibility(View.VISIBLE);
            imgNoPicture.setVisibility(View.GONE);
            GlideUtil.displayImage(this, url, imgHasPicture);
        }
    }

    /**
     * Joins the names with commas, for example teachers A and B give "A,B". An empty list clears
     * the label, which makes the "local" save check ask for a teacher.
     */
    private void setTeacherName(ArrayList<TeacherData> teachers) {
        String teachersName = "";
        for (int i = 0; i < teachers.size(); i++) {
            TeacherData data = teachers.get(i);
            if (TextUtils.isEmpty(teachersName)) {
                teachersName = data.name;
            } else {
                teachersName += "," + data.name;
            }

        }
        txtTeacherName.setText(teachersName);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guards against the bound field being null before dismissing the classification popup as
        // the activity is destroyed.
        if (btnSelectedCls != null) {
            btnSelectedCls.dismissPopupWindow();
        }

    }


    /**
     * Returns early when `CommonUtil.isFast()` reports true, on top of the click debouncing done
     * by the binding class.
     */
    @OnClick({R.id.btn_add_img, R.id.btn_save, R.id.txt_teacher_name})
    public void onViewClicked(View view) {
        if (CommonUtil.isFast()) {
            return;
        }
        switch (view.getId()) {
            case R.id.txt_teacher_name:
                Intent intent = new Intent(this, CourseLessonTeacherSelectedActivity.class);
                // The picker gets the current choice: the last list it returned, or the lesson's
                // loaded teachers before any pick.
                if (selectedTeachers == null) {
                    intent.putExtra("selected", lessonInfoData.teachers);
                } else {
                    intent.putExtra("selected", selectedTeachers);
                }

                startActivityForResult(intent, SELECTED_TEACHER);
                break;
            case R.id.btn_add_img:
                cropAndUpdateImageTool.open(334, 205);
                break;
            case R.id.btn_save:
                if (lessonInfoData == null) {
                    return;
                }
                String title = getEditText(editCourseName);
                String md_url = getEditText(editLiveNo);
                String mdpwd = getEditText(editLivePsd);
                String guige = getEditText(editContent);
                String price = getEditText(editBuyMoney);
                String market_price = getEditText(editPrice);
                String limits = getEditText(editValidity);
                // Either the newly uploaded image id or the loaded `photo_id`; a value of 0 or
                // less counts as no cover in the "local" checks.
                int photo = getPhoto();
                // Only "local" requires a title, a teacher, a cover, a description and, for live
                // lessons, the channel and password. Every mode requires a classification and both
                // prices.
                if (from.equals("local")) {
                    if (TextUtils.isEmpty(title)) {
                        ToastUtil.show(mContext, "请输入课程名称");
                        return;
                    }
                    if (TextUtils.isEmpty(txtTeacherName.getText().toString())) {
                        ToastUtil.show(mContext, "请选择讲师");
                        return;
                    }
                    if (lessonInfoData.cid == LessonEnum.LESSON_TYPE_LIVE) {
                        if (TextUtils.isEmpty(md_url)) {
                            ToastUtil.show(mContext, "请输入直播频道");
                            return;
                        }
                        if (TextUtils.isEmpty(mdpwd)) {
                            ToastUtil.show(mContext, "请输入直播密码");
                            return;
                        }
                    }
                    if (photo <= 0) {
                        ToastUtil.show(mContext, "请选择课程封面");
                        return;
                    }
                    if (TextUtils.isEmpty(guige)) {
                        ToastUtil.show(mContext, "请输入课程介绍");
                        return;
                    }
                }
                // A negative `typeId` on the selector means no classification has been chosen.
                if (btnSelectedCls.typeId < 0) {
                    ToastUtil.show(mContext, "请选择课程分类");
                    return;
                }
                if (TextUtils.isEmpty(market_price)) {
                    ToastUtil.show(mContext, "请输入原价");
                    return;
                }
                if (TextUtils.isEmpty(price)) {
                    ToastUtil.show(mContext, "请输入购买价");
                    return;
                }
                LessonEditRequest request = new LessonEditRequest();
                request.id = lessonId;
                request.market_price = Float.parseFloat(market_price);
                request.price = Float.parseFloat(price);
                // An empty validity is sent as 0; for example "30" becomes 30.
                if (TextUtils.isEmpty(limits)) {
                    request.limits = 0;
                } else {
                    request.limits = Integer.parseInt(limits);
                }
                request.type_id = btnSelectedCls.typeId;
                request.title = title;
                request.teacher_ids = getTeacherIds();
                request.guige = guige;
                // The live fields are sent even when hidden, holding either the loaded values or
                // empty text.
                request.md_url = md_url;
                request.mdpwd = mdpwd;
                request.photo = photo;

                // On success, shows a "saved" tip and closes the screen.
                lessonPresenter.lessonEdit(request, new HandleErrorObserver<BaseResponse<LessonEditData>>() {
                    @Override
                    public void onSuccess(BaseResponse<LessonEditData> response) {
                        SuccessTipView view = new SuccessTipView(CourseLessonEditActivity.this);
                        view.setTips("保存成功");
                        ToastUtil.viewToast(CourseLessonEditActivity.this, view);
                        finish();
                    }
                });
                break;
        }
    }

    /**
     * Returns "" for a missing view or text, so the emptiness checks never see null.
     */
    private String getEditText(EditText et) {
        if (et == null) {
            return "";
        }
        if (et.getText() == null) {
            return "";
        }
        return et.getText().toString();
    }

    /**
     * Builds a comma-separated id list, for example ids 3 and 7 give "3,7". It uses
     * `selectedTeachers` once the picker has returned, otherwise the loaded teachers; an empty
     * list gives "".
     */
    private String getTeacherIds() {
        String teacher_ids = "";
        if (selectedTeachers == null) {
            for (int i = 0; i < lessonInfoData.teachers.size(); i++) {
                TeacherData d = lessonInfoData.teachers.get(i);
                if (TextUtils.isEmpty(teacher_ids)) {
                    // Appending the int to a String converts it to its decimal text.
                    teacher_ids += d.id;
                } else {
                    teacher_ids += "," + d.id;
                }
            }
        } else {
            for (int i = 0; i < selectedTeachers.size(); i++) {
                TeacherData d = selectedTeachers.get(i);
                if (TextUtils.isEmpty(teacher_ids)) {
                    teacher_ids += d.id;
                } else {
                    teacher_ids += "," + d.id;
                }
            }
        }
        return teacher_ids;
    }


    public int getPhoto() {
        if (successImage == null) {
            return lessonInfoData.photo_id;
        }
        return successImage.id;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result carrying a non-null list replaces the choice; a cancel keeps the
        // previous teachers and label.
        if (requestCode == SELECTED_TEACHER) {
            if (resultCode == Activity.RESULT_OK) {
                ArrayList<TeacherData> teachers = (ArrayList<TeacherData>) data.getSerializableExtra("selected");
                if (teachers != null) {
                    this.selectedTeachers = teachers;
                    setTeacherName(selectedTeachers);
                }
            }
        }
    }
}
