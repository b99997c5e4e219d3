/*
 * View contract that takes a GetFriendInfo header, a ReadSituationResponse on success or an error
 * message on failure, and time updates. It also takes a TeacherAwardTimeDTO reward list and has a
 * cancel-relationship callback.
 */
package com.xh.reader.my.ui;

import com.xh.reader.my.bean.GetFriendInfo;
import com.xh.reader.my.bean.ReadSituationResponse;
import com.xh.reader.my.bean.TeacherAwardTimeDTO;
import com.xh.xhcore.common.base.IBaseView;

import java.util.List;

public interface IStatisticsView extends IBaseView {
    void initHeader(GetFriendInfo info);

    void cancelRelationShip();

    void loadReadSituationSuccess(ReadSituationResponse information);

    void loadReadSituationFailure(String errorMsg);

    /**
     * Takes the same ReadSituationResponse type as loadReadSituationSuccess.
     */
    void updateTime(ReadSituationResponse timeResponse);

    void initRewardListView(List<TeacherAwardTimeDTO> data);
}
