/*
 * Builds a three-wheel year, month and day picker that keeps the chosen date from passing today.
 * setDate fills the wheels and queues a day-list rebuild and then a wheel restore on the handler.
 * The year, month and day listeners update the selected fields, clamp them against the current
 * fields set by resetToToday, and post messages that make the handler call updateDays or
 * restoreWheels. Confirm and cancel taps go to the OnEventListener, and the wheels stay empty
 * until setDate is called.
 */
package com.prinevio.xzy.view.timepick;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prinevio.xzy.R;
import com.prinevio.xzy.view.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 用检查用户的选择日期是否合理或者定日期时已自动与当前日期比较进行矫正
 */
public class TimePickerLayout extends LinearLayout {
	/**
	 * Message codes matched by TimePickerHandler's switch; the listeners send the same values as
	 * raw literals, so both must change together.
	 */
	private static final int MSG_REFRESH_DATA = 0x111;
	private static final int MSG_RESET_WHEELS = 0x112;
	private static final int MSG_UPDATE_DAY_COUNT = 0x113;

	/**
	 * Built with the no-argument Handler constructor, so it binds to the looper of the thread
	 * constructing the view, and its messages run after the current call returns.
	 */
	Handler handler = new TimePickerHandler(this);

	private Activity activity;
	WheelView yearWheel, monthWheel, dayWheel;
	private TextView cancelView;
	private TextView confirmView;
	int currentYear, currentMonth, currentDay;//当前年月日
	/**
	 * Months are 0-based as in Calendar.MONTH and equal the month wheel index, where index 0 shows
	 * 1月; days are 1-based, one more than the day wheel index.
	 */
	int selectedYear, selectedMonth, selectedDay;//选择的年月日

	/**
	 * First year on the year wheel; a year's wheel index is the year minus this, so 2015 sits at
	 * index 2. YearSelectListener repeats 2013 as a literal.
	 */
	private final int minYear = 2013;
	private final int maxYear = 2100;
	private Calendar calendar;
	/**
	 * Day wheel index used when the selected day does not exist in the new month; index 0 means
	 * day 1.
	 */
	private int baseIndex = 0;


	private WheelView.OnWheelSelectListener yearListener = new YearSelectListener(this);

	private WheelView.OnWheelSelectListener monthListener = new MonthSelectListener(this);

	private WheelView.OnWheelSelectListener dayListener = new DaySelectListener(this);

	public TimePickerLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	public TimePickerLayout(Context context) {
		this(context, null);
	}

	private void initView() {
		// The context must be an Activity, otherwise this cast throws ClassCastException.
		activity = (Activity) getContext();
		View view = LayoutInflater.from(activity).inflate(R.layout.layout_time_picker, this);
		// Today's date is captured before any wheel is wired, so the listeners always have current
		// fields to compare against.
		resetToToday();
		yearWheel = (WheelView) view.findViewById(R.id.year);
		monthWheel = (WheelView) view.findViewById(R.id.month);
		dayWheel = (WheelView) view.findViewById(R.id.day);
		cancelView = (TextView) view.findViewById(R.id.cancel);
		confirmView = (TextView) view.findViewById(R.id.confirm);
		yearWheel.setOnSelectListener(yearListener);
		monthWheel.setOnSelectListener(monthListener);
		dayWheel.setOnSelectListener(dayListener);
		confirmView.setOnClickListener(new ConfirmClickListener(this));
		cancelView.setOnClickListener(new CancelClickListener(this));
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
	}

	final void updateDays(int month) {
		Calendar calendar = Calendar.getInstance();
		// Day 1 first, so that setting the month cannot roll over into the next one.
		calendar.set(selectedYear, month, 1);
		int maxDays = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
		dayWheel.refreshData(getDayData(maxDays));
		// Example: 31 January is selected and the month then changes to February 2023; maxDays is
		// 28, so the day falls back to index 0, which is day 1.
		if (selectedDay > maxDays) {
			dayWheel.setDefault(baseIndex);
			selectedDay = baseIndex + 1;
		} else {
			dayWheel.setDefault(selectedDay - 1);
		}
	}

	public void setDate(long time) {
		calendar = Calendar.getInstance(Locale.CHINA);
		calendar.setTimeInMillis(time);
		selectedYear = calendar.get(Calendar.YEAR);
		selectedMonth = calendar.get(Calendar.MONTH);
		selectedDay = calendar.get(Calendar.DAY_OF_MONTH);
		yearWheel.setData(getYearData());
		monthWheel.setData(getMonthData());
		// The length of the day list comes from the month of the given time itself.
		dayWheel.setData(getDayData(calendar.getActualMaximum(Calendar.DAY_OF_MONTH)));
		// Queued in this order, the handler first rebuilds the day list for the selected month and
		// then moves all three wheels to the selected date.
		handler.sendEmptyMessage(MSG_REFRESH_DATA);
		handler.sendEmptyMessage(MSG_RESET_WHEELS);
	}


	final void restoreWheels() {
		// Maps the selection to wheel indexes: 2015-03-07 becomes year index 2, month index 2 and
		// day index 6.
		yearWheel.setDefault(selectedYear - minYear);
		monthWheel.setDefault(selectedMonth);
		dayWheel.setDefault(selectedDay - 1);
	}


	OnEventListener eventListener;

	public void setOnEventListener(OnEventListener eventListener) {
		this.eventListener = eventListener;
	}

	public static final String PICKED_TIME_KEY = "picked_time";

	private ArrayList<String> getYearData() {
		ArrayList<String> list = new ArrayList<>();
		// Produces 88 entries, 2013 through 2100 inclusive.
		for (int i = minYear; i <= maxYear; i++) {
			list.add(i + "年");
		}
		return list;
	}

	private ArrayList<String> getMonthData() {
		ArrayList<String> list = new ArrayList<>();
		for (int i = 1; i <= 12; i++) {
			list.add(i + "月");
		}
		return list;
	}

	private ArrayList<String> getDayData(int maxDay) {
		ArrayList<String> list = new ArrayList<>();
		for (int i = 1; i <= maxDay; i++) {
			list.add(i + "日");
		}
		return list;
	}

	public interface OnEventListener {
		void onCancel();

		void onConfirm(int year, int month, int day);
	}

	public void resetToToday() {
		// The current fields stay fixed until this runs again, so a picker kept open past midnight
		// still compares against the earlier day.
		calendar = Calendar.getInstance(Locale.CHINA);
		calendar.setTimeInMillis(new Date().getTime());
		currentYear = calendar.get(Calendar.YEAR);
		currentMonth = calendar.get(Calendar.MONTH);
		currentDay = calendar.get(Calendar.DAY_OF_MONTH);
	}
}
