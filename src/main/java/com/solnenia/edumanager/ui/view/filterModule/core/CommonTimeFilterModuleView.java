/*
 * Filter module that lets the user pick an optional start day and end day, shows them as formatted
 * text, and exchanges them with its host as a JSON array of two epoch-second values. init inflates
 * the layout, binds the views and builds the picker popup. The popup's selection callback sends
 * the chosen date to the start or end field, depending on the id of the tapped view. setValue and
 * getValue convert between the JSON form and the two Date fields, reset clears both, and
 * refreshData runs reset before setValue so an empty value leaves the module blank. Subclasses
 * supply only the title and key.
 */
package com.solnenia.edumanager.ui.view.filterModule.core;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.solnenia.commonutil.GsonUtil;
import com.solnenia.edumanager.R;
import com.solnenia.edumanager.ui.popupview.FilterTimerPickerPopupWindow;
import com.solnenia.edumanager.ui.view.filterModule.FilterModuleView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public abstract class CommonTimeFilterModuleView extends FilterModuleView {


    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.txt_start)
    TextView txtStart;
    @BindView(R.id.txt_end)
    TextView txtEnd;

    /**
     * Both dates stay null while unset; getValue reports 0 for an unset side.
     */
    private Date startDate = null;
    private Date endDate = null;


    public CommonTimeFilterModuleView(Context context) {
        super(context);
    }

    @Override
    protected void init() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_common_time_filter_module, this, true);
        ButterKnife.bind(this, view);

        filterTimerPickerPopupWindow = new FilterTimerPickerPopupWindow(getContext(), new FilterTimerPickerPopupWindow.OnFilterTimerPickerListener() {
            @Override
            public void selected(Date date, View startOrEndTime) {
                // A date picked for the end field is moved to 23:59:59 of that day so the range
                // covers the whole end day; a start date is stored as the picker returns it.
                if (startOrEndTime.getId() == txtEnd.getId()) {
                    date = getLastDay(date);
                    setEndDate(date);
                } else {
                    setStartDate(date);
                }
            }

            @Override
            public void cancel(View startOrEndTime) {

            }
        });

        txtTitle.setText(getTitle());
    }

    @Override
    public void setValue(String value) {
        // An empty value returns without touching the current dates; refreshData resets first, so
        // going through it leaves both sides cleared.
        if (TextUtils.isEmpty(value))
            return;

        ArrayList<Long> list = GsonUtil.parseJson(value, new TypeToken<ArrayList<Long>>() {
        });

        if (filterTimerPickerPopupWindow != null)
            filterTimerPickerPopupWindow.dismiss();

        // Stored values are seconds, so they are multiplied by 1000 for Date. A missing or
        // non-positive entry clears that side, e.g. [86400,0] sets only the start and clears the
        // end.
        if (list.size() > 0 && list.get(0) > 0) {
            setStartDate(new Date(list.get(0) * 1000));
        } else {
            setStartDate(null);
        }

        if (list.size() > 1 && list.get(1) > 0) {
            setEndDate(new Date(list.get(1) * 1000));
        } else {
            setEndDate(null);
        }
    }


    private void setStartDate(Date startDate) {
        this.startDate = startDate;
        if (startDate == null) {
            txtStart.setText("");
        } else {
            txtStart.setText(getTime(startDate));
        }
    }

    private void setEndDate(Date endDate) {
        this.endDate = endDate;
        if (endDate == null) {
            txtEnd.setText("");
        } else {
            txtEnd.setText(getTime(endDate));
        }
    }

    @Override
    public String getValue() {
        // When both sides are unset the result is null rather than [0,0]. Otherwise each side is
        // its epoch seconds, with integer division dropping the milliseconds, or 0 when unset, so
        // a set end alone gives e.g. [0,86400].
        if (startDate == null && endDate == null) {
            return null;
        } else {
            ArrayList<Long> list = new ArrayList<>();
            if (startDate != null) {
                list.add(startDate.getTime() / 1000);
            } else {
                list.add(0L);
            }
            if (endDate != null) {
                list.add(endDate.getTime() / 1000);
            } else {
                list.add(0L);
            }
            return GsonUtil.toJsonStr(list);
        }
    }

    @Override
    public void reset() {
        if (filterTimerPickerPopupWindow != null) {
            filterTimerPickerPopupWindow.dismiss();
        }

        setStartDate(null);
        setEndDate(null);
    }

    @Override
    public void refreshData(String value) {
        reset();
        setValue(value);
    }

    private FilterTimerPickerPopupWindow filterTimerPickerPopupWindow;

    private String getTime(Date time) {
        // Builds a new formatter on each call, using a year-month-day pattern with literal unit
        // characters in the default locale and time zone.
        SimpleDateFormat dataFormat = new SimpleDateFormat("yyyy年MM月dd日");
        return dataFormat.format(time);
    }

    /**
     * Zeroes the time-of-day fields in place and returns the same Calendar, so the caller's object
     * is modified.
     */
    private Calendar clearHMS(Calendar oCalendar) {
        oCalendar.set(Calendar.HOUR_OF_DAY, 0);
        oCalendar.set(Calendar.MINUTE, 0);
        oCalendar.set(Calendar.SECOND, 0);
        oCalendar.set(Calendar.MILLISECOND, 0);

        return oCalendar;
    }

    /**
     * Keeps the day and its milliseconds and sets hour, minute and second to 23:59:59 in the
     * default time zone.
     */
    private Date getLastDay(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);

        return calendar.getTime();
    }

    @OnClick({R.id.txt_start, R.id.txt_end})
    public void onViewClicked(View view) {
        // Every Calendar handed to the picker is cut to midnight, so it carries only the calendar
        // day.
        Calendar today = Calendar.getInstance();
        clearHMS(today);
        switch (view.getId()) {
            case R.id.txt_start:
                // For the start picker, the third argument is the current end day, or today when
                // no end is set, and the fourth is the current start day or null.
                Calendar end = today;
                if (endDate != null) {
                    end = Calendar.getInstance();
                    end.setTime(endDate);
                    clearHMS(end);
                }

                Calendar startTime = null;
                if (startDate != null) {
                    startTime = Calendar.getInstance();
                    startTime.setTime(startDate);
                    clearHMS(startTime);
                }

                if (filterTimerPickerPopupWindow != null)
                    filterTimerPickerPopupWindow.show(view, null, end, startTime);
                break;
            case R.id.txt_end:
                // For the end picker, the second argument is the current start day or null, the
                // third is always today, and the fourth is the current end day or null.
                Calendar start = null;
                if (startDate != null) {
                    start = Calendar.getInstance();
                    start.setTime(startDate);
                    clearHMS(start);
                }

                Calendar endTime = null;
                if (endDate != null) {
                    endTime = Calendar.getInstance();
                    endTime.setTime(endDate);
                    clearHMS(endTime);
                }

                if (filterTimerPickerPopupWindow != null)
                    filterTimerPickerPopupWindow.show(view, start, today, endTime);
                break;
        }
    }

    /**
     * Text for the title view, read once in init.
     */
    protected abstract String getTitle();
}
