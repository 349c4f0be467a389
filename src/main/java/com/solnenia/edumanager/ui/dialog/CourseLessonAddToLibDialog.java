/*
 * Dialog that collects a price and a lesson category, checks both, and reports them through
 * CourseLseeonAddToLibListener. The constructor inflates the layout and binds the views through
 * ButterKnife, so every bound field is set before any setter runs. The caller fills the category
 * choices with setLessonTypeDataList and may prefill the price with setPrice. The sure button then
 * checks the trimmed price text and the category view's typeId before calling onSureClick.
 * Dismissing the dialog also closes the category view's popup window.
 */
package com.solnenia.edumanager.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StyleRes;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solnenia.commonutil.ToastUtil;
import com.solnenia.edumanager.R;
import com.solnenia.edumanager.net.response.LessonTypeData;
import com.solnenia.edumanager.ui.view.courseManager.CourseLessonClsSelectedView;

import java.util.ArrayList;

public class CourseLessonAddToLibDialog extends Dialog {
    @BindView(R.id.btn_close)
    ImageView btnClose;
    @BindView(R.id.edit_price)
    EditText editPrice;
    @BindView(R.id.btn_selected_cls)
    CourseLessonClsSelectedView courseLessonClsSelectedView;
    @BindView(R.id.btn_cancle)
    TextView btnCancle;
    @BindView(R.id.btn_sure)
    TextView btnSure;
    /**
     * Set by setListener and null until then; while it is null, a confirm that passes every check
     * does nothing.
     */
    private CourseLseeonAddToLibListener listener;
    private Activity activity;

    public CourseLessonAddToLibDialog(@NonNull Activity context) {
        this(context, R.style.edumanager_custom_dialog);
    }

    public CourseLessonAddToLibDialog(@NonNull Activity context, @StyleRes int themeResId) {
        super(context, themeResId);
        this.activity = context;
        init();
    }

    private void init() {
        // The layout is inflated with a null parent and then added with MATCH_PARENT width and
        // WRAP_CONTENT height, so the content fills the dialog's width and is only as tall as its
        // views.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_course_lesson_add_to_lib_dialog, null);
        addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ButterKnife.bind(this, view);
        // Closing the dialog by any route, including the close and cancel buttons, also closes the
        // category popup so it does not stay on screen after the dialog.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                courseLessonClsSelectedView.dismissPopupWindow();
            }
        });
        courseLessonClsSelectedView.setActivity(activity);
    }

    public CourseLessonAddToLibDialog setLessonTypeDataList(ArrayList<LessonTypeData> lessonTypeDataList) {
        if (courseLessonClsSelectedView != null) {
            courseLessonClsSelectedView.setLessonTypeDataList(lessonTypeDataList);
        }
        return this;
    }

    /**
     * The number is turned into text by concatenation, so 120 becomes "120" and a negative value
     * is written with its sign.
     */
    public void setPrice(int price) {
        editPrice.setText(price + "");
    }

    @OnClick({R.id.btn_cancle, R.id.btn_close, R.id.btn_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_cancle:
            case R.id.btn_close:
                dismiss();
                break;
            case R.id.btn_sure:
                String priceStr = editPrice.getText().toString().trim();
                if (TextUtils.isEmpty(priceStr)) {
                    ToastUtil.show(getContext(), "请输入价格");
                    return;
                }
                int price;
                try {
                    // Integer.parseInt accepts an optional sign, so "-5" gives -5. Text such as
                    // "12.5", or a value beyond the int range such as "3000000000", throws and
                    // shows the error toast instead.
                    price = Integer.parseInt(priceStr);
                } catch (Exception e) {
                    ToastUtil.show(getContext(), "价格输入有误");
                    return;
                }
                // A negative typeId counts as no category chosen.
                int clsId = courseLessonClsSelectedView.typeId;
                if (clsId < 0) {
                    ToastUtil.show(getContext(), "请选择分类");
                    return;
                }
                // This branch does not dismiss the dialog, so it stays open after onSureClick.
                if (listener != null) {
                    listener.onSureClick(price, clsId);
                }
                break;
        }
    }

    public void setListener(CourseLseeonAddToLibListener listener) {
        this.listener = listener;
    }

    /**
     * 确认添加到库的监听
     */
    public interface CourseLseeonAddToLibListener {
        void onSureClick(int price, int classId);
    }
}
