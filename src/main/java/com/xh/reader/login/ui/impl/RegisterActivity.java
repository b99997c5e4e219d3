/*
 * The phone-and-code step of registration. On send-code and next taps it reads the phone and auth
 * code fields and passes them to RegisterPresenter. It also exposes the title, account clearing
 * and the send-code countdown label for the presenter to call through IRegisterView.
 */
package com.xh.reader.login.ui.impl;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.xh.common.base.BaseActivity;
import com.xh.common.util.Utils;
import com.xh.reader.R;
import com.xh.reader.login.presenter.impl.RegisterPresenter;
import com.xh.reader.login.ui.IRegisterView;

import java.util.Locale;

public class RegisterActivity extends BaseActivity<IRegisterView, RegisterPresenter> implements IRegisterView {

    @Bind(R.id.register_edit_account)
    EditText mRegisterEditAccount;
    @Bind(R.id.register_delete_account)
    ImageView mRegisterDeleteAccount;
    @Bind(R.id.register_edit_auth_code)
    EditText mRegisterEditAuthCode;
    @Bind(R.id.register_send_auth_code)
    TextView mRegisterSendAuthCode;
    @Bind(R.id.register_btn_next)
    Button mRegisterBtnNext;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_register;
    }

    @Override
    public void initView() {
        presenter.getIntent(getIntent());

    }

    @Override
    public RegisterPresenter initPresenter() {
        return new RegisterPresenter(this);
    }

    @OnClick({R.id.register_delete_account, R.id.register_send_auth_code, R.id.register_btn_next})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.register_delete_account:
                presenter.onDeleteAccount();
                break;
            case R.id.register_send_auth_code:
                // Both actions trim the phone field, so spaces around the number never reach the
                // presenter.
                String phone = mRegisterEditAccount.getText().toString().trim();
                presenter.onSendAuthCode(phone);
                break;
            case R.id.register_btn_next:
                String account = mRegisterEditAccount.getText().toString().trim();
                String authCode = mRegisterEditAuthCode.getText().toString().trim();
                presenter.onNextStep(account, authCode);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.onDestroy();
    }

    @Override
    public void setTitle(String title) {
        // Writes the title into the header widget that BaseActivity provides.
        mHeadWidget.setTitleText(title);
    }

    @Override
    public void clearAccount() {
        mRegisterEditAccount.setText("");
    }

    @Override
    public void refreshSendCodeMsg(int count) {
        // The button is disabled and grayed only on the first call of a countdown, so later calls
        // just update the count. A disabled view also keeps send-code taps from reaching onClick.
        if (mRegisterSendAuthCode.isEnabled()) {
            mRegisterSendAuthCode.setEnabled(false);
            mRegisterSendAuthCode.setTextColor(Utils.getColor(this,R.color.gray_5));
        }
        // With count 60 the label reads 已发送（60）; Locale.getDefault decides the digit characters.
        String msg = String.format(Locale.getDefault(),"已发送（%d）",count);
        mRegisterSendAuthCode.setText(msg);
    }

    @Override
    public void resetSendCodeTxt() {
        // Restores the enabled state and color only if a countdown had disabled the button, then
        // puts the send_auth_code label back.
        if (!mRegisterSendAuthCode.isEnabled()) {
            mRegisterSendAuthCode.setEnabled(true);
            mRegisterSendAuthCode.setTextColor(Utils.getColor(this,R.color.text_color_read));
        }
        mRegisterSendAuthCode.setText(getString(R.string.send_auth_code));
    }

    @Override
    protected boolean getIsColorBlue() {
        return true;
    }


}
