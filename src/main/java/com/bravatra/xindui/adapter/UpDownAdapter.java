/*
 * Shows news entries in which someone voted a viewpoint up or down, using item_my_world_up_down.
 * After the base convert binds the entry, this adds a label chosen by news type and the viewpoint
 * author's nickname. Tapping the avatar opens the profile attached to the entry, and tapping the
 * viewpoint area opens the viewpoint detail page for news.comment.
 */
package com.bravatra.xindui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravatra.xindui.R;
import com.bravatra.xindui.activities.OtherPeopleActivity;
import com.bravatra.xindui.activities.ViewPointDetailActivity;
import com.bravatra.xindui.model.response.News;
import com.bravatra.xindui.utils.databinding.BindingAdapter;
import com.bravatra.xindui.utils.databinding.BindingViewHolder;

public class UpDownAdapter extends BindingAdapter<News> {


    public UpDownAdapter(Context context) {
        super(context, R.layout.item_my_world_up_down);
    }

    @Override
    protected void convert(BindingViewHolder holder, final News news, int position) {
        super.convert(holder, news, position);
        ImageView ivAvatar = holder.getView(R.id.iv_avatar);
        TextView tvReply = holder.getView(R.id.tv_reply);
        TextView tvViewPointNickName = holder.getView(R.id.tv_viewPointNickName);
        ivAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OtherPeopleActivity.navTo(mContext, news.profile);
            }
        });
        // A type other than TYPE_UP or TYPE_DOWN leaves the label empty.
        String upOrDownText="";
        if (news.type == News.TYPE_UP) {
            upOrDownText = mContext.getString(R.string.up_funny);
        } else if (news.type == News.TYPE_DOWN) {
            upOrDownText = mContext.getString(R.string.down_funny);
        }
        tvReply.setText(upOrDownText);
        // news.comment and its profile are read here without null checks.
        tvViewPointNickName.setText(news.comment.profile.nickname);
        holder.getView(R.id.rl_viewPoint).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewPointDetailActivity.navTo(mContext, news.comment);
            }
        });
    }
}
