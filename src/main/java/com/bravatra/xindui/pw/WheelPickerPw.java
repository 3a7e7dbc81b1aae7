/*
 * Base popup with one styled string wheel, shown at the bottom. Callers or subclasses supply
 * entries through setData, which also keeps the list for getData. The OK button dismisses the
 * popup before reporting the wheel's current position to the listener.
 */
package com.bravatra.xindui.pw;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import com.aigestudio.wheelpicker.WheelPicker;
import com.bravatra.xindui.R;
import com.bravatra.xindui.utils.ColorUtils;
import com.bravatra.xindui.utils.DensityUtils;

import java.util.List;

public class WheelPickerPw extends BasePopupWindow {
    /**
     * Protected so subclasses can restyle the wheel. Any layout returned by getLayoutId must
     * contain wheelPicker, tv_cancel and tv_ok, because the constructor looks all three up.
     */
    protected final WheelPicker mPicker;
    private List<String> mDatas;
    private OnOkBtnListener mOnOkBtnListener;

    public interface OnOkBtnListener {
        void onClick(WheelPicker mPicker, int position);
    }
    public WheelPickerPw(Context context) {
        super(context);

        mPicker = (WheelPicker) findViewById(R.id.wheelPicker);
        mPicker.setSelectedItemTextColor(ColorUtils.getColor(context, R.color.text_black));
        mPicker.setItemTextSize(DensityUtils.sp2px(context, 20));
        mPicker.setVisibleItemCount(5);
        mPicker.setCurved(true);

        findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener, OK neither dismisses nor reports. Because dismissal comes
                // first, the handler runs with the popup already closed.
                if(mOnOkBtnListener != null){
                    dismiss();
                    mOnOkBtnListener.onClick(mPicker, mPicker.getCurrentItemPosition());
                }
            }
        });
    }

    public void setData(List<String> datas){
        // The same list goes to the picker and is returned by getData, so a position from the
        // listener indexes straight into it.
        mDatas = datas;
        mPicker.setData(datas);
    }

    public List<String> getData(){
        return mDatas;
    }

    @Override
    public int getLayoutId() {
        return R.layout.pw_wheel_picker;
    }

    public void setOnOkBtnListener(OnOkBtnListener onOkBtnListener) {
        mOnOkBtnListener = onOkBtnListener;
    }

    public void show(View view) {
        this.show(view, Gravity.BOTTOM);
    }
}
