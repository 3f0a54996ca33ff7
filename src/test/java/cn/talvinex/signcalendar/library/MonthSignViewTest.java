package cn.talvinex.signcalendar.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View.MeasureSpec;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * The grid has as many week rows as the month spans, with the full year converted for DateUtil.
 */
@RunWith(RobolectricTestRunner.class)
public class MonthSignViewTest {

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
        int fourRows = heightOf(2015, Calendar.FEBRUARY); // starts on Sunday, 28 days
        int fiveRows = heightOf(2016, Calendar.FEBRUARY); // leap year: starts on Monday, 29 days
        int sixRows = heightOf(2015, Calendar.AUGUST); // starts on Saturday, 31 days
        assertTrue(fourRows > 0);
        assertEquals(fourRows / 4 * 5, fiveRows);
        assertEquals(fourRows / 4 * 6, sixRows);
    }
}
