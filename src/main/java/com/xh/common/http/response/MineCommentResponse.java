/*
 * Response holding a list of MyCommentBean entries in data, with a getter only.
 */
package com.xh.common.http.response;

import com.xh.reader.my.bean.MyCommentBean;
import java.util.List;

public class MineCommentResponse {
    private List<MyCommentBean> data;

    public List<MyCommentBean> getData() {
        return data;
    }
}
