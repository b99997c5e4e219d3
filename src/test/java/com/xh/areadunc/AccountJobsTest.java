package com.xh.areadunc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.text.method.HideReturnsTransformationMethod;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.xh.common.base.AppConfig;
import com.xh.common.db.DBFactory;
import com.xh.common.service.ReadTimeLimitSaveLocalDBService;
import com.xh.common.util.Utils;
import com.xh.greendao.UserReadUseTimeBeanDao;
import com.xh.reader.R;
import com.xh.reader.login.ui.impl.LoginActivity;
import com.xh.reader.login.ui.impl.RegisterActivity;
import com.xh.reader.login.ui.impl.SetPassWordActivity;
import com.xh.reader.main.ui.impl.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import stub.server.StubServer;

/** Login, register and reset password, log out: the phone path's account screens. */
public class AccountJobsTest extends AppTestBase {

    /** Account and password typed, the password shown, "remember" ticked: main opens and the password is kept */
    @Test
    public void loginRemembersPasswordAndOpensMain() {
        LoginActivity login = openLogin();
        click(login, R.id.login_look_password);
        assertTrue(((EditText) login.findViewById(R.id.login_edit_password)).getTransformationMethod()
                instanceof HideReturnsTransformationMethod);
        click(login, R.id.login_cb_remember);
        logIn(login, "libaba", "parent3001");
        waitForScreen(MainActivity.class);
        assertEquals("parent3001", AppConfig.get("KEY_REMEMBER_PASSWORD", ""));
    }

    /** Register: SMS code with its countdown, code checked, password typed twice, then the new account logs in */
    @Test
    public void registerThenLogInWithNewAccount() {
        LoginActivity login = openLogin();
        click(login, R.id.login_btn_register);
        RegisterActivity register = waitForScreen(RegisterActivity.class);
        String mobile = "13900009999";
        type(register, R.id.register_edit_account, mobile);
        click(register, R.id.register_send_auth_code);
        TextView countdown = register.findViewById(R.id.register_send_auth_code);
        waitUntil("the countdown", () -> countdown.getText().toString().startsWith("已发送（5"));
        waitUntil("the SMS", () -> StubServer.smsCode(mobile) != null);
        type(register, R.id.register_edit_auth_code, StubServer.smsCode(mobile));
        click(register, R.id.register_btn_next);
        setPassword(waitForScreen(SetPassWordActivity.class), "newpass1", "newpass1");
        LoginActivity again = waitForNewLogin(login);
        assertEquals("注册成功", lastToast());
        logIn(again, mobile, "newpass1");
        waitForScreen(MainActivity.class);
    }

    /** Reset: "forgot password", SMS code, new password typed twice, then only the new password logs in */
    @Test
    public void resetPasswordThenLogInWithIt() {
        LoginActivity login = openLogin();
        click(login, R.id.login_tv_forget_pwd);
        RegisterActivity forgot = waitForScreen(RegisterActivity.class);
        String mobile = "13800003001";
        type(forgot, R.id.register_edit_account, mobile);
        click(forgot, R.id.register_send_auth_code);
        waitUntil("the SMS", () -> StubServer.smsCode(mobile) != null);
        type(forgot, R.id.register_edit_auth_code, StubServer.smsCode(mobile));
        click(forgot, R.id.register_btn_next);
        setPassword(waitForScreen(SetPassWordActivity.class), "changed9", "changed9");
        LoginActivity again = waitForNewLogin(login);
        assertEquals("密码修改成功", lastToast());
        logIn(again, "libaba", "parent3001");
        waitUntil("the refusal", () -> "账号或密码错误".equals(lastToast()));
        logIn(again, "libaba", "changed9");
        waitForScreen(MainActivity.class);
    }

    /** Log out from the mine page: the remembered password is cleared and the login screen shows the account only */
    @Test
    public void logOutFromMinePageReturnsToLogin() {
        LoginActivity login = openLogin();
        click(login, R.id.login_cb_remember);
        logIn(login, "libaba", "parent3001");
        MainActivity main = waitForScreen(MainActivity.class);
        click(main, R.id.tab_two_rl);
        confirmLogOut(main);
        LoginActivity again = waitForNewLogin(login);
        assertTrue(main.isFinishing());
        assertEquals("", AppConfig.get("KEY_REMEMBER_PASSWORD", "?"));
        assertEquals("libaba", ((EditText) again.findViewById(R.id.login_edit_account)).getText().toString());
        assertEquals("", ((EditText) again.findViewById(R.id.login_edit_password)).getText().toString());
    }

    /** A pupil (platform start): the reading-time service is stopped and the pupil's time is fetched and kept */
    @Test
    public void pupilLogOutStopsReadingTimeAndSyncsTime() {
        startApp(PUPIL);
        agreedToReadingRules();
        launch();
        MainActivity main = waitForScreen(MainActivity.class);
        click(main, R.id.tab_two_rl);
        confirmLogOut(main);
        waitUntil("the time request", () -> StubServer.requested().contains("GET http://read.vendor.example/users/1001/time"));
        assertTrue(stoppedServices().contains(ReadTimeLimitSaveLocalDBService.class.getName()));
        waitUntil("the kept time", () -> !DBFactory.getUserTimerService().queryBuilder()
                .where(UserReadUseTimeBeanDao.Properties.IUserId.eq("1001")).list().isEmpty());
        assertEquals("", AppConfig.get("KEY_REMEMBER_PASSWORD", "?"));
    }

    /** Refusals: an empty account, a wrong password, a class's forbidden period, new passwords that differ */
    @Test
    public void refusalsShowTheReasonAndStay() {
        LoginActivity login = openLogin();
        logIn(login, "", "parent3001");
        assertEquals("账号不能为空", lastToast());
        logIn(login, "libaba", "wrong-password");
        waitUntil("the refusal", () -> "账号或密码错误".equals(lastToast()));
        logIn(login, "zhaoxue", "pupil1004");
        waitUntil("the refusal dialog", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.widget_alert_msg) != null);
        assertEquals("当前为禁止阅读时段", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.widget_alert_msg))
                .getText().toString());
        assertNull(current(MainActivity.class));

        SetPassWordActivity set = (SetPassWordActivity) start(new Intent(app, SetPassWordActivity.class)
                .putExtra("KEY_CODE_TYPE", 3).putExtra("KEY_PHONE", "13800003001").putExtra("KEY_AUTH_CODE", "000000"));
        setPassword(set, "changed9", "changed8");
        assertEquals("两次输入的密码不一致", lastToast());
        assertTrue(!set.isFinishing());
    }

    private LoginActivity openLogin() {
        startApp(null);
        launch();
        return waitForScreen(LoginActivity.class);
    }

    private void logIn(LoginActivity login, String account, String password) {
        type(login, R.id.login_edit_account, account);
        type(login, R.id.login_edit_password, password);
        click(login, R.id.login_btn_login);
    }

    private void setPassword(SetPassWordActivity set, String password, String again) {
        type(set, R.id.register_edit_password, password);
        type(set, R.id.register_edit_password2, again);
        click(set, R.id.register_btn_next);
    }

    /** The login screen the app opens again (a new one here: the test's activity manager ignores CLEAR_TOP) */
    private LoginActivity waitForNewLogin(LoginActivity old) {
        waitUntil("the login screen again", () -> current(LoginActivity.class) != null && current(LoginActivity.class) != old);
        return current(LoginActivity.class);
    }

    /** Taps "log out" on the mine page and confirms in the dialog */
    private void confirmLogOut(MainActivity main) {
        click(main, R.id.layout_log_out);
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("是否退出登录？", ((TextView) confirm.findViewById(R.id.delete_warning_tips_tv)).getText().toString());
        resetDoubleClickGuard();
        confirm.findViewById(R.id.confirm_delete_comment_tv).performClick();
        idle();
    }

    private List<String> stoppedServices() {
        List<String> names = new ArrayList<>();
        Intent service;
        while ((service = shadowOf((Application) app).getNextStoppedService()) != null) {
            names.add(service.getComponent().getClassName());
        }
        return names;
    }

    /** A tap; the app's click listeners take one tap until the main looper has run */
    private void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        idle();
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** Utils keeps the time of the last guarded tap in a static across tests */
    private static void resetDoubleClickGuard() {
        try {
            java.lang.reflect.Field f = Utils.class.getDeclaredField("lastClickTime");
            f.setAccessible(true);
            f.setLong(null, 0L);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The text of the app's newest toast (CustomToast puts it in toast_text) */
    private static String lastToast() {
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : ((TextView) toast.getView().findViewById(R.id.toast_text)).getText().toString();
    }
}
