package cn.talvinex.signcalendar.library;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import java.util.Calendar;
import java.util.Date;

/**
 * The day grid of one month under the weekday header: seven columns starting on Sunday (as
 * cal_weekdays does) and as many rows as the month needs. A signed day is drawn white on a filled
 * circle, today inside a ring.
 */
public class MonthSignView extends View {
	private static final int SIGN_COLOR = Color.parseColor("#E53935");
	/**
	 * Row height as a share of the column width.
	 */
	private static final float ROW_RATIO = 0.8f;

	private OneMonthSignCalendar mSignCalendar;
	private MonthSignData mData;
	private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint mCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public MonthSignView(Context context) {
		super(context);
		// Same side margins as the weekday header, so the days sit under their weekday.
		int margin = (int) getResources().getDimension(R.dimen.cal_weekdays_h_margin);
		setPadding(margin, 0, margin, 0);
		mTextPaint.setTextAlign(Paint.Align.CENTER);
		mTextPaint.setTextSize(getResources().getDimension(R.dimen.cal_weekdays_text_size));
		mCirclePaint.setColor(SIGN_COLOR);
		mCirclePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
	}

	public void setSignCalendar(OneMonthSignCalendar signCalendar) {
		mSignCalendar = signCalendar;
	}

	public void setMonthSignData(MonthSignData data) {
		mData = data;
		requestLayout();
		invalidate();
	}

	/**
	 * Column of the 1st of the month, 0 for Sunday.
	 */
	private int firstColumn() {
		Calendar calendar = Calendar.getInstance();
		calendar.clear();
		calendar.set(mData.getYear(), mData.getMonth(), 1);
		return calendar.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
	}

	private int dayCount() {
		// MonthSignData holds the full year; DateUtil counts years from 1900.
		return DateUtil.getDateNum(mData.getYear() - 1900, mData.getMonth());
	}

	private int rowHeight(int width) {
		return (int) ((width - getPaddingLeft() - getPaddingRight()) / 7f * ROW_RATIO);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int rows = mData == null ? 0 : (firstColumn() + dayCount() + 6) / 7;
		setMeasuredDimension(width, rows * rowHeight(width) + getPaddingTop() + getPaddingBottom());
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (mData == null) {
			return;
		}
		float cellWidth = (getWidth() - getPaddingLeft() - getPaddingRight()) / 7f;
		int rowHeight = rowHeight(getWidth());
		float radius = Math.min(cellWidth, rowHeight) * 0.4f;
		Date today = mSignCalendar == null ? null : mSignCalendar.getToday();
		int first = firstColumn();
		for (int day = 1; day <= dayCount(); day++) {
			int cell = first + day - 1;
			float cx = getPaddingLeft() + (cell % 7 + 0.5f) * cellWidth;
			float cy = getPaddingTop() + (cell / 7 + 0.5f) * rowHeight;
			Calendar calendar = Calendar.getInstance();
			calendar.clear();
			calendar.set(mData.getYear(), mData.getMonth(), day);
			Date date = calendar.getTime();
			if (isSigned(date)) {
				mCirclePaint.setStyle(Paint.Style.FILL);
				canvas.drawCircle(cx, cy, radius, mCirclePaint);
				mTextPaint.setColor(Color.WHITE);
			} else {
				if (today != null && DateUtil.compareDateDay(date, today) == 0) {
					mCirclePaint.setStyle(Paint.Style.STROKE);
					canvas.drawCircle(cx, cy, radius, mCirclePaint);
				}
				mTextPaint.setColor(getResources().getColor(R.color.cal_title_text));
			}
			Paint.FontMetrics fm = mTextPaint.getFontMetrics();
			canvas.drawText(String.valueOf(day), cx, cy - (fm.ascent + fm.descent) / 2, mTextPaint);
		}
	}

	private boolean isSigned(Date date) {
		if (mData.getSignDates() == null) {
			return false;
		}
		for (Date signDate : mData.getSignDates()) {
			if (DateUtil.compareDateDay(date, signDate) == 0) {
				return true;
			}
		}
		return false;
	}
}
