/*
 * Shows a wrap-sized popup that counts down to a given time. setTime converts the target time and
 * the current time to milliseconds, and replaces any running CountDownTimer with one that ticks
 * each second. Each tick writes hours, minutes and seconds into tvTime, and the listener is
 * notified when the countdown ends. Dismissing the popup cancels the timer, so the finish listener
 * does not fire after the popup closes.
 */
package com.bravatra.xindui.pw;

import android.content.Context;
import android.os.CountDownTimer;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bravatra.xindui.R;
import com.bravatra.xindui.utils.DateUtils;

import java.util.Date;

public class MainPw extends BasePopupWindow {
    private OnTimeFinishListener mOnTimeFinishListener;
    private TextView tvTime;
    private CountDownTimer mCountDownTimer;

    public MainPw(Context context) {
        super(context);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        tvTime = (TextView) findViewById(R.id.tv_time);
        findViewById(R.id.view_dismiss).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void setTime(String waitTime) {
        long endTime = DateUtils.getMillis(waitTime);
        long nowTime = DateUtils.getMillis(new Date());
        // Cancelling the old timer before replacing it keeps two timers from writing into tvTime
        // at once.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        mCountDownTimer = new CountDownTimer(endTime - nowTime, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                if(millisUntilFinished > 0){
                    // For example, 90061000 ms is 90061 s, which gives day 1, hour 25 − 24 = 1,
                    // minute 1501 − 1440 − 60 = 1 and second 1, shown as 01:01:01. Whole days are
                    // dropped from the display.
                    long seconds = millisUntilFinished / 1000;
                    int day, hour, minute;
                    day = (int) (seconds / 60 / 60 / 24);
                    hour = (int) (seconds / 60 / 60) - day * 24;
                    minute = (int) (seconds / 60) - day * 24 * 60 - hour * 60;
                    int second = (int) (seconds % 60);
                    String time = String.format("%02d:%02d:%02d", hour, minute, second);
                    tvTime.setText(time);
                }

            }

            @Override
            public void onFinish() {
                if (mOnTimeFinishListener != null) {
                    mOnTimeFinishListener.onFinish();
                }
            }
        };
        mCountDownTimer.start();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // The timer is cancelled after super.dismiss, so no tick or finish callback follows a
        // close.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_main;
    }

    public void setOnTimeFinishListener(OnTimeFinishListener onTimeFinishListener) {
        mOnTimeFinishListener = onTimeFinishListener;
    }

    public interface OnTimeFinishListener {
        void onFinish();
    }

}
