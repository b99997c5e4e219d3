package com.xh.reader.my.model;

import com.xh.common.http.callback.YDHttpCallBack;
import com.xh.common.http.response.LimitReadTimeResponse;
import com.xh.common.http.response.ResponseStatus;
import com.xh.reader.my.bean.TecDisableTimeDto;

import java.util.List;

/**
 * Declares management of the disabled reading-time periods: listing them, adding one, editing one
 * and deleting one. Each reports through a YDHttpCallBack. Edits and deletes identify a period by
 * a TecDisableTimeDto.
 */
public interface ITecReaderTimerManageModel {
    /**
     * isAddTime and timeIds are passed through to the listing call, whose result arrives as a
     * LimitReadTimeResponse.
     */
    void loadTecDisableTimeList(boolean isAddTime, List<Integer> timeIds, YDHttpCallBack<LimitReadTimeResponse> yDHttpCallBack);

    void deleteTimeManager(TecDisableTimeDto tecDisableTimeDto, YDHttpCallBack<ResponseStatus> yDHttpCallBack);

    /**
     * The available dates travel as one string together with an integer id.
     */
    void addTimeManager(String readTimeAvailableDates,int id, YDHttpCallBack<ResponseStatus> yDHttpCallBack);

    /**
     * The new availableTime string is applied to the period described by tecDisableTimeDto.
     */
    void editTecDisableTime(final String availableTime, TecDisableTimeDto tecDisableTimeDto, YDHttpCallBack<ResponseStatus> yDHttpCallBack);
}
