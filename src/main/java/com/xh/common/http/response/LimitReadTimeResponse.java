package com.xh.common.http.response;

import com.xh.reader.my.bean.TecDisableTimeDto;
import java.util.List;

/**
 * The reading-forbid times of the asked classes and who set them last.
 */
public class LimitReadTimeResponse {
    private List<TecDisableTimeDto> forbidTimes;
    private String operator;

    public List<TecDisableTimeDto> getForbidTimes() {
        return forbidTimes;
    }

    public String getOperator() {
        return operator;
    }
}
