/*
 * Holds the parsed forbid data: one curfew window and a list of per-app periods, each with begin
 * and end millisecond values. Setters ending in To8TimeZone store a value converted by
 * DateUtil.transTimeZoneTo8, and the formatted getters convert back with transTimeZoneFrom8 and
 * transTodayMillis before ControlService compares the result with the current time. isInCurfew and
 * the two getForwardMinute methods decide whether the app is blocked now or due for a warning
 * within five minutes, and the static factories supply fallback data when nothing was loaded.
 */
package com.zalnerex.service.control;

import com.zalnerex.service.date.DateUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description:
 *   {
 *     "curfew":{//夜禁时间
 *         "beginTime":81300000,
 *         "endTime":21600000
 *     },
 *     "periods":[{//长时管控
 *         "beginTime":28200000,
 *         "endTime":42600000,
 *         "classId":1565,
 *         "packageName":"cn.com.zalnerex",
 *         "schoolId":1564,
 *         "status":0
 *     }]
 *   }
 */
public class ForbidTime {

    /**
     * 夜禁时间
     */
    private NightForbid curfew;

    /**
     * 长时管控时间
     */
    private List<LongTime> periods;

    public NightForbid getCurfew() {
        return curfew;
    }

    public void setCurfew(NightForbid curfew) {
        this.curfew = curfew;
    }

    public List<LongTime> getPeriods() {
        return periods;
    }

    public void setPeriods(List<LongTime> periods) {
        this.periods = periods;
    }

    @Override
    public String toString() {
        return "ForbidTime{" +
                "curfew=" + curfew +
                ", periods=" + periods +
                '}';
    }


    /**
     * 夜禁时间数据
     */
    public static class NightForbid {
        /**
         * 夜禁开始时间
         */
        private long beginTime = 0;
        /**
         * 夜禁结束时间
         */
        private long endTime = 0;

        /**
         * Returns the stored value without conversion; ControlService uses it to spot a missing
         * time of 0.
         */
        public long getBeginTime() {
            return beginTime;
        }

        public void setBeginTime(long beginTime) {
            this.beginTime = beginTime;
        }

        public long getEndTime() {
            return endTime;
        }

        public void setEndTime(long endTime) {
            this.endTime = endTime;
        }

        @Override
        public String toString() {
            return "NightForbid{" +
                    "beginTime=" + beginTime +
                    ", endTime=" + endTime +
                    '}';
        }

        public void setBeginTimeTo8TimeZone(long millis){
            beginTime = DateUtil.transTimeZoneTo8(millis);
        }

        public void setEndTimeTo8TimeZone(long millis){
            endTime = DateUtil.transTimeZoneTo8(millis);
        }

        /**
         * 返回正确的限制时间
         * @return 格式化后的开始时间
         */
        public long getFormatBeginTime(){
            // Converts the stored value back with transTimeZoneFrom8 and then transTodayMillis;
            // the result is compared directly with System.currentTimeMillis values and printed in
            // the dialog.
            return DateUtil.transTodayMillis(DateUtil.transTimeZoneFrom8(beginTime));
        }

        /**
         * 返回正确的限制时间
         * @return 格式化后的结束时间
         */
        public long getFormatEndTime(){
            //防止结束时间小于开始时间，所以需要加24小时
            return DateUtil.transTodayMillis(DateUtil.transTimeZoneFrom8(endTime))+86400000;
        }

        /**
         * 获取当前时间是否在夜禁时间内
         * @param currentDate 当前时间
         * @return true 在夜禁时间内
         */
        public boolean isInCurfew(long currentDate){
            //取当前时间与次日当前时间  ，区分当前23:00点 的两种不同情况
            return currentDate > getFormatBeginTime() || (currentDate + 86400000 < getFormatEndTime());
        }

        /**
         * 获取当前时间与夜禁时间差值 (精确到分钟)
         * @param currentDate 当前时间
         * @return 如果等于-1 说明当前时间已经在夜禁时间内或者不在提醒范围内
         */
        public int getForwardMinute(long currentDate) {
            //夜禁时间内 直接返回失败
            if(isInCurfew(currentDate)){
                // isInCurfew is true after the formatted begin or, since currentDate + 86400000 <
                // getFormatEndTime() equals currentDate being before the end without its added
                // day, before the morning end; if the formatted times fall at 22:30 and 06:00 of
                // the same day, both 23:00 and 05:00 count and -1 is returned.
                return -1;
            }
            //如果距离开始限制时间5分钟以内， 说明可以弹窗, 只是比实际夜禁提前5分钟作为提醒
            long forbidTime = getFormatBeginTime();

            // Five minutes in milliseconds; a warning is given only while the begin is strictly
            // less than this far ahead.
            long TIP_OFFSET = 300000; //5分钟提醒
            //如果当前时间与服务端配置时间相差5分钟  返回相差的时间，
            if(forbidTime > currentDate && TIP_OFFSET + currentDate > forbidTime){
                // Rounds up to whole minutes, so the result is 1 to 5: 1 ms ahead gives 1, 299999
                // ms gives 5, and exactly 300000 ms already fails the check and gives -1.
                return (int)Math.ceil((float)(forbidTime - currentDate) / 60000);
            }
            return -1;
        }

        /**
         * 获取默认的管控时间数据
         * @return 获取默认的管控时间数据
         */
        public static NightForbid getDefaultNightForbid(){
            NightForbid nightForbids = new NightForbid();
            // Builds today's 22:30 and 06:00 from the day start and stores both through the To8
            // conversion; getFormatEndTime later adds a day to the end.
            nightForbids.setBeginTimeTo8TimeZone(DateUtil.getDayStart(System.currentTimeMillis()) + 22*3600*1000+30*60*1000); //22:30 - 6:00
            nightForbids.setEndTimeTo8TimeZone(DateUtil.getDayStart(System.currentTimeMillis()) + 6*3600*1000); //6:00
            return nightForbids;
        }
    }

    /**
     * 长期管控时间数据
     */
    public static class LongTime {

        /**
         * 管控开始时间
         */
        private long beginTime;
        /**
         * 管控结束时间
         */
        private long endTime;

        /**
         * 班级编号
         */
        private long classId;
        /**
         * 管控应用包名
         */
        private String packageName;

        /**
         * 学校编号
         */
        private long schoolId;

        /**
         * 管控状态
         */
        private long status;


        public void setBeginTime(long beginTime) {
            this.beginTime = beginTime;
        }

        public void setEndTime(long endTime) {
            this.endTime = endTime;
        }

        public long getClassId() {
            return classId;
        }

        public void setClassId(long classId) {
            this.classId = classId;
        }

        public String getPackageName() {
            return packageName;
        }

        public void setPackageName(String packageName) {
            this.packageName = packageName;
        }

        public long getSchoolId() {
            return schoolId;
        }

        public void setSchoolId(long schoolId) {
            this.schoolId = schoolId;
        }

        public long getStatus() {
            return status;
        }

        public void setStatus(long status) {
            this.status = status;
        }

        public void setBeginTimeTo8TimeZone(long millis){
            beginTime = DateUtil.transTimeZoneTo8(millis);
        }

        public void setEndTimeTo8TimeZone(long millis){
            endTime = DateUtil.transTimeZoneTo8(millis);
        }

        /**
         * 返回正确的限制时间
         * @return 格式化后的开始时间
         */
        public long getBeginTime() {
            // Unlike NightForbid.getBeginTime this getter converts on every read, so toString
            // shows the stored value while comparisons use the converted one.
            return DateUtil.transTodayMillis(DateUtil.transTimeZoneFrom8(beginTime));
        }

        /**
         * 返回正确的限制时间
         * @return 格式化后的结束时间
         */
        public long getEndTime() {
            // No day is added here, so a period whose converted end falls before its begin can
            // never be active in getLongForbidsDialog.
            return DateUtil.transTodayMillis(DateUtil.transTimeZoneFrom8(endTime));
        }


        @Override
        public String toString() {
            return "LongTime{" +
                    "beginTime=" + beginTime +
                    ", endTime=" + endTime +
                    ", classId=" + classId +
                    ", packageName='" + packageName + '\'' +
                    ", schoolId=" + schoolId +
                    ", status=" + status +
                    '}';
        }

        /**
         * 返回默认的长期管控数据
         * @return 返回默认的长期管控数据
         */
        public static List<LongTime> getDefaultLongTime(){
            List<LongTime> longForbids = new ArrayList<>();
            // The default periods cover a single package name.
            loadIntoLongTime(longForbids,"com.xh.aartunc");
            return longForbids;
        }

        private static void loadIntoLongTime(List<LongTime> longForbids,String packageName){
            long today = DateUtil.getDayStart(System.currentTimeMillis());
            // Offsets of 7h50m to 11h50m and 13h10m to 17h50m from the day start; the largest,
            // 64200000, fits in int arithmetic before it is added to the long day start.
            longForbids.add(createLongTime(packageName,today+ 7 * 3600 * 1000 + 50 * 60 * 1000,today+11 * 3600 * 1000 + 50 * 60 * 1000)); // 7:50- 11:50
            longForbids.add(createLongTime(packageName,today+ 13 * 3600 * 1000 + 10 * 60 * 1000,today+17 * 3600 * 1000 + 50 * 60 * 1000)); // 13:10 - 17:50
        }

        /**
         * Only the times and package are set; class, school and status stay 0.
         */
        private static LongTime createLongTime(String packageName,long beginTime,long endTime){
            LongTime longForbids = new LongTime();
            longForbids.setBeginTimeTo8TimeZone(beginTime);
            longForbids.setEndTimeTo8TimeZone(endTime);
            longForbids.setPackageName(packageName);
            return longForbids;
        }

        /**
         * Same five-minute window as NightForbid uses, kept here as a constant.
         */
        private static final long TIP_OFFSET = 300000; //5分钟提醒

        /**
         * 获取当前时间与长期管控时间差值 (精确到分钟)
         * @param currentDate 当前时间
         * @return 如果等于-1 说明当前时间不在提醒范围内或者已经超过可用时间
         */
        public int getForwardMinute(long currentDate) {
            //如果距离开始限制时间5分钟以内， 说明可以弹窗, 比实际管控提前5分钟作为提醒
            long forbidTime = getBeginTime();

            //如果当前时间与服务端配置时间相差5分钟  返回相差的时间， 否则返回-1
            if(forbidTime > currentDate && TIP_OFFSET + currentDate > forbidTime){
                // Example: a begin 90000 ms ahead gives ceil(1.5) = 2; a begin already passed, or
                // 300000 ms or more away, gives -1. There is no in-period check here, because
                // getLongForbidsDialog tests active periods first.
                return (int)Math.ceil((float)(forbidTime - currentDate) / 60000);
            }
            return -1;
        }
    }

}
