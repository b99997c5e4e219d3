/*
 * Wraps one article-list row for the BaseViewHolder-based adapter and offers chainable setters.
 * Each setter fetches a child view by id, changes one property and returns the holder itself.
 * Every lookup goes through getView, which caches found views in a SparseArray keyed by id, so
 * repeated binds of a recycled row skip findViewById. The constructor must fill mViews and
 * itemView before any setter runs, because getView reads both.
 */
package com.xh.reader.read.holder;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.xh.common.base.XHApplication;
import com.xh.common.util.TimeUtil;
import com.xh.reader.R;
import com.xh.reader.my.bean.ArticleInfoBean;

import java.util.Date;

/**
 * RecyclerView.ViewHolder 封装类
 */

public class ArticleListAutoRecycleViewViewHolder extends BaseViewHolder {

    /**
     * Holds the row view passed to the constructor; getView searches inside this field rather than
     * the base class's field of the same name.
     */
    public View itemView=null;

    /**
     * Maps a view id to the child view found for it. It lives as long as the holder, so it only
     * suits ids inside this one row.
     */
    private SparseArray<View> mViews;

    public ArticleListAutoRecycleViewViewHolder(View itemView) {
        super(itemView);
        mViews=new SparseArray<>();
        this.itemView=itemView;
    }

    public ArticleListAutoRecycleViewViewHolder setText(int viewId, String value) {
        TextView view = getView(viewId);
        view.setText(value);
        return this;
    }

    @Override
    public ArticleListAutoRecycleViewViewHolder setImageResource(int viewId, int imageResId) {
        ImageView view = getView(viewId);
        view.setImageResource(imageResId);
        return this;
    }

    @Override
    public ArticleListAutoRecycleViewViewHolder setImageBitmap(int viewId, Bitmap bitmap) {
        ImageView view = getView(viewId);
        view.setImageBitmap(bitmap);
        return this;
    }

    public void update(ArticleInfoBean articleInfoBean){

    }

    /**
     * Reads the bean's update time as epoch milliseconds through Date.setTime, formats it as a
     * month-day label and writes it into the date TextView of the given holder, which need not be
     * this one.
     */
    private void convertOnDate(ArticleListAutoRecycleViewViewHolder helper, ArticleInfoBean articleInfoBean) {
        Date date=new Date();
        date.setTime(articleInfoBean.getUpdateTime());
        helper.setText(R.id.item_article_txt_date, TimeUtil.getMonth2DayFromDate(date));
    }

    @Override
    public ArticleListAutoRecycleViewViewHolder setImageDrawable(int viewId, Drawable drawable) {
        ImageView view = getView(viewId);
        view.setImageDrawable(drawable);
        return this;
    }

    @Override
    public ArticleListAutoRecycleViewViewHolder setBackgroundColor(int viewId, int color) {
        View view = getView(viewId);
        view.setBackgroundColor(color);
        return this;
    }

    @Override
    public ArticleListAutoRecycleViewViewHolder setBackgroundRes(int viewId, int backgroundRes) {
        View view = getView(viewId);
        view.setBackgroundResource(backgroundRes);
        return this;
    }

    @Override
    public ArticleListAutoRecycleViewViewHolder setTextColor(int viewId, int textColor) {
        TextView view = getView(viewId);
        view.setTextColor(textColor);
        return this;
    }

    public ArticleListAutoRecycleViewViewHolder setTextColorRes(int viewId, int textColorRes) {
        TextView view = getView(viewId);
        // Resolves the color through the application's Resources, so the id must name a color
        // resource or getColor throws.
        view.setTextColor(XHApplication.getXHApplication().getResources().getColor(textColorRes));
        return this;
    }

    /**
     * Returns the cached view for the id and searches itemView only on a miss. A null result is
     * stored, but SparseArray.get returns null for it again, so an absent id is searched on every
     * call. Because of the unchecked cast, a wrong T shows up as a ClassCastException where the
     * caller assigns the result.
     */
    @Override
    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        return (T) view;
    }

    @Override
    public ArticleListAutoRecycleViewViewHolder setVisible(int viewId, boolean visible) {
        View view = getView(viewId);
        // Uses GONE rather than INVISIBLE, so a hidden view also gives up its layout space.
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    @Override
    public ArticleListAutoRecycleViewViewHolder setOnClickListener(int viewId, View.OnClickListener listener) {
        View view = getView(viewId);
        view.setOnClickListener(listener);
        return this;
    }

    @Override
    public ArticleListAutoRecycleViewViewHolder setTag(int viewId, Object tag) {
        View view = getView(viewId);
        view.setTag(tag);
        return this;
    }

    /**
     * Writes to the keyed tag slot, so it does not overwrite the plain tag set by the other
     * setTag.
     */
    @Override
    public ArticleListAutoRecycleViewViewHolder setTag(int viewId, int key, Object tag) {
        View view = getView(viewId);
        view.setTag(key, tag);
        return this;
    }

}
