/*
 * Drives the screens reached from the app's mine tab against the stub server. Each test seeds
 * server state through serve, opens the main screen as a seed user with minePage, and taps a row
 * with openRow. It then reads rows of the screen's lists and queries the server again to confirm
 * that a change was stored, not just drawn. The helpers share one pattern: click clears the Utils
 * tap timestamps before each tap, and row forces a fixed-size layout pass so a view holder exists
 * at the asked position. The scan tests put a generated QR bitmap in CameraStandIn and use
 * deliverResult to hand the finished SecondActivity's result back to its caller.
 */
package com.xh.areadunc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.xh.common.base.BaseUserInfo;
import com.xh.common.util.Utils;
import com.xh.reader.main.ui.impl.MainActivity;
import com.xh.reader.my.ui.impl.AssociateActivity2;
import com.xh.reader.my.ui.impl.CommentStatementActivity;
import com.xh.reader.my.ui.impl.MineCommentActivity;
import com.xh.reader.my.ui.impl.MyCollectActivity;
import com.xh.reader.my.ui.impl.NewCorrelationActivity;
import com.xh.reader.my.ui.impl.NewStatisticsActivity;
import com.xh.reader.my.ui.impl.ReadHistoryAct;
import com.xh.reader.my.ui.impl.ReadInputCommentRuleV2Activity;
import com.xh.reader.my.ui.impl.ReadRelatedInfoActivity;
import com.xh.reader.my.ui.impl.SecondActivity;
import com.xh.reader.my.ui.impl.ShareListActivity;
import com.xh.reader.my.ui.impl.SweepCodeResultsActivity;
import com.xh.reader.read.ui.impl.SearchArticleActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import stub.camera.CameraStandIn;
import stub.server.StubServer;

/** The screens the mine tab opens, against the stub server. */
public class MineScreensTest extends AppTestBase {

    /** The favorites list pages from the server; a swiped-away favorite is gone from the reloaded list and the server. */
    @Test
    public void deletedFavoriteIsGone() throws Exception {
        // Both favorites are stored for user 1001 before the screen opens, so the first page load
        // already holds them, with article 1's title expected in the first row.
        serve("POST", "/api/v1/users/1001/favorites", "{\"articleId\":1}");
        serve("POST", "/api/v1/users/1001/favorites", "{\"articleId\":2}");
        Activity screen = openRow(minePage(PUPIL), R.id.my_collect, MyCollectActivity.class);
        RecyclerView list = screen.findViewById(R.id.recyclerview);
        waitUntil("two favorites", () -> rowTexts(list, R.id.news_title_tv).size() == 2);
        assertEquals("夏夜的星空", rowTexts(list, R.id.news_title_tv).get(0));
        // row lays the list out at 800 by 300 before returning, so this top is measured in a real
        // layout pass.
        assertEquals(0, ((ViewGroup) row(list, 1)).getChildAt(0).getTop()); // the second row's content shows in its own row
        // After the delete, the second query re-reads page 0 of size 10 from the server, so the
        // test fails if only the adapter dropped the row.
        click(row(list, 0).findViewById(R.id.tv_delete));
        waitUntil("one favorite", () -> rowTexts(list, R.id.news_title_tv).equals(Collections.singletonList("春天的校园")));
        assertFalse(serve("GET", "/api/v2/users/1001/favorites?page=0&size=10", null).contains("夏夜的星空"));
        click(screen.findViewById(R.id.search_ll_ll));
        // The -1 default keeps a missing extra apart from the expected search type 0.
        assertEquals(0, waitForScreen(SearchArticleActivity.class).getIntent().getIntExtra("SEARCH_TYPE", -1));
    }

    /** Paging: pulled up at the end of a full first page it asks for the next; an empty one ends the list. */
    @Test
    public void favoritesPageToTheEnd() throws Exception {
        // Ten favorites exactly fill a page of size 10, so the screen must ask for a second page,
        // which comes back empty.
        for (int article = 1; article <= 10; article++) {
            serve("POST", "/api/v1/users/1001/favorites", "{\"articleId\":" + article + "}");
        }
        Activity screen = openRow(minePage(PUPIL), R.id.my_collect, MyCollectActivity.class);
        RecyclerView list = screen.findViewById(R.id.recyclerview);
        waitUntil("first page", () -> rowTexts(list, R.id.news_title_tv).size() == 10);
        // The list is scrolled to its last row and given time to settle, so the pull-up starts at
        // the list's end.
        list.scrollToPosition(9);
        settle(1000);
        pullUp(screen.findViewById(R.id.refreshLayout));
        // Eleven items are the ten articles plus a footer row with the end-of-list text; that
        // footer has no title view, so rowTexts still counts ten titles.
        waitUntil("end of the list", () -> list.getAdapter().getItemCount() == 11
                && allTexts(row(list, 10)).contains("没有更多了"));
        assertEquals(10, rowTexts(list, R.id.news_title_tv).size());
    }

    /** Approved and pending comments in their tabs; a like counts on the server; a tapped comment is deleted; the statement page opens. */
    @Test
    public void myCommentsByStatusAndLike() throws Exception {
        Activity screen = openRow(minePage(PUPIL2), R.id.my_comment, MineCommentActivity.class);
        // The tabs are pages of a ViewPager, found by walking the decor view; the list is cleared
        // on each poll because findAll only appends.
        List<RecyclerView> tabs = new ArrayList<>();
        waitUntil("approved comment", () -> {
            tabs.clear();
            findAll(screen.getWindow().getDecorView(), RecyclerView.class, tabs);
            return !tabs.isEmpty() && rowTexts(tabs.get(0), R.id.commentContent).equals(Collections.singletonList("花真好看！"));
        });
        click(row(tabs.get(0), 0).findViewById(R.id.praiseCount));
        // The like is expected to raise the shown count to 2; the server query for status 1
        // comments of user 1002 must then carry the same count.
        waitUntil("like counted", () -> "2".equals(((TextView) row(tabs.get(0), 0).findViewById(R.id.praiseCount)).getText().toString()));
        assertTrue(serve("POST", "/api/v3/users/comments", "{\"userId\":1002,\"status\":[1],\"page\":0,\"size\":10}").contains("\"praiseCount\":2"));
        // A tap on the row itself, not on the like view, raises the delete confirmation; its
        // message is checked against the string resource before btn_pos confirms it.
        click(row(tabs.get(0), 0));
        assertEquals(screen.getString(R.string.whether_to_delete_this_comment), ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.txt_msg)).getText().toString());
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_pos));
        waitUntil("comment deleted", () -> rowTexts(tabs.get(0), R.id.commentContent).isEmpty());
        assertFalse(serve("POST", "/api/v3/users/comments", "{\"userId\":1002,\"status\":[1],\"page\":0,\"size\":10}").contains("花真好看"));
        ((android.support.v4.view.ViewPager) screen.findViewById(R.id.view_pager)).setCurrentItem(1);
        waitUntil("pending comment", () -> tabs.size() > 1
                && rowTexts(tabs.get(1), R.id.commentContent).equals(Collections.singletonList("这条评论还在审核。")));
        click(screen.findViewById(R.id.share_btn));
        waitForScreen(CommentStatementActivity.class);
    }

    /** A relation request is accepted from the new-relation list's profile; the follower then shows in "follow me". */
    @Test
    public void acceptedRelationShowsInFollowMe() throws Exception {
        // User 2001 sends a request of type 2 to user 1002 before that user opens the relation
        // screen, so the new-relation list has one entry.
        serve("POST", "/api/v1/users/2001/requests", "{\"friendId\":1002,\"requestType\":2}");
        Activity screen = openRow(minePage(PUPIL2), R.id.associated, AssociateActivity2.class);
        click(screen.findViewById(R.id.new_add));
        Activity requests = waitForScreen(NewCorrelationActivity.class);
        RecyclerView list = requests.findViewById(R.id.rv_new_correlation);
        waitUntil("the request", () -> rowTexts(list, R.id.tv_name).equals(Collections.singletonList("陈老师")));
        click(row(list, 0).findViewById(R.id.layout_friend));
        Activity profile = waitForScreen(ReadRelatedInfoActivity.class);
        waitUntil("profile", () -> "陈老师".equals(((TextView) profile.findViewById(R.id.tv_name)).getText().toString()));
        click(profile.findViewById(R.id.tv_agreed));
        // Accepting closes the profile; the sender's name must then be among user 1002's follows
        // of type 2 on the server.
        waitUntil("profile closed", profile::isFinishing);
        assertTrue(serve("GET", "/api/v1/users/1002/follows/2", null).contains("陈老师"));
    }

    /** A parent opens the followed child's reading dashboard and cancels the relation. */
    @Test
    public void cancelledRelationLeavesList() throws Exception {
        // A read of article 4 by user 1001 is recorded first, so the dashboard has an article to
        // show.
        serve("GET", "/api/v2/articles/4?userId=1001", null);
        Activity screen = openRow(minePage(PARENT), R.id.associated, AssociateActivity2.class);
        List<RecyclerView> lists = new ArrayList<>();
        waitUntil("followed child", () -> {
            lists.clear();
            findAll(screen.getWindow().getDecorView(), RecyclerView.class, lists);
            return !lists.isEmpty() && rowTexts(lists.get(0), R.id.tv_name).equals(Collections.singletonList("李明"));
        });
        click(row(lists.get(0), 0).findViewById(R.id.layout_associated));
        Activity dashboard = waitForScreen(NewStatisticsActivity.class);
        waitUntil("read article", () -> allTexts(dashboard.getWindow().getDecorView()).contains("学校运动会开幕"));
        // Cancelling takes three steps in order: the cancel button opens a popup, its
        // layout_delete_or_add item opens a dialog, and btn_pos confirms.
        click(dashboard.findViewById(R.id.cancel_relation_new));
        click(shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.layout_delete_or_add));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_pos));
        waitUntil("dashboard closed", dashboard::isFinishing);
        assertFalse(serve("GET", "/api/v1/users/3001/follows/1", null).contains("李明"));
    }

    /** A parent scans a pupil's QR code (the pupil's id) and sends the relation request from the result screen. */
    @Test
    public void scannedPupilIsRequested() throws Exception {
        CameraStandIn.setPicture(qr("1002"));
        Activity screen = openRow(minePage(PARENT), R.id.associated, AssociateActivity2.class);
        click(screen.findViewById(R.id.relation));
        deliverResult(screen);
        Activity result = waitForScreen(SweepCodeResultsActivity.class);
        assertEquals(1002L, result.getIntent().getLongExtra("friend_id", 0));
        TextView add = result.findViewById(R.id.tv_agreed);
        // The test waits for both the loaded name and the enabled add button, so the tap only
        // comes once both are ready.
        waitUntil("the pupil", () -> "王芳".equals(((TextView) result.findViewById(R.id.tv_name)).getText().toString()) && add.isEnabled());
        click(add);
        waitUntil("request sent", result::isFinishing);
        // The request must then appear among user 1002's requests of user type 2, carrying the
        // sender's name.
        assertTrue(serve("GET", "/api/v1/users/1002/requests?userType=2", null).contains("李爸爸"));
    }

    /** Refusals: a scan that is not an id, a picture without a code, and a user without a name. */
    @Test
    public void scanRefusals() throws Exception {
        // The three refusals run in order on one screen; assertDialogSays dismisses each dialog,
        // so the next check sees the next dialog.
        Activity screen = openRow(minePage(TEACHER), R.id.associated, AssociateActivity2.class);
        // The code decodes, but its text is not an id.
        CameraStandIn.setPicture(qr("http://example.com"));
        click(screen.findViewById(R.id.relation));
        deliverResult(screen);
        assertDialogSays(screen.getString(R.string.please_scan_the_qr_code_correctly));
        // A blank 64 by 64 bitmap holds no code at all.
        CameraStandIn.setPicture(Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888));
        click(screen.findViewById(R.id.relation));
        deliverResult(screen);
        assertDialogSays(screen.getString(R.string.parsing_the_qr_code_failed));
        // Neither failed scan opened the result screen.
        assertNull(current(SweepCodeResultsActivity.class));
        // With an empty name the relation tap is refused before any scanner starts, so there is no
        // result to deliver, no SecondActivity, and only a toast.
        BaseUserInfo.getInstances().getUserInfoDTO().setName("");
        click(screen.findViewById(R.id.relation));
        idle();
        assertNull(current(SecondActivity.class));
        assertEquals("请先设置你的名称", lastToast());
    }

    /** An article a friend shared shows with its sharer. */
    @Test
    public void sharedArticleIsListed() throws Exception {
        serve("POST", "/api/v1/articles/2/shares", "{\"userId\":1002,\"userFriends\":[{\"friendId\":1001}]}");
        Activity screen = openRow(minePage(PUPIL), R.id.share_list, ShareListActivity.class);
        RecyclerView list = screen.findViewById(R.id.recyclerview);
        waitUntil("shared article", () -> rowTexts(list, R.id.news_title_tv).equals(Collections.singletonList("夏夜的星空")));
        assertEquals("王芳", ((TextView) row(list, 0).findViewById(R.id.share_list)).getText().toString());
    }

    /** An article read shows in this month's history. */
    @Test
    public void readArticleInHistory() throws Exception {
        serve("GET", "/api/v2/articles/4?userId=1001", null);
        Activity screen = openRow(minePage(PUPIL), R.id.read_history, ReadHistoryAct.class);
        List<RecyclerView> lists = new ArrayList<>();
        waitUntil("history", () -> {
            lists.clear();
            findAll(screen.getWindow().getDecorView(), RecyclerView.class, lists);
            return !lists.isEmpty() && lists.get(0).getAdapter().getItemCount() > 0 && allTexts(row(lists.get(0), 0)).contains("学校运动会开幕");
        });
    }

    /** The comment rules page shows its title and closes with back. */
    @Test
    public void commentRulesPage() {
        // Only the title and the back button are checked; back must finish the screen at once.
        Activity screen = openRow(minePage(PUPIL), R.id.read_rule, ReadInputCommentRuleV2Activity.class);
        assertEquals("悦读言论规范公约", ((TextView) screen.findViewById(R.id.fl_header_title)).getText().toString());
        click(screen.findViewById(R.id.fl_header_back));
        assertTrue(screen.isFinishing());
    }

    /** The mine tab's feedback row starts the feedback app with the user's id, or says to install it. */
    @Test
    public void feedbackAppOrInstallHint() {
        Activity main = minePage(PUPIL);
        // With activity checking on, starting an intent that nothing resolves throws, which the
        // row answers with the install hint toast.
        shadowOf(app).checkActivities(true);
        click(main.findViewById(R.id.feedback));
        assertEquals("请先安装反馈", lastToast());
        // The activity is registered with a MAIN and LAUNCHER filter so the package manager
        // resolves it.
        ComponentName feedback = new ComponentName("com.xh.feedback", "com.xh.feedback.main.ui.impl.WelcomeActivity");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(feedback);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(feedback, launcher);
        settle(1100);
        main.findViewById(R.id.feedback).performClick();
        // The started intent must name the registered component and carry user id 1001 as the
        // string extra usid.
        Intent sent = shadowOf(app).getNextStartedActivity();
        assertEquals(feedback, sent.getComponent());
        assertEquals("1001", sent.getStringExtra("usid"));
    }

    // ------------------------------------------------------------------ helpers

    /** The text of the app's newest toast (CustomToast puts it in toast_text) */
    private static String lastToast() {
        Toast toast = ShadowToast.getLatestToast();
        // Returns null when no toast has been shown; otherwise the text comes from the custom
        // view, not from the toast's own text.
        return toast == null ? null : ((TextView) toast.getView().findViewById(R.id.toast_text)).getText().toString();
    }

    /** The platform start of a seed user to the main screen, then its mine tab. */
    private Activity minePage(int user) {
        // The user is started, the reading rules agreed, and the main flag set before launch.
        // tab_two_rl is then tapped to reach the mine page. The main activity is returned so
        // openRow can tap its rows.
        startApp(user);
        agreedToReadingRules();
        BaseUserInfo.getInstances().setMain(true);
        launch();
        Activity main = waitForScreen(MainActivity.class);
        click(main.findViewById(R.id.tab_two_rl));
        return main;
    }

    /** A row of the mine tab, and the screen it opens. */
    private <A extends Activity> A openRow(Activity main, int row, Class<A> screen) {
        click(main.findViewById(row));
        return waitForScreen(screen);
    }

    /** A request to the stub server as another client would send it (the state a job starts from, or what it left). */
    private static String serve(String method, String path, String json) throws Exception {
        // A new client is built for each call. It sends every request through an HTTP proxy at the
        // stub server's host and port, so the fixed host in the URL reaches the stub server.
        OkHttpClient client = new OkHttpClient.Builder()
                .proxy(new Proxy(Proxy.Type.HTTP, new InetSocketAddress(StubServer.HOST, StubServer.PORT))).build();
        // A null json gives no body, as OkHttp requires for GET, while POST callers always pass
        // one.
        RequestBody body = json == null ? null : RequestBody.create(MediaType.parse("application/json"), json);
        // try-with-resources closes the response; the body is returned as text so callers can
        // assert with contains.
        try (Response r = client.newCall(new Request.Builder().url("http://books.example" + path).method(method, body).build()).execute()) {
            return r.body().string();
        }
    }

    /** A tap, past the app's double-tap guards (which remember the last tap's time). */
    private void click(View v) {
        try {
            // Both static timestamps on Utils are set to 0, so a tap right after another is not
            // dropped; if either field is missing the test fails with an AssertionError.
            for (String name : new String[]{"lastClickTime", "lastclick"}) {
                Field f = Utils.class.getDeclaredField(name);
                f.setAccessible(true);
                f.setLong(null, 0L);
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        // performClick returns true only when a click listener handled the tap; idle then runs the
        // work the tap queued.
        assertTrue(v.performClick());
        idle();
    }

    /** A finger dragging the view's content up from its bottom and letting go. */
    private void pullUp(View view) {
        // The drag starts 10 px above the bottom and moves up in 20 ms steps, then lifts at 100
        // ms. For a height of 1000 the points are 990, 970, 690 and 390, a 600 px pull upward. All
        // events share the down time t.
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f, y = view.getHeight() - 10;
        float[] path = {y, y - 20, y - 300, y - 600};
        for (int i = 0; i < path.length; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, action, x, path[i], 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x, path[path.length - 1], 0));
        idle();
    }

    /** What a started-for-result screen set, handed back to the screen that started it, as Android does. */
    private void deliverResult(Activity caller) {
        // The last started screen must be the scanner, a SecondActivity that is already finishing
        // and so has set its result.
        Activity called = started.get(started.size() - 1);
        assertTrue(called instanceof SecondActivity && called.isFinishing());
        Intent request = shadowOf(caller).getNextStartedActivityForResult().intent;
        // receiveResult matches the caller's pending request and passes the scanner's result code
        // and data to the caller's result handler.
        shadowOf(caller).receiveResult(request, shadowOf(called).getResultCode(), shadowOf(called).getResultIntent());
        idle();
    }

    private void assertDialogSays(String text) {
        Dialog d = ShadowDialog.getLatestDialog();
        // The dialog must be showing and contain the text; it is dismissed and idled so it does
        // not cover the next case.
        assertTrue(d != null && d.isShowing() && allTexts(d.getWindow().getDecorView()).contains(text));
        d.dismiss();
        idle();
    }

    private static Bitmap qr(String text) throws Exception {
        // The encoder gives a 200 by 200 module matrix. m.get takes the column first, while the
        // pixel array is row-major, so x 5 at y 2 lands at index 405. Set modules become opaque
        // black and the rest opaque white.
        BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200);
        int[] pixels = new int[200 * 200];
        for (int y = 0; y < 200; y++) {
            for (int x = 0; x < 200; x++) {
                pixels[y * 200 + x] = m.get(x, y) ? 0xFF000000 : 0xFFFFFFFF;
            }
        }
        return Bitmap.createBitmap(pixels, 200, 200, Bitmap.Config.ARGB_8888);
    }

    private static View row(RecyclerView list, int position) {
        // The list is scrolled, measured at exactly 800 by 300 and laid out, so the holder for the
        // position is bound. With only 300 px of height, scrolling first brings the position into
        // the laid-out range.
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 800, 300);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The text of the given view in each row the list shows. */
    private static List<String> rowTexts(RecyclerView list, int id) {
        List<String> out = new ArrayList<>();
        // The adapter is checked on every pass, so a list without one yields an empty result. Rows
        // lacking a TextView with that id are skipped, so the count can be lower than the item
        // count, as with the footer row.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
            View v = row(list, i).findViewById(id);
            if (v instanceof TextView) {
                out.add(((TextView) v).getText().toString());
            }
        }
        return out;
    }

    /**
     * Holds the text of each shown TextView under root, in depth-first order.
     */
    private static List<String> allTexts(View root) {
        List<TextView> views = new ArrayList<>();
        findAll(root, TextView.class, views);
        List<String> out = new ArrayList<>();
        for (TextView t : views) {
            out.add(t.getText().toString());
        }
        return out;
    }

    private static <V extends View> void findAll(View root, Class<V> cls, List<V> out) {
        // root itself is added when it is of the class and shown; children are visited either way,
        // but a hidden parent makes all its children not shown too.
        if (cls.isInstance(root) && root.isShown()) {
            out.add(cls.cast(root));
        }
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                findAll(g.getChildAt(i), cls, out);
            }
        }
    }
}
