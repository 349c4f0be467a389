package com.solnenia.commonView.powermenu;

/**
 * One row of a PowerMenu: its text, whether it shows as selected, and a caller's tag.
 */
public class PowerMenuItem {

    public String title;
    public boolean isSelected;
    private final Object tag;

    public PowerMenuItem(String title, boolean isSelected, Object tag) {
        this.title = title;
        this.isSelected = isSelected;
        this.tag = tag;
    }

    public Object getTag() {
        return tag;
    }
}
