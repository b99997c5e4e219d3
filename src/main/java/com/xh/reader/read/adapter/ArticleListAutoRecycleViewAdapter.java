/*
 * Binds article beans into item_article rows through BaseQuickAdapter, which calls convert for
 * each row as it is shown or reused. convert fills the title, the comment and read counts, the
 * label tag and the picture, and attaches a row click that reports the row view and its bean to
 * the listener. The chainable setters store click listeners that the private helpers attach to the
 * people and label views, and those helpers restyle a row by its share names, its label and
 * showType.
 */
package com.xh.reader.read.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.xh.common.base.XHApplication;
import com.xh.common.util.TimeUtil;
import com.xh.common.util.Utils;
import com.xh.reader.R;
import com.xh.reader.my.bean.ArticleInfoBean;
import com.xh.reader.read.holder.ArticleListAutoRecycleViewViewHolder;

import java.util.Date;
import java.util.List;
import java.util.Locale;

public class ArticleListAutoRecycleViewAdapter extends BaseQuickAdapter<ArticleInfoBean, ArticleListAutoRecycleViewViewHolder>{
    List<ArticleInfoBean> mDatas;
    Context context;
    private int showType;
    private View.OnClickListener onJumpLabelClickListener;
    private View.OnClickListener onJumpAllSharedClickListener;
    private View.OnClickListener onJumpShareDetailClickListener;

    public ArticleListAutoRecycleViewAdapter() {
        super(R.layout.item_article);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    OnItemClickListener onItemClickListener;

    @Override
    public List<ArticleInfoBean> getData() {
        return super.getData();
    }

    @Override
    protected void convert(ArticleListAutoRecycleViewViewHolder holder, ArticleInfoBean suggest) {
        // The listener is replaced on every bind, so a reused row reports its current bean rather
        // than an earlier one. The listener field is read at click time, so one set after binding
        // still takes effect.
        if (holder.itemView != null) {
            holder.itemView.setOnClickListener(v -> {
                if (onItemClickListener != null)
                    onItemClickListener.onClick(holder.itemView, suggest);
            });
        }

        holder.setText(R.id.item_article_txt_title, suggest.getTitle());
        ((TextView) holder.getView(R.id.item_article_txt_title)).setMaxLines(2);
        // Counts are formatted with the device locale; for example, 12 comments gives "12 • 评论".
        holder.setText(R.id.item_article_txt_comment, String.format(Locale.getDefault(), "%d • 评论", suggest.getCommentCount()));
        holder.setText(R.id.item_article_txt_read, String.format(Locale.getDefault(), "%d • 阅读", suggest.getReadCount()));

        // Both branches set visibility because rows are reused; a row that once showed a label
        // would otherwise keep it.
        if (!TextUtils.isEmpty(suggest.getLabelName())) {
            holder.getView(R.id.serial_article_tag).setVisibility(View.VISIBLE);
            holder.setText(R.id.serial_article_tag, suggest.getLabelName());
        } else {
            holder.getView(R.id.serial_article_tag).setVisibility(View.GONE);
        }
        ImageView image = (ImageView) holder.getView(R.id.item_article_img);
        Utils.loadImg(XHApplication.getXHApplication(), suggest.getPictureUrl(), image, -1);
    }

    /**
     * Each setter returns this so several can be chained after construction.
     */
    public ArticleListAutoRecycleViewAdapter setOnJumpLabelClickListener(View.OnClickListener onJumpLabelClickListener) {
        this.onJumpLabelClickListener = onJumpLabelClickListener;
        return this;
    }

    public ArticleListAutoRecycleViewAdapter setOnJumpAllSharedClickListener(View.OnClickListener onJumpAllSharedClickListener) {
        this.onJumpAllSharedClickListener = onJumpAllSharedClickListener;
        return this;
    }

    public ArticleListAutoRecycleViewAdapter setOnJumpShareDetailClickListener(View.OnClickListener onJumpShareDetailClickListener) {
        this.onJumpShareDetailClickListener = onJumpShareDetailClickListener;
        return this;
    }


    /**
     * Hides the people line when isNewly() is true. Otherwise it shows the first sharer's name, or
     * for several names a summary such as "A等3人" for three, and hides the line when the list is
     * empty. The article id is stored under tag_first on the view that carries the share-detail
     * listener.
     */
    private void convertOnPeopleName(ArticleListAutoRecycleViewViewHolder holder, ArticleInfoBean matter) {
        if (matter.isNewly()) {
            holder.setVisible(R.id.item_article_txt_people, false);
        } else {
            List<String> names = matter.getSharePeople();
            TextView people_txt = (TextView) holder.getView(R.id.item_article_txt_people);
            // Single line, at most 7 ems, cut with a trailing ellipsis, so long names do not wrap.
            people_txt.setSingleLine();
            people_txt.setMaxEms(7);
            people_txt.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
            if (!Utils.listIsEmpty(names)) {
                String people = (names.size() == 1) ? names.get(0) : String.format(Locale.getDefault(), "%s等%d人", names.get(0), names.size());
                holder.setVisible(R.id.item_article_txt_people, true);
                holder.setText(R.id.item_article_txt_people, people);
                holder.setTag(R.id.item_article_txt_people, R.id.tag_first, matter.getArticleId());
                holder.setOnClickListener(R.id.item_article_txt_people, onJumpShareDetailClickListener);
            } else {
                holder.setVisible(R.id.item_article_txt_people, false);
            }
        }
    }

    /**
     * Hides the label link when the label has no name or an id of 0, when showType is 3 or 4, or
     * when showType is 1 and isNewly() is false. In that case the comment text stays INVISIBLE and
     * its icon stays visible; otherwise the label is shown and tagged with its id and name.
     */
    private void convertOnSerial(ArticleListAutoRecycleViewViewHolder holder, ArticleInfoBean matter) {
        if (TextUtils.isEmpty(matter.getLabelName())
                || matter.getLabelId() == 0
                || showType == 3
                || showType == 4
                || (showType == 1 && !matter.isNewly())) {
            holder.setVisible(R.id.item_article_txt_serial, false);
            holder.getView(R.id.item_article_txt_comment).setVisibility(View.INVISIBLE);
            holder.getView(R.id.item_article_img_comment).setVisibility(View.VISIBLE);
        } else {
            holder.setVisible(R.id.item_article_txt_serial, true);
            String tag = matter.getLabelName();
            // Labels over 7 characters are cut to 7 plus "...", so a 10-character label shows its
            // first 7 characters followed by the dots.
            holder.setText(R.id.item_article_txt_serial, tag.length() > 7 ? tag.substring(0, 7) + "..." : tag);
            holder.setTag(R.id.item_article_txt_serial, R.id.tag_first, matter.getLabelId());
            holder.setTag(R.id.item_article_txt_serial, R.id.tag_second, matter.getLabelName());
            holder.setOnClickListener(R.id.item_article_txt_serial, onJumpLabelClickListener);
            // Tests the full label length, not the cut text. Off device platform, a label of 6 or
            // more characters removes both comment views; otherwise they keep the same state as in
            // the hidden-label case.
            if(!Utils.isDevicePlatform() && matter.getLabelName().length() > 5){
                holder.getView(R.id.item_article_txt_comment).setVisibility(View.GONE);
                holder.getView(R.id.item_article_img_comment).setVisibility(View.GONE);
            }else{
                holder.getView(R.id.item_article_txt_comment).setVisibility(View.INVISIBLE);
                holder.getView(R.id.item_article_img_comment).setVisibility(View.VISIBLE);
            }
        }
    }

    private void convertOnDate(ArticleListAutoRecycleViewViewHolder holder, ArticleInfoBean suggest) {
        Date date = new Date();
        date.setTime(suggest.getUpdateTime());
        TimeUtil.getMonth2DayFromDate(date);
    }

    /**
     * Row click callback that gets the clicked row view and the bean bound to it.
     */
    public interface OnItemClickListener {
        void onClick(View v, ArticleInfoBean item);
    }
}
