/*
 * Binds one friend row in a friend-picking list and reports picks through EventBus. Two setters
 * hold state for later binds: setMultiSelect picks the selection mode, radio by default, and
 * setSearchResult gives text to highlight in the name. Both apply on the next update call. In
 * radio mode a tap on the row posts SelectRadio; in multi-select mode a tap on the state icon
 * flips the DTO's selected flag and posts SelectConfirmEvent. The selected flag lives on the DTO,
 * so the icon is redrawn from it on every bind.
 */
package com.xh.reader.read.holder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.xh.common.base.XHApplication;
import com.xh.common.event.SelectConfirmEvent;
import com.xh.common.event.SelectRadio;
import com.xh.common.util.Utils;
import com.xh.reader.R;
import com.xh.reader.read.bean.ShareFriendDTO;
import com.xh.reader.read.enums.SelectModel;

import org.greenrobot.eventbus.EventBus;

/**
 * 选择朋友
 */
public class ShareFriendSelectViewHolder extends RecyclerView.ViewHolder {
    SelectModel selectModel= SelectModel.RADIO;
    View  view =null;
    private String searchResult;
    private final TextView selectStateTv;
    private final TextView friendSchoolTv;
    private final TextView friendGradeTv;
    private final TextView friendNameTv;
    private final ImageView userCirclePhotoCiv;
    Context mContext;

    public ShareFriendSelectViewHolder(Context context,View itemView) {
        super(itemView);
        this.view = itemView;
        selectStateTv = (TextView) itemView.findViewById(R.id.comment_time);
        friendSchoolTv = (TextView) itemView.findViewById(R.id.share_author_school);
        friendGradeTv = (TextView) itemView.findViewById(R.id.share_author_grade);
        friendNameTv = (TextView) itemView.findViewById(R.id.share_author);
        userCirclePhotoCiv = (ImageView) itemView.findViewById(R.id.user_photo);
        mContext = context;

    }
    public void update(final ShareFriendDTO readFriendInformation) {

        friendGradeTv.setText(readFriendInformation.getClassName());
        // With no search text the plain name is shown.
        if(TextUtils.isEmpty(searchResult)){
            friendNameTv.setText(readFriendInformation.getName());
        }else{
            String name = readFriendInformation.getName();
            String lowerName = searchResult.toLowerCase();
            // An empty name shows a fixed unknown label instead of a highlight.
            if (TextUtils.isEmpty(name)) {
                friendNameTv.setText("未知");
            } else {
                // Matching ignores case and marks only the first hit: searching "li" in "Li Lei"
                // gives start 0 and end 2, so "Li" is coloured. No hit shows the plain name.
                int start = name.toLowerCase().indexOf(lowerName);
                if (start != -1) {
                    SpannableStringBuilder sb = new SpannableStringBuilder(name);
                    ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(XHApplication.mContext.getResources().getColor(R.color.confirm_send));
                    int end = start + searchResult.length();
                    sb.setSpan(foregroundColorSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    friendNameTv.setText(sb);
                } else {
                    friendNameTv.setText(name);
                }

            }
        }
        Utils.judgeUserType(mContext,null, userCirclePhotoCiv,readFriendInformation.getName(), readFriendInformation.getId());
        friendSchoolTv.setText(readFriendInformation.getSchoolName());
        //设置选择状态
        if(!readFriendInformation.isSelected()){
            selectStateTv.setBackgroundResource(R.mipmap.ic_choice_normal);
        }else{
            selectStateTv.setBackgroundResource(R.mipmap.ic_choice_selected);
        }
        // Multi-select shows the icon and clears the row listener so only the icon toggles. Radio
        // hides the icon and makes the whole row post the pick.
        if(selectModel == SelectModel.MULTISELECT){
            selectStateTv.setVisibility(View.VISIBLE);
            view.setOnClickListener(null);
        }else if(selectModel == SelectModel.RADIO){
            selectStateTv.setVisibility(View.GONE);
            view.setOnClickListener(new View.OnClickListener(){

                @Override
                public void onClick(View v) {
                    EventBus.getDefault().post(new SelectRadio(readFriendInformation));
                }
            });
        }
        // This listener is attached in every mode but acts only in multi-select, where it updates
        // the icon and the flag at once and then posts the changed friend.
        selectStateTv.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                if(selectModel == SelectModel.MULTISELECT){
                    if(readFriendInformation.isSelected()){
                        selectStateTv.setBackgroundResource(R.mipmap.ic_choice_normal);
                        readFriendInformation.setSelected(false);
                    }else{
                        selectStateTv.setBackgroundResource(R.mipmap.ic_choice_selected);
                        readFriendInformation.setSelected(true);
                    }
                    EventBus.getDefault().post(new SelectConfirmEvent(readFriendInformation));
                }
            }
        });
    }

    /**
     * Takes effect on the next update; rows already bound keep their row listener and icon
     * visibility until rebound.
     */
    public void setMultiSelect( SelectModel selectModel){
        this.selectModel = selectModel;

    }

    /**
     * Null or empty text turns highlighting off on the next update.
     */
    public void setSearchResult(String mSearchText) {
        this.searchResult = mSearchText;
    }
}
