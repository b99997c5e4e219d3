/*
 * Drives the app's start under Robolectric from the launcher intent and checks where each start
 * ends: the main screen, the login screen, a closed-period screen or a refusal dialog. There are
 * two paths: the platform path, where startApp is given a seeded user, and the phone path, where
 * startApp(null) seeds no platform user. Each test calls startApp before touching app state,
 * stores any config it needs, then calls launch and waits for a screen or a condition. The
 * evidence is read afterwards from the stub server's request log, the shadow application's started
 * services and receivers, and stored config. The private helpers at the end read those sources and
 * space out clicks.
 */
package com.xh.areadunc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Process;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.tencent.bugly.crashreport.CrashReport;
import com.xh.common.base.AppConfig;
import com.xh.common.constants.NetConst;
import com.xh.common.http.bean.ChannelDTO;
import com.xh.common.service.ReadTimeLimitSaveLocalDBService;
import com.xh.common.util.SPUtils;
import com.xh.common.widget.WhetherLoginDialog;
import com.xh.reader.login.ui.impl.LoginActivity;
import com.xh.reader.main.ui.impl.GuideActivity;
import com.xh.reader.main.ui.impl.LauncherActivity;
import com.xh.reader.main.ui.impl.MainActivity;
import com.xh.reader.my.ui.impl.MyFragment;
import com.xh.reader.my.ui.impl.ReadLimitTimeActivity;
import com.xh.reader.myclass.ui.impl.SwitchSectionActivity;
import com.xh.reader.read.ui.impl.ReadFragment;

import com.zalnerex.service.control.ControlDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.concurrent.TimeUnit;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

/** The start on both paths: from the launcher intent to the main screen. */
public class StartTest extends AppTestBase {

    /** The application sets up the platform session, the addresses and Bugly; the platform's logout ends it. */
    @Test
    public void applicationStartsWithThePlatformSession() {
        // The asserted user id and root address are what the application stored during startApp,
        // before any screen is launched.
        startApp(PUPIL);
        assertEquals("1001", CrashReport.getUserId());
        assertEquals("http://read.vendor.example/", NetConst.ROOT_URL);
        // A user type of 1 is stored first, so the default -1 read after the logout broadcast
        // shows that the logout cleared it, rather than that it was never set.
        AppConfig.put("KEY_USER_TYPE", 1);

        // idle() lets the queued broadcast reach the app's receiver before the asserts; the kill
        // is observed through ShadowProcess rather than a real exit.
        app.sendBroadcast(new Intent("com.zalnerex.cpvd.launcher.logout"));
        idle();
        assertEquals(-1, (int) AppConfig.get("KEY_USER_TYPE", -1));
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    /** A pupil on the platform: the main screen with its two tabs, receivers and the reading-time service. */
    @Test
    public void pupilOnPlatformReachesMain() {
        startApp(PUPIL);
        // Tests that expect the main screen directly call agreedToReadingRules before launch; the
        // first-start test below leaves it out so that it reaches the rules page.
        agreedToReadingRules();
        launch();
        MainActivity main = waitForScreen(MainActivity.class);
        // requested() lists each stub-server call as "METHOD url", so contains checks that this
        // exact call was made during the start.
        assertTrue(requested().contains("POST http://books.example/api/v2/users/1001/time"));

        // The read tab is visible first; each tab click is followed by idle() so the fragment
        // change has run before visibility is checked.
        assertTrue(fragment(main, ReadFragment.class).isVisible());
        main.findViewById(R.id.tab_two_rl).performClick();
        idle();
        assertTrue(fragment(main, MyFragment.class).isVisible());
        assertFalse(fragment(main, ReadFragment.class).isVisible());
        main.findViewById(R.id.tab_one_rl).performClick();
        idle();
        assertTrue(fragment(main, ReadFragment.class).isVisible());

        // Each action must match at least one receiver registered on the application; an empty
        // list means no receiver for it was registered.
        for (String action : new String[]{"com.xh.push.message.trans.com.xh.areadunc", "com.xh.launcher.exit", Intent.ACTION_SCREEN_OFF}) {
            assertFalse(action, shadowOf((Application) app).getReceiversForIntent(new Intent(action)).isEmpty());
        }
        // startedServices drains the shadow's started-service queue, so a second call in the same
        // test would return an empty list.
        assertTrue(startedServices().contains(ReadTimeLimitSaveLocalDBService.class.getName()));
    }

    /** A teacher on the platform: user info, then the main screen, without the pupil's control and time requests. */
    @Test
    public void teacherOnPlatformReachesMain() {
        startApp(TEACHER);
        agreedToReadingRules();
        launch();
        waitForScreen(MainActivity.class);
        assertTrue(requested().contains("GET http://books.example/api/v1/users/2001"));
        // These absence checks are what sets the teacher apart: the gateway's forbidden-detail
        // call and the reading-time service do not happen for this user.
        assertFalse(requested().contains("GET http://gateway.example/api/v1/forbidden/detail"));
        assertFalse(startedServices().contains(ReadTimeLimitSaveLocalDBService.class.getName()));
    }

    /** Refusal (platform): a pupil in a class's closed period gets the closed screen with the period. */
    @Test
    public void closedPeriodOnPlatformOpensReadLimit() {
        // agreedToReadingRules is not called here, and the closed-period screen is still reached.
        startApp(BLOCKED_PUPIL);
        launch();
        ReadLimitTimeActivity limit = waitForScreen(ReadLimitTimeActivity.class);
        assertTrue(((TextView) limit.findViewById(R.id.read_limit_tips)).getText().toString().startsWith("悦读正在闭关修炼中"));
        // The blocked pupil's class is expected to produce exactly one row in the list of closed
        // periods.
        assertEquals(1, ((ListView) limit.findViewById(R.id.class_read_limit_list)).getAdapter().getCount());
        assertNull(current(MainActivity.class));
    }

    /** Refusal (platform): at 23:00 (UTC+8, the control service's curfew) the pupil's start stops at the control dialog. */
    @Test
    public void curfewStopsPupilStart() {
        startApp(PUPIL);
        agreedToReadingRules();
        // The shadow clock is moved before launch, so the check made during the start sees the
        // late hour.
        ShadowSystemClock.advanceBy(Duration.ofHours(15));
        launch();
        waitUntil("the curfew dialog", () -> ShadowDialog.getLatestDialog() instanceof ControlDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // settle gives the start another half second, so a late jump to the main screen would
        // still be caught by the next assert.
        settle(500);
        assertNull(current(MainActivity.class));
    }

    /** Phone: a remembered account logs in by itself and reaches the main screen. */
    @Test
    public void phoneWithRememberedAccountLogsInByItself() {
        startApp(null);
        agreedToReadingRules();
        // The remembered account and password are stored before launch, and the start uses them to
        // log in without the login screen.
        AppConfig.put("KEY_REMEMBER_ACCOUNT", "chenls");
        AppConfig.put("KEY_REMEMBER_PASSWORD", "teacher2001");
        launch();
        waitForScreen(MainActivity.class);
        assertTrue(requested().contains("POST http://read.vendor.example/login/user"));
        // The stored user type after this login is 4, the same type that signIn in the screens
        // test stores for a teacher.
        assertEquals(4, (int) AppConfig.get("KEY_USER_TYPE", -1));
        assertNull(current(LoginActivity.class));
    }

    /** Refusal (phone): whetherlogin refuses the remembered pupil in a closed period; the dialog tells why. */
    @Test
    public void phoneRefusalShowsWhetherLoginDialog() {
        startApp(null);
        AppConfig.put("KEY_REMEMBER_ACCOUNT", "zhaoxue");
        AppConfig.put("KEY_REMEMBER_PASSWORD", "pupil1004");
        launch();
        waitUntil("the refusal dialog", () -> ShadowDialog.getLatestDialog() instanceof WhetherLoginDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNull(current(MainActivity.class));
    }

    /** Phone: with no remembered account the start opens the login screen. */
    @Test
    public void phoneWithoutAccountOpensLogin() {
        startApp(null);
        launch();
        assertNotNull(waitForScreen(LoginActivity.class));
    }

    /** The first start shows the reading rules; agreeing is possible after the countdown and leads to main; the next start skips them. */
    @Test
    public void firstStartAgreesToReadingRules() {
        // A TestScheduler replaces RxJava's computation scheduler, so the countdown moves only
        // when the test advances it. The finally block removes the handler so later tests get the
        // real scheduler.
        TestScheduler clock = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        try {
            startApp(PUPIL);
            launch();
            GuideActivity guide = waitForScreen(GuideActivity.class);
            waitUntil("the rules page", () -> guide.findViewById(R.id.confirm_btn) != null);
            TextView confirm = guide.findViewById(R.id.confirm_btn);
            // After three seconds the label reads 7 s left and the button stays disabled; seven
            // more seconds bring the total to ten and enable it.
            clock.advanceTimeBy(3, TimeUnit.SECONDS);
            idle();
            assertEquals("倒计时:7s", ((TextView) guide.findViewById(R.id.tv_time)).getText().toString());
            assertFalse(confirm.isEnabled());
            clock.advanceTimeBy(7, TimeUnit.SECONDS);
            idle();
            assertTrue(confirm.isEnabled());
            confirm.performClick();
            waitForScreen(MainActivity.class);
            // The stored agreement flag is checked directly before the second start.
            assertTrue(SPUtils.getSP("IS_AGREE_READER_RULE").getBoolean("IS_AGREE_READER_RULE", false));

            // Every started screen is finished and the list size is kept, so only screens started
            // by the second launch are checked for the rules page.
            for (Activity a : started) {
                a.finish();
            }
            int before = started.size();
            launch();
            waitForScreen(MainActivity.class);
            for (Activity a : started.subList(before, started.size())) {
                assertFalse(a instanceof GuideActivity);
            }
        } finally {
            RxJavaPlugins.setComputationSchedulerHandler(null);
        }
    }

    /** A teacher's section chosen on the mine page is saved; the app restarts through the launcher screen with its channels. */
    @Test
    public void sectionFromMinePageRestartsThroughLauncher() {
        startApp(TEACHER);
        agreedToReadingRules();
        launch();
        MainActivity main = waitForScreen(MainActivity.class);
        // Waiting for the first channel list gives a baseline before the switch; that list lacks
        // the channel that only the middle-school list is expected to have.
        waitUntil("the primary channels", () -> !channels().isEmpty());
        assertFalse(channels().contains("成长"));
        main.findViewById(R.id.tab_two_rl).performClick();
        idle();
        MyFragment mine = fragment(main, MyFragment.class);
        // clickLater spaces clicks more than a second apart, since the app drops clicks that
        // follow each other too closely.
        clickLater(mine.getView().findViewById(R.id.my_grade));
        SwitchSectionActivity section = waitForScreen(SwitchSectionActivity.class);
        clickLater(section.findViewById(R.id.middle_school_section_rl));
        // The stored channel list is deleted before confirming, so any list seen afterwards was
        // loaded by the restarted app.
        AppConfig.delete("GET_CHANNEL_LIST");
        clickLater(section.findViewById(R.id.confirm_switch_section_btn));

        // Picking the middle-school section stores grade info 2 before the restart.
        assertEquals(2, (int) AppConfig.get("USER_GRADE_INFO", -1));
        waitUntil("a new main screen", () -> current(MainActivity.class) != null && current(MainActivity.class) != main);
        assertTrue(main.isFinishing());
        // The new main screen is the last entry in started, so a LauncherActivity just before it
        // shows that the restart went through the launcher.
        assertTrue(started.get(started.size() - 2) instanceof LauncherActivity);
        current(MainActivity.class).findViewById(R.id.tab_one_rl).performClick();
        waitUntil("the middle-school channels", () -> channels().contains("成长"));
    }

    /**
     * Collects the names of the channels stored under GET_CHANNEL_LIST. An absent list gives an
     * empty result rather than null, so callers can use isEmpty and contains directly.
     */
    private static java.util.List<String> channels() {
        java.util.List<String> names = new java.util.ArrayList<>();
        java.util.List<ChannelDTO> list = AppConfig.getList("GET_CHANNEL_LIST", ChannelDTO.class);
        if (list != null) {
            for (ChannelDTO c : list) {
                names.add(c.getChannelName());
            }
        }
        return names;
    }

    private static java.util.List<String> requested() {
        return stub.server.StubServer.requested();
    }

    private java.util.List<String> startedServices() {
        java.util.List<String> names = new java.util.ArrayList<>();
        Intent service;
        while ((service = shadowOf((Application) app).getNextStartedService()) != null) {
            names.add(service.getComponent().getClassName());
        }
        return names;
    }

    /**
     * Searches only the activity's top-level fragments and fails the test with an AssertionError
     * when none is of the class; nested fragments are not searched.
     */
    private static <F extends android.support.v4.app.Fragment> F fragment(MainActivity main, Class<F> cls) {
        for (android.support.v4.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) {
                return cls.cast(f);
            }
        }
        throw new AssertionError("no " + cls.getSimpleName());
    }

    /**
     * Time of the last clickLater click; it is zero before the first click.
     */
    private long lastClick;

    /** Clicks a view a second after the last click (the app drops faster clicks), then lets the app run. */
    private void clickLater(View view) {
        // Example: with the last click at 5000 and now at 5300, wait is 800 ms, so this click
        // happens 1100 ms after the previous one. A negative wait skips settling.
        long wait = lastClick + 1100 - System.currentTimeMillis();
        if (wait > 0) {
            settle(wait);
        }
        view.performClick();
        lastClick = System.currentTimeMillis();
        idle();
    }
}
