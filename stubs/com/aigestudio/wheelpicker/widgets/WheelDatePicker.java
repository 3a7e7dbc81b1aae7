/* Stand-in for WheelPicker (com.aigestudio, not served by any registry): year, month and day wheels side by side; the day wheel follows the month's length. */
package com.aigestudio.wheelpicker.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.aigestudio.wheelpicker.WheelPicker;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class WheelDatePicker extends LinearLayout {
    private static final int FIRST_YEAR = 1900, LAST_YEAR = 2100;
    private final WheelPicker mYear, mMonth, mDay;

    /**
     * Only the layout-inflation constructor exists here, while the library also offers one that
     * takes just a Context.
     */
    public WheelDatePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        WheelPicker.OnItemSelectedListener monthChanged = new WheelPicker.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelPicker picker, Object data, int position) {
                updateDays();
            }
        };
        mYear = addWheel(range(FIRST_YEAR, LAST_YEAR), monthChanged);
        mMonth = addWheel(range(1, 12), monthChanged);
        mDay = addWheel(range(1, 31), null);
        Calendar now = Calendar.getInstance();
        setSelectedYear(now.get(Calendar.YEAR));
        setSelectedMonth(now.get(Calendar.MONTH) + 1);
        setSelectedDay(now.get(Calendar.DAY_OF_MONTH));
    }

    private WheelPicker addWheel(List<Integer> data, WheelPicker.OnItemSelectedListener listener) {
        WheelPicker wheel = new WheelPicker(getContext());
        wheel.setData(data);
        wheel.setOnItemSelectedListener(listener);
        addView(wheel, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        return wheel;
    }

    private static List<Integer> range(int from, int to) {
        List<Integer> list = new ArrayList<>();
        for (int i = from; i <= to; i++) list.add(i);
        return list;
    }

    private void updateDays() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(getCurrentYear(), getCurrentMonth() - 1, 1);
        mDay.setData(range(1, c.getActualMaximum(Calendar.DAY_OF_MONTH)));
    }

    private WheelPicker[] wheels() {
        return new WheelPicker[]{mYear, mMonth, mDay};
    }

    public void setSelectedItemTextColor(int color) {
        for (WheelPicker wheel : wheels()) wheel.setSelectedItemTextColor(color);
    }

    public void setItemTextSize(int size) {
        for (WheelPicker wheel : wheels()) wheel.setItemTextSize(size);
    }

    public void setVisibleItemCount(int count) {
        for (WheelPicker wheel : wheels()) wheel.setVisibleItemCount(count);
    }

    public void setCurved(boolean curved) {
        for (WheelPicker wheel : wheels()) wheel.setCurved(curved);
    }

    public void setSelectedYear(int year) {
        mYear.setSelectedItemPosition(year - FIRST_YEAR);
        updateDays();
    }

    /** month: 1 to 12. */
    public void setSelectedMonth(int month) {
        mMonth.setSelectedItemPosition(month - 1);
        updateDays();
    }

    public void setSelectedDay(int day) {
        mDay.setSelectedItemPosition(day - 1);
    }

    public int getCurrentYear() {
        return FIRST_YEAR + mYear.getCurrentItemPosition();
    }

    /** 1 to 12. */
    public int getCurrentMonth() {
        return 1 + mMonth.getCurrentItemPosition();
    }

    public int getCurrentDay() {
        return 1 + mDay.getCurrentItemPosition();
    }

    /** The selected day at 00:00 local time. */
    public Date getCurrentDate() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(getCurrentYear(), getCurrentMonth() - 1, getCurrentDay());
        return c.getTime();
    }
}
