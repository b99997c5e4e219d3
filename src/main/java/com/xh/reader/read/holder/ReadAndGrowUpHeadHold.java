/*
 * Fills the header row of a reading-time screen with four labelled time rows and a list of teacher
 * awards. The constructor looks up the rows and sets each title once from a string resource
 * through the application object. update then writes the figures from a ReadSituationResponse.
 * shartUser equal to 1 shows every figure and the award list; any other value shows only the used
 * time and hides the today and system figures. The inner adapter turns each TeacherAwardTimeDTO
 * into one row of the award list.
 */
package com.xh.reader.read.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.xh.common.base.XHApplication;
import com.xh.common.widget.ScrollListView;
import com.xh.common.widget.TextViewIntoLinearLayout;
import com.xh.reader.R;
import com.xh.reader.my.bean.ReadSituationResponse;
import com.xh.reader.my.bean.TeacherAwardTimeDTO;

import java.util.List;

public class ReadAndGrowUpHeadHold  extends RecyclerView.ViewHolder {

    final TextViewIntoLinearLayout todayCustomView;
    final TextViewIntoLinearLayout  rewardTimeCustomView;
    final TextViewIntoLinearLayout  todayAlreadyUsedCustomView;
    final TextViewIntoLinearLayout  systemTimeCustomView;
    final ScrollListView  rewardListView;
    public ReadAndGrowUpHeadHold(View itemView) {
        super(itemView);
        this.todayCustomView =(TextViewIntoLinearLayout)itemView.findViewById(R.id.today);
        this.rewardTimeCustomView =(TextViewIntoLinearLayout)itemView.findViewById(R.id.reward_time);
        this.todayAlreadyUsedCustomView =(TextViewIntoLinearLayout)itemView.findViewById(R.id.today_already_used);
        this.systemTimeCustomView =(TextViewIntoLinearLayout)itemView.findViewById(R.id.system_time);
        this.rewardListView = (ScrollListView)itemView.findViewById(R.id.reward_listview);
        initToday();
        initTodayUsed();
        initSystemTime();
        initRewardTime();
    }

    private void initRewardTime(){
        rewardTimeCustomView.setTitleTvText(XHApplication.getXHApplication().getString(R.string.reward_time));
    }
    private void initSystemTime(){
        systemTimeCustomView.setTitleTvText(XHApplication.getXHApplication().getString(R.string.system_time));
    }
    private void initTodayUsed(){
        todayAlreadyUsedCustomView.setTitleTvText(XHApplication.getXHApplication().getString(R.string.today_already_used));
    }
    private void initToday(){
        todayCustomView.setTitleTvText(XHApplication.getXHApplication().getString(R.string.today_read_time));

    }
    public void update(ReadSituationResponse readSituationResponse,int shartUser){
        // A null response leaves every row as it was, with only the titles set.
        if(readSituationResponse ==null){
           return;
        }
        // Used time is written for every user type; the empty-string concatenation turns the
        // number into text.
        todayAlreadyUsedCustomView.setTimeTvText(""+readSituationResponse.getUsedTime());
        if(shartUser ==1){
            todayCustomView.setTimeTvText(""+readSituationResponse.getTotalTime());
            systemTimeCustomView.setTimeTvText(""+readSituationResponse.getSystemTime());
            // Positive awards get a leading plus and others print as they are: 5 gives "+5", 0
            // gives "0", -3 gives "-3".
            rewardTimeCustomView.setTimeTvText(readSituationResponse.getAwardTime()>0?"+"+String.valueOf(readSituationResponse.getAwardTime()):String.valueOf(readSituationResponse.getAwardTime()));
        }else{
            // Only the time part is hidden here; the reward time row and the award list are not
            // touched, so they keep whatever they last showed.
            todayCustomView.hideTime();
            systemTimeCustomView.hideTime();
        }
        List<TeacherAwardTimeDTO> teacherAwardTimeDTOList = readSituationResponse.getTeacherAwardTimeDTOS();
        if(shartUser ==1){
            // A new adapter is built on each update; a null list is accepted because getCount then
            // reports zero rows.
            rewardListView.setAdapter(new RewardTimeAdapter(teacherAwardTimeDTOList));
        }

    }

    private class RewardTimeAdapter extends BaseAdapter {
        List<TeacherAwardTimeDTO>  dataList;
        public RewardTimeAdapter(List<TeacherAwardTimeDTO> dataList){
            this.dataList = dataList;
        }
        @Override
        public int getCount() {
            // A null list counts as empty, so the list view renders no rows.
            if(dataList !=null){
                return dataList.size();
            }
            return 0;
        }

        @Override
        public Object getItem(int position) {
            return dataList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
           View view = View.inflate(XHApplication.mContext, R.layout.item_teacher_reward_time,null);
            TeacherAwardTimeDTO teacherAwardTimeDTO = dataList.get(position);
            TextView title_tips = (TextView)view.findViewById(R.id.title_tips);
            TextView time = (TextView)view.findViewById(com.xh.view.R.id.time);
            title_tips.setText(teacherAwardTimeDTO.getUserName());
            // Same sign rule as the header award time: positive values get a leading plus.
            time.setText(teacherAwardTimeDTO.getTimeNum() >0?"+"+String.valueOf(teacherAwardTimeDTO.getTimeNum()):String.valueOf(teacherAwardTimeDTO.getTimeNum()));
            return view;
        }
    }
}
