package com.calretix.sjxd.util;

import static org.junit.Assert.assertEquals;

import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.TimeZone;

/**
 * Price text (MoneyTextUtil) and date text (DateUtils) as the list and detail screens show them.
 */
@RunWith(RobolectricTestRunner.class)
public class FormatRulesTest {

    private TimeZone saved;

    @Before
    public void setUp() {
        saved = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
    }

    @After
    public void tearDown() {
        TimeZone.setDefault(saved);
    }

    private static String smallParts(SpannableString text) {
        StringBuilder parts = new StringBuilder();
        for (RelativeSizeSpan span : text.getSpans(0, text.length(), RelativeSizeSpan.class)) {
            parts.append('[').append(text.subSequence(text.getSpanStart(span), text.getSpanEnd(span))).append(']');
        }
        return parts.toString();
    }

    @Test
    public void moneyKeepsItsTextAndShrinksSignAndDecimals() {
        SpannableString price = MoneyTextUtil.changTvSizeWithYuan("¥ 12.35");
        assertEquals("¥ 12.35", price.toString());
        assertEquals("[¥ ][.35]", smallParts(price));
        // SearchGoodsAdapter writes no space after the sign; CanceledOrderFragment no sign at all
        assertEquals("[¥][.35]", smallParts(MoneyTextUtil.changTvSizeWithYuan("¥12.35")));
        assertEquals("[.50]", smallParts(MoneyTextUtil.changTvSizeWithYuan("99.50")));
        // order rows append the points to the price text
        assertEquals("¥ 12.35  +  50积分", MoneyTextUtil.changTvSizeWithYuan("¥ 12.35") + "  +  50积分");
    }

    @Test
    public void datesFromSecondsAndFromMillisecondsShowTheSameMoment() {
        // order/score/refund times come in seconds and are multiplied by 1000L by their callers
        assertEquals("2023-11-15 06:13:20", DateUtils.getDateToString(1700000000 * 1000L));
        // message and withdraw times come in milliseconds and are passed as they are
        assertEquals("2023-11-15 06:13:20", DateUtils.getDateToString(1700000000000L));
    }

    @Test
    public void postTimeIsShownAsItsAge() {
        long now = System.currentTimeMillis();
        assertEquals("刚刚", DateUtils.formatTime(now - 30 * 1000L));
        assertEquals("5分钟前", DateUtils.formatTime(now - 5 * 60 * 1000L));
        assertEquals("3小时前", DateUtils.formatTime(now - 3 * 60 * 60 * 1000L));
        assertEquals("2023-11-15 06:13", DateUtils.formatTime(1700000000000L));
    }
}
