/*
 * Lists linked people in a RecyclerView with pull-to-refresh. Each onResume and each pull asks
 * AssocicatePresenter for the list, and the presenter answers through setData. setData updates the
 * adapter, toggles the empty text and posts a "there_new_link" event that AssociateActivity2 uses
 * to set its badge. Tapping a row opens NewStatisticsActivity for that person, built from the list
 * stored in friendInfos.
 */
package com.xh.reader.my.ui.impl;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.xh.common.base.BaseFragment;
import com.xh.common.base.BaseUserInfo;
import com.xh.common.event.MessageEvent;
import com.xh.common.util.IntentUtils;
import com.xh.common.util.Utils;
import com.xh.reader.R;
import com.xh.reader.bean.daobean.UserInfoDTO;
import com.xh.reader.my.adapter.AssociatedListAdapter;
import com.xh.reader.my.bean.FriendListBean;
import com.xh.reader.my.presenter.impl.AssocicatePresenter;
import com.xh.reader.my.ui.IAssocicateView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AssociateFragment extends BaseFragment<IAssocicateView, AssocicatePresenter> implements IAssocicateView {

    @Bind(R.id.recyclerview)
    RecyclerView recyclerView;

    @Bind(com.xh.areadunc.R.id.tv_show)
    TextView tvShow;

    @Bind(com.xh.areadunc.R.id.refreshLayout)
    SmartRefreshLayout srl;

    private AssociatedListAdapter mAdapter;

    /**
     * Holds the last list passed to setData; jump reads rows from it by position, so it must stay
     * in step with the adapter's data.
     */
    List<FriendListBean> friendInfos;

    public AssociateFragment() {
        // Required empty public constructor
    }

    @Override
    public int layoutId() {
        return R.layout.fragment_associcate;
    }

    @Override
    protected void getBundleData() {

    }

    @Override
    public void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Only the first initView builds the adapter, after which it is kept; the layout manager
        // and the jump callback are set on every call.
        if(mAdapter == null){
            mAdapter = new AssociatedListAdapter(new ArrayList<>());
        }
        mAdapter.setActivityJumpCallBack(mActivityJumpCallBackm);
        recyclerView.setAdapter(mAdapter);
        srl.setEnableLoadMore(false);
        // The refresh indicator is stopped at once, without waiting for the presenter's reply.
        srl.setOnRefreshListener(refreshlayout -> {
            srl.finishRefresh();
            presenter.getAssociatedList();
        });
    }

    @Override
    public AssocicatePresenter initPresenter() {

        return new AssocicatePresenter(getActivity());
    }

    @Override
    protected void onFirstUserVisible() {

    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.getAssociatedList();
    }

    @Override
    public void setData(List<FriendListBean> friendListBeans) {

        // Posted even for an empty list, so the activity rechecks its stored count after every
        // reply.
        EventBus.getDefault().post(new MessageEvent("there_new_link"));
        if (Utils.isListEmpty(friendListBeans)) {
            tvShow.setVisibility(View.VISIBLE);
        } else {
            tvShow.setVisibility(View.GONE);
        }
        this.friendInfos = friendListBeans;
        mAdapter.setNewData(friendListBeans);
    }

    private AssociatedListAdapter.ActivityJumpCallBack mActivityJumpCallBackm = new AssociatedListAdapter.ActivityJumpCallBack() {
        @Override
        public void jump(int position, long userId) {

            // 防止快速点击
            if (Utils.isFastDoubleClickForStartActivity()) {

                return;
            }

            // The position is checked against friendInfos' size, and the row's own user id is used
            // rather than the userId argument.
            if (friendInfos != null && friendInfos.size() > position) {
                FriendListBean user = friendInfos.get(position);
                UserInfoDTO userInfoDTO = new UserInfoDTO();
                userInfoDTO.setId(user.getUserId());
                userInfoDTO.setName(user.getUserName());
                ArrayList<String> roleList = new ArrayList<>();
                //加入角色设值
                roleList.add(BaseUserInfo.getInstances().checkRoles(user.getRoles()));
                userInfoDTO.setRoles(roleList);
                Bundle bundle = new Bundle();
                bundle.putSerializable("KEY_USER_INFO", userInfoDTO);
                IntentUtils.skipActivity(NewStatisticsActivity.class, bundle);
            }
        }
    };
}
