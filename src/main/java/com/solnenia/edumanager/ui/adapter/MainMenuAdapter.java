/*
 * Shows each main-menu enum value as a row, taking the label from getName and the icon from
 * getResId. The enum supplies all the display data, so the adapter holds no state of its own.
 */
package com.solnenia.edumanager.ui.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solnenia.edumanager.R;
import com.solnenia.edumanager.enumType.MainMenuEnum;

import java.util.List;

public class MainMenuAdapter extends BaseQuickAdapter<MainMenuEnum, BaseViewHolder> {

    public MainMenuAdapter( @Nullable List<MainMenuEnum> data) {
        super(R.layout.item_main_menu, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, MainMenuEnum item) {
        helper.setText(R.id.txt_menu,item.getName()).setImageResource(R.id.img_menu,item.getResId());
    }
}
