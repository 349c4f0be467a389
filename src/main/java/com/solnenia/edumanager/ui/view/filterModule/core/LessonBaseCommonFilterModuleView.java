/*
 * Filter module that shows a fixed set of labelled options in a three-column grid, with at most
 * one selected, and exchanges the selected option's tag string with its host. init binds the
 * views, builds the adapter from the subclass's getListData and sets up the grid spacing. setValue
 * selects by tag, getValue returns the selected tag or null, and reset clears the selection by
 * setting selectPos to -1. refreshData resets before setValue, so an unknown or empty value leaves
 * nothing selected.
 */
package com.solnenia.edumanager.ui.view.filterModule.core;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solnenia.commonutil.DensityUtil;
import com.solnenia.edumanager.R;
import com.solnenia.edumanager.ui.adapter.FilterModule.CommonFilterModuleAdapter;
import com.solnenia.edumanager.ui.adapter.FilterModule.CommonFilterModuleAdapter.CommonFilterModuleData;
import com.solnenia.edumanager.ui.view.filterModule.FilterModuleView;

import java.util.ArrayList;

public abstract class LessonBaseCommonFilterModuleView extends FilterModuleView {


    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.txt_title)
    TextView txtTitle;

    public LessonBaseCommonFilterModuleView(Context context) {
        super(context);
    }

    @Override
    protected void init() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_lesson_base_common_filter_module, this, true);
        ButterKnife.bind(this, view);

        txtTitle.setText(getTitle());

        commonFilterModuleAdapter = new CommonFilterModuleAdapter(getListData());

        rvList.setLayoutManager(new GridLayoutManager(getContext(), 3));
        rvList.setHasFixedSize(true);
        rvList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                int padding = DensityUtil.dip2px(getContext(), 6);
                int horizontalPadding = DensityUtil.dip2px(getContext(), 8);
                int position = parent.getChildAdapterPosition(view);

                // Row and column come from the adapter position and the span of 3. Position 4 is
                // row 1, column 1, so it gets a 6dp top gap and an 8dp left gap, while items in
                // the first row or first column get no gap on that side.
                if (position / 3 == 0) {
                    outRect.top = 0;
                } else {
                    outRect.top = padding;
                }

                if (position % 3 == 0) {
                    outRect.left = 0;
                } else {
                    outRect.left = horizontalPadding;
                }
            }
        });
        rvList.setAdapter(commonFilterModuleAdapter);
    }

    @Override
    public void setValue(String value) {
        if (TextUtils.isEmpty(value))
            return;

        // Linear search by tag: the first match wins, and a value with no match leaves the
        // selection as it was.
        for (int i = 0; i < commonFilterModuleAdapter.getItemCount(); i++) {
            if (commonFilterModuleAdapter.getItem(i).tag.equals(value)) {
                commonFilterModuleAdapter.selectPos = i;
                commonFilterModuleAdapter.notifyDataSetChanged();
                return;
            }
        }
    }

    @Override
    public String getValue() {
        if (commonFilterModuleAdapter.getSelectedData() == null)
            return null;
        return commonFilterModuleAdapter.getSelectedData().tag;
    }

    @Override
    public void reset() {
        commonFilterModuleAdapter.selectPos = -1;
        commonFilterModuleAdapter.notifyDataSetChanged();
    }

    @Override
    public void refreshData(String value) {
        reset();
        setValue(value);
    }

    /**
     * Created in init, so setValue, getValue and reset need init to have run.
     */
    protected CommonFilterModuleAdapter commonFilterModuleAdapter;

    protected abstract ArrayList<CommonFilterModuleData> getListData();

    protected abstract String getTitle();
}
