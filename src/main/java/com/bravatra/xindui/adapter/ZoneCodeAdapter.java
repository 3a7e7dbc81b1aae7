/*
 * Adds nothing to BindingAdapter beyond choosing item_zone_code as the row layout, so each
 * ZoneCodeModel is shown purely through that layout's bindings.
 */
package com.bravatra.xindui.adapter;

import android.content.Context;

import com.bravatra.xindui.R;
import com.bravatra.xindui.model.custom.ZoneCodeModel;
import com.bravatra.xindui.utils.databinding.BindingAdapter;

/**
 * 国家/地区区号列表, 每行 item_zone_code 绑定一个 ZoneCodeModel。
 */
public class ZoneCodeAdapter extends BindingAdapter<ZoneCodeModel> {
    public ZoneCodeAdapter(Context context) {
        super(context, R.layout.item_zone_code);
    }
}
