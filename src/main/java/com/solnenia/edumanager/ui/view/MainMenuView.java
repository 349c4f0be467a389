/*
 * Displays one titled section of the main menu as a four-column grid of entries, each opening a
 * deep link when tapped. Callers set the section with setBaseData, then fill the pending list with
 * clearMenus and addMenuData, which chain, and finish with build. Nothing reaches the grid until
 * build is called. build also hides the whole view when the pending list is empty.
 */
package com.solnenia.edumanager.ui.view;

import android.content.Context;
import android.graphics.Rect;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.solnenia.commonutil.CommonUtil;
import com.solnenia.commonutil.DensityUtil;
import com.solnenia.edumanager.R;
import com.solnenia.edumanager.enumType.MainMenuEnum;
import com.solnenia.edumanager.ui.adapter.MainMenuAdapter;
import com.solnenia.edumanager.util.ActivityUtil;

import java.util.ArrayList;

public class MainMenuView extends LinearLayout {
    private MainMenuAdapter mainMenuAdapter;
    private RecyclerView rvMenus;
    private TextView txtTitle;
    /**
     * Pending entries gathered by addMenuData; they reach the adapter only when build runs.
     */
    private ArrayList<MainMenuEnum> menus;
    private MainMenuEnum baseData;

    public MainMenuView(Context context) {
        this(context,null);
    }

    public MainMenuView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MainMenuView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        menus = new ArrayList<>();
        init();
    }

    private void init(){
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_main_menu,this, true);
        txtTitle = view.findViewById(R.id.txt_title);
        rvMenus = view.findViewById(R.id.rv_menu);
        mainMenuAdapter = new MainMenuAdapter(new ArrayList<MainMenuEnum>());
        // Four columns; the item decoration below relies on this same count to find the first row.
        rvMenus.setLayoutManager(new GridLayoutManager(getContext(),4));
        rvMenus.setHasFixedSize(true);
        rvMenus.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                int offset = DensityUtil.dip2px(getContext(),10);
                // Positions 0 to 3 form the first row and get no offset, while every later item
                // gets a 10dp top gap, so space appears only between rows; e.g. position 4 starts
                // the second row with 10dp above it.
                if(4 > parent.getChildAdapterPosition(view)){
                    outRect.set(0,0,0,0);
                }else{
                    outRect.set(0, offset,0,0);

                }

            }
        });
        mainMenuAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Taps that CommonUtil.isFast reports as too quick are dropped before any
                // navigation.
                if(CommonUtil.isFast()){
                    return;
                }

                MainMenuEnum e = mainMenuAdapter.getItem(position);
                ActivityUtil.checkUriForActivity(getContext(), Uri.parse(
                        "edumanager://" + e.getTag() + "/"));
            }
        });

        rvMenus.setAdapter(mainMenuAdapter);
    }

    public void setBaseData(MainMenuEnum data) {
        this.baseData = data;
        // data must not be null, since its name is read at once.
        txtTitle.setText(this.baseData.getName());
    }

    public MainMenuEnum getBaseData() {
        return baseData;
    }

    public MainMenuView clearMenus(){
        menus.clear();
        return this;
    }

    public MainMenuView addMenuData(MainMenuEnum menu){
        menus.add(menu);
        return this;
    }

    public MainMenuView addMenuData(ArrayList<MainMenuEnum> data){
        menus.addAll(data);
        return this;
    }

    public void build(){
        mainMenuAdapter.setNewData(menus);
        // An empty list makes the whole section GONE rather than leaving a bare title on screen.
        setVisibility(menus.size() > 0 ? VISIBLE : GONE);
    }
}
