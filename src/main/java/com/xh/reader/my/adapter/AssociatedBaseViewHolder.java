/*
 * Holds the avatar image, name text and clickable row layout of one associated-friend list item.
 * Each view is looked up once in the constructor, so the adapter's convert can reuse it on every
 * bind.
 */
package com.xh.reader.my.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.xh.reader.R;

public class AssociatedBaseViewHolder extends BaseViewHolder {
    ImageView ivHead;
    TextView tvName;
    LinearLayout layoutAssociated;
    public AssociatedBaseViewHolder(View view) {
        super(view);
        ivHead = (ImageView) itemView.findViewById(R.id.iv_head);
        tvName = (TextView) itemView.findViewById(R.id.tv_name);
        layoutAssociated = (LinearLayout) itemView.findViewById(R.id.layout_associated);
    }
}
