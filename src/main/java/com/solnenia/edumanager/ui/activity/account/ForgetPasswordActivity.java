/*
 * Lets a user reset a password by phone: request an SMS code, then submit phone, code and new
 * password. Clicks on four buttons go through one handler, which reads and trims all three inputs,
 * validates them and then calls AccountPresenter. Requesting a code starts a countdown held in
 * codeTime. Each onCountDownEnd from the base class decrements it, restarts the countdown while it
 * is positive and redraws the get-code button, which stays unclickable until codeTime reaches
 * zero. A successful reset shows a success tip and closes the screen.
 */
package com.solnenia.edumanager.ui.activity.account;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solnenia.commonutil.CommonUtil;
import com.solnenia.commonutil.ToastUtil;
import com.solnenia.edumanager.R;
import com.solnenia.edumanager.net.HandleErrorObserver;
import com.solnenia.edumanager.net.base.BaseResponse;
import com.solnenia.edumanager.net.request.ForgetPwdRequest;
import com.solnenia.edumanager.net.request.TelCodeRequest;
import com.solnenia.edumanager.presenter.AccountPresenter;
import com.solnenia.edumanager.ui.activity.BaseToolBarActivity;
import com.solnenia.edumanager.ui.view.common.SuccessTipView;
import com.solnenia.edumanager.util.ActivityUtil;

public class ForgetPasswordActivity extends BaseToolBarActivity {
    @BindView(R.id.edit_id)
    EditText editId;
    @BindView(R.id.edit_sms)
    EditText editSms;
    @BindView(R.id.btn_get_code)
    TextView btnGetCode;
    @BindView(R.id.edit_psd)
    EditText editPsd;
    @BindView(R.id.btn_sure)
    TextView btnSure;
    @BindView(R.id.btn_policy)
    TextView btnPolicy;
    @BindView(R.id.btn_agreement)
    TextView btnAgreement;

    /**
     * Created in init after views are bound; it sends both the code request and the reset request.
     */
    private AccountPresenter accountPresenter;

    /**
     * Number of countdown ticks the get-code button stays locked; the remaining count appears in
     * its label.
     */
    private final int CODE_COUNT_DOWN_TIME = 60;
    /**
     * Remaining ticks; zero or less means the button is enabled.
     */
    private int codeTime = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_password);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        accountPresenter = new AccountPresenter(this, this);
    }

    @Override
    protected void onCountDownEnd() {
        // Example: after a request codeTime is 60, the first tick makes it 59 and restarts the
        // countdown; the sixtieth tick makes it 0, no restart happens, and updateGetCode
        // re-enables the button.
        codeTime--;
        if (codeTime > 0) {
            startCountDown();
        }
        updateGetCode();
    }

    private void updateGetCode() {
        // The enabled and locked states differ in text, clickability and background drawable; the
        // locked label embeds codeTime, such as 59 after the first tick.
        if (codeTime <= 0) {
            btnGetCode.setText("获取验证码");
            btnGetCode.setClickable(true);
            btnGetCode.setBackgroundResource(R.drawable.rect_04a7ec_r6);
        } else {
            btnGetCode.setText(codeTime + "秒后重新获取");
            btnGetCode.setClickable(false);
            btnGetCode.setBackgroundResource(R.drawable.rect_dddddd_r6);
        }
    }

    @OnClick({R.id.btn_get_code, R.id.btn_sure, R.id.btn_policy, R.id.btn_agreement})
    public void onViewClicked(View view) {
        // Drops clicks that CommonUtil.isFast reports as too quick, before any input is read.
        if (CommonUtil.isFast()) return;
        final String phone = editId.getText().toString().trim();
        final String code = editSms.getText().toString().trim();
        final String psd = editPsd.getText().toString().trim();
        switch (view.getId()) {
            case R.id.btn_get_code:
                if (TextUtils.isEmpty(phone)) {
                    ToastUtil.show(mContext, "请输入手机号码");
                    return;
                }
                // Only the length is checked, so any trimmed 11-character text passes.
                if (phone.length() != 11) {
                    ToastUtil.show(mContext, "手机号码输入有误");
                    return;
                }
                // The button locks as soon as validation passes, independent of the request's
                // outcome, and the success callback does nothing further.
                codeTime = CODE_COUNT_DOWN_TIME;
                updateGetCode();
                startCountDown();
                TelCodeRequest telCodeRequest = new TelCodeRequest();
                telCodeRequest.phone = phone;
                accountPresenter.telCode(telCodeRequest, new HandleErrorObserver<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse response) {

                    }
                });
                break;
            case R.id.btn_sure:
                if (TextUtils.isEmpty(phone)) {
                    ToastUtil.show(mContext, "请输入手机号码");
                    return;
                }
                if (phone.length() != 11) {
                    ToastUtil.show(mContext, "手机号码输入有误");
                    return;
                }
                // Checks run in the order phone, password, code; the first failure shows its toast
                // and stops.
                if (TextUtils.isEmpty(psd)) {
                    ToastUtil.show(mContext, "请输入密码");
                    return;
                }
                if (TextUtils.isEmpty(code)) {
                    ToastUtil.show(mContext, "请输入验证码");
                    return;
                }
                ForgetPwdRequest forgetPwdRequest = new ForgetPwdRequest();
                forgetPwdRequest.code = code;
                forgetPwdRequest.new_pwd = psd;
                forgetPwdRequest.phone = phone;
                accountPresenter.forgetPwd(forgetPwdRequest, new HandleErrorObserver<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        SuccessTipView successTipView = new SuccessTipView(mContext);
                        successTipView.setTips("修改成功");
                        ToastUtil.viewToast(mContext, successTipView);
                        // Closes this screen after the tip, returning to whatever started it.
                        finish();
                    }
                });
                break;
            case R.id.btn_policy:
                // Opens the policy page through a custom-scheme URI handed to
                // ActivityUtil.checkUriForActivity; the agreement case does the same with its own
                // page.
                ActivityUtil.checkUriForActivity(this, Uri.parse("edumanager://showtoolbarweb/policy.html"));
                break;
            case R.id.btn_agreement:
                ActivityUtil.checkUriForActivity(this, Uri.parse("edumanager://showtoolbarweb/agreement.html"));
                break;
        }
    }
}
