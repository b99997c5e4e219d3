/*
 * Shows ShareReadFriendAZBean friends in a RecyclerView and binds each through
 * ShareFriendSelectViewHolder with the current select mode and search string. Every refresh goes
 * through the handler field: any message it receives calls notifyDataSetChanged on the handler's
 * thread. Selection changes are posted to that handler, which sets the DTOs' selected flags and
 * then refreshes. search filters names on a background thread, and dataList is replaced with the
 * result on the handler thread.
 */
package com.xh.reader.read.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.xh.common.base.XHApplication;
import com.xh.reader.R;
import com.xh.reader.read.bean.ShareReadFriendAZBean;
import com.xh.reader.read.enums.SelectModel;
import com.xh.reader.read.holder.ShareFriendSelectViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择好友RecycleView适配器
 */
public class ShareFriendSelectRecycleViewAdapter extends RecyclerView.Adapter<ShareFriendSelectViewHolder> {

	Context mContext;
	/** 默认为单选模式 */
	SelectModel selectModel = SelectModel.RADIO;

	/**
	 * Replaced wholesale by setDataList, setData or a search result, so getDataList returns
	 * whichever list is current, including a filtered one.
	 */
	List<ShareReadFriendAZBean> dataList = new ArrayList<>();
	/**
	 * Handed to every holder on bind, and stored even when empty.
	 */
	String searchStr;

	public ShareFriendSelectRecycleViewAdapter(Context context) {
		mContext = context;
	}

	public List<ShareReadFriendAZBean> getDataList() {
		return dataList;
	}

	public void setDataList(List<ShareReadFriendAZBean> dataList) {
		this.dataList = dataList;
		// The refresh is posted to the handler, so a caller on any thread is served.
		Message.obtain(handler).sendToTarget();
	}


	/**
	 * Built with the no-argument constructor, so it runs on the Looper of the thread that created
	 * the adapter.
	 */
	Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			notifyDataSetChanged();
		}
	};

	@Override
	public ShareFriendSelectViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// Inflates with the application context, while the holder is given mContext.
		View v = LayoutInflater.from(XHApplication.mContext).inflate(R.layout.item_select_friend_list, parent, false);
		ShareFriendSelectViewHolder viewHolder = new ShareFriendSelectViewHolder(mContext, v);
		viewHolder.setMultiSelect(selectModel);
		return viewHolder;
	}

	@Override
	public void onBindViewHolder(ShareFriendSelectViewHolder holder, int position) {
		// A failure while binding is printed and swallowed, so that row keeps whatever its views
		// last showed.
		try{
			holder.setMultiSelect(selectModel);
			holder.setSearchResult(searchStr);
			holder.update(dataList.get(position).getDto());
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public int getItemCount() {
		return dataList.size();
	}

	/**
	 * Used by setMultiSelect to clear every selected flag in the current list and then refresh, so
	 * switching mode drops earlier picks.
	 */
	Runnable runnable = new Runnable(){

		@Override
		public void run() {
			for (ShareReadFriendAZBean bean : dataList) {
				bean.getDto().setSelected(false);
			}
			Message.obtain(handler).sendToTarget();
		}};

	/**
	 * 选择单选，多选，不选， 一般多选传入参数为多个则暂时不用
	 * @param selectModel
	 */
	public void setMultiSelect(SelectModel selectModel) {
		// The new mode reaches existing holders on their next bind, which the refresh causes.
		this.selectModel = selectModel;

		// The loop and the redraw run on the UI thread through the handler.
		handler.post(runnable);

	}


	/**
	 * 全选班级好友,进行数据层面的操作
	 * @param bSelectAll 是否全选
	 */
	public void setSelectAll(final boolean bSelectAll) {
		handler.post(new Runnable(){

			@Override
			public void run() {
				// Runs on the handler thread and marks every friend in the current list, filtered
				// or not.
				for (ShareReadFriendAZBean bean : dataList) {
					bean.getDto().setSelected(bSelectAll);
				}
				Message.obtain(handler).sendToTarget();
			}});

	}

	/**
	 * 查找指定好友并更新，该方法为为创建新ArrayList并赋给POJO进行搜索，不影响已有的好友集合以供恢复
	 * @param searchStr
	 */
	public void search(final String searchStr) {
		this.searchStr = searchStr;
		// A null or empty string only clears searchStr; dataList is left as it is.
		if (!TextUtils.isEmpty(searchStr)) {
			new Thread(new Runnable(){

				@Override
				public void run() {
					final ArrayList<ShareReadFriendAZBean> searchList = new ArrayList<>();
					// Filters the current dataList with case-sensitive contains, so searching "A"
					// and then "AB" filters only the "A" results.
					for (ShareReadFriendAZBean bean : dataList) {
						if (bean.getDto().getName().contains(searchStr)) {
							searchList.add(bean);
						}
					}
					handler.post(new Runnable(){

						@Override
						public void run() {
							// The swap and notifyDataSetChanged run together on the handler
							// thread.
							dataList = searchList;
							notifyDataSetChanged();
						}});
				}}).start();
		}
	}

	/**
	 * 数据转化为联系人列表
	 * @param friends
	 */
	public void setData(final List<ShareReadFriendAZBean> friends) {
		// Same effect as setDataList: replace the list, then refresh through the handler.
		dataList = friends;
		Message.obtain(handler).sendToTarget();
	}
}
