/*
 * Binds the user's own comments (MyCommentBean) to rows. convert first sets the tip label, star
 * image and praise controls by status: 0, 1 and 5 go to normalComment, 3 to improperComment and 4
 * to unPassComment, while other values skip this step. It then sets the star image for statuses
 * other than 0 and 5, and fills in name, school and avatar from the logged-in user in
 * BaseUserInfo, plus the praise count and state. Tapping the comment text opens a delete popup
 * through deleteItem, whose button forwards to the DeleteOnClickListener. Tapping the praise image
 * forwards to the EditBeanListener only for status 1.
 */
package com.xh.reader.myclass.adapter;

import android.graphics.drawable.BitmapDrawable;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.xh.common.base.BaseUserInfo;
import com.xh.common.base.XHApplication;
import com.xh.common.interfaces.DeleteOnClickListener;
import com.xh.common.interfaces.EditBeanListener;
import com.xh.common.util.Utils;
import com.xh.common.widget.AppManager;
import com.xh.reader.R;
import com.xh.reader.bean.daobean.UserInfoDTO;
import com.xh.reader.my.bean.MyCommentBean;
import com.xh.xhcore.common.util.XHScreenUtil;

import java.util.List;

public class MineCommentListAdapter extends BaseQuickAdapter<MyCommentBean, MineCommentListViewHolder> {
    EditBeanListener editBeanListener;
    DeleteOnClickListener deleteOnClickListener;
    /**
     * Holds the popup last created by deleteItem; the delete button dismisses whatever popup this
     * field refers to when it is tapped.
     */
    PopupWindow popupWindow;
    int commentType;

    public MineCommentListAdapter(@Nullable List<MyCommentBean> data, int commentType) {
        super(R.layout.item_mine_comment, data);
        this.commentType = commentType;
    }

    @Override
    protected void convert(MineCommentListViewHolder helper, MyCommentBean t) {
        //0、1、5 = 正常显示，3 = 已被屏蔽，4 = 审核未通过
        switch (t.getStatus()) {
            case 0:
                normalComment(helper, t);
                break;
            case 1:

                normalComment(helper, t);
                break;
            case 3:
                improperComment(helper, t);
                break;
            case 4:
                unPassComment(helper, t);
                break;
            case 5:
                normalComment(helper, t);
                break;
        }
        // This runs after the status branch. It is skipped for status 0 or 5 so the audit image
        // set by normalComment stays. Other star values leave whatever image is already there.
        if (t.getStatus() != 0 && t.getStatus() != 5) switch (t.getStar()) {
            case 1:

                helper.setImageResource(R.id.start_num, R.mipmap.star_1);
                break;
            case 2:
                helper.setImageResource(R.id.start_num, R.mipmap.star_2);
                break;
            case 3:
                helper.setImageResource(R.id.start_num, R.mipmap.star_3);
                break;
            case 4:
                helper.setImageResource(R.id.start_num, R.mipmap.star_4);
                break;
            case 5:
                helper.setImageResource(R.id.start_num, R.mipmap.star_5);
                break;
        }

        // The same logged-in user info is used for every row, so each row shows that user's name,
        // school and avatar. When it is null, nothing below runs for this bind: no texts, praise
        // state or click listeners are set.
        UserInfoDTO userInfoDTO = BaseUserInfo.getInstances().getUserInfoDTO();
        if (userInfoDTO == null)
            return;

        ImageView iccUserHeader = helper.getView(R.id.user_header);
        Utils.judgeUserType(mContext, "", iccUserHeader, userInfoDTO.getName(), userInfoDTO.getId());

        helper.setText(R.id.user_name, userInfoDTO.getName() == null ? "未知" : userInfoDTO.getName());
        helper.setText(R.id.school_name, userInfoDTO.getSchoolName() == null ? "未知" : userInfoDTO.getSchoolName());
        // Appending "" makes the count a String, so the text overload of setText is used rather
        // than the one that takes a resource id.
        helper.setText(R.id.fabulous_num, t.getPraiseCount() + "");
        helper.setText(R.id.comment_author, t.getArticleName() == null ? "未知" : t.getArticleName());
        helper.setText(R.id.comment_content, t.getContent() == null ? "未知" : t.getContent());
        // A praiseStatus of 0 shows the grey count and plain icon; any other value shows the blue
        // count and pressed icon.
        if (t.getPraiseStatus() == 0) {
            helper.setImageResource(R.id.fabulous_img, R.drawable.pad_fabulous);
            helper.setTextColor(R.id.fabulous_num, AppManager.getAppManager().currentActivity().getResources().getColor(R.color.color_666666));
        } else {
            helper.setTextColor(R.id.fabulous_num, AppManager.getAppManager().currentActivity().getResources().getColor(R.color.color_4780db));
            helper.setImageResource(R.id.fabulous_img, R.mipmap.btn_fabulous_pressed);
        }

        //点击评论内容弹出删除
        helper.getView(R.id.comment_content).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteItem(helper.getView(R.id.comment_content), t);
            }
        });
        // For statuses 0, 3, 4 and 5 this image is set to GONE by the status branch, so in
        // practice only status 1 rows can reach the listener.
        helper.getView(R.id.fabulous_img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (Utils.isFastDoubleClick()) {
                    return;
                }

                if (editBeanListener != null && t.getStatus() == 1) {
                    editBeanListener.edit(helper.itemView, t);
                }
            }
        });
    }

    public void setEditBeanListener(EditBeanListener editBeanListener) {
        this.editBeanListener = editBeanListener;
    }


    /**
     * Status 0 or 5 hides the praise controls and shows the audit image with "仅限自己查看" in red text
     * on no background. Status 1 shows the praise controls and an orange "优秀评论" label. Example:
     * status 1 with star 3 shows the label, and convert then sets star_3.
     */
    private void normalComment(MineCommentListViewHolder helper, MyCommentBean t) {
        if (t.getStatus() == 0 || t.getStatus() == 5) {
            helper.getView(R.id.fabulous_num).setVisibility(View.GONE);
            helper.getView(R.id.fabulous_img).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.fabulous_num).setVisibility(View.VISIBLE);
            helper.getView(R.id.fabulous_img).setVisibility(View.VISIBLE);
        }

        if (t.getStatus() != 0 && t.getStatus() != 5) {
            helper.setBackgroundRes(R.id.comment_tips_tv, R.drawable.cornet_4_f5a523);
            helper.setVisible(R.id.comment_tips_tv, true);
            helper.setTextColor(R.id.comment_tips_tv, AppManager.getAppManager().currentActivity().getResources().getColor(R.color.color_ffffff));
            helper.setText(R.id.comment_tips_tv, "优秀评论");

            // With star 0 both the label and the star image are hidden, and convert's star switch
            // matches no case.
            if (t.getStar() == 0) {
                helper.setVisible(R.id.start_num, false);
                helper.setVisible(R.id.comment_tips_tv, false);
            } else {
                helper.setVisible(R.id.comment_tips_tv, true);
                helper.setVisible(R.id.start_num, true);
            }
        } else {
            helper.setVisible(R.id.start_num, true);
            helper.setVisible(R.id.comment_tips_tv, true);
            // Resource 0 removes any background left by an earlier bind of a recycled row.
            helper.setBackgroundRes(R.id.comment_tips_tv, 0);
            helper.setImageResource(R.id.start_num, R.mipmap.audit);
            helper.setText(R.id.comment_tips_tv, "仅限自己查看");
            helper.setTextColor(R.id.comment_tips_tv, AppManager.getAppManager().currentActivity().getResources().getColor(R.color.color_fff3483a));
        }
    }

    /**
     * 评论不当
     */
    private void improperComment(MineCommentListViewHolder helper, MyCommentBean t) {
        helper.getView(R.id.fabulous_num).setVisibility(View.GONE);
        helper.getView(R.id.fabulous_img).setVisibility(View.GONE);
        // convert later still sets a star image for status 3, but the view stays GONE.
        helper.getView(R.id.start_num).setVisibility(View.GONE);
        helper.setVisible(R.id.comment_tips_tv, true);
        helper.setText(R.id.comment_tips_tv, "已被屏蔽");
        helper.setTextColor(R.id.comment_tips_tv, AppManager.getAppManager().currentActivity().getResources().getColor(R.color.color_ffffff));
        helper.setBackgroundRes(R.id.comment_tips_tv, R.drawable.cornet_4_e1483c);

    }

    /**
     * 评论审核失败
     */
    private void unPassComment(MineCommentListViewHolder helper, MyCommentBean t) {
        helper.getView(R.id.fabulous_num).setVisibility(View.GONE);
        helper.getView(R.id.fabulous_img).setVisibility(View.GONE);
        helper.getView(R.id.start_num).setVisibility(View.GONE);
        helper.getView(R.id.comment_tips_tv).setVisibility(View.VISIBLE);
        helper.setText(R.id.comment_tips_tv, "审核未通过");
        helper.setTextColor(R.id.comment_tips_tv, AppManager.getAppManager().currentActivity().getResources().getColor(R.color.color_FFE1483C));
        // Removes a background that may remain from an earlier bind, since this state uses red
        // text with no background.
        helper.setBackgroundRes(R.id.comment_tips_tv, 0);
    }

    public void setDeleteOnClickListener(DeleteOnClickListener deleteOnClickListener) {
        this.deleteOnClickListener = deleteOnClickListener;
    }

    /**
     * 删除评论
     */
    private void deleteItem(View v, MyCommentBean myCommentBean) {
        // The popup layout is inflated from the application context with no parent, and its delete
        // button is wired before the window is built.
        View contentView = LayoutInflater.from(XHApplication.mContext).inflate(
                R.layout.delete_comment_layout, null);
        TextView deleteTv = (TextView) contentView.findViewById(R.id.delete);
        deleteTv.setText(XHApplication.getXHApplication().getString(R.string.delete));
        deleteTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Utils.isFastDoubleClick()) {
                    return;
                }
                // With no delete listener set, the tap does nothing and the popup stays open.
                if (deleteOnClickListener != null) {

                    if (popupWindow != null) {
                        // Dismissed before the delete is forwarded so the popup doesn't outlive
                        // the row.
                        popupWindow.dismiss();
                    }
                    deleteOnClickListener.delete(myCommentBean);
                }

            }
        });
        /**
         *  PopupWindow的宽度:150dp 高度:90dp
         */
        int originWidth = (int) XHApplication.mContext.getResources().getDimension(R.dimen.dp_150);
        // With density 2, the sizes are 300 px wide, 180 px high and a 60 px shift.
        int originHeight = (int) XHApplication.mContext.getResources().getDimension(R.dimen.dp_90);
        int originMove = (int) XHApplication.mContext.getResources().getDimension(R.dimen.dp_30);
        popupWindow = new PopupWindow(contentView,
                originWidth, originHeight);
        // Focusable plus outside-touchable with a background drawable lets a touch outside the
        // popup dismiss it.
        popupWindow.setFocusable(true);
        //窗口外点击消失
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());

        int[] location = new int[2];
        v.getLocationOnScreen(location);
        // x centres the popup on the screen: a 1080 px screen and a 300 px popup give 540 - 150 =
        // 390. y places it above the view's top, shifted down by originMove: a top of 800 gives
        // 800 - 180 + 60 = 680, so the popup overlaps the text by 60 px.
        popupWindow.showAtLocation(v, Gravity.TOP | Gravity.LEFT, XHScreenUtil.getScreenWidth() / 2 - popupWindow.getWidth() / 2,
                location[1] - popupWindow.getHeight() + originMove);

    }

}
