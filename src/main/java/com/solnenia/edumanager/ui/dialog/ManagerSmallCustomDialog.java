/*
 * A confirmation dialog with an optional title, an optional message and two buttons, configured
 * through chained setters that only store values. build() applies those values to the views found
 * in init(), so it must be called after configuring and before showing. Sections whose text is
 * empty are hidden, which lets the same layout serve as a one-button or button-less notice. Each
 * button either runs the caller's click listener or, when none was given, simply dismisses.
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

/**
 * 管理系统的小对话框
 */
public class ManagerSmallCustomDialog extends Dialog {

    private TextView txtTitle;
    private TextView txtMessage;
    private TextView btnCancle;
    private TextView btnSure;

    private String title;
    /**
     * Held as a CharSequence so that styled or linked text keeps its spans when set on the message
     * view.
     */
    private CharSequence message;

    private LinearLayout titlePanel;
    private LinearLayout messagePanel;

    /**
     * Applied to the message text only when a message is shown.
     */
    private int messageGravity = Gravity.CENTER;

    private String cancleText;
    private String sureText;

    private View.OnClickListener cancleListener;
    private View.OnClickListener sureListener;

    public ManagerSmallCustomDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        init();
    }

    public ManagerSmallCustomDialog(@NonNull Context context) {
        this(context, R.style.edumanager_custom_dialog);
    }

    private void init() {
        View root = LayoutInflater.from(getContext()).inflate(R.layout.manager_custom_small_dialog_view, null);
        addContentView(root, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        titlePanel = root.findViewById(R.id.con_custom_dialog_title_panel);
        messagePanel = root.findViewById(R.id.con_custom_dialog_msg_panel);

        txtTitle = root.findViewById(R.id.txt_custom_dialog_title);
        txtMessage = root.findViewById(R.id.txt_custom_dialog_msg);


        btnCancle = root.findViewById(R.id.btn_custom_dialog_cancle);
        btnSure = root.findViewById(R.id.btn_custom_dialog_sure);
    }

    public ManagerSmallCustomDialog title(String title) {
        this.title = title;
        return this;
    }

    public ManagerSmallCustomDialog title(int resId) {
        return title(getContext().getString(resId));
    }

    public ManagerSmallCustomDialog messageGravity(int gravity) {
        this.messageGravity = gravity;
        return this;
    }

    public ManagerSmallCustomDialog message(CharSequence message) {
        this.message = message;
        return this;
    }


    public ManagerSmallCustomDialog message(int resId) {
        return message(getContext().getString(resId));
    }

    public ManagerSmallCustomDialog sureText(String text) {
        this.sureText = text;
        return this;
    }

    public ManagerSmallCustomDialog sureText(int resId) {
        return sureText(getContext().getString(resId));
    }

    public ManagerSmallCustomDialog cancleText(String text) {
        this.cancleText = text;
        return this;
    }

    public ManagerSmallCustomDialog cancleText(int resId) {
        return cancleText(getContext().getString(resId));
    }

    public ManagerSmallCustomDialog sureListener(View.OnClickListener sureListener) {
        this.sureListener = sureListener;
        return this;
    }

    public ManagerSmallCustomDialog cancleListener(View.OnClickListener cancleListener) {
        this.cancleListener = cancleListener;
        return this;
    }

    /**
     * Shared by both buttons. An empty or null label hides the button entirely, so a dialog built
     * with only sureText shows a single button.
     */
    private void initBtn(TextView btnView, String text, View.OnClickListener listener){
        if (TextUtils.isEmpty(text)) {
            btnView.setText("");
            btnView.setVisibility(View.GONE);
        } else {
            btnView.setText(text);
            btnView.setVisibility(View.VISIBLE);
            if (listener != null) {
                // A caller's listener replaces the default dismissal, so the dialog stays open
                // after the click unless that listener dismisses it itself.
                btnView.setOnClickListener(listener);
            }else {
                btnView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                    }
                });
            }
        }
    }

    public ManagerSmallCustomDialog setCancle(boolean cancle){
        // Passing false stops the back key from cancelling the dialog, so only the buttons can
        // close it.
        setCancelable(cancle);
        return this;
    }

    public void build() {
        if (TextUtils.isEmpty(title)) {
            txtTitle.setText("");
            // The whole title panel is hidden, not just its text, so no empty header space
            // remains.
            titlePanel.setVisibility(View.GONE);
        } else {
            txtTitle.setText(title);
            titlePanel.setVisibility(View.VISIBLE);
        }

        if (TextUtils.isEmpty(message)) {
            txtMessage.setText("");
            messagePanel.setVisibility(View.GONE);
        } else {
            txtMessage.setText(message);
            txtMessage.setGravity(messageGravity);
            // Needed for clickable spans in the message to respond to taps; plain text is
            // unaffected.
            txtMessage.setMovementMethod(LinkMovementMethod.getInstance());
            messagePanel.setVisibility(View.VISIBLE);
        }

        // Runs on every build, so rebuilding after changing a label or listener updates the
        // buttons.
        initBtn(btnCancle, cancleText, cancleListener);

        initBtn(btnSure, sureText, sureListener);

    }
}
