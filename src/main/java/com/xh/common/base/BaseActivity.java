/*
 * Base screen that sets up the status bar, EventBus registration, the activity stack and portrait
 * orientation in onCreate, and undoes them in onDestroy. It owns one reusable
 * NetLoadingProgressDialog, which is shown or hidden both by ShowDialogEvent and
 * DismissDialogEvent from EventBus and by the NetLoadingCallback methods startRequest and
 * finishRequest. onResume and onPause tell XHApplication when the app moves to the foreground or
 * background, and onResume also runs the class-time control check. Subclasses change behaviour by
 * overriding isNeedHeadView, isRegisterEventBus, darkFont, getIsColorBlue and noticeService.
 */
package com.xh.common.base;

import android.annotation.TargetApi;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import com.gyf.barlibrary.ImmersionBar;
import com.xh.common.event.DismissDialogEvent;
import com.xh.common.event.ShowDialogEvent;
import com.xh.common.http.base.NetLoadingCallback;
import com.xh.common.util.ClassTimeControlUtils;
import com.xh.common.util.DialogUtil;
import com.xh.common.widget.AppManager;
import com.xh.common.widget.HeadWidget;
import com.xh.common.widget.MessageHelper;
import com.xh.reader.R;
import com.xh.reader.main.ui.impl.WelcomeActivity;
import com.xh.refreshView.NetLoadingProgressDialog;
import com.xh.view.TipDialogHelper;
import com.xh.xhcore.common.base.IBaseView;
import com.xh.xhcore.common.base.XhBaseActivity;
import com.xh.xhcore.common.base.XhBasePresenter;
import com.xh.xhcore.common.util.XHLog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseActivity<V, T extends XhBasePresenter<V>> extends XhBaseActivity<V, T> implements IBaseView,
        NetLoadingCallback {

    /**
     * Largest gap, in milliseconds, between two back presses that still counts as a double press
     * in doubleBackClickExist.
     */
    private static final long INTERVAL_TIME = 1000;
    private long firstClickTime;
    private int backNum;
    protected HeadWidget mHeadWidget;


    /**
     * When true, setXHContentView wraps the layout in a HeadWidget.
     */
    protected boolean isNeedHeadView() {
        return true;
    }


    /**
     * Returning false skips registration, so the dialog event handlers below never fire for that
     * screen.
     */
    public boolean isRegisterEventBus(){
        return true;
    }

    /**
     * Shared by the ShowDialogEvent handler and startRequest; it is created on first use and
     * reused afterwards.
     */
    NetLoadingProgressDialog mNetLoadingProgressDialog = null;


    protected boolean darkFont() {
        return true;
    }

    protected boolean getIsColorBlue(){return false;}


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Exceptions are printed and swallowed, so any setup step after the one that threw is
        // skipped and the screen still opens.
        try {
            super.onCreate(savedInstanceState);

            ImmersionBar.with(this).
                    statusBarDarkFont(darkFont(), 0.2F).
                    init();

            try {
                // The isRegistered check keeps the same instance from being registered twice.
                if (isRegisterEventBus() && !EventBus.getDefault().isRegistered(this)) {
                    EventBus.getDefault().register(this);
                }

                AppManager.getAppManager().addActivity(this);
                //设置竖屏
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            } catch (Exception e) {
                e.printStackTrace();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        XHApplication.getXHApplication().changeToForeGround();

        // The welcome screen skips the class-time control check. Other screens check only when a
        // platform user is found.
        if(this instanceof WelcomeActivity){
            XHLog.d("BaseActivity", "onResume--启动页跳过-checkControlNow");
        }else if(!ClassTimeControlUtils.getInstance().isPlatformUserMissing()){
            ClassTimeControlUtils.getInstance().checkControlNow(this);
            XHLog.d("BaseActivity", "onResume---checkControlNow");
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        XHLog.i("baseActivity", "onPause");
        XHApplication.getXHApplication().changeToBackGround();
    }

    @Override
    protected void onStart() {
        super.onStart();

    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Sets or clears only FLAG_TRANSLUCENT_STATUS and leaves the window's other flags as they are.
     */
    @TargetApi(19)
    private void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    /**
     * Resolves the theme's colorPrimary attribute; with resolveRefs true, references are followed,
     * so typedValue.data holds the final colour.
     */
    public int getColorPrimary() {
        TypedValue typedValue = new TypedValue();
        getTheme().resolveAttribute(R.attr.colorPrimary, typedValue, true);
        return typedValue.data;
    }

    /**
     * Screens with a header get the HeadWidget's combined view as their content; other screens use
     * the base class setup.
     */
    @Override
    protected void setXHContentView() {
        if (isNeedHeadView()) {
            mHeadWidget = new HeadWidget(this, getLayoutResId(),getIsColorBlue());
            setContentView(mHeadWidget.getContentView());
        } else {
            super.setXHContentView();
        }
    }

    /**
     * 双击退出应用
     */
    protected void doubleBackClickExist() {
        // Counts presses and resets the count to 1 when more than INTERVAL_TIME has passed since
        // the last press. Example: presses at 0 ms and 600 ms give backNum 2, so the app exits;
        // presses at 0 ms and 1500 ms give 1 each time, so only the hint toast appears.
        backNum++;
        long currentTime = System.currentTimeMillis();
        long between = Math.abs(currentTime - firstClickTime);
        if (between > INTERVAL_TIME) {
            backNum = 1;
        }
        firstClickTime = currentTime;
        if (backNum == 1) {
            MessageHelper.showInfoToast("再点一次或连续点击两次平板“返回”按钮，即退出悦读");
        } else if (backNum == 2) {
            // noticeService is a hook that subclasses can override to run work before finish and
            // System.exit end the process.
            noticeService();
            finish();
            System.exit(0);

            System.exit(1);
        }
    }

    public void noticeService(){}

    @Override
    protected void onDestroy() {
        // Unregisters before teardown so no events reach a destroyed activity.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        //关闭对话框
        DialogUtil.dismissNetDialog();
        // Both the DialogUtil dialog and this activity's own dialog are dismissed, so neither
        // stays attached to the closing window.
        if (mNetLoadingProgressDialog != null && mNetLoadingProgressDialog.isShowing()) {
            mNetLoadingProgressDialog.dismiss();
        }


        super.onDestroy();

        //解绑状态栏
        ImmersionBar.with(this).destroy();
        AppManager.getAppManager().removeActivity(this);
    }

    @Override
    public void showToast(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            MessageHelper.showToast(msg);
        }
    }

    /**
     * Runs on the main thread. A dialog that is already showing is dismissed and then shown again,
     * not stacked, and it is shown whether or not event.msg is set.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ShowDialogEvent event) {

        try {
            // 进行对话框显示
            if (mNetLoadingProgressDialog == null) {
                mNetLoadingProgressDialog = new NetLoadingProgressDialog(this);
            } else {
                if (mNetLoadingProgressDialog.isShowing()) {
                    mNetLoadingProgressDialog.dismiss();
                }
            }

            if (!TextUtils.isEmpty(event.msg)) {
                mNetLoadingProgressDialog.show();
            }else{
                mNetLoadingProgressDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DismissDialogEvent event) {
        try {
            // 进行对话框隐藏
            if (mNetLoadingProgressDialog != null) {
                mNetLoadingProgressDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads params by position: [0] is parsed as a numeric code, [2] and [3] go to
     * TipDialogHelper, and [1] is shown as a toast only when no tip dialog appears. A short array
     * or a non-numeric code ends in the catch, and no message is shown.
     */
    @Override
    public void requestFailed(String... params) {
        super.requestFailed(params);
        try {
            // 进行Toast提示
            if (!TipDialogHelper.showTipDialog(this, (int) Long.parseLong(params[0]),params[2],params[3])) {
                showToast(params[1]);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 强制软键盘消失
     */

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // While any view has focus, a touch only hides the soft keyboard and returns that call's
        // result; the event is not passed to the superclass.
        if (getCurrentFocus() != null) {
            return ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getCurrentFocus()
                    .getWindowToken(), 0);
        } else {
            return super.onTouchEvent(event);
        }
    }

    /**
     * Uses the same create-or-dismiss steps as the ShowDialogEvent handler, then shows the dialog.
     */
    @Override
    public void startRequest() {

        if (mNetLoadingProgressDialog == null) {
            mNetLoadingProgressDialog = new NetLoadingProgressDialog(this);
        } else {
            if (mNetLoadingProgressDialog.isShowing()) {
                mNetLoadingProgressDialog.dismiss();
            }
        }

        mNetLoadingProgressDialog.show();
    }

    /**
     * 结束网络请求
     */
    @Override
    public void finishRequest() {
        if (mNetLoadingProgressDialog != null) {
            mNetLoadingProgressDialog.dismiss();
        }
    }
}
