/*
 * Binds each TecDisableTimeDto to a row showing the lesson number, its start–end time formatted by
 * TimeUtil.getHHMMtime, and an open or closed status icon. A tap on the icon is passed, with the
 * row view and the item, to the EditBeanListener set through setEditBeanListener.
 */
package com.xh.reader.myclass.adapter;

import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.xh.common.interfaces.EditBeanListener;
import com.xh.common.util.TimeUtil;
import com.xh.common.util.Utils;
import com.xh.reader.R;
import com.xh.reader.my.bean.TecDisableTimeDto;

import java.util.List;

public class ClazzTimeManageRvAdapter extends BaseQuickAdapter<TecDisableTimeDto, ClazzTimeManageRvViewHolder> {
    /**
     * Stays null until setEditBeanListener is called; while it is null, taps on the icon do
     * nothing.
     */
    EditBeanListener editBeanListener;

    public ClazzTimeManageRvAdapter(@Nullable List<TecDisableTimeDto> data) {
        super(R.layout.item_time_manager_edit, data);
    }

    @Override
    protected void convert(ClazzTimeManageRvViewHolder helper, TecDisableTimeDto t) {
        // For example, a class number of 3 shows as "第3节课".
        helper.setText(R.id.class_name, "第" + t.getClassNo() + "节课");
        helper.setText(R.id.time_tips, TimeUtil.getHHMMtime(t.getStartTime()) + " - " + TimeUtil.getHHMMtime(t.getEndTime()));
        // Only isOpen == 1 shows the open icon; any other value shows the closed icon.
        if (t.getIsOpen() == 1) {
            helper.setImageResource(R.id.time_manage_status, R.mipmap.time_manager_open);
        } else {
            helper.setImageResource(R.id.time_manage_status, R.mipmap.time_manager_close);
        }


        // The listener is set again on every bind so it captures this row's item and holder. Taps
        // that come too fast after a previous one are ignored.
        helper.getView(R.id.time_manage_status).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Utils.isFastDoubleClick()) {
                    return;
                }

                // 时间尚未设置时不处理
                if (t.getStartTime() == 0 || t.getEndTime() == 0) {
                    return;
                }
                if (editBeanListener != null) {
                    editBeanListener.edit(helper.itemView, t);
                }


            }
        });
    }

    public void setEditBeanListener(EditBeanListener editBeanListener) {
        this.editBeanListener = editBeanListener;
    }

}
