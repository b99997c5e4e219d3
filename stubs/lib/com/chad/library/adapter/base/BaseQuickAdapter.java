// Stand-in for BaseRecyclerViewAdapterHelper (not served here): a small working replacement with the members this app calls.
package com.chad.library.adapter.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import java.lang.reflect.Constructor;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * A RecyclerView adapter that inflates one row layout per item and hands each row to
 * {@link #convert}. Rows are holders of the subclass's K type. When the data is empty an empty
 * view can show instead; footer views show after the last item.
 */
public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {

    private static final int TYPE_ITEM = 0;
    private static final int TYPE_FOOTER = 0x10000333;
    private static final int TYPE_EMPTY = 0x10000555;

    protected Context mContext;
    protected int mLayoutResId;
    protected List<T> mData;

    private LinearLayout mFooterLayout;
    private FrameLayout mEmptyLayout;
    private boolean mIsUseEmpty = true;
    private OnItemClickListener mOnItemClickListener;
    private OnItemChildClickListener mOnItemChildClickListener;
    private boolean mLoadMoreEnable;
    private boolean mLoadMoreEnd;

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        mLayoutResId = layoutResId;
        mData = data == null ? new ArrayList<T>() : data;
    }

    public BaseQuickAdapter(int layoutResId) {
        this(layoutResId, null);
    }

    /** Shows the item in the row. */
    protected abstract void convert(K helper, T item);

    /** Called with the adapter, the clicked row and its position. */
    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    /** Called for clicks on row views registered with {@link BaseViewHolder#addOnClickListener}. */
    public interface OnItemChildClickListener {
        void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public OnItemClickListener getOnItemClickListener() {
        return mOnItemClickListener;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        mOnItemChildClickListener = listener;
    }

    public OnItemChildClickListener getOnItemChildClickListener() {
        return mOnItemChildClickListener;
    }

    public List<T> getData() {
        return mData;
    }

    /** The item at the position, or null past the data. */
    public T getItem(int position) {
        return position >= 0 && position < mData.size() ? mData.get(position) : null;
    }

    /** Replaces the data (null means none) and ends any load-more state. */
    public void setNewData(List<T> data) {
        mData = data == null ? new ArrayList<T>() : data;
        mLoadMoreEnd = false;
        notifyDataSetChanged();
    }

    public void addData(Collection<? extends T> newData) {
        mData.addAll(newData);
        notifyDataSetChanged();
    }

    public void remove(int position) {
        mData.remove(position);
        notifyDataSetChanged();
    }

    /** Turns the adapter's own load-more state on or off. */
    public void setEnableLoadMore(boolean enable) {
        mLoadMoreEnable = enable;
        mLoadMoreEnd = false;
    }

    /** A page has arrived: more may follow. */
    public void loadMoreComplete() {
        mLoadMoreEnd = false;
    }

    /** No more pages will follow. */
    public void loadMoreEnd() {
        loadMoreEnd(false);
    }

    /** No more pages will follow; with gone, load more is turned off as well. */
    public void loadMoreEnd(boolean gone) {
        mLoadMoreEnd = true;
        if (gone) {
            mLoadMoreEnable = false;
        }
    }

    /** The view shown instead of the rows while the data is empty. */
    public void setEmptyView(View emptyView) {
        if (mEmptyLayout == null) {
            mEmptyLayout = new FrameLayout(emptyView.getContext());
            mEmptyLayout.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        mEmptyLayout.removeAllViews();
        detach(emptyView);
        mEmptyLayout.addView(emptyView);
        notifyDataSetChanged();
    }

    /** Whether the empty view may show. */
    public void isUseEmpty(boolean isUseEmpty) {
        mIsUseEmpty = isUseEmpty;
        notifyDataSetChanged();
    }

    /** Puts the view first among the footers, replacing the one there. */
    public void setFooterView(View footer) {
        if (mFooterLayout == null) {
            mFooterLayout = new LinearLayout(footer.getContext());
            mFooterLayout.setOrientation(LinearLayout.VERTICAL);
            mFooterLayout.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        if (mFooterLayout.getChildCount() > 0 && mFooterLayout.getChildAt(0) == footer) {
            return;
        }
        if (mFooterLayout.getChildCount() > 0) {
            mFooterLayout.removeViewAt(0);
        }
        detach(footer);
        mFooterLayout.addView(footer, 0);
        notifyDataSetChanged();
    }

    public void removeFooterView(View footer) {
        if (mFooterLayout != null && footer.getParent() == mFooterLayout) {
            mFooterLayout.removeView(footer);
            notifyDataSetChanged();
        }
    }

    public void removeAllFooterView() {
        if (mFooterLayout != null && mFooterLayout.getChildCount() > 0) {
            mFooterLayout.removeAllViews();
            notifyDataSetChanged();
        }
    }

    private static void detach(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    private boolean showsEmpty() {
        return mIsUseEmpty && mData.isEmpty() && mEmptyLayout != null && mEmptyLayout.getChildCount() > 0;
    }

    private boolean showsFooter() {
        return mFooterLayout != null && mFooterLayout.getChildCount() > 0;
    }

    @Override
    public int getItemCount() {
        if (showsEmpty()) {
            return 1;
        }
        return mData.size() + (showsFooter() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (showsEmpty()) {
            return TYPE_EMPTY;
        }
        return position < mData.size() ? TYPE_ITEM : TYPE_FOOTER;
    }

    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        View view;
        if (viewType == TYPE_EMPTY) {
            view = mEmptyLayout;
        } else if (viewType == TYPE_FOOTER) {
            view = mFooterLayout;
        } else {
            view = LayoutInflater.from(mContext).inflate(mLayoutResId, parent, false);
        }
        detach(view);
        K holder = createBaseViewHolder(view);
        holder.mAdapter = this;
        return holder;
    }

    @Override
    public void onBindViewHolder(final K holder, int position) {
        if (holder.getItemViewType() != TYPE_ITEM) {
            return;
        }
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = holder.getAdapterPosition();
                    if (mOnItemClickListener != null && pos != RecyclerView.NO_POSITION) {
                        mOnItemClickListener.onItemClick(BaseQuickAdapter.this, v, pos);
                    }
                }
            });
        }
        convert(holder, mData.get(position));
    }

    /** Makes a holder of the K type the subclass names (an inner class gets this adapter as its outer instance). */
    @SuppressWarnings("unchecked")
    private K createBaseViewHolder(View view) {
        Class<?> holderClass = holderClass();
        try {
            if (holderClass.isMemberClass() && !Modifier.isStatic(holderClass.getModifiers())) {
                Constructor<?> constructor = holderClass.getDeclaredConstructor(holderClass.getEnclosingClass(), View.class);
                constructor.setAccessible(true);
                return (K) constructor.newInstance(this, view);
            }
            Constructor<?> constructor = holderClass.getDeclaredConstructor(View.class);
            constructor.setAccessible(true);
            return (K) constructor.newInstance(view);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create " + holderClass.getName(), e);
        }
    }

    private Class<?> holderClass() {
        for (Class<?> c = getClass(); c != null && c != BaseQuickAdapter.class; c = c.getSuperclass()) {
            Type type = c.getGenericSuperclass();
            if (type instanceof ParameterizedType) {
                for (Type argument : ((ParameterizedType) type).getActualTypeArguments()) {
                    if (argument instanceof Class && BaseViewHolder.class.isAssignableFrom((Class<?>) argument)) {
                        return (Class<?>) argument;
                    }
                }
            }
        }
        return BaseViewHolder.class;
    }
}
