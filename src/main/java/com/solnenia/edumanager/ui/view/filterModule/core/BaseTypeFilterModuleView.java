/*
 * Shows a three-level cascading type picker in three 3-column grids, where each item's children
 * sit in its more list, and stores the chosen path as a JSON list of up to three ids under
 * "lesson_types". init binds the layout, builds one adapter per level and wires click listeners,
 * so a selection on one level fills the next with the item's children and clears everything below
 * it. Subclasses supply initPresenter and getData, and getData is expected to end in setDatas,
 * which loads level one and replays a stored value through setValue. Each adapter's selectPos is
 * the level's selection, with -1 meaning none.
 */
package com.solnenia.edumanager.ui.view.filterModule.core;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.solnenia.commonutil.DensityUtil;
import com.solnenia.commonutil.GsonUtil;
import com.solnenia.edumanager.R;
import com.solnenia.edumanager.net.response.LessonTypeData;
import com.solnenia.edumanager.ui.adapter.FilterModule.LessonTypeFilterModuleAdapter;
import com.solnenia.edumanager.ui.view.filterModule.FilterModuleView;

import java.util.ArrayList;

public abstract class BaseTypeFilterModuleView extends FilterModuleView {
    @BindView(R.id.rv_1st_type_list)
    RecyclerView rv1stTypeList;
    @BindView(R.id.con_1st_type)
    LinearLayout con1stType;
    @BindView(R.id.rv_2nd_type_list)
    RecyclerView rv2ndTypeList;
    @BindView(R.id.con_2nd_type)
    LinearLayout con2ndType;
    @BindView(R.id.rv_3rd_type_list)
    RecyclerView rv3rdTypeList;
    @BindView(R.id.con_3rd_type)
    LinearLayout con3rdType;
    private LessonTypeFilterModuleAdapter lesson1stTypeFilterModuleAdapter;
    private LessonTypeFilterModuleAdapter lesson2ndTypeFilterModuleAdapter;
    private LessonTypeFilterModuleAdapter lesson3rdTypeFilterModuleAdapter;

    public BaseTypeFilterModuleView(Context context) {
        super(context);
    }

    private ArrayList<LessonTypeData> lessonTypeDatas = new ArrayList<>();

    protected abstract void getData(String value);

    @Override
    protected void init() {
        initPresenter();
        // Inflating with attachToRoot true adds the layout under this view, so ButterKnife binds
        // the fields against the view itself.
        ButterKnife.bind(this, LayoutInflater.from(getContext()).inflate(R.layout.view_lesson_type_filter_module, this, true));
        lesson1stTypeFilterModuleAdapter = new LessonTypeFilterModuleAdapter(new ArrayList<LessonTypeData>());
        lesson2ndTypeFilterModuleAdapter = new LessonTypeFilterModuleAdapter(new ArrayList<LessonTypeData>());
        lesson3rdTypeFilterModuleAdapter = new LessonTypeFilterModuleAdapter(new ArrayList<LessonTypeData>());
        initListView(lesson1stTypeFilterModuleAdapter, rv1stTypeList);
        initListView(lesson2ndTypeFilterModuleAdapter, rv2ndTypeList);
        initListView(lesson3rdTypeFilterModuleAdapter, rv3rdTypeList);
        // This call needs the bound views and all three adapters, so it must stay after them. It
        // leaves only level one visible.
        reset();
        lesson1stTypeFilterModuleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // updateSelected is true when this tap leaves an item selected. Lower levels lose
                // their selection and level three hides, and level two then shows the item's
                // children or hides when there are none. Lower selectPos values are set without a
                // notify because those lists are either replaced by setNewData or hidden.
                if (updateSelected(lesson1stTypeFilterModuleAdapter, position)) {
                    LessonTypeData lessonTypeData = lesson1stTypeFilterModuleAdapter.getItem(position);
                    con3rdType.setVisibility(GONE);
                    lesson2ndTypeFilterModuleAdapter.selectPos = -1;
                    lesson3rdTypeFilterModuleAdapter.selectPos = -1;
                    if (lessonTypeData.more != null && lessonTypeData.more.size() > 0) {
                        con2ndType.setVisibility(VISIBLE);
                        lesson2ndTypeFilterModuleAdapter.setNewData(lessonTypeData.more);
                    } else {
                        con2ndType.setVisibility(GONE);
                    }
                } else {
                    // Tapping the selected item again deselects it and collapses both lower
                    // levels.
                    lesson2ndTypeFilterModuleAdapter.selectPos = -1;
                    lesson3rdTypeFilterModuleAdapter.selectPos = -1;
                    con3rdType.setVisibility(GONE);
                    con2ndType.setVisibility(GONE);
                }
            }
        });
        lesson2ndTypeFilterModuleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // The same cascade runs one level down: a selection here fills level three with
                // the item's children, and a deselection hides level three.
                if (updateSelected(lesson2ndTypeFilterModuleAdapter, position)) {
                    LessonTypeData lessonTypeData = lesson2ndTypeFilterModuleAdapter.getItem(position);
                    lesson3rdTypeFilterModuleAdapter.selectPos = -1;
                    if (lessonTypeData.more != null && lessonTypeData.more.size() > 0) {
                        con3rdType.setVisibility(VISIBLE);
                        lesson3rdTypeFilterModuleAdapter.setNewData(lessonTypeData.more);
                    } else {
                        con3rdType.setVisibility(GONE);
                    }
                } else {
                    lesson3rdTypeFilterModuleAdapter.selectPos = -1;
                    con3rdType.setVisibility(GONE);
                }
            }
        });
        lesson3rdTypeFilterModuleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // Level three has nothing beneath it, so only the highlight toggles and the result
                // is unused.
                updateSelected(lesson3rdTypeFilterModuleAdapter, position);
            }
        });

    }

    /**
     * Single-choice toggle on one adapter. It returns true when the tapped item ends up selected,
     * and false when that item was already selected and is now cleared. Moving the selection
     * notifies both the old and the new position so the old highlight is redrawn. Example: with
     * selectPos 1, tapping 4 gives selectPos 4, refreshes 1 and 4, and returns true; tapping 4
     * again gives -1 and returns false.
     */
    private boolean updateSelected(LessonTypeFilterModuleAdapter adapter, int position) {
        if (adapter.selectPos == -1) {
            adapter.selectPos = position;
            adapter.notifyItemChanged(position);
            return true;
        } else if (adapter.selectPos == position) {
            adapter.selectPos = -1;
            adapter.notifyItemChanged(position);
            return false;
        } else {
            int oldPos = adapter.selectPos;
            adapter.selectPos = position;
            adapter.notifyItemChanged(oldPos);
            adapter.notifyItemChanged(position);
            return true;
        }
    }

    private void initListView(LessonTypeFilterModuleAdapter adapter, RecyclerView rv) {
        rv.setLayoutManager(new GridLayoutManager(getContext(), 3));
        rv.setHasFixedSize(true);
        rv.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Gaps go only on the top and left of each cell, so the first row has no top gap
                // and the first column no left gap. Example: position 4 is in row 4/3 = 1 and
                // column 4%3 = 1, so it gets 6dp above and 8dp to its left, while position 3 gets
                // 6dp above and nothing at left.
                int vSpace = DensityUtil.dip2px(getContext(), 6);
                int hSpace = DensityUtil.dip2px(getContext(), 8);
                int childPosition = parent.getChildAdapterPosition(view);
                if (childPosition / 3 == 0) {
                    outRect.top = 0;
                } else {
                    outRect.top = vSpace;
                }
                if (childPosition % 3 == 0) {
                    outRect.left = 0;
                } else {
                    outRect.left = hSpace;
                }
            }
        });
        rv.setAdapter(adapter);
    }

    @Override
    public String getKey() {
        return "lesson_types";
    }

    @Override
    public void setValue(String value) {
        // An empty value keeps whatever selection is shown.
        if (TextUtils.isEmpty(value)) {
            return;
        }
        // The method does nothing if init() has not yet built the adapters.
        if (lesson1stTypeFilterModuleAdapter == null || lesson2ndTypeFilterModuleAdapter == null || lesson3rdTypeFilterModuleAdapter == null) {
            return;
        }
        // The value is a JSON list of ids from level one down, as getValue writes it. Ids are
        // matched against the items currently loaded, so a value applied before setDatas fills
        // level one selects nothing.
        ArrayList<Integer> lessonTypeIds = GsonUtil.parseJson(value, new TypeToken<ArrayList<Integer>>() {
        });
        // An empty list "[]", or a level-one id with no match, changes nothing.
        if (lessonTypeIds.size() > 0) {
            int pId = lessonTypeIds.get(0);
            for (int i = 0; i < lesson1stTypeFilterModuleAdapter.getItemCount(); i++) {
                LessonTypeData firstTypeData = lesson1stTypeFilterModuleAdapter.getItem(i);
                if (firstTypeData.id == pId) {
                    lesson1stTypeFilterModuleAdapter.selectPos = i;
                    lesson1stTypeFilterModuleAdapter.notifyItemChanged(i);
                    lesson2ndTypeFilterModuleAdapter.selectPos = -1;
                    lesson3rdTypeFilterModuleAdapter.selectPos = -1;
                    // A matched item with no children collapses both lower levels and ends the
                    // restore at level one.
                    if (firstTypeData.more == null || firstTypeData.more.size() == 0) {
                        con2ndType.setVisibility(GONE);
                        con3rdType.setVisibility(GONE);
                        return;
                    }
                    // As on a click, level two shows the item's children and level three is hidden.
                    con2ndType.setVisibility(VISIBLE);
                    con3rdType.setVisibility(GONE);
                    lesson2ndTypeFilterModuleAdapter.setNewData(firstTypeData.more);
                    // The second id is looked up only among the matched item's children. If none
                    // matches, level two stays shown with nothing selected.
                    if (lessonTypeIds.size() > 1) {
                        int ppId = lessonTypeIds.get(1);
                        for (int j = 0; j < firstTypeData.more.size(); j++) {
                            if (firstTypeData.more.get(j).id == ppId) {
                                con2ndType.setVisibility(VISIBLE);
                                lesson2ndTypeFilterModuleAdapter.selectPos = j;
                                // Reloading the same list after setting selectPos redraws it with
                                // the highlight.
                                lesson2ndTypeFilterModuleAdapter.setNewData(firstTypeData.more);
                                LessonTypeData lessonTypeData = firstTypeData.more.get(j);
                                lesson3rdTypeFilterModuleAdapter.selectPos = -1;
                                if (lessonTypeData.more == null || lessonTypeData.more.size() == 0) {
                                    con3rdType.setVisibility(GONE);
                                    return;
                                }
                                con3rdType.setVisibility(VISIBLE);
                                lesson3rdTypeFilterModuleAdapter.setNewData(lessonTypeData.more);
                                // If no third id matches, level three stays shown with nothing
                                // selected. Example: "[3,12,40]", where item 3 has child 12 and
                                // item 12 has child 40, selects one item on every level.
                                if (lessonTypeIds.size() > 2) {
                                    int pppId = lessonTypeIds.get(2);
                                    for (int k = 0; k < lessonTypeData.more.size(); k++) {
                                        if (lessonTypeData.more.get(k).id == pppId) {
                                            con3rdType.setVisibility(VISIBLE);
                                            lesson3rdTypeFilterModuleAdapter.selectPos = k;
                                            lesson3rdTypeFilterModuleAdapter.setNewData(lessonTypeData.more);
                                            return;
                                        }
                                    }
                                    return;
                                }
                                return;
                            }
                        }
                        return;
                    }
                    return;
                }
            }
            return;
        }
    }


    @Override
    public String getValue() {
        // Builds the id path from level one down and stops at the first level with no selection;
        // if nothing is chosen on level one, the result is null. Example: ids 3 and 12 chosen on
        // the first two levels and none on the third give "[3,12]".
        ArrayList<Integer> ids = new ArrayList<>();
        if (lesson1stTypeFilterModuleAdapter.selectPos == -1) {
            return null;
        } else {
            ids.add(lesson1stTypeFilterModuleAdapter.getItem(lesson1stTypeFilterModuleAdapter.selectPos).id);
            // The count check also stops at a selectPos beyond the level's current item count.
            if (lesson2ndTypeFilterModuleAdapter.selectPos == -1 || lesson2ndTypeFilterModuleAdapter.getItemCount() <= lesson2ndTypeFilterModuleAdapter.selectPos) {
                return GsonUtil.toJsonStr(ids);
            }
            ids.add(lesson2ndTypeFilterModuleAdapter.getItem(lesson2ndTypeFilterModuleAdapter.selectPos).id);
            if (lesson3rdTypeFilterModuleAdapter.selectPos == -1 || lesson3rdTypeFilterModuleAdapter.getItemCount() <= lesson3rdTypeFilterModuleAdapter.selectPos) {
                return GsonUtil.toJsonStr(ids);
            }
            ids.add(lesson3rdTypeFilterModuleAdapter.getItem(lesson3rdTypeFilterModuleAdapter.selectPos).id);
            return GsonUtil.toJsonStr(ids);
        }
    }

    @Override
    public void reset() {
        // Level one stays visible and is redrawn. The lower levels keep their old items but are
        // hidden, and they get new items before they are shown again.
        lesson1stTypeFilterModuleAdapter.selectPos = -1;
        lesson2ndTypeFilterModuleAdapter.selectPos = -1;
        lesson3rdTypeFilterModuleAdapter.selectPos = -1;
        con3rdType.setVisibility(GONE);
        con2ndType.setVisibility(GONE);
        con1stType.setVisibility(VISIBLE);
        lesson1stTypeFilterModuleAdapter.notifyDataSetChanged();
    }

    @Override
    public void refreshData(String value) {
        // The old selection is cleared first. getData is expected to call setDatas with the same
        // value, which reapplies it to the new data.
        reset();
        getData(value);
    }

    /**
     * Loads level one and clears its selection before replaying value, so setValue matches against
     * the new items. Lower levels are not touched here; when this is reached through refreshData,
     * reset has already cleared them.
     */
    protected void setDatas(ArrayList<LessonTypeData> datas, String value) {
        this.lessonTypeDatas = datas;
        lesson1stTypeFilterModuleAdapter.selectPos = -1;
        lesson1stTypeFilterModuleAdapter.setNewData(lessonTypeDatas);
        setValue(value);
    }

    /**
     * Called first in init(), before the views are bound and while the base constructor is still
     * running.
     */
    protected abstract void initPresenter();
}
