/*
 * Lists class periods (第N节课) with their start and end times. Each row is a SlidingButtonView that
 * can slide to show a delete area. The adapter is every row's sliding listener and keeps the one
 * open row in mMenu. onMenuIsOpen records that row, onDownOrMove closes it when a different row is
 * touched, and refresh closes it before reloading. Taps on a row's delete icon go to
 * DeleteOnClickListener, and taps on its time text go to EditBeanListener.
 */
package com.xh.reader.my.adapter;

import android.app.Activity;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.xh.common.interfaces.DeleteOnClickListener;
import com.xh.common.interfaces.EditBeanListener;
import com.xh.common.util.TimeUtil;
import com.xh.common.util.Utils;
import com.xh.common.widget.AppManager;
import com.xh.common.widget.SlidingButtonView;
import com.xh.reader.R;
import com.xh.reader.my.bean.TecDisableTimeDto;

import java.util.List;

/*
 * 日程
 */
public class TecDisableTimeListAdapter extends BaseQuickAdapter<TecDisableTimeDto, TecDisableTimeViewHolder> implements SlidingButtonView.IonSlidingButtonListener {

    /**
     * The row whose delete menu is open, or null when none is open. menuIsOpen checks only this
     * field.
     */
    private SlidingButtonView mMenu = null;
    EditBeanListener editBeanListener;

    public boolean isCanLeft() {
        return isCanLeft;
    }

    public void setCanLeft(boolean canLeft) {
        isCanLeft = canLeft;
    }

    /**
     * convert copies this flag into each row. Rows already on screen keep their old value until
     * they are bound again.
     */
    boolean isCanLeft;


    public TecDisableTimeListAdapter(@Nullable List<TecDisableTimeDto> data) {
        super(R.layout.item_tec_time_manager, data);
    }

    DeleteOnClickListener deleteOnClickListener;

    @Override
    protected void convert(TecDisableTimeViewHolder helper, final TecDisableTimeDto item) {
        View itemView = helper.itemView;
        // The item layout's root must be a SlidingButtonView, or this cast throws
        // ClassCastException.
        SlidingButtonView slidingButtonView = (SlidingButtonView) itemView;
        slidingButtonView.setSlidingButtonListener(this);
        slidingButtonView.setCanLeft(isCanLeft);
        final RelativeLayout layoutLeft = (RelativeLayout) itemView.findViewById(R.id.layout_left);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) layoutLeft.getLayoutParams();
        // Sets the content layout to the full display width. The cast means the adapter's context
        // must be an Activity.
        layoutParams.width = ((Activity) mContext).getWindowManager().getDefaultDisplay().getWidth();
        layoutLeft.setLayoutParams(layoutParams);
        final TextView tvDelete = (TextView) itemView.findViewById(R.id.tv_delete);
        // The row's height is not known until layout. The listener waits for the first global
        // layout and removes itself so it runs once, then copies that height to the delete text.
        layoutLeft.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                layoutLeft.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                ViewGroup.LayoutParams tvLayoutParams = tvDelete.getLayoutParams();
                tvLayoutParams.height = layoutLeft.getHeight();
                tvDelete.setLayoutParams(tvLayoutParams);
            }
        });
        helper.setText(R.id.name, "第" + item.getClassNo() + "节课");
        View delete_time_manage = helper.getView(R.id.delete_time_manage_img);
        // A start or end time of 0 counts as not set. In that case the delete icon is hidden
        // (INVISIBLE keeps its space), the 添加上课时间 prompt is shown and the name is greyed.
        if (item.getStartTime() == 0 || item.getEndTime() == 0) {
            delete_time_manage.setVisibility(View.INVISIBLE);
            helper.setText(R.id.time, "添加上课时间");
            helper.setTextColor(R.id.name, AppManager.getAppManager().currentActivity().getResources().getColor(R.color.color_ffcbcbcb));
        } else {
            helper.setTextColor(R.id.name, AppManager.getAppManager().currentActivity().getResources().getColor(R.color.color_666666));
            delete_time_manage.setVisibility(View.VISIBLE);
            helper.setText(R.id.time, TimeUtil.getHHMMtime(item.getStartTime()) + " - " + TimeUtil.getHHMMtime(item.getEndTime()));
        }
        (delete_time_manage).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Utils.isFastDoubleClick())
                    return;
                if (deleteOnClickListener != null) {
                    deleteOnClickListener.delete(item);
                }
            }
        });
        helper.getView(R.id.time).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Utils.isFastDoubleClick())
                    return;
                if (editBeanListener != null) {
                    editBeanListener.edit(((TecDisableTimeViewHolder) helper).itemView, item);
                }
            }
        });
    }


    /**
     * mMenu must not be null here, or the call throws NullPointerException. Both callers in this
     * class check menuIsOpen first. Clearing the field afterwards marks that no menu is open.
     */
    public void closeMenu() {
        Log.i("TAG", "关闭菜单");
        mMenu.closeMenu();
        mMenu = null;
    }

    /**
     * Reports whether a row's delete menu is recorded as open, logging either state.
     */
    public Boolean menuIsOpen() {
        if (mMenu != null) {
            Log.i("asd", "删除菜单处于打开状态");
            return true;
        }
        Log.i("asd", "删除菜单处于关闭状态");
        return false;
    }

    /**
     * 删除菜单打开信息接收
     */
    @Override
    public void onMenuIsOpen(View view) {
        // The view that opened must be a SlidingButtonView, and it becomes the one tracked open
        // row.
        mMenu = (SlidingButtonView) view;
    }

    /**
     * 滑动或者点击了Item监听
     *
     * @param slidingButtonView
     */
    @Override
    public void onDownOrMove(SlidingButtonView slidingButtonView) {
        // The open menu is closed only when the touch lands on a different row. Touching the open
        // row itself leaves it to the row's own handling.
        Log.i("TAG","onDownOrMove    22");
        if (menuIsOpen()) {
            if (mMenu != slidingButtonView) {
                Log.i("TAG", "关闭删除菜单111");
                closeMenu();
            }
        }
    }

    public DeleteOnClickListener getDeleteOnClickListener() {
        return deleteOnClickListener;
    }

    public void setDeleteOnClickListener(DeleteOnClickListener deleteOnClickListener) {
        this.deleteOnClickListener = deleteOnClickListener;
    }

    public void setEditBeanListener(EditBeanListener editBeanListener) {
        this.editBeanListener = editBeanListener;
    }

    /**
     * An open menu is closed before the redraw, so mMenu does not keep pointing at a row that is
     * about to be rebound with other data.
     */
    public void refresh(List<TecDisableTimeDto> list) {
        setNewData(list);
        if (menuIsOpen()) {
            closeMenu();
        }
        notifyDataSetChanged();
    }
}
