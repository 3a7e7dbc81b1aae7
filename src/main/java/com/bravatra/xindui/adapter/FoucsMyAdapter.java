/*
 * Binds Fans entries to item_foucs_my rows. On top of the base binding it fills in the age and
 * match texts, and a tap on the row opens the fan's profile.
 */
package com.bravatra.xindui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.bravatra.xindui.R;
import com.bravatra.xindui.activities.OtherPeopleActivity;
import com.bravatra.xindui.model.response.Fans;
import com.bravatra.xindui.utils.DateUtils;
import com.bravatra.xindui.utils.databinding.BindingAdapter;
import com.bravatra.xindui.utils.databinding.BindingViewHolder;

public class FoucsMyAdapter extends BindingAdapter<Fans> {
    public FoucsMyAdapter(Context context) {
        super(context, R.layout.item_foucs_my);
    }

    @Override
    public void onBindViewHolder(BindingViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // The model is looked up by getAdapterPosition, and the profile must be non-null for the
        // lines below.
        final Fans fans = mDatas.get(holder.getAdapterPosition());
        TextView tvAge = holder.getView(R.id.tv_age_distance);
        TextView view = holder.getView(R.id.tv_location);
        TextView tvMatch = holder.getView(R.id.tv_match);
        // The age computed from the birthday is followed by the suffix, for example 25 becomes
        // "25岁".
        tvAge.setText(String.format("%s岁", DateUtils.getAge(fans.profile.birthday)));
        // The match is capped at 100 and %% prints a literal percent sign, so 130 shows as
        // "契合度100%" and 87 as "契合度87%".
        tvMatch.setText(String.format("契合度%s%%", fans.profile.match > 100 ? 100 : fans.profile.match));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OtherPeopleActivity.navTo(mContext, fans.profile);
            }
        });
    }
}
