/*
 * Login screen that shows account and password fields, passes every button and checkbox tap to
 * LoginPresenter, and carries out the view calls the presenter makes back, such as filling in
 * remembered values and switching masking. Text watchers strip characters that Utils rejects from
 * the account and clear the password whenever the account changes. After a successful login,
 * jump2Main opens either the grade-selection screen or MainActivity and finishes this activity.
 */
package com.xh.reader.login.ui.impl;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.xh.common.base.AppConfig;
import com.xh.common.base.BaseActivity;
import com.xh.common.base.XHApplication;
import com.xh.common.util.CommonUtil;
import com.xh.common.util.IntentUtils;
import com.xh.common.util.SPUtils;
import com.xh.common.util.Utils;
import com.xh.common.widget.AppManager;
import com.xh.reader.R;
import com.xh.reader.bean.daobean.UserInfoDTO;
import com.xh.reader.login.presenter.impl.LoginPresenter;
import com.xh.reader.login.ui.ILoginView;
import com.xh.reader.main.ui.impl.MainActivity;
import com.xh.reader.myclass.ui.impl.SwitchSectionActivity;

public class LoginActivity extends BaseActivity<ILoginView, LoginPresenter> implements ILoginView {

    @Bind(R.id.bg_login)
    LinearLayout bgLoginLL;
    @Bind(R.id.login_edit_account)
    EditText mLoginEditAccount;
    @Bind(R.id.login_edit_password)
    EditText mLoginEditPassword;
    @Bind(R.id.login_cb_remember)
    CheckBox mLoginCbRemember;
    @Bind(R.id.login_delete_account)
    ImageView mLoginDeleteAccount;
    @Bind(R.id.login_look_password)
    ImageView mLoginLookPassword;
    @Bind(R.id.login_tv_forget_pwd)
    TextView mLoginTvForgetPwd;
    @Bind(R.id.login_btn_login)
    Button mLoginBtnLogin;
    @Bind(R.id.login_btn_register)
    Button mLoginBtnRegister;

    @Override
    public void initView() {
        // init runs before the watchers are added. If it fills in the account or password, those
        // setText calls do not trigger the watchers; added first, the watchers would empty a
        // filled-in password at once.
        presenter.init();
        mLoginEditPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The eye icon is GONE only after fillInPassword, so this marks a remembered
                // password. The first edit brings the icon back and empties the field, so the user
                // types the password again instead of revealing the stored one. The nested setText
                // calls this method again, but the icon is VISIBLE by then, so there is no loop.
                if (mLoginLookPassword.getVisibility() == View.GONE) {
                    mLoginLookPassword.setVisibility(View.VISIBLE);
                    mLoginEditPassword.setText("");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        mLoginEditAccount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence text, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence text, int start, int before, int count) {
                // Skips empty text and deletions at the end. For example, deleting the last
                // character of "abc" gives start 2 and length 2.
                if (text.length() == 0 || text.length() == start) {
                    return;
                }

                try {
                    // Every character inserted at start is tested. If any matches, all count
                    // characters inserted there are removed.
                    for (int i = start; i < start + count; i++) {
                        if (Utils.isEmojiCharacter(text.charAt(i)) || Utils.isSpecialCharacter(text.charAt(i))) {
                            // Deleting from the Editable calls this method again with count 0, so
                            // the loop does not run a second time.
                            mLoginEditAccount.getText().delete(start, start + count);
                            break;
                        }
                    }
                } catch (Exception e) {

                    e.printStackTrace();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any change to the account, including clearAccount, fillInAccount and the removal
                // of rejected characters, empties the password field.
                mLoginEditPassword.setText("");
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // When CommonUtil.isFromeZTY is true, whatever activity AppManager reports as current is
        // finished on every resume.
        if (CommonUtil.isFromeZTY(this)) {
            AppManager.getAppManager().currentActivity().finish();
        }
    }

    @Override
    protected boolean isNeedHeadView() {
        return false;
    }

    @Override
    public LoginPresenter initPresenter() {
        return new LoginPresenter(this);
    }

    @Override
    public void jumpToMainActivity() {
        // Starts MainActivity without finishing this screen, unlike jump2Main.
        startActivity(new Intent(this, MainActivity.class));
    }

    @Override
    public void finishActivity() {

    }

    @Override
    public void clearAccount() {
        mLoginEditAccount.setText("");
    }

    @Override
    public void lookPassword() {
        // Masks the text with PasswordTransformationMethod and shows ic_hide; hidePassword below
        // shows plain text with ic_display.
        mLoginLookPassword.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_hide));
        mLoginEditPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
    }

    @Override
    public void hidePassword() {
        mLoginLookPassword.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_display));
        mLoginEditPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
    }

    @Override
    public void fillInPassword(String password) {
        // 设置记住密码无可视睁眼
        mLoginLookPassword.setVisibility(View.GONE);
        // setChecked fires no click, so this does not reach onRememberPassword.
        mLoginCbRemember.setChecked(true);
        mLoginEditPassword.setText(password);
    }

    @Override
    public void fillInAccount(String account) {
        mLoginEditAccount.setText(account);
        // Puts the cursor after the filled-in account; a null account throws here.
        mLoginEditAccount.setSelection(account.length());
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_login;
    }

    @OnClick({R.id.login_cb_remember, R.id.login_delete_account, R.id.login_look_password, R.id.login_tv_forget_pwd,
            R.id.login_btn_login, R.id.login_btn_register})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.login_btn_login:
                // Only the account is trimmed; the password is passed exactly as typed, including
                // spaces.
                String account = mLoginEditAccount.getText().toString().trim();
                String password = mLoginEditPassword.getText().toString();
                presenter.onLogin(this, account, password);
                break;
            case R.id.login_delete_account:
                presenter.onClearAccount();
                break;
            case R.id.login_look_password:
                presenter.onLookHidePassword();
                break;
            case R.id.login_tv_forget_pwd:
                presenter.onForgetPassword();
                break;
            case R.id.login_cb_remember:
                // isChecked already holds the new state when the click is delivered.
                presenter.onRememberPassword(mLoginCbRemember.isChecked());
                break;
            case R.id.login_btn_register:
                presenter.onRegister();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Presenter teardown runs before the base class's onDestroy.
        if (presenter != null) {
            presenter.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public void jump2Main() {
        // Only users whose stored KEY_USER_TYPE is not 1 (it defaults to 1 when unset) can be sent
        // to grade selection; all others go straight to MainActivity.
        if (AppConfig.get("KEY_USER_TYPE", 1) != 1) {
            UserInfoDTO userInfoDto = AppConfig.get("GET_MY_INFO", UserInfoDTO.class);
            if (userInfoDto != null) {
                // 首次进入且年级为空时跳转到年级选择
                SharedPreferences isFirstInPreferences = SPUtils.getSP("is_first_in");
                String mobile = XHApplication.getXHApplication().getM();
                // The first-entry flag is stored under the value from getM() and defaults to true.
                // It is set false with a synchronous commit before the jump, so this redirect
                // happens at most once for that key.
                boolean isFirstIn = isFirstInPreferences.getBoolean(mobile, true);
                if (isFirstIn && TextUtils.isEmpty("" + userInfoDto.getGrade())) {
                    SharedPreferences.Editor editor = isFirstInPreferences.edit();
                    editor.putBoolean(mobile, false);
                    editor.commit();
                    IntentUtils.skipActivityThanFinish(this, SwitchSectionActivity.class);
                    return;
                }
            }
        }
        // Both exits use skipActivityThanFinish, so the login screen is finished either way.
        IntentUtils.skipActivityThanFinish(this, MainActivity.class);
    }
}
