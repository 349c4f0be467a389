/*
 * Alert-style dialog with an optional title, an optional message and up to three buttons. The
 * chained setters only store values, and nothing reaches the views until build copies them in.
 * build therefore has to be called after the setters and before the dialog is shown. build hides
 * the title panel, the message panel and any button whose text is empty, and attaches each shown
 * button's stored listener.
 */
package com.solnenia.edumanager.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StyleRes;

import com.solnenia.edumanager.R;

public class ManagerBigCustomDialog extends Dialog {
    private LinearLayout titlePanel;
    private LinearLayout messagePanel;
    private TextView txtTitle;
    private TextView txtMessage;
    private TextView btnCancle;
    private TextView btnNegate;
    private TextView btnSure;

    private String title;
    private String sureText;
    private String negateText;
    private String cancleText;
    /**
     * A CharSequence rather than a String, so styled text with spans can be passed in; build keeps
     * those spans and enables link clicks.
     */
    private CharSequence message;

    private View.OnClickListener sureListener;
    private View.OnClickListener negateListener;
    private View.OnClickListener cancleListener;

    /**
     * 对齐方式, 默认是居中
     */
    private int messageGravity = Gravity.CENTER;

    public ManagerBigCustomDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        init();
    }

    public ManagerBigCustomDialog(@NonNull Context context) {
        this(context, R.style.edumanager_custom_dialog);
    }

    private void init() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.manager_custom_big_dialog_view, null);
        addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // These lookups assume the layout ids are a LinearLayout or a TextView. A view of another
        // type throws ClassCastException here.
        titlePanel = view.findViewById(R.id.con_custom_dialog_title_panel);
        messagePanel = view.findViewById(R.id.con_custom_dialog_msg_panel);
        txtTitle = view.findViewById(R.id.txt_custom_dialog_title);
        txtMessage = view.findViewById(R.id.txt_custom_dialog_msg);
        btnCancle = view.findViewById(R.id.btn_custom_dialog_cancle);
        btnNegate = view.findViewById(R.id.btn_custom_dialog_negate);
        btnSure = view.findViewById(R.id.btn_custom_dialog_sure);
    }

    public ManagerBigCustomDialog title(String title) {
        this.title = title;
        return this;
    }

    public ManagerBigCustomDialog title(int id) {
        // Resolves the resource id at the time of the call; an unknown id makes getString throw
        // Resources.NotFoundException.
        return title(getContext().getString(id));
    }

    /**
     * 设置消息的对齐方式，可以是用GRAVITY的值
     */
    public ManagerBigCustomDialog messageGravity(int gravity) {
        this.messageGravity = gravity;
        return this;
    }

    public ManagerBigCustomDialog message(CharSequence message) {
        this.message = message;
        return this;
    }

    public ManagerBigCustomDialog message(int id) {
        // getString returns plain text, so any styling in the resource is lost; passing a
        // CharSequence to message(CharSequence) keeps spans.
        return message(getContext().getString(id));
    }

    public ManagerBigCustomDialog sureText(String text) {
        this.sureText = text;
        return this;
    }

    public ManagerBigCustomDialog sureText(int id) {
        return sureText(getContext().getString(id));
    }

    public ManagerBigCustomDialog negateText(String text) {
        this.negateText = text;
        return this;
    }

    public ManagerBigCustomDialog negateText(int id) {
        return negateText(getContext().getString(id));
    }

    public ManagerBigCustomDialog cancleText(String text) {
        this.cancleText = text;
        return this;
    }

    public ManagerBigCustomDialog cancleText(int id) {
        return cancleText(getContext().getString(id));
    }


    public ManagerBigCustomDialog sureListener(View.OnClickListener listener) {
        this.sureListener = listener;
        return this;
    }

    public ManagerBigCustomDialog negateListener(View.OnClickListener listener) {
        this.negateListener = listener;
        return this;
    }

    public ManagerBigCustomDialog cancleListener(View.OnClickListener listener) {
        this.cancleListener = listener;
        return this;
    }

    /**
     * Empty or null text hides the button and clears its label, whatever listener was given. A
     * null listener leaves any earlier click listener attached, so a second build with a null
     * listener does not remove it. Nothing here dismisses the dialog; a click does only what the
     * listener does.
     */
    private void initBtn(TextView button, String text, View.OnClickListener listener) {
        if (TextUtils.isEmpty(text)) {
            button.setText("");
            button.setVisibility(View.GONE);
        } else {
            button.setText(text);
            button.setVisibility(View.VISIBLE);
            if (listener != null) {
                button.setOnClickListener(listener);
            }
        }
    }

    public ManagerBigCustomDialog setCancle(boolean isCancle) {
        // Delegates to Dialog.setCancelable, which controls whether the back key closes the
        // dialog, and returns this for chaining.
        this.setCancelable(isCancle);
        return this;
    }

    /**
     * 构建对话框
     */
    public void build() {
        // 标题是否为空
        if (TextUtils.isEmpty(title)) {
            txtTitle.setText("");
            titlePanel.setVisibility(View.GONE);
        } else {
            txtTitle.setText(title);
            titlePanel.setVisibility(View.VISIBLE);
        }
        // 消息提示是否为空
        if (TextUtils.isEmpty(message)) {
            txtMessage.setText("");
            messagePanel.setVisibility(View.GONE);
        } else {
            txtMessage.setText(message);
            // Gravity is applied only when a message is shown; it defaults to Gravity.CENTER.
            txtMessage.setGravity(messageGravity);
            // LinkMovementMethod makes ClickableSpan and URLSpan regions in the message respond to
            // taps.
            txtMessage.setMovementMethod(LinkMovementMethod.getInstance());
            messagePanel.setVisibility(View.VISIBLE);
        }

        initBtn(btnCancle, cancleText, cancleListener);
        initBtn(btnSure, sureText, sureListener);
        initBtn(btnNegate, negateText, negateListener);
    }
}
