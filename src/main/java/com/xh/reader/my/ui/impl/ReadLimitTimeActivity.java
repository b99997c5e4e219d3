/*
 * Blocks reading while the user's time is used up or a forbidden period is active. It shows a tip
 * chosen by the NON_PERMISSION_USER_READER extra and lists the teacher-set forbidden periods
 * stored locally for the current user and school. The only way out is an exit button that closes
 * the whole app, because the back key is consumed. ReadTimeLimitSaveLocalDBService is stopped on
 * create and on each resume, and presenter.loadTime runs after the list is built.
 */
package com.xh.reader.my.ui.impl;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.xh.common.base.BaseActivity;
import com.xh.common.base.BaseUserInfo;
import com.xh.common.db.DBFactory;
import com.xh.common.service.ReadTimeLimitSaveLocalDBService;
import com.xh.common.util.DialogUtil;
import com.xh.common.util.TimeUtil;
import com.xh.common.util.Utils;
import com.xh.common.widget.AppManager;
import com.xh.greendao.TecDisableTimeDtoDao;
import com.xh.reader.R;
import com.xh.reader.bean.daobean.UserInfoDTO;
import com.xh.reader.my.bean.TecDisableTimeDto;
import com.xh.reader.my.presenter.impl.ReadLimitTimePresenter;
import com.xh.reader.my.ui.IReadLimitTimeView;

import java.util.ArrayList;
import java.util.List;

public class ReadLimitTimeActivity extends BaseActivity<IReadLimitTimeView, ReadLimitTimePresenter> implements IReadLimitTimeView {

    @Bind(R.id.system_out_btn)
    Button systemOutBtn;
    @Bind(R.id.read_limit_tips)
    TextView readLimitTipsTv;
    @Bind(R.id.class_read_limit_list)
    ListView classReadLimitListView;

    @Override
    public ReadLimitTimePresenter initPresenter() {
        return new ReadLimitTimePresenter();
    }

    @Override
    public int getLayoutResId() {

        return R.layout.activity_read_limit_time;
    }

    @Override
    protected boolean isNeedHeadView() {
        return false;
    }

    @Override
    public void initView() {
        // Stops the reading-time recording service while this screen is up.
        ReadTimeLimitSaveLocalDBService.stopService(this);
        DialogUtil.showNetDialog();
        Intent intent = super.getIntent();
        // A value of 1 means the reading time is used up; any other value, including the default 0
        // when the extra is absent, selects the closed-period text.
        int type = intent.getIntExtra("NON_PERMISSION_USER_READER", 0);
        String toastStr;
        if (1 == type) {
            toastStr = "您的阅读时间已用完\n请合理安排你的学习计划";
        } else {
            toastStr = "悦读正在闭关修炼中\n请在非闭关期来看望小悦\n合理安排你的学习计划";
        }
        readLimitTipsTv.setText(toastStr);
        List<TecDisableTimeDto> forbidTimes = new ArrayList<>();
        BaseUserInfo instances = BaseUserInfo.getInstances();
        UserInfoDTO userInfoDTO = instances.getUserInfoDTO();
        // Rows must match both the current user id and school id; the query runs synchronously on
        // the calling thread.
        List<TecDisableTimeDto> tecDtoList = DBFactory.getTecDisableTimeService().queryBuilder().where(TecDisableTimeDtoDao.Properties.UserId.eq(userInfoDTO.getId()), TecDisableTimeDtoDao.Properties.SchoolId.eq(userInfoDTO.getSchoolId())).list();
        try {

            if (!Utils.isListEmpty(tecDtoList)) {
                // Removes system entries in place, so only teacher-set periods remain; e.g. with
                // [system, system, class 1], i=0 removes one, i-- returns to 0, the next removal
                // follows, and class 1 is kept.
                for (int i = 0; i < tecDtoList.size(); i++) {
                    if (tecDtoList.get(i).getIsSystem()) {
                        tecDtoList.remove(i);
                        // the next element has shifted into index i
                        i--;
                    }
                }
                for (TecDisableTimeDto dto : tecDtoList) {
                    // Periods missing a start or end time are skipped, so the list only shows
                    // complete ranges.
                    if (0 == dto.getStartTime() || 0 == dto.getEndTime()) {
                        continue;
                    }
                    forbidTimes.add(dto);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The adapter is built even when the list is empty or the loop threw part way, in which
        // case it holds the periods added so far.
        ReadLimitListAdapter adapter = new ReadLimitListAdapter(forbidTimes);
        classReadLimitListView.setAdapter(adapter);
        // Closes the network dialog opened at the start, once the list has been built.
        DialogUtil.dismissNetDialog();
        presenter.loadTime();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Stopping the service again on resume keeps it stopped when the user comes back to this
        // screen.
        ReadTimeLimitSaveLocalDBService.stopService(this);
    }

    private class ReadLimitListAdapter extends BaseAdapter {
        /**
         * Holds the list passed in, not a copy.
         */
        List<TecDisableTimeDto> forbidTimes;

        public ReadLimitListAdapter(List<TecDisableTimeDto> forbidTimes) {
            this.forbidTimes = forbidTimes;
        }

        @Override
        public int getCount() {
            return forbidTimes.size();
        }

        @Override
        public Object getItem(int position) {
            return forbidTimes.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are inflated with the current activity from AppManager as context.
            View inflate = View.inflate(AppManager.getAppManager().currentActivity(), R.layout.ite_time_list, null);
            TextView classNo = (TextView) inflate.findViewById(R.id.time_number);
            TextView time = (TextView) inflate.findViewById(R.id.time_content);
            TecDisableTimeDto dto = forbidTimes.get(position);
            classNo.setTextColor(getResources().getColor(R.color.color_ffffff));
            time.setTextColor(getResources().getColor(R.color.color_ffffff));
            if (dto.getIsSystem()) {
                classNo.setText("系统禁用时间段");
            } else {
                // A teacher-set period is labelled by its class number, e.g. 3 shows "第3节课".
                classNo.setText("第" + dto.getClassNo() + "节课");
            }
            // Start and end are each formatted by TimeUtil.getHHMMtime and joined with " - ".
            time.setText(TimeUtil.getHHMMtime(dto.getStartTime()) + " - " + TimeUtil.getHHMMtime(dto.getEndTime()));
            return inflate;
        }
    }

    @OnClick(R.id.system_out_btn)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.system_out_btn:
                // Exits the whole app instead of finishing this screen, so the user cannot go back
                // to reading.
                AppManager.getAppManager().appExit();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Consuming the back key keeps the user on this screen; only the exit button leaves
            // it.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
