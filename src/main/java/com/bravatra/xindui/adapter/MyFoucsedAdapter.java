/*
 * Binds FollowListBean.Follows entries to item_my_foucsed rows. It fills in the age and match
 * texts after the base binding, and a tap on the layout's root opens the followed user's profile.
 */
package com.bravatra.xindui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.bravatra.xindui.R;
import com.bravatra.xindui.activities.OtherPeopleActivity;
import com.bravatra.xindui.model.response.FollowListBean;
import com.bravatra.xindui.utils.DateUtils;
import com.bravatra.xindui.utils.databinding.BindingAdapter;
import com.bravatra.xindui.utils.databinding.BindingViewHolder;

import java.util.List;

public class MyFoucsedAdapter extends BindingAdapter<FollowListBean.Follows> {
    public MyFoucsedAdapter(Context context, List<FollowListBean.Follows> datas) {
        super(context, R.layout.item_my_foucsed, datas);
    }

    @Override
    public void onBindViewHolder(BindingViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // The entry is taken by getAdapterPosition, and its profile must be non-null for the texts
        // below.
        final FollowListBean.Follows follows = mDatas.get(holder.getAdapterPosition());
        TextView tvAge = holder.getView(R.id.tv_age_distance);
        TextView view = holder.getView(R.id.tv_location);
        TextView tvMatch = holder.getView(R.id.tv_match);
        tvAge.setText(String.format("%s岁", DateUtils.getAge(follows.profile.birthday)));
        // Values above 100 are capped, so 120 shows as "契合度100%". The doubled %% prints one
        // percent sign.
        tvMatch.setText(String.format("契合度%s%%", follows.profile.match > 100 ? 100 : follows.profile.match));
        // The listener goes on the binding's root view, not on holder.itemView.
        holder.mBinding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OtherPeopleActivity.navTo(mContext, follows.profile);
            }
        });
    }
}
