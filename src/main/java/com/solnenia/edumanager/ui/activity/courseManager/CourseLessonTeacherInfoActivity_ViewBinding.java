/*
 * Connects the info activity's three bound fields to views found under a root view, and clears
 * them again on unbind. The one-argument constructor uses the activity window's decor view as that
 * root. Utils.findRequiredViewAsType throws when an id is absent or its view has another type, so
 * a layout change surfaces at bind time rather than later as a null field.
 */
package com.solnenia.edumanager.ui.activity.courseManager;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solnenia.commonView.roundimageview.RoundedImageView;
import com.solnenia.edumanager.R;

public class CourseLessonTeacherInfoActivity_ViewBinding implements Unbinder {
    private CourseLessonTeacherInfoActivity target;

    @UiThread
    public CourseLessonTeacherInfoActivity_ViewBinding(CourseLessonTeacherInfoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CourseLessonTeacherInfoActivity_ViewBinding(CourseLessonTeacherInfoActivity target, View source) {
        this.target = target;

        target.imgUserHead = Utils.findRequiredViewAsType(source, R.id.img_user_head, "field 'imgUserHead'", RoundedImageView.class);
        target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
        target.txtCon = Utils.findRequiredViewAsType(source, R.id.txt_con, "field 'txtCon'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CourseLessonTeacherInfoActivity target = this.target;
        // unbind may run once per binding; this.target is nulled below, so a second call throws
        // here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgUserHead = null;
        target.txtName = null;
        target.txtCon = null;
    }
}
