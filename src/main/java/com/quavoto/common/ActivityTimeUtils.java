/*
 * Works out an activity's status from its start and end times of day, and builds a Date or epoch
 * stamp from separate date and time strings. getStatusByTime rejects input when either bound is
 * empty; the date helpers only when every string passed in is empty. A parse failure is printed
 * and turned into a null result rather than thrown. The date helpers pass the joined text to
 * DateUtils with the fixed pattern yyyy-MM-dd HH:mm:ss.
 */
package com.quavoto.common;

import com.quavoto.exception.PromptException;
import com.quavoto.utils.DateUtils;
import com.quavoto.utils.StringUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ActivityTimeUtils {

    public static Integer getStatusByTime(String acStartTime,String acEndTime){
        if(StringUtil.isEmpty(acStartTime) || StringUtil.isEmpty(acEndTime))
            throw new PromptException("获取活动状态失败");
        Date now = null;
        try {
            // A five-character bound is taken as HH:mm and given zero seconds, so "09:00" becomes
            // "09:00:00" and fits the HH:mm:ss parser.
            if(acStartTime.length()==5)
                acStartTime += ":00";
            if(acEndTime.length()==5)
                acEndTime += ":00";
            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
            // Now is formatted and parsed again through the same HH:mm:ss format, so it lands on
            // the same base day as both bounds and only time of day is compared.
            now = sdf.parse(DateUtils.formatDate(new Date(),"HH:mm:ss"));
            Date startDate = sdf.parse(acStartTime);
            Date endDate = sdf.parse(acEndTime);
            long diffStr = startDate.getTime()-now.getTime();
            long diffEnd = endDate.getTime()-now.getTime();
            // With start 09:00, end 18:00 and now 12:30, diffStr is negative and diffEnd positive,
            // giving 1. The start second counts as started and the end second as ended.
            if(diffStr>0)
                //未开始
                return 0;
            if(diffStr<=0 && diffEnd>0)
                //进行中
                return 1;
            if(diffEnd<=0)
                //已结束
                return 2;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static Date splitJointTimeToData(String date,String time){
        if(StringUtil.isEmpty(date) && StringUtil.isEmpty(time))
            throw new PromptException("获取时间失败");
        // The time part must carry seconds to match the pattern, for example "08:30:00" and not
        // "08:30".
        return DateUtils.strToDate(date +" "+ time, "yyyy-MM-dd HH:mm:ss");
    }

    public static Long splitJointTimeToStamp(String date,String time){
        if(StringUtil.isEmpty(date) && StringUtil.isEmpty(time))
            throw new PromptException("获取时间失败");
        Long timest = null;
        try {
            timest = DateUtils.dateToStamp(date +" "+ time, "yyyy-MM-dd HH:mm:ss");
        } catch (java.text.ParseException e) {
            e.printStackTrace();
        }
        return timest;
    }

    public static String getTimeEndMin(String date){
        if(StringUtil.isEmpty(date))
            throw new PromptException("请先输入时间");
        String time = null;
        SimpleDateFormat  formatter = new SimpleDateFormat("HH:mm");
        try {
            /*
             * 非宽松解析模式：不合法的时间字符串会抛出 Unparseable date 解析异常
             */
            formatter.setLenient(false);
            // With strict parsing, "25:00" throws and the method returns null.
            // DateFormat.parse(String) ignores text after the minutes, so "12:30:45" gives
            // "12:30".
            Date newDate= formatter.parse(date);
            // Formatting again pads the fields, so "9:5" comes back as "09:05".
            time = formatter.format(newDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return time;
    }

    public static void main(String[] args){
        // Prints DateUtils' comparison of two fixed times of day as a quick manual check.
        System.out.println(DateUtils.compareDate(DateUtils.strToDate("12:00:00","HH:mm:ss"),DateUtils.strToDate("14:00:00","HH:mm:ss")));

    }
}
