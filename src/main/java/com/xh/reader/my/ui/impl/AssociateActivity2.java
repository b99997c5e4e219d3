/*
 * Hosts two tabs of linked users in a ViewPager, one AssociateFragment and one
 * BeAssociateFragment, and keeps the tab underline in sync whether the user taps a tab or swipes.
 * The relation button starts a QR scan: presenter.cameraTask asks for the camera permission,
 * EasyPermissions reports back through the permission callbacks, adjust opens SecondActivity for a
 * result, and onActivityResult turns a numeric scan into a SweepCodeResultsActivity launch. The
 * new_add button opens NewCorrelationActivity and hides the badge image showIv. onMessageEvent
 * shows the badge again when the fragment reports a list and the stored count is not zero.
 */
package com.xh.reader.my.ui.impl;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.xh.common.base.AppConfig;
import com.xh.common.base.BaseActivity;
import com.xh.common.event.MessageEvent;
import com.xh.common.util.CommonUtil;
import com.xh.common.util.DialogUtil;
import com.xh.common.util.Utils;
import com.xh.reader.R;
import com.xh.reader.my.presenter.impl.AssociatePresenter;
import com.xh.reader.my.ui.IAssociateView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public class AssociateActivity2 extends BaseActivity<IAssociateView, AssociatePresenter> implements IAssociateView,EasyPermissions.PermissionCallbacks{

    @Bind(R.id.read_title)
    TextView readTitle;
    @Bind(R.id.read_title_rl)
    RelativeLayout readTitleRl;
    @Bind(R.id.associated_line)
    TextView associatedLine;
    @Bind(R.id.associated)
    LinearLayout associated;
    @Bind(R.id.be_associated_line)
    TextView beAssociatedLine;
    @Bind(R.id.be_associated)
    LinearLayout beAssociated;
    @Bind(R.id.ass_viewpager)
    ViewPager assViewpager;
    @Bind(R.id.relation)
    TextView relationTv;
    @Bind(R.id.new_add)
    TextView newAddFriendTv;
    @Bind(R.id.improper_show_iv)
    ImageView showIv;
    @Bind(R.id.come_back)
    ImageView comeback;

    /**
     * Order matters here: index 0 is the associated tab and index 1 the be-associated tab,
     * matching the positions used by onPageSelected and onClick.
     */
    private List<Fragment> pagerList;

    private ViewPagerAssocicateAdapter viewPagerAssocicateAdapter;

    /**
     * Read from AppConfig in initView; only the value 1 hides the scan entry.
     */
    private int userType;

    /**
     * Request code shared by adjust and onActivityResult to recognize the scanner's result.
     */
    public static final int REQUEST_CODE = 111;

    /**
     * Click handler for relationTv, the scan entry.
     */
    private View.OnClickListener mRightAfterImgOnClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {

            // 防止快速点击
            if (Utils.isFastDoubleClick()) {

                return;
            }

            // Starts the camera permission flow through the presenter. The scanner itself opens
            // from onPermissionsGranted.
            presenter.cameraTask();



        }
    };

    /**
     * Click handler for newAddFriendTv: hides the badge, then opens NewCorrelationActivity.
     */
    private View.OnClickListener mRightBeforeImgOnClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {

            // 防止快速点击
            if (Utils.isFastDoubleClick()) {

                return;
            }

            showIv.setVisibility(View.GONE);

            Intent intent = new Intent(AssociateActivity2.this,NewCorrelationActivity.class);
            startActivity(intent);

        }
    };

    @Override
    public void initView() {

        // A missing key yields -1, which is not 1, so the scan entry is shown; only a stored 1
        // hides it.
        userType = AppConfig.get("KEY_USER_TYPE", -1);

        if (userType != 1) {
            relationTv.setVisibility(View.VISIBLE);
            relationTv.setOnClickListener(mRightAfterImgOnClickListener);
        }else{
            relationTv.setVisibility(View.GONE);
        }

        newAddFriendTv.setOnClickListener(mRightBeforeImgOnClickListener);
        // The badge starts hidden until onMessageEvent decides otherwise.
        showIv.setVisibility(View.GONE);
        comeback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 防止快速点击
                if (Utils.isFastDoubleClick()) {

                    return;
                }
                finish();
            }
        });

        // Both fragments are created once here, and getItem hands back these same instances rather
        // than building new ones.
        pagerList = new ArrayList<>();
        pagerList.add(new AssociateFragment());
        pagerList.add(new BeAssociateFragment());

        viewPagerAssocicateAdapter = new ViewPagerAssocicateAdapter(getSupportFragmentManager());
        assViewpager.setAdapter(viewPagerAssocicateAdapter);


        assViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                // Any position other than 0 is treated as the second tab, which fits the two-page
                // adapter.
                if(position == 0){

                    assViewpager.setCurrentItem(0);

                    beAssociatedLine.setVisibility(View.GONE);
                    associatedLine.setVisibility(View.VISIBLE);
                }else {

                    assViewpager.setCurrentItem(1);

                    beAssociatedLine.setVisibility(View.VISIBLE);
                    associatedLine.setVisibility(View.GONE);
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    @Override
    public int getLayoutResId() {

        return R.layout.activity_associate2;
    }

    /**
     * Returning false opts out of the base head view; back navigation comes from the comeback
     * image set up in initView.
     */
    @Override
    protected boolean isNeedHeadView() {

        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @Bind fields and the @OnClick handler through the generated binder once the
        // base onCreate has returned.
        ButterKnife.bind(this);
    }

    @Override
    public AssociatePresenter initPresenter() {
        return new AssociatePresenter(this);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the scanner request is handled; any other request code passes through the switch
        // with no action.
        switch (requestCode) {
            case REQUEST_CODE:
                // 处理扫描结果
                if (null == data) {
                    return;
                }
                Bundle bundle = data.getExtras();
                if (bundle == null) {
                    return;
                }
                // result_type 1 carries the decoded text and 2 shows the parse-failure hint; any
                // other value is ignored.
                if (bundle.getInt("result_type") == 1) {
                    String result = bundle.getString("result_string");
                    // If isNumeric00 accepts a result such as "12345", SweepCodeResultsActivity
                    // starts with friend_id 12345L; otherwise a hint asks the user to scan the
                    // code correctly.
                    if (CommonUtil.isNumeric00(result)&&result!=null) {


                        Bundle mBundle = new Bundle();
                        Intent mintent = new Intent();
                        // The id is parsed as a long.
                        mBundle.putLong("friend_id",Long.valueOf(result));
                        mintent.setClass(this, SweepCodeResultsActivity.class);
                        mintent.putExtras(mBundle);
                        startActivity(mintent);

                    }else{
                        DialogUtil.showHintDialog(this, getString(R.string.please_scan_the_qr_code_correctly), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {


                            }
                        });
                    }

                } else if (bundle.getInt("result_type") == 2) {
                    DialogUtil.showHintDialog(this, getString(R.string.parsing_the_qr_code_failed), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {


                        }
                    });

                }
                break;

        }
    }

    @Override
    public void initViewPage(List<String> list) {
        if(Utils.isListEmpty(list)){
            return;
        }

    }

    private class ViewPagerAssocicateAdapter extends FragmentPagerAdapter {


        public ViewPagerAssocicateAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the prebuilt instance at that position; List.get would throw past the end,
            // but getCount keeps the pager in range.
            return pagerList.get(position);
        }
        @Override
        public int getCount() {
            // Reports zero pages while pagerList is null.
            if(pagerList != null){
                return pagerList.size();
            }
            return 0;
        }

    }
    /**
     * Handles taps on the two tab headers, which are wired both by this annotation and by the
     * binder's debounced listeners; the fast-click check adds a further filter.
     */
    @OnClick({R.id.associated, R.id.be_associated})
    public void onClick(View view) {
        // 防止快速点击
        if (Utils.isFastDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.associated:
                // Changing the page also fires onPageSelected, which sets the same underline
                // state, so the tap path and the swipe path agree.
                assViewpager.setCurrentItem(0);
                beAssociatedLine.setVisibility(View.GONE);
                associatedLine.setVisibility(View.VISIBLE);



                break;
            case R.id.be_associated:
                assViewpager.setCurrentItem(1);
                beAssociatedLine.setVisibility(View.VISIBLE);
                associatedLine.setVisibility(View.GONE);

                break;
        }
    }

    @Override
    protected void onResume() {
        // The presenter is initialized again on every resume, before the base onResume runs.
        presenter.initialize();
        super.onResume();
    }

    @Override
    public void adjust() {
        // Opens the scanner screen for a result; the reply arrives in onActivityResult under
        // REQUEST_CODE.
        Intent intent = new Intent(this, SecondActivity.class);
        startActivityForResult(intent, REQUEST_CODE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // Only the "there_new_link" message matters here; AssociateFragment.setData posts it each
        // time that fragment receives a list.
        if("there_new_link".equals(event.getMessage())){
            // A stored count of 0 hides the badge and any other value shows it, including the -1
            // default when the key was never written.
            if(AppConfig.get("GET_ASSOCIATED_LIST_PEOPLE_NUM",-1) == 0) {
                showIv.setVisibility(View.GONE);
            }else{
                showIv.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Any granted request leads to the scanner, since requestCode is not checked.
        adjust();
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Only a permanent denial offers the system settings page; an ordinary denial leaves the
        // screen unchanged. The dialog carries the presenter's request code so the return from
        // settings can be matched.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            // 权限被永久拒绝后，跳到系统设置页面

            new AppSettingsDialog.Builder(this, "当前App需要申请camera权限,需要打开设置页面么?")
                    .setTitle("权限申请")
                    .setPositiveButton("确认")
                    .setNegativeButton("取消", null /* click listener */)
                    .setRequestCode(presenter.getRequestCode())
                    .build()
                    .show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        // Forwards the result so the granted and denied callbacks run.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);

    }

    @Override
    public boolean isRegisterEventBus() {
        // Requests event-bus registration, which onMessageEvent needs to receive the fragment's
        // messages.
        return true;
    }


}
