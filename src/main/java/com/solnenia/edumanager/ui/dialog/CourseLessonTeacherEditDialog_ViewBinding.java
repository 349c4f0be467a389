/*
 * ButterKnife binding for CourseLessonTeacherEditDialog. It assigns the dialog's eight bound views
 * from the layout and sends clicks on the close, photo and save views to onViewClicked. The work
 * happens in the two-argument constructor, and the one-argument form searches from the dialog
 * window's decor view. unbind clears all eight fields and removes the three click listeners, which
 * is why those three views are also kept here.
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

public class CourseLessonTeacherEditDialog_ViewBinding implements Unbinder {
    private CourseLessonTeacherEditDialog target;

    private View btnCloseView;
    private View btnSelectedPhotoView;
    private View btnSaveView;

    @UiThread
    public CourseLessonTeacherEditDialog_ViewBinding(CourseLessonTeacherEditDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CourseLessonTeacherEditDialog_ViewBinding(final CourseLessonTeacherEditDialog target, View source) {
        this.target = target;

        View view;
        // Each required lookup fails with an exception carrying the description string when the id
        // is missing. castView does the same when the view is not of the field's type, so layout
        // mismatches show up at bind time.
        view = Utils.findRequiredView(source, R.id.btn_close, "field 'btnClose' and method 'onViewClicked'");
        target.btnClose = Utils.castView(view, R.id.btn_close, "field 'btnClose'", ImageView.class);
        btnCloseView = view;
        // The debouncing listener drops clicks until the main thread re-enables it, so a double
        // tap on save reaches onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // Views that are bound only as fields go through findRequiredViewAsType, which finds and
        // casts in one step and needs no kept reference.
        target.imgPhoto = Utils.findRequiredViewAsType(source, R.id.img_photo, "field 'imgPhoto'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.btn_selected_photo, "field 'btnSelectedPhoto' and method 'onViewClicked'");
        target.btnSelectedPhoto = Utils.castView(view, R.id.btn_selected_photo, "field 'btnSelectedPhoto'", TextView.class);
        btnSelectedPhotoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.editName = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'editName'", EditText.class);
        target.editTel = Utils.findRequiredViewAsType(source, R.id.edit_tel, "field 'editTel'", EditText.class);
        target.editSort = Utils.findRequiredViewAsType(source, R.id.edit_sort, "field 'editSort'", EditText.class);
        target.editContent = Utils.findRequiredViewAsType(source, R.id.edit_content, "field 'editContent'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onViewClicked'");
        target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", TextView.class);
        btnSaveView = view;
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
        CourseLessonTeacherEditDialog target = this.target;
        // Unbinding twice throws, because the first call sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnClose = null;
        target.imgPhoto = null;
        target.btnSelectedPhoto = null;
        target.editName = null;
        target.editTel = null;
        target.editSort = null;
        target.editContent = null;
        target.btnSave = null;

        // Removing the listeners means these views no longer reach the dialog through the
        // anonymous click classes.
        btnCloseView.setOnClickListener(null);
        btnCloseView = null;
        btnSelectedPhotoView.setOnClickListener(null);
        btnSelectedPhotoView = null;
        btnSaveView.setOnClickListener(null);
        btnSaveView = null;
    }
}
