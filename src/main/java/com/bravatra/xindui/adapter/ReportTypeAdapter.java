/*
 * Lists report-type choices by inflating item_report_type for each ReportTypeModel, leaving all
 * binding to the shared BindingAdapter base.
 */
package com.bravatra.xindui.adapter;

import android.content.Context;

import com.bravatra.xindui.R;
import com.bravatra.xindui.model.custom.ReportTypeModel;
import com.bravatra.xindui.utils.databinding.BindingAdapter;

import java.util.List;

public class ReportTypeAdapter extends BindingAdapter<ReportTypeModel> {
    public ReportTypeAdapter(Context context, List<ReportTypeModel> datas) {
        super(context, R.layout.item_report_type, datas);
    }

}
