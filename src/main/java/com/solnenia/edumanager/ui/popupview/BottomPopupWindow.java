/*
 * Shows a caller-supplied list adapter in a full-width popup that slides up from the bottom of the
 * activity, with a title and a close button. The constructor inflates the layout and builds the
 * PopupWindow once, so setTitle can be chained before showBottomWindow. Showing dims the activity
 * window to 0.7 alpha, and the dismiss listener sets it back to 1, so the dim is undone whether
 * the popup closes by the close button, an outside tap or dismiss().
 */
package com.solnenia.edumanager.ui.popupview;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.solnenia.commonutil.DensityUtil;
import com.solnenia.edumanager.R;

import org.jetbrains.annotations.NotNull;

public class BottomPopupWindow {

    private Activity activity;
    private PopupWindow popupWindow;

    private RecyclerView rvCon;
    private TextView txtTitle;
    private TextView btnClose;

    /**
     * Supplied by the caller and attached to the list in init, so the rows and their click
     * handling come from the caller's adapter.
     */
    private BaseQuickAdapter baseQuickAdapter;


    public BottomPopupWindow(@NotNull Activity activity,
                             @NotNull BaseQuickAdapter baseQuickAdapter){
        this.activity=activity;
        this.baseQuickAdapter=baseQuickAdapter;
        // Must run here because setTitle, showBottomWindow and dismiss all use views or the popup
        // window that init creates.
        init();
    }
    private void init(){
        // Inflated with a null parent because the PopupWindow, not an existing view hierarchy,
        // hosts this layout.
        View contentView= LayoutInflater.from(activity).inflate(R.layout.popup_window_bottom,null);
        rvCon=contentView.findViewById(R.id.rv_con);
        txtTitle=contentView.findViewById(R.id.txt_title);
        btnClose=contentView.findViewById(R.id.btn_close);
        rvCon.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL,false));
        rvCon.setHasFixedSize(true);
        // Adds a top gap above every row except the first, so rows are separated without extra
        // space above the list. For positions 0, 1 and 2 the top offsets are 0, spacing and
        // spacing.
        rvCon.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // Recomputed on each call from DensityUtil.dip2px with 1 as the argument.
                int spacingInPixels = DensityUtil.dip2px(activity, 1);
                if (parent.getChildAdapterPosition(view) == 0){
                    outRect.set(0,0,0,0);
                }else{
                    outRect.set(0,spacingInPixels,0,0);
                }
            }
        });
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes through the dismiss listener, so the window alpha is restored as well.
                popupWindow.dismiss();
            }
        });

        rvCon.setAdapter(baseQuickAdapter);

        // Fills the width and wraps the height, so the panel grows with the title and list.
        popupWindow=new PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setContentView(contentView);
        popupWindow.setAnimationStyle(R.style.PopupBottomAnim);
        // Being focusable and outside-touchable with a background drawable lets outside taps and
        // the back key close the popup; the transparent drawable keeps the layout's own look.
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Undoes the 0.7 alpha that showBottomWindow set on the activity window.
                WindowManager.LayoutParams layoutParams = activity.getWindow()
                        .getAttributes();
                layoutParams.alpha=1f;
                activity.getWindow().setAttributes(layoutParams);
            }
        });
    }

    /**
     * Null and empty strings both clear the title; returns this for chaining.
     */
    public BottomPopupWindow setTitle(String strTitle){
        if (TextUtils.isEmpty(strTitle)){
            txtTitle.setText("");
        }else{
            txtTitle.setText(strTitle);
        }
        return this;
    }

    /**
     * Dims the activity before showing; the view only supplies the window to attach to, and the
     * popup sits at the bottom with no offset.
     */
    public void showBottomWindow(View view){
        WindowManager.LayoutParams layoutParams = activity.getWindow()
                .getAttributes();
        layoutParams.alpha=0.7f;
        activity.getWindow().setAttributes(layoutParams);
        popupWindow.showAtLocation(view, Gravity.BOTTOM,0,0);
    }

    public void dismiss(){
        if (popupWindow==null){
            return;
        }
        popupWindow.dismiss();
    }
}
