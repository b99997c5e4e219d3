/*
 * Shows a paged list of FriendDetailedInfo entries, with pull-to-refresh, load-more and an
 * empty-state prompt, and handles likes and a teacher marking a pupil's comment improper. The
 * fragment owns the page counter and the backing list. Refresh, load-more and becoming visible
 * each ask the presenter for a page, and the presenter answers through setData, improperSuccess
 * and fabulousSuccess. setData reads the current page to decide whether to clear or append, so
 * page must be set before every request. EventBus events remove comments and start likes, and
 * fabulousView carries the tapped row from the like request to its reply.
 */
package com.xh.reader.my.ui.impl;

import android.support.annotation.NonNull;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.xh.common.base.BaseFragment;
import com.xh.common.base.BaseUserInfo;
import com.xh.common.event.ImporerCommentEvent;
import com.xh.common.event.OnClickFriendFabulousEvent;
import com.xh.common.util.GsonUtils;
import com.xh.common.util.Utils;
import com.xh.common.widget.TeacherDeleteStudentCommentDialog;
import com.xh.reader.R;
import com.xh.reader.my.adapter.FriendFragmentAdapter;
import com.xh.reader.my.bean.FriendDetailedInfo;
import com.xh.reader.my.presenter.impl.FriendReadPresenter;
import com.xh.reader.my.ui.IFriendReadView;
import com.xh.reader.read.bean.ArticleBean;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class FriendReadFragment extends BaseFragment<IFriendReadView, FriendReadPresenter> implements IFriendReadView {
    /**
     * Given to the adapter when it is created and passed again on every refresh. setData clears
     * and appends to this same list in place.
     */
    private List<FriendDetailedInfo> mFriendCommentBeen = new ArrayList<>();
    @Bind(R.id.iv_prompt)
    ImageView ivPrompt;
    @Bind(R.id.tv_prompt)
    TextView tvPrompt;
    @Bind(R.id.layout_prompt)
    LinearLayout layoutPrompt;
    @Bind(R.id.recyclerview)
    RecyclerView recyclerview;
    @Bind(com.xh.areadunc.R.id.refreshLayout)
    SmartRefreshLayout srl;

    private FriendFragmentAdapter mFriendFragmentAdapter;
    /**
     * Zero-based page index. It is reset to 0 on refresh and whenever the fragment becomes visible
     * again, and incremented on load-more.
     */
    private int page = 0;
    /**
     * Page size sent to the presenter. In setData a non-empty reply shorter than this marks the
     * last page.
     */
    private int pageNum = 10;
    /**
     * Shared "no more data" footer, which setData adds or removes.
     */
    View footerView = null;

    @Override
    public boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void getBundleData() {
        presenter.initArgFromBundle(getArguments());
    }

    @Override
    public void initView() {
        footerView= View.inflate(getActivity(), R.layout.no_more_data,null);
        recyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerview.setItemAnimator(new DefaultItemAnimator());

        mFriendFragmentAdapter = new FriendFragmentAdapter(mFriendCommentBeen, 0L);
        mFriendFragmentAdapter.setOnClickComment(new TeacherDeleteStudentComment());
        recyclerview.setAdapter(mFriendFragmentAdapter);
        mFriendFragmentAdapter.setActivityJumpCallBack(mActivityJumpCallBack);
        isPad = Utils.isDevicePlatform();
        //设置上拉加载,下拉刷新
        srl.setEnableLoadMore(false);
        // Load-more starts disabled, so the first setData decides whether it becomes available.
        srl.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {//上拉加载
                try {
                    // The spinner is stopped before the request, not when the reply arrives.
                    refreshLayout.finishLoadMore();
                    // Incremented before the request, so setData sees a non-zero page and appends
                    // instead of clearing.
                    page++;
                    presenter.getDatas(page, pageNum);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {//下拉刷新
                try {
                    refreshLayout.finishRefresh();
                    // Reset to 0 so that setData clears the old list before adding the fresh first
                    // page.
                    page = 0;
                    presenter.getDatas(page, pageNum);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public FriendReadPresenter initPresenter() {
        return new FriendReadPresenter(getContext());
    }

    @Override
    protected void onUserVisible() {
        // Each return to visibility reloads from the first page and drops any pages loaded
        // earlier.
        page = 0;
        presenter.getDatas(page, pageNum);
    }

    @Override
    protected void onUserInvisible() {

    }

    @Override
    protected void onFirstUserVisible() {
        // page is still 0 here on the first show.
        presenter.getDatas(page, pageNum);
    }

    @Override
    protected void onFirstUserInvisible() {

    }

    /**
     * Example with pageNum 10: a reply of 4 items on page 2 is appended, the footer is shown and
     * load-more turns off. A full reply of 10 turns load-more on and removes the footer. An empty
     * reply on page 3 with 20 items already loaded first enables load-more in the else branch; the
     * later branch then shows the footer and disables it again.
     */
    @Override
    public void setData(List<FriendDetailedInfo> friendCommentBeen, int type, long totalCount) {
        if (page == 0)
            mFriendCommentBeen.clear();
        // A null reply adds nothing, but a page-0 reply still cleared the list above.
        if (friendCommentBeen != null)
            mFriendCommentBeen.addAll(friendCommentBeen);
        if (!Utils.isListEmpty(friendCommentBeen) && friendCommentBeen.size() < pageNum) {
            mFriendFragmentAdapter.setFooterView(footerView);
            srl.setEnableLoadMore(false);
        }else {
            srl.setEnableLoadMore(true);
            mFriendFragmentAdapter.removeFooterView(footerView);
        }
        // type picks the image and text of the empty prompt. Types other than 0, 1 and 2 leave
        // both unchanged.
        if (Utils.isListEmpty(mFriendCommentBeen)) {
            layoutPrompt.setVisibility(View.VISIBLE);
            switch (type) {
                case 0:
                    ivPrompt.setImageResource(R.mipmap.bg_no_record);
                    tvPrompt.setText(getString(R.string.no_read));
                    break;
                case 1:
                    ivPrompt.setImageResource(R.mipmap.bg_no_comment);
                    tvPrompt.setText(getString(R.string.no_comments));
                    break;
                case 2:
                    ivPrompt.setImageResource(R.mipmap.bg_no_comment);
                    tvPrompt.setText(getString(R.string.no_share));
                    break;

            }
        } else if(Utils.isListEmpty(friendCommentBeen)&&mFriendCommentBeen.size()>0){
            mFriendFragmentAdapter.setFooterView(footerView);
            layoutPrompt.setVisibility(View.GONE);
            srl.setEnableLoadMore(false);
        }
        // Pushes the whole accumulated list and the server total to the adapter on every reply.
        mFriendFragmentAdapter.refresh(mFriendCommentBeen, totalCount);
    }

    @Override
    public void improperSuccess(FriendDetailedInfo dto) {
        // Removes the marked entry from the adapter's list and redraws every row.
        mFriendFragmentAdapter.getDataList().remove(dto);
        mFriendFragmentAdapter.notifyDataSetChanged();
    }

    /**
     * Row view captured when a like event arrives. fabulousSuccess repaints this row, so a later
     * like event replaces it.
     */
    View fabulousView = null;

    @Override
    public void fabulousSuccess(FriendDetailedInfo dto) {
        int praiseCount = 0;


        if (fabulousView != null) {
            ImageView fabulous = fabulousView.findViewById(R.id.fabulous_icon);
            TextView number = fabulousView.findViewById(R.id.fabulous_number);
            fabulous.setImageResource(R.mipmap.btn_fabulous_pressed);
            number.setTextColor(getResources().getColor(R.color.color_4b80e0));
            // The new count is the entry's count plus one, so 5 becomes 6. It is written back to
            // the entry together with praise status 1, so a rebind shows the liked state. If
            // fabulousView is null, neither the view nor the entry changes.
            praiseCount = dto.getPraiseCount() + 1;
            number.setText(praiseCount + "");
            dto.setPraiseCount(praiseCount);
            dto.setPraiseStatus(1);
        }
    }

    @Subscribe
    public void onEventMainThread(ImporerCommentEvent event) {
        try {
            List<FriendDetailedInfo> dataList = mFriendFragmentAdapter.getDataList();
            // Walks backwards so each removal leaves the indices not yet visited unchanged. Every
            // entry with the event's comment id is removed, duplicates included.
            for (int i = dataList.size() - 1; i >= 0; i--) {
                FriendDetailedInfo dto = dataList.get(i);
                if (dto.getCommentId() == event.getDto().getCommentId()) {
                    dataList.remove(dto);
                }
            }
            mFriendFragmentAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    @Subscribe
    public void onEventMainThread(OnClickFriendFabulousEvent event) {

        // Likes are handled only when the presenter's selected id is 2; any other value ignores
        // the event.
        if (presenter.getSelectedId() == 2) {
            fabulousView = event.getRootView();
            presenter.fabulousComment(event.getFriendDetailedInfo());
        }
    }

    private boolean isStudent(List<String> roles) {
        // The roles are serialized to JSON and searched as text, so any role containing "student"
        // counts.
        return roles != null && GsonUtils.getJsonString(roles).contains("student");
    }

    private FriendFragmentAdapter.ActivityJumpCallBack mActivityJumpCallBack = new FriendFragmentAdapter.ActivityJumpCallBack() {
        @Override
        public void jump(int viewId, ArticleBean articleBean) {
            // Guards against a double tap opening the reading page twice.
            if (!Utils.isFastDoubleClickForStartActivity()) {
                presenter.jump2ReadPicturePage(articleBean);
            }
        }
    };

    TeacherDeleteStudentCommentDialog deleteStudentCommentDialog;
    PopupWindow popupWindow;
    boolean isPad;

    /**
     * Its onClick does nothing; deleteComment is the path that acts.
     */
    private class TeacherDeleteStudentComment implements FriendFragmentAdapter.OnClickComment {
        @Override
        public void onClick(View view) {
        }

        public void deleteComment(FriendDetailedInfo data, View view) {
            // a teacher marks a pupil's comment improper
            if (!"teacher".equals(BaseUserInfo.getInstances().getUserType()) || !(data.getUserType() == 1 || isStudent(data.getRoles()))) {
                return;
            }
            deleteStudentCommentDialog = new TeacherDeleteStudentCommentDialog(getActivity());
            // On confirm, the dialog closes and the presenter gets the entry together with the
            // current page.
            deleteStudentCommentDialog.setListener(v -> {
                deleteStudentCommentDialog.dismiss();
                presenter.teacherImproperStudentComment(data, page);
            });
            deleteStudentCommentDialog.show();
            deleteStudentCommentDialog.setTips(getString(R.string.improper_comment));
        }
    }




    @Override
    public int layoutId() {
        return R.layout.fragment_friend_read;
    }

}
