/*
 * Abstract LinearLayout base for one filter section; subclasses exchange their selection as a
 * string under getKey() through setValue, getValue, reset and refreshData. Every constructor
 * chains to the three-argument one, and the IBaseView callbacks do nothing here.
 */
package com.solnenia.edumanager.ui.view.filterModule;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.solnenia.edumanager.net.base.IBaseView;

public abstract class FilterModuleView extends LinearLayout implements IBaseView {
    protected Context mContext;

    public FilterModuleView(Context context) {
        this(context, null);
    }

    public FilterModuleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FilterModuleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        // init() runs here, before any subclass field initializer or constructor body has run.
        init();
    }


    protected abstract void init();

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void onError(int code, String msg) {
    }

    public abstract void setValue(String value);

    /***
     *
     * @return 例如： "[1,2,3]"
     */
    public abstract String getValue();

    public abstract void reset();

    public abstract String getKey();

    public abstract void refreshData(String value);
}
