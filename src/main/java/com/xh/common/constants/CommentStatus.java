package com.xh.common.constants;

/*
*评论状态
* */
public final class CommentStatus {
    /**
     * Codes do not follow the review order (0 is unreviewed, 5 is awaiting review), so test them
     * with equality, never with ranges.
     */
    public static final int NORMAL = 1;//评论正常
    public static final int UNAUDITED = 0;// 评论未审核
    public static final int DELETE = 2;//评论删除
    public static final int SHIELD = 3;//评论屏蔽
    public static final int AUDITED_NOT_PASS = 4;//评论审核被拒
    public static final int WAIT_AUDITED = 5;//评论待审核


}
