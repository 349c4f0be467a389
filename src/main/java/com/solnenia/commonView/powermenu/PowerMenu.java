/*
 * Shows a list of PowerMenuItem rows as a drop-down popup. Builder gathers the styling, and
 * build() hands it to the private constructor, which creates the ListView and the PopupWindow
 * around it. Callers add rows with addItemList and mark one row with setSelectedPosition; both
 * refresh the adapter. showAsDropDown measures the widest row, sets the popup width, then shows
 * the popup. A row tap passes its position and item to the listener, if one is set.
 */
package com.solnenia.commonView.powermenu;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A drop-down list in a PopupWindow: rounded background in the menu colour, elevation as shadow,
 * one TextView row per item, the selected row in the selected colours. Focusable and touchable
 * outside, so Back or a tap outside closes it.
 */
public class PowerMenu {

    /**
     * Kept after construction because every row the adapter builds reads its text size, typeface
     * and colours from here.
     */
    private final Builder builder;
    /**
     * The adapter reads this list directly, so changes made through addItemList and
     * setSelectedPosition show once notifyDataSetChanged runs.
     */
    private final ArrayList<PowerMenuItem> items = new ArrayList<>();
    private final ListView listView;
    private final PopupWindow popupWindow;
    /**
     * Stays null until set; row taps are ignored until then.
     */
    private OnMenuItemClickListener<PowerMenuItem> onMenuItemClickListener;

    private final BaseAdapter adapter = new BaseAdapter() {
        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled rows are always TextViews, since this adapter creates no other kind of row.
            TextView row = (TextView) convertView;
            // Size, typeface, gravity and padding are set only on new rows; recycled rows keep
            // them, so only text and colours are set for every position.
            if (row == null) {
                row = new TextView(builder.context);
                row.setTextSize(TypedValue.COMPLEX_UNIT_SP, builder.textSize);
                row.setTypeface(builder.textTypeface);
                row.setGravity(Gravity.CENTER);
                // 16dp side and 12dp top and bottom padding, converted to pixels at the current
                // density.
                int h = dp(16);
                int v = dp(12);
                row.setPadding(h, v, h, v);
            }
            PowerMenuItem item = items.get(position);
            row.setText(item.title);
            // Colours are set on every bind, because a recycled row may come from a row with a
            // different selection state.
            row.setTextColor(item.isSelected ? builder.selectedTextColor : builder.textColor);
            // Unselected rows stay transparent over the popup's rounded background.
            row.setBackgroundColor(item.isSelected ? builder.selectedMenuColor : Color.TRANSPARENT);
            return row;
        }
    };

    /**
     * Builds the list and the popup once. Later Builder changes have no effect, because the
     * settings are read from the same Builder each time a row is created.
     */
    private PowerMenu(Builder builder) {
        this.builder = builder;
        listView = new ListView(builder.context);
        listView.setDivider(builder.divider);
        listView.setAdapter(adapter);
        // The position given is the adapter position, which is also the index into items.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (onMenuItemClickListener != null) {
                    onMenuItemClickListener.onItemClick(position, items.get(position));
                }
            }
        });

        // The rounded background sits on the popup, not on the rows, so only the selected row
        // covers it with its own colour.
        GradientDrawable background = new GradientDrawable();
        background.setColor(builder.menuColor);
        background.setCornerRadius(builder.menuRadius);
        // Width starts as WRAP_CONTENT and is replaced by the measured width on each show. The
        // last argument makes the popup focusable, so it takes Back presses.
        popupWindow = new PopupWindow(listView, ViewGroup.LayoutParams.WRAP_CONTENT, builder.height, true);
        popupWindow.setBackgroundDrawable(background);
        popupWindow.setElevation(builder.menuShadow);
        popupWindow.setOutsideTouchable(true);
    }

    /**
     * Rounds to the nearest pixel; for example 12dp at density 2.0 gives 24.
     */
    private int dp(float dp) {
        return Math.round(dp * builder.context.getResources().getDisplayMetrics().density);
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener<PowerMenuItem> listener) {
        onMenuItemClickListener = listener;
    }

    /**
     * Passed straight to the PopupWindow; the listener sees touches before the popup handles them.
     */
    public void setTouchInterceptor(View.OnTouchListener listener) {
        popupWindow.setTouchInterceptor(listener);
    }

    public ListView getListView() {
        return listView;
    }

    /**
     * Appends to any rows already present; nothing is cleared first.
     */
    public void addItemList(List<PowerMenuItem> list) {
        items.addAll(list);
        adapter.notifyDataSetChanged();
    }

    /**
     * Marks only the row at position as selected.
     */
    public void setSelectedPosition(int position) {
        // A position outside the list leaves every row unselected.
        for (int i = 0; i < items.size(); i++) {
            items.get(i).isSelected = i == position;
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Width of the widest row, capped at the screen width. Valid before the first show.
     */
    public int getContentViewWidth() {
        int width = 0;
        for (int i = 0; i < items.size(); i++) {
            // Builds a fresh, unattached row for each item through the adapter, so the measurement
            // uses the same text size, typeface and padding as the shown rows.
            View row = adapter.getView(i, null, listView);
            // Unspecified on both axes, so each row reports the width its text and padding need
            // without wrapping.
            row.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            width = Math.max(width, row.getMeasuredWidth());
        }
        // An empty list gives 0. For example, rows measuring 180 and 240 pixels on a
        // 1080-pixel-wide screen give 240.
        return Math.min(width, builder.context.getResources().getDisplayMetrics().widthPixels);
    }

    public void showAsDropDown(View anchor, int xOff, int yOff) {
        // Width is measured again on every show, so rows added since the last show are included.
        popupWindow.setWidth(getContentViewWidth());
        popupWindow.showAsDropDown(anchor, xOff, yOff);
    }

    /**
     * Safe to call when the popup is not showing.
     */
    public void dismiss() {
        popupWindow.dismiss();
    }

    public static class Builder {
        private final Context context;
        /**
         * Passed to the PopupWindow as its height; the default lets the popup wrap its rows.
         */
        private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        private float menuRadius;
        private float menuShadow;
        private int textColor = Color.BLACK;
        private Typeface textTypeface;
        /**
         * Read as sp in the adapter, so rows follow the user's font scale.
         */
        private int textSize = 14;
        private int selectedTextColor = Color.BLACK;
        private int menuColor = Color.WHITE;
        private int selectedMenuColor = Color.WHITE;
        private Drawable divider;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Accepted for the callers; the popup opens without animation.
         */
        public Builder setAnimation(MenuAnimation animation) {
            return this;
        }

        public Builder setHeight(int height) {
            this.height = height;
            return this;
        }

        public Builder setMenuRadius(float radius) {
            menuRadius = radius;
            return this;
        }

        public Builder setMenuShadow(float shadow) {
            menuShadow = shadow;
            return this;
        }

        public Builder setTextColor(int color) {
            textColor = color;
            return this;
        }

        public Builder setTextTypeface(Typeface typeface) {
            textTypeface = typeface;
            return this;
        }

        /**
         * Row text size in sp.
         */
        public Builder setTextSize(int sp) {
            textSize = sp;
            return this;
        }

        public Builder setSelectedTextColor(int color) {
            selectedTextColor = color;
            return this;
        }

        public Builder setMenuColor(int color) {
            menuColor = color;
            return this;
        }

        /**
         * Accepted for the callers; no dim layer is drawn behind the menu.
         */
        public Builder setShowBackground(boolean show) {
            return this;
        }

        /**
         * Accepted for the callers; no dim layer is drawn behind the menu.
         */
        public Builder setBackgroundAlpha(float alpha) {
            return this;
        }

        /**
         * Drawn between rows, at the drawable's intrinsic height.
         */
        public Builder setDivider(Drawable divider) {
            this.divider = divider;
            return this;
        }

        public Builder setSelectedMenuColor(int color) {
            selectedMenuColor = color;
            return this;
        }

        /**
         * Each call creates a new PowerMenu that shares this Builder's settings.
         */
        public PowerMenu build() {
            return new PowerMenu(this);
        }
    }
}
