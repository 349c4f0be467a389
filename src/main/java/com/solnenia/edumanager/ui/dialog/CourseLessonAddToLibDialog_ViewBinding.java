/*
 * ButterKnife binding for CourseLessonAddToLibDialog. It looks up the dialog's views by id,
 * assigns them to the dialog's fields, and routes clicks on the close, cancel and sure views to
 * onViewClicked. The two-argument constructor does the work, and the one-argument form searches
 * the dialog window's decor view. unbind reverses this by clearing the dialog's fields and the
 * three click listeners it set. The three view references are kept here so that those listeners
 * can be removed.
 */
package com.solnenia.edumanager.ui.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnenia.edumanager.R;
import com.solnenia.edumanager.ui.view.courseManager.CourseLessonClsSelectedView;

public class CourseLessonAddToLibDialog_ViewBinding implements Unbinder {
    private CourseLessonAddToLibDialog target;

    private View btnCloseView;
    private View btnCancleView;
    private View btnSureView;

    @UiThread
    public CourseLessonAddToLibDialog_ViewBinding(CourseLessonAddToLibDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CourseLessonAddToLibDialog_ViewBinding(final CourseLessonAddToLibDialog target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with an exception carrying the description string when the id is
        // missing from source. A layout that lacks any of these ids therefore fails at bind time
        // rather than later.
        view = Utils.findRequiredView(source, R.id.btn_close, "field 'btnClose' and method 'onViewClicked'");
        target.btnClose = Utils.castView(view, R.id.btn_close, "field 'btnClose'", ImageView.class);
        btnCloseView = view;
        // DebouncingOnClickListener ignores further clicks until the main thread re-enables it, so
        // a quick double tap on any of these buttons reaches onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // The price and category views get no listener, so unbind only has to clear their fields.
        target.editPrice = Utils.findRequiredViewAsType(source, R.id.edit_price, "field 'editPrice'", EditText.class);
        target.courseLessonClsSelectedView = Utils.findRequiredViewAsType(source, R.id.btn_selected_cls, "field 'courseLessonClsSelectedView'", CourseLessonClsSelectedView.class);
        view = Utils.findRequiredView(source, R.id.btn_cancle, "field 'btnCancle' and method 'onViewClicked'");
        target.btnCancle = Utils.castView(view, R.id.btn_cancle, "field 'btnCancle'", TextView.class);
        btnCancleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_sure, "field 'btnSure' and method 'onViewClicked'");
        target.btnSure = Utils.castView(view, R.id.btn_sure, "field 'btnSure'", TextView.class);
        btnSureView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CourseLessonAddToLibDialog target = this.target;
        // A second unbind call throws, because the first call sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnClose = null;
        target.editPrice = null;
        target.courseLessonClsSelectedView = null;
        target.btnCancle = null;
        target.btnSure = null;

        btnCloseView.setOnClickListener(null);
        btnCloseView = null;
        btnCancleView.setOnClickListener(null);
        btnCancleView = null;
        btnSureView.setOnClickListener(null);
        btnSureView = null;
    }
}
