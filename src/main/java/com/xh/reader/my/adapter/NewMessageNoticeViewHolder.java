/*
 * Holds the views of one item_message_item row, looked up once when the holder is built.
 * NewMessageNoticeAdapter then writes to them on every bind without further findViewById calls.
 */
package com.xh.reader.my.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.xh.reader.R;

public class NewMessageNoticeViewHolder extends BaseViewHolder {
    public final TextView mMessageContentTv;
    public final TextView name_tips;
    public final TextView mCreateTimeTv;
    public final TextView warning_content;
    public final ImageView icon;

    /**
     * The fields are public and final: each is assigned exactly once here and read directly by the
     * adapter.
     */
    public NewMessageNoticeViewHolder(View itemView) {
        super(itemView);
        mMessageContentTv = (TextView) itemView.findViewById(R.id.message_content);
        name_tips = (TextView) itemView.findViewById(R.id.name_tips);
        mCreateTimeTv = (TextView) itemView.findViewById(R.id.create_time);
        warning_content = (TextView) itemView.findViewById(R.id.warning_content);
        icon = (ImageView) itemView.findViewById(R.id.icon);

    }


}
