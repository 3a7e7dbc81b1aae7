/*
 * Renders feed entries from News in item_my_world rows. From news.type, convert picks an action
 * label, an optional reply line, the quoted content and the name of the person quoted. These come
 * from the question, the comment or the reply, depending on the type. Join entries also get an A/B
 * badge. Taps on the two avatars, the viewpoint area and the row open the actor's profile, the
 * quoted author's profile, the question detail and the comment detail.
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

public class MyWorldAdapter extends BindingAdapter<News> {

    public MyWorldAdapter(Context context) {
        super(context, R.layout.item_my_world);
    }

    @Override
    protected void convert(BindingViewHolder holder, final News news, int position) {
        holder.getView(R.id.iv_avatar).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the actor's avatar does nothing when the entry carries no profile.
                if (news.profile != null) {
                    OtherPeopleActivity.navTo(mContext, news.profile);
                }
            }
        });
        holder.getView(R.id.iv_viewPointAvatar).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This avatar belongs to the question's author and does nothing when there is no
                // question.
                if (news.question != null) {
                    OtherPeopleActivity.navTo(mContext, news.question.profile);
                }
            }
        });
        TextView tvOption = holder.getView(R.id.tv_option);
        // Only "A", in any case, gets the blue A badge. Any other non-empty option, such as "b" or
        // "x", gets the yellow B badge.
        if (news.type == News.TYPE_JOIN && !TextUtils.isEmpty(news.option)) {
            tvOption.setVisibility(View.VISIBLE);
            if (news.option.equalsIgnoreCase("A")) {
                tvOption.setText("A 观点");
                tvOption.setBackgroundResource(R.drawable.sp_rect_blue_13px);
            } else {
                tvOption.setText("B 观点");
                tvOption.setBackgroundResource(R.drawable.sp_rect_yellow_13px);
            }
        } else {
            // Hiding the badge here also clears one left on a recycled row.
            tvOption.setVisibility(View.GONE);
        }
        TextView tvType = holder.getView(R.id.tv_type);
        TextView tvReply = holder.getView(R.id.tv_reply);
        TextView tvContent = holder.getView(R.id.tv_content);
        TextView tvQuestionNickName = holder.getView(R.id.tv_questionNickName);
        // These defaults stay empty for a type outside the six cases, so that row shows blank
        // texts and the attribution "by ".
        String typeString = "";
        String reply = "";
        String content = "";
        String nickName = "";
        switch (news.type) {
            // Each case reads only the objects it uses, and those must be non-null: the question
            // for create and join, the question and comment for comment, and the comment (plus the
            // reply for reply) for the other three.
            case News.TYPE_CREATE:
                typeString = "发布:";
                content = news.question.title;
                nickName = news.question.profile.nickname;
                break;
            case News.TYPE_JOIN:
                typeString = "参与:";
                content = news.question.title;
                nickName = news.question.profile.nickname;
                break;
            case News.TYPE_COMMENT:
                typeString = "发表观点:";
                // The reply line is the user's own comment, quoted under the question's title.
                reply = news.comment.content;
                content = news.question.title;
                nickName = news.question.profile.nickname;
                break;
            case News.TYPE_REPLAY:
                // For a reply, the quoted content and name come from the comment replied to, not
                // from the question.
                typeString = "回复了观点:";
                reply = news.reply.content;
                content = news.comment.content;
                nickName = news.comment.profile.nickname;
                break;
            case News.TYPE_UP:
                typeString = "赞了观点:";
                // Up and down have no text of their own, so a fixed phrase fills the reply line.
                reply = "赞你一个大拇指";
                content = news.comment.content;
                nickName = news.comment.profile.nickname;
                break;
            case News.TYPE_DOWN:
                typeString = "踩了观点:";
                reply = "怒踩了你一脚";
                content = news.comment.content;
                nickName = news.comment.profile.nickname;
                break;
        }
        tvType.setText(typeString);
        tvReply.setText(reply);
        tvContent.setText(content);
        tvQuestionNickName.setText(String.format("by %s", nickName));
        // The viewpoint area opens the question detail by id, and does nothing without a question.
        holder.getView(R.id.rl_viewPoint).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (news.question != null) {
                    XinDuiShiJieDetailActivity.navTo(mContext, news.question.id);
                }
            }
        });
        // A tap anywhere else on the row opens the detail for news.comment. Child views with their
        // own listeners keep their taps.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewPointDetailActivity.navTo(mContext, news.comment);
            }
        });
    }
}
