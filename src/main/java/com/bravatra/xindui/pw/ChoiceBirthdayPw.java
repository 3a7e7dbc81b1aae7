/*
 * Shows a date-picker popup for choosing a birthday. The constructor styles the wheel, sets the
 * initial year to 1991 with month and day set to 1, and wires cancel to dismiss. The OK button
 * passes the popup and the picker to a listener set by the caller. That listener reads the chosen
 * date and decides whether to dismiss.
 */
package com.bravatra.xindui.pw;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.aigestudio.wheelpicker.widgets.WheelDatePicker;
import com.bravatra.xindui.R;
import com.bravatra.xindui.utils.ColorUtils;
import com.bravatra.xindui.utils.DensityUtils;

public class ChoiceBirthdayPw extends BasePopupWindow {

    private WheelDatePicker datePicker;
    private TextView mTvOk;
    private OkBtnOnClickListener mOkBtnOnClickListener;

    /**
     * The handler receives the popup so it can dismiss it, because tapping OK alone never closes
     * the popup.
     */
    public interface OkBtnOnClickListener {
        void onClick(ChoiceBirthdayPw pw, WheelDatePicker datePicker);
    }

    public ChoiceBirthdayPw(Context context) {
        super(context);
        datePicker = (WheelDatePicker) findViewById(R.id.datePicker);
        datePicker.setSelectedItemTextColor(ColorUtils.getColor(context, R.color.text_black));
        datePicker.setItemTextSize(DensityUtils.sp2px(context, 20));
        datePicker.setVisibleItemCount(5);
        datePicker.setSelectedYear(1991);
        datePicker.setSelectedMonth(1);
        datePicker.setSelectedDay(1);

        datePicker.setCurved(true);

        TextView tvCancel = (TextView) findViewById(R.id.tv_cancel);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        mTvOk = (TextView) findViewById(R.id.tv_ok);
        mTvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a listener, OK does nothing and the popup stays open.
                if (mOkBtnOnClickListener != null) {
                    mOkBtnOnClickListener.onClick(ChoiceBirthdayPw.this, datePicker);
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.pw_choice_birthday;
    }

    /**
     * The listener can be set at any time after construction, because the click handler reads the
     * field only when OK is tapped.
     */
    public void setOkBtnOnclick(OkBtnOnClickListener onclick) {
        mOkBtnOnClickListener = onclick;
    }
}
