/*
 * Reports a reader's situation: a list of articles, award time, teacher award entries, target and
 * used duration, a system time and a read-article count. Each value is a plain field with a getter
 * and setter.
 */
package com.xh.reader.my.bean;

import java.util.List;

public class ReadSituationResponse {
    List<ArticleInfoDTO> articleInfoDTOS;
    //实时奖励时间
    int awardTime;
    /**
     * The setters store the given list references as they are, so later changes to a caller's list
     * show through the getters.
     */
    List<TeacherAwardTimeDTO> teacherAwardTimeDTOS;

    //目标时长
    int totalTime;
    //已读时长
    int usedTime;


    int systemTime;

    public int getSystemTime() {
        return systemTime;
    }

    public void setSystemTime(int systemTime) {
        this.systemTime = systemTime;
    }

    /**
     * Declared private while the other fields are package-private, so this is the only field
     * closed to direct access from other classes in the package.
     */
    private int readArticleCount;

    public int getReadArticleCount() {
        return readArticleCount;
    }

    public void setReadArticleCount(int readArticleCount) {
        this.readArticleCount = readArticleCount;
    }

    /**
     * Prints only the first five fields. systemTime and readArticleCount are left out, so two
     * responses that differ only there print identically.
     */
    @Override
    public String toString() {
        return "ReadSituationResponse{" +
                "articleInfoDTOS=" + articleInfoDTOS +
                ", awardTime=" + awardTime +
                ", teacherAwardTimeDTOS=" + teacherAwardTimeDTOS +
                ", totalTime=" + totalTime +
                ", usedTime=" + usedTime +
                '}';
    }

    public List<ArticleInfoDTO> getArticleInfoDTOS() {
        return articleInfoDTOS;
    }

    public void setArticleInfoDTOS(List<ArticleInfoDTO> articleInfoDTOS) {
        this.articleInfoDTOS = articleInfoDTOS;
    }

    public int getAwardTime() {
        return awardTime;
    }

    public void setAwardTime(int awardTime) {
        this.awardTime = awardTime;
    }

    public List<TeacherAwardTimeDTO> getTeacherAwardTimeDTOS() {
        return teacherAwardTimeDTOS;
    }

    public void setTeacherAwardTimeDTOS(List<TeacherAwardTimeDTO> teacherAwardTimeDTOS) {
        this.teacherAwardTimeDTOS = teacherAwardTimeDTOS;
    }

    public int getTotalTime() {
        return totalTime;
    }

    public void setTotalTime(int totalTime) {
        this.totalTime = totalTime;
    }

    public int getUsedTime() {
        return usedTime;
    }

    public void setUsedTime(int usedTime) {
        this.usedTime = usedTime;
    }
}
