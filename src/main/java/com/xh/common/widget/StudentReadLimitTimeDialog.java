/*
 * Shows, in a dialog, the periods when reading is forbidden for the signed-in user's class.
 * onCreate must run first: it creates the model, wires the confirm button to dismiss, and requests
 * the slots for a single class id. On success, entries with a zero start or end time are dropped
 * and the rest are handed to the inner adapter, which renders each as a label plus an HH:mm range.
 * On failure an error toast is shown and the dialog closes.
 */
package com.xh.common.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.xh.common.base.BaseUserInfo;
import com.xh.common.http.callback.YDHttpCallBack;
import com.xh.common.http.response.LimitReadTimeResponse;
import com.xh.common.util.CustomToastUtil;
import com.xh.common.util.TimeUtil;
import com.xh.reader.R;
import com.xh.reader.my.bean.TecDisableTimeDto;
import com.xh.reader.my.model.ITecReaderTimerManageModel;
import com.xh.reader.my.model.impl.TecReaderTimerManageModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 阅读限时
 */
public class StudentReadLimitTimeDialog extends Dialog{

    /**
     * Stays null until onCreate, so loadTecDisableTimeList may only be called after the dialog has
     * been created.
     */
    ITecReaderTimerManageModel mModel = null;
    private ListView readLimitList;
    public StudentReadLimitTimeDialog(Context context) {
        super(context, R.style.input_comment_dialog);
    }

    public StudentReadLimitTimeDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mModel = new TecReaderTimerManageModel();
        setContentView(R.layout.dialog_student_read_limit_list_dialog);
        findViewById(R.id.confirm_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        readLimitList = (ListView) findViewById(R.id.read_limit_list);
        List<Integer> list = new ArrayList<>();
        // The request accepts a list of class ids, but here it carries only the current user's
        // class.
        list.add(BaseUserInfo.getInstances().getUserInfoDTO().getClassId());
        loadTecDisableTimeList(list);

    }

    private void loadTecDisableTimeList(List<Integer> list) {
        mModel.loadTecDisableTimeList(false, list, new YDHttpCallBack<LimitReadTimeResponse>() {
            @Override
            public void netSuccess(LimitReadTimeResponse response) {
                List<TecDisableTimeDto> forbidTimes = response.getForbidTimes();
                ArrayList<TecDisableTimeDto> list = new ArrayList<>();
                for (TecDisableTimeDto tecDisableTimeDto : forbidTimes) {
                    //开始时间或结束时间为0 则不处理
                    if (tecDisableTimeDto.getStartTime() == 0 || tecDisableTimeDto.getEndTime() == 0) {
                        continue;
                    }
                    // Every kept entry has non-zero start and end times, so getView can format
                    // both ends of the range.
                    list.add(tecDisableTimeDto);
                }
                // A new adapter is built per response, replacing whatever list was shown before.
                ReadLimitListAdapter adapter = new ReadLimitListAdapter(list);
                readLimitList.setAdapter(adapter);
            }

            @Override
            public void netFailure(long errorCode, String errorMessage, Object errorType, String errorMsg) {
                CustomToastUtil.showErrorToast(errorMessage);
                // The dialog is closed on failure rather than left open with an empty list.
                dismiss();
            }
        });
    }

    private class ReadLimitListAdapter extends BaseAdapter{

        List<TecDisableTimeDto> forbidTimes;
        public ReadLimitListAdapter(List<TecDisableTimeDto> forbidTimes) {
            this.forbidTimes = forbidTimes;
        }
        @Override
        public int getCount() {
            return forbidTimes.size();
        }

        @Override
        public Object getItem(int i) {
            return forbidTimes.get(i);
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // Inflates a new row for each position, using the activity returned by AppManager as
            // the context.
            view = View.inflate(AppManager.getAppManager().currentActivity(), R.layout.ite_time_list, null);
            TextView time_number = (TextView) view.findViewById(R.id.time_number);
            TextView time_content = (TextView) view.findViewById(R.id.time_content);
            TecDisableTimeDto tecDisableTimeDto = forbidTimes.get(i);
            // System-defined slots get a fixed label; the others are labelled by class period,
            // e.g. classNo 3 gives "第3节课".
            if(tecDisableTimeDto.getIsSystem()){
                time_number.setText("系统禁用时间段");
            } else {
                time_number.setText("第"+tecDisableTimeDto.getClassNo()+"节课");
            }
            // Shows start and end as HH:mm strings joined by " - ".
            time_content.setText(TimeUtil.getHHMMtime(tecDisableTimeDto.getStartTime()) + " - " + TimeUtil.getHHMMtime(tecDisableTimeDto.getEndTime()));
            return view;
        }
    }
}
