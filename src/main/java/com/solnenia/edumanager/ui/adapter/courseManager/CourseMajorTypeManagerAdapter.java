/*
 * Supplies a two-level expandable list of major types, where each top-level MajorTypeData is a
 * group and its more list holds that group's children. Every row reads from dataList. Selection is
 * kept as one id in selectId shared by both levels, so at most one row of either level is checked.
 * In selection mode a group is picked through its check area and a child by tapping its row;
 * outside it, a child tap opens that type through the listener. Adds and removes edit dataList in
 * place and then redraw the list.
 */
package com.solnenia.edumanager.ui.adapter.courseManager;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solnenia.edumanager.R;
import com.solnenia.edumanager.net.response.MajorTypeData;

import java.util.ArrayList;
import java.util.Iterator;

public class CourseMajorTypeManagerAdapter extends BaseCourseTypeAdapter {
    private boolean canSelected = false;
    /**
     * Holds the id of the one checked row, whether group or child, or -1 for none. Because both
     * levels share this field, a group and a child with the same id would both draw checked.
     */
    private int selectId = -1;
    private Context mContext;
    private ArrayList<MajorTypeData> dataList = new ArrayList<>();
    private onCourseMajorTypeManagerListener onCourseMajorTypeManagerListener;
    public CourseMajorTypeManagerAdapter(Context context, final onCourseMajorTypeManagerListener onCourseMajorTypeManagerListener) {
        this.onCourseMajorTypeManagerListener = onCourseMajorTypeManagerListener;
        mContext = context;
    }

    /**
     * Replaces the list reference without notifying, so the caller must trigger a redraw. Later
     * adds and removes change the very list passed in here.
     */
    public void setData(ArrayList<MajorTypeData> dataList) {
        this.dataList = dataList;
    }

    @Override
    public void setCanSelected(boolean canSelected) {
        this.canSelected = canSelected;
    }

    public void addGroup(MajorTypeData data) {
        dataList.add(data);
        notifyDataSetChanged();
    }

    /**
     * Attaches data under the first group whose id is parentId, creating that group's child list
     * on first use. Only groups are searched, and if none matches nothing changes and no redraw
     * happens.
     */
    public void addChild(int parentId, MajorTypeData data) {
        for(MajorTypeData majorTypeData : dataList) {
            if(majorTypeData.id == parentId) {
                if(majorTypeData.more == null) {
                    majorTypeData.more = new ArrayList<>();
                }
                majorTypeData.more.add(data);
                notifyDataSetChanged();
                break;
            }
        }
    }
    @Override
    public boolean getCanSelected() {
        return canSelected;
    }

    @Override
    public void setSelectId(int selectId) {
        this.selectId = selectId;
    }

    @Override
    public int getSelectId() {
        return selectId;
    }

    @Override
    public int getGroupCount() {
        return dataList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A null more list counts as no children, so the list never calls getChild for such a
        // group.
        if(dataList.get(groupPosition).more == null) {
            return 0;
        }
        return dataList.get(groupPosition).more.size();
    }

    @Override
    public MajorTypeData getGroup(int groupPosition) {
        return dataList.get(groupPosition);
    }

    /**
     * Checks each group before its own children and returns the first match. Returns null when the
     * id is found at neither level.
     */
    public MajorTypeData getDataById(int id) {
        for(MajorTypeData majorTypeData : dataList) {
            if(majorTypeData.id == id) {
                return majorTypeData;
            }
            if(majorTypeData.more == null) {
                continue;
            }

            for(MajorTypeData majorTypeDataChild : majorTypeData.more) {
                if(majorTypeDataChild.id == id) {
                    return majorTypeDataChild;
                }
            }
        }
        return null;
    }

    /**
     * For each id, removes every group with that id, together with its children, and every child
     * with that id under the groups that remain. A single redraw follows only if something was
     * removed. A null or empty id list, or ids that match nothing, change nothing.
     */
    public void removeItemById(ArrayList<Integer> ids) {
        if(ids == null) {
            return;
        }
        boolean isRemoved = false;
        for(int i = 0; i < ids.size(); i++) {
            int id = ids.get(i);
            Iterator<MajorTypeData> iterator = dataList.iterator();
            while(iterator.hasNext()) {
                MajorTypeData majorTypeData = iterator.next();
                if(majorTypeData.id == id) {
                    iterator.remove();
                    isRemoved = true;
                    // A removed group's children are not searched, since they were removed with
                    // it.
                    continue;
                }
                if(majorTypeData.more == null) {
                    continue;
                }
                Iterator<MajorTypeData> childIterator = majorTypeData.more.iterator();
                while(childIterator.hasNext()) {
                    MajorTypeData majorTypeDataChild = childIterator.next();
                    if(majorTypeDataChild.id == id) {
                        childIterator.remove();
                        isRemoved = true;
                    }
                }
            }
        }
        if(isRemoved) {
            notifyDataSetChanged();
        }
    }
    @Override
    public MajorTypeData getChild(int groupPosition, int childPosition) {
        // Relies on more being non-null, which holds for any position the list obtains through
        // getChildrenCount.
        return dataList.get(groupPosition).more.get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return getGroup(groupPosition).id;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return getChild(groupPosition, childPosition).id;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpand, View view, ViewGroup viewGroup) {
        GroupViewHolder groupViewHolder;
        // A recycled row reuses the holder stored in its tag; only a new row is inflated and
        // bound.
        if(view != null) {
            groupViewHolder = (GroupViewHolder) view.getTag();
        }else {
            view = LayoutInflater.from(mContext).inflate(R.layout.view_course_major_type_manager_group, null);
            groupViewHolder = new GroupViewHolder(view);
            view.setTag(groupViewHolder);
        }
        groupViewHolder.txtName.setText(getGroup(groupPosition).name);

        // Check state and visibility are set on every call, since a recycled row may still carry
        // another group's state.
        if(canSelected) {
            if(selectId == getGroup(groupPosition).id) {
                groupViewHolder.cbSelected.setChecked(true);
            }else {
                groupViewHolder.cbSelected.setChecked(false);
            }
            groupViewHolder.cbSelected.setVisibility(View.VISIBLE);
            groupViewHolder.rlCheckArea.setVisibility(View.VISIBLE);
        }else {
            groupViewHolder.cbSelected.setVisibility(View.GONE);
            groupViewHolder.rlCheckArea.setVisibility(View.GONE);
        }

        // The listener is attached even outside selection mode, but the check area is GONE then
        // and cannot receive taps.
        groupViewHolder.rlCheckArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                updateSelectedItem(getGroup(groupPosition).id, groupViewHolder.cbSelected, true);
            }
        });

        if(isExpand) {
            groupViewHolder.imgIcon.setImageResource(R.drawable.icon_course_major_expandable_unfold_state);
        }else {
            groupViewHolder.imgIcon.setImageResource(R.drawable.icon_course_major_expandable_close_state);
        }
        return view;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View view, ViewGroup viewGroup) {
        ChildViewHolder childViewHolder;
        if(view != null) {
            childViewHolder = (ChildViewHolder) view.getTag();
        }else {
            view = LayoutInflater.from(mContext).inflate(R.layout.view_course_major_type_manager_child, null);
            childViewHolder = new ChildViewHolder(view);
            view.setTag(childViewHolder);
        }
        childViewHolder.txtName.setText(getChild(groupPosition, childPosition).name);

        // In selection mode the check box takes the icon's place; otherwise the icon shows and the
        // box is hidden.
        if(canSelected) {
            if(selectId == getChild(groupPosition, childPosition).id) {
                childViewHolder.cbSelected.setChecked(true);
            }else {
                childViewHolder.cbSelected.setChecked(false);
            }
            childViewHolder.cbSelected.setVisibility(View.VISIBLE);
            childViewHolder.imgIcon.setVisibility(View.GONE);
        }else {
            childViewHolder.cbSelected.setVisibility(View.GONE);
            childViewHolder.imgIcon.setVisibility(View.VISIBLE);
        }

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MajorTypeData majorTypeData = getChild(groupPosition, childPosition);
                // The same tap either toggles selection or, outside selection mode, passes the
                // child to onOpenType.
                if(canSelected) {
                    updateSelectedItem(majorTypeData.id, childViewHolder.cbSelected, false);
                }else {
                    if(onCourseMajorTypeManagerListener != null) {
                        onCourseMajorTypeManagerListener.onOpenType(majorTypeData);
                    }
                }
            }
        });
        return view;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // The list's own child-click handling is off, so child taps go through the listener
        // attached in getChildView.
        return false;
    }

    /**
     * Handles three cases on selectId. If nothing is chosen, this id becomes chosen. If this id is
     * already chosen, it is cleared. If another id is chosen, this one replaces it. isGroup is
     * used only to forward to onSelectedItem.
     */
    private void updateSelectedItem(int id, CheckBox checkBox, boolean isGroup) {
        if(selectId == -1) {
            selectId = id;
            checkBox.setChecked(true);
            if(onCourseMajorTypeManagerListener != null) {
                onCourseMajorTypeManagerListener.onSelectedItem(selectId, isGroup);
            }
        }else if(selectId == id) {
            selectId = -1;
            checkBox.setChecked(false);
            if(onCourseMajorTypeManagerListener != null) {
                onCourseMajorTypeManagerListener.onCancleSelected();
            }
        }else {
            selectId = id;
            checkBox.setChecked(true);
            // The previously checked row's position is not tracked, so every row is redrawn to
            // uncheck it. For example, with group 3 checked, tapping child 7 stores 7 and the
            // rebind draws group 3 unchecked.
            notifyDataSetChanged();
            if(onCourseMajorTypeManagerListener != null) {
                onCourseMajorTypeManagerListener.onSelectedItem(id, isGroup);
            }
        }
    }


    public interface onCourseMajorTypeManagerListener {
        public void onOpenType(MajorTypeData majorTypeData);

        public void onSelectedItem(int selectedId, boolean isGroup);
        public void onCancleSelected();
    }

    static class GroupViewHolder {
        @BindView(R.id.cb_selected)
        CheckBox cbSelected;

        @BindView(R.id.txt_name)
        TextView txtName;

        @BindView(R.id.img_icon)
        ImageView imgIcon;

        @BindView(R.id.rl_check_area)
        RelativeLayout rlCheckArea;

        GroupViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    static class ChildViewHolder {
        @BindView(R.id.img_icon)
        ImageView imgIcon;

        @BindView(R.id.cb_selected)
        CheckBox cbSelected;

        @BindView(R.id.txt_name)
        TextView txtName;

        ChildViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


}
