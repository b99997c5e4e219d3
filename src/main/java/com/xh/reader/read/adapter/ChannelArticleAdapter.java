/*
 * Binds ArticleInfoBean items into rows of a list view built on CommonAdapter. convert fills the
 * title, date, comment and read counts, cover image, a sharer line, a label chip and an all-shared
 * link, and hands the date, sharer and label parts to three private helpers. Which optional parts
 * appear depends on each bean and on the showType field. Their taps go to three listeners set
 * through chained setters, and convert reads these fields at bind time, so set them before rows
 * are bound. refreshDate, refreshAddDate and setDatas change the base class's mDatas and then call
 * notifyDataSetChanged.
 */
package com.xh.reader.read.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.xh.common.base.XHApplication;
import com.xh.common.util.TimeUtil;
import com.xh.common.util.Utils;
import com.xh.reader.R;
import com.xh.reader.my.bean.ArticleInfoBean;
import com.zhy.base.adapter.ViewHolder;
import com.zhy.base.adapter.abslistview.CommonAdapter;

import java.util.Date;
import java.util.List;
import java.util.Locale;

public class ChannelArticleAdapter extends CommonAdapter<ArticleInfoBean> {

  /**
   * Both constructors store the list here, but convert, getData and the refresh methods work on
   * the base class's mDatas.
   */
  List<ArticleInfoBean> datas;
  /**
   * 三个跳转监听
   */
  private View.OnClickListener onJumpLabelClickListener;
  private View.OnClickListener onJumpAllSharedClickListener;
  private View.OnClickListener onJumpShareDetailClickListener;

  /**
   * Starts at 0. convertOnSerial hides the label when it is 3 or 4, and when it is 1 unless the
   * bean's isNewly() is true.
   */
  private int showType;

  public ChannelArticleAdapter(Context context, List<ArticleInfoBean> datas) {
    // Uses the item_article layout; the assignment after it sets the same field the delegated
    // constructor already set.
    this(context, R.layout.item_article, datas);
    this.datas = datas;
  }

  public ChannelArticleAdapter(Context context, int layoutId, List<ArticleInfoBean> datas) {
    super(context, layoutId, datas);
    this.datas = datas;
  }

  @Override
  public void convert(ViewHolder holder, ArticleInfoBean articleInfoBean) {
    holder.setText(R.id.item_article_txt_title, articleInfoBean.getTitle());
    convertOnDate(holder, articleInfoBean);
    TextView title = (TextView) holder.getView(R.id.item_article_txt_title);
    // Set on every bind, like each visibility below, because a recycled row keeps the view state
    // of its earlier item.
    title.setMaxLines(2);
    holder.setText(R.id.item_article_txt_comment, String.valueOf(articleInfoBean.getCommentCount()));
    holder.setText(R.id.item_article_txt_read_count_tv, String.valueOf(articleInfoBean.getReadCount()));
    convertOnPeopleName(holder, articleInfoBean);
    convertOnSerial(holder, articleInfoBean);
    //填充图片
    ImageView imageView = (ImageView) holder.getView(R.id.item_article_img);
    Utils.loadImg(mContext, articleInfoBean.getPictureUrl(), imageView, R.mipmap.ic_book);
    // The cast requires the image's parent to be a RelativeLayout; any other parent type throws
    // ClassCastException here.
    RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
    int withMarginLeft = 0;
    // getDimension returns pixels as a float and the int cast drops the fraction, so 47.25 px
    // becomes a 47 px left margin.
    if (Utils.isDevicePlatform()) {
      withMarginLeft = (int) XHApplication.getXHApplication().getResources().getDimension(R.dimen.dp_72);
    } else {
      withMarginLeft = (int) XHApplication.getXHApplication().getResources().getDimension(R.dimen.dp_15);
    }
    linearParams.setMargins(withMarginLeft, 0, 0, 0);
    imageView.setLayoutParams(linearParams);

    int sharedArticleNum = articleInfoBean.getSharedArticleNum();
    // Both branches set visibility so a recycled row never keeps the link from its previous item;
    // a count of 3 shows the link with 3 in its text, while 0 or less hides it.
    if (sharedArticleNum > 0) {
      holder.setVisible(R.id.item_article_txt_all_shared_people, true);
      holder.setText(R.id.item_article_txt_all_shared_people, String.format(Locale.getDefault(), "全部分享（%d）>>", sharedArticleNum));
      holder.setOnClickListener(R.id.item_article_txt_all_shared_people, onJumpAllSharedClickListener);
    } else {
      holder.setVisible(R.id.item_article_txt_all_shared_people, false);
    }
  }

  public List<ArticleInfoBean> getData() {
    return mDatas;
  }

  /**
   * 填充时间
   */
  private void convertOnDate(ViewHolder holder, ArticleInfoBean articleInfoBean) {
    // Date.setTime reads getUpdateTime as milliseconds since the epoch, and TimeUtil formats the
    // resulting date.
    Date date = new Date();
    date.setTime(articleInfoBean.getUpdateTime());
    String dateStr = TimeUtil.getMonth2DayFromDate(date);
    holder.setText(R.id.item_article_txt_date, dateStr);
  }

  /**
   * 分享好友逻辑
   *
   */
  private void convertOnPeopleName(ViewHolder holder, ArticleInfoBean articleInfoBean) {
    // A bean whose isNewly() is true never shows the sharer line, whatever getSharePeople holds.
    if (articleInfoBean.isNewly()) {
      holder.setVisible(R.id.item_article_txt_people, false);
      return;
    }

    List<String> sharePeople = articleInfoBean.getSharePeople();
    TextView textView = (TextView) holder.getView(R.id.item_article_txt_people);
    // One line, at most 7 ems wide and ellipsized at the end, so long names are cut off instead of
    // wrapping.
    textView.setSingleLine();
    textView.setMaxEms(7);
    textView.setEllipsize(TextUtils.TruncateAt.valueOf("END"));

    if (!Utils.listIsEmpty(sharePeople)) {
      String sharePeopleText = "";
      // One sharer shows only the bare name; several show the first name plus the list size, so
      // ["A", "B", "C"] becomes "A等3人".
      if (sharePeople.size() == 1) {
        sharePeopleText = sharePeople.get(0);
      } else {
        sharePeopleText = String.format(Locale.getDefault(), "%s等%d人", sharePeople.get(0), sharePeople.size());
      }
      holder.setVisible(R.id.item_article_txt_people, true);
      holder.setText(R.id.item_article_txt_people, sharePeopleText);
      // The article id is stored as a tag on the view, so the share-detail listener, which
      // receives that view, can read which article was tapped.
      holder.setTag(R.id.item_article_txt_people, R.id.tag_first, articleInfoBean.getArticleId());
      holder.setOnClickListener(R.id.item_article_txt_people, onJumpShareDetailClickListener);
    } else {
      holder.setVisible(R.id.item_article_txt_people, false);
    }
  }

  /**
   * 系列逻辑
   *
   */
  private void convertOnSerial(ViewHolder holder, ArticleInfoBean articleInfoBean) {

    // The label is hidden for an empty name, a label id of 0, showType 3 or 4, or showType 1 on a
    // bean that is not newly flagged. In that case the comment count and icon are forced visible,
    // so a recycled row where they were hidden shows them again.
    if (TextUtils.isEmpty(articleInfoBean.getLabelName()) || articleInfoBean.getLabelId() == 0
        || showType == 3
        || showType == 4
        || (showType == 1 && !articleInfoBean.isNewly())) {
      holder.setVisible(R.id.item_article_txt_serial, false);

      holder.getView(R.id.item_article_txt_comment).setVisibility(View.VISIBLE);
      holder.getView(R.id.item_article_img_comment).setVisibility(View.VISIBLE);
      return;
    }
    holder.setVisible(R.id.item_article_txt_serial, true);

    //减小系列名称占位
    String labelName = articleInfoBean.getLabelName();
    // The cut is by char count: a 9-character name keeps its first 7 characters followed by "...".
    if (labelName.length() > 7) {
      labelName = labelName.substring(0, 7) + "...";
    }
    holder.setText(R.id.item_article_txt_serial, labelName);
    // The tags keep the label id and the full, untruncated name for the label click listener.
    holder.setTag(R.id.item_article_txt_serial, R.id.tag_first, articleInfoBean.getLabelId());
    holder.setTag(R.id.item_article_txt_serial, R.id.tag_second, articleInfoBean.getLabelName());
    holder.setOnClickListener(R.id.item_article_txt_serial, onJumpLabelClickListener);

    // This test uses the untruncated name. When Utils.isDevicePlatform() is false, a name of 6 or
    // more characters hides the comment count and icon; otherwise both are shown.
    if (!Utils.isDevicePlatform() && articleInfoBean.getLabelName().length() > 5) {
      holder.getView(R.id.item_article_txt_comment).setVisibility(View.GONE);
      holder.getView(R.id.item_article_img_comment).setVisibility(View.GONE);
    } else {
      holder.getView(R.id.item_article_txt_comment).setVisibility(View.VISIBLE);
      holder.getView(R.id.item_article_img_comment).setVisibility(View.VISIBLE);
    }
  }

  /**
   * 清除原有datas并更新为新的data,但是需要判断null值
   *
   * @param datas List<ArticleInfoBean>
   */
  public void refreshDate(List<ArticleInfoBean> datas) {
    // A null argument leaves the list empty and refreshes the view, unlike setDatas, which keeps
    // the old items when given null.
    mDatas.clear();
    if (datas != null) {
      mDatas.addAll(datas);
    }
    notifyDataSetChanged();
  }

  /**
   * 添加到原有的datas后面，同时需要判断null值
   *
   * @param datas List<ArticleInfoBean>
   */
  public synchronized void refreshAddDate(List<ArticleInfoBean> datas) {
    // Appends after the current items without removing duplicates; a null argument only triggers a
    // redraw.
    if (datas != null) {
      mDatas.addAll(datas);
    }
    notifyDataSetChanged();
  }

  public void setDatas(List<ArticleInfoBean> datas) {
    // A null argument keeps the current items; only a non-null list replaces them.
    if (datas != null) {
      mDatas.clear();
      mDatas.addAll(datas);
    }
    notifyDataSetChanged();
  }

  /**
   * Rows already bound keep the listener that was set when they were bound, until they are bound
   * again.
   */
  public ChannelArticleAdapter setOnJumpLabelClickListener(View.OnClickListener onJumpLabelClickListener) {
    this.onJumpLabelClickListener = onJumpLabelClickListener;
    return this;
  }

  public ChannelArticleAdapter setOnJumpAllSharedClickListener(View.OnClickListener onJumpAllSharedClickListener) {
    this.onJumpAllSharedClickListener = onJumpAllSharedClickListener;
    return this;
  }

  public ChannelArticleAdapter setShowType(int showType) {
    this.showType = showType;
    return this;
  }

  public ChannelArticleAdapter setOnJumpShareDetailClickListener(View.OnClickListener onJumpShareDetailClickListener) {
    this.onJumpShareDetailClickListener = onJumpShareDetailClickListener;
    return this;
  }
}
