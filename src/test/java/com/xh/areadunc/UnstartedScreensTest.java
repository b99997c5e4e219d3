/*
 * Opens screens and services directly by intent, bypassing the launcher, and checks what they load
 * from the stub server. signIn sets the login state that a platform start leaves behind, so each
 * test calls it before opening anything. server sends requests as another device would, putting
 * data on the stub server before the screen under test reads it. Text checks use shows, which
 * looks for a substring in visible text views, and waitForText repeats that check until it holds.
 */
package com.xh.areadunc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.xh.common.base.AppConfig;
import com.xh.common.base.BaseUserInfo;
import com.xh.common.db.DBFactory;
import com.xh.common.http.bean.UpdateInfoOutput;
import com.xh.common.service.AppUpdateService;
import com.xh.common.service.ReadTimeLimitService;
import com.xh.common.db.daoservice.UserTimeEncryptionDbBean;
import com.xh.common.util.SPUtils;
import com.xh.common.util.Utils;
import com.xh.common.util.XHAESUtil;
import com.xh.common.widget.SwipeRecyclerView;
import com.xh.reader.bean.daobean.UserInfoDTO;
import com.xh.reader.my.ui.impl.AboutActivity;
import com.xh.reader.my.ui.impl.FeedBackActivity;
import com.xh.reader.my.ui.impl.MyCommentActivity;
import com.xh.reader.my.ui.impl.ReadFriendsActivity;
import com.xh.reader.my.ui.impl.ReadMessageNoticeActivity;
import com.xh.reader.my.ui.impl.SearchActivity;
import com.xh.reader.my.ui.impl.StatisticsActivity;
import com.xh.reader.my.ui.impl.TecReaderTimerManageActivity;
import com.xh.reader.myclass.ui.impl.OperateTimeManagerActivity;
import com.xh.reader.myclass.ui.impl.StuBadCommentDetailsActivity;
import com.xh.reader.myclass.ui.impl.StudentInfoActivity2;
import com.xh.reader.read.ui.impl.AddReadFriendActivity;
import com.xh.reader.read.ui.impl.CommentFriendActivity;
import com.xh.reader.read.ui.impl.TimerOverActivity2Activity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;
import java.util.Timer;

import stub.server.StubServer;

/** The screens and services that nothing in the app starts open by their intent and show what they load. */
public class UnstartedScreensTest extends AppTestBase {

    /** The login state WelcomePresenter.loginFromPlatform leaves for a platform user */
    private void signIn(int id) {
        startApp(id);
        // A teacher maps to user type 4, a parent to 5 and every other id to 1. The roles list
        // follows the type, so PARENT gives type 5 and a single parent role.
        int type = id == TEACHER ? 4 : id == PARENT ? 5 : 1;
        AppConfig.setUsSchoolId(id, 100);
        BaseUserInfo.getInstances().setUserId(id);
        SPUtils.putData("USER_ID", "USER_ID", id);
        AppConfig.put("KEY_USER_TYPE", type);
        UserInfoDTO dto = new UserInfoDTO();
        dto.setId(id);
        dto.setName((String) platformUser(id).get("user_name"));
        dto.setSchoolId(100);
        dto.setSchoolName("阳光实验学校");
        dto.setRoles(Collections.singletonList(type == 1 ? "student" : type == 4 ? "teacher" : "parent"));
        BaseUserInfo.getInstances().setUserName(dto.getName());
        BaseUserInfo.getInstances().setUserInfoDTO(dto);
        // The session string is built from the id; for example, 1001 gives platform-session-1001.
        app.initLogAndConfig(id + "", "platform-session-" + id);
        app.setLoginFromPlatform(true);
    }

    /** What another user's device asks of the server */
    private static void server(String method, String path, String json) throws Exception {
        // The path is appended to the books host and sent through the stub server's proxy address.
        // A body is written as UTF-8 only when json is non-null, so GET calls pass null.
        HttpURLConnection c = (HttpURLConnection) new URL("http://books.example" + path)
                .openConnection(new Proxy(Proxy.Type.HTTP, new InetSocketAddress(StubServer.HOST, StubServer.PORT)));
        c.setRequestMethod(method);
        c.setRequestProperty("Content-Type", "application/json");
        if (json != null) {
            c.setDoOutput(true);
            try (OutputStream out = c.getOutputStream()) {
                out.write(json.getBytes(StandardCharsets.UTF_8));
            }
        }
        // Any answer other than 200 fails the test before the screen is opened.
        assertEquals(200, c.getResponseCode());
        c.disconnect();
    }

    /** Utils' double-click guard is static, and the test clock starts anew in each test */
    private static void click(View v) throws Exception {
        // The static field is reset to 0 before every click, so no click is dropped as a repeat.
        Field last = Utils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, 0);
        v.performClick();
    }

    private <A extends Activity> A open(Class<A> cls, Intent extras) {
        // setClass puts the component on the caller's intent, so its extras travel with it; the
        // started activity is cast to the requested type.
        return cls.cast(start(extras.setClass(app, cls)));
    }

    private static boolean shows(Activity a, String text) {
        return shows(a.getWindow().getDecorView(), text);
    }

    /**
     * Unlike an exact match, this accepts a text view whose text merely contains the string.
     * Hidden subtrees are skipped.
     */
    private static boolean shows(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) {
            return true;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (shows(((ViewGroup) v).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    private void waitForText(Activity a, String text) {
        // If the text never appears, the wait fails with a message naming the text and the screen.
        waitUntil("\"" + text + "\" on " + a.getClass().getSimpleName(), () -> shows(a, text));
    }

    /** About page, text feedback */
    @Test
    public void aboutPageLoadsTheDocumentAndFeedbackReachesTheServer() throws Exception {
        signIn(PUPIL);
        AboutActivity about = open(AboutActivity.class, new Intent());
        WebView page = about.findViewById(R.id.wv_about);
        // String.valueOf turns a null, not-yet-loaded URL into a string, so startsWith can be
        // called while waiting.
        waitUntil("the document page", () -> String.valueOf(shadowOf(page).getLastLoadedUrl())
                .startsWith("http://xuehaifile.example/document.html?version="));

        FeedBackActivity feedback = open(FeedBackActivity.class, new Intent());
        ((EditText) feedback.findViewById(R.id.feed_et)).setText("希望多一些科普文章");
        click(feedback.findViewById(R.id.feed_bt));
        // The feedback screen finishes after sending, and StubServer.feedback then returns what
        // the server stored for the pupil.
        waitUntil("feedback sent", feedback::isFinishing);
        assertEquals(Collections.singletonList("希望多一些科普文章"), StubServer.feedback(PUPIL));
    }

    /** Old friends list (new-request dot) and user search */
    @Test
    public void oldFriendsListShowsRequestsAndSearchFindsUsers() throws Exception {
        // A request from user 1003 naming user 1002 is placed on the server before sign-in, so the
        // friends screen finds it on its first load.
        server("POST", "/api/v1/users/1003/requests", "{\"friendId\":1002,\"requestType\":1}");
        signIn(PUPIL2);
        ReadFriendsActivity friends = open(ReadFriendsActivity.class, new Intent());
        waitUntil("the new-request dot", () -> friends.findViewById(R.id.red_point).getVisibility() == View.VISIBLE);

        SearchActivity search = open(SearchActivity.class, new Intent().putExtra("add_or_search", true));
        ((EditText) search.findViewById(R.id.et_friend_name)).setText("张");
        click(search.findViewById(R.id.tv_search));
        waitForText(search, "张伟");
    }

    /** Old statistics of a followed pupil, seen by the parent */
    @Test
    public void oldStatisticsShowsTheChildsReading() throws Exception {
        // A read of article 1 by user 1001 is recorded on the server, and the parent's statistics
        // screen is then expected to list it for the child.
        server("GET", "/api/v2/articles/1?userId=1001", null);
        signIn(PARENT);
        UserInfoDTO child = new UserInfoDTO();
        child.setId(PUPIL);
        child.setName("李明");
        child.setRoles(Collections.singletonList("student"));
        // The child's name is shown at once, while the reading list has to wait for the server.
        StatisticsActivity stats = open(StatisticsActivity.class, new Intent().putExtra("KEY_USER_INFO", child));
        assertTrue(shows(stats, "李明"));
        waitForText(stats, "春天的校园");
    }

    /** Old my-comments page */
    @Test
    public void oldMyCommentsShowsOwnComments() {
        signIn(PUPIL);
        waitForText(open(MyCommentActivity.class, new Intent()), "我也想看银河。");
    }

    /** Old my-comments page: a tap on an improper comment offers its deletion, which the confirm carries out */
    @Test
    public void oldMyCommentsDeletesAnImproperComment() throws Exception {
        // Comment 3 is first marked improper through a request by user 2001, and the pupil's
        // improper list is then expected to hold one row.
        server("GET", "/api/v1/articles/comments/3/shield?userId=2001&actionType=1", null);
        signIn(PUPIL);
        MyCommentActivity page = open(MyCommentActivity.class, new Intent());
        click(page.findViewById(R.id.my_improper_comment_layout_ll));
        // The second fragment holds the improper-comments list, and its SwipeRecyclerView wraps
        // the RecyclerView whose child count is watched.
        RecyclerView rows = ((SwipeRecyclerView) page.getSupportFragmentManager().getFragments().get(1).getView()
                .findViewById(R.id.rvComment)).getRecyclerView();
        waitUntil("the improper comment", () -> rows.getChildCount() == 1);
        click(rows.getChildAt(0).findViewById(R.id.comment_content_tv));
        // Tapping the comment opens a popup with a delete entry, and the confirm dialog's positive
        // button carries out the deletion.
        click(shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.layout_delete));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_pos));
        waitUntil("the comment deleted", () -> rows.getChildCount() == 0);
    }

    /** Reading-time and mute notices, after a teacher's reward and mute */
    @Test
    public void noticesShowTheTeachersTimeRewardAndMute() throws Exception {
        // The reward and the mute are put on the server before the pupil signs in, so both notices
        // exist when the screen loads.
        server("PUT", "/api/v1/users/2001/limits/power", "{\"readingTime\":10,\"persistDay\":2,\"teacherName\":\"陈老师\","
                + "\"schoolId\":100,\"studentList\":[{\"studentId\":1001,\"studentName\":\"李明\"}]}");
        server("PUT", "/api/v2/users/2001/limits/3", "{\"userIdList\":[1001],\"forbidDay\":3,\"teacherName\":\"陈老师\"}");
        signIn(PUPIL);
        ReadMessageNoticeActivity notices = open(ReadMessageNoticeActivity.class, new Intent());
        waitForText(notices, "陈老师增加你的阅读时间: 10 分钟");
        // This click switches the notices to the list where the mute notice is awaited.
        click(notices.findViewById(R.id.my_improper_comment_layout_ll));
        waitForText(notices, "已被禁言");
    }

    /** A pupil's info and improper comments, seen by the teacher */
    @Test
    public void studentInfoShowsThePupil() throws Exception {
        server("GET", "/api/v1/articles/comments/1/shield?userId=2001&actionType=1", null);
        signIn(TEACHER);
        StudentInfoActivity2 info = open(StudentInfoActivity2.class, new Intent().putExtra("friend_id", (long) PUPIL)
                .putExtra("KEY_CLASS_NAME", "四年级一班"));
        waitForText(info, "李明");
        assertTrue(shows(info, "阳光实验学校"));
        waitForText(open(StuBadCommentDetailsActivity.class, new Intent().putExtra("friend_id", (long) PUPIL2)), "花真好看！");
    }

    /** The forbidden reading periods of the teacher's classes */
    @Test
    public void forbidTimeAdminShowsTheClassPeriods() {
        signIn(TEACHER);
        waitForText(open(OperateTimeManagerActivity.class, new Intent()), "00:00 - 23:59");
        TecReaderTimerManageActivity admin = open(TecReaderTimerManageActivity.class, new Intent());
        waitForText(admin, "00:00 - 23:59");
        assertTrue(shows(admin, "陈老师"));
    }

    /** Time-over screen, polling time service: both store the server's remaining time */
    @Test
    public void timeOverScreenAndPollingServiceStoreTheRemainingTime() throws Exception {
        signIn(PUPIL);
        open(TimerOverActivity2Activity.class, new Intent());
        // The stored record holds the remaining time in milliseconds: 40 minutes is 2,400,000 ms.
        waitUntil("the stored remaining time", () -> storedRemainMinutes(PUPIL) == 40);

        // The rows are deleted so that the next value of 40 must come from the service's own poll.
        DBFactory.getUserEncryptionDbBeanService().deleteAll();
        // get returns the service instance, so its timer field can be reached below.
        ReadTimeLimitService service = Robolectric.buildService(ReadTimeLimitService.class, new Intent()).create().startCommand(0, 1).get();
        waitUntil("the polled remaining time", () -> storedRemainMinutes(PUPIL) == 40);
        // its timer outlives the service (onDestroy leaves it running); stop it for the next tests
        Field timer = ReadTimeLimitService.class.getDeclaredField("timer");
        timer.setAccessible(true);
        ((Timer) timer.get(service)).cancel();
    }

    /**
     * Returns -1 when no row belongs to the user. User ids are stored as strings, hence
     * String.valueOf for the comparison.
     */
    private static long storedRemainMinutes(int user) {
        List<UserTimeEncryptionDbBean> rows = DBFactory.getUserEncryptionDbBeanService().queryAll();
        for (UserTimeEncryptionDbBean row : rows) {
            if (String.valueOf(user).equals(row.getUserId())) {
                String json = XHAESUtil.aesDecryptString(row.getUserInfo());
                // The row's payload is AES-decrypted JSON. remainTime / 60000 gives whole minutes,
                // so 2,459,999 ms still reads as 40.
                return JSON.parseObject(json).getLongValue("remainTime") / 60000;
            }
        }
        return -1;
    }

    /** Friend comment list: its menu opens the add-friend screen */
    @Test
    public void friendCommentsMenuOpensAddFriend() {
        signIn(PUPIL);
        CommentFriendActivity comments = open(CommentFriendActivity.class, new Intent());
        // The header's right icon opens a popup, and idle lets it show before getLatestPopupWindow
        // reads it.
        comments.findViewById(R.id.widget_head_right_after_iv).performClick();
        idle();
        View button = shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.add_read_friend_commnet);
        button.performClick();
        assertNotNull(waitForScreen(AddReadFriendActivity.class));
    }

    /** Self-update: the service downloads the new package */
    @Test
    public void updateServiceDownloadsThePackage() {
        signIn(PUPIL);
        UpdateInfoOutput info = new UpdateInfoOutput();
        info.setSAppDownUrl("http://xuehaifile.example/apk/reader-2.1.0.apk");
        info.setSAppName("悦读");
        info.setSAppVersion("2.1.0.1");
        info.setIAppSize("30");
        // The update info goes in as the downLoadInfo extra, and the service is created and
        // started once.
        Robolectric.buildService(AppUpdateService.class, new Intent().putExtra("downLoadInfo", info)).create().startCommand(0, 1);
        File apk = new File(Environment.getExternalStorageDirectory(), "reader-2.1.0.apk");
        // Waits until the downloaded file in external storage reaches 30 bytes.
        waitUntil("the downloaded package", () -> apk.length() == 30);
    }
}
