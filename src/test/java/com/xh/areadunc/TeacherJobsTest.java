/*
 * Exercises the teacher's screens: the class reading overview and its per-category detail, class
 * management with reward, punishment and mute, and one pupil's profile. Reads are first recorded
 * on the stub server through the read helper, before the teacher starts, so the statistics the app
 * loads already include them. Each test then reaches the main screen as the teacher and moves
 * between screens by clicks. It checks text found by walking view trees. click spaces clicks
 * through the shared lastClick field, and fragment lookups also search child fragment managers, so
 * dialog fragments held inside other fragments are found.
 */
package com.xh.areadunc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ContentValues;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.xh.common.widget.ShowReadUsersDialog;
import com.xh.reader.main.ui.impl.MainActivity;
import com.xh.reader.myclass.ui.impl.MyClassActivity;
import com.xh.reader.myclass.ui.impl.MyClassListFragment;
import com.xh.reader.read.ui.impl.ReadFragment;
import com.xh.reader.read.ui.impl.ReadOverViewDetailAct;
import com.xh.reader.read.ui.impl.PersonalReadOverViewAct;
import com.xh.reader.read.ui.impl.ReadOverViewFragment;
import com.zalnerex.provider.core.db.CPVDUserData;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import stub.platform.PlatformProvider;

/** Teacher jobs: class reading overview, class management, one pupil's profile (on a tablet's screen). */
@Config(qualifiers = "w1280dp-h800dp-land")
public class TeacherJobsTest extends AppTestBase {

    /** The pie shows the server's categories for the teacher's first class; a category lists its readers and articles; another class can be picked. */
    @Test
    public void overviewShowsClassReadingByCategory() throws Exception {
        // Class one gets four reads: two of article 4, one of article 1 and one of article 6. The
        // pie below should therefore show 2/4 = 50% for news and 1/4 = 25% for each of the other
        // two categories.
        read(PUPIL, 4); // news
        read(PUPIL2, 4);
        read(PUPIL, 1); // article
        read(PUPIL, 6); // science
        // This single read is the other class's entire statistics, which is why switching to that
        // class shows 100%.
        read(1003, 8); // science, class 八年级一班
        MainActivity main = teacherAtMain();
        // Both the fragment and its view must exist, because a fragment can be attached before its
        // view is created.
        waitUntil("the overview tab", () -> fragment(main, ReadOverViewFragment.class) != null
                && fragment(main, ReadOverViewFragment.class).getView() != null);
        View root = fragment(main, ReadOverViewFragment.class).requireView();
        // The test waits on the 50% field because the pie is filled only once the server's answer
        // has arrived.
        waitUntil("the pie", () -> "50%".equals(text(root, R.id.percent2)));
        assertEquals("四年级一班", text(root, R.id.switchLimitClass));
        assertEquals("25%", text(root, R.id.percent3));
        assertEquals("25%", text(root, R.id.percent1));
        assertEquals("新闻", text(root, R.id.moreCategory2));

        click(root.findViewById(R.id.category2));
        ReadOverViewDetailAct detail = waitForScreen(ReadOverViewDetailAct.class);
        waitUntil("readers and articles", () -> texts(detail.getWindow().getDecorView()).contains("王芳")
                && texts(detail.getWindow().getDecorView()).contains("学校运动会开幕"));
        assertEquals("新闻类", text(detail.getWindow().getDecorView(), R.id.category));
        // item climbs from the article's text to its RecyclerView row, so the click lands on the
        // row, and that click opens the readers dialog.
        click(item(findText(detail.getWindow().getDecorView(), "学校运动会开幕")));
        View readers = fragment(detail, ShowReadUsersDialog.class).getView();
        // The count is two because both pupils of class one read article 4.
        assertEquals("2", text(readers, R.id.readCount));
        assertTrue(text(readers, R.id.userNames).contains("李明") && text(readers, R.id.userNames).contains("王芳"));
        // a rotation re-creates the dialog with its values
        ReadOverViewDetailAct rotated = recreate(detail);
        assertEquals("2", text(fragment(rotated, ShowReadUsersDialog.class).getView(), R.id.readCount));
        // The dialog is dismissed before the readers list behind it is searched and clicked.
        fragment(rotated, ShowReadUsersDialog.class).dismiss();
        waitUntil("the readers again", () -> texts(rotated.getWindow().getDecorView()).contains("李明"));
        click(item(findText(rotated.getWindow().getDecorView(), "李明")));
        assertEquals("四年级一班", text(waitForScreen(PersonalReadOverViewAct.class).getWindow().getDecorView(), R.id.clazz));
        // Both screens are finished, so the overview fragment's root on the main screen can be
        // used again for the class switch.
        current(PersonalReadOverViewAct.class).finish();
        rotated.finish();

        click(root.findViewById(R.id.switchLimitClass));
        idle();
        // The class picker is read as the latest dialog right after the click.
        Dialog dialog = ShadowDialog.getLatestDialog();
        click(findText(dialog.getWindow().getDecorView(), "八年级一班"));
        click(dialog.findViewById(R.id.ok));
        waitUntil("the other class's pie", () -> "100%".equals(text(root, R.id.percent1)));
        assertEquals("八年级一班", text(root, R.id.switchLimitClass));
    }

    /** Rewarding minutes and muting the picked pupils shows the new minutes and mute days in the list. */
    @Test
    public void rewardAndMutePickedPupils() {
        // Each pupil shows 40 minutes before any change, and only the picked row is expected to
        // change.
        MyClassListFragment list = openClassList();
        View root = list.requireView();
        waitUntil("the pupils' minutes", () -> texts(root).contains("使用时长 · 40分钟"));
        click(row(root, "李明").findViewById(R.id.is_select));
        // One pupil is selected here; the dialogs below need at least one selection, as the
        // refusal test shows.
        assertEquals("已选1人", text(root, R.id.selectedCount));

        click(root.findViewById(R.id.timeReward));
        // pick chooses the picker index whose label matches, so the reward is +10 and 40 + 10
        // gives the 50 minutes awaited below.
        pick(R.id.np_time, "+10");
        pick(R.id.np_day, "3");
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_pos));
        waitUntil("the new minutes", () -> "使用时长 · 50分钟".equals(text(row(root, "李明"), R.id.cost_time)));
        // The unpicked pupil's row keeps 40, which shows the reward went only to the selection.
        assertEquals("使用时长 · 40分钟", text(row(root, "王芳"), R.id.cost_time));

        click(root.findViewById(R.id.forbiddenSetting));
        pick(R.id.np_day, "3");
        // Muting needs two confirmations, the picker dialog and then a prompt, each answered with
        // its positive button.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_pos));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_pos)); // the prompt
        waitUntil("the mute days", () -> "禁言 · 3天".equals(text(row(root, "李明"), R.id.no_talk_time)));
        assertEquals("禁言 · 0天", text(row(root, "王芳"), R.id.no_talk_time));
    }

    /** Refusal: with no pupil picked, reward, punishment and mute open no dialog. */
    @Test
    public void noPupilPickedIsRefused() {
        MyClassListFragment list = openClassList();
        View root = list.requireView();
        waitUntil("the pupils' minutes", () -> texts(root).contains("使用时长 · 40分钟"));
        // The latest dialog is kept by identity; after the three clicks it must still be the same
        // object, so no new dialog was opened.
        Dialog before = ShadowDialog.getLatestDialog();
        for (int id : new int[]{R.id.timeReward, R.id.timePunish, R.id.forbiddenSetting}) {
            click(root.findViewById(id));
            // Each refusal shows the no-selection toast, read from the app's custom toast view.
            assertEquals("还没有选择学生", toast());
        }
        assertTrue(ShadowDialog.getLatestDialog() == before);
    }

    /** A pupil's profile shows the pupil's figures, history and comments; reward, mute, unmute and a friend request reach the server. */
    @Test
    public void pupilProfileActions() throws Exception {
        // One read by this pupil, so the profile's read count is 1 and this article appears in the
        // current month's history.
        read(PUPIL, 4);
        MyClassListFragment list = openClassList();
        View root = list.requireView();
        waitUntil("the pupils' minutes", () -> texts(root).contains("使用时长 · 40分钟"));
        click(row(root, "李明").findViewById(R.id.layout_friend));
        PersonalReadOverViewAct profile = waitForScreen(PersonalReadOverViewAct.class);
        View pv = profile.getWindow().getDecorView();
        waitUntil("the figures, history and comments", () -> "1".equals(text(pv, R.id.readCount))
                && texts(pv).contains("学校运动会开幕") && texts(pv).contains("我也想看银河。"));
        assertEquals("1", text(pv, R.id.niceCommentCount));
        assertEquals("四年级一班", text(pv, R.id.clazz));
        assertEquals("本月", text(pv, R.id.period));
        // The period popup's previous-month entry switches the profile to last month, which no
        // longer lists this article.
        click(pv.findViewById(R.id.periodContainer));
        click(shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.preMonth));
        assertEquals("上月", text(pv, R.id.period));
        waitUntil("last month's history", () -> !texts(pv).contains("学校运动会开幕"));

        // A reward given from the profile shows up in the class list, which is still alive under
        // the profile: 40 + 5 = 45 minutes.
        setting(profile, R.id.timeReward);
        pick(R.id.np_time, "+5");
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_pos));
        waitUntil("the reward in the class list", () -> "使用时长 · 45分钟".equals(text(row(root, "李明"), R.id.cost_time)));

        setting(profile, R.id.rightOfComment);
        pick(R.id.np_day, "2");
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_pos));
        // The second positive click answers the mute prompt.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_pos));
        waitUntil("the mute in the class list", () -> "禁言 · 2天".equals(text(row(root, "李明"), R.id.no_talk_time)));

        setting(profile, R.id.rightOfComment);
        // Picking zero days turns the action into an unmute, and the prompt then asks whether to
        // lift the mute.
        pick(R.id.np_day, "0");
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_pos));
        assertEquals("是否解除 李明 的禁言状态", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.txt_msg));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_pos));
        waitUntil("the unmute in the class list", () -> "禁言 · 0天".equals(text(row(root, "李明"), R.id.no_talk_time)));

        click(pv.findViewById(R.id.addReadFriend));
        waitUntil("the friend request", () -> toastOrNull() != null && toastOrNull().startsWith("你已发起添加李明的请求"));
    }

    /** Refusal: a teacher without a class is told so on the overview and on class management. */
    @Test
    public void teacherWithoutClassIsTold() {
        startApp(TEACHER);
        // The teacher's seeded values are copied, given a different id and name, and stored as the
        // platform user after startApp and before launch.
        ContentValues v = platformUser(TEACHER);
        v.put("user_id", 2002L);
        v.put("user_name", "刘老师");
        PlatformProvider.setUser(v);
        CPVDUserData.clearCache();
        agreedToReadingRules();
        launch();
        MainActivity main = waitForScreen(MainActivity.class);
        waitUntil("the overview's notice", () -> "获取我的班级列表为空".equals(toastOrNull()));
        click(fragment(main, ReadFragment.class).requireView().findViewById(R.id.setting));
        MyClassActivity classes = waitForScreen(MyClassActivity.class);
        waitUntil("the class screen's notice", () -> "班级信息加载失败，请重新登录再试".equals(toastOrNull()));
        // With no class, the class screen never adds its list fragment.
        assertNull(fragment(classes, MyClassListFragment.class));
    }

    // ---- helpers ----

    /** Opens the profile's ⚙ menu and picks an entry */
    private void setting(PersonalReadOverViewAct profile, int entry) {
        // click asserts that performClick was handled, so a gear with no click listener fails
        // here.
        click(profile.findViewById(R.id.setting));
        PopupWindow pop = shadowOf(app).getLatestPopupWindow();
        assertTrue(pop.isShowing());
        click(pop.getContentView().findViewById(entry));
    }

    /**
     * The shared start for tests that begin at the teacher's main screen, with the rules page
     * skipped.
     */
    private MainActivity teacherAtMain() {
        startApp(TEACHER);
        agreedToReadingRules();
        launch();
        return waitForScreen(MainActivity.class);
    }

    /** From the main screen's ⚙ to the class management screen's first class. */
    private MyClassListFragment openClassList() {
        MainActivity main = teacherAtMain();
        ReadFragment read = fragment(main, ReadFragment.class);
        click(read.requireView().findViewById(R.id.setting));
        MyClassActivity classes = waitForScreen(MyClassActivity.class);
        // The wait is for a known pupil's name, so the rows are loaded before any test looks them
        // up.
        waitUntil("the class list", () -> fragment(classes, MyClassListFragment.class) != null
                && texts(fragment(classes, MyClassListFragment.class).requireView()).contains("李明"));
        return fragment(classes, MyClassListFragment.class);
    }

    /** A pupil reads an article (the server records it for the statistics). */
    private static void read(int pupil, int article) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://books.example/api/v1/articles/" + article + "?userId=" + pupil)
                .openConnection(new Proxy(Proxy.Type.HTTP, new InetSocketAddress("127.0.0.1", 8888)));
        assertEquals(200, c.getResponseCode());
        c.disconnect();
    }

    /**
     * Time of the last click; it is zero before a test's first click.
     */
    private long lastClick;

    /** Clicks as a user would, a second after the last click (the app drops fast repeated clicks). */
    private void click(View v) {
        assertNotNull(v);
        // Example: with the last click at 3000 and now at 3400, wait is 700 ms, which keeps clicks
        // 1100 ms apart. A negative wait clicks at once.
        long wait = lastClick + 1100 - System.currentTimeMillis();
        if (wait > 0) {
            settle(wait);
        }
        // performClick returns false when the view has no click listener, so this assert catches
        // clicks that did nothing.
        assertTrue(v.performClick());
        lastClick = System.currentTimeMillis();
        idle();
    }

    /** Turns a number picker of the latest dialog to the shown value. */
    private void pick(int pickerId, String value) {
        NumberPicker p = ShadowDialog.getLatestDialog().findViewById(pickerId);
        // The label found at index i is set as value i; for example, a label at index 2 sets value
        // 2. If no label matches, an AssertionError is thrown.
        String[] values = p.getDisplayedValues();
        for (int i = 0; i <= p.getMaxValue(); i++) {
            if (values[i].equals(value)) {
                p.setValue(i);
                return;
            }
        }
        throw new AssertionError("no " + value + " in the picker");
    }

    @SuppressWarnings("unchecked")
    private static <F extends Fragment> F fragment(FragmentActivity a, Class<F> cls) {
        return find(a.getSupportFragmentManager(), cls);
    }

    @SuppressWarnings("unchecked")
    private static <F extends Fragment> F find(FragmentManager fm, Class<F> cls) {
        // The search is depth-first: each fragment is checked, then its children. The first match
        // is returned, and null when nothing matches.
        for (Fragment f : fm.getFragments()) {
            if (cls.isInstance(f)) {
                return (F) f;
            }
            // A fragment that is not added is not searched for child fragments.
            F inner = f.isAdded() ? find(f.getChildFragmentManager(), cls) : null;
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    /**
     * Returns null when no view with the id exists under root, so assertEquals reports a missing
     * view as null rather than throwing.
     */
    private static String text(View root, int id) {
        TextView t = root.findViewById(id);
        return t == null ? null : t.getText().toString();
    }

    /** The texts of all shown text views under a view */
    private static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        // An invisible or gone view hides its whole subtree, so hidden rows do not count as shown.
        if (v.getVisibility() != View.VISIBLE) {
            return out;
        }
        if (v instanceof TextView) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) v).getChildAt(i)));
            }
        }
        return out;
    }

    /**
     * Matches the whole text exactly, searching depth-first; visibility is not checked here.
     */
    private static View findText(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = findText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The list item that holds a view */
    private static View item(View v) {
        assertNotNull(v);
        // Climbs until the direct parent is a RecyclerView, so the view returned is the row
        // itself.
        while (!(v.getParent() instanceof android.support.v7.widget.RecyclerView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    /** The list row (item_my_class) of a pupil */
    private static View row(View root, String name) {
        // The search is limited to the class list's RecyclerView. If the name is not found, the
        // failure message lists every shown text.
        View t = findText(root.findViewById(R.id.rc_class_content), name);
        assertNotNull(name + " in " + texts(root), t);
        View v = t;
        // Climbs from the name up to the layout_friend container. Its parent is the whole row,
        // which also holds the minutes and mute fields.
        while (v.getId() != R.id.layout_friend) {
            v = (View) v.getParent();
        }
        return (View) v.getParent();
    }

    /** The text of the latest toast (the app's toasts carry their text in a custom view) */
    private static String toast() {
        String text = toastOrNull();
        assertNotNull("no toast", text);
        return text;
    }

    private static String toastOrNull() {
        Toast t = ShadowToast.getLatestToast();
        if (t == null) {
            return null;
        }
        // The custom view's text field is read first, and ShadowToast's own text is the fallback
        // when that field is missing.
        if (t.getView() != null) {
            TextView tv = t.getView().findViewById(R.id.toast_text);
            if (tv != null) {
                return tv.getText().toString();
            }
        }
        return ShadowToast.getTextOfLatestToast();
    }
}
