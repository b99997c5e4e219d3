/*
 * Shows an article's comments as ViewPager pages with sliding tabs, opens a comment input dialog,
 * and shows whether commenting is open, closed or limited by an end time. initView finds the
 * views, fills title and date from the intent extras, builds a page for normal comments and, for
 * user type 4, a second page for hidden comments, then initializes the presenter. The presenter
 * drives the screen through the ICommentShowView callbacks: comment-status checks, submitting text
 * read from the send view's tag, deletes, load failures and article status. The input dialog lives
 * in one field that is created lazily and dismissed and nulled in several places, and each delayed
 * keyboard task rechecks it for null.
 */
package com.xh.reader.read.ui.impl;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.xh.common.base.AppConfig;
import com.xh.common.base.BaseActivity;
import com.xh.common.base.BaseUserInfo;
import com.xh.common.base.XHApplication;
import com.xh.common.event.DeleteMyCommentEvent;
import com.xh.common.event.LoadMoreCommentEvent;
import com.xh.common.event.ReLoadCommentEvent;
import com.xh.common.util.ClassTimeControlUtils;
import com.xh.common.util.CustomToastUtil;
import com.xh.common.util.DialogUtil;
import com.xh.common.util.TimeUtil;
import com.xh.common.util.Utils;
import com.xh.common.widget.InputCommentDialog;
import com.xh.reader.R;
import com.xh.reader.my.bean.ArticleInfoDTO;
import com.xh.reader.read.bean.ArticleCommentDTO;
import com.xh.reader.read.bean.ArticleCommentListResponse;
import com.xh.reader.read.bean.ArticleInformation;
import com.xh.reader.read.presenter.impl.CommentShowPresenter;
import com.xh.reader.read.ui.ICommentShowView;
import com.xh.xhcore.common.util.XHLog;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CommentShowActivity extends BaseActivity<ICommentShowView, CommentShowPresenter> implements ICommentShowView {

    /**
     * Not bound by ButterKnife; findView assigns it, and setArticleInformation shows or hides it.
     */
    TextView inputComment;//写评论
    /**
     * ButterKnife assigns this and commentEndTime, which is why both are package-private.
     */
    @Bind(R.id.comment_close)
    TextView commentClose;//评论已关闭或禁止评论
    @Bind(R.id.comment_end_time)
    TextView commentEndTime;//可评论截止时间

    ImageView comeBack;//返回
    ImageView mReadShareTv;//分享按钮


    TextView mMainBody;//主体信息

    TextView articleCreateTime;//文章创建时间


    /**
     * Created by showInputCommentDialog and set back to null by dismissDialog, onDestroy and
     * initView, so it may be null between uses.
     */
    InputCommentDialog inputCommentDialog;//输入界面

    ImageView share;//分享

    TextView articleTitle;//文章标题
    TextView title;//页面标题

    List<Fragment> commentShowFragmentList;

    /**
     * Page size used when comments are reloaded after a delete.
     */
    private static final int LOAD_COMMENT_LIST_PAGER_NUMBER = 10;//加载评论列表每页数量

    /**
     * Static, so all instances of this activity share one value; initView and deleteCommentSuccess
     * reset it to 0.
     */
    private static int LOAD_COMMENT_START;//加载评论列表的起始位置


    ViewPager commentShowViewPager;//显示界面

    SlidingTabLayout stl;
    private LegitimateCommentFragment legitimateCommentFragment;
    private ImproperCommentFragment improperCommentFragment;

    /**
     * The list is created here so it exists before initView adds pages to it.
     */
    public CommentShowActivity() {
        commentShowFragmentList = new ArrayList<>();

    }


    //界面的初始化
    private void findView() {
        // Hidden here; setShareBtn can later change it with a visibility value from the presenter.
        findViewById(R.id.share_btn).setVisibility(View.GONE);
        // setOnClickListener replaces any earlier listener, so whichever of this line and the
        // ButterKnife bind in onCreate runs last decides what the back button does.
        findViewById(R.id.come_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mMainBody = (TextView) findViewById(R.id.comment_number);
        articleCreateTime = (TextView) findViewById(R.id.article_time);
        inputComment = (TextView) findViewById(R.id.input_comment);
        share = (ImageView) findViewById(R.id.share_btn);
        articleTitle = (TextView) findViewById(R.id.article_title);
        title = (TextView) findViewById(R.id.read_title);
        comeBack = (ImageView) findViewById(R.id.come_back);
        mReadShareTv = (ImageView) findViewById(R.id.read_share);
        commentShowViewPager = (ViewPager) findViewById(R.id.comment_show_viewpager);
        stl = (SlidingTabLayout) findViewById(R.id.comment_page_index);
    }

    @OnClick({R.id.come_back, R.id.input_comment, R.id.article_content, R.id.read_share})
    public void onClick(View view) {
        // A second click within the utility's short interval is ignored.
        if (Utils.isFastDoubleClickForStartActivity()) {
            return;
        }
        switch (view.getId()) {
            case R.id.come_back:
            // Back and article content both drop the input dialog before closing, so it does not
            // outlive the screen.
            case R.id.article_content:
                dismissDialog(true);
                finish();
                break;
            case R.id.input_comment:

                // Asks the presenter to check comment status instead of opening the dialog
                // directly.
                presenter.readCommentStatus(this);

                break;
            case R.id.read_share:

                presenter.jumpShare();
                break;
            case R.id.comment_number:
                dismissDialog(true);
                finish();
                break;
        }
    }

    @Override
    public void initHeaderWidget() {

    }

    @Override
    public void initView() {
        // Views must be found before setTitleAndarticleTime writes to them.
        findView();
        setTitleAndarticleTime();

        //创建子Fragment
        legitimateCommentFragment = LegitimateCommentFragment.newInstance(getIntent().getIntExtra("KEY_ARTICLE_ID", 0));
        // Both fragments take the article id from the KEY_ARTICLE_ID extra, 0 when it is absent.
        improperCommentFragment = ImproperCommentFragment.newInstance(getIntent().getIntExtra("KEY_ARTICLE_ID", 0));
        //将Fragment添加到fragmentList中
        commentShowFragmentList.add(legitimateCommentFragment);
        //判断用户类型
        if (AppConfig.get("KEY_USER_TYPE", -1) == 4) {
            // Added only for user type 4 (AppConfig gives -1 when unset); the tab strip's
            // visibility is decided separately below from the user-type string.
            commentShowFragmentList.add(improperCommentFragment);

        }

        //创建适配器
        CommentShowFragmentPagerAdapter commentShowFragmentPagerAdapter = new CommentShowFragmentPagerAdapter(getSupportFragmentManager(), commentShowFragmentList);
        //给viewPager设置适配器
        commentShowViewPager.setAdapter(commentShowFragmentPagerAdapter);
        // 加载留言段的起始位置为：0
        LOAD_COMMENT_START = 0;
        // 初始化presenter
        presenter.init(this);


        //设置ViewPager页面切换监听
        commentShowViewPager.addOnPageChangeListener(new CommentShowViewPagerChangListener());


        // When the flag set by showInputCommentDialog is still on, any existing dialog is
        // dismissed and dropped and the comment-status check runs again.
        if (BaseUserInfo.getInstances().isHandleDismiisCommentCommentDialog()) {
            if (inputCommentDialog != null) {
                inputCommentDialog.handleDismiss();
                inputCommentDialog = null;
            }
            presenter.readCommentStatus(this);
        }

        // The tab strip takes its tab titles from the pager's adapter, so setAdapter has to run
        // first.
        stl.setViewPager(commentShowViewPager);
        if ("teacher".equals(BaseUserInfo.getInstances().getUserType())) {
            stl.setVisibility(View.VISIBLE);
        } else {
            stl.setVisibility(View.GONE);
        }

    }

    private void setTitleAndarticleTime() {
        String stringTitle = getIntent().getStringExtra("title");
        // Read as epoch milliseconds by Date.setTime; 0 means absent.
        long longUpdteTime = getIntent().getLongExtra("updatetime", 0);

        // Both extras are required: a title with updatetime 0 leaves both views unchanged.
        if (!TextUtils.isEmpty(stringTitle) && longUpdteTime != 0) {
            articleTitle.setText(stringTitle);
            Date date = new Date();
            date.setTime(longUpdteTime);
            String time = TimeUtil.getYea2DayFromDate(date);
            articleCreateTime.setText(time);

        }
    }

    @Override
    public CommentShowPresenter initPresenter() {
        return new CommentShowPresenter();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_comment_show2;
    }

    /**
     * 创建CommentShow页面ViewPager的ChangListener
     */
    private class CommentShowViewPagerChangListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {

        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }

    /**
     * 创建CommentShow页面Adapter
     */
    private class CommentShowFragmentPagerAdapter extends FragmentPagerAdapter {
        List<Fragment> list;

        public CommentShowFragmentPagerAdapter(FragmentManager fm, List<Fragment> list) {
            super(fm);
            // Keeps the activity's list itself, so the page count follows it.
            this.list = list;

        }

        @Override
        public Fragment getItem(int position) {

            return list.get(position);
        }

        @Override
        public int getCount() {
            // A null list gives zero pages.
            if (list != null) {
                return list.size();

            }
            return 0;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Position 0 is the normal-comments page; any other position gets the hidden-comments
            // title, which only the type-4 second page uses.
            if (position == 0) {
                return "正常评论";
            }
            return "被屏蔽的";
        }
    }

    /**
     * 加载评论成功的回调
     *
     * @param articleCommentList 请求返回的评论记录
     */

    @Override
    public void loadCommentListSuccess(ArticleCommentListResponse articleCommentList) {

    }

    /**
     * 异常评论的加载成功
     */
    @Override
    public void loadImproperCommentListSuccess(List<ArticleInfoDTO> articleList) {

    }

    @Override
    public void initRecycleView() {

    }

    @Override
    public void loadCommentListFailure(String msg) {
        CustomToastUtil.showErrorToast(msg);
    }

    @Override
    public void setShareBtn(int share_is_show) {
        // Expects View.VISIBLE, View.INVISIBLE or View.GONE.
        share.setVisibility(share_is_show);
    }

    @Override
    public void setTitleText() {
        title.setText("");
    }

    @Override
    public void deleteCommentSuccess(String msg, ArticleCommentDTO articleCommentDto) {


        // After a delete, loading restarts at offset 0 and fetches the first page of 10.
        LOAD_COMMENT_START = 0;
        presenter.loadComments(LOAD_COMMENT_START, LOAD_COMMENT_LIST_PAGER_NUMBER, 0, this);

        CustomToastUtil.showSuccessToast(getString(R.string.delete_comment_success));


    }

    @Override
    public void loadCommentListSuccessUpdateUI(ArticleCommentListResponse articleCommentList) {


    }


    /**
     * Default thread mode delivers on the posting thread; the handler does nothing.
     */
    @Subscribe()
    public void onEventMainThread(LoadMoreCommentEvent loadMoreCommentEvent) {

    }



    /**
     * MAIN thread mode delivers on the UI thread, so the presenter can show its delete dialog from
     * here wherever the event was posted.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DeleteMyCommentEvent deleteCommentEvent) {
        ArticleCommentDTO articleCommentDto = deleteCommentEvent.getCommentInformation();
        XHLog.d("showDialog", "on EventMainThread    " + String.valueOf(CommentShowActivity.class));
        presenter.showDeleteCommentDialog(this, articleCommentDto);
    }

    @Override
    public boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void onDestroy() {
        // Dialogs are closed and the presenter released before super.onDestroy.
        ClassTimeControlUtils.getInstance().disControlDialog();
        if (inputCommentDialog != null && inputCommentDialog.isShowing()) {
            inputCommentDialog.dismiss();
            inputCommentDialog = null;
        }
        presenter.onDestroy();
        super.onDestroy();
    }

    /**
     * Does nothing when isDismiss is false or no dialog exists; otherwise resets the dialog's edit
     * state, dismisses it and drops it, so the next showInputCommentDialog builds a new one.
     */
    public void dismissDialog(boolean isDismiss) {

        if (inputCommentDialog != null && isDismiss) {
            inputCommentDialog.initEdit();
            inputCommentDialog.handleDismiss();
            inputCommentDialog = null;
        }
    }

    @Override
    public void onBackPressed() {
        // Runs before super so the dialog is gone before the activity finishes.
        dismissDialog(true);
        super.onBackPressed();
    }

    @Override
    public void deleteCommentFail(String msg) {
        CustomToastUtil.showErrorToast(msg);
    }


    /**
     * 点击评论时，将评论界面从底部弹出，300毫秒后弹出键盘
     */
    @Override
    public void showInputCommentDialog() {
        // Built once and reused; the send listener is attached only when the dialog is created.
        if (inputCommentDialog == null) {
            inputCommentDialog = new InputCommentDialog(this, false);
            inputCommentDialog.setOnSendClickListener(onSendClickListener);
        }

        if (!inputCommentDialog.isShowing()) {
            inputCommentDialog.show();
            //添加dialog全屏界面如下：
            DialogUtil.fullScreenShowDialog(inputCommentDialog, this);

            // The keyboard opens 300 ms after show on the main handler; the null check covers
            // dismissDialog or onDestroy dropping the dialog during that delay.
            XHApplication.mMainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (inputCommentDialog != null) {
                        inputCommentDialog.showKeyboard();
                    }
                }
            }, 300);

            // Sets the shared flag that initView checks, then puts the text stored in BaseUserInfo
            // back into the dialog.
            BaseUserInfo.getInstances().setHandleDismiisCommentCommentDialog(true);
            String content = BaseUserInfo.getInstances().getCommentCommentContent();
            inputCommentDialog.setContent(content);
        }

    }

    /**
     * 退出对评论编辑框的的编辑状态
     */
    @Override
    public void dismissInputCommentDialog() {
        if (inputCommentDialog != null && inputCommentDialog.isShowing()) {
            inputCommentDialog.handleDismiss();
        }
        // Posted whether or not a dialog was showing, so the event goes out on every call.
        EventBus.getDefault().post(new ReLoadCommentEvent());
    }

    /**
     * 高亮显示
     */
    @Override
    public void highLightBadComment() {
        // Expects the dialog to exist already; marks its text, then shows it the same way as
        // showInputCommentDialog if it is hidden.
        inputCommentDialog.hightLightComment();
        if (!inputCommentDialog.isShowing()) {
            inputCommentDialog.show();
            //添加dialog全屏界面如下：
            DialogUtil.fullScreenShowDialog(inputCommentDialog, this);

            XHApplication.mMainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (inputCommentDialog != null) {
                        inputCommentDialog.showKeyboard();
                    }
                }
            }, 300);
        }


    }

    @Override
    public void reLoadComment() {
        // Only the normal-comments page is reloaded; the field is null until initView creates it.
        if (legitimateCommentFragment != null) {
            legitimateCommentFragment.reLoadComment();
        }
    }

    /**
     * 判断状态，评论截止时间
     */

    @Override
    public void setArticleInformation(ArticleInformation articleInformation) {

        // Status 1 shows the end time with input open; 2 and 3 hide input and end time and show
        // the closed notice; 4 sets the end-time text but hides input and shows the notice; other
        // values change nothing. Cases 1 and 4 only set text, so an end-time view hidden by an
        // earlier call stays hidden.
        switch (articleInformation.getIsComment()) {
            case 1:
                // The end time is read by Date as epoch milliseconds; the formatted day gets the
                // before-midnight suffix.
                commentEndTime.setText(TimeUtil.getYea2DayCHNFromDate(new Date(articleInformation.getCommentEndTime())) + "24点前可评");
                inputComment.setVisibility(View.VISIBLE);
                commentClose.setVisibility(View.GONE);
                break;
            case 2:

                commentEndTime.setVisibility(View.GONE);
                inputComment.setVisibility(View.GONE);
                commentClose.setVisibility(View.VISIBLE);
                break;

            case 3:
                commentEndTime.setVisibility(View.GONE);
                inputComment.setVisibility(View.GONE);
                commentClose.setVisibility(View.VISIBLE);
                break;
            case 4:
                commentEndTime.setText(TimeUtil.getYea2DayCHNFromDate(new Date(articleInformation.getCommentEndTime())) + "24点前可评");
                inputComment.setVisibility(View.GONE);
                commentClose.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, binding the two fields and the four click listeners from the
        // content view.
        ButterKnife.bind(this);
    }

    private View.OnClickListener onSendClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (Utils.isFastDoubleClickForStartActivity()) {
                return;
            }
            // The send view carries the text in its tag; a null tag means nothing to send.
            if (v.getTag() == null) {
                return;
            }
            String content = v.getTag().toString();

            // Passes the current dialog with the text so the presenter can act on it.
            presenter.submitComment(CommentShowActivity.this, content, inputCommentDialog);


        }

    };

    @Override
    protected boolean isNeedHeadView() {
        return false;
    }

    public void setPager(int pager) {
        // Index 1 exists only when the hidden-comments page was added.
        commentShowViewPager.setCurrentItem(pager);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            String stringTitle = intent.getStringExtra("title");
            long longUpdteTime = intent.getLongExtra("updatetime", 0);

            // Same rule as setTitleAndarticleTime, applied to the new intent.
            if (!TextUtils.isEmpty(stringTitle) && longUpdteTime != 0) {
                articleTitle.setText(stringTitle);
                Date date = new Date();
                date.setTime(longUpdteTime);
                String time = TimeUtil.getYea2DayFromDate(date);
                articleCreateTime.setText(time);

            }
            // Merges the new extras into the original intent so later getIntent reads see them;
            // the pages made in initView are not rebuilt here.
            this.getIntent().putExtras(intent);
        }
    }
}
