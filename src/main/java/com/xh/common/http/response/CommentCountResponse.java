/*
 * Data holder for three comment tallies: a total, a good count and a shield count. It is filled
 * either through the no-argument constructor and setters or through the three-value constructor,
 * and has no logic of its own.
 */
package com.xh.common.http.response;

public class CommentCountResponse {
    public CommentCountResponse(){}

    int count;

    int goodCount;

    int shieldCount;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getGoodCount() {
        return goodCount;
    }

    public void setGoodCount(int goodCount) {
        this.goodCount = goodCount;
    }

    public int getShieldCount() {
        return shieldCount;
    }

    public void setShieldCount(int shieldCount) {
        this.shieldCount = shieldCount;
    }

    public CommentCountResponse(int count, int goodCount, int shieldCount) {
        this.count = count;
        this.goodCount = goodCount;
        this.shieldCount = shieldCount;
    }
}
