/*
 * Robolectric tests of the mine page, the message center and the friend screens, run as a
 * signed-in seed user while other users' actions go straight to the server through a local HTTP
 * proxy. Each test signs in through the launcher with signIn, seeds server state with server, then
 * taps views and waits for lists to fill, checking both the screen and the server's later replies.
 * Taps go through tap, which first resets the app's static last-tap times so that quick successive
 * taps are not ignored; click also idles the main looper. The RecyclerView helpers lay each list
 * out at a fixed 1080×1920 so its rows exist before they are read.
 */
package com.xh.areadunc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.xh.common.base.AppConfig;
import com.xh.common.http.bean.NotifyRemindBean;
import com.xh.common.widget.BlockIndicatorTabLayout;
import com.xh.common.widget.TeacherDeleteStudentCommentDialog;
import com.xh.reader.R;
import com.xh.reader.main.ui.impl.MainActivity;
import com.xh.reader.my.ui.impl.AssociateActivity2;
import com.xh.reader.my.ui.impl.FabulousCommentActivity;
import com.xh.reader.my.ui.impl.FriendInfoActivity;
import com.xh.reader.my.ui.impl.FriendReadFragment;
import com.xh.reader.my.ui.impl.MessageActivity;
import com.xh.reader.my.ui.impl.MessageNoticeActivity;
import com.xh.reader.my.ui.impl.MineCommentActivity;
import com.xh.reader.my.ui.impl.MyCollectActivity;
import com.xh.reader.my.ui.impl.MyFragment;
import com.xh.reader.my.ui.impl.NewFriendActivity;
import com.xh.reader.my.ui.impl.NewMessageNoticeActivity;
import com.xh.reader.my.ui.impl.ReadFriendsActivity2;
import com.xh.reader.my.ui.impl.ReadHistoryAct;
import com.xh.reader.my.ui.impl.ReadInputCommentRuleV2Activity;
import com.xh.reader.my.ui.impl.ShareListActivity;
import com.xh.reader.myclass.ui.impl.SwitchSectionActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/** The mine page, the message center, reading friends, a profile and friend requests, against the stub server. */
public class MinePageTest extends AppTestBase {

    /** The mine tab shows name, school and class; its rows open their screens. */
    @Test
    public void minePageShowsUserAndOpensRows() {
        signIn(PUPIL);
        MyFragment mine = openMineTab();
        // The user info arrives asynchronously, so the name is awaited before the school line,
        // which holds the school and the class joined by one space, is read.
        waitUntil("the user info", () -> "李明".equals(text(mine.getView(), R.id.tv_user_name)));
        assertEquals("阳光实验学校 四年级一班", text(mine.getView(), R.id.tv_school_name));
        // A pupil has no class row; the teacher test below checks that the same view is VISIBLE
        // for a teacher.
        assertEquals(View.GONE, mine.getView().findViewById(R.id.class_manager).getVisibility());

        // rows and screens are parallel arrays: row i must open screens[i], so a new row needs an
        // entry at the same index in both.
        int[] rows = {R.id.message_notice, R.id.my_collect, R.id.my_comment, R.id.read_friends, R.id.associated,
                R.id.my_grade, R.id.read_history, R.id.read_rule, R.id.share_list};
        Class<?>[] screens = {MessageNoticeActivity.class, MyCollectActivity.class, MineCommentActivity.class,
                ReadFriendsActivity2.class, AssociateActivity2.class, SwitchSectionActivity.class, ReadHistoryAct.class,
                ReadInputCommentRuleV2Activity.class, ShareListActivity.class};
        for (int i = 0; i < rows.length; i++) {
            tap(mine.getView().findViewById(rows[i]));
            // Idling lets any work the click posted run before the started-activity queue is read.
            shadowOf(Looper.getMainLooper()).idle();
            // getNextStartedActivity removes the intent it returns, so each iteration sees only
            // what its own row started; a row that starts nothing yields null, which turns into
            // the readable "row i opened nothing" in the failure message instead of a
            // NullPointerException.
            Intent next = shadowOf((Application) app).getNextStartedActivity();
            assertEquals(screens[i].getName(), next == null ? "row " + i + " opened nothing" : next.getComponent().getClassName());
        }
    }

    /** A teacher's mine page shows every class they teach, and the class row. */
    @Test
    public void teacherMinePageJoinsClasses() {
        signIn(TEACHER);
        MyFragment mine = openMineTab();
        // The teacher's classes load later and are joined with "、", so the separator appearing
        // means more than one class has arrived.
        waitUntil("the classes", () -> text(mine.getView(), R.id.tv_school_name).contains("、"));
        assertEquals("阳光实验学校 四年级一班、四年级二班、八年级一班", text(mine.getView(), R.id.tv_school_name));
        assertEquals(View.VISIBLE, mine.getView().findViewById(R.id.class_manager).getVisibility());
    }

    /** The message center lists the server's likes and thanks; "delete" clears a tab, and it stays clear (last-seen time). */
    @Test
    public void messageCenterListsThanksAndDeleteKeepsThemSeen() {
        signIn(PUPIL);
        // server answers "status body", so startsWith("200") checks the HTTP status; these three
        // calls, made as users 1001, 1002 and 2001, create the share, the thanks and the one-day
        // limit that the three pages later list.
        assertTrue(server("POST", "articles/1/shares", 1001, "{\"userId\":1001,\"userFriends\":[{\"friendId\":1002}]}").startsWith("200"));
        assertTrue(server("POST", "users/1002/thanks", 1002, "{\"articleId\":1,\"content\":\"1\"}").startsWith("200"));
        assertTrue(server("PUT", "users/2001/limits/1", 2001, "{\"forbidDay\":1,\"userIdList\":[1001]}").startsWith("200"));
        MyFragment mine = openMineTab();
        View row = mine.getView().findViewById(R.id.message_notice);
        // The fragment caches the notification summary under NOTIFY_REMIND_DATA; settle gives the
        // view time to apply it before the red dot is checked.
        waitUntil("the notifications", () -> AppConfig.get("NOTIFY_REMIND_DATA", NotifyRemindBean.class) != null);
        settle(300);
        // the new thanks put the red dot on the message row
        assertEquals(View.VISIBLE, mine.getView().findViewById(R.id.improper_show_iv).getVisibility());
        click(row);
        MessageNoticeActivity center = waitForScreen(MessageNoticeActivity.class);
        ViewPager pager = center.findViewById(R.id.vp);
        // Three pages, looked up below by fragment class: likes at index 0, thanks at 1, notices
        // at 2.
        assertEquals(3, pager.getAdapter().getCount());
        RecyclerView likes = page(center, FabulousCommentActivity.class);
        waitUntil("王芳's like", () -> rowTexts(likes, R.id.name).contains("王芳赞了您的评论"));

        BlockIndicatorTabLayout tabs = center.findViewById(R.id.tabLayout);
        tapTab(tabs, pager, 1);
        RecyclerView thanks = page(center, MessageActivity.class);
        waitUntil("王芳's thanks", () -> rowTexts(thanks, R.id.tv_name_portrait).contains("王芳给您发来了致谢"));
        // The delete button asks for confirmation in a dialog fragment tagged TextDialogFragment;
        // the thanks list is empty right after the confirm click idles.
        click(center.findViewById(R.id.delete));
        DialogFragment confirm = (DialogFragment) center.getSupportFragmentManager().findFragmentByTag("TextDialogFragment");
        click(confirm.getDialog().findViewById(R.id.ok));
        assertTrue(rowTexts(thanks, R.id.tv_name_portrait).isEmpty());
        tapTab(tabs, pager, 2);
        waitUntil("the teacher's notice", () -> rowTexts(page(center, NewMessageNoticeActivity.class), R.id.message_content).contains("陈老师对你禁言1天"));
        // the pager dropped the likes page's view on the way; back there, the page still lists the likes
        tapTab(tabs, pager, 0);
        assertTrue(rowTexts(page(center, FabulousCommentActivity.class), R.id.name).contains("王芳赞了您的评论"));

        // The second center is a new activity with new fragments, so an empty thanks page there
        // comes from stored state, not from the first screen's adapter.
        center.finish();
        click(row);
        MessageNoticeActivity again = waitForScreen(MessageNoticeActivity.class);
        waitUntil("王芳's like again", () -> rowTexts(page(again, FabulousCommentActivity.class), R.id.name).contains("王芳赞了您的评论"));
        ((ViewPager) again.findViewById(R.id.vp)).setCurrentItem(1);
        settle(1000);
        assertTrue(rowTexts(page(again, MessageActivity.class), R.id.tv_name_portrait).isEmpty());
    }

    /** The friends list shows the friend and the count of waiting requests; deleting a friend ends the friendship on the server. */
    @Test
    public void friendsListCountsRequestsAndDeletes() {
        signIn(PUPIL);
        // User 1003 (张伟) asks 1001 for friendship with requestType 1, which is the single waiting
        // request the red count shows as "1".
        assertTrue(server("POST", "users/1003/requests", 1003, "{\"friendId\":1001,\"requestType\":1}").startsWith("200"));
        ReadFriendsActivity2 friends = openFriends();
        RecyclerView list = friends.findViewById(R.id.rv_friend_list);
        TextView count = friends.findViewById(R.id.red_point);
        assertEquals(View.VISIBLE, count.getVisibility());
        assertEquals("1", count.getText().toString());

        // Row 0 is 王芳, the only seed friend openFriends waits for; deleting her must both empty
        // the list and drop her from 1001's friends on the server.
        click(row(list, 0).findViewById(R.id.delete));
        waitUntil("王芳 gone", () -> rowTexts(list, R.id.tv_name).isEmpty());
        assertFalse(server("GET", "users/1001/friends", 1001, null).contains("王芳"));
    }

    /** A stranger's profile shows their comments; a like and a friend request reach the server. */
    @Test
    public void strangerProfileLikesAndAsksFriendship() {
        signIn(PUPIL);
        // The friend id goes in as a long extra (1003L); getLongExtra returns its default for an
        // int extra.
        FriendInfoActivity profile = (FriendInfoActivity) start(new Intent(app, FriendInfoActivity.class).putExtra("friend_id", 1003L));
        RecyclerView comments = profile.findViewById(R.id.rv_comment_dynamic);
        waitUntil("张伟's comment", () -> rowTexts(comments, R.id.comment_content_tv).contains("我们学校也开花了。"));
        assertEquals("张伟", text(profile.getWindow().getDecorView(), R.id.tv_name));
        // For a stranger the reading-friends section stays hidden.
        assertEquals(View.GONE, profile.findViewById(R.id.layout_read_friends).getVisibility());

        click(row(comments, 0).findViewById(R.id.comment_fabulous));
        waitUntil("the like counted", () -> "1".equals(text(row(comments, 0), R.id.fabulous_number)));
        // The like is checked on the server side by listing the comments of 1003 that were
        // praised, where the liker 李明 appears.
        assertTrue(server("GET", "1003/praised/comment", 1003, null).contains("李明"));

        click(profile.findViewById(R.id.new_add_friend_tv));
        waitUntil("the request on the server", () -> server("GET", "users/1003/requests", 1003, null).contains("李明"));
    }

    /** A friend's profile has the read, comment and share tabs with the approved comments (a pupil cannot mark one
     * improper); its menu deletes the friend. */
    @Test
    public void friendProfileShowsTabs() {
        signIn(PUPIL);
        // Row 0 of the friends list is 王芳, so her full profile opens.
        click(row(openFriends().findViewById(R.id.rv_friend_list), 0).findViewById(R.id.layout_friend));
        FriendInfoActivity profile = waitForScreen(FriendInfoActivity.class);
        RecyclerView comments = commentsTab(profile);
        assertEquals(3, ((ViewPager) profile.findViewById(R.id.fragment_pager)).getAdapter().getCount());
        assertEquals(View.GONE, profile.findViewById(R.id.rl_not_read_friends).getVisibility());
        waitUntil("王芳's approved comment", () -> rowTexts(comments, R.id.comment_content_tv).contains("花真好看！"));
        // Only approved comments are listed; the seeded comment still under review must be absent.
        assertFalse(rowTexts(comments, R.id.comment_content_tv).contains("这条评论还在审核。"));

        click(row(comments, 0).findViewById(R.id.comment_content_tv));
        // For a pupil, tapping a comment must not open the teacher's delete dialog that the
        // teacher test confirms.
        assertFalse(ShadowDialog.getLatestDialog() instanceof TeacherDeleteStudentCommentDialog);

        // Deleting from the profile takes three steps: the header menu icon, the popup's delete
        // item, then the dialog's positive button.
        click(profile.findViewById(R.id.widget_head_right_after_iv));
        click(shadowOf((Application) app).getLatestPopupWindow().getContentView().findViewById(R.id.layout_delete_or_add));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_pos));
        waitUntil("the profile closed", profile::isFinishing);
        assertFalse(server("GET", "users/1001/friends", 1001, null).contains("王芳"));
    }

    /** A teacher marks a pupil's comment improper from the pupil's profile; it leaves the list and is improper on the server. */
    @Test
    public void teacherMarksPupilCommentImproper() {
        signIn(TEACHER);
        FriendInfoActivity profile = (FriendInfoActivity) start(new Intent(app, FriendInfoActivity.class).putExtra("friend_id", 1002L));
        RecyclerView comments = commentsTab(profile);
        waitUntil("王芳's comment", () -> rowTexts(comments, R.id.comment_content_tv).contains("花真好看！"));
        click(row(comments, 0).findViewById(R.id.comment_content_tv));
        // The teacher's tap on the comment opens a dialog whose confirm marks the comment
        // improper.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.confirm));
        waitUntil("the comment gone", () -> !rowTexts(comments, R.id.comment_content_tv).contains("花真好看！"));
        // The teacher (2001) queries 王芳's (1002) comments with status 2; the comment appearing in
        // that reply is what proves it was marked.
        assertTrue(server("POST", "users/comments", 2001, "{\"userId\":1002,\"status\":[2]}").contains("花真好看！"));
    }

    /** A pupil accepts a friend request; the requester is then in the reading friends list. */
    @Test
    public void acceptingRequestMakesFriend() {
        signIn(PUPIL);
        assertTrue(server("POST", "users/1003/requests", 1003, "{\"friendId\":1001,\"requestType\":1}").startsWith("200"));
        ReadFriendsActivity2 friends = openFriends();
        RecyclerView list = openRequests(friends);
        click(row(list, 0).findViewById(R.id.bt_agreed));
        // The accept button's own text changes to 已接受 once the server agrees.
        waitUntil("the request accepted", () -> rowTexts(list, R.id.bt_agreed).contains("已接受"));

        // Finishing the requests screen returns to the friends screen, whose list must now hold
        // both the seed friend and the new one.
        current(NewFriendActivity.class).finish();
        RecyclerView friendList = friends.findViewById(R.id.rv_friend_list);
        waitUntil("张伟 among the friends", () -> rowTexts(friendList, R.id.tv_name).containsAll(List.of("王芳", "张伟")));
    }

    /** A request's row opens the requester's profile, where accepting makes a friend and closes it. */
    @Test
    public void acceptingOnRequesterProfileMakesFriend() {
        signIn(PUPIL);
        assertTrue(server("POST", "users/1003/requests", 1003, "{\"friendId\":1001,\"requestType\":1}").startsWith("200"));
        ReadFriendsActivity2 friends = openFriends();
        click(row(openRequests(friends), 0).findViewById(R.id.layout_friend));
        FriendInfoActivity profile = waitForScreen(FriendInfoActivity.class);
        waitUntil("the requester's name", () -> "张伟".equals(text(profile.getWindow().getDecorView(), R.id.tv_name)));
        // A profile opened from a request shows the agree/refuse bar.
        assertEquals(View.VISIBLE, profile.findViewById(R.id.agree_or_refuse).getVisibility());
        click(profile.findViewById(R.id.tv_agreed));
        waitUntil("the profile closed", profile::isFinishing);
        current(NewFriendActivity.class).finish();
        waitUntil("张伟 among the friends", () -> rowTexts(friends.findViewById(R.id.rv_friend_list), R.id.tv_name).contains("张伟"));
    }

    /** Refusing a request makes no friend. */
    @Test
    public void refusingRequestMakesNoFriend() {
        signIn(PUPIL);
        assertTrue(server("POST", "users/1003/requests", 1003, "{\"friendId\":1001,\"requestType\":1}").startsWith("200"));
        RecyclerView list = openRequests(openFriends());
        click(row(list, 0).findViewById(R.id.delete));
        // The refuse button reuses the delete view; the row's accept button then reads 已拒绝.
        waitUntil("the request refused", () -> rowTexts(list, R.id.bt_agreed).contains("已拒绝"));
        assertFalse(server("GET", "users/1001/friends", 1001, null).contains("张伟"));
    }

    // ---------------------------------------------------------------- helpers

    private MyFragment openMineTab() {
        // Needs a signed-in MainActivity as the current screen, which signIn guarantees.
        MainActivity main = current(MainActivity.class);
        click(main.findViewById(R.id.tab_two_rl));
        // The MyFragment must be in the fragment manager once the tab's click has idled; otherwise
        // the test fails with "no mine tab".
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MyFragment) {
                return (MyFragment) f;
            }
        }
        throw new AssertionError("no mine tab");
    }

    /** The reading friends screen, from the mine tab, with the seed friend 王芳 listed. */
    private ReadFriendsActivity2 openFriends() {
        click(openMineTab().getView().findViewById(R.id.read_friends));
        ReadFriendsActivity2 friends = waitForScreen(ReadFriendsActivity2.class);
        waitUntil("王芳 in the list", () -> rowTexts(friends.findViewById(R.id.rv_friend_list), R.id.tv_name).contains("王芳"));
        return friends;
    }

    /** The friend requests screen from the friends screen, with 张伟's request listed. */
    private RecyclerView openRequests(ReadFriendsActivity2 friends) {
        click(friends.findViewById(R.id.layout_new_friend));
        RecyclerView list = waitForScreen(NewFriendActivity.class).findViewById(R.id.rv_new_friend);
        waitUntil("the request of 张伟", () -> rowTexts(list, R.id.tv_name).contains("张伟"));
        return list;
    }

    /** The comments tab of a full profile, shown. */
    private RecyclerView commentsTab(FriendInfoActivity profile) {
        ViewPager pager = profile.findViewById(R.id.fragment_pager);
        waitUntil("the tabs", () -> pager.getAdapter() != null);
        pager.setCurrentItem(1);
        idle();
        for (Fragment f : profile.getSupportFragmentManager().getFragments()) {
            // The profile's FriendReadFragment pages are told apart by their KEY_CHANNEL_ID
            // argument; channel 1 is the comments page that setCurrentItem(1) just showed.
            if (f instanceof FriendReadFragment && f.getArguments().getInt("KEY_CHANNEL_ID") == 1) {
                return f.getView().findViewById(R.id.recyclerview);
            }
        }
        throw new AssertionError("no comments tab");
    }

    /** The list of the message center's page of the given class. */
    private static RecyclerView page(MessageNoticeActivity center, Class<? extends Fragment> cls) {
        for (Fragment f : center.getSupportFragmentManager().getFragments()) {
            // A page whose view the pager has dropped is skipped, so this only finds pages that
            // currently have a view and throws otherwise.
            if (cls.isInstance(f) && f.getView() != null) {
                return f.getView().findViewById(R.id.recyclerview);
            }
        }
        throw new AssertionError("no page " + cls.getSimpleName());
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The platform start of a seed user (who agreed to the reading rules before), from the launcher to the main screen. */
    private void signIn(int id) {
        // The order matters: the user comes first, then the recorded agreement, then the launch;
        // it returns only once MainActivity is on screen.
        startApp(id);
        agreedToReadingRules();
        launch();
        waitForScreen(MainActivity.class);
    }

    /** Another user's action on the server (as their own app would send it); returns the HTTP status and the reply. */
    private static String server(String method, String path, int asUser, String json) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL("http://books.example/api/v1/" + path)
                    .openConnection(new Proxy(Proxy.Type.HTTP, new InetSocketAddress("127.0.0.1", 8888)));
            c.setRequestMethod(method);
            // The UserId header names the user on whose behalf the server acts.
            c.setRequestProperty("UserId", String.valueOf(asUser));
            if (json != null) {
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", "application/json");
                try (OutputStream out = c.getOutputStream()) {
                    out.write(json.getBytes(StandardCharsets.UTF_8));
                }
            }
            int code = c.getResponseCode();
            // Codes of 400 and above are read from the error stream, which may be null; then only
            // the code is returned, for example "404 ".
            try (InputStream in = code < 400 ? c.getInputStream() : c.getErrorStream()) {
                return code + " " + (in == null ? "" : new String(in.readAllBytes(), StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            // Any I/O failure becomes an AssertionError, so server can be called inside waitUntil
            // lambdas without a throws clause.
            throw new AssertionError(e);
        }
    }

    /** A tap as a user makes it, well after the last one (the app's double-tap guards keep the time of the last tap in statics). */
    private static void tap(View v) {
        try {
            // Each of the three static last-tap fields is set to 0 so that this tap looks long
            // after the previous one; a missing class or field fails the test with an
            // AssertionError.
            for (String[] f : new String[][]{{"com.xh.common.util.Utils", "lastClickTime"}, {"com.xh.common.util.Utils", "lastclick"},
                    {"com.xh.common.util.FastClickUtil", "lastClickTime"}}) {
                Field last = Class.forName(f[0]).getDeclaredField(f[1]);
                last.setAccessible(true);
                last.setLong(null, 0L);
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        // performClick returns true only when the view has a click listener, so this also checks
        // that the view is clickable in the app.
        assertTrue(v.performClick());
    }

    private void click(View v) {
        tap(v);
        idle();
    }

    private static View row(RecyclerView list, int position) {
        // An exact measure and layout makes the RecyclerView bind its rows;
        // findViewHolderForAdapterPosition returns null for a position that was not laid out.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The texts of a view in every row shown. */
    private static List<String> rowTexts(RecyclerView list, int viewId) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        List<String> out = new ArrayList<>();
        // Only the laid-out children are read, so rows past the 1920-pixel height are missing, and
        // rows without the given view are skipped.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView t = list.getChildAt(i).findViewById(viewId);
            if (t != null) {
                out.add(t.getText().toString());
            }
        }
        return out;
    }
}
