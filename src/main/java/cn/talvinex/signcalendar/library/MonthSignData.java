package cn.talvinex.signcalendar.library;

import java.util.Date;
import java.util.List;

/**
 * One month of sign-ins: the full year (e.g. 2024), the 0-based month as Calendar.MONTH gives it,
 * and the days signed in that month.
 */
public class MonthSignData {
	private int year;
	private int month;
	private List<Date> signDates;

	public int getYear() {
		return year;
	}

	public void setYear(int year) {
		this.year = year;
	}

	public int getMonth() {
		return month;
	}

	public void setMonth(int month) {
		this.month = month;
	}

	public List<Date> getSignDates() {
		return signDates;
	}

	public void setSignDates(List<Date> signDates) {
		this.signDates = signDates;
	}
}
