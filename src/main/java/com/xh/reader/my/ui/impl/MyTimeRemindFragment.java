/*
 * Shows time reminder notices with pull-to-refresh and scroll-to-bottom paging in pages of 20. The
 * presenter delivers the first page through loadData, which replaces the adapter's list, sets the
 * end-of-list text and posts CancelNoticeRemindEvent. Later pages arrive through loadMoreData,
 * which appends them. A page shorter than 20 is treated as the last one. clearData either empties
 * the list or finishes the current activity, and it stamps clear times into SharedPreferences
 * files keyed by the user id.
 */
package com.xh.reader.my.ui.impl;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.mrw.wzmrecyclerview.AutoLoad.AutoLoadRecyclerView;
import com.mrw.wzmrecyclerview.LayoutManager.WZMLinearLayoutManager;
import com.xh.common.base.BaseFragment;
import com.xh.common.base.BaseUserInfo;
import com.xh.common.event.CancelNoticeRemindEvent;
import com.xh.common.util.SPUtils;
import com.xh.common.util.Utils;
import com.xh.common.widget.AppManager;
import com.xh.reader.R;
import com.xh.reader.my.adapter.ReadNoticeAdapter;
import com.xh.reader.my.bean.MessageNoticeBean;
import com.xh.reader.my.presenter.impl.MyTimeRemindPresenter;
import com.xh.reader.my.ui.IMyTimeRemindView;
import com.xh.xhcore.common.util.XHLog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MyTimeRemindFragment extends BaseFragment<IMyTimeRemindView, MyTimeRemindPresenter> implements IMyTimeRemindView {
  
  
	@Bind(R.id.auto_load__notice_rv)
	AutoLoadRecyclerView autoLoadNoticeRV;

	@Bind(R.id.layout_prompt)
	LinearLayout prompt;

	ReadNoticeAdapter readNoticeAdapter;

  /**
   * Read from the hosting activity's intent extra time_notice_num, and 0 when the extra is absent.
   */
  private int timeNoticeNum;

  List<MessageNoticeBean> mnbList = new ArrayList<>();

  @Override
  protected void onUserInvisible() {
    super.onUserInvisible();
    XHLog.d("dddd", "隐藏了");
    // Ends any running pull-to-refresh animation when the fragment is hidden.
    autoLoadNoticeRV.completeRefresh();
  }
  
  @Override
  protected void getBundleData() {
    timeNoticeNum = getActivity().getIntent().getIntExtra("time_notice_num",0);
  }
  
  @Override
  public int layoutId() {
    return R.layout.fragment_my_time_remind;
  }
  
  @Override
  public void initView() {
    // The adapter starts with mnbList, and loadData later swaps in the presenter's list.
    readNoticeAdapter = new ReadNoticeAdapter(mnbList);
    readNoticeAdapter.setType(0);
		autoLoadNoticeRV.setLayoutManager(new WZMLinearLayoutManager());
	  autoLoadNoticeRV.setAdapter(readNoticeAdapter);
	  autoLoadNoticeRV.setOnRefreshListener(() -> {
		  if (!Utils.isFastDoubleClickForStartActivity()) {
			  presenter.getTimeRemindList(true);
			  // The refresh is completed right after the request is sent; loadData completes it
			  // again when the data arrives.
			  autoLoadNoticeRV.completeRefresh();
		  }
	  });

	  autoLoadNoticeRV.setOnScrollBottomListener(() -> {
		  // Asks for the next page only when at least 20 rows are shown. Fewer rows mean the first
		  // page was already the last one.
		  if (readNoticeAdapter.getDataList().size()>=20) {
			  presenter.getTimeRemindList(false);
		  }

    });
		autoLoadNoticeRV.setNoMore(true);
		// Starts with empty footer text, so nothing shows below the list until loadData sets a
		// message.
		autoLoadNoticeRV.setmNoMoreViewMsg("");
  }
  
  @Override
  public MyTimeRemindPresenter initPresenter() {
    return new MyTimeRemindPresenter(getActivity());
  }

	@Override
	public void loadData(List<MessageNoticeBean> mmlist) {

		// A null or empty list shows the prompt with no footer text. With 7 items the all-shown
		// message appears; with 20 or more the footer stays empty because more pages may follow.
		if(mmlist==null||mmlist.size()==0){
			prompt.setVisibility(View.VISIBLE);
			autoLoadNoticeRV.setmNoMoreViewMsg("");
		}else {
			prompt.setVisibility(View.GONE);
			if (mmlist.size()<20){
				autoLoadNoticeRV.setmNoMoreViewMsg("已显示全部内容");
			} else {
				autoLoadNoticeRV.setmNoMoreViewMsg("");
			}
		}
		// Posted on every first-page delivery, whether or not it holds any items.
		EventBus.getDefault().post(new CancelNoticeRemindEvent());
		readNoticeAdapter.setDataList(mmlist);
		readNoticeAdapter.notifyDataSetChanged();
		autoLoadNoticeRV.completeRefresh();

	}

	@Override
	public void loadMoreData(List<MessageNoticeBean> mmlist) {
		prompt.setVisibility(View.GONE);
		if (mmlist != null) {
			if (mmlist.size()<20){
				autoLoadNoticeRV.setmNoMoreViewMsg("已显示全部内容");
			}
			// Appends into the adapter's own list. A null page appends nothing, but the prompt is
			// still hidden and the list still redrawn.
			readNoticeAdapter.getDataList().addAll(mmlist);
		}
		readNoticeAdapter.notifyDataSetChanged();
	}

	@Override
	public void setTotalNum(int totalNum) {
		
		// Requires the host to be ReadMessageNoticeActivity, and its getTimeRemind value is what
		// gets stored.
		int timeRemind = ((ReadMessageNoticeActivity)getActivity()).getTimeRemind();
		if (BaseUserInfo.getInstances().getUserInfoDTO() == null) return;
		// The preferences file name carries the user id: for user 42, readingTime goes into
		// NOTICE_REMAIN42.
		SPUtils.getSP("NOTICE_REMAIN" + BaseUserInfo.getInstances().getUserInfoDTO().getId())
				.edit().putInt("readingTime",timeRemind).commit();
	}

	public void clearData(){

		try {
			// A null adapter means initView has not run yet. In that case, instead of clearing
			// rows, this stamps GAG_REMIND_LAST_DATE and finishes the current activity.
			if (readNoticeAdapter == null) {
				SPUtils.getSP("LAST_TIME_REMIND" + BaseUserInfo.getInstances().getUserInfoDTO().getId())
						.edit().putLong("GAG_REMIND_LAST_DATE",  System.currentTimeMillis()).commit();
				AppManager.getAppManager().currentActivity().finish();
			} else {
				// Clears the adapter's list in place.
				readNoticeAdapter.getDataList().clear();
				autoLoadNoticeRV.setmNoMoreViewMsg("");
				if (BaseUserInfo.getInstances().getUserInfoDTO() == null) {
					return;
				}
				readNoticeAdapter.notifyDataSetChanged();
			}
			prompt.setVisibility(View.VISIBLE);

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// Runs after an early return or an exception as well, so TIME_REMIND_LAST_DATE is
			// stamped whenever a user is known.
			if (BaseUserInfo.getInstances().getUserInfoDTO() != null) {
				SPUtils.getSP("LAST_TIME_REMIND" + BaseUserInfo.getInstances().getUserInfoDTO().getId())
						.edit().putLong("TIME_REMIND_LAST_DATE",  System.currentTimeMillis()).commit();
			}
		}
  }
  
  public boolean isRefresh(){
	  // Returns false before the view is bound, so callers can ask at any point in the lifecycle.
	  if(autoLoadNoticeRV==null){
	  	return false;
	  }
	  return autoLoadNoticeRV.isRefreshing();
  }
  
  public void completeRefresh(){
	  autoLoadNoticeRV.completeRefresh();
  }
  
}
