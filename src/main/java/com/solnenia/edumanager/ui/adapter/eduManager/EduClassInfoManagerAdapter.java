/*
 * Lists the students of a class with name, phone and two percentage rates. Each row has a delete
 * button whose tap is reported through the adapter's item-child click listener. getPosById lets
 * the host find a row by student id.
 */
package com.solnenia.edumanager.ui.adapter.eduManager;

import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solnenia.edumanager.R;
import com.solnenia.edumanager.net.response.StudentData;

import java.util.List;

public class EduClassInfoManagerAdapter extends BaseQuickAdapter<StudentData, BaseViewHolder> {

    /**
     * These view fields are filled by EduClassInfoManagerAdapter_ViewBinding; convert itself
     * writes through the holder by id.
     */
    @BindView(R.id.txt_uname)
    TextView txtUname;
    @BindView(R.id.txt_tel)
    TextView txtTel;
    @BindView(R.id.txt_learn_rate)
    TextView txtLearnRate;
    @BindView(R.id.txt_do_rate)
    TextView txtDoRate;
    @BindView(R.id.btn_del)
    LinearLayout btnDel;

    public EduClassInfoManagerAdapter(@Nullable List<StudentData> data) {
        super(R.layout.item_edu_class_info_manager, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, StudentData item) {
        // The phone view is hidden when tel is empty. Both rates are printed as stored with a
        // percent sign appended, so a v_grate of 80 shows "80%". Registering btn_del makes its
        // taps reach the host's item-child click listener instead of the row click.
        helper.setText(R.id.txt_uname, item.nickname+"("+item.uname+")")
                .setText(R.id.txt_tel, item.tel)
                .setGone(R.id.txt_tel, !TextUtils.isEmpty(item.tel))
                .setText(R.id.txt_learn_rate, item.v_grate + "%")
                .setText(R.id.txt_do_rate, item.e_grate + "%")
                .addOnClickListener(R.id.btn_del);
    }

    /**
     * Scans the list and returns the first index whose id matches, or -1.
     */
    public int getPosById(int id) {
        for (int i = 0; i < getItemCount(); i++) {
            StudentData data = getItem(i);
            if (data.id == id) {
                return i;
            }
        }
        return -1;
    }
}
