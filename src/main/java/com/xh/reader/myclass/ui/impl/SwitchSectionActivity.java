/*
 * Screen where the user picks a school section, primary or middle, and confirms it. initView hands
 * the launching intent and the section lookup to the presenter, and showComeBack and initSection
 * set the back arrow and the highlighted card from the values passed to them. A tap on a section
 * card restyles both cards and passes stage 1 or 2 to the presenter, confirm calls the presenter's
 * jump2Main, and the back arrow closes the screen.
 */
package com.xh.reader.myclass.ui.impl;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.xh.common.base.BaseActivity;
import com.xh.common.util.Utils;
import com.xh.reader.R;
import com.xh.reader.myclass.presenter.impl.SwitchSectionPresenter;
import com.xh.reader.myclass.ui.ISwitchSectionView;

public class SwitchSectionActivity extends BaseActivity<ISwitchSectionView, SwitchSectionPresenter> implements ISwitchSectionView {

    @Bind(R.id.title_tv)
    TextView titleTv;
    @Bind(R.id.tips_tv)
    TextView tipsTv;
    @Bind(R.id.primary_school_section_rl)
    RelativeLayout primarySchoolSectionRl;
    @Bind(R.id.middle_school_section_rl)
    RelativeLayout middleSchoolSectionRl;
    @Bind(R.id.confirm_switch_section_btn)
    Button confirmSwitchSectionBtn;
    @Bind(com.xh.view.R.id.title)
    RelativeLayout title;
    @Bind(R.id.come_back_iv)
    ImageView comeBackIv;
    @Bind(R.id.primary_school_section_bg_iv)
    ImageView primarySchoolSectionBgIv;
    @Bind(R.id.primary_school_section_tips_tv)
    TextView primarySchoolSectionTipsTv;
    @Bind(R.id.middle_school_section_bg_iv)
    ImageView middleSchoolSectionBgIv;
    @Bind(R.id.middle_school_section_tips_tv)
    TextView middleSchoolSectionTipsTv;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_switch_section;
    }

    @Override
    protected boolean isNeedHeadView() {
        return false;
    }

    /**
     * Hands the launching intent to the presenter's back-arrow setup, then asks the presenter to
     * load the current section.
     */
    @Override
    public void initView() {
        presenter.initComeBack(getIntent());
        presenter.initSection();
    }

    @Override
    public SwitchSectionPresenter initPresenter() {
        return new SwitchSectionPresenter();
    }

    @Override
    public void showComeBack(boolean isVisible) {
        // GONE rather than INVISIBLE, so the hidden arrow takes no layout space.
        if (isVisible) {
            comeBackIv.setVisibility(View.VISIBLE);
        } else {
            comeBackIv.setVisibility(View.GONE);
        }
    }

    @Override
    public void finishActivity() {
        finish();
    }

    @Override
    public void initSection(int learnStage) {
        // Only 1 selects primary; any other value, such as 0 or 2, highlights middle. The two
        // calls always get opposite flags, so exactly one card looks selected.
        if (learnStage == 1) {
            isSwichMiddleSchool(false);
            isSwichPrimarySchool(true);
        } else {
            isSwichMiddleSchool(true);
            isSwichPrimarySchool(false);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views are bound right after super.onCreate returns, so the annotated fields are null
        // until then.
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.primary_school_section_rl, R.id.middle_school_section_rl, R.id.confirm_switch_section_btn, R.id.come_back_iv})
    public void onClick(View view) {
        // Any tap this check rejects is dropped before the switch, including taps on the back
        // arrow and on confirm.
        if (Utils.isFastDoubleClickForStartActivity()) {
            return;
        }
        switch (view.getId()) {
            case R.id.primary_school_section_rl:
                isSwichMiddleSchool(false);
                isSwichPrimarySchool(true);
                // Stage numbers match initSection: 1 for primary, 2 for middle.
                presenter.setLearnStage(1);
                break;
            case R.id.middle_school_section_rl:
                isSwichMiddleSchool(true);
                isSwichPrimarySchool(false);
                presenter.setLearnStage(2);
                break;
            case R.id.confirm_switch_section_btn:
                presenter.jump2Main();
                break;
            case R.id.come_back_iv:
                finish();
                break;
        }
    }

    //是否选中小学
    public void isSwichPrimarySchool(boolean flag) {
        // Selected text uses color_4b80e0 and unselected text uses color_a7b8c6; the middle card
        // uses the same pair.
        if (flag) {
            primarySchoolSectionTipsTv.setTextColor(getResources().getColor(R.color.color_4b80e0));
        } else {
            primarySchoolSectionTipsTv.setTextColor(getResources().getColor(R.color.color_a7b8c6));
        }
        // The background image comes from mipmap resources when Utils.isDevicePlatform() is true
        // and from drawable resources otherwise, with the same names in both.
        if (Utils.isDevicePlatform()) {
            if (flag) {
                primarySchoolSectionBgIv.setImageResource(R.mipmap.btn_choice_switch_selected);
            } else {
                primarySchoolSectionBgIv.setImageResource(R.mipmap.btn_choice_switch_unchecked);
            }
        } else {
            if (flag) {
                primarySchoolSectionBgIv.setImageResource(R.drawable.btn_choice_switch_selected);
            } else {
                primarySchoolSectionBgIv.setImageResource(R.drawable.btn_choice_switch_unchecked);
            }
        }
    }

    //是否选中初中
    public void isSwichMiddleSchool(boolean flag) {
        if (flag) {
            middleSchoolSectionTipsTv.setTextColor(getResources().getColor(R.color.color_4b80e0));
        } else {
            middleSchoolSectionTipsTv.setTextColor(getResources().getColor(R.color.color_a7b8c6));
        }
        if (Utils.isDevicePlatform()) {
            if (flag) {
                middleSchoolSectionBgIv.setImageResource(R.mipmap.btn_choice_switch_selected);
            } else {
                middleSchoolSectionBgIv.setImageResource(R.mipmap.btn_choice_switch_unchecked);
            }
        } else {
            if (flag) {
                middleSchoolSectionBgIv.setImageResource(R.drawable.btn_choice_switch_selected);
            } else {
                middleSchoolSectionBgIv.setImageResource(R.drawable.btn_choice_switch_unchecked);
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed only when presenter.isMyIn() is true, and then the screen finishes.
        // When it is false the method returns false without calling super, so the default back
        // handling in onKeyDown is bypassed.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if(presenter.isMyIn()){
                finish();
            }
            return presenter.isMyIn();
        }

        // Every other key goes to the normal handling.
        return super.onKeyDown(keyCode, event);
    }
}
