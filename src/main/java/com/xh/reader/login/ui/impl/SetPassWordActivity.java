/*
 * Screen where the user types a password twice; it is the view half of a presenter pair and holds
 * no rules of its own. The presenter made in initPresenter receives the launching intent in
 * initView and drives the title and the masking of each field by calling back into setTitle and
 * the show/hide methods. Clicks on the eye icons only notify the presenter, and the next button
 * hands both trimmed entries to presenter.onFinish.
 */
package com.xh.reader.login.ui.impl;

import android.graphics.BitmapFactory;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import com.xh.common.base.BaseActivity;
import com.xh.reader.R;
import com.xh.reader.login.presenter.impl.SetPassWordPresenter;
import com.xh.reader.login.ui.ISetPassWordView;

/**
 * 设置密码界面
 */

public class SetPassWordActivity extends BaseActivity<ISetPassWordView, SetPassWordPresenter> implements ISetPassWordView {
    @Bind(R.id.register_edit_password)
    EditText mRegisterEditPassword;
    @Bind(R.id.register_img_hide_show_password)
    ImageView mRegisterImgHideShowPassword;
    @Bind(R.id.register_edit_password2)
    EditText mRegisterEditPassword2;
    @Bind(R.id.register_img_hide_show_password2)
    ImageView mRegisterImgHideShowPassword2;
    @Bind(R.id.register_btn_next)
    Button mRegisterBtnNext;

    @Override
    public void initView() {
        // presenter must already have been set from initPresenter before this runs, or this line
        // throws NullPointerException.
        this.presenter.getIntent(getIntent());
    }

    @Override
    public SetPassWordPresenter initPresenter() {
        return new SetPassWordPresenter(this);
    }

    @Override
    protected boolean getIsColorBlue() {
        return true;
    }


    @Override
    public int getLayoutResId() {
        return R.layout.activity_set_password;
    }

    @Override
    public void setTitle(String titleText) {
        mHeadWidget.setTitleText(titleText);
    }

    @Override
    public void hidePassword() {
        mRegisterImgHideShowPassword.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_eye_hide_black));
        // The icon and the transformation change together, so the eye image matches whether the
        // field is masked.
        mRegisterEditPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());

    }

    @Override
    public void showPassword() {
        this.mRegisterImgHideShowPassword.setImageBitmap(BitmapFactory.decodeResource(this.getResources(), R.mipmap.ic_eye_display_black));
        // HideReturnsTransformationMethod replaces the masking, so the typed characters become
        // readable.
        this.mRegisterEditPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
    }

    @Override
    public void hidePassword2() {
        this.mRegisterImgHideShowPassword2.setImageBitmap(BitmapFactory.decodeResource(this.getResources(), R.mipmap.ic_eye_hide_black));
        this.mRegisterEditPassword2.setTransformationMethod(PasswordTransformationMethod.getInstance());
    }

    @Override
    public void showPassword2() {
        this.mRegisterImgHideShowPassword2.setImageBitmap(BitmapFactory.decodeResource(this.getResources(), R.mipmap.ic_eye_display_black));
        this.mRegisterEditPassword2.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
    }

    /**
     * One handler serves all three ids and the switch picks the action by the clicked view's id;
     * any other id falls through and does nothing.
     */
    @OnClick({R.id.register_img_hide_show_password, R.id.register_img_hide_show_password2, R.id.register_btn_next})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.register_img_hide_show_password:
                this.presenter.onShowHidePassword();
                break;
            case R.id.register_img_hide_show_password2:
                this.presenter.onShowHidePassword2();
                break;
            case R.id.register_btn_next:
                // trim removes only leading and trailing whitespace, so " abc " and "abc" reach
                // the presenter as equal, while inner spaces are kept.
                String psw = this.mRegisterEditPassword.getText().toString().trim();
                String psw2 = this.mRegisterEditPassword2.getText().toString().trim();
                this.presenter.onFinish(psw, psw2);
                break;

        }
    }
}
