/*
 * Presenter contract that loads reading data for a given month and year, attaches an adapter and
 * cancels a relation.
 */
package com.xh.reader.my.presenter;

import android.content.Context;
import android.widget.ListView;

import com.xh.reader.my.bean.TeacherAwardTimeDTO;
import com.xh.reader.read.adapter.ReadSituationRecycleViewAdapter;
import com.xh.xhcore.common.base.IBasePresenter;

import java.util.List;

public interface IStatisticsPresenter extends IBasePresenter {
    /**
     * 获取阅读情况数据
     */
    void loadReadSituation(Context context,int month,int year);

    void initAdapter(ReadSituationRecycleViewAdapter adapter);
    /**
     * 取消阅读关系
     * @param context
     */
    void cancelRelation(Context context);

    /**
     * Takes the teacher award time list together with a ListView.
     */
    void initRewardTime(List<TeacherAwardTimeDTO> teacherAwardTimeDTOList, ListView readListView);

}
