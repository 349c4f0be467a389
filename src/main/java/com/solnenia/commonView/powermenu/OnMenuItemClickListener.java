/*
 * Callback receiving the clicked row's position and the item at that position.
 */
package com.solnenia.commonView.powermenu;

public interface OnMenuItemClickListener<T> {
    void onItemClick(int position, T item);
}
