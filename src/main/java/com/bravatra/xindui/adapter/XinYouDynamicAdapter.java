/*
 * Binds each News item into a list row. The base convert fills the bound fields first. This method
 * then sets the action label from news.type, an A or B badge from news.option, and three click
 * handlers: the avatar opens the author's profile, the viewpoint block opens the question, and the
 * whole row opens the viewpoint or the question. Each handler captures the row's own News object.
 */
package com.bravatra.xindui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.bravatra.xindui.R;
import com.bravatra.xindui.activities.OtherPeopleActivity;
import com.bravatra.xindui.activities.ViewPointDetailActivity;
import com.bravatra.xindui.activities.XinDuiShiJieDetailActivity;
import com.bravatra.xindui.model.response.News;
import com.bravatra.xindui.utils.databinding.BindingAdapter;
import com.bravatra.xindui.utils.databinding.BindingViewHolder;

/**
 * 心友动态: rows of item_xin_you_dynamic. The binding fills the texts and images; this adds the
 * type label, the A/B option badge and the click targets.
 */
public class XinYouDynamicAdapter extends BindingAdapter<News> {

    public XinYouDynamicAdapter(Context context) {
        super(context, R.layout.item_xin_you_dynamic);
    }

    @Override
    protected void convert(BindingViewHolder holder, final News news, int position) {
        super.convert(holder, news, position);
        // An unknown type leaves the label empty. The text is still set, so a recycled row drops
        // its old label.
        String typeString = "";
        switch (news.type) {
            case News.TYPE_CREATE:
                typeString = "发布了话题";
                break;
            case News.TYPE_JOIN:
                typeString = "参与了话题";
                break;
            case News.TYPE_COMMENT:
                typeString = "发表了观点";
                break;
        }
        TextView tvType = holder.getView(R.id.tv_type);
        tvType.setText(typeString);

        TextView tvOption = holder.getView(R.id.tv_option);
        // A null or empty option hides the badge, and GONE also frees its space.
        if (TextUtils.isEmpty(news.option)) {
            tvOption.setVisibility(View.GONE);
        } else {
            tvOption.setVisibility(View.VISIBLE);
            // Any non-empty value other than A, in either case, shows the B badge. For example,
            // "a" gives A and "x" gives B.
            if (news.option.equalsIgnoreCase("A")) {
                tvOption.setText("A 观点");
                tvOption.setBackgroundResource(R.drawable.sp_rect_blue_13px);
            } else {
                tvOption.setText("B 观点");
                tvOption.setBackgroundResource(R.drawable.sp_rect_yellow_13px);
            }
        }

        // Listeners are replaced on every bind, so a recycled row never opens the previous item.
        holder.getView(R.id.iv_avatar).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no profile, an avatar tap does nothing.
                if (news.profile != null) {
                    OtherPeopleActivity.navTo(mContext, news.profile);
                }
            }
        });
        holder.getView(R.id.rl_viewPoint).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no question, a tap on the viewpoint block does nothing.
                if (news.question != null) {
                    XinDuiShiJieDetailActivity.navTo(mContext, news.question.id);
                }
            }
        });
        // The row opens the viewpoint when there is one, otherwise the question.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (news.comment != null) {
                    ViewPointDetailActivity.navTo(mContext, news.comment);
                } else if (news.question != null) {
                    XinDuiShiJieDetailActivity.navTo(mContext, news.question.id);
                }
            }
        });
    }
}
