package com.calretix.sjxd.util;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;

/**
 * Price text with a small currency sign and small decimals: the text stays as given ("¥ 12.35"),
 * while the part before the first digit ("¥ ") and the part from the decimal point (".35") are
 * drawn at {@link #SMALL} of the TextView's size. Text without a sign only gets smaller decimals.
 */
public class MoneyTextUtil {

    private static final float SMALL = 0.7f;

    public static SpannableString changTvSizeWithYuan(String money) {
        SpannableString text = new SpannableString(money);
        int firstDigit = 0;
        while (firstDigit < money.length() && !Character.isDigit(money.charAt(firstDigit))) {
            firstDigit++;
        }
        if (firstDigit > 0) {
            text.setSpan(new RelativeSizeSpan(SMALL), 0, firstDigit, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        int point = money.indexOf('.', firstDigit);
        if (point >= 0) {
            text.setSpan(new RelativeSizeSpan(SMALL), point, money.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return text;
    }
}
