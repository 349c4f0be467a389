/*
 * Inflates the view_success_tips layout into itself and shows a caller-supplied message in its
 * txt_tips text view. setTips can be called any time after construction, since every constructor
 * chains into init.
 */
package com.solnenia.edumanager.ui.view.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solnenia.edumanager.R;

public class SuccessTipView extends LinearLayout {
    private TextView txtTips;

    public SuccessTipView(Context context) {
        this(context,null);
    }

    public SuccessTipView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SuccessTipView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }


    private void init(){
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_success_tips,this,true);
        txtTips = view.findViewById(R.id.txt_tips);
    }

    public void setTips(String str) {
        txtTips.setText(str);
    }
}
