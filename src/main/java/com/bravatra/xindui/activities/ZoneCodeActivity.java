/*
 * Lets the user pick a calling zone code and returns it to the caller. The list is parsed with
 * Gson from the bundled asset section.json, shown in a RecyclerView with inset dividers, and a tap
 * sends that entry's number back as the "zone_code" extra with RESULT_OK before finishing. Callers
 * must start it for a result to receive the code.
 */
package com.bravatra.xindui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.bravatra.xindui.R;
import com.bravatra.xindui.adapter.ZoneCodeAdapter;
import com.bravatra.xindui.databinding.ActivityZoneCodeBinding;
import com.bravatra.xindui.model.custom.ZoneCodeModel;
import com.bravatra.xindui.utils.ColorUtils;
import com.bravatra.xindui.utils.DensityUtils;
import com.bravatra.xindui.utils.JsonUtils;
import com.bravatra.xindui.utils.LogUtils;
import com.bravatra.xindui.utils.databinding.BindingAdapter;
import com.bravatra.xindui.utils.databinding.BindingViewHolder;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.List;

public class ZoneCodeActivity extends BaseActivity {

    private ActivityZoneCodeBinding mBinding;
    private ZoneCodeAdapter mAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = bindContentView(this, R.layout.activity_zone_code);

        String json = JsonUtils.getAssetsJson(mContext, "section.json");
        Gson gson = new Gson();
        // Declared final so the click listener can capture it; the same list is handed to the
        // adapter, so adapter positions index it directly.
        final List<ZoneCodeModel> codeList = gson.fromJson(json, new TypeToken<List<ZoneCodeModel>>() {
        }.getType());

        mAdapter = new ZoneCodeAdapter(mContext);
        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mBinding.recyclerView.setAdapter(mAdapter);
        // Dividers are inset 15dp from the left and not at all from the right.
        mBinding.recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(mContext)
                .margin(DensityUtils.dp2px(mContext, 15.0F), 0)
                .color(ColorUtils.getColor(mContext, R.color.line_bg)).build());
        mAdapter.add(codeList);

        mAdapter.setOnItemClickListener(new BindingAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BindingViewHolder viewHolder, int position) {
                // Only the number field is returned; the rest of the entry is used just for
                // display.
                String zone = codeList.get(position).number;
                LogUtils.d("zone == " + zone);
                Intent intent = new Intent();
                intent.putExtra("zone_code", zone);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }
}
