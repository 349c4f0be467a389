package com.solnenia.edumanager.ui.adapter.courseManager;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solnenia.edumanager.R;
import com.solnenia.edumanager.net.response.LessonTypeData;
import com.solnenia.edumanager.ui.adapter.BaseMenuAdapter;

/**
 * One level of the category picker: each row shows a LessonTypeData name, the selected row in
 * blue. Extends the raw BaseMenuAdapter so the picker's chained calls compile.
 */
@SuppressWarnings("rawtypes")
public class CourseLessonAddToLibClsSelectAdapter extends BaseMenuAdapter {

    /**
     * Row text size in pixels; set by the caller right after construction.
     */
    public int txtNameSize;

    public CourseLessonAddToLibClsSelectAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_course_lesson_add_to_lib_cls, parent, false);
        }
        TextView txtName = convertView.findViewById(R.id.txt_name);
        txtName.setText(((LessonTypeData) getItem(position)).name);
        txtName.setTextSize(TypedValue.COMPLEX_UNIT_PX, txtNameSize);
        txtName.setTextColor(context.getColor(position == defaultSelection ? R.color.color04a7ec : R.color.color272d33));
        return convertView;
    }
}
