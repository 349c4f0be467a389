/*
 * Lists prefix search results. Each row shows a category label derived from the item's type,
 * followed by the item's title.
 */
package com.solnenia.edumanager.ui.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solnenia.edumanager.R;
import com.solnenia.edumanager.enumType.PrefixSearchEnum;
import com.solnenia.edumanager.net.response.GetPrefixSearchData;

import java.util.ArrayList;

public class PrefixSearchAdapter extends BaseQuickAdapter<GetPrefixSearchData.PrefixSearchData, BaseViewHolder> {

    public PrefixSearchAdapter( @Nullable ArrayList<GetPrefixSearchData.PrefixSearchData> data) {
        super(R.layout.item_course_lesson_search, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, GetPrefixSearchData.PrefixSearchData item) {
        // getEnumByType maps item.type to a category. When it finds none, the title view is
        // blanked. Otherwise it shows the name plus a colon, because the ternary wraps only the
        // concatenation.
        PrefixSearchEnum pse = PrefixSearchEnum.getEnumByType(item.type);
        helper.setText(R.id.txt_title, pse == null ? "" : pse.getName() + ":")
                .setText(R.id.txt_name, item.title);
    }
}
