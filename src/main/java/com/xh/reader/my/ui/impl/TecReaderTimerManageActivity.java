/*
 * Manages reader disable-time periods: initView sets up the list and back button and asks the
 * presenter for data, which returns through loadTecDisableTimeList and showLastTec. System entries
 * are taken out of the loaded list and only shown as text in the system-time label; the remaining
 * entries fill the adapter. Adding or editing opens a DisableTimeManagerDialog whose chosen time
 * string goes to the presenter as an add or an edit, and deleting asks for confirmation before
 * calling the presenter.
 */
package com.xh.reader.my.ui.impl;

import android.os.AsyncTask;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.xh.common.base.BaseActivity;
import com.xh.common.base.XHApplication;
import com.xh.common.interfaces.DeleteOnClickListener;
import com.xh.common.interfaces.EditBeanListener;
import com.xh.common.util.DialogUtil;
import com.xh.common.util.TimeUtil;
import com.xh.common.util.Utils;
import com.xh.common.widget.AppManager;
import com.xh.common.widget.DisableTimeManagerDialog;
import com.xh.common.widget.PromptDialog;
import com.xh.reader.R;
import com.xh.reader.my.adapter.TecDisableTimeListAdapter;
import com.xh.reader.my.bean.TecDisableTimeDto;
import com.xh.reader.my.presenter.impl.TecReaderTimerManagePresenter;
import com.xh.reader.my.ui.ITecReaderTimerManageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 类说明：读者禁用时间
 */
public class TecReaderTimerManageActivity extends BaseActivity<ITecReaderTimerManageView, TecReaderTimerManagePresenter> implements ITecReaderTimerManageView {
    @Bind(R.id.tec_disable_user_time_rv)
    RecyclerView tecDisableUserTimeRv;
    @Bind(R.id.add_disable_time)
    TextView addDisableTimeTv;
    @Bind(R.id.system_time_show)
    TextView systemTimeShow;
    @Bind(R.id.last_manager_time_tec_name)
    TextView lastManagerTimeTecName;

    /**
     * Shared list the adapter was built with and is refreshed with; it holds only non-system
     * entries, and its size sets the index of a newly added entry.
     */
    List<TecDisableTimeDto> tecDisableTimeDtoList = new ArrayList<>();
    private TecDisableTimeListAdapter disableTimeListAdapter;
    // 开始和结束时间
    DisableTimeManagerDialog disableTimeManagerDialog = null;


    @Override
    public void initView() {
        findViewById(R.id.come_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Back closes the activity that AppManager tracks as current.
                AppManager.getAppManager().currentActivity().finish();

            }
        });
        disableTimeListAdapter = new TecDisableTimeListAdapter(tecDisableTimeDtoList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        tecDisableUserTimeRv.setLayoutManager(linearLayoutManager);
        tecDisableUserTimeRv.setAdapter(disableTimeListAdapter);
        presenter.initDisableInfo();
        disableTimeListAdapter.setCanLeft(false);
        disableTimeListAdapter.setDeleteOnClickListener(new DeleteTimeItem());
        disableTimeListAdapter.setEditBeanListener(new EditTimeItemListener());
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_tec_reader_timer_manage;
    }

    @Override
    protected boolean isNeedHeadView() {
        return false;
    }

    @Override
    public TecReaderTimerManagePresenter initPresenter() {
        return new TecReaderTimerManagePresenter();
    }

    @OnClick({R.id.add_disable_time})
    public void onClick(View view) {
        // A fast second tap is dropped before any dialog opens.
        if (Utils.isFastDoubleClick())
            return;

        if (view.getId() == R.id.add_disable_time) {

            // Add mode with no item: the dialog starts without an existing entry and its result
            // goes to addTimeManager.
            showNpDialog(true, null);
        }
    }

    /**
     * @Title: showNpDialog
     * @Description: 显示时间选择dialog
     */
    private void showNpDialog(boolean isAdd, TecDisableTimeDto item) {
        // 开始和结束时间
        disableTimeManagerDialog = new DisableTimeManagerDialog(this, item);
        // The listener is attached before show, and initNp and the full-screen sizing run after
        // show on the same new dialog instance.
        disableTimeManagerDialog.setTimeStrListener(new TimerStrListener(isAdd, item));
        disableTimeManagerDialog.show();
        disableTimeManagerDialog.initNp();
        DialogUtil.fullScreenShowDialog(disableTimeManagerDialog, TecReaderTimerManageActivity.this);
    }

    /**
     * @ClassName: TimerStrListener
     * @Description: 回传用户所选择的时间
     */
    private class TimerStrListener implements DisableTimeManagerDialog.TimeStrListener {
        /**
         * The mode and the edited entry are fixed when the dialog opens, so one dialog reports
         * either an add or an edit of that single entry.
         */
        boolean isAdd;
        TecDisableTimeDto disableTimeDto;

        public TimerStrListener(boolean isAdd, TecDisableTimeDto disableTimeDto) {
            this.isAdd = isAdd;
            this.disableTimeDto = disableTimeDto;
        }

        @Override
        public void getTimerStr(String timeStr) {
            if (isAdd) {
                // A new entry gets the count of listed entries plus one, e.g. three user entries
                // give 4; system entries are not counted because they were removed at load time.
                presenter.addTimeManager(timeStr, tecDisableTimeDtoList.size() + 1);
            } else {
                presenter.editTimeManager(timeStr, disableTimeDto);
            }

        }
    }

    @Override
    public void loadTecDisableTimeList(List<TecDisableTimeDto> tecDisableTimeList) {
        // Clearing first makes each load replace the list instead of appending to it.
        tecDisableTimeDtoList.clear();
        if (tecDisableTimeList != null) {
            for (int i = 0; i < tecDisableTimeList.size(); i++) {
                TecDisableTimeDto dto = tecDisableTimeList.get(i);
                // Removes system entries from the caller's list in place and steps i back so the
                // element shifted into that slot is checked too, e.g. system entries at 0 and 1
                // are both removed. Each one is passed to showSystem, and the last one's text is
                // what remains.
                if (dto.getIsSystem()) {
                    showSystem(dto);
                    tecDisableTimeList.remove(dto);
                    i--;
                }
            }
            tecDisableTimeDtoList.addAll(tecDisableTimeList);
        }
        // Also runs for a null list, so the adapter then shows an empty list.
        disableTimeListAdapter.refresh(tecDisableTimeDtoList);
    }


    private class DeleteTimeItem implements DeleteOnClickListener<TecDisableTimeDto> {

        @Override
        public void delete(final TecDisableTimeDto tecDisableTimeDto) {
            // Deletion only happens on the positive button; the negative button just closes the
            // prompt.
            new PromptDialog(TecReaderTimerManageActivity.this)
                    .builder().setMsg(getResources().getString(R.string.whether_to_delete_this_time_manager))
                    .setPositiveButton(getResources().getString(R.string.confirm_muilitselect), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            presenter.deleteTimeManager(tecDisableTimeDto);

                        }
                    }).setNegativeButton(getResources().getString(R.string.cancel_to_thank), new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            }).show();

        }
    }

    @Override
    public void editSuccess() {

    }

    private class EditTimeItemListener implements EditBeanListener<TecDisableTimeDto> {
        @Override
        public void edit(View view, TecDisableTimeDto tecDisableTimeDto) {
            showNpDialog(false, tecDisableTimeDto);
        }
    }

    @Override
    public void showLastTec(String tecName) {
        String tecNameStr = "最终劳作者：" + tecName + "老师";
        lastManagerTimeTecName.setText(tecNameStr);
    }


    /**
     * Applies the same system-entry filter as loadTecDisableTimeList, but in the background; this
     * works because showSystem posts its label update to the main handler. onPostExecute appends
     * without clearing, so the shared list must be emptied before it runs.
     */
    class DeleteSystemTimeManageThread extends AsyncTask {
        List<TecDisableTimeDto> tecDisableTimeDtos;

        public DeleteSystemTimeManageThread(List<TecDisableTimeDto> tecDisableTimeDtos) {
            this.tecDisableTimeDtos = tecDisableTimeDtos;
        }

        @Override
        protected Object doInBackground(Object[] objects) {
            if (tecDisableTimeDtos != null) {
                for (int i = 0; i < tecDisableTimeDtos.size(); i++) {
                    TecDisableTimeDto dto = tecDisableTimeDtos.get(i);
                    if (dto.getIsSystem()) {
                        showSystem(dto);
                        tecDisableTimeDtos.remove(dto);
                        i--;
                    }
                }
            }
            return tecDisableTimeDtos;
        }

        @Override
        protected void onPostExecute(Object o) {
            // The result is cast to the entry list without a check; any exception while appending
            // or refreshing is printed and the list is left as it is.
            try {
                List<TecDisableTimeDto> tecDisableTimeDtos = (List<TecDisableTimeDto>) o;
                tecDisableTimeDtoList.addAll(tecDisableTimeDtos);
                if (tecDisableTimeDtoList.size() > 0) {
                    TecDisableTimeDto lastDto = tecDisableTimeDtoList.get(tecDisableTimeDtoList.size() - 1);
                }
                disableTimeListAdapter.refresh(tecDisableTimeDtoList);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 系统显示
     */
    private void showSystem(final TecDisableTimeDto tecDisableTimeDto) {
        // Posting to the main handler keeps the label update on the main thread whichever thread
        // calls this; the label shows the start and end times formatted by TimeUtil.getHHMMtime
        // and joined with " - ".
        XHApplication.mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                final String systemStr = TimeUtil.getHHMMtime(tecDisableTimeDto.getStartTime()) + " - " + TimeUtil.getHHMMtime(tecDisableTimeDto.getEndTime());
                systemTimeShow.setText(systemStr);
            }
        });
    }
}
