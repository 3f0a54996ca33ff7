/*
 * Checks MonthSignView's measured height, used as a count of week rows, and the day texts that
 * OneMonthSignCalendar draws, read through drawnTexts as plain, ringed or filled.
 */
package cn.talvinex.signcalendar.library;

import static com.calretix.sjxd.ServerHelper.drawnTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View.MeasureSpec;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * The grid has as many week rows as the month spans, with the full year converted for DateUtil,
 * and marks the signed days of its own month.
 */
@RunWith(RobolectricTestRunner.class)
public class MonthSignViewTest {

    /**
     * An exact 740 px width and an unspecified height let the view take only the height its rows
     * need; no days are signed.
     */
    private static int heightOf(int year, int month) {
        MonthSignData data = new MonthSignData();
        data.setYear(year);
        data.setMonth(month);
        data.setSignDates(new ArrayList<Date>());
        MonthSignView view = new MonthSignView(RuntimeEnvironment.getApplication());
        view.setMonthSignData(data);
        view.measure(MeasureSpec.makeMeasureSpec(740, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        return view.getMeasuredHeight();
    }

    @Test
    public void rowsFollowTheFirstWeekdayAndTheLengthOfTheMonth() {
        // The row counts hold for weeks starting on Sunday: August 2015 has 1 day in its first
        // row, 28 in the next four and 2 in a sixth. The ratios require every row to have the same
        // height.
        int fourRows = heightOf(2015, Calendar.FEBRUARY); // starts on Sunday, 28 days
        int fiveRows = heightOf(2016, Calendar.FEBRUARY); // leap year: starts on Monday, 29 days
        int sixRows = heightOf(2015, Calendar.AUGUST); // starts on Saturday, 31 days
        assertTrue(fourRows > 0);
        assertEquals(fourRows / 4 * 5, fiveRows);
        assertEquals(fourRows / 4 * 6, sixRows);
    }

    private static Date at(int year, int month, int day, int hour) {
        Calendar calendar = Calendar.getInstance();
        // Clearing first makes seconds and milliseconds zero, so the date depends only on the
        // arguments.
        calendar.clear();
        calendar.set(year, month, day, hour, 30);
        return calendar.getTime();
    }

    @Test
    public void marksTheSignedDaysOfItsOwnMonthWhateverTheHourAndRingsTodayWhileUnsigned() {
        MonthSignData data = new MonthSignData();
        data.setYear(2024);
        data.setMonth(Calendar.FEBRUARY);
        // Signs at 23:30 and 0:30 must still mark their days; the March and 2023 dates lie outside
        // the shown month and must stay unmarked.
        data.setSignDates(Arrays.asList(at(2024, Calendar.FEBRUARY, 3, 23), at(2024, Calendar.FEBRUARY, 29, 0),
                at(2024, Calendar.MARCH, 5, 12), at(2023, Calendar.FEBRUARY, 7, 12)));
        OneMonthSignCalendar calendar = new OneMonthSignCalendar(RuntimeEnvironment.getApplication(), null);
        // A fixed today keeps the ring on day 10 whatever the real date is.
        calendar.setToday(at(2024, Calendar.FEBRUARY, 10, 8));
        calendar.setSignDatas(data);

        List<String> days = new ArrayList<>();
        // 29 entries for the leap February; the grid is taken as the calendar's last child.
        for (int day = 1; day <= 29; day++) days.add((day == 3 || day == 29 ? "●" : day == 10 ? "○" : "") + day);
        assertEquals(days, drawnTexts(calendar.getChildAt(calendar.getChildCount() - 1)));
    }
}
