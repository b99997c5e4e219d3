/*
 * Binds ArticleInfoBean items into item_article rows for a RecyclerView through BaseQuickAdapter
 * and SerialArticleViewHolder, using the same fields and rules as ChannelArticleAdapter. convert
 * sets the title, counts, cover and all-shared link, and hands the date, sharer line and label
 * chip to three private helpers. The optional parts appear according to each bean and to showType.
 * Taps go to three listeners kept by chained setters, which convert reads at bind time. The base
 * class holds and changes the item list.
 */
package com.xh.reader.read.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.xh.common.base.XHApplication;
import com.xh.common.util.TimeUtil;
import com.xh.common.util.Utils;
import com.xh.reader.R;
import com.xh.reader.my.bean.ArticleInfoBean;
import com.xh.reader.read.holder.SerialArticleViewHolder;

import java.util.Date;
import java.util.List;
import java.util.Locale;

public class ChannelArticleAdapter2 extends BaseQuickAdapter<ArticleInfoBean, SerialArticleViewHolder> {

  List<ArticleInfoBean> datas;
  /**
   * 三个跳转监听
   */
  private View.OnClickListener onJumpLabelClickListener;
  private View.OnClickListener onJumpAllSharedClickListener;
  private View.OnClickListener onJumpShareDetailClickListener;

  private int showType;

  public ChannelArticleAdapter2(@LayoutRes int layoutResId, @Nullable List<ArticleInfoBean> data) {
    super(layoutResId, data);
  }

  public ChannelArticleAdapter2(@Nullable List<ArticleInfoBean> data) {
    // Defaults to the item_article layout.
    this(R.layout.item_article, data);
  }

  @Override
  protected void convert(SerialArticleViewHolder holder, ArticleInfoBean articleInfoBean) {
    holder.setText(R.id.item_article_txt_title, articleInfoBean.getTitle());
    convertOnDate(holder, articleInfoBean);
    TextView title = (TextView) holder.getView(R.id.item_article_txt_title);
    // Set on each bind, along with every visibility below, so a recycled holder shows no state
    // from its earlier item.
    title.setMaxLines(2);
    holder.setText(R.id.item_article_txt_comment, String.valueOf(articleInfoBean.getCommentCount()));
    holder.setText(R.id.item_article_txt_read_count_tv, String.valueOf(articleInfoBean.getReadCount()));
    convertOnPeopleName(holder, articleInfoBean);
    convertOnSerial(holder, articleInfoBean);
    //填充图片
    ImageView imageView = (ImageView) holder.getView(R.id.item_article_img);
    Utils.loadImg(mContext, articleInfoBean.getPictureUrl(), imageView, R.mipmap.ic_book);
    // Throws ClassCastException unless the image sits directly in a RelativeLayout.
    RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
    int withMarginLeft = 0;
    // The left margin is dp_72 or dp_15, converted to pixels and truncated to int, chosen by
    // Utils.isDevicePlatform().
    if (Utils.isDevicePlatform()) {
      withMarginLeft = (int) XHApplication.getXHApplication().getResources().getDimension(R.dimen.dp_72);
    } else {
      withMarginLeft = (int) XHApplication.getXHApplication().getResources().getDimension(R.dimen.dp_15);
    }
    linearParams.setMargins(withMarginLeft, 0, 0, 0);
    imageView.setLayoutParams(linearParams);

    int sharedArticleNum = articleInfoBean.getSharedArticleNum();
    // A positive count shows the link with that number in its text, so 5 appears as 5 inside the
    // brackets; zero or less hides the link.
    if (sharedArticleNum > 0) {
      holder.setVisible(R.id.item_article_txt_all_shared_people, true);
      holder.setText(R.id.item_article_txt_all_shared_people, String.format(Locale.getDefault(), "全部分享（%d）>>", sharedArticleNum));
      holder.setOnClickListener(R.id.item_article_txt_all_shared_people, onJumpAllSharedClickListener);
    } else {
      holder.setVisible(R.id.item_article_txt_all_shared_people, false);
    }
  }

  /**
   * 填充时间
   */
  private void convertOnDate(SerialArticleViewHolder holder, ArticleInfoBean articleInfoBean) {
    Date date = new Date();
    // Date.setTime takes milliseconds since the epoch, so getUpdateTime is read in that unit.
    date.setTime(articleInfoBean.getUpdateTime());
    String dateStr = TimeUtil.getMonth2DayFromDate(date);
    holder.setText(R.id.item_article_txt_date, dateStr);
  }

  /**
   * 分享好友逻辑
   *
   */
  private void convertOnPeopleName(SerialArticleViewHolder holder, ArticleInfoBean articleInfoBean) {
    // Newly flagged beans hide the sharer line and skip the rest of this method.
    if (articleInfoBean.isNewly()) {
      holder.setVisible(R.id.item_article_txt_people, false);
      return;
    }

    List<String> sharePeople = articleInfoBean.getSharePeople();
    TextView textView = (TextView) holder.getView(R.id.item_article_txt_people);
    textView.setSingleLine();
    // Single line, at most 7 ems and ellipsized at the end, so a long name is clipped instead of
    // wrapping.
    textView.setMaxEms(7);
    textView.setEllipsize(TextUtils.TruncateAt.valueOf("END"));

    if (!Utils.listIsEmpty(sharePeople)) {
      String sharePeopleText = "";
      // Two sharers ["A", "B"] give "A等2人": the first name followed by the list size. One sharer
      // gives only the name.
      if (sharePeople.size() == 1) {
        sharePeopleText = sharePeople.get(0);
      } else {
        sharePeopleText = String.format(Locale.getDefault(), "%s等%d人", sharePeople.get(0), sharePeople.size());
      }
      holder.setVisible(R.id.item_article_txt_people, true);
      holder.setText(R.id.item_article_txt_people, sharePeopleText);
      // The article id is kept as a tag so the share-detail listener can read it from the tapped
      // view.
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
  private void convertOnSerial(SerialArticleViewHolder holder, ArticleInfoBean articleInfoBean) {

    // The label is hidden for an empty name, label id 0, showType 3 or 4, or showType 1 with
    // isNewly() false. The comment count and icon are then made visible again in case an earlier
    // bind hid them.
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
    // A name like "ABCDEFGHI" is shown as "ABCDEFG...".
    if (labelName.length() > 7) {
      labelName = labelName.substring(0, 7) + "...";
    }
    holder.setText(R.id.item_article_txt_serial, labelName);
    // The id and the full name, not the shortened text, are the tags the label listener reads.
    holder.setTag(R.id.item_article_txt_serial, R.id.tag_first, articleInfoBean.getLabelId());
    holder.setTag(R.id.item_article_txt_serial, R.id.tag_second, articleInfoBean.getLabelName());
    holder.setOnClickListener(R.id.item_article_txt_serial, onJumpLabelClickListener);

    // Checks the original name length, so a 6-character name shown in full still hides the comment
    // count and icon when Utils.isDevicePlatform() is false.
    if (!Utils.isDevicePlatform() && articleInfoBean.getLabelName().length() > 5) {
      holder.getView(R.id.item_article_txt_comment).setVisibility(View.GONE);
      holder.getView(R.id.item_article_img_comment).setVisibility(View.GONE);
    } else {
      holder.getView(R.id.item_article_txt_comment).setVisibility(View.VISIBLE);
      holder.getView(R.id.item_article_img_comment).setVisibility(View.VISIBLE);
    }
  }

  /**
   * The listener is attached in convert, so only rows bound after this call use it.
   */
  public ChannelArticleAdapter2 setOnJumpLabelClickListener(View.OnClickListener onJumpLabelClickListener) {
    this.onJumpLabelClickListener = onJumpLabelClickListener;
    return this;
  }

  public ChannelArticleAdapter2 setOnJumpAllSharedClickListener(View.OnClickListener onJumpAllSharedClickListener) {
    this.onJumpAllSharedClickListener = onJumpAllSharedClickListener;
    return this;
  }

  public ChannelArticleAdapter2 setShowType(int showType) {
    this.showType = showType;
    return this;
  }

  public ChannelArticleAdapter2 setOnJumpShareDetailClickListener(View.OnClickListener onJumpShareDetailClickListener) {
    this.onJumpShareDetailClickListener = onJumpShareDetailClickListener;
    return this;
  }
}
