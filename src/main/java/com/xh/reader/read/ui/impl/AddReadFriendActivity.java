/*
 * Screen where the user types a verification message for a friend request. initView sets the
 * header title, makes the header's right text send the trimmed input to the presenter's addFriend,
 * and makes the delete icon clear the input. userInputET and userInputIM are filled by the
 * generated ViewBinder, which must run before initView or both fields are null.
 */
package com.xh.reader.read.ui.impl;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Bind;

import com.xh.common.base.BaseActivity;
import com.xh.reader.R;
import com.xh.reader.read.presenter.impl.AddReadFriendPresenter;
import com.xh.reader.read.ui.IAddReadFriendView;

/**
 * 验证添加好友页面
 */

public class AddReadFriendActivity extends BaseActivity<IAddReadFriendView, AddReadFriendPresenter> implements IAddReadFriendView {

    //用户输入的验证
    @Bind(R.id.user_input)
    EditText userInputET;
    //删除用户输入的验证
    @Bind(R.id.delete_user_input)
    ImageView userInputIM;

    @Override
    public void initView() {
        mHeadWidget
                .setTitleText(getString(R.string.verification_to_add_friend))
                .setRightText(getString(R.string.send_select))
                .setRightTextOnClickListener(new AddReadFriendOnClick());
        userInputIM.setOnClickListener(new DeleteUserInputVerificationOnClick());
    }

    @Override
    public AddReadFriendPresenter initPresenter() {
        return new AddReadFriendPresenter();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_add_read_friend;
    }

    /**
     * 删除添加好友验证信息的点击事件
     */
    private class DeleteUserInputVerificationOnClick implements View.OnClickListener {

        public void onClick(View view) {
            // Only clears the field text; nothing reaches the presenter.
            userInputET.setText("");
        }
    }

    /**
     * 添加阅读好友
     */
    private class AddReadFriendOnClick implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            // Surrounding whitespace is trimmed; an empty result is still passed to addFriend
            // unchanged.
            String s =userInputET.getText().toString().trim();
            presenter.addFriend(s);
        }
    }
}
