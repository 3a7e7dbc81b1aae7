/*
 * Shows a cyclic wheel of heights from 140 to 229. The chosen value is reported to a listener when
 * OK is tapped; cancel dismisses the popup, but OK does not.
 */
package com.bravatra.xindui.pw;

import android.content.Context;
import android.view.View;

import com.aigestudio.wheelpicker.WheelPicker;
import com.bravatra.xindui.R;
import com.bravatra.xindui.utils.ColorUtils;
import com.bravatra.xindui.utils.DensityUtils;
import com.bravatra.xindui.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class ChoiceHeightPw extends BasePopupWindow {
    private OnOkBtnListener mOnOkBtnListener;
    /**
     * The handler gets the popup so it can dismiss it itself.
     */
    public interface OnOkBtnListener {
        void onClick(ChoiceHeightPw pw, int height);
    }

    public ChoiceHeightPw(Context context) {
        super(context);

        WheelPicker picker = (WheelPicker) findViewById(R.id.wheelPicker);
        // Position p holds 140 + p; the OK click handler reads from this list.
        final List<Integer> datas = new ArrayList<>();
        // The upper bound is exclusive, giving 90 entries from 140 through 229.
        for(int i = 140; i < 230; i++){
            datas.add(i);
        }
        picker.setData(datas);
        picker.setSelectedItemTextColor(ColorUtils.getColor(context, R.color.text_black));
        picker.setItemTextSize(DensityUtils.sp2px(context, 20));
        picker.setCyclic(true);
        picker.setVisibleItemCount(5);
        picker.setCurved(true);
        // Position 28 holds 140 + 28 = 168, the initial selection.
        picker.setSelectedItemPosition(28);

        findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Maps the wheel position back through datas; for example, position 28 gives 168.
                int height = datas.get(picker.getCurrentItemPosition());
                LogUtils.d("height == " + height);
                if(mOnOkBtnListener != null){
                    mOnOkBtnListener.onClick(ChoiceHeightPw.this, height);
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.pw_choice_height;
    }

    public void setOnOkBtnListener(OnOkBtnListener onOkBtnListener) {
        mOnOkBtnListener = onOkBtnListener;
    }
}
