/*
 * Converts between epoch timestamps, formatted date strings and relative "ago" phrases in Chinese.
 * Most methods take seconds and multiply by 1000 before building a Date; getDateStr and the
 * parsers work in milliseconds. Three public methods feed calculateTime with millisecond values to
 * build the relative phrases, while getDayTime formats a duration in seconds on its own. Each call
 * creates its own SimpleDateFormat in the default time zone; getCurrentMonth alone uses GMT+8.
 */
package com.bridario.lib_common.util;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class TimeUtil {
    public static int[] TYPES={1,5,15,30,60,240,1440,10080,43200};
	/**
	 * Drops the last three digits of the millisecond value, giving seconds as text: 1700000000123
	 * becomes "1700000000". A null time, or a value of three digits or fewer, gives "0".
	 */
	public static String getTimeBIZService(Date time){
		if(time == null)
			return String.valueOf(0);
		String tmp = String.valueOf(time.getTime());
		int len = tmp.length();
		if(len > 3)
			return tmp.substring(0, len-3);
		else
			return String.valueOf(0);
	}

	/**
	 * Milliseconds as text; a null time gives "0".
	 */
	public  static String getTimeBIZ(Date time){
		if(time == null)
			return String.valueOf(0);
		else
			return String.valueOf(time.getTime());
	}

    /**
     * 根据传过来的时间获取标准格式的时间
     * @param time
     * @return
     */
    public static String getFormatTime(String time) {
        if (time == null) {
            return "";
        }
        String timeFormat = "yyyy-MM-dd HH:mm:ss";
        SimpleDateFormat sdr = new SimpleDateFormat(timeFormat);

        // Appending "000" turns seconds into milliseconds as text, so "1700000000" becomes
        // 1700000000000. Non-numeric input throws NumberFormatException.
        return sdr.format(new Date(Long.valueOf(time + "000")));
    }

    /**
     * 根据传过来的秒数获取:拍摄于时间
     * @param seconds
     * @return
     */
    public static String getStandardTime(long seconds) {
        StringBuffer standardTimeBuffer = new StringBuffer();
        long oldTime = System.currentTimeMillis() - seconds * 1000;
        calculateTime(standardTimeBuffer, oldTime);
        return standardTimeBuffer.toString();
    }


    /**
     * 根据传过来的秒数获取时间
     * @param seconds
     * @return
     */
    public static String getAgoTime(long seconds) {
        StringBuffer standardTimeBuffer = new StringBuffer();
        // The seconds value is treated as the elapsed interval and converted to milliseconds. For
        // example, 7200 gives 7200000 ms, then "2小时前".
        long oldTime = seconds * 1000;
        calculateTime(standardTimeBuffer, oldTime);
        return standardTimeBuffer.toString();
    }

    /**
     * 根据传过来的秒数获取：任务位置更新
     * @param seconds
     * @return
     */
    public static String getPositionTime(long seconds) {
        StringBuffer standardTimeBuffer = new StringBuffer();
        long oldTime = seconds * 1000;
        calculateTime(standardTimeBuffer, oldTime);
        String s = standardTimeBuffer.toString();
        // Strips the trailing 前, so "2小时前" becomes "2小时"; "刚刚" has no 前 and is returned unchanged.
        if (s.contains("前")) {
            return s.substring(0, s.length()-1);
        }
        return s;
    }

    /**
     * The duration is in seconds, and zero or a negative value gives "无". A week is used below 30
     * days, a month counts as 30 days and a year as 360 days. For example, 90000 is under 604800,
     * so 90000/86400 = 1 gives "1天". The divisions are already integer divisions, so floor changes
     * nothing.
     */
    public static String getDayTime(long duration) {
        String time = "无";
        if (duration <= 0) {
            return time;
        } else if (duration < 60) {
            time = duration + "秒";
        } else if (duration < 60 * 60) {
            time = (int) Math.floor(duration / 60) + "分钟";
        } else if (duration < 60 * 60 *24 ) {
            time = (int) Math.floor(duration / (60 * 60)) + "小时";
        } else if (duration < 60 * 60*24*7) {
            time = (int) Math.floor(duration / (60 * 60*24)) + "天";
        } else if (duration < 60 * 60*24*30) {
            time = (int) Math.floor(duration / (60 * 60 * 24*7)) + "周";
        } else if (duration < 60 * 60*24*30*12) {
            time = (int) Math.floor(duration / (60 * 60 * 24*30)) + "月";
        } else {
            time = (int) Math.floor(duration / (60 * 60 * 24*30*12)) + "年";
        }

        return time;
    }

    /**
     * 计算时间，返回：1天前 or 1小时前 or 1分钟前...
     * 参数：开始时间距离今天的毫秒值
     */
    private static void calculateTime(StringBuffer standardTimeBuffer, long oldTimeDif) {
        // Seconds come from integer division, so ceil has no effect on them; minutes, hours and
        // days are divided in float and rounded up.
        long oldSecond = (long) Math.ceil((oldTimeDif) / 1000);
        long oldMinute = (long) Math.ceil((oldTimeDif / 60) / 1000f);
        long oldHour = (long) Math.ceil(oldTimeDif / 60 / 60 / 1000f);
        long oldDay = (long) Math.ceil(oldTimeDif / 24 / 60 / 60 / 1000f);

        // A unit is chosen only when its rounded-up count is above 1. For 90000 ms: days
        // ceil(0.001) = 1, hours ceil(0.025) = 1, minutes ceil(1.5) = 2, giving "2分钟前". The ==60
        // and >=24 checks promote a boundary count to the next unit.
        if (oldDay - 1 > 0) {
            standardTimeBuffer.append(oldDay + "天");
        } else {
            if (oldHour - 1 > 0) {
                if (oldHour >= 24) {
                    standardTimeBuffer.append("1天");
                } else {
                    standardTimeBuffer.append(oldHour + "小时");
                }
            } else {
                if (oldMinute - 1 > 0) {
                    if (oldMinute == 60) {
                        standardTimeBuffer.append("1小时");
                    } else {
                        standardTimeBuffer.append(oldMinute + "分钟");
                    }
                } else {
                    if (oldSecond - 1 > 0) {
                        if (oldSecond == 60) {
                            standardTimeBuffer.append("1分钟");
                        } else {
                            standardTimeBuffer.append(oldSecond + "秒");
                        }
                    } else {
                        // Reached when the whole seconds are 1 or less, which covers anything
                        // under 2000 ms, including zero and negative values.
                        standardTimeBuffer.append("刚刚");
                    }
                }
            }
        }

        // "刚刚" is the only phrase that gets no 前 suffix.
        if (!standardTimeBuffer.toString().equals("刚刚")) {
            standardTimeBuffer.append("前");
        }

    }

    /**
     * The time is seconds as text; the pattern gives a two-digit year.
     */
    public static String getDateToString(String time) {
        long l = Long.parseLong(time);
        Date date = new Date(l * 1000);
        SimpleDateFormat sdf = new SimpleDateFormat("yy/MM/dd");
        return sdf.format(date);
    }

    /**
     * 将字符串转为日期
     *
     * @return
     */
    public static Date strToDate(String time) {
        SimpleDateFormat sdf = new SimpleDateFormat(
                "yyyy.MM.dd HH:mm");
        // The ParsePosition overload returns null instead of throwing when the text does not match
        // the pattern.
        return sdf.parse(time, new ParsePosition(0));
    }


    /**
     * 10位int型的时间戳转换为String(yyyy.MM.dd HH:mm)
     *
     * @param time
     * @return
     */
    public static String DateLongToStr(long time) {
        // Multiplies seconds by 1000 to get milliseconds.
        Date date = new Date(time * 1000);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd HH:mm");
        return sdf.format(date);
    }

    /**
     * 根据时间戳获取时间
     *
     * @param time
     * @return
     */
    public static String getDateStr(long time) {
        // Takes milliseconds directly, unlike DateLongToStr.
        Date date = new Date(time);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd HH:mm");
        return sdf.format(date);
    }

    public static String getLong2tDateStr(long time) {
        Date date = new Date(time * 1000);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss");
        return sdf.format(date);
    }

    public static String getCurrentDateStr() {
        Date date = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss");
        return sdf.format(date);
    }

    public static String getCurrentShortData() {
        Date date = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat(
                "yyyy-MM");
        return sdf.format(date);
    }

    public static String getCurrentYear() {
        Date date = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat(
                "yyyy");
        return sdf.format(date);
    }

    public static int getCurrentMonth() {
        Calendar c = Calendar.getInstance();
        // The month is read in GMT+8 whatever the device's zone, so near a month boundary it can
        // differ from the other getCurrent methods. Calendar.MONTH is zero-based, which is why 1
        // is added.
        c.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
        return c.get(Calendar.MONTH)+1;
    }

    /**
     * 获取短时间(例如“2019-01-01 18:10”中的2019-01-01或18:10)
     * @param date
     * @param part
     * @return
     */
    public static  String getShortDate(String date,int part) {
        // Splits on spaces. A part of 0 returns the first token; any other part returns the second
        // token, or "" if there is none. Empty input gives "".
        String shortDate="";
        if(!TextUtils.isEmpty(date)) {
            String[] split = date.split(" ");
            if (split!=null && split.length>0)
                shortDate =  part == 0 ? split[0] : split.length > 1 ? split[1] : "" ;
        }
        return shortDate;
    }

    /**
     * 判断两个时间是否为同一天
     *
     * @return
     */
    public static boolean isSameDate(String nextTime, String lastTime) {
        // nextTime must be a date alone, and it is compared as exact text with the part of
        // lastTime before its first space. If either string is empty, the result is false.
        if(!TextUtils.isEmpty(nextTime)&& !TextUtils.isEmpty(lastTime)){
            String[] split = lastTime.split(" ");
            if (nextTime.equals(split[0])) {
                return true;
            }
            return false;
        }
        return false;
    }

    /*
     * 将时间转换为时间戳
     */
    public static String dateToStamp(String time) {
        // Returns epoch milliseconds as text, or "" on a ParseException or any other Throwable,
        // such as a null input.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date date;
        try {
            date = simpleDateFormat.parse(time);
            return String.valueOf(date.getTime());
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        } catch (Throwable e) {
            return "";
        }

    }

    /**
     * Same parse as dateToStamp, but it returns milliseconds as a long and 0 on failure.
     */
    public static long dateToLong(String time) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date date;
        try {
            date = simpleDateFormat.parse(time);
            return date.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        } catch (Throwable e) {
            return 0;
        }

    }


    public static String stampToDate(String s) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm");
        // s is seconds; non-numeric text throws NumberFormatException. The result is hour and
        // minute in the default zone.
        long lt = new Long(s);
        Date date = new Date(lt * 1000);
        return simpleDateFormat.format(date);
    }

    public static String stampToMM(String s) {
        // Only the two-digit minute field of the seconds timestamp.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("mm");
        long lt = new Long(s);
        Date date = new Date(lt * 1000);
        return simpleDateFormat.format(date);
    }
    /**
     * 根据传过来的时间获取日期格式的时间
     * @param time
     * @return
     */
    public static String getMMFormatTime(String time) {
        if (time == null) {
            return "";
        }
        String timeFormat = "MM-dd";
        SimpleDateFormat sdr = new SimpleDateFormat(timeFormat);

        // Uses the same seconds-to-milliseconds text trick as getFormatTime, but prints only month
        // and day.
        return sdr.format(new Date(Long.valueOf(time + "000")));
    }

    public static String stampToSS(String s) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("ss");
        long lt = new Long(s);
        Date date = new Date(lt * 1000);
        return simpleDateFormat.format(date);
    }

    public static String stampToMMSS(String s) {
        // For a duration under an hour given in seconds, "125" gives "02:05" in a zone whose
        // offset is whole hours.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("mm:ss");
        long lt = new Long(s);
        Date date = new Date(lt * 1000);
        return simpleDateFormat.format(date);
    }



}
