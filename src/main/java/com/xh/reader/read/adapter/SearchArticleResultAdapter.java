/*
 * Binds article search results into rows through BaseQuickAdapter: the title with the search
 * keyword highlighted, read and comment counts, an optional tag label, and a thumbnail for
 * articles that are not text-only. It also takes the sliding-menu callbacks and remembers the one
 * open SlidingButtonView, so a touch on any other row closes that menu first. The keyword and the
 * two flags are fields set by callers.
 */
package com.xh.reader.read.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.xh.common.base.XHApplication;
import com.xh.common.util.CommonUtil;
import com.xh.common.util.Utils;
import com.xh.common.widget.SlidingButtonView;
import com.xh.reader.R;
import com.xh.reader.bean.daobean.ArticleDTO;
import com.xh.reader.read.holder.ArticleListAutoRecycleViewViewHolder;

import java.util.List;
import java.util.Locale;

public class SearchArticleResultAdapter extends BaseQuickAdapter<ArticleDTO, ArticleListAutoRecycleViewViewHolder> implements SlidingButtonView.IonSlidingButtonListener {

    /**
     * Stored through setCanLeft.
     */
    boolean isCanLeft;
    public SearchArticleResultAdapter(@Nullable List<ArticleDTO> data) {
        super(R.layout.item_search, data);
    }
    /**
     * Read on each bind, so a new keyword shows on rows as they are rebound.
     */
    private String keyWord ;
    @Override
    protected void convert(final ArticleListAutoRecycleViewViewHolder helper, final ArticleDTO item) {
        // An exception from binding is printed, and the row may be left partly bound.
        try {
            holderUpdate(helper, item);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void holderUpdate(ArticleListAutoRecycleViewViewHolder helper, ArticleDTO item) {
        helper.setText(R.id.news_title_tv, CommonUtil.highLightKeyWord(item.getTitle(), keyWord));
        // The counts are formatted with the device's default locale.
        helper.setText(R.id.news_num_tv, String.format(Locale.getDefault(), "%d • 阅读", item.getReadCount()));
        helper.setText(R.id.read_count, String.format(Locale.getDefault(), "%d • 评论", item.getCommentCount()));
        // Both branches set the visibility, so a recycled row never keeps a tag from an earlier
        // item.
        if (!TextUtils.isEmpty(item.getLabelName())) {
            helper.getView(com.xh.areadunc.R.id.articleTag).setVisibility(View.VISIBLE);
            helper.setText(com.xh.areadunc.R.id.articleTag, item.getLabelName());
        }else {
            helper.getView(com.xh.areadunc.R.id.articleTag).setVisibility(View.GONE);
        }
        TextView titleView = (TextView) helper.getView(R.id.news_title_tv);
        ImageView photoView = (ImageView) helper.getView(R.id.news_photo_iv);
        // Text-only articles get one minimum title line and no image. Other articles reserve two
        // lines beside the thumbnail, which loads with ic_book as the placeholder.
        if (item.isWord()) {
            titleView.setMinLines(1);
            photoView.setVisibility(View.GONE);
        } else {
            titleView.setMinLines(2);
            photoView.setVisibility(View.VISIBLE);
            Utils.loadImg(XHApplication.getXHApplication(), item.getPictureUrl(), photoView, R.mipmap.ic_book);
        }
    }

    /**
     * Closes the remembered menu and then forgets it. It expects a menu to be open, as menuIsOpen
     * reports.
     */
    public void closeMenu() {
        Log.i("TAG", "关闭菜单");
        this.mMenu.closeMenu();
        this.mMenu = null;
    }

    /**
     * The open state is inferred only from whether a menu view is stored.
     */
    public Boolean menuIsOpen() {
        if (mMenu != null) {
            Log.i("asd", "删除菜单处于打开状态");
            return true;
        } else {
            Log.i("asd", "删除菜单处于关闭状态");
            return false;
        }
    }

    //将已打开的菜单存下来
    private SlidingButtonView mMenu = null;

    @Override
    public void onMenuIsOpen(View view) {
        // Remembers the row whose menu just opened, so later touches can be compared with it.
        this.mMenu = (SlidingButtonView) view;
    }

    @Override
    public void onDownOrMove(SlidingButtonView slidingButtonView) {

        Log.i("TAG", "onDownOrMove    22");
        // A touch on the open menu's own row leaves it open, while a touch on any other row closes
        // it.
        if (menuIsOpen()) {
            if (mMenu != slidingButtonView) {
                Log.i("TAG", "关闭删除菜单111");
                closeMenu();
            }
        }
    }

    public void setCanLeft(boolean canLeft) {
        this.isCanLeft = canLeft;
    }

    /**
     * Redraws every row from the data the base adapter already holds.
     */
    public void refreshData(List<ArticleDTO> dataList) {
        notifyDataSetChanged();
    }

    public String getKeyWord() {
        return keyWord;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    /**
     * Stored and returned through setCollect and isCollect.
     */
    boolean isCollect;

    public boolean isCollect() {
        return isCollect;
    }

    public void setCollect(boolean collect) {
        isCollect = collect;
    }
}
