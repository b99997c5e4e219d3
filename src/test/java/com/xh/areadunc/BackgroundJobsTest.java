package com.xh.areadunc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Process;
import android.view.KeyEvent;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.xh.common.base.AppConfig;
import com.xh.common.base.BaseUserInfo;
import com.xh.common.base.XHApplication;
import com.xh.common.db.DBFactory;
import com.xh.common.http.bean.UserAlreadyReadTimerResponse;
import com.xh.common.event.ReadTimeEvent;
import com.xh.common.service.ReadTimeLimitSaveLocalDBService;
import com.xh.common.util.ClassTimeControlUtils;
import com.xh.common.util.ExtendsBoxPicWebViewClient;
import com.xh.common.util.SPUtils;
import com.xh.common.util.XHAESUtil;
import com.xh.reader.bean.daobean.UserInfoDTO;
import com.xh.reader.bean.daobean.UserReadUseTimeBean;
import com.xh.reader.main.ui.impl.MainActivity;
import com.xh.reader.my.bean.MessageNoticeBean;
import com.xh.reader.my.presenter.impl.ReadTimeLimitPresenter;
import com.xh.reader.my.ui.impl.ReadLimitTimeActivity;
import com.xh.xhcore.common.http.XHMicroServer;
import com.xh.xhcore.common.http.XHRequestCallBack;
import com.zalnerex.provider.core.db.CPVDUserData;
import com.zalnerex.provider.core.dto.CPVDUser;
import com.zalnerex.service.box.BoxServer;
import com.zalnerex.service.control.ControlDialog;
import com.zalnerex.service.control.ForbidTime;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowSystem;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.security.Permission;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.Timer;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import stub.server.StubServer;

/** The parts that run without a screen of their own, for a pupil on the platform, against the stub server. */
public class BackgroundJobsTest extends AppTestBase {

    private static final long MINUTE = 60_000L, HOUR = 60 * MINUTE;
    private static final String PUSH = "com.xh.push.message.trans.com.xh.areadunc";

    /** The reading-time services created here (their timers would outlive the test) */
    private final List<ReadTimeLimitSaveLocalDBService> services = new ArrayList<>();

    @After
    public void stopServices() {
        for (ReadTimeLimitSaveLocalDBService service : services) {
            service.onDestroy();
        }
        ShadowProcess.clearKilledProcesses();
    }

    // ------------------------------------------------------------------ reading-time quota

    /** The service started by the main screen counts the server's time down in the encrypted record and the label. */
    @Test
    public void quotaServiceTicksDownTheServersTime() {
        pupil(PUPIL);
        readTimeFromServer();
        MainActivity main = (MainActivity) start(new Intent(app, MainActivity.class));
        idle();
        startedTimeService();
        TextView label = main.findViewById(R.id.resetTime);
        assertEquals("剩余阅读时间：40分钟", label.getText().toString());

        // the service's own 10 s timer
        waitUntil("a tick", () -> remain() < 40 * MINUTE);
        assertEquals(40 * MINUTE - 10_000, remain());
        waitUntil("the label", () -> label.getText().toString().equals("剩余阅读时间：39分钟"));
    }

    /** A ReadTimeEvent (as after an unlock) restarts the service's 10 s count; the time is still taken once a tick. */
    @Test
    public void readTimeEventRestartsTheCountOnce() {
        pupil(PUPIL);
        readTimeFromServer();
        start(new Intent(app, MainActivity.class));
        idle();
        startedTimeService();
        EventBus.getDefault().post(new ReadTimeEvent());
        idle();
        waitUntil("a tick", () -> remain() < 40 * MINUTE);
        settle(1000);
        assertEquals(40 * MINUTE - 10_000, remain());
    }

    /** A warning at the code's thresholds, the server asked again under a minute, and at zero the blocking screen. */
    @Test
    public void quotaWarnsRechecksAndBlocksAtZero() throws Exception {
        pupil(PUPIL);
        MainActivity main = (MainActivity) start(new Intent(app, MainActivity.class));
        idle();
        used(20);
        readTimeFromServer();
        ReadTimeLimitSaveLocalDBService service = startedTimeService();
        stopOwnTimer(service);
        tick(service);
        assertEquals("剩下19分钟了", lastToast()); // half of the 40 minutes

        used(19);
        readTimeFromServer();
        int asked = timeReports("books.example");
        long present = present();
        tick(service); // 50 s left
        waitUntil("the server asked again", () -> timeReports("books.example") > asked && present() != present);
        assertEquals(0, remain()); // the server counted the last minute

        tick(service);
        ReadLimitTimeActivity blocked = waitForScreen(ReadLimitTimeActivity.class);
        assertTrue(((TextView) blocked.findViewById(R.id.read_limit_tips)).getText().toString().startsWith("您的阅读时间已用完"));
        assertTrue(blocked.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertFalse(blocked.isFinishing());
        blocked.findViewById(R.id.system_out_btn).performClick();
        assertTrue(main.isFinishing() && blocked.isFinishing());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    // ------------------------------------------------------------------ class-time control

    /** Inside the curfew the control dialog shows on the next screen, and "exit" stops the service and the app. */
    @Test
    public void curfewShowsTheControlDialogAndExitStopsTheApp() {
        pupil(PUPIL);
        long now = ShadowSystem.currentTimeMillis(); // the control service's clock: Robolectric's, not the machine's
        StubServer.setCurfew(clock8(now - HOUR), clock8(now + HOUR));
        try {
            loadControl();
            MainActivity main = (MainActivity) start(new Intent(app, MainActivity.class));
            Dialog dialog = ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof ControlDialog).findFirst().orElse(null);
            assertTrue(dialog != null && dialog.isShowing());
            assertEquals("闭关修炼中", ((TextView) dialog.findViewById(R.id.control_dialog_title_tv)).getText().toString());
            assertTrue(((TextView) dialog.findViewById(R.id.control_dialog_content_tv)).getText().toString()
                    .startsWith(clock8(now - HOUR) + "-次日" + clock8(now + HOUR)));

            assertEquals(0, exitStatus(() -> dialog.findViewById(R.id.control_dialog_exit_btn).performClick()));
            assertTrue(main.isFinishing());
            assertTrue(stoppedTimeService());
        } finally {
            // the control detail is kept in statics: leave the seed's curfew for the next tests
            StubServer.setCurfew("22:30", "06:00");
            loadControl();
        }
    }

    /** The control detail as the launch fetches it (LauncherPresenter.onNet) */
    private void loadControl() {
        boolean[] loaded = {false};
        ClassTimeControlUtils.getInstance().reqControlData(new XHRequestCallBack.HttpCallBack<ForbidTime>() {
            @Override
            public void success(ForbidTime forbidTime) {
                loaded[0] = true;
            }

            @Override
            public void failed(int code, String msg) {
                fail(msg);
            }
        });
        waitUntil("the control detail", () -> loaded[0]);
    }

    /** The curfew runs over midnight: 22:30 to 06:00 the next morning (UTC+8), with a warning in the last 5 minutes. */
    @Test
    public void curfewSpansMidnight() {
        ForbidTime.NightForbid curfew = new ForbidTime.NightForbid();
        curfew.setBeginTime(22 * HOUR + 30 * MINUTE);
        curfew.setEndTime(6 * HOUR);
        long begin = curfew.getFormatBeginTime(); // 22:30 today
        assertTrue(curfew.isInCurfew(begin + HOUR));
        assertTrue(curfew.isInCurfew(begin - 17 * HOUR)); // 05:30
        assertFalse(curfew.isInCurfew(begin - 16 * HOUR)); // 06:30
        assertFalse(curfew.isInCurfew(begin - 10 * HOUR)); // 12:30
        assertEquals(3, curfew.getForwardMinute(begin - 150_000));
        assertEquals(-1, curfew.getForwardMinute(begin - 10 * MINUTE));
    }

    // ------------------------------------------------------------------ unlock re-check

    /** Unlocking asks whetherlogin again; the class's forbidden period opens the blocking screen that lists it. */
    @Test
    public void unlockInAForbiddenPeriodOpensTheBlockingScreen() {
        pupil(BLOCKED_PUPIL);
        start(new Intent(app, MainActivity.class));
        app.sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
        ReadLimitTimeActivity blocked = waitForScreen(ReadLimitTimeActivity.class);
        assertTrue(((TextView) blocked.findViewById(R.id.read_limit_tips)).getText().toString().startsWith("悦读正在闭关修炼中"));
        ListView periods = blocked.findViewById(R.id.class_read_limit_list);
        assertEquals(1, periods.getAdapter().getCount());
        TextView row = periods.getAdapter().getView(0, null, periods).findViewById(R.id.time_number);
        assertEquals("第1节课", row.getText().toString());
    }

    // ------------------------------------------------------------------ push intake

    /** A platform push reaches the mine page, which stores the notice. */
    @Test
    public void platformPushIsStored() {
        pupil(PUPIL);
        MainActivity main = (MainActivity) start(new Intent(app, MainActivity.class));
        main.findViewById(R.id.tab_two_rl).performClick();
        idle();
        app.sendBroadcast(new Intent(PUSH).putExtra(PUSH, "{\"id\":7,\"messageType\":1,\"teacherName\":\"陈老师\",\"readingtime\":10}"));
        idle();
        List<MessageNoticeBean> stored = DBFactory.getMessageNoticeService().queryAll();
        assertEquals(1, stored.size());
        assertEquals("陈老师", stored.get(0).getTeacherName());
    }

    // ------------------------------------------------------------------ platform exit broadcast

    /** The platform's exit broadcast stops the service, sends the time left (the server counts it) and finishes every screen. */
    @Test
    public void platformExitStopsServiceSendsTimeAndFinishes() throws Exception {
        pupil(PUPIL);
        readTimeFromServer();
        readTimeFromServer(); // a record that exists takes the server's present time as its start
        MainActivity main = (MainActivity) start(new Intent(app, MainActivity.class));
        idle();
        ReadTimeLimitSaveLocalDBService service = startedTimeService();
        stopOwnTimer(service);
        tick(service); // 39 min 50 s left
        app.sendBroadcast(new Intent("com.xh.launcher.exit"));
        assertEquals(0, exitStatus(this::idle));
        assertTrue(stoppedTimeService());
        assertTrue(main.isFinishing());
        waitUntil("the time sent", () -> timeReports("read.vendor.example") == 1);
        assertEquals(39, JsonParser.parseString(serve("POST", "/api/v2/users/" + PUPIL + "/time", "{}")).getAsJsonObject().get("remainTime").getAsInt());
    }

    // ------------------------------------------------------------------ box pictures

    /** The article's pictures come through the box while it answers, and from their own address once it is gone. */
    @Test
    public void pictureThroughTheBoxOrFromItsAddress() throws Exception {
        pupil(PUPIL);
        String picture = "http://xuehaifile.example/pics/blue.png";
        byte[] original = get(picture);
        ExtendsBoxPicWebViewClient client = new ExtendsBoxPicWebViewClient();
        WebView web = new WebView(app);

        checkBox();
        assertTrue(BoxServer.getInstance().isBoxEnable());
        WebResourceResponse viaBox = client.shouldInterceptRequest(web, request(picture));
        assertEquals("image/png", viaBox.getMimeType());
        assertTrue(java.util.Arrays.equals(original, bytes(viaBox.getData())));
        assertTrue(StubServer.requested().contains("GET http://box.example/box/file"));

        StubServer.setService("SB103013", null);
        loadMicroServices();
        checkBox();
        assertFalse(BoxServer.getInstance().isBoxEnable());
        int before = StubServer.requested().size();
        WebResourceResponse direct = client.shouldInterceptRequest(web, request(picture));
        assertTrue(java.util.Arrays.equals(original, bytes(direct.getData())));
        assertEquals(Collections.singletonList("GET " + picture), StubServer.requested().subList(before, StubServer.requested().size()));
    }

    // ------------------------------------------------------------------ helpers

    /** The state WelcomePresenter.loginFromPlatform and getSmallServer leave for a platform pupil. */
    private void pupil(int id) {
        startApp(id);
        CPVDUser user = CPVDUserData.getUser(app);
        app.setEnvironment(user.getEnvironment());
        XHApplication.sSessionId = user.getAccessToken();
        AppConfig.setUsSchoolId(id, user.getSchoolId());
        AppConfig.put("KEY_USER_TYPE", user.getUserType());
        SPUtils.putData("USER_ID", "USER_ID", id);
        UserInfoDTO dto = new UserInfoDTO();
        dto.setId(id);
        dto.setName(user.getUsername());
        dto.setSchoolId(user.getSchoolId());
        dto.setSchoolName(user.getSchoolName());
        dto.setRoles(new ArrayList<>(Collections.singletonList("student")));
        BaseUserInfo.getInstances().setUserId(id);
        BaseUserInfo.getInstances().setUserName(user.getUsername());
        BaseUserInfo.getInstances().setUserInfoDTO(dto);
        BaseUserInfo.getInstances().setMain(true); // the main screen opens on the reading tab (a static)
        app.initLogAndConfig(id + "", user.getAccessToken());
        app.setLoginFromPlatform(true);
        loadMicroServices();
        app.setUseMicroService(true);
    }

    private void loadMicroServices() {
        boolean[] done = {false};
        XHMicroServer.getInstance().getMicroServiceIPListWithRESTFul(new XHRequestCallBack.HttpCallBack<Object>() {
            @Override
            public void success(Object o) {
                done[0] = true;
            }

            @Override
            public void failed(int code, String msg) {
                fail(msg);
            }
        });
        waitUntil("the micro-service list", () -> done[0]);
    }

    private void checkBox() {
        boolean[] done = {false};
        BoxServer.getInstance().checkBoxStatus(cluster -> done[0] = true);
        waitUntil("the box check", () -> done[0]);
    }

    /** The reading time fetched by the service's own presenter, written to the encrypted record. */
    private void readTimeFromServer() {
        long present = present();
        new ReadTimeLimitPresenter(null).readTimeLimit();
        waitUntil("the time record", () -> present() != present);
    }

    /** The server's present time of the last answer, kept by the app (the record is written in the same callback) */
    private static long present() {
        UserAlreadyReadTimerResponse last = AppConfig.get("USER_ALREADY_READ_TIME", UserAlreadyReadTimerResponse.class);
        return last == null ? -1 : last.getPresentTime();
    }

    /** The remaining milliseconds in the record, read as the app's readers read it. */
    private long remain() {
        String json = XHAESUtil.aesDecryptString(DBFactory.getUserEncryptionDbBeanService().queryAll().get(0).getUserInfo());
        return new Gson().fromJson(json, UserReadUseTimeBean.class).getRemainTime();
    }

    /** The reading-time service MainActivity asked for, created and started as Android would. */
    private ReadTimeLimitSaveLocalDBService startedTimeService() {
        Intent intent;
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            if (intent.getComponent().getClassName().equals(ReadTimeLimitSaveLocalDBService.class.getName())) {
                ReadTimeLimitSaveLocalDBService service = Robolectric.buildService(ReadTimeLimitSaveLocalDBService.class, intent)
                        .create().startCommand(0, 1).get();
                services.add(service);
                idle();
                return service;
            }
        }
        throw new AssertionError("the reading-time service was not started");
    }

    private boolean stoppedTimeService() {
        Intent intent;
        while ((intent = shadowOf(app).getNextStoppedService()) != null) {
            if (intent.getComponent().getClassName().equals(ReadTimeLimitSaveLocalDBService.class.getName())) {
                return true;
            }
        }
        return false;
    }

    /** Stops the service's own 10 s timer, so that the test decides when a tick happens */
    private static void stopOwnTimer(ReadTimeLimitSaveLocalDBService service) throws Exception {
        Field timer = ReadTimeLimitSaveLocalDBService.class.getDeclaredField("timer");
        timer.setAccessible(true);
        ((Timer) timer.get(service)).cancel();
        timer.set(service, null);
    }

    /** One run of the service's timer task (what its 10 s Timer runs), without waiting for the timer. */
    private void tick(ReadTimeLimitSaveLocalDBService service) throws Exception {
        Method check = ReadTimeLimitSaveLocalDBService.class.getDeclaredMethod("checkUserTime");
        check.setAccessible(true);
        check.invoke(service);
        idle();
    }

    /** The pupil's reading reported to the server as the app reports it: minutes left since the server's last answer. */
    private void used(int minutes) throws Exception {
        JsonObject last = JsonParser.parseString(serve("POST", "/api/v2/users/" + PUPIL + "/time", "{}")).getAsJsonObject();
        JsonObject report = new JsonObject();
        report.addProperty("presentTime", last.get("presentTime").getAsLong());
        report.addProperty("remainTime", last.get("remainTime").getAsInt() - minutes);
        serve("POST", "/api/v2/users/" + PUPIL + "/time", report.toString());
    }

    private static int timeReports(String host) {
        return (int) StubServer.requested().stream()
                .filter(r -> r.startsWith("POST http://" + host) && r.endsWith("users/" + PUPIL + "/time")).count();
    }

    private static String lastToast() {
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : ((TextView) toast.getView().findViewById(R.id.toast_text)).getText().toString();
    }

    /** "HH:mm" of a moment in UTC+8, the control service's clock */
    private static String clock8(long millis) {
        SimpleDateFormat format = new SimpleDateFormat("HH:mm");
        format.setTimeZone(TimeZone.getTimeZone("GMT+08:00"));
        return format.format(new Date(millis));
    }

    private static WebResourceRequest request(String url) {
        return new WebResourceRequest() {
            public Uri getUrl() {
                return Uri.parse(url);
            }

            public boolean isForMainFrame() {
                return false;
            }

            public boolean isRedirect() {
                return false;
            }

            public boolean hasGesture() {
                return false;
            }

            public String getMethod() {
                return "GET";
            }

            public Map<String, String> getRequestHeaders() {
                return Collections.emptyMap();
            }
        };
    }

    private static byte[] bytes(InputStream in) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static OkHttpClient client() {
        return new OkHttpClient.Builder().proxy(new Proxy(Proxy.Type.HTTP, new InetSocketAddress(StubServer.HOST, StubServer.PORT))).build();
    }

    private static byte[] get(String url) throws Exception {
        try (Response r = client().newCall(new Request.Builder().url(url).build()).execute()) {
            return r.body().bytes();
        }
    }

    /** A request to the stub server as another client (here: the pupil's earlier reading) would send it. */
    private static String serve(String method, String path, String json) throws Exception {
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), json);
        try (Response r = client().newCall(new Request.Builder().url("http://books.example" + path).method(method, body).build()).execute()) {
            return r.body().string();
        }
    }

    private static final class Exited extends SecurityException {
        final int status;

        Exited(int status) {
            this.status = status;
        }
    }

    /** Runs what ends the process (System.exit), with the exit turned into an exception; returns its status. */
    @SuppressWarnings("removal")
    private static int exitStatus(Runnable action) {
        SecurityManager before = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new Exited(status);
            }
        });
        try {
            action.run();
        } catch (RuntimeException e) {
            for (Throwable t = e; t != null; t = t.getCause()) {
                if (t instanceof Exited) {
                    return ((Exited) t).status;
                }
            }
            throw e;
        } finally {
            System.setSecurityManager(before);
        }
        throw new AssertionError("the app did not exit");
    }
}
