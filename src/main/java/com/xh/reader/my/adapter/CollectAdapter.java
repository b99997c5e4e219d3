/*
 * Binds collected or shared articles (ArticleInfoDTO) into swipe-to-delete rows, using
 * BaseQuickAdapter with the nested CollectViewHolder. Two adapter flags steer convert: isCollect
 * hides the list of sharers, and swipEnable turns the swipe gesture on or off for each row bound
 * afterwards. Each row's open or closed swipe state is stored on its item, so recycled views show
 * the right state. Taps go out through three optional listeners (delete, sharer list, jump) and
 * through the base adapter's item click listener.
 */
package com.xh.reader.my.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.xh.common.util.Utils;
import com.xh.common.widget.AppManager;
import com.xh.common.widget.FontTextView;
import com.xh.common.widget.SwipLayout;
import com.xh.reader.R;
import com.xh.reader.my.bean.ArticleInfoDTO;

import java.util.List;
import java.util.Locale;

public class CollectAdapter extends BaseQuickAdapter<ArticleInfoDTO, CollectAdapter.CollectViewHolder> {


    private Context mContext;
    private List<ArticleInfoDTO> mCollectList;
    private IonSlidingViewClickListener mIonSlidingViewClickListener;
    boolean isCollect;
    private ActivityJumpCallBack activityJumpCallBack;
    private boolean swipEnable = true;

    public CollectAdapter(@Nullable List<ArticleInfoDTO> data) {
        super(R.layout.item_collect, data);
    }

    /**
     * Returns the base adapter's own data list, not the mCollectList field.
     */
    public List<ArticleInfoDTO> getmCollectList() {
        return getData();
    }

    public interface IonSlidingViewClickListener {
        void onDeleteBtnClick(View view, int position, int articleId);
    }

    /**
     * A null argument is ignored, so a delete listener that is already set cannot be cleared
     * through this method.
     */
    public void setClickListener(IonSlidingViewClickListener iSlidingViewClickListener) {
        if (iSlidingViewClickListener != null) {
            this.mIonSlidingViewClickListener = iSlidingViewClickListener;
        }
    }

    public interface ActivityJumpCallBack {
        void jump(int position, ArticleInfoDTO listBean, TextView tv);
    }

    public void setActivityJumpCallBack(ActivityJumpCallBack activityJumpCallBack) {
        this.activityJumpCallBack = activityJumpCallBack;
    }

    @Override
    protected void convert(CollectViewHolder helper, ArticleInfoDTO item) {
        // The position is read once here, so each click handler below reports the position the row
        // had when it was bound.
        final int position = helper.getAdapterPosition();
        if (item.getTitle() != null) {
            helper.newsTitleTv.setText(item.getTitle());// 标题
        } else {
            helper.newsTitleTv.setText("未知");
        }


        if (isCollect()) {
            helper.shareListTv.setVisibility(View.GONE);

        } else {
            helper.shareListTv.setVisibility(View.VISIBLE);
            List<String> sharePeople = item.getSharePeople();
            // When there are sharers, the text shows the first name and, if there is more than
            // one, the total count: for ["A", "B", "C"] it becomes "A等3人". When there are none,
            // the text and the click listener are cleared, so a recycled row keeps nothing from
            // its earlier item.
            if (item.getSharePeople() != null && sharePeople.size() > 0) {
                String text = sharePeople.get(0);
                if (sharePeople.size() > 1) {
                    helper.shareListTv.setText(text + "等" + sharePeople.size() + "人");
                } else {
                    helper.shareListTv.setText(text);
                }
                helper.shareListTv.setOnClickListener(v -> {
                    if (sharePeopleListListener != null) {
                        sharePeopleListListener.jump(position, item, helper.shareListTv);
                    }
                });
            } else {
                helper.shareListTv.setText("");
                helper.shareListTv.setOnClickListener(null);
            }
        }
        helper.readCountTv.setText(String.format(Locale.getDefault(), "%d · 阅读", item.getReadCount()));// 阅读量
        helper.newsNumTv.setText(String.format(Locale.getDefault(), "%d · 评论", item.getCommentCount()));// 评论量
        // The tag is hidden for a null or empty label name, but its text is set in both cases.
        helper.articleTag.setVisibility(TextUtils.isEmpty(item.getLabelName()) ? View.GONE : View.VISIBLE); //标签
        helper.articleTag.setText(item.getLabelName()); //标签
        helper.tvDelete.setOnClickListener(v -> {
            if (mIonSlidingViewClickListener != null) {
                mIonSlidingViewClickListener.onDeleteBtnClick(v, position, item.getArticleId());
            }
        });

        // Text-only items drop the picture and let the title grow to as many lines as it needs.
        // Other items keep a two-line title beside the loaded picture.
        if (item.isWord()) {
            helper.newsTitleTv.setMinLines(1);
            helper.newsTitleTv.setMaxLines(1000);
            helper.newsPhotoIv.setVisibility(View.GONE);
        } else {
            helper.newsTitleTv.setMinLines(2);
            helper.newsTitleTv.setMaxLines(2);
            helper.newsPhotoIv.setVisibility(View.VISIBLE);
            Utils.loadImg(AppManager.getAppManager().currentActivity(), item.getPictureUrl(), helper.newsPhotoIv, -1);
        }
        // Restores the swipe state saved on the item without animation, because this view may have
        // been showing another item. The listener below writes later opens and closes back into
        // the item.
        if (item.isDeleteOpen()) {
            helper.swipLayout.openNoAnim();
        } else {
            helper.swipLayout.closeNoAnim();
        }
        helper.swipLayout.setEnable(swipEnable);
        helper.swipLayout.setOnSwipOpenListener(item::setDeleteOpen);

        // A plain tap on the swipe layout goes to the base adapter's item click listener. That
        // listener is called without a null check, so it must be set before rows are tapped.
        helper.swipLayout.setClickListener(() -> getOnItemClickListener().onItemClick(CollectAdapter.this, helper.itemView, position));

    }


    /**
     * Looks up each view of one collected-article row once, when the row is created.
     */
    public class CollectViewHolder extends BaseViewHolder {

        TextView articleTag;
        TextView newsNumTv; // 评论量
        FontTextView newsTitleTv; // 标题
        ImageView newsPhotoIv; //图片
        final SwipLayout swipLayout;
        TextView readCountTv; //阅读量
        TextView tvDelete;
        TextView shareListTv;


        public CollectViewHolder(View view) {
            super(view);
            articleTag = (TextView) view.findViewById(com.xh.areadunc.R.id.articleTag); //标签
            newsNumTv = (TextView) view.findViewById(R.id.news_num_tv); // 评论量
            newsTitleTv = (FontTextView) view.findViewById(R.id.news_title_tv); // 标题
            newsPhotoIv = (ImageView) view.findViewById(R.id.news_photo_iv); //图片
            swipLayout = (SwipLayout) view.findViewById(R.id.swipLayout);
            readCountTv = (TextView) view.findViewById(R.id.read_count); //阅读量
            tvDelete = (TextView) view.findViewById(R.id.tv_delete);
            shareListTv = (TextView) view.findViewById(R.id.share_list);

        }
    }


    /**
     * Receives taps on the sharer text, along with the bound position, the item and the tapped
     * TextView.
     */
    public interface SharePeopleListListener {
        void jump(int position, ArticleInfoDTO listBean, TextView tv);
    }


    @Nullable
    SharePeopleListListener sharePeopleListListener;


    public void setSharePeopleListListener(SharePeopleListListener sharePeopleListListener) {
        this.sharePeopleListListener = sharePeopleListListener;
    }


    public boolean isCollect() {
        return isCollect;
    }

    public void setCollect(boolean collect) {
        isCollect = collect;
    }

    public boolean isSwipEnable() {
        return swipEnable;
    }

    public void setSwipEnable(boolean swipEnable) {
        this.swipEnable = swipEnable;
    }
}
