/*
 * Launches PrefixSearchActivity for auto-suggest search and hands the chosen keyword back through
 * a listener. The caller sets options with the chainable setters, calls search(), and must forward
 * its own onActivityResult to this tool's onActivityResult, or no result is ever delivered. The
 * keyword sent in search() is kept in key, so it can later be compared with the keyword that comes
 * back.
 */
package com.solnenia.edumanager.tool;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.Nullable;

import com.solnenia.edumanager.enumType.PrefixSearchEnum;
import com.solnenia.edumanager.ui.activity.PrefixSearchActivity;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * 自动联想搜索功能工厂
 */
public class PrefixSearchTool {
    // 搜索回调
    private onSearchListener onSearchListener;
    public interface onSearchListener{
        void prefixSearchResult(String searchKey);
    }
    /**
     * Request code that links startActivityForResult in search() to the check in onActivityResult.
     */
    private final int SEARCH = 123;
    private Activity activity;
    private String key; // 关键字
    private String title; // title
    private String hintTxt; // 联想内容
    /**
     * -1 means "not set"; search() only sends an id that is zero or more. The same applies to
     * notInClassId.
     */
    private int classId = -1; // 班级的id
    private int notInClassId = -1 ; // 不在班级的id
    private ArrayList<PrefixSearchEnum> searchType = new ArrayList<PrefixSearchEnum>(); // 搜索的类型

    public PrefixSearchTool(Activity activity, onSearchListener onSearchListener){
        this.activity = activity;
        this.onSearchListener = onSearchListener;
    }

    public PrefixSearchTool title(String title){
        this.title = title;
        return this;
    }

    public PrefixSearchTool hintTxt(String hintTxt){
        this.hintTxt = hintTxt;
        return this;
    }

    public PrefixSearchTool classId(int classId){
        this.classId = classId;
        return this;
    }

    public PrefixSearchTool notInClassId(int notInClassId){
        this.notInClassId = notInClassId;
        return this;
    }

    /**
     * Replaces any earlier types instead of adding to them, so the last call decides the list.
     */
    public PrefixSearchTool searchType(PrefixSearchEnum... prefixSearchEnums){
        searchType.clear();
        searchType.addAll(Arrays.asList(prefixSearchEnums));
        return this;
    }

    public void search(String keyword){
        // A null keyword is sent as "". This also keeps key non-null for the comparison in
        // onActivityResult.
        key = keyword != null ? keyword : "";
        Intent intent = new Intent(activity, PrefixSearchActivity.class);
        intent.putExtra("search_key",key);
        intent.putExtra("hint_txt",hintTxt);
        intent.putExtra("title",title);
        // Sent as an ArrayList of enum values, so the receiving activity reads it back as a
        // Serializable list.
        intent.putExtra("search_type",searchType);
        if(classId >= 0) intent.putExtra("class_id",classId);
        if(notInClassId >= 0) intent.putExtra("not_in_class_id",notInClassId);
        activity.startActivityForResult(intent,SEARCH);
    }

    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data){
        if(requestCode == SEARCH && resultCode == Activity.RESULT_OK){
            String searchKey = data.getStringExtra("search_key");
            // The listener fires only when the returned keyword differs from the one sent. For
            // example, sending "ma" and getting back "math" calls it, while getting back "ma" does
            // not.
            if(searchKey != null && key != null && !searchKey.equals(key)){
                if(onSearchListener != null) onSearchListener.prefixSearchResult(searchKey);
            }
        }
    }
}
