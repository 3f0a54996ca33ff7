/*
 * Builds a vertical month calendar by stacking, top to bottom, an inflated title bar with two
 * arrows, a row of seven weekday labels, an empty row and a MonthSignView. The arrow taps are
 * passed on to the two listener interfaces, so the host changes months by handling them and
 * calling setSignDatas and setTitleContent again. Each setSignDatas call swaps in a freshly built
 * MonthSignView at the bottom. The date in today is only stored and returned here.
 */
package cn.talvinex.signcalendar.library;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Date;

public class OneMonthSignCalendar extends LinearLayout {
	private OnPreMonthClickListener mOnPreMonthClickListener;
	private OnNextMonthClickListener mOnNextMonthClickListener;
	private Context mContext;
	private View mTitleContainer;
	private ImageView leftArrow, rightArrow;
	private TextView titleContent;
	private MonthSignView mMonthSignView;
	private Date today;

	public void setOnPreMonthClickListener(
			OnPreMonthClickListener onPreMonthClickListener) {
		mOnPreMonthClickListener = onPreMonthClickListener;
	}

	public void setOnNextMonthClickListener(
			OnNextMonthClickListener onNextMonthClickListener) {
		mOnNextMonthClickListener = onNextMonthClickListener;
	}

	public OneMonthSignCalendar(Context context) {
		this(context, null);
	}

	/**
	 * The three init calls run in this order because addView appends, which fixes the vertical
	 * order of title, weekdays and empty row; the MonthSignView is appended after them later.
	 */
	public OneMonthSignCalendar(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		setOrientation(VERTICAL);
		initTitleView();
		initWeekdays();
		initDate();
	}

	public Date getToday() {
		return today;
	}

	public void setToday(Date today) {
		this.today = today;
	}

	/**
	 * The title is inflated with no parent, so its XML root layout params are not applied and are
	 * set here instead: full width, fixed height, horizontal margins on both sides, a top margin
	 * and no bottom margin.
	 */
	private void initTitleView() {
		mTitleContainer = ((LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.calendar_title, null);
		titleContent = (TextView) mTitleContainer
				.findViewById(R.id.title_content);
		leftArrow = (ImageView) mTitleContainer.findViewById(R.id.left_arrow);
		rightArrow = (ImageView) mTitleContainer.findViewById(R.id.right_arrow);
		leftArrow.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Both listeners must be set before the user taps an arrow, because each click
				// calls its listener without a null check.
				mOnPreMonthClickListener.onPreMonthClick();
			}
		});
		rightArrow.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mOnNextMonthClickListener.onNextMonthClick();
			}
		});

		titleContent.setTextColor(mContext.getResources().getColor(R.color.cal_title_text));
		titleContent.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.cal_title_text_size));

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LayoutParams.FILL_PARENT,
                LayoutParams.WRAP_CONTENT
        );
        layoutParams.height = (int) mContext.getResources().getDimension(R.dimen.cal_title_height);
        layoutParams.setMargins((int) mContext.getResources().getDimension(R.dimen.cal_title_h_margin),
                (int) mContext.getResources().getDimension(R.dimen.cal_title_v_margin),
                (int) mContext.getResources().getDimension(R.dimen.cal_title_h_margin),
                0);
        mTitleContainer.setLayoutParams(layoutParams);
        addView(mTitleContainer);

	}

	/**
	 * Each label gets width 0 and weight 1, so the seven share the row equally; the cal_weekdays
	 * array needs at least seven entries or the loop throws ArrayIndexOutOfBoundsException.
	 */
	private void initWeekdays() {
		LinearLayout dayOfWeekLayout = new LinearLayout(getContext());
		dayOfWeekLayout.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LayoutParams.FILL_PARENT,
                LayoutParams.WRAP_CONTENT
        );
        layoutParams.height = (int) mContext.getResources().getDimension(R.dimen.cal_weekdays_height);
        layoutParams.leftMargin = (int) mContext.getResources().getDimension(R.dimen.cal_weekdays_h_margin);
        layoutParams.rightMargin = (int) mContext.getResources().getDimension(R.dimen.cal_weekdays_h_margin);
		dayOfWeekLayout.setLayoutParams(layoutParams);
		String[] days = getResources().getStringArray(R.array.cal_weekdays);
		for (int i = 0; i < 7; i++) {
			TextView day = new TextView(getContext());
			day.setGravity(Gravity.CENTER);
			day.setText(days[i]);
            day.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.cal_weekdays_text_size));
            day.setTextColor(mContext.getResources().getColor(R.color.cal_weekdays_text));
			day.setLayoutParams(new LinearLayout.LayoutParams(0,
					LayoutParams.MATCH_PARENT, 1.0F));
			dayOfWeekLayout.addView(day);
		}
		addView(dayOfWeekLayout);
	}

	/**
	 * Adds a full-width row with no children and wrap_content height.
	 */
	private void initDate() {
        LinearLayout linearLayout = new LinearLayout(mContext);
        linearLayout.setLayoutParams(new LinearLayout.LayoutParams(
                android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                android.view.ViewGroup.LayoutParams.WRAP_CONTENT));

        addView(linearLayout);
	}

	/**
	 * Removing the previous view first keeps only one MonthSignView attached; the new one is
	 * handed this calendar before its data and ends up below the other rows.
	 */
	public void setSignDatas(MonthSignData data) {
		if (mMonthSignView != null) {
			removeView(mMonthSignView);
		}
		mMonthSignView = new MonthSignView(mContext);
		mMonthSignView.setSignCalendar(this);
		mMonthSignView.setMonthSignData(data);
		addView(mMonthSignView);
	}



	/**
	 * Works at any time after construction, since the title TextView is bound in the constructor.
	 */
	public void setTitleContent(String content) {
		titleContent.setText(content);
	}
	public interface OnPreMonthClickListener {
		public void onPreMonthClick();
	}

	public interface OnNextMonthClickListener {
		public void onNextMonthClick();
	}
}
