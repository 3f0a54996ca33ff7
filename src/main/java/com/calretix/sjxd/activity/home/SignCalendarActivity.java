/*
 * Shows a one-month sign-in calendar that opens on the current month, and fetches the signed days
 * for whichever month is on screen. setupCalendar fills the grid with the current year and month
 * and an empty date list, and sets the title. It also installs previous and next listeners that
 * move monthOffset, recompute calendar as today plus that offset, rebuild the title and reload.
 * loadSignRecords sends the title as its request key and reads calendar's year and month. On a 200
 * reply it turns the returned second timestamps into Dates in signDates and hands them to the
 * widget.
 */
package com.calretix.sjxd.activity.home;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.talvinex.signcalendar.library.MonthSignData;
import cn.talvinex.signcalendar.library.OneMonthSignCalendar;

import com.google.gson.Gson;
import com.lzy.okgo.model.Response;
import com.calretix.sjxd.R;
import com.calretix.sjxd.base.BaseActivity;
import com.calretix.sjxd.bean.Parse;
import com.calretix.sjxd.bean.ParseBean;
import com.calretix.sjxd.bean.SignRecordBean;
import com.calretix.sjxd.https.BaseStringCallback;
import com.calretix.sjxd.https.HttpManager;
import com.calretix.sjxd.util.StatusBarUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class SignCalendarActivity extends BaseActivity {

    @BindView(R.id.my_sign_calendar)
    OneMonthSignCalendar mMySignCalendar;

    /**
     * Signed days of the month on screen. The same list object goes into every MonthSignData, and
     * each successful load clears and refills it.
     */
    private ArrayList<Date> signDates = new ArrayList<>();

    /**
     * Holds the month on screen. The month listeners move it before each load, and each load
     * reads its year and month when the request is sent.
     */
    private Calendar calendar;
    /**
     * Year and zero-based month index from Calendar for the month the screen opens on. They are
     * set only in setupCalendar and used to build the first title.
     */
    private int year;
    private int month;

    // Months relative to the current month; never goes above 0
    private int monthOffset = 0;

    /**
     * Title shown above the grid. It is also the key sent to getSignRecord, and a load's reply is
     * dropped if this no longer equals the key that load captured.
     */
    private String title;

    private Context context;

    /**
     * Besides returning the layout id, this makes the status bar translucent.
     */
    @Override
    protected int setLayoutId() {
        StatusBarUtils.translucentStatusBar(this);
        return R.layout.activity_sign_calendar;
    }

    @Override
    protected void initData() {
        context = this;

        // Order matters: setupCalendar creates calendar and title, and loadSignRecords reads both
        // straight away.
        setupCalendar();
        loadSignRecords();
    }

    private void loadSignRecords() {
        // These values are captured at send time because a month tap may change title and calendar
        // before the reply arrives.
        final String requestTitle = title;
        final int requestYear = calendar.get(Calendar.YEAR);
        final int requestMonth = calendar.get(Calendar.MONTH);
        HttpManager.getSignRecord(context, requestTitle, new BaseStringCallback() {

            @Override
            public void onSuccess(Response<String> response) {
                super.onSuccess(response);
                // A response for a month that is no longer on screen is ignored.
                if (!requestTitle.equals(title)) {
                    return;
                }
                ParseBean parseCommon = Parse.parseCommon(response.body());
                // Any other code goes to baseCode with the server message, and the grid keeps what
                // it showed.
                if (parseCommon.getCode() == 200) {
                    SignRecordBean signRecordBean = new Gson().fromJson(response.body(), SignRecordBean.class);
                    List<Long> list = signRecordBean.getData();

                    MonthSignData data = new MonthSignData();
                    // Taken from calendar when the request was sent, so after paging the
                    // grid shows the month that was requested, not the starting one.
                    data.setYear(requestYear);
                    data.setMonth(requestMonth);

                    signDates.clear();

                    // A null or empty list leaves signDates cleared, so the month shows no signed
                    // days.
                    if (list != null && list.size() > 0) {
                        for (int i = 0; i < list.size(); i++) {
                            Long aLong = list.get(i);
                            // Server timestamps are in seconds
                            Date date = new Date(aLong * 1000L);
                            signDates.add(date);
                        }
                    }

                    data.setSignDates(signDates);
                    mMySignCalendar.setSignDatas(data);
                } else {
                    baseCode(context, parseCommon.getCode(), parseCommon.getMsg());
                }
            }

            // Only the base error handling runs, so the grid keeps its previous month.
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
            }
        });
    }

    private void setupCalendar() {
        Date today = new Date();
        mMySignCalendar.setToday(today);

        MonthSignData data = new MonthSignData();
        // calendar starts at now. The month listeners later reset it to now before adding
        // monthOffset.
        calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        data.setYear(year);
        data.setMonth(month);
        data.setSignDates(signDates);

        mMySignCalendar.setSignDatas(data);

        // Pads the one-based month to two digits (index 2 gives "03"). The first title then
        // matches the yyyy年MM月 pattern the listeners use, so a given month always gets the same
        // request key.
        String monthText = month + 1 < 10 ? "0" + (month + 1) : "" + (month + 1);
        title = year + "年" + monthText + "月";
        mMySignCalendar.setTitleContent(title);

        mMySignCalendar.setOnPreMonthClickListener(new OneMonthSignCalendar.OnPreMonthClickListener() {
            @Override
            public void onPreMonthClick() {
                // calendar is rebuilt from today rather than stepped, so the month is always today
                // plus monthOffset. Calendar.add rolls the year, so an offset of -1 in January
                // gives December of the year before.
                monthOffset--;
                calendar.setTime(new Date());
                calendar.add(Calendar.MONTH, monthOffset);
                Date date = calendar.getTime();
                SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月");
                title = format.format(date);
                mMySignCalendar.setTitleContent(title);

                loadSignRecords();
            }
        });

        mMySignCalendar.setOnNextMonthClickListener(new OneMonthSignCalendar.OnNextMonthClickListener() {
            @Override
            public void onNextMonthClick() {
                // Moves forward only while behind the current month. Taps on the current month do
                // nothing and send no request.
                if (monthOffset < 0) {
                    monthOffset++;
                    calendar.setTime(new Date());
                    calendar.add(Calendar.MONTH, monthOffset);
                    Date date = calendar.getTime();
                    SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月");
                    title = format.format(date);
                    mMySignCalendar.setTitleContent(title);

                    loadSignRecords();
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds mMySignCalendar and the iv_left click through SignCalendarActivity_ViewBinding.
        ButterKnife.bind(this);
    }

    @OnClick(R.id.iv_left)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
        }
    }
}
