/*
 * Lets the user pick friends to share an article with, taking the article from the intent extra
 * KEY_ARTICLE_INFO. The presenter loads the friend list, optionally filtered by a search name, and
 * returns it as ShareReadFriendAZBean rows through loadShareFriendAZListSuccess. selectModel
 * drives the share button: in RADIO one friend is picked and a SelectRadio event shares at once,
 * in MULTISELECT friends can be ticked, and in SEND at least one is ticked and the button sends to
 * all of them. selectedList follows the ticks through SelectConfirmEvent events and select-all,
 * and each change also sets the mode, the button text and the select-all view.
 */
package com.xh.reader.read.ui.impl;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.xh.common.base.BaseActivity;
import com.xh.common.base.XHApplication;
import com.xh.common.event.SelectConfirmEvent;
import com.xh.common.event.SelectRadio;
import com.xh.common.util.CustomToastUtil;
import com.xh.common.util.Utils;
import com.xh.reader.R;
import com.xh.reader.read.adapter.ShareFriendSelectRecycleViewAdapter;
import com.xh.reader.read.bean.ArticleInformation;
import com.xh.reader.read.bean.ShareFriendDTO;
import com.xh.reader.read.bean.ShareReadFriendAZBean;
import com.xh.reader.read.enums.SelectModel;
import com.xh.reader.read.presenter.impl.ShareArticlePresenter;
import com.xh.reader.read.ui.IShareArticleView;
import com.xh.view.ToastUtil;
import com.xh.xhcore.common.util.XHLog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ShareArticleActivity extends BaseActivity<IShareArticleView, ShareArticlePresenter>
		implements IShareArticleView {
	@Bind(R.id.share_btn)
	TextView mShareBtn;
	@Bind(R.id.tv_select_all)
	TextView mSelectAll;
	@Bind(R.id.read_title_rl)
	RelativeLayout mReadTitleRl;
	/**
	 * Holds the select-all state; changeSelectAllView resets it to false each time the select-all
	 * view is shown again.
	 */
	private boolean isSelectAll = false;

	@Bind(R.id.icon_tips)
	TextView mIconTipsTv;
	@Bind(R.id.search)
	EditText mSearchEt;
	@Bind(R.id.search_icon)
	ImageView mSearchIconIv;
	@Bind(R.id.search_tv)
	TextView mSearchTv;
	@Bind(R.id.search_parent_layout)
	RelativeLayout mSearchParentLayoutRl;
	@Bind(R.id.friend_rv)
	RecyclerView mFriendRv;
	@Bind(R.id.default_img)
	ImageView defaultIv;
	@Bind(R.id.no_result_txt)
	TextView noResultTextTv;


	private ShareFriendSelectRecycleViewAdapter shareFriendSelectRecycleViewAdapter;
	private int articleId;

	SelectModel selectModel = null;
	/**
	 * Holds the friends ticked in multi-select; while it is non-empty the mode is SEND.
	 */
	List<ShareFriendDTO> selectedList = new ArrayList<ShareFriendDTO>();
	private ArticleInformation articleInformation;

	@Override
	public void initView() {
		mShareBtn.setVisibility(View.GONE);

		changeSelectAllView(false);

		selectModel = SelectModel.RADIO;
		mSearchTv.setLongClickable(false);// 不允许长按
		selectedList.clear();
		mSearchEt.setOnFocusChangeListener(new SearchFocusChangListener());
		// The intent must carry extras. When the article extra is absent, articleId stays 0 and
		// the list is still loaded.
		articleInformation = (ArticleInformation) getIntent().getExtras().getSerializable("KEY_ARTICLE_INFO");
		if (articleInformation != null) {
			articleId = articleInformation.getArticleId();
		}
		presenter.loadShareFriendList(this, articleId, null);
		this.manager = (InputMethodManager) XHApplication.mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
		LinearLayoutManager layoutManager = new LinearLayoutManager(this);
		mFriendRv.setLayoutManager(layoutManager);
		shareFriendSelectRecycleViewAdapter = new ShareFriendSelectRecycleViewAdapter(this);
		mFriendRv.setAdapter(shareFriendSelectRecycleViewAdapter);
		mSearchEt.addTextChangedListener(new SearchAtUserInputTextChang());
	}

	private class SearchAtUserInputTextChang implements TextWatcher {

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {

		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			// There is nothing to check when the text is empty or the change starts at its end.
			// Deleting the last character of "abc" gives start 2 and length 2, so the method
			// returns; typing "d" after "abc" gives start 3, count 1 and length 4, so index 3 is
			// checked.
			if (s.length() == 0 || s.length() == start) {
				return;
			}
			try {
				// Every inserted character is checked, from the last one back, so the lower indices
				// stay valid after a character is removed.
				for (int i = start + count - 1; i >= start; i--) {
					if (Utils.isEmojiCharacter(s.charAt(i)) || Utils.isSpecialCharacter(s.charAt(i))) {
						// Deleting re-enters this watcher with count 0, where the loop runs no
						// iterations, so the outer pass goes on with the remaining indices.
						mSearchEt.getText().delete(i, i + 1);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		@Override
		public void afterTextChanged(Editable s) {

		}
	}

	@Override
	public ShareArticlePresenter initPresenter() {
		return new ShareArticlePresenter();
	}

	@Override
	public int getLayoutResId() {
		return R.layout.activity_share_article;
	}

	@Override
	public boolean isRegisterEventBus() {
		return true;

	}

	@Override
	protected boolean isNeedHeadView() {

		return false;
	}

	@OnClick({R.id.come_back, R.id.search_img, R.id.share_btn, R.id.tv_select_all, R.id.icon_tips, R.id.search, R.id.search_icon, R.id.search_tv})
	public void onClick(View view) {
		// Fast repeated taps are ignored, and taps on the tips view, the search box and the search
		// icon do nothing beyond this check.
		if (Utils.isFastDoubleClickForStartActivity()) {
			return;
		}
		switch (view.getId()) {
			case R.id.icon_tips:

				break;
			case R.id.search:

				break;
			case R.id.search_icon:

				break;
			case R.id.search_tv:
				// A search always drops back to single selection with an empty selection, and this
				// happens before the input is checked.
				selectModel = SelectModel.RADIO;
				mShareBtn.setText(getResources().getString(R.string.mulitiselect));
				changeSelectAllView(false);
				selectedList.clear();
				shareFriendSelectRecycleViewAdapter.setMultiSelect(selectModel);
				String searchName = mSearchEt.getText().toString().trim();
				// An empty name is accepted only after an earlier search, so clearing the box and
				// searching again runs with an empty name; before any search, a hint is shown
				// instead.
				if (TextUtils.isEmpty(searchName) && !presenter.isSearched()) {
					CustomToastUtil.showErrorToast(XHApplication.mContext.getResources().getString(R.string.search_name_hint));
					return;
				}
				shareFriendSelectRecycleViewAdapter.search(searchName);
				presenter.loadShareFriendList(this, articleId, searchName);
				break;
			case R.id.come_back:
				finish();
				break;
			case R.id.share_btn:
				// With friends ticked, the button sends to them if the article exists. With none
				// ticked, it toggles between RADIO and MULTISELECT, and its label names the mode a
				// tap switches to: in MULTISELECT it reads R.string.radio.
				if (selectedList.size() > 0) {
					if (articleInformation == null) {
						ToastUtil.showShort(this, "文章不存在，无法进行分享");
						return;
					} else {
						presenter.confirmMulitiSelected(selectedList, this, articleInformation);
					}

				} else {
					if (selectModel != SelectModel.MULTISELECT) {
						selectModel = SelectModel.MULTISELECT;
						mShareBtn.setText(getResources().getString(R.string.radio));
						changeSelectAllView(true);

					} else {
						selectModel = SelectModel.RADIO;
						mShareBtn.setText(getResources().getString(R.string.mulitiselect));
						changeSelectAllView(false);
					}
					shareFriendSelectRecycleViewAdapter.setMultiSelect(selectModel);
				}
				break;
			case R.id.tv_select_all:
				changeSelectAll(!isSelectAll);
				break;
		}
	}

	/**
	 * Empties the selection; a SEND state falls back to MULTISELECT with the matching label, and
	 * the adapter is told the current mode.
	 */
	public void clearSelect() {
		selectedList.clear();
		if (selectModel == SelectModel.SEND) {
			selectModel = SelectModel.MULTISELECT;
			mShareBtn.setText(getResources().getString(R.string.radio));
			changeSelectAllView(true);
		}
		shareFriendSelectRecycleViewAdapter.setMultiSelect(selectModel);
	}

	@Override
	public void shareSuccess() {
		// Only the label and the select-all view are restored, and the selection is emptied;
		// selectModel itself is left as it was.
		if (selectModel == SelectModel.RADIO) {
			mShareBtn.setText(getResources().getString(R.string.mulitiselect));
			changeSelectAllView(false);
		} else {
			mShareBtn.setText(getResources().getString(R.string.radio));
			changeSelectAllView(true);
		}
		selectedList.clear();
	}

	@Override
	public void shareFail() {
		CustomToastUtil.showErrorToast(getString(R.string.show_target_share_friend_fail));
	}

	@Override
	public void loadShareFriendListSuccess(List<ShareFriendDTO> list) {

	}

	@Override
	public void loadShareFriendAZListSuccess(List<ShareReadFriendAZBean> azlist) {
		// An empty list shows the empty-state image and text and is still passed to the adapter so
		// the old rows go away; the share button keeps its visibility.
		if (Utils.isListEmpty(azlist)) {
			defaultIv.setVisibility(View.VISIBLE);
			noResultTextTv.setVisibility(View.VISIBLE);
			shareFriendSelectRecycleViewAdapter.setData(azlist);
		}else {
			// Multi-selection is offered only with two or more rows, so a single friend row leaves
			// the button hidden.
			if (!Utils.isListEmpty(azlist) && azlist.size() >= 2) {
				mShareBtn.setVisibility(View.VISIBLE);
			} else {
				mShareBtn.setVisibility(View.GONE);
			}
			defaultIv.setVisibility(View.GONE);
			noResultTextTv.setVisibility(View.GONE);
			shareFriendSelectRecycleViewAdapter.setData(azlist);
		}


	}

	@Override
	public void dismissShareDialog() {
		clearSelect();
	}


	InputMethodManager manager;


	/**
	 * No thread mode is given, so EventBus delivers this event on the posting thread.
	 */
	@Subscribe
	public void onEventMainThread(SelectConfirmEvent event) {
		ShareFriendDTO readFriendInfomation = event.getReadFriendInfomation();

		// A clear event empties the selection. Otherwise the friend is added or removed according
		// to its isSelected flag, and removal matches by equals.
		if (event.isClear()) {
			selectedList.clear();
		} else {

			if (readFriendInfomation.isSelected()) {// 判断是否选择了
				selectedList.add(readFriendInfomation);

			} else {

				selectedList.remove(readFriendInfomation);

			}
		}

		// Any selection means SEND and none means MULTISELECT; select-all stays visible in both
		// cases.
		if (selectedList.size() > 0) {
			selectModel = SelectModel.SEND;// 多发
			mShareBtn.setText(XHApplication.mContext.getString(R.string.send_select));
			changeSelectAllView(true);
		} else {
			selectModel = SelectModel.MULTISELECT;
			mShareBtn.setText(XHApplication.mContext.getString(R.string.radio));
			changeSelectAllView(true);
		}

		XHLog.d("selected", selectedList.toString());

	}

	private class SearchFocusChangListener implements View.OnFocusChangeListener {
		@Override
		public void onFocusChange(View v, boolean hasFocus) {
			// The search icon is hidden on every focus change, gained or lost. Gaining focus shows
			// the search button and moves the highlighted background from the container to the
			// input.
			mSearchIconIv.setVisibility(View.GONE);
			if (hasFocus) {
				mIconTipsTv.setVisibility(View.GONE);
				mSearchTv.setVisibility(View.VISIBLE);
				mSearchParentLayoutRl.setBackgroundResource(0);
				mSearchEt.setBackgroundResource(R.drawable.search_friend_get_focuas);
			} else {
				mIconTipsTv.setVisibility(View.VISIBLE);
				mSearchTv.setVisibility(View.GONE);
				mSearchParentLayoutRl.setBackgroundResource(R.drawable.search_friend);
				mSearchEt.setBackgroundResource(0);
			}
		}
	}

	private void changeSelectAllView(boolean show) {
		// Parsed as (visible == VISIBLE) != show, so it acts only when the visibility must change.
		// For example, a view that is already visible with show true is left alone, so isSelectAll
		// is reset only when the view reappears.
		if (mSelectAll.getVisibility() == View.VISIBLE != show) {
			mSelectAll.setVisibility(show ? View.VISIBLE : View.GONE);
			if (show) {
				isSelectAll = false;
			}
		}
	}


	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(SelectRadio selectRadio) {
		// Without an article, a message is shown instead of sharing.
		if (articleInformation == null) {
			ToastUtil.showShort(this, "文章不存在，无法进行分享" );
			return;
		}
		presenter.selectRadioShare(selectRadio.getReadFriendInfomation(), this, articleInformation);
	}


	public void changeSelectAll(boolean selectAll) {
		List<ShareReadFriendAZBean> dataList = shareFriendSelectRecycleViewAdapter.getDataList();
		// No rows means no change, not even to isSelectAll.
		if (dataList == null || dataList.isEmpty()) {
			return;
		}
		isSelectAll = selectAll;
		shareFriendSelectRecycleViewAdapter.setSelectAll(isSelectAll);
		selectedList.clear();
		// The selection is rebuilt from every row's dto or left empty, and then the mode follows
		// the same rule as for a ticked friend.
		if (selectAll) {
			for (ShareReadFriendAZBean bean : dataList) {
				selectedList.add(bean.getDto());
			}
		}
		if (selectedList.size() > 0) {
			selectModel = SelectModel.SEND;// 多发
			mShareBtn.setText(XHApplication.mContext.getString(R.string.send_select));
			changeSelectAllView(true);
		} else {
			selectModel = SelectModel.MULTISELECT;
			mShareBtn.setText(XHApplication.mContext.getString(R.string.radio));
			changeSelectAllView(true);
		}
	}

}
