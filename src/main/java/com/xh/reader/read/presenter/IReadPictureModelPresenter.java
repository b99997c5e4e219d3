package com.xh.reader.read.presenter;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AnimationSet;

import com.xh.common.widget.ScrollWebView;
import com.xh.reader.read.bean.ArticleInformation;
import com.xh.xhcore.common.base.IBasePresenter;

/**
 * Most methods take no article id, so the implementation must already hold the article, as read by
 * getIntent from the previous page's Bundle.
 */
public interface IReadPictureModelPresenter extends IBasePresenter{
    /**
     * 获得上个页面传过来的参数
     * @param bundle
     */
    void getIntent(Bundle bundle);

    /**
     * 加载文章基本信息
     * @param context
     */
    void loadArticleInfo(final Context context);

    /**
     * 文章操作权限
     * @param context
     */
    void operationCollection(Context context);

    /**
     * 加載閱讀時間服務.
     * @param context
     */
    void loadReadTime(Context context);


    /**
     * 评论状态，是否存在尚未查看的评论
     * @param context
     */
    void readCommentStatus(Context context);



    /**
     * 初始化webview
     */
    void initWebView(final ScrollWebView mContainerWebView);



    /**
     * 用户通知服务器离开文章页面
     * @param articleInformationBean
     */
    void informServerUserLeave(ArticleInformation articleInformationBean);

    /**
     * 获取文章连接
     * @return
     */
    String getArticleUrl();

    /**
     * 显示文章顶部评论价值、所占比例动画
     * @param detailLayout
     * @return
     */
    AnimationSet getShowAnimation(View detailLayout);

    /**
     * 隐藏文章顶部评论价值、所占比例动画
     * @param detailLayout
     * @return
     */
    AnimationSet getHideAnimation(final View detailLayout);

    /**
     * 弹出赞赏框
     */
    void showTankDialog();

    /**
     * 点击回复评论
     */
    void onTouchInputComment();

    /**
     * 赞赏
     * @param context
     * @param money
     */
    void onToThank(Context context, int money);

    /**
     * 收藏
     * @param context
     */
    void onCollection(Context context);

    /**
     * 设置字体大小
     */
    void onSetFontSize();

    /**
     * 提交评论
     */
    void submitComment(final Context context,String comment);

    /**
     * The final on context binds nothing; implementations may drop it, or keep it for use inside
     * callbacks.
     */
    void cancelCollection(final Context context);

}
