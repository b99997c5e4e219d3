/*
 * Shows a friend's comments in a vertical RecyclerView under a configured header, whose more icon
 * asks the presenter for a popup anchored on the header widget. The adapter shows each entry of
 * the activity's list followed by one extra footer row. Binding that footer calls the presenter's
 * loadData, so a load is requested each time the footer is bound. Comment rows take their entry
 * but bind nothing from it.
 */
package com.xh.reader.read.ui.impl;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;

import com.xh.common.base.BaseActivity;
import com.xh.common.base.XHApplication;
import com.xh.reader.R;
import com.xh.reader.read.bean.CommentInfomation;
import com.xh.reader.read.presenter.impl.CommnetFriendPresenter;
import com.xh.reader.read.ui.ICommnetFriendView;

import java.util.ArrayList;
import java.util.List;

public class CommentFriendActivity extends BaseActivity<ICommnetFriendView, CommnetFriendPresenter> implements ICommnetFriendView {
    /**
     * ButterKnife assigns this from R.id.user_comment_list, so the field cannot be private.
     */
    @Bind(R.id.user_comment_list)
    RecyclerView userCommnetListRecycleView;
    @Bind(R.id.commnet_user_photo)
    ImageView userPhoto;
    /**
     * The adapter is given this same list instance, so changes to it reach the adapter but only
     * show after notifyDataSetChanged or setDataList.
     */
    private List<CommentInfomation> list = new ArrayList<>();


    /**
     * 更多信息的监听器
     */
    private class FriendInfomationMoreListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            presenter.showPopupWindow(mHeadWidget);
        }
    }


    @Override
    public void initView() {
        // Each setter returns the header widget, so one chain sets the background, back icon,
        // title, title colour and the more icon with its popup listener.
        mHeadWidget.setHeadBackGroundColor(R.color.color_f0f0f0)
                .setLeftImg(R.mipmap.ic_return_back_normal)
                .setTitleText(R.string.comment_icon)
                .setTitleTextColor(R.color.color_333333)
                .setRightAfterIcon(R.mipmap.ic_more_gn)//更多按钮
                .setRightAfterImgOnClickListener(new FriendInfomationMoreListener());//设置更多按钮的监听

        // RecyclerView lays out no items without a layout manager, so it is set before the
        // adapter.
        LinearLayoutManager manager = new LinearLayoutManager(this);
        userCommnetListRecycleView.setLayoutManager(manager);

        getResources().getString(R.string.comment_test);
        FriendCommentRecycleViewAdapter adapter = new FriendCommentRecycleViewAdapter(list);
        userCommnetListRecycleView.setAdapter(adapter);


    }


    @Override
    public CommnetFriendPresenter initPresenter() {

        return new CommnetFriendPresenter();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_commnet_friend;
    }

    /**
     * 适配器
     */
    private class FriendCommentRecycleViewAdapter extends RecyclerView.Adapter<FriendCommentRecycleViewAdapterViewHolder> {

        List<CommentInfomation> dataList;

        public FriendCommentRecycleViewAdapter(List<CommentInfomation> dataList) {
            this.dataList = dataList;

        }

        public List<CommentInfomation> getDataList() {

            return dataList;
        }

        /**
         * Replaces the backing list and redraws every row; the footer row remains, since the count
         * is always size plus one.
         */
        public void setDataList(List<CommentInfomation> dataList) {
            this.dataList = dataList;
            notifyDataSetChanged();
        }

        /**
         * View-type codes for a comment row and the trailing load-more row; their values only need
         * to differ from each other.
         */
        private static final int USUAL_INFORMATION = 84;//正常消息

        private static final int LOAD_MORE_INFORMATION = 85;//加载更多消息

        @Override
        public FriendCommentRecycleViewAdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            FriendCommentRecycleViewAdapterViewHolder holder = null;
            switch (viewType) {
                case USUAL_INFORMATION:

                    View usual = LayoutInflater.from(XHApplication.mContext).inflate(R.layout.item_friend_commnet_recycleview, parent, false);

                    holder = new FriendCommentRecycleViewAdapterViewHolder(usual, viewType);

                    break;
                case LOAD_MORE_INFORMATION:

                    View load = LayoutInflater.from(XHApplication.mContext).inflate(R.layout.item_load_more_comment, parent, false);
                    holder = new FriendCommentRecycleViewAdapterViewHolder(load, viewType);
                    break;
            }


            return holder;
        }

        @Override
        public void onBindViewHolder(FriendCommentRecycleViewAdapterViewHolder holder, int position) {

            // Positions inside the list bind their entry; the one position equal to size is the
            // footer, and binding it asks the presenter for more data.
            if (position<dataList.size()){
                holder.update(dataList.get(position),position);
            }else {
                holder.loadMore();
            }
        }

        @Override
        public int getItemCount() {
            // One extra row for the footer: 3 comments give 4 rows, positions 0 to 2 as comments
            // and 3 as the footer, and an empty list still gives the footer alone.
            return dataList.size()+1;
        }

        @Override
        public int getItemViewType(int position) {

            // Matches onBindViewHolder: below size is a comment row, and exactly size is the
            // footer.
            if (position<dataList.size()){
                return USUAL_INFORMATION;
            }else if(position==dataList.size()){
                return LOAD_MORE_INFORMATION;
            }
            return 0;
        }
    }

    /**
     * 持有者
     */
    private class FriendCommentRecycleViewAdapterViewHolder extends RecyclerView.ViewHolder {

        public FriendCommentRecycleViewAdapterViewHolder(View itemView, int viewType) {
            super(itemView);
        }

        public void update(CommentInfomation list, int position) {

        }

        /**
         * Runs whenever the footer row is bound, including on the first layout of an empty list.
         */
        public void loadMore(){
            presenter.loadData();
        }
    }
}
