/*
 * Feeds a two-level tree of lesson types to an expandable list: dataList holds the groups, and
 * each group's more list holds its children. In single-select mode, group rows show a check area
 * and child rows a checkbox, and both kinds of tap go through updateSelectedItem, which keeps at
 * most one selectId and reports changes to the listener. Outside that mode, a child tap asks the
 * listener to open that type. addGroup, addChild and removeItemById edit dataList in place and
 * redraw, while setData and setCanSelected only store their value, so the caller must trigger the
 * redraw.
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
import com.solnenia.edumanager.net.response.LessonTypeData;

import java.util.ArrayList;
import java.util.Iterator;

public class CourseLessonTypeManagerAdapter extends BaseCourseTypeAdapter {

    /**
     * 单选需要使用的字段
     */
    private boolean canSelected = false; //是否能够单选
    /**
     * -1 means nothing is selected. Group ids and child ids are compared against this one value,
     * so a group and a child that share an id both show as checked.
     */
    private int selectId = -1; //默认未选择

    /**
     * Starts empty so the counts work before setData is called.
     */
    private ArrayList<LessonTypeData> dataList = new ArrayList<>();
    private onCourseLessonTypeManagerListener onCourseLessonTypeManagerListener;
    private Context mContext;

    /**
     * Receives type taps in browse mode and selection changes in select mode; onCancleSelected
     * fires when the selected row is tapped again.
     */
    public interface onCourseLessonTypeManagerListener {
        void onOpenType(LessonTypeData data);

        void onSelectedItem(int id, boolean isGroup);

        void onCancleSelected();
    }

    public CourseLessonTypeManagerAdapter(Context context, onCourseLessonTypeManagerListener onCourseLessonTypeManagerListener) {
        this.onCourseLessonTypeManagerListener = onCourseLessonTypeManagerListener;
        this.mContext = context;
    }

    /**
     * Keeps the caller's list itself rather than a copy and does not redraw; a null list makes
     * getGroupCount throw.
     */
    public void setData(ArrayList<LessonTypeData> dataList) {
        this.dataList = dataList;
    }

    @Override
    public void setCanSelected(boolean canSelected) {
        this.canSelected = canSelected;
    }

    public void addGroup(LessonTypeData data) {
        this.dataList.add(data);
        this.notifyDataSetChanged();
    }

    /**
     * Adds the child to the first group whose id matches and creates that group's more list on
     * first use; if no group matches, nothing changes and nothing is redrawn.
     */
    public void addChild(int groupId, LessonTypeData data) {
        for (LessonTypeData groupData : dataList) {
            if (groupData.id == groupId) {
                if (groupData.more == null) {
                    groupData.more = new ArrayList<>();
                }
                groupData.more.add(data);
                this.notifyDataSetChanged();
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
        // A null more list counts as zero children.
        return dataList.get(groupPosition).more == null ? 0 : dataList.get(groupPosition).more.size();
    }

    @Override
    public LessonTypeData getGroup(int groupPosition) {
        return dataList.get(groupPosition);
    }

    //根据id获取分类
    public LessonTypeData getDataById(int typeId) {
        for (LessonTypeData groupData : dataList) {
            if (groupData.id == typeId) {
                return groupData;
            }
            if (groupData.more != null) {
                for (LessonTypeData childData : groupData.more) {
                    if (childData.id == typeId) {
                        return childData;
                    }
                }
            }
        }
        return null;
    }

    /**
     * For each id, removes every group with that id; only groups that do not match have their
     * children searched. Removal goes through the iterators, because removing from a list while a
     * for-each loop walks it throws ConcurrentModificationException. A null list returns at once,
     * and the list redraws only if something was removed.
     */
    public void removeItemById(ArrayList<Integer> ids) {
        boolean isUpdate = false;
        if (ids == null) return;
        for (int i = 0; i < ids.size(); i++) {
            int id = ids.get(i);
            Iterator<LessonTypeData> groupIterator = dataList.iterator();
            while (groupIterator.hasNext()) {
                LessonTypeData groupData = groupIterator.next();
                if (groupData.id == id) {
                    isUpdate = true;
                    groupIterator.remove();
                } else if (groupData.more != null) {
                    Iterator<LessonTypeData> childIterator = groupData.more.iterator();
                    while (childIterator.hasNext()) {
                        LessonTypeData childData = childIterator.next();
                        if (childData.id == id) {
                            isUpdate = true;
                            childIterator.remove();
                        }
                    }
                }
            }
        }
        if (isUpdate) {
            notifyDataSetChanged();
        }
    }

    @Override
    public LessonTypeData getChild(int groupPosition, int childPosition) {
        // Assumes more is non-null; getChildrenCount reports no children for a null more list.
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
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        final GroupViewHolder holder;
        // A recycled row already carries its holder in its tag, so the view lookups run only when
        // a row is inflated.
        if (convertView != null) {
            holder = (GroupViewHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.view_course_major_type_manager_group, null);
            holder = new GroupViewHolder(convertView);
            convertView.setTag(holder);
        }

        holder.txtName.setText(getGroup(groupPosition).name);

        // The check area is hidden outside select mode, and a view set to GONE receives no taps,
        // so the listener below cannot fire then.
        if (canSelected) {
            if (selectId == getGroup(groupPosition).id) {
                holder.cbSelected.setChecked(true);
            } else {
                holder.cbSelected.setChecked(false);
            }
            holder.cbSelected.setVisibility(View.VISIBLE);
            holder.rlCheckArea.setVisibility(View.VISIBLE);
        } else {
            holder.cbSelected.setVisibility(View.GONE);
            holder.rlCheckArea.setVisibility(View.GONE);
        }

        holder.rlCheckArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Group taps report isGroup as true so the listener can tell a group choice from a
                // child choice.
                updateSelectedItem(getGroup(groupPosition).id, holder.cbSelected, true);
            }
        });

        if (isExpanded) {
            //展开
            holder.imgIcon.setImageResource(R.drawable.icon_course_major_expandable_unfold_state);
        } else {
            //关闭
            holder.imgIcon.setImageResource(R.drawable.icon_course_major_expandable_close_state);
        }
        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        final ChildViewHolder holder;
        if (convertView != null) {
            holder = (ChildViewHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.view_course_lesson_type_manager_child, null);
            holder = new ChildViewHolder(convertView);
            convertView.setTag(holder);
        }
        holder.txtName.setText(getChild(groupPosition, childPosition).name);
        //是否进行单选
        if (canSelected) {
            if (selectId == getChild(groupPosition, childPosition).id) {
                holder.cbSelected.setChecked(true);
            } else {
                holder.cbSelected.setChecked(false);
            }
            holder.cbSelected.setVisibility(View.VISIBLE);
            // In select mode the checkbox replaces the arrow icon; in browse mode the icon shows
            // and the checkbox is hidden.
            holder.imgIcon.setVisibility(View.GONE);
        } else {
            holder.cbSelected.setVisibility(View.GONE);
            holder.imgIcon.setVisibility(View.VISIBLE);
        }
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final LessonTypeData data = getChild(groupPosition, childPosition);
                // The mode is read at tap time, so a row bound before setCanSelected changed still
                // follows the current mode.
                if (canSelected) {
                    updateSelectedItem(data.id, holder.cbSelected, false);
                } else {
                    //打开分类
                    if (onCourseLessonTypeManagerListener != null) {
                        onCourseLessonTypeManagerListener.onOpenType(data);
                    }
                }
            }
        });
        return convertView;
    }

    /**
     * Three cases. With nothing selected, the tapped id becomes the selection. Tapping the
     * selected id clears it back to -1 and calls onCancleSelected. Tapping another id switches the
     * selection. Example: selectId 5, tap id 8: selectId becomes 8 and this checkbox is checked,
     * the redraw unchecks the row for 5, and onSelectedItem(8, isGroup) fires.
     */
    private void updateSelectedItem(int id, CheckBox cb_selected, boolean isGroup) {
        if (selectId == -1) {
            selectId = id;
            cb_selected.setChecked(true);
            if (onCourseLessonTypeManagerListener != null) {
                onCourseLessonTypeManagerListener.onSelectedItem(selectId, isGroup);
            }
        } else {
            if (selectId == id) {
                selectId = -1;
                cb_selected.setChecked(false);
                if (onCourseLessonTypeManagerListener != null) {
                    onCourseLessonTypeManagerListener.onCancleSelected();
                }
            } else {
                selectId = id;
                cb_selected.setChecked(true);
                // Only the tapped checkbox is set directly, so the redraw is what unchecks the
                // previously selected row.
                notifyDataSetChanged();
                if (onCourseLessonTypeManagerListener != null) {
                    onCourseLessonTypeManagerListener.onSelectedItem(id, isGroup);
                }
            }
        }
    }

    /**
     * Child row views, filled by ButterKnife.bind when the row is first inflated.
     */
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

    /**
     * Group row views; rlCheckArea is the larger tap target around the checkbox.
     */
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

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children report as not selectable to the list; child taps are handled by the listener
        // that getChildView sets on each row.
        return false;
    }
}
