/*
 * Compares two dates by calendar day alone and counts the days in a month; both methods take years
 * as offsets from 1900, as java.util.Date does.
 */
package cn.talvinex.signcalendar.library;

import java.util.Calendar;
import java.util.Date;

public class DateUtil {
	/**
	 * Returns 1, -1 or 0 by comparing year, then month, then day, so the time of day is ignored:
	 * two instants on the same day give 0.
	 */
	public static int compareDateDay(Date date1, Date date2) {
		int result = 1;
		int year1 = date1.getYear() + 1900;
		int year2 = date2.getYear() + 1900;
		int month1 = date1.getMonth();
		int month2 = date2.getMonth();
		int day1 = date1.getDate();
		int day2 = date2.getDate();
		if (year1 > year2) {
			result = 1;
		} else if (year1 < year2) {
			result = -1;
		} else {// 同一年
			if (month1 > month2) {
				result = 1;
			} else if (month1 < month2) {
				result = -1;
			} else {// 同月
				if (day1 > day2) {
					result = 1;
				} else if (day1 < day2) {
					result = -1;
				} else {// 同一天
					result = 0;
				}
			}
		}
		return result;
	}

	/**
	 * Year is an offset from 1900 and month is zero-based, so month 1 means February and yields 28
	 * or 29.
	 */
	public static int getDateNum(int year, int month) {
		Calendar calendar = Calendar.getInstance();
		// Without clearing, today's day of month stays set; a 31 would roll February over into
		// March and return 31.
		calendar.clear();
		calendar.set(Calendar.YEAR, year + 1900);
		calendar.set(Calendar.MONTH, month);
		return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
	}
}
