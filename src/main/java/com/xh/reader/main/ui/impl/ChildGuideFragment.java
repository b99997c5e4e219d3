/*
 * Shows the reading rules as a consent step. Tapping the save row toggles an agreed flag and
 * restyles the tick image, the rule text colour and the confirm button. The confirm button
 * proceeds only while that flag is set: it saves the agreement in preferences, opens MainActivity
 * and finishes the current activity, and otherwise it shows an error toast. ButterKnife binds the
 * views, and initView looks the confirm button up again before attaching its listener.
 */
package com.xh.reader.main.ui.impl;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.xh.common.base.BaseFragment;
import com.xh.common.util.CustomToastUtil;
import com.xh.common.util.IntentUtils;
import com.xh.common.util.SPUtils;
import com.xh.common.util.Utils;
import com.xh.common.widget.AppManager;
import com.xh.reader.R;
import com.xh.reader.main.presenter.impl.ChildGuidePresenter;
import com.xh.reader.main.ui.IChildGuideView;

public class ChildGuideFragment extends BaseFragment<IChildGuideView, ChildGuidePresenter> implements
        IChildGuideView {

    @Bind(R.id.save_ll)
    LinearLayout savell;
    //阅读状态
    @Bind(R.id.read_img)
    ImageView readStatusImg;
    //确定
    @Bind(R.id.confirm_btn)
    Button confirmBtn;
    //阅读文字
    @Bind(R.id.rule_text_tv)
    TextView ruleTv;

    /**
     * Shared by the save-row toggle and the confirm listener; it starts false on every new
     * instance and is not read back from preferences.
     */
    boolean isSelected = false;

    @OnClick({R.id.save_ll})
    public void onClick(View view) {
        // Returns early on a rapid second tap, so a quick double tap cannot flip the state twice.
        if (Utils.isFastDoubleClickForStartActivity()) return;
        switch (view.getId()) {
            case R.id.save_ll:
                if (!isSelected) {
                    isSelected = true;
                    readStatusImg.setImageResource(R.mipmap.rule_read);
                    ruleTv.setTextColor(getResources().getColor(R.color.color_4b80e0));
                    confirmBtn.setBackgroundResource(R.drawable.bg_corner_blue_selector);
                } else {
                    ruleTv.setTextColor(getResources().getColor(R.color.color_333333));
                    confirmBtn.setBackgroundResource(R.drawable.bg_corner_gray_selector);
                    readStatusImg.setImageResource(R.mipmap.rule_unread);
                    isSelected = false;
                }

                break;
        }
    }


    @Override
    public void initView() {
        // Finds the button through mRootView rather than using the bound field, then attaches the
        // listener that checks isSelected.
        confirmBtn = (Button) mRootView.findViewById(R.id.confirm_btn);
        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isSelected) {
                    // Stores true with the same string as both preference name and key;
                    // ChildGuideV2Fragment writes the same pair.
                    SPUtils.putData("IS_AGREE_READER_RULE", "IS_AGREE_READER_RULE", true);
                    IntentUtils.skipActivity(MainActivity.class);
                    // Finishes the activity AppManager reports as current, after MainActivity has
                    // been started.
                    AppManager.getAppManager().currentActivity().finish();
                } else {
                    CustomToastUtil.showErrorToast("请先阅读《悦读言论规范公约》");
                }
            }
        });
    }


    @Override
    public ChildGuidePresenter initPresenter() {
        return new ChildGuidePresenter();
    }

    @Override
    public int layoutId() {
        return R.layout.fragment_child_guide;
    }

    @Override
    protected void getBundleData() {
    }

}
