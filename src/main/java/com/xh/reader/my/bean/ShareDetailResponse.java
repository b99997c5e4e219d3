package com.xh.reader.my.bean;

import com.xh.reader.read.bean.SharedDetailDTO;
import java.util.List;

public class ShareDetailResponse {
    private List<SharedDetailDTO> data;

    public List<SharedDetailDTO> getData() {
        return data;
    }

    public void setData(List<SharedDetailDTO> data) {
        this.data = data;
    }
}
