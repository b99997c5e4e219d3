// Stand-in for zhy base-adapter (not served here): a small working replacement with the members this app calls.
package com.zhy.base.adapter.abslistview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.zhy.base.adapter.ViewHolder;

import java.util.List;

/**
 * A ListView adapter over a list that inflates one row layout and hands each row to
 * {@link #convert}.
 */
public abstract class CommonAdapter<T> extends BaseAdapter {

    protected Context mContext;
    protected List<T> mDatas;
    protected LayoutInflater mInflater;
    private final int mLayoutId;

    public CommonAdapter(Context context, int layoutId, List<T> datas) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mLayoutId = layoutId;
        mDatas = datas;
    }

    /** Shows the item in the row. */
    public abstract void convert(ViewHolder holder, T t);

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public T getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = ViewHolder.get(mContext, convertView, parent, mLayoutId);
        convert(holder, getItem(position));
        return holder.getConvertView();
    }
}
