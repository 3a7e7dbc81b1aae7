/*
 * Shows News items in item_my_world_my_publish rows. After the base binding it adds a "by" line
 * with the question author's nickname, and a tap on the viewpoint area opens the question's detail
 * screen.
 */
package com.bravatra.xindui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.bravatra.xindui.R;
import com.bravatra.xindui.activities.XinDuiShiJieDetailActivity;
import com.bravatra.xindui.model.response.News;
import com.bravatra.xindui.utils.databinding.BindingAdapter;
import com.bravatra.xindui.utils.databinding.BindingViewHolder;

public class MyPublishDynamicAdapter extends BindingAdapter<News> {


    public MyPublishDynamicAdapter(Context context) {
        super(context, R.layout.item_my_world_my_publish);
    }

    @Override
    protected void convert(BindingViewHolder holder, final News news, int position) {
        // The base binding runs first, so the author text set below is the one that stays.
        super.convert(holder, news, position);
        TextView tvBy = holder.getView(R.id.tv_by);
        // news.question and its profile must both be non-null here.
        tvBy.setText(String.format("by %s", news.question.profile.nickname));
        View rlViewPoint = holder.getView(R.id.rl_viewPoint);
        rlViewPoint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the question's id is passed to the detail screen.
                XinDuiShiJieDetailActivity.navTo(mContext, news.question.id);
            }
        });
    }
}
