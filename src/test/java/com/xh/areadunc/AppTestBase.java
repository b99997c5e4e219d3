package com.xh.areadunc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import com.xh.common.base.BaseUserInfo;
import com.xh.common.base.XHApplication;
import com.xh.common.util.CPVDBroadcastWraper;
import com.xh.common.util.SPUtils;
import com.xh.common.util.FastClickUtil;
import com.xh.common.util.Utils;
import com.xh.common.widget.AppManager;
import com.xh.common.widget.BlockIndicatorTabLayout;
import com.xh.xhcore.common.util.XHSPUtil;
import com.zalnerex.provider.constants.CPVDConstants;
import com.zalnerex.provider.core.db.CPVDUserData;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stub.platform.PlatformProvider;
import stub.server.StubServer;

/**
 * The host's part for the job tests: the stub server on 127.0.0.1:8888 with fresh seed state, the platform
 * stand-in with a bound seed user (platform path) or none (phone path), the real XHApplication from the manifest
 * created after that (lazily), the app's proxy setting pointing at the stub server, and an activity manager's
 * part: every activity the app starts is created and resumed, as Android would, and destroyed after the test.
 * The platform's control service (curfew, class periods) reads Robolectric's clock (1970-01-01 08:00 UTC+8 plus
 * what a test advances), so a run at any hour sees the same control state.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"com.zalnerex.service.control", "com.zalnerex.service.date"})
@LazyApplication(LazyApplication.LazyLoad.ON)
public abstract class AppTestBase {
    /** Seed users of stubs/server/stub/server/seed.json */
    public static final int PUPIL = 1001, PUPIL2 = 1002, BLOCKED_PUPIL = 1004, TEACHER = 2001, PARENT = 3001;

    protected XHApplication app;
    protected final List<Activity> started = new ArrayList<>();
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    @Before
    public void startServer() {
        if (System.getProperty("app.log") != null) {
            org.robolectric.shadows.ShadowLog.stream = System.out;
        }
        StubServer.stop();
        StubServer.start();
    }

    @After
    public void finishScreens() {
        if (app != null) {
            for (Activity a : started) {
                if (!a.isFinishing()) {
                    a.finish();
                }
            }
            AppManager.getAppManager().finishAllActivity();
            idle();
            // destroyed, so no screen of this test stays registered on the static EventBus
            for (int i = controllers.size() - 1; i >= 0; i--) {
                try {
                    controllers.get(i).close();
                } catch (RuntimeException e) {
                    System.err.println("closing " + controllers.get(i).get() + ": " + e);
                }
            }
        }
    }

    /** Creates the app; a platform user id binds that seed user on the platform (environment 1), null takes the phone path. */
    protected XHApplication startApp(Integer platformUserId) {
        PlatformProvider.reset();
        CPVDUserData.clearCache();
        // statics a fresh process starts without
        resetStatic(CPVDBroadcastWraper.class, "broadcastCallback");
        resetStatic(BaseUserInfo.class, "instances");
        resetStatic(BaseUserInfo.class, "userInfoDTO");
        // the double-tap guards' last tap times (Robolectric's clock starts anew in each test)
        resetStatic(Utils.class, "lastClickTime", 0L);
        resetStatic(Utils.class, "lastclick", 0L);
        resetStatic(Utils.class, "noticeTime", 0L);
        resetStatic(FastClickUtil.class, "lastClickTime", 0L);
        if (platformUserId != null) {
            PlatformProvider.setUser(platformUser(platformUserId));
            ShadowContentResolver.registerProviderInternal(CPVDConstants.AUTHORITY, new PlatformProvider());
        }
        // the tablet has its SD card mounted (the app keeps its database there)
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        app = (XHApplication) RuntimeEnvironment.getApplication();
        XHSPUtil.put("sp_key_network_proxy", "127.0.0.1");
        shadowOf((Application) app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE, Manifest.permission.INTERNET);
        return app;
    }

    /** The user agreed to the reading rules on an earlier start, so the start goes straight to the main screen. */
    protected void agreedToReadingRules() {
        SPUtils.putData("IS_AGREE_READER_RULE", "IS_AGREE_READER_RULE", true);
    }

    static void resetStatic(Class<?> cls, String field) {
        resetStatic(cls, field, null);
    }

    static void resetStatic(Class<?> cls, String field, Object value) {
        try {
            java.lang.reflect.Field f = cls.getDeclaredField(field);
            f.setAccessible(true);
            f.set(null, value);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    static ContentValues platformUser(int id) {
        ContentValues v = new ContentValues();
        v.put("user_id", (long) id);
        v.put("user_type", id == TEACHER ? 4 : id == PARENT ? 5 : 1);
        v.put("user_name", id == TEACHER ? "陈老师" : id == PARENT ? "李爸爸" : id == PUPIL ? "李明" : "王芳");
        v.put("school_id", 100L);
        v.put("school_name", "阳光实验学校");
        v.put("session", "platform-session-" + id);
        v.put("environment", 1);
        v.put("host", "books.example");
        return v;
    }

    /** Starts the manifest's launcher activity with its launcher intent. */
    protected Activity launch() {
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return start(launcher);
    }

    /** Creates, starts and resumes the activity of an explicit intent. */
    @SuppressWarnings("unchecked")
    protected Activity start(Intent intent) {
        try {
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent);
            controllers.add(controller);
            Activity a = controller.setup().get();
            started.add(a);
            return a;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Re-creates the screen as a rotation does (state saved, a new instance, state restored) and returns the new one. */
    @SuppressWarnings("unchecked")
    protected <A extends Activity> A recreate(A screen) {
        for (ActivityController<?> controller : controllers) {
            if (controller.get() == screen) {
                started.set(started.indexOf(screen), controller.recreate().get());
                idle();
                return (A) controller.get();
            }
        }
        throw new AssertionError(screen + " was not started here");
    }

    /** Runs the main looper, and starts each activity the app has asked for. */
    protected void idle() {
        shadowOf(Looper.getMainLooper()).idle();
        Intent next;
        while ((next = shadowOf((Application) app).getNextStartedActivity()) != null) {
            if (next.getComponent() != null && next.getComponent().getPackageName().equals(app.getPackageName())) {
                start(next);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Lets the app run (main looper, network replies, started activities) until the condition holds. */
    protected void waitUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30000; // a slow machine (CI may have 2 cores) still answers within this
        while (true) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what + "; screens: " + started + "; dialog: " + org.robolectric.shadows.ShadowDialog.getLatestDialog());
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Waits for the screen of the given class and returns it (the newest one). */
    @SuppressWarnings("unchecked")
    protected <A extends Activity> A waitForScreen(Class<A> cls) {
        waitUntil(cls.getSimpleName(), () -> current(cls) != null);
        return current(cls);
    }

    @SuppressWarnings("unchecked")
    protected <A extends Activity> A current(Class<A> cls) {
        for (int i = started.size() - 1; i >= 0; i--) {
            if (cls.isInstance(started.get(i)) && !started.get(i).isFinishing()) {
                return (A) started.get(i);
            }
        }
        return null;
    }

    /** Lets pending work run for a while (timers, delayed posts, network replies). */
    protected void settle(long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            idle();
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        idle();
    }

    /** A tap on a pager's tab as a user makes it. Robolectric draws nothing, so the pager's smooth scroll is run to its end here. */
    protected void tapTab(BlockIndicatorTabLayout tabs, ViewPager pager, int index) {
        assertTrue(((ViewGroup) tabs.getChildAt(0)).getChildAt(index).performClick());
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            pager.computeScroll();
        }
        idle();
        assertEquals(index, pager.getCurrentItem());
    }
}
