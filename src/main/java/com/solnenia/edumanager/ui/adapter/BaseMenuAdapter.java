/*
 * Abstract ListView adapter that keeps its rows in a public ArrayList and leaves building each row
 * view to subclasses. setList, the addToFirst and addToLast overloads and setSelectedPosition each
 * change state and then call notifyDataSetChanged, so the attached list redraws. The add methods
 * ignore null input.
 */
package com.solnenia.edumanager.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;

public abstract class BaseMenuAdapter<T> extends BaseAdapter {

    /**
     * Public, and replaced by reference in setList, so the caller's list becomes the backing store
     * and any outside edits show up after the next notify.
     */
    public ArrayList<T> list = new ArrayList<T>();

    protected Context context;


    /**
     * -1 means no row is selected; subclasses read this value in getView to style the chosen row.
     */
    protected int defaultSelection = -1;//默认无选中项

    public BaseMenuAdapter(Context context) {
        this.context = context;
    }

    public void setList(ArrayList<T> list) {
        // A null argument becomes an empty list, so getCount does not dereference null after
        // setList(null).
        this.list = list == null ? new ArrayList<T>() : list;
        notifyDataSetChanged();
    }

    public ArrayList<T> getList() {
        return list;
    }
    /**
     * 将集合的数据添加到原有list的第一个位置.
     *
     * @param list the list
     */
    public void addToFirst(ArrayList<T> list) {
        if (list == null) {
            return;
        }
        // Inserting at index 0 keeps the incoming order: adding [a, b] to [c] gives [a, b, c].
        this.list.addAll(0, list);
        this.notifyDataSetChanged();
    }
    /**
     * 将数据添加到原有list的第一个位置.
     *
     * @param obj the obj
     */
    public void addToFirst(T obj) {
        if (obj == null) {
            return;
        }
        this.list.add(0, obj);
        this.notifyDataSetChanged();
    }
    /**
     * 将集合的数据添加到原有list的末尾.
     *
     * @param list the list
     */
    public void addToLast(ArrayList<T> list) {
        if (list == null) {
            return;
        }
        this.list.addAll(list);
        this.notifyDataSetChanged();
    }
    /**
     * 将数据添加到原有list的末尾.
     *
     * @param obj the obj
     */
    public void addToLast(T obj) {
        if (obj == null) {
            return;
        }
        this.list.add(obj);
        this.notifyDataSetChanged();
    }

    public void setSelectedPosition(int pos) {
        defaultSelection = pos;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public T getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids shift whenever rows are inserted at the front.
        return position;
    }

    @Override
    public abstract View getView(int position, View convertView, ViewGroup parent);

}
