/*
 * Login screen that also gates first use behind an agreement dialog. On create, if the stored
 * "agree" flag is false it shows a non-cancelable dialog; accepting stores the flag and requests
 * default permissions, while declining opens a second dialog that can reopen the first or close
 * the screen. Login validates the trimmed account and password and uses the logining flag to block
 * repeated submissions while a request is pending; the flag is cleared on success, on error and
 * when loading is hidden. Success stores user, current school id and school list in singleton
 * managers before opening MainActivity.
 */
package com.solnenia.edumanager.ui.activity.account;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solnenia.commonutil.CommonUtil;
import com.solnenia.commonutil.HtmlUtils;
import com.solnenia.commonutil.SPUtil;
import com.solnenia.commonutil.ToastUtil;
import com.solnenia.edumanager.R;
import com.solnenia.edumanager.manager.SchoolManager;
import com.solnenia.edumanager.manager.UserInfoManager;
import com.solnenia.edumanager.net.HandleErrorObserver;
import com.solnenia.edumanager.net.base.BaseResponse;
import com.solnenia.edumanager.net.request.LoginRequest;
import com.solnenia.edumanager.net.response.LoginData;
import com.solnenia.edumanager.presenter.AccountPresenter;
import com.solnenia.edumanager.ui.activity.BaseToolBarActivity;
import com.solnenia.edumanager.ui.activity.MainActivity;
import com.solnenia.edumanager.ui.dialog.ManagerBigCustomDialog;
import com.solnenia.edumanager.util.ActivityUtil;

public class LoginActivity extends BaseToolBarActivity {

    @BindView(R.id.edit_id)
    EditText editId;
    @BindView(R.id.edit_psd)
    EditText editPsd;
    @BindView(R.id.btn_login)
    TextView btnLogin;
    @BindView(R.id.btn_forget_psd)
    TextView btnForgetPsd;
    @BindView(R.id.btn_policy)
    TextView btnPolicy;
    @BindView(R.id.btn_agreement)
    TextView btnAgreement;

    private AccountPresenter accountPresenter;
    /**
     * True from sending a login request until success, onError or hideLoading resets it.
     */
    private boolean logining = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        // Defaults to false, so a first launch with nothing stored shows the dialog; the cast
        // expects a Boolean to have been stored under this key.
        boolean agree = (boolean) SPUtil.get(this, "agree", false);
        if (!agree) {
            showAgreement();
        }
        // Runs whether or not the dialog is shown, so the form is set up beneath it.
        init();
    }

    private void init() {
        getBackBtn().setVisibility(View.GONE);
        setToolBarTitle("请登录");
        accountPresenter = new AccountPresenter(this, this);
    }

    /**
     * Non-cancelable, so only its two buttons close it; the message's links use the same URIs as
     * the policy and agreement buttons.
     */
    private void showAgreement() {
        final ManagerBigCustomDialog managerBigCustomDialog = new ManagerBigCustomDialog(this);
        managerBigCustomDialog.title("欢迎来到" + getResources().getString(R.string.app_name))
                .message(HtmlUtils.fromHtml("1.为了实现图片的截取和取用，降低流量消耗，您需要授权我们读写权限。<br/>" +
                        "2.为了实现图片拍照的功能，您需要授权我们读取相机权限。您有权拒绝或取消授权。<br/><br/>" +
                        "请您阅读完整版" + getResources().getString(R.string.app_name) + "<a href=\"edumanager://showtoolbarweb/agreement.html\"><u>《用户协议》</u></a>与" +
                        "<a href=\"edumanager://showtoolbarweb/policy.html\"><u>《隐私政策》</u></a>。"))
                .sureText("确定").cancleText("取消")
                .messageGravity(Gravity.TOP | Gravity.LEFT)
                .sureListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        managerBigCustomDialog.dismiss();
                        // The flag is written before permissions are requested, so later launches
                        // skip the dialog.
                        SPUtil.put(LoginActivity.this, "agree", true);
                        requestDefaultPermission();
                    }
                })
                .cancleListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Declining writes no flag, so the agreement is asked again on the next
                        // launch.
                        rejectAgreement();
                        managerBigCustomDialog.dismiss();
                    }
                })
                .build();
        managerBigCustomDialog.setCancelable(false);
        managerBigCustomDialog.show();
    }

    /**
     * Second step of the decline path: viewing the agreement loops back to showAgreement,
     * declining again closes this activity.
     */
    private void rejectAgreement() {
        final ManagerBigCustomDialog managerBigCustomDialog = new ManagerBigCustomDialog(this);
        managerBigCustomDialog.title("温馨提示")
                .message("1.您需要同意本隐私策略才能继续使用" + getResources().getString(R.string.app_name) + "\n2.若您不同意本隐私策略,很遗憾我们将无法为您提供服务")
                .messageGravity(Gravity.TOP | Gravity.LEFT)
                .sureText("查看协议").cancleText("仍不同意")
                .sureListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        managerBigCustomDialog.dismiss();
                        showAgreement();
                    }
                })
                .cancleListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                        managerBigCustomDialog.dismiss();
                    }
                })
                .build();
        managerBigCustomDialog.setCancelable(false);
        managerBigCustomDialog.show();
    }

    @OnClick({R.id.btn_login, R.id.btn_forget_psd, R.id.btn_policy, R.id.btn_agreement})
    public void onViewClicked(View view) {
        // Drops clicks that CommonUtil.isFast reports as too quick.
        if (CommonUtil.isFast()) return;
        switch (view.getId()) {
            case R.id.btn_login:
                String account = editId.getText().toString().trim();
                String password = editPsd.getText().toString().trim();
                if (TextUtils.isEmpty(account)) {
                    ToastUtil.show(this, "请输入账号");
                    return;
                }
                if (TextUtils.isEmpty(password)) {
                    ToastUtil.show(this, "请输入密码");
                    return;
                }
                // Checked after validation, so empty-field toasts still appear while a login is
                // pending.
                if (logining) {
                    return;
                }
                LoginRequest loginRequest = new LoginRequest();
                loginRequest.tel = account;
                loginRequest.pwd = password;
                // Sends the school id currently held by SchoolManager along with the credentials.
                loginRequest.default_school_id = SchoolManager.getInstance().curSchoolId;
                // Set before the call so a second tap while waiting returns at the check above.
                logining = true;
                accountPresenter.login(loginRequest, new HandleErrorObserver<BaseResponse<LoginData>>() {
                    @Override
                    public void onSuccess(BaseResponse<LoginData> response) {
                        logining = false;
                        LoginData loginData = response.getData();
                        // User info, school id and school list are all stored before MainActivity
                        // starts.
                        UserInfoManager.getInstance().setUserInfo(loginData.user);
                        SchoolManager.getInstance().setCurSchoolId(loginData.school_id);
                        SchoolManager.getInstance().setSchoolList(loginData.schools);
                        startActivity(new Intent(LoginActivity.this, MainActivity.class));
                        // Finishing removes the login screen from the back stack.
                        finish();
                    }
                });
                break;
            case R.id.btn_forget_psd:
                // Opens the reset screen without finishing, so returning from it lands here again.
                startActivity(new Intent(this, ForgetPasswordActivity.class));
                break;
            case R.id.btn_policy:
                ActivityUtil.checkUriForActivity(this, Uri.parse("edumanager://showtoolbarweb/policy.html"));
                break;
            case R.id.btn_agreement:
                ActivityUtil.checkUriForActivity(this, Uri.parse("edumanager://showtoolbarweb/agreement.html"));
                break;
        }
    }

    @Override
    public void onError(int errorCode, String message) {
        super.onError(errorCode, message);
        logining = false;
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        logining = false;
    }
}
