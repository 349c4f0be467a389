/*
 * A styled text chip that shows one school's title and switches between a selected and an
 * unselected look. initStyle applies the unselected look at construction. newItem(true) or
 * newItem(false) swaps the border drawable and text color. getSchoolId exposes the held school's
 * id, or -1 when no school has been set.
 */
package com.solnenia.edumanager.ui.view.eduManager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import com.solnenia.commonutil.DensityUtil;
import com.solnenia.edumanager.R;
import com.solnenia.edumanager.net.response.SchoolData;

public class EduStudentSetSchoolItemView extends AppCompatTextView {

    private SchoolData schoolData;

    public EduStudentSetSchoolItemView(Context context) {
        this(context, null);
    }

    public EduStudentSetSchoolItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EduStudentSetSchoolItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initStyle();
    }

    private void initStyle() {
        setBackgroundResource(R.drawable.rect_ffffff_strokedddddd_w1_r4);
        // 21 - 12 gives 9 dp, converted to pixels and applied only to the left and right sides.
        int padding = DensityUtil.dip2px(getContext(), 21 - 12);
        setPadding(padding, 0, padding, 0);
        setTextColor(getContext().getColor(R.color.color272d33));
        // setTextSize with a plain number uses sp, so the text is 12sp.
        setTextSize(12);
        setGravity(Gravity.CENTER);

    }

    public void setSchool(SchoolData schoolData) {
        this.schoolData = schoolData;
        // Dereferences schoolData, so a null argument is not accepted.
        setText(schoolData.title);
    }

    public void newItem(boolean selected) {
        if (selected) {
            setBackgroundResource(R.drawable.rect_ffffff_stroke04a7ec_w1_r4);
            setTextColor(getContext().getColor(R.color.color04a7ec));
        } else {
            // The unselected branch restores exactly the drawable and color that initStyle sets.
            setBackgroundResource(R.drawable.rect_ffffff_strokedddddd_w1_r4);
            setTextColor(getContext().getColor(R.color.color272d33));
        }
    }

    public int getSchoolId(){
        // Returns -1 until setSchool has been called.
        if (schoolData==null){
            return -1;
        }else {
            return schoolData.id;
        }
    }
}
