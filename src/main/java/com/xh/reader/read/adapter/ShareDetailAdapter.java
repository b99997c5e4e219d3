/*
 * Binds SharedDetailBean rows into a list with sticky date headers. convert fills each row with
 * avatar, name, school, class and a thank label; getHeaderView builds or reuses a header view that
 * shows the row's display date. getHeaderId groups rows under one header when their display date
 * strings hash the same.
 */
package com.xh.reader.read.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.xh.common.base.BaseUserInfo;
import com.xh.common.util.Utils;
import com.xh.reader.R;
import com.xh.reader.read.bean.SharedDetailBean;
import com.zhy.base.adapter.ViewHolder;
import com.zhy.base.adapter.abslistview.CommonAdapter;

import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

public class ShareDetailAdapter extends CommonAdapter<SharedDetailBean> implements StickyListHeadersAdapter {

	public ShareDetailAdapter(Context context, List<SharedDetailBean> datas) {
		super(context, R.layout.item_share_detail, datas);
	}

	@Override
	public void convert(ViewHolder holder, SharedDetailBean t) {
		ImageView iv_head = holder.getView(R.id.item_share_detail_iv_head);
		//是否是管理员
		BaseUserInfo.getInstances().checkUserType(Utils.isListEmpty(t.getRoles()) ? "student" : t.getRoles().get(0));
		Utils.judgeUserType(mContext,t.getAvatarsUrl(), iv_head,t.getUserName(),t.getUserId());

		holder.setText((int) R.id.item_share_detail_tv_name, t.getUserName()).setText((int) R.id.item_share_detail_tv_school, t.getSchoolName())
				.setText((int) R.id.item_share_detail_tv_grade, t.getClazzName());
		// The else branch clears the label, so a reused row view does not keep the text of a
		// thanked row bound earlier.
		String shareStatus = Utils.getString(mContext,R.string.have_thank);
		if (t.isThankStatus()){
			holder.setText((int) R.id.item_share_detail_tv_share_num, shareStatus);
		}else {
			holder.setText((int) R.id.item_share_detail_tv_share_num, "");
		}
	}

	/**
	 * Keeps the header's date TextView as the view's tag, so a reused header skips the id lookup.
	 */
	static class HeadViewHolder {

		TextView txtHeadTime;

		public HeadViewHolder(View view) {
			txtHeadTime = ButterKnife.findById(view, R.id.item_head);
		}

		public void setHeadTime(String headTime) {
			// The lookup returns null when the inflated layout has no item_head view, and the text
			// is then not set.
			if (txtHeadTime != null) {
				txtHeadTime.setText(headTime);
			}
		}
	}

	@Override
	public View getHeaderView(int position, View convertView, ViewGroup parent) {
		HeadViewHolder holder;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.list_item_headview, parent, false);
			holder = new HeadViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (HeadViewHolder) convertView.getTag();
		}
		SharedDetailBean info = getItem(position);
		holder.setHeadTime(info.getDateForShow());
		return convertView;
	}

	@Override
	public long getHeaderId(int position) {
		// Two shares on the same day give the same date string, hence the same id and one shared
		// header.
		return getItem(position).getDateForShow().hashCode();
	}
}
