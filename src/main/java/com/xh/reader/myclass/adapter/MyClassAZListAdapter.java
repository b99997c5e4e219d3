/*
 * Lists class students grouped under letter headers. Each ClassStudentAZBean is either a title row
 * that shows its first letter, or a student row with avatar, name and selection mark, plus usage
 * minutes and mute days when control data exists for the user id. Selection state is kept on the
 * beans themselves. Toggling one row or calling changeAllSelected passes the selected non-title
 * beans to the SelectedCallback. Tapping a student row calls the ActivityJumpCallBack with the
 * position and member.
 */
package com.xh.reader.myclass.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.xh.common.util.FastClickUtil;
import com.xh.common.util.Utils;
import com.xh.reader.R;
import com.xh.reader.my.bean.MembersBean;
import com.xh.reader.myclass.bean.UserControlBean;
import com.xh.reader.myclass.ui.impl.MyClassListFragment;
import com.xh.reader.read.bean.ClassStudentAZBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.jetbrains.annotations.NotNull;

/**
 * 我的班级 - 学生列表
 */
public class MyClassAZListAdapter extends RecyclerView.Adapter<MyClassAZListAdapter.NewFriendViewHolder> {

    private Context mContext;
    /**
     * This is the list passed to the constructor, not a copy; refresh clears and refills that same
     * list object.
     */
    private List<ClassStudentAZBean> mMyClassStudents;
    private ActivityJumpCallBack activityJumpCallBack;
    private MyClassListFragment.SelectedCallback mSelectedCallback;

    /**
     * Keyed by user id and set through setControlBeans; while it is null, usage and mute texts are
     * not touched.
     */
    private SparseArray<UserControlBean> mControlBeans;

    public MyClassAZListAdapter(Context context, List<ClassStudentAZBean> myClassStudents) {
        mContext = context;
        mMyClassStudents = myClassStudents;
    }

    /**
     * The argument must be a different list from the one held, because clear runs before addAll.
     */
    public void refresh(List<ClassStudentAZBean> myClassStudents) {
        mMyClassStudents.clear();
        mMyClassStudents.addAll(myClassStudents);
        notifyDataSetChanged();
    }

    public void setActivityJumpCallBack(ActivityJumpCallBack callBack) {
        activityJumpCallBack = callBack;
    }

    @NotNull
    @Override
    public NewFriendViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View rootView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_my_class, viewGroup, false);
        return new NewFriendViewHolder(rootView);
    }

    @Override
    public void onBindViewHolder(@NonNull NewFriendViewHolder holder, final int position) {
        if (mMyClassStudents == null || mMyClassStudents.isEmpty())
            return;

        ClassStudentAZBean newFriend = mMyClassStudents.get(position);
        final MembersBean item = newFriend.getDto();
        // Title rows hide the student layout and show only the letter tag.
        if (newFriend.isTitle()) {
            holder.layoutFriend.setVisibility(View.GONE);
            holder.letterTag.setVisibility(View.VISIBLE);
            holder.letterTag.setText(String.valueOf(newFriend.getFirstLetter()));
        } else {
            holder.layoutFriend.setVisibility(View.VISIBLE);
            holder.letterTag.setVisibility(View.GONE);
            holder.isSelectModel.setImageResource(newFriend.isSelected() ? R.mipmap.ic_class_select : R.mipmap.ic_class_unchecked);
            Utils.judgeUserType(mContext, "", holder.ivHead, item.getUserName(), item.getUserId());
            holder.tvName.setText(item.getUserName());

            // When no entry exists for the user id, both texts keep their previous content.
            // Example: a total time of 45 shows "使用时长 · 45分钟".
            if (mControlBeans != null) {
                UserControlBean controlBean = mControlBeans.get(item.getUserId());
                if (controlBean != null) {
                    holder.costTime.setText(String.format(Locale.getDefault(), "使用时长 · %d分钟", controlBean.getTotalTime()));
                    holder.noTalkTime.setText(String.format(Locale.getDefault(), "禁言 · %d天", controlBean.getForbidDays()));
                }
            }


            // Flips the bean's flag and redraws only this icon without notifying the adapter, then
            // reports the current selection.
            holder.isSelectModel.setOnClickListener(view -> {
                newFriend.setSelected(!newFriend.isSelected());
                holder.isSelectModel.setImageResource(newFriend.isSelected() ? R.mipmap.ic_class_select : R.mipmap.ic_class_unchecked);
                isAllSelected();

            });

            // setActivityJumpCallBack must have been called before a tap, since there is no null
            // check here. The position is the one captured at bind time.
            holder.layoutFriend.setOnClickListener(view -> {
                if (FastClickUtil.isFastClick())
                    return;

                activityJumpCallBack.jump(position, item);
            });
        }
    }

    /**
     * Collects selected non-title beans in list order and sends them, even when the list is empty.
     * With no callback set, it returns early.
     */
    private void isAllSelected() {
        if (mSelectedCallback == null)
            return;

        List<ClassStudentAZBean> items =new ArrayList<>();
        for (ClassStudentAZBean item : mMyClassStudents) {
            if (item.isSelected() && !item.isTitle()) {
                items.add(item);
            }
        }

        mSelectedCallback.select(items);
    }

    /**
     * Sets the flag on every non-title bean and redraws all rows. The callback gets every student
     * when select is true and an empty list when it is false. For example, 2 headers and 5
     * students with true gives 5 items.
     */
    public void changeAllSelected(boolean select) {
        List<ClassStudentAZBean> items =new ArrayList<>();
        for (ClassStudentAZBean item : mMyClassStudents) {
            if (!item.isTitle()) {
                item.setSelected(select);
                if (select) {
                    items.add(item);
                }
            }
        }
        notifyDataSetChanged();


        if (mSelectedCallback != null) {
            mSelectedCallback.select(items);
        }
    }

    @Override
    public int getItemCount() {
        return mMyClassStudents == null ? 0 : mMyClassStudents.size();
    }

    public void setSelectedCallback(MyClassListFragment.SelectedCallback selectedCallback) {
        mSelectedCallback = selectedCallback;
    }

    public void setControlBeans(SparseArray<UserControlBean> userControlBeans) {
        mControlBeans = userControlBeans;
    }

    public interface ActivityJumpCallBack {
        void jump(int position, MembersBean item);
    }

    /**
     * Caches the row's views from item_my_class once, so binds don't look them up again.
     */
    class NewFriendViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;
        TextView letterTag;
        TextView noTalkTime;        //禁言
        TextView costTime;        //使用时长
        LinearLayout layoutFriend;
        ImageView ivHead;
        ImageView isSelectModel;

        NewFriendViewHolder(View itemView) {
            super(itemView);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
            letterTag = (TextView) itemView.findViewById(R.id.letterTag);
            costTime = (TextView) itemView.findViewById(R.id.cost_time);
            noTalkTime = (TextView) itemView.findViewById(R.id.no_talk_time);
            layoutFriend = (LinearLayout) itemView.findViewById(R.id.layout_friend);
            ivHead = (ImageView) itemView.findViewById(R.id.iv_head);
            isSelectModel = (ImageView) itemView.findViewById(R.id.is_select);
        }
    }
}
