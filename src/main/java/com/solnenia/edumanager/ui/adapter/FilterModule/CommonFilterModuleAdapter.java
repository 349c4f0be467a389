/*
 * RecyclerView adapter for a single-choice filter list. Each row shows a name and gets the
 * highlighted text colour and background when its position equals selectPos. A click selects the
 * row, deselects it, or moves the selection to it, and only the affected rows are refreshed.
 * getSelectedData reads the item at selectPos.
 */
package com.solnenia.edumanager.ui.adapter.FilterModule;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solnenia.edumanager.R;

import java.util.List;

public class CommonFilterModuleAdapter extends BaseQuickAdapter<CommonFilterModuleAdapter.CommonFilterModuleData, BaseViewHolder> {

    /**
     * -1 means nothing is selected.
     */
    public int selectPos = -1;

    public CommonFilterModuleAdapter(@Nullable List<CommonFilterModuleData> data) {
        super(R.layout.item_filter_module, data);
    }

    public static class CommonFilterModuleData {
        public String name;
        public String tag;//备注

        public CommonFilterModuleData(String name, String tag) {
            this.name = name;
            this.tag = tag;
        }
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, CommonFilterModuleData item) {
        // Captured once per bind and used by the click listener, so the listener acts on the
        // position the row had when it was last bound.
        int pos = helper.getAdapterPosition();
        helper.setText(R.id.txt_fliter_module, item.name)
                .setTextColor(R.id.txt_fliter_module, pos == selectPos ? mContext.getColor(R.color.colorffffff) : mContext.getColor(R.color.color272d33))
                .setBackgroundRes(R.id.txt_fliter_module, pos == selectPos ? R.drawable.rect_04a7ec_r4 : R.drawable.rect_f5f5f5_r4);

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectPos == -1) {//刚开始，没有点击过
                    // The assignment inside the call sets selectPos before the row refreshes, so
                    // the row redraws as selected.
                    notifyItemChanged(selectPos = pos);
                } else if (selectPos == pos) {   //第二次点击，选中了，取消选中
                    selectPos = -1;
                    notifyItemChanged(pos);
                } else {        //第二次点击，没选中， 取消原有选中，选中自己
                    // The old row is refreshed first, while selectPos still points to it, and then
                    // the selection moves. For example, with selectPos 2, a click on row 5 redraws
                    // rows 2 and 5.
                    notifyItemChanged(selectPos);
                    notifyItemChanged(selectPos = pos);
                }
            }
        });
    }

    /**
     * 获取选中的数据
     */
    public CommonFilterModuleData getSelectedData(){
        return getItem(selectPos);
    }


}
