/*
 * Fills a WheelPickerPw with weights 30 through 149 as strings and uses its own layout, so
 * listener position p means weight 30 + p.
 */
package com.bravatra.xindui.pw;

import android.content.Context;

import com.bravatra.xindui.R;

import java.util.ArrayList;
import java.util.List;

public class ChoiceWeightPw extends WheelPickerPw {
    public ChoiceWeightPw(Context context) {
        super(context);
        List<String> datas = new ArrayList<>();
        for(int i = 30; i < 150; i++){
            datas.add(String.valueOf(i));
        }
        setData(datas);
    }

    @Override
    public int getLayoutId() {
        return R.layout.pw_choice_weight;
    }
}
