package com.xh.areadunc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.xh.common.util.DBUtils;
import com.xh.common.widget.BlockIndicatorTabLayout;
import com.xh.common.widget.CommentPopDialog;
import com.xh.common.widget.ConfirmSelectedReaderFriendDialog;
import com.xh.common.widget.TextDialogFragment;
import com.xh.reader.login.ui.impl.LoginActivity;
import com.xh.common.widget.ToThankDialog;
import com.xh.reader.main.ui.impl.MainActivity;
import com.xh.reader.my.ui.impl.ShareListActivity;
import com.xh.reader.read.ui.impl.ArticleDetailAct;
import com.xh.reader.read.ui.impl.CommentShowActivity;
import com.xh.reader.read.ui.impl.ImproperCommentFragment;
import com.xh.reader.read.ui.impl.LegitimateCommentFragment;
import com.xh.reader.read.ui.impl.ReadPictureModelActivity;
import com.xh.reader.read.ui.impl.ReadTextModelActivity;
import com.xh.reader.read.ui.impl.SearchArticleActivity;
import com.xh.reader.read.ui.impl.SerialArticleListActivity;
import com.xh.reader.read.ui.impl.ShareArticleActivity;
import com.xh.reader.read.ui.impl.ShareDetailActivity;
import com.xh.reader.read.ui.impl.TagArticleList2Activity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stub.server.StubServer;

/** The feed, the reader, share, who shared, tag list, album, search and the old reader, against the stub server. */
public class ReadingJobsTest extends AppTestBase {

    /** The pupil's tabs are "最新" and the stage's channels, the newest pager and a column show the server's articles, an item opens the reader and is kept as read. */
    @Test
    public void feedShowsTheServersArticles() {
        Activity main = openMain(PUPIL);
        until("the newest articles", () -> texts(main).contains("学校运动会开幕"), main);
        List<String> shown = texts(main);
        assertTrue(shown.toString(), shown.containsAll(List.of("最新", "新闻", "美文", "科普", "1/4", "剩余阅读时间：40分钟")));
        assertFalse(shown.contains("悦情") || shown.contains("成长"));
        tap(main, "去阅读");
        ArticleDetailAct reader = waitForScreen(ArticleDetailAct.class);
        assertEquals(4, reader.getIntent().getIntExtra("article_id", 0));
        assertTrue(DBUtils.queryUserBeans(4).get(0).getIsReaded());
        reader.finish();
        ((ViewPager) main.findViewById(R.id.fragment_pager)).setCurrentItem(1);
        until("the news column", () -> texts(main).contains("图书馆新书上架"), main);
    }

    /** For a stage-2 pupil, from the feed: back from the far 成长 tab, 最新 still lists its articles; a column row's label opens its tag list. */
    @Test
    public void feedPageKeptAcrossTabsAndItsLabelOpensTheTagList() {
        MainActivity main = openMain(1003);
        until("the newest articles", () -> texts(main).contains("学校运动会开幕"), main);
        ViewPager pager = main.findViewById(R.id.fragment_pager);
        BlockIndicatorTabLayout tabs = main.findViewById(R.id.fragment_smart_tab_layout);
        tapTab(tabs, pager, 4);
        until("the growth column", () -> texts(main).contains("写给十四岁的自己"), main);
        tapTab(tabs, pager, 0);
        View newest = ((FragmentPagerAdapter) pager.getAdapter()).getItem(0).getView();
        List<String> shown = new ArrayList<>();
        until("the newest articles again", () -> {
            shown.clear();
            collect(newest, shown);
            return shown.contains("学校运动会开幕");
        }, main);
        tapTab(tabs, pager, 1);
        View news = ((FragmentPagerAdapter) pager.getAdapter()).getItem(1).getView();
        until("the news column's label", () -> find(news, "校园新闻") != null, main);
        pass();
        assertTrue(find(news, "校园新闻").performClick());
        TagArticleList2Activity tags = waitForScreen(TagArticleList2Activity.class);
        assertEquals(12, tags.getIntent().getIntExtra("KEY_LABEL_ID", 0));
        until("the label's articles", () -> texts(tags).contains("学校运动会开幕"), tags);
    }

    /** For a teacher: the overview tab comes first and no reading-time label shows. */
    @Test
    public void teacherFeedStartsWithTheOverviewTab() {
        Activity main = openMain(TEACHER);
        until("the tabs", () -> texts(main).contains("最新"), main);
        List<String> shown = texts(main);
        assertTrue(shown.toString(), shown.indexOf("悦情") >= 0 && shown.indexOf("悦情") < shown.indexOf("最新"));
        assertEquals(View.GONE, main.findViewById(R.id.resetTime).getVisibility());
    }

    /** The reader loads the article's page with the font size, the chosen size reaches the page and stays, a comment is liked, a posted comment appears in the list, collect and uncollect are kept. */
    @Test
    public void readerShowsThePageAndAPostedComment() {
        ArticleDetailAct reader = openReader(PUPIL, 1);
        until("the comments", () -> texts(reader).contains("花真好看！"), reader);
        until("the page", () -> lastUrl(reader).startsWith("http"), reader);
        assertEquals("http://xuehaifile.example/articles/1.html?size=md&v=v2.0.9.20191030", lastUrl(reader));
        reader.findViewById(R.id.txt).performClick();
        shadowOf((Application) app).getLatestPopupWindow().getContentView().findViewById(R.id.large).performClick();
        assertEquals("javascript:setFontSizeByType('lg')", lastUrl(reader));
        WebView page = webView(reader.getWindow().getDecorView());
        shadowOf(page).getWebViewClient().onPageFinished(page, "http://xuehaifile.example/articles/1.html");
        assertEquals("javascript:setFontSizeByType('lg')", lastUrl(reader));
        pass();
        ((View) find(reader.getWindow().getDecorView(), "我们学校也开花了。").getParent()).findViewById(R.id.praiseCount).performClick();
        until("the like", () -> serve("GET", "/api/v1/1003/praised/comment", 1003, null).contains("李明")
                && ((View) find(reader.getWindow().getDecorView(), "我们学校也开花了。").getParent()).findViewById(R.id.praiseCount).isSelected(), reader);
        comment(reader, "春天的校园真美丽，我很喜欢。");
        until("the posted comment", () -> texts(reader).contains("春天的校园真美丽，我很喜欢。"), reader);
        pass();
        reader.findViewById(R.id.collection).performClick();
        until("the favorite", () -> serve("GET", "/api/v2/users/" + PUPIL + "/favorites", PUPIL, null).contains("春天的校园"), reader);
        pass();
        reader.findViewById(R.id.collection).performClick();
        until("the favorite removed", () -> !serve("GET", "/api/v2/users/" + PUPIL + "/favorites", PUPIL, null).contains("春天的校园"), reader);
    }

    /** Thank: an article a friend shared, opened from the shared-with-me list, is thanked through the more menu; the thanks reach the friend. */
    @Test
    public void sharedArticleIsThanked() {
        openMain(PUPIL);
        serve("POST", "/api/v1/articles/4/shares", PUPIL2, "{\"userFriends\":[{\"friendId\":" + PUPIL + "}]}");
        Activity list = start(new Intent(app, ShareListActivity.class));
        until("the shared article", () -> texts(list).contains("学校运动会开幕"), list);
        tap(list, "学校运动会开幕");
        ArticleDetailAct reader = waitForScreen(ArticleDetailAct.class);
        until("the article", () -> texts(reader).contains("学校运动会开幕"), reader);
        pass();
        reader.findViewById(R.id.more).performClick();
        shadowOf((Application) app).getLatestPopupWindow().getContentView().findViewById(R.id.thank).performClick();
        Dialog gifts = ShadowDialog.getLatestDialog();
        assertTrue(gifts instanceof ToThankDialog);
        pass();
        gifts.findViewById(R.id.to_thank_gift1).performClick();
        until("the thanks", () -> serve("GET", "/api/v1/users/" + PUPIL2 + "/thanks", PUPIL2, null).contains("学校运动会开幕"), reader);
        until("the gifts closed", () -> !gifts.isShowing(), reader);
    }

    /** One's own comment is deleted through its menu and the confirmation; it leaves the list and the server. */
    @Test
    public void ownCommentIsDeleted() {
        ArticleDetailAct reader = openReader(PUPIL, 2);
        until("the own comment", () -> texts(reader).contains("我也想看银河。"), reader);
        tap(reader, "我也想看银河。");
        PopupWindow menu = shadowOf((Application) app).getLatestPopupWindow();
        menu.getContentView().findViewById(R.id.delete).performClick();
        idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        until("the comment gone", () -> !texts(reader).contains("我也想看银河。"), reader);
        assertFalse(serve("GET", "/api/v2/articles/2/comments?userId=" + PUPIL, PUPIL, null).contains("我也想看银河。"));
    }

    /** Refusals: too short a comment (the dialog), a rude word (the server), an article whose comments are closed. */
    @Test
    public void commentsAreRefused() {
        ArticleDetailAct reader = openReader(PUPIL, 2);
        comment(reader, "太短了");
        assertTrue(toasted("字数不能少于10字"));
        comment(reader, "你是笨蛋，这篇文章一点也不好。");
        until("the server's refusal", () -> toasted("评论含有不文明用语"), reader);
        assertFalse(texts(reader).contains("你是笨蛋，这篇文章一点也不好。"));
        ArticleDetailAct closed = openReader(null, 10);
        until("the closed label", () -> closed.findViewById(R.id.commentclose).getVisibility() == View.VISIBLE, closed);
        assertEquals(View.GONE, closed.findViewById(R.id.commentLayout).getVisibility());
    }

    /** Share from the reader to a friend; the friend then finds it in who-shared. */
    @Test
    public void sharedArticleReachesTheFriend() {
        ArticleDetailAct reader = openReader(PUPIL, 1);
        until("the article", () -> texts(reader).contains("春天的校园"), reader);
        reader.share();
        ShareArticleActivity share = waitForScreen(ShareArticleActivity.class);
        until("the friends", () -> texts(share).contains("王芳"), share);
        tap(share, "王芳");
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm instanceof ConfirmSelectedReaderFriendDialog);
        confirm.findViewById(R.id.confirm).performClick();
        until("the share", () -> serve("GET", "/api/v1/articles/1/shares?userId=" + PUPIL2, PUPIL2, null).contains("李明"), share);
    }

    /** Refusal: after 3 shares today the reader says the limit is reached and opens no share screen. */
    @Test
    public void shareLimitIsRefused() {
        for (int article = 2; article <= 4; article++) {
            serve("POST", "/api/v1/articles/" + article + "/shares", PUPIL, "{\"userFriends\":[{\"friendId\":" + PUPIL2 + "}]}");
        }
        ArticleDetailAct reader = openReader(PUPIL, 1);
        until("the article", () -> texts(reader).contains("春天的校园"), reader);
        reader.share();
        until("the limit dialog", () -> reader.getSupportFragmentManager().findFragmentByTag(TextDialogFragment.class.getSimpleName()) != null, reader);
        settle(300);
        assertNull(current(ShareArticleActivity.class));
        // a rotation re-creates the dialog with its text
        DialogFragment limit = (DialogFragment) recreate(reader).getSupportFragmentManager().findFragmentByTag(TextDialogFragment.class.getSimpleName());
        assertEquals("你今日分享文章已达3篇上限，请明日再继续分享", ((TextView) limit.getDialog().findViewById(R.id.content)).getText().toString());
    }

    /** A friend's share shows in who-shared and in the shared-with-me list, whose item opens the old (text) reader. */
    @Test
    public void friendsShareShowsInWhoSharedAndSharedWithMe() {
        openMain(PUPIL);
        serve("POST", "/api/v1/articles/4/shares", PUPIL2, "{\"userFriends\":[{\"friendId\":" + PUPIL + "}]}");
        Activity who = start(new Intent(app, ShareDetailActivity.class).putExtra("KEY_ARTICLE_ID", 4));
        until("who shared", () -> texts(who).contains("王芳"), who);
        Activity list = start(new Intent(app, SerialArticleListActivity.class).putExtra("KEY_ARTICLE_TYPE", 4));
        until("the shared-with-me list", () -> texts(list).contains("学校运动会开幕"), list);
        tap(list, "学校运动会开幕");
        ReadTextModelActivity old = waitForScreen(ReadTextModelActivity.class);
        until("the old reader's page", () -> lastUrl(old).startsWith("http"), old);
        assertEquals("http://xuehaifile.example/articles/4.html?size=md", lastUrl(old));
    }

    /** The reader's series label opens the tag list with that label's articles. */
    @Test
    public void labelOpensTheTagList() {
        ArticleDetailAct reader = openReader(PUPIL, 1);
        until("the label", () -> texts(reader).contains("四季"), reader);
        tap(reader, "四季");
        TagArticleList2Activity tags = waitForScreen(TagArticleList2Activity.class);
        until("the tag's articles", () -> texts(tags).containsAll(List.of("春天的校园", "夏夜的星空")), tags);
        assertFalse(texts(tags).contains("学校运动会开幕"));
        tap(tags, "夏夜的星空");
        until("the other article", () -> current(ArticleDetailAct.class).getIntent().getIntExtra("article_id", 0) == 2, tags);
        assertFalse(current(ArticleDetailAct.class).getIntent().getBooleanExtra("article_show_serialize", true));
    }

    /** An empty title is refused, a title finds its article. */
    @Test
    public void searchFindsByTitle() {
        openMain(PUPIL);
        Activity search = start(new Intent(app, SearchArticleActivity.class).putExtra("SEARCH_TYPE", 1));
        EditText title = search.findViewById(R.id.search_content_et);
        pass();
        search.findViewById(R.id.search_btn).performClick();
        assertTrue(toasted("请输入搜索内容"));
        title.setText("星空");
        pass();
        search.findViewById(R.id.search_btn).performClick();
        until("the result", () -> texts(search).contains("夏夜的星空"), search);
        assertFalse(texts(search).contains("春天的校园"));
        assertTrue(texts(search).contains("没有更多了"));
        title.setText("没有这样的文章");
        pass();
        search.findViewById(R.id.search_btn).performClick();
        until("the no-result prompt", () -> toasted("没有您想找的内容"), search);
    }

    /** On the phone path (a parent's login) the reader lists the article's comments too. */
    @Test
    public void phoneLoginReaderListsComments() {
        startApp(null);
        launch();
        LoginActivity login = waitForScreen(LoginActivity.class);
        ((EditText) login.findViewById(R.id.login_edit_account)).setText("libaba");
        ((EditText) login.findViewById(R.id.login_edit_password)).setText("parent3001");
        login.findViewById(R.id.login_btn_login).performClick();
        waitForScreen(MainActivity.class);
        ArticleDetailAct reader = openReader(null, 1);
        until("the comments", () -> texts(reader).contains("花真好看！"), reader);
    }

    /** For a teacher: the old reader opens the comment screen, which adds the improper tab, which lists the comment marked improper. */
    @Test
    public void teacherCommentScreenListsImproperComments() {
        openMain(TEACHER);
        serve("GET", "/api/v1/articles/comments/2/shield?actionType=1&userId=" + TEACHER, TEACHER, null);
        CommentShowActivity screen = commentScreenOfArticle1();
        until("both tabs", () -> fragmentTexts(screen, LegitimateCommentFragment.class).contains("花真好看！")
                && fragmentTexts(screen, ImproperCommentFragment.class).contains("我们学校也开花了。"), screen);
        assertFalse(fragmentTexts(screen, LegitimateCommentFragment.class).contains("我们学校也开花了。"));
    }

    /** For a pupil: the comment screen puts the pupil's own comments under "我的评论", then the others under "全部评论". */
    @Test
    public void commentScreenLabelsOwnAndAllComments() {
        openMain(PUPIL2);
        CommentShowActivity screen = commentScreenOfArticle1();
        until("the own section", () -> fragmentTexts(screen, LegitimateCommentFragment.class).contains("我的评论"), screen);
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof LegitimateCommentFragment) {
                ((android.support.v7.widget.RecyclerView) f.getView().findViewById(R.id.recyclerview)).scrollToPosition(1);
            }
        }
        until("the others' section", () -> fragmentTexts(screen, LegitimateCommentFragment.class).contains("全部评论"), screen);
    }

    /** The old reader on article 1, then its comment screen, as the signed-in user opens them. */
    private CommentShowActivity commentScreenOfArticle1() {
        Activity old = start(new Intent(app, ReadPictureModelActivity.class).putExtra("KEY_ARTICLE_ID", 1)
                .putExtra("KEY_ARTICLE_URL", "http://xuehaifile.example/articles/1.html"));
        until("the article", () -> texts(old).stream().anyMatch(t -> t.endsWith("24点前可评")), old);
        pass();
        old.findViewById(R.id.ll_share).performClick();
        return waitForScreen(CommentShowActivity.class);
    }

    private static List<String> fragmentTexts(CommentShowActivity screen, Class<? extends Fragment> cls) {
        List<String> out = new ArrayList<>();
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f) && f.getView() != null) {
                collect(f.getView(), out);
            }
        }
        return out;
    }

    /** The app's start on the platform (launcher, welcome, main screen) for a seed user who agreed to the rules. */
    private MainActivity openMain(int user) {
        startApp(user);
        agreedToReadingRules();
        launch();
        return waitForScreen(MainActivity.class);
    }

    /** The reader of an article, as the feed opens it; a null user reuses the current sign-in. */
    private ArticleDetailAct openReader(Integer user, int articleId) {
        if (user != null) {
            openMain(user);
        }
        return (ArticleDetailAct) start(new Intent(app, ArticleDetailAct.class).putExtra("article_id", articleId));
    }

    /** Writes a comment in the reader's comment dialog (opening it unless it is open) and sends it. */
    private void comment(ArticleDetailAct reader, String text) {
        if (dialog(reader) == null) {
            until("the comment button", () -> reader.findViewById(R.id.comment).getVisibility() == View.VISIBLE, reader);
            pass();
            reader.findViewById(R.id.comment).performClick();
        }
        until("the comment dialog", () -> dialog(reader) != null && dialog(reader).getView() != null, reader);
        View v = dialog(reader).getView();
        ((EditText) v.findViewById(R.id.commentContent)).setText(text);
        pass();
        v.findViewById(R.id.submitComment).performClick();
        idle();
    }

    private static CommentPopDialog dialog(ArticleDetailAct reader) {
        for (Fragment f : reader.getSupportFragmentManager().getFragments()) {
            if (f instanceof CommentPopDialog && f.isAdded()) {
                return (CommentPopDialog) f;
            }
        }
        return null;
    }

    /** Lets the app's double-tap guards pass. */
    private void pass() {
        try {
            Thread.sleep(1050);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        idle();
    }

    /** Taps the row or button that shows the text. */
    private void tap(Activity a, String text) {
        pass();
        View v = find(a.getWindow().getDecorView(), text);
        assertNotNull(text, v);
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
        idle();
    }

    private static View find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static String lastUrl(Activity a) {
        WebView w = webView(a.getWindow().getDecorView());
        return w == null || shadowOf(w).getLastLoadedUrl() == null ? "" : shadowOf(w).getLastLoadedUrl();
    }

    private static WebView webView(View v) {
        if (v instanceof WebView) {
            return (WebView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                WebView w = webView(((ViewGroup) v).getChildAt(i));
                if (w != null) {
                    return w;
                }
            }
        }
        return null;
    }

    /** Whether a toast (plain or with the app's toast view) has shown the text. */
    private boolean toasted(String text) {
        List<String> out = new ArrayList<>();
        for (Toast t : shadowOf((Application) app).getShownToasts()) {
            if (t.getView() != null) {
                collect(t.getView(), out);
            }
        }
        return out.contains(text) || ShadowToast.showedToast(text);
    }

    /** A request to the stub server as the given user (what another user's app would send). */
    private static String serve(String method, String path, int userId, String body) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL("http://books.example" + path)
                    .openConnection(new Proxy(Proxy.Type.HTTP, new InetSocketAddress(StubServer.HOST, StubServer.PORT)));
            c.setRequestMethod(method);
            c.setRequestProperty("UserId", String.valueOf(userId));
            if (body != null) {
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", "application/json");
                c.getOutputStream().write(body.getBytes(StandardCharsets.UTF_8));
            }
            try (java.io.InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Waits as waitUntil does, letting the clock run (layout passes, delayed posts); tells the screen's texts on failure. */
    private void until(String what, java.util.function.BooleanSupplier condition, Activity screen) {
        try {
            waitUntil(what, () -> {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                return condition.getAsBoolean();
            });
        } catch (AssertionError e) {
            throw new AssertionError(e.getMessage() + "; shown: " + texts(screen), e);
        }
    }

    static List<String> texts(Activity a) {
        List<String> out = new ArrayList<>();
        collect(a.getWindow().getDecorView(), out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }
}
