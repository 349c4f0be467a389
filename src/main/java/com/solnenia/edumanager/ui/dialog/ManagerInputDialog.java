/*
 * A text-input dialog configured in a fluent style. The setter methods only store values, and
 * build() copies them into the views inflated in the constructor, so build() must run after the
 * setters and before the dialog is shown. The confirm button trims the typed text and ignores it
 * when empty. Otherwise it hands the text to the registered OnManagerInputListener and dismisses.
 * The cancel button only dismisses.
 */
package com.solnenia.edumanager.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StyleRes;

import com.solnenia.edumanager.R;

/**
 * 管理系统的输入对话框
 */
public class ManagerInputDialog extends Dialog {

    private TextView txtTitle;
    private TextView txtMessage;
    private TextView btnCancle;
    private TextView btnSure;
    private EditText editInput;

    private String title;
    private String message;
    private String input;
    /**
     * Zero or below means no length limit, because build() installs a filter only for positive
     * values.
     */
    private int maxLength = -1;

    public ManagerInputDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        init();
    }

    public ManagerInputDialog(@NonNull Context context) {
        this(context, R.style.edumanager_custom_dialog);
    }

    private void init() {
        // Inflated with no parent and added with full width and wrapped height, so these params
        // decide the root's size rather than the layout file's root attributes.
        View root = LayoutInflater.from(getContext()).inflate(R.layout.manager_input_dialog_view, null);
        addContentView(root, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        txtTitle = root.findViewById(R.id.txt_input_title);
        txtMessage = root.findViewById(R.id.txt_input_message);
        btnCancle = root.findViewById(R.id.btn_input_cancle);
        btnSure = root.findViewById(R.id.btn_input_sure);
        editInput = root.findViewById(R.id.edit_input_msg);

        btnCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        btnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Surrounding spaces are dropped before the check, so input of only spaces, e.g. "
                // ", counts as empty and the dialog stays open with nothing reported.
                String msg = editInput.getText().toString().trim();
                if (TextUtils.isEmpty(msg)) {
                    return;
                }
                // Without a listener the text is discarded, but the dialog still closes.
                if (managerInputListener != null) {
                    managerInputListener.onInputString(msg);
                }
                dismiss();
            }
        });
    }

    public ManagerInputDialog title(String title) {
        this.title = title;
        return this;
    }

    public ManagerInputDialog title(int resId) {
        return title(getContext().getString(resId));
    }

    public ManagerInputDialog message(int resId) {
        return message(getContext().getString(resId));
    }

    public ManagerInputDialog message(String message) {
        this.message = message;
        return this;
    }

    public ManagerInputDialog input(String content) {
        this.input = content;
        return this;
    }

    public ManagerInputDialog maxLength(int length) {
        this.maxLength = length;
        return this;
    }

    private OnManagerInputListener managerInputListener;

    public ManagerInputDialog setManagerInputListener(OnManagerInputListener managerInputListener) {
        this.managerInputListener = managerInputListener;
        return this;
    }

    public void build() {
        if (TextUtils.isEmpty(title)) {
            txtTitle.setText("");
            txtTitle.setVisibility(View.GONE);
        } else {
            txtTitle.setText(title);
            txtTitle.setVisibility(View.VISIBLE);
        }

        if (TextUtils.isEmpty(message)) {
            txtMessage.setText("");
            txtMessage.setVisibility(View.GONE);
        } else {
            txtMessage.setText(message);
            txtMessage.setVisibility(View.VISIBLE);
        }

        // An empty or null preset leaves whatever text the field already holds.
        if (!TextUtils.isEmpty(input)) {
            editInput.setText(input);
        }

        // For example, maxLength(20) replaces any existing filters on the field with one that cuts
        // typed or pasted text at 20 characters.
        if (maxLength > 0) {
            editInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        }

    }

    public interface OnManagerInputListener {
        void onInputString(String content);
    }
}
