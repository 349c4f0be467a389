/*
 * Slide-in filter panel at the right edge that stacks caller-supplied FilterModuleView rows and
 * gathers their key/value pairs for a search callback. Callers pass modules to addModule, a
 * listener to setListener, then call build to place the modules into the container before
 * showFilterWindow. The module list is shared by the reset and search buttons and by the value and
 * refresh helpers, so all of them act on whatever addModule last supplied. Showing dims the
 * activity to 0.7 alpha and the dismiss listener returns it to 1.
 */
package com.solnenia.edumanager.ui.popupview;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.solnenia.edumanager.R;
import com.solnenia.edumanager.ui.view.filterModule.FilterModuleView;

import java.util.ArrayList;
import java.util.HashMap;

import org.jetbrains.annotations.NotNull;

public class FilterPopupWindow {

    private Activity activity;
    private PopupWindow popupWindow;

    private LinearLayout conModule;
    private TextView btnSearch;
    private TextView btnReset;


    /**
     * Current modules in display order; replaced as a whole by addModule.
     */
    private ArrayList<FilterModuleView> moduleList=new ArrayList<>();


    private OnFilterPopupWindowListener filterPopupWindowListener;//回调
    public FilterPopupWindow(@NotNull Activity activity){
        this.activity=activity;
        init();
    }
    private void init(){
        View contentView= LayoutInflater.from(activity).inflate(R.layout.popup_window_filter,null);
        conModule=contentView.findViewById(R.id.con_module);
        btnSearch=contentView.findViewById(R.id.btn_search);
        btnReset=contentView.findViewById(R.id.btn_reset);

        // Width wraps content while height fills the screen, giving a side-drawer shape that
        // showFilterWindow places at the right.
        popupWindow=new PopupWindow(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setContentView(contentView);
        popupWindow.setAnimationStyle(R.style.PopupRightAnim);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams layoutParams = activity.getWindow()
                        .getAttributes();
                layoutParams.alpha=1f;
                activity.getWindow().setAttributes(layoutParams);
            }
        });

        btnReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each module resets itself; the listener is not called, so results change only on
                // the next search.
                for (int i=0;i<moduleList.size();i++){
                    moduleList.get(i).reset();
                }
            }
        });
        btnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, the search button does nothing, not even building the map.
                if(filterPopupWindowListener!=null){
                    HashMap<String,String> data=new HashMap<>();
                    for (int i=0;i<moduleList.size();i++){
                        // Modules with a null value are left out, while an empty but non-null
                        // value is still put. If two modules share a key, the later one in the
                        // list wins.
                        if (moduleList.get(i).getValue()!=null){
                            data.put(moduleList.get(i).getKey(),moduleList.get(i).getValue());
                        }
                    }
                    filterPopupWindowListener.search(data);
                }
            }
        });
    }

    /**
     * Replaces rather than appends. Views already in the container stay until build runs again.
     */
    public FilterPopupWindow addModule(ArrayList<FilterModuleView> modules){
        this.moduleList.clear();
        this.moduleList.addAll(modules);
        return this;
    }

    public FilterPopupWindow setListener(OnFilterPopupWindowListener listener){
        this.filterPopupWindowListener=listener;
        return this;
    }

    /**
     * 重新布局
     *
     */
    public void build(){
        // Clearing first lets build run again after addModule without adding rows twice; each row
        // fills the width and wraps its height.
        conModule.removeAllViews();
        for (int i=0;i<moduleList.size();i++){
            conModule.addView(moduleList.get(i),new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    /**
     * 初始化各个模块中的值
     *
     */
    public void setModulesValue(HashMap<String,String> data){
        for (int i=0;i<moduleList.size();i++){
            FilterModuleView module=moduleList.get(i);
            // Only keys that are present with non-empty values are applied; other modules keep
            // their current value rather than being cleared. For data {grade:"3", term:""} only
            // the grade module changes.
            if (data.containsKey(module.getKey())){
                if (!TextUtils.isEmpty(data.get(module.getKey()))){
                    module.setValue(data.get(module.getKey()));
                }
            }
        }
    }

    /**
     * 刷新模块Data
     *
     */
    public void refreshModulesData(HashMap<String,String> data){
        for (int i=0;i<moduleList.size();i++){
            FilterModuleView module=moduleList.get(i);
            // A null map or a missing key passes "" to refreshData, so every module is refreshed
            // on each call. With data {grade:"x"}, the grade module gets "x" and all others get
            // "".
            if (data!=null && data.containsKey(module.getKey())){
                module.refreshData(data.get(module.getKey()));
            }else{
                module.refreshData("");
            }

        }
    }

    /**
     * 刷新模块中的Data
     *
     */
    public void refreshModulesData(){
        // Refreshes every module with "".
        refreshModulesData(null);
    }

    public void showFilterWindow(View view){
        WindowManager.LayoutParams layoutParams = activity.getWindow()
                .getAttributes();
        layoutParams.alpha=0.7f;
        activity.getWindow().setAttributes(layoutParams);
        // The view only supplies the window; the panel is placed against the right edge with no
        // offset.
        popupWindow.showAtLocation(view, Gravity.RIGHT,0,0);
    }

    public void dismiss(){
        if (popupWindow==null){
            return;
        }
        popupWindow.dismiss();
    }


    /**
     * Receives the key/value map built from the modules when the search button is tapped.
     */
    public interface OnFilterPopupWindowListener{
        /**
         * 搜索条件
         *
         */
        void search(HashMap<String,String> data);
    }
}
