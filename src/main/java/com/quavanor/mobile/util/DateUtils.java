/*
 * Converts between millisecond timestamps, Date objects and formatted strings, and answers
 * calendar questions such as whether two instants share a day, month or year. Each call builds a
 * fresh SimpleDateFormat, Calendar or Time in the default time zone, so calls share no state. The
 * duration constants, built up from one second, drive the relative-time labels and the day counts.
 * Methods that compare against now read the clock on every call, so their results depend on when
 * they run. The two converToDate methods print a parse failure and return null instead of
 * throwing.
 */
package com.quavanor.mobile.util;

import android.text.format.Time;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public final class DateUtils {

	/**
	 * All durations are in milliseconds. MONTH_1 is a fixed 30 days rather than a calendar month:
	 * 30 × 86 400 000 = 2 592 000 000.
	 */
	public static final long SECOND_1 = 1000;
	public static final long MINUTE_1 = 60 * SECOND_1;
	public static final long MINUTE_3 = 3 * MINUTE_1;
	public static final long MINUTE_5 = 5 * MINUTE_1;
	public static final long MINUTE_30 = 30 * MINUTE_1;
	public static final long HOUR_1 = MINUTE_30 * 2;
	public static final long HOUR_2 = HOUR_1 * 2;
	public static final long HOUR_5 = HOUR_1 * 5;
	public static final long HOUR_12 = HOUR_1 * 12;

	public static final long DAY_1 = HOUR_12 * 2;
	public static final long DAY_2 = DAY_1 * 2;

	public static final long WEEK_1 = DAY_1 * 7;
	public static final long MONTH_1 = DAY_1 * 30;

	
	/**
	 * Upper bounds on how far back isThisTimeFrame looks before it compares calendar fields.
	 */
	private static final int MAX_DAYS_IN_A_YEAR = 366;
	private static final int MAX_DAYS_IN_A_MONTH = 31;
	private static final int DAYS_IN_A_WEEK = 7;

	/**
	 * 年月日时分 例如：2015-03-24 09:09
	 */
	private static final String TEMPLATE_Y_M_D_H_M = "yyyy-MM-dd HH:mm";

	/**
	 * 毫秒数转字符串
	 * 
	 * @param aDateTime
	 * @return
	 */
	public static String formatDateToString(long aDateTime) {
		String result;
		SimpleDateFormat simpleDate = new SimpleDateFormat(TEMPLATE_Y_M_D_H_M);
		Date theDate = new Date(aDateTime);
		result = simpleDate.format(theDate);
		// Date.getYear counts years since 1900 and is compared with the current year. A date in
		// the current year drops its year by cutting after the first '-', so "2015-03-24 09:09"
		// would become "03-24 09:09".
		if (theDate.getYear() == new Date().getYear()) {
			int pos = result.indexOf('-');
			if (pos > 0) {
				result = result.substring(pos + 1);
			}
		}
		return (result);
	}

	/**
	 * Parses the full date and time pattern. A parse failure or a null string is caught, printed,
	 * and gives null.
	 */
	public static Date converToDate(String sqlDateStr) {
		Date dbDate = null;
		try {
			SimpleDateFormat format = new SimpleDateFormat(
					"yyyy-MM-dd HH:mm:ss");
			dbDate = format.parse(sqlDateStr);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return dbDate;
	}

	/**
	 * Date-only counterpart of converToDate; the parsed result falls at local midnight.
	 */
	public static Date converToDate2(String sqlDateStr) {
		Date dbDate = null;
		try {
			SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
			dbDate = format.parse(sqlDateStr);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return dbDate;
	}

	/**
	 * Produces the same pattern that converToDate reads, so the two round-trip to the second.
	 */
	public static String dateToShareStr(Date dateDate) {
		SimpleDateFormat formatter = new SimpleDateFormat(
				"yyyy-MM-dd HH:mm:ss");
		return formatter.format(dateDate);
	}

	public static String dateToShareStr2(Date dateDate) {
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
		return formatter.format(dateDate);
	}

	/**
	 * Month and day, then two spaces and the time, giving for example "03月24日  09:09".
	 */
	public static String dateToStr(Date dateDate) {
		SimpleDateFormat formatter = new SimpleDateFormat("MM月dd日  HH:mm");
		return formatter.format(dateDate);
	}

	public static Calendar getCalendar(long timestamp) {
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(timestamp);
		return c;
	}

	/**
	 * Milliseconds become seconds and then whole 24-hour spans, and integer division truncates: 47
	 * hours is 169 200 s, which gives 1. It counts elapsed spans rather than date changes, so
	 * 23:00 to 01:00 the next day gives 0.
	 */
	public static int getDayDiff(long before, long after) {

		long diffto = (after - before) / 1000;
		return (int) (diffto / 60 / 60 / 24);
	}

	/**
	 * 根据时间戳取天数
	 * 
	 * @param timestamp
	 * @return
	 */
	public static int getDayOfMonth(long timestamp) {
		Calendar c = getCalendar(timestamp);
		return c.get(Calendar.DAY_OF_MONTH);
	}

	/**
	 * 根据时间戳取月份
	 * 
	 * @param timestamp
	 * @return
	 */
	public static int getMonthOfYear(long timestamp) {
		Calendar c = getCalendar(timestamp);
		// Calendar.MONTH is zero-based, so 1 is added to give 1 to 12.
		return c.get(Calendar.MONTH) + 1;
	}

	public static Date getNextDate(Date date) {
        return addDays(date, 1);
	}

    /**
     * Calendar.add carries across month and year ends, so the 31st of a 31-day month plus 1 is the
     * 1st of the next. Negative days go back.
     */
    public static Date addDays(Date date, int days) {
        Calendar calDate = Calendar.getInstance();
        calDate.setTime(date);
        calDate.add(Calendar.DATE, days);
        return calDate.getTime();
    }

    /**
     * Calendar clamps the day when the target month is shorter, so the 31st plus one month lands
     * on the last day of a 30-day month.
     */
    public static Date addMonths(Date date, int months) {
        Calendar calDate = Calendar.getInstance();
        calDate.setTime(date);
        calDate.add(Calendar.MONTH, months);
        return calDate.getTime();
    }

	/**
	 * Each gap maps to the lower edge of its bucket, with bounds inclusive at the top. A 4-minute
	 * gap falls in (MINUTE_3, MINUTE_5] and reads "3分钟前", and exactly 60 000 ms still reads "刚刚".
	 * A future timestamp gives a negative gap and so also reads "刚刚".
	 */
	public static String getRelativeDateTimeString(long timestamp) {
		Date nickel = new Date();
		long timeb = nickel.getTime();// 当前系统时间

		String strNickel;
		long timDiffab = timeb - timestamp;

		if (timDiffab <= MINUTE_1) {// 距离当前时间一分钟以内
			strNickel = "刚刚";
		} else if (timDiffab > MINUTE_1 && timDiffab <= MINUTE_3) {// 距离当前时间三分钟以内
			strNickel = "1分钟前";
		} else if (timDiffab > MINUTE_3 && timDiffab <= MINUTE_5) {// 距离当前时间五分钟以内
			strNickel = "3分钟前";
		} else if (timDiffab > MINUTE_5 && timDiffab <= MINUTE_30) {// 距离当前时间三十分钟以内
			strNickel = "5分钟前";
		} else if (timDiffab > MINUTE_30 && timDiffab <= HOUR_1) {// 距离当前时间一小时以内
			strNickel = "30分钟前";
		} else if (timDiffab > HOUR_1 && timDiffab <= HOUR_2) {// 距离当前时间两小时以内
			strNickel = "1小时前";
		} else if (timDiffab > HOUR_2 && timDiffab <= HOUR_5) {// 距离当前时间五小时以内
			strNickel = "2小时前";
		} else if (timDiffab > HOUR_5 && timDiffab <= HOUR_12) {// 距离当前时间十二小时以内
			strNickel = "5小时前";
		} else if (timDiffab > HOUR_12 && timDiffab <= DAY_1) {// 距离当前时间一天以内
			strNickel = "12小时前";
		} else if (timDiffab > DAY_1 && timDiffab <= DAY_2) {// 距离当前时间两天以内
			strNickel = "1天前";
		} else if (timDiffab > DAY_2 && timDiffab <= WEEK_1) {// 距离当前时间一周以内
			strNickel = "2天前";
		} else if (timDiffab > WEEK_1 && timDiffab <= MONTH_1) {// 距离当前时间一个月以内
			strNickel = "1周前";
		} else if (timDiffab > MONTH_1) {// 距离当前时间超过一个月
			strNickel = "1个月前";
		} else {
			strNickel = "很久以前";
		}

		return strNickel;
	}

	public static String getRelativeDateTimeString(Date dateBefore) {
		// A null Date gives "未知", while the Long overload returns an empty string for null.
		if (dateBefore == null) {
			return "未知";
		}
		long time = dateBefore.getTime();
		return getRelativeDateTimeString(time);
	}

	public static String getRelativeDateTimeString(Long millisecond) {
		if (millisecond == null) {
			return "";
		}
		Date date = new Date(millisecond);
		return getRelativeDateTimeString(date);
	}
	
	/**
	 * Counts whole 24-hour spans back to dst, and adds one when the leftover exceeds the time
	 * already past today, which means dst lies on an earlier calendar day. At 10:00, a dst of
	 * 20:00 yesterday leaves 14 hours over, which is more than 10, so the result is 1.
	 */
	public static long getRelativeDays(long dst){
		long cur = System.currentTimeMillis();
		
		long diffTime = cur - dst;
		
		long fullDays = diffTime / DAY_1;
		long yushu = diffTime % DAY_1;
		if(yushu > getToadyPassTime()){
			return fullDays + 1;
		}else{
			return fullDays;
		}
	}

	public static String getRelativeDaysBefore(long time){
		long days = getRelativeDays(time);
		return days +"天前";
	}
	
	public static String getRelativeMonthsBefore(long time){
		long cur = System.currentTimeMillis();
		
		long diffTime = cur - time;
		// Uses whole fixed 30-day months, so a 59-day gap gives "1月前".
		return diffTime /MONTH_1 +"月前";
	}
	
	/**
	 * Milliseconds from today's local midnight until now. set() keeps today's date and zeroes the
	 * hour, minute and second.
	 */
	public static long getToadyPassTime(){
		Calendar cal = Calendar.getInstance();
		long cur = System.currentTimeMillis();
		int year = cal.get(Calendar.YEAR);
		int month = cal.get(Calendar.MONTH);
		int day = cal.get(Calendar.DAY_OF_MONTH);
		cal.set(year, month, day, 0, 0,0); 
		long todayStart = cal.getTimeInMillis();

		return cur - todayStart;
	}

	public static long getTimeRemainToday(){
		// Assumes a 24-hour day, so at 18:00 this gives 6 hours.
		return DAY_1 - getToadyPassTime();
	}
	
	/**
	 * True when the timestamp is no older than days × 24 hours before now. Future timestamps also
	 * pass, and days = 7 accepts anything from exactly one week ago onward.
	 */
	public static boolean isInDays(long timestamp, int days) {
		long tmpTime = System.currentTimeMillis() - (long) days * DAY_1;
		return tmpTime <= timestamp;
	}

	@SuppressWarnings("deprecation")
	public static boolean isSameDay(final long time1, final long time2) {
		Time time = new Time();
		// The year, month and day of time1 are saved before the same Time object is reset to
		// time2.
		time.set(time1);

		int thenYear = time.year;
		int thenMonth = time.month;
		int thenMonthDay = time.monthDay;

		time.set(time2);
		return (thenYear == time.year) && (thenMonth == time.month)
				&& (thenMonthDay == time.monthDay);
	}

	/**
	 * <p>
	 * Checks if two dates are on the same day ignoring time.
	 * </p>
	 * 
	 * @param date1
	 *            the first date, not altered, not null
	 * @param date2
	 *            the second date, not altered, not null
	 * @return true if they represent the same day
	 * @throws IllegalArgumentException
	 *             if either date is <code>null</code>
	 */
	public static boolean isSameDay(Date date1, Date date2) {
		if (date1 == null || date2 == null) {
			throw new IllegalArgumentException("The date must not be null");
		}
		Calendar cal1 = Calendar.getInstance();
		cal1.setTime(date1);
		Calendar cal2 = Calendar.getInstance();
		cal2.setTime(date2);
		return isSameDay(cal1, cal2);
	}

	/**
	 * <p>
	 * Checks if two calendars represent the same day ignoring time.
	 * </p>
	 * 
	 * @param cal1
	 *            the first calendar, not altered, not null
	 * @param cal2
	 *            the second calendar, not altered, not null
	 * @return true if they represent the same day
	 * @throws IllegalArgumentException
	 *             if either calendar is <code>null</code>
	 */
	public static boolean isSameDay(Calendar cal1, Calendar cal2) {
		if (cal1 == null || cal2 == null) {
			throw new IllegalArgumentException("The date must not be null");
		}
		// ERA, YEAR and DAY_OF_YEAR together pin a calendar day; ERA keeps BC and AD years that
		// share a number apart.
		return (cal1.get(Calendar.ERA) == cal2.get(Calendar.ERA)
				&& cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR) && cal1
				.get(Calendar.DAY_OF_YEAR) == cal2.get(Calendar.DAY_OF_YEAR));
	}

	public static boolean isThisMonth(long timestamp) {
		return isThisTimeFrame(timestamp, Calendar.MONTH);
	}

	/**
	 * The test has two steps. First, the time must lie within a coarse window of 7, 31 or 366 days
	 * back. Then the field value now must equal the field value at that time. The window stops a
	 * match one full cycle away, such as the same month a year earlier, from counting. Any other
	 * field leaves days at 0, so only timestamps from now onward can pass.
	 */
	private static boolean isThisTimeFrame(long time, int field) {
		int days = 0;
		if (field == Calendar.WEEK_OF_YEAR) {
			days = DAYS_IN_A_WEEK;
		} else if (field == Calendar.MONTH) {
			days = MAX_DAYS_IN_A_MONTH;
		} else if (field == Calendar.YEAR) {
			days = MAX_DAYS_IN_A_YEAR;
		}
		if (isInDays(time, days)) {
			// The same Calendar is read at now first and only then moved to time, so the first get
			// must stay before setTimeInMillis.
			Calendar calendar = Calendar.getInstance();
			int fieldNow = calendar.get(field);
			calendar.setTimeInMillis(time);
			int fieldTime = calendar.get(field);
			return fieldNow == fieldTime;
		} else {
			return false;
		}
	}

	public static boolean isThisWeek(long timestamp) {
		return isThisTimeFrame(timestamp, Calendar.WEEK_OF_YEAR);
	}

	public static boolean isThisYear(long timestamp) {
		return isThisTimeFrame(timestamp, Calendar.YEAR);
	}

	public static boolean isToday(long timestamp) {
		return isSameDay(timestamp, System.currentTimeMillis());
	}

	public static boolean isYesterday(long timestamp) {
		// Moving the timestamp forward one 24-hour day makes an instant from yesterday land on
		// today's date.
		long newDay = timestamp + DAY_1;
		return isSameDay(newDay, System.currentTimeMillis());
	}

	public static String toString(Date date, String fommat) {
		// The pattern follows SimpleDateFormat syntax; an invalid pattern throws
		// IllegalArgumentException.
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat(fommat);
		return simpleDateFormat.format(date);
	}
	
	
	
	 /**
	  * Like the long version of isSameDay, but it compares only the year and month of the two
	  * instants.
	  */
	 @SuppressWarnings("deprecation")
	    public static boolean isSameMonth(final long dateOne, final long dateTwo) {
	        Time time = new Time();
	        time.set(dateOne);

	        int thenYear = time.year;
	        int thenMonth = time.month;

	        time.set(dateTwo);
	        return (thenYear == time.year)
	                && (thenMonth == time.month);
	    }

    /**
     * <p>Checks if two dates are on the same month in the same year ignoring time.</p>
     *
     * @param dateOne  the first date, not altered, not null
     * @param dateTwo  the second date, not altered, not null
     * @return true if they represent the same month
     */
    public static boolean isSameMonth(Date dateOne, Date dateTwo) {
        // The deprecated Date getters read the default zone. getMonth is 0 to 11, which does not
        // matter for an equality test.
        return isSameYear(dateOne, dateTwo) && dateOne.getMonth() == dateTwo.getMonth();
    }

    /**
     * @param dateOne  the first date, not altered, not null
     * @param dateTwo  the second date, not altered, not null
     * @return true if they represent the same year
     */
    public static boolean isSameYear(Date dateOne, Date dateTwo) {
        return dateOne.getYear() == dateTwo.getYear();
    }


    /**
     * Setting the day to 1 first keeps a current day such as 31 from rolling the month over once
     * MONTH changes. monthOfYear is 1-based, so a leap-year February gives 29.
     */
    public static int getActualMaximumDay(int year, int monthOfYear) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, monthOfYear - 1);
        return calendar.getActualMaximum(Calendar.DATE);
    }

    public static int getYear(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar.get(Calendar.YEAR);
    }

    public static int getMonth(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar.get(Calendar.MONTH) + 1;
    }

    public static int getDayOfMonth(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar.get(Calendar.DAY_OF_MONTH);
    }

    public static Date getToday() {
        return new Date();
    }

    public static Date getYesterday() {
        return getYesterday(new Date());
    }

    public static Date getYesterday(Date date) {
        return addDays(date, -1);
    }

    /**
     * Only the day moves to 1; the current time of day is kept.
     */
    public static Date getFirstDayOfThisMonth() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        return calendar.getTime();
    }
    
    public static Date getFirstDayOfNextMonth(Date date) {
    	 // Goes through the month's last day and keeps the input's time of day.
    	 return addDays(getLastDayOfDate(date), 1);
    }
    
    public static Date getLastDayOfPreMonth(Date date) {
    	 // Goes through the 1st of the month and steps back one day, keeping the time of day.
    	 return addDays(getFirstDayOfDate(date), -1);
    }

    public static Date getFirstDayOfDate(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        return calendar.getTime();
    }
    
 

    public static Date getLastDayOfDate(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // getActualMaximum gives 28 to 31 for the input's own month and year; the time of day is
        // kept.
        int maxDate = calendar.getActualMaximum(Calendar.DATE);
        calendar.set(Calendar.DATE, maxDate);
        return calendar.getTime();
    }

    public static boolean isLastDayOfMonth(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        final int maxDayOfMonth = calendar.getActualMaximum(Calendar.DATE);
        final int dayOfMonth = calendar.get(Calendar.DATE);
        return maxDayOfMonth == dayOfMonth;
    }

    public static Date getMinDate(Date... dates) {
        Date minDate = null;
        // Null or empty input gives null. The first element seeds the minimum, and a later one
        // replaces it only when strictly earlier, so on a tie the earliest position wins.
        if (dates == null || dates.length == 0) return minDate;
        for (Date date : dates) {
            if (minDate == null) {
                minDate = date;
            } else if (date.before(minDate)) {
                minDate = date;
            }
        }
        return minDate;
    }

    public static boolean isBeforeInDay(Date dateOne, Date dateTwo) {
        // True only within the same month and year when the day-of-month is smaller; an earlier
        // month gives false.
        return isSameMonth(dateOne, dateTwo) && dateOne.getDate() < dateTwo.getDate();
    }

    @SuppressWarnings("deprecation")
	public static boolean isBeforeInThisDay(final Date beforeData, final Date currentData) {  
    	// Formatting to yyyy-MM-dd and parsing back strips the time, so the dates compare by
    	// calendar day: 23:00 one day is before 01:00 the next. Any exception is printed and gives
    	// false.
    	SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");  
       try {  

		String beforeString = sdf.format(beforeData);  
		String currentString = sdf.format(currentData);  
		long befroeTime = sdf.parse(beforeString).getTime();  
		long currentTime = sdf.parse(currentString).getTime();  
		if(befroeTime<currentTime){  
			return true;  
		}  
	} catch (Exception e) {  
		e.printStackTrace();  
	}  
    	return false;
    }

    private static boolean isBeforeInMonth(Date dateOne, Date dateTwo) {
        // Needs the same year and a smaller zero-based month.
        return isSameYear(dateOne, dateTwo) && dateOne.getMonth() < dateTwo.getMonth();
    }

    private static boolean isBeforeInYear(Date dateOne, Date dateTwo) {
        return dateOne.getYear() < dateTwo.getYear();
    }


    /**
     * 判断消息是否过期
     *
     * @param messageIssueTime 消息发布时间戳
     * @param expires          可存活时间描述
     * @return
     */
    public static boolean isExpired(Date messageIssueTime, Long expires) {
        // A null issue time or expiry means not expired. Expiry is in milliseconds, and the exact
        // expiry instant still counts as live.
        if (messageIssueTime == null || expires == null) return false;
        final long expiresTime = messageIssueTime.getTime() + expires;
        final long currentTime = System.currentTimeMillis();
        return currentTime > expiresTime;
    }
    
    public static String getAfterMonth(int i,String nowtime){
		Calendar c = Calendar.getInstance();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		Date date = null;
		try {
			// Parses nowtime as yyyy-MM-dd and shifts it by i months with Calendar clamping, so i
			// = 1 from a 31st into a 30-day month gives the 30th.
			date = sdf.parse(nowtime);
		} catch (Exception e) {
		}
		c.setTime(date);
		c.add(Calendar.MONTH, i);
		String strDate = sdf.format(c.getTime());

		return strDate;
	}

}
