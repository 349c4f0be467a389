/*
 * Backs a bottom menu of operations on one open-lesson record. The menu holds a single label, at
 * position 0, which triggers cancelGift. The host first calls setCurData with the chosen record,
 * which rebinds the rows so click handlers get attached. The record passed to the listener is read
 * at tap time.
 */
package com.solnenia.edumanager.ui.adapter.eduManager;

import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solnenia.commonutil.CommonUtil;
import com.solnenia.edumanager.R;
import com.solnenia.edumanager.net.response.OpenLessonRecordData;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * 开通记录管理底部操作弹窗
 */

public class EduOpenRecordManagerBottomOperaAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private OnEduOpenRecordManagerBottomListener onEduOpenRecordManagerBottomListener;
    /**
     * The record the menu acts on; it is public and is also set through setCurData.
     */
    public OpenLessonRecordData curData = null;
    public EduOpenRecordManagerBottomOperaAdapter(OnEduOpenRecordManagerBottomListener onEduOpenRecordManagerBottomListener) {
        // Wrapping the Arrays.asList result in an ArrayList gives the adapter a resizable list
        // instead of a fixed-size view.
        super(R.layout.item_edu_open_record_manager_bottom_opera, new ArrayList(Arrays.asList("取消赠送")));
        this.onEduOpenRecordManagerBottomListener = onEduOpenRecordManagerBottomListener;
    }

    public void setCurData(OpenLessonRecordData data) {
        this.curData = data;
        // Rebinding every row is what attaches the click handlers, since convert sets them only
        // while curData is non-null.
        notifyDataSetChanged();
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, final String item) {
        helper.setText(R.id.txt_opera, item);
        if (curData != null) {
            // The position comes from indexOf on the label, so a duplicated label resolves to its
            // first index; a null label gives -1, which matches no action.
            final int pos = item != null && mData != null && !mData.isEmpty() ? mData.indexOf(item) : -1;
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // When CommonUtil.isFast() returns true, the tap is ignored.
                    if (CommonUtil.isFast()) {
                        return;
                    }
                    if (onEduOpenRecordManagerBottomListener != null && curData != null) {
                        if (pos == 0) {
                            onEduOpenRecordManagerBottomListener.cancelGift(curData);
                        }
                    }
                }
            });
        }
    }

    public interface OnEduOpenRecordManagerBottomListener{
        void cancelGift(OpenLessonRecordData data);
    }
}
