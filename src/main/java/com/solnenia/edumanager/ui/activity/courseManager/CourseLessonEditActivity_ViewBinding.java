/*
 * Connects the activity's annotated fields to views found under a root view, routes clicks on
 * three of them to `onViewClicked`, and undoes this in `unbind`. The one-argument constructor
 * searches the window's decor view, so it has to run after the layout is set. The three clicked
 * views are kept in fields so that `unbind` can remove their listeners. `unbind` clears the target
 * first, so a second call throws.
 */
package com.solnenia.edumanager.ui.activity.courseManager;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnenia.edumanager.R;
import com.solnenia.edumanager.ui.view.courseManager.CourseLessonClsSelectedView;

public class CourseLessonEditActivity_ViewBinding implements Unbinder {
  private CourseLessonEditActivity target;

  /**
   * Kept only so that `unbind` can remove this view's click listener.
   */
  private View txtTeacherNameView;

  private View btnAddImgView;

  private View btnSaveView;

  @UiThread
  public CourseLessonEditActivity_ViewBinding(CourseLessonEditActivity target) {
    // Uses the activity's decor view as the search root, so views from `setContentView` must
    // already be in place.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CourseLessonEditActivity_ViewBinding(final CourseLessonEditActivity target, View source) {
    this.target = target;

    View view;
    // The quoted description is used in the exception message when the id is missing or the view
    // has the wrong type.
    target.editCourseName = Utils.findRequiredViewAsType(source, R.id.edit_course_name, "field 'editCourseName'", EditText.class);
    target.btnSelectedCls = Utils.findRequiredViewAsType(source, R.id.btn_selected_cls, "field 'btnSelectedCls'", CourseLessonClsSelectedView.class);
    // One lookup serves both the cast field and the click listener for the same view.
    view = Utils.findRequiredView(source, R.id.txt_teacher_name, "field 'txtTeacherName' and method 'onViewClicked'");
    target.txtTeacherName = Utils.castView(view, R.id.txt_teacher_name, "field 'txtTeacherName'", TextView.class);
    txtTeacherNameView = view;
    // ButterKnife's `DebouncingOnClickListener` ignores a click that comes too soon after another
    // before it calls `doClick`.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.editLiveNo = Utils.findRequiredViewAsType(source, R.id.edit_live_no, "field 'editLiveNo'", EditText.class);
    target.editLivePsd = Utils.findRequiredViewAsType(source, R.id.edit_live_psd, "field 'editLivePsd'", EditText.class);
    target.imgNoPicture = Utils.findRequiredViewAsType(source, R.id.img_no_picture, "field 'imgNoPicture'", TextView.class);
    target.imgHasPicture = Utils.findRequiredViewAsType(source, R.id.img_has_picture, "field 'imgHasPicture'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_add_img, "field 'btnAddImg' and method 'onViewClicked'");
    target.btnAddImg = Utils.castView(view, R.id.btn_add_img, "field 'btnAddImg'", RelativeLayout.class);
    btnAddImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.editContent = Utils.findRequiredViewAsType(source, R.id.edit_content, "field 'editContent'", EditText.class);
    target.editPrice = Utils.findRequiredViewAsType(source, R.id.edit_price, "field 'editPrice'", EditText.class);
    target.editBuyMoney = Utils.findRequiredViewAsType(source, R.id.edit_buy_money, "field 'editBuyMoney'", EditText.class);
    target.editValidity = Utils.findRequiredViewAsType(source, R.id.edit_validity, "field 'editValidity'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onViewClicked'");
    target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", TextView.class);
    btnSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.conLiveNo = Utils.findRequiredViewAsType(source, R.id.con_live_no, "field 'conLiveNo'", LinearLayout.class);
    target.conLivePsd = Utils.findRequiredViewAsType(source, R.id.con_live_psd, "field 'conLivePsd'", LinearLayout.class);
    target.conCourseName = Utils.findRequiredViewAsType(source, R.id.con_course_name, "field 'conCourseName'", LinearLayout.class);
    target.conTeacherName = Utils.findRequiredViewAsType(source, R.id.con_teacher_name, "field 'conTeacherName'", LinearLayout.class);
    target.conPicture = Utils.findRequiredViewAsType(source, R.id.con_picture, "field 'conPicture'", LinearLayout.class);
    target.conContent = Utils.findRequiredViewAsType(source, R.id.con_content, "field 'conContent'", LinearLayout.class);
    target.conCourseCls = Utils.findRequiredViewAsType(source, R.id.con_course_cls, "field 'conCourseCls'", LinearLayout.class);
    target.conCoursePrice = Utils.findRequiredViewAsType(source, R.id.con_course_price, "field 'conCoursePrice'", LinearLayout.class);
    target.conCourseBuyMoney = Utils.findRequiredViewAsType(source, R.id.con_course_buy_money, "field 'conCourseBuyMoney'", LinearLayout.class);
    target.conCourseValidity = Utils.findRequiredViewAsType(source, R.id.con_course_validity, "field 'conCourseValidity'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseLessonEditActivity target = this.target;
    // A null target means `unbind` already ran, so a repeated call fails here instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editCourseName = null;
    target.btnSelectedCls = null;
    target.txtTeacherName = null;
    target.editLiveNo = null;
    target.editLivePsd = null;
    target.imgNoPicture = null;
    target.imgHasPicture = null;
    target.btnAddImg = null;
    target.editContent = null;
    target.editPrice = null;
    target.editBuyMoney = null;
    target.editValidity = null;
    target.btnSave = null;
    target.conLiveNo = null;
    target.conLivePsd = null;
    target.conCourseName = null;
    target.conTeacherName = null;
    target.conPicture = null;
    target.conContent = null;
    target.conCourseCls = null;
    target.conCoursePrice = null;
    target.conCourseBuyMoney = null;
    target.conCourseValidity = null;

    // Removing the listeners stops the views from keeping the anonymous listeners, and through
    // them the activity, reachable.
    txtTeacherNameView.setOnClickListener(null);
    txtTeacherNameView = null;
    btnAddImgView.setOnClickListener(null);
    btnAddImgView = null;
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
  }
}
