/*
 * Builds a popup menu with shield, report and cancel entries. The constructor finds the three text
 * views and wires cancel to dismiss. Callers attach their own listeners to the other two entries,
 * then show the popup at the bottom, centred horizontally.
 */
package com.bravatra.xindui.pw;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.bravatra.xindui.R;

public class ChatMorePw extends BasePopupWindow {
    private TextView mTvShield;
    private TextView mTvReport;
    private TextView mTvCancel;

    public ChatMorePw(Context context) {
        super(context);
        mTvShield = (TextView) findViewById(R.id.tv_shield);
        mTvReport = (TextView) findViewById(R.id.tv_report);
        mTvCancel = (TextView) findViewById(R.id.tv_cancel);
        mTvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.pw_cha_more;
    }

    public void setShieldOnClickListener(View.OnClickListener onClickListener) {
        mTvShield.setOnClickListener(onClickListener);
    }

    public void setReportOnClickListener(View.OnClickListener onClickListener) {
        mTvReport.setOnClickListener(onClickListener);
    }

    /**
     * This replaces the default dismiss listener, so a custom cancel handler must dismiss the
     * popup itself if the popup should close.
     */
    public void setCancelOnClickListener(View.OnClickListener onClickListener) {
        mTvCancel.setOnClickListener(onClickListener);
    }

    public void show(View showView) {
        this.show(showView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
    }

}
