/*
 * Wraps a pickerview date picker in dialog mode that shows only year, month and day wheels within
 * a caller-given range, pinned to the bottom of the screen. Each show call builds a fresh picker
 * through getTimerPicker, optionally preselects a date, and keeps it in timePickerView so dismiss
 * can close it. Confirm and cancel presses are forwarded to the listener passed to the
 * constructor, which may be null.
 */
package com.solnenia.edumanager.ui.popupview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.solnenia.edumanager.R;

import java.util.Calendar;
import java.util.Date;

public class FilterTimerPickerPopupWindow {
    private Context mContext;
    private OnFilterTimerPickerListener filterTimerPickerListener;
    /**
     * Picker from the latest show call; null before the first show and after dismiss.
     */
    private TimePickerView timePickerView = null;

    public FilterTimerPickerPopupWindow(Context mContext,
                                        OnFilterTimerPickerListener filterTimerPickerListener){
        this.mContext = mContext;
        this.filterTimerPickerListener=filterTimerPickerListener;
    }

    /**
     * Builds a new picker on every call, so a different range passed to show takes effect each
     * time.
     */
    private TimePickerView getTimerPicker(Calendar startDate, Calendar endDate){
        // Configured for date-only wheels, dialog mode, cancel on outside tap and a transparent
        // outside color; the dimming behind it is set on the dialog window below instead.
        TimePickerView timePickerView= new TimePickerBuilder(mContext, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // With a null listener the chosen date is dropped.
                if(filterTimerPickerListener!=null){
                    filterTimerPickerListener.selected(date,v);
                }
            }
        })
                .setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
                    @Override
                    public void onTimeSelectChanged(Date date) {

                    }
                })
                .addOnCancelClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Cancel presses are forwarded only when a listener exists.
                        if(filterTimerPickerListener!=null){
                            filterTimerPickerListener.cancel(v);
                        }
                    }
                })
                .setType(new boolean[]{true, true, true, false, false, false})//分别对应：年、月、日、时、分、秒
                .setLabel("年", "月", "日", "", "", "")//设置空字符串取消单位
                .setDividerColor(Color.DKGRAY)
                .setItemVisibleCount(5)
                .setContentTextSize(16)
                .setTitleSize(12)
                .setSubCalSize(14)
                .isDialog(true)
                .setTitleText("请选择时间")
                .setOutSideCancelable(true)
                .setTitleColor(mContext.getColor(R.color.color999999))//title字颜色
                .setSubmitColor(mContext.getColor(R.color.color04a7ec))
                .setCancelColor(mContext.getColor(R.color.color04a7ec))
                .setBgColor(mContext.getColor(R.color.colorffffff))
                .setTitleBgColor(mContext.getColor(R.color.colorf5f5f5))
                .setRangDate(startDate, endDate)//设置日期范围
                .isAlphaGradient(true)
                .setOutSideColor(Color.TRANSPARENT)
                .build();

        //对话框模式下贴底显示
        Dialog dialog=timePickerView.getDialog();
        // In dialog mode the container is re-laid out to fill the width with bottom gravity, and
        // the window gets a slide animation, bottom gravity and a 0.3 dim. If getDialog returns
        // null these steps are skipped and the library's layout stays.
        if ( dialog!=null ){
            FrameLayout.LayoutParams params=new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);
            // Zero side margins make the picker span the full screen width.
            params.leftMargin=0;
            params.rightMargin=0;
            timePickerView.getDialogContainerLayout().setLayoutParams(params);
            Window window=dialog.getWindow();
            // A dialog without a window keeps the container layout but skips the animation and dim
            // settings.
            if (window!=null){
                window.setWindowAnimations(R.style.picker_view_slide_anim);
                window.setGravity(Gravity.BOTTOM);
                window.setDimAmount(0.3f);
            }
        }
        return timePickerView;

    }

    public void show(View view,Calendar startDate, Calendar endDate,Calendar selectedDate){
        timePickerView=getTimerPicker(startDate,endDate);
        // A null selectedDate leaves the picker's own default selection.
        if(selectedDate!=null){
            timePickerView.setDate(selectedDate);
        }
        timePickerView.show(view);
    }

    public void dismiss(){
        // Clearing the field after dismissing makes a second dismiss call do nothing.
        if (timePickerView!=null){
            timePickerView.dismiss();
            timePickerView=null;
        }
    }
    /**
     * selected gets the confirmed Date and the view the picker passes back; cancel gets the
     * clicked cancel view.
     */
    public interface OnFilterTimerPickerListener{
        void selected(Date date, View v);
        void cancel(View v);
    }
}
