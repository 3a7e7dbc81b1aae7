/*
 * Binds each question in a list to a feed card and sends its taps to other screens. For every row,
 * convert picks which parts of the card show from the question's fields: an image header or a
 * plain black title, an edit button only on the current user's own posts, and an avatar strip with
 * a joined count when there are participants. The whereFrom value given at construction is kept,
 * and edit later uses it to choose which edit screen to open.
 */
package com.bravatra.xindui.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.binaryfork.spanny.Spanny;
import com.bravatra.xindui.App;
import com.bravatra.xindui.R;
import com.bravatra.xindui.activities.OtherPeopleActivity;
import com.bravatra.xindui.activities.QuestionPostInfoActivity;
import com.bravatra.xindui.activities.XinDuiShiJieDetailActivity;
import com.bravatra.xindui.model.response.Questions;
import com.bravatra.xindui.utils.ColorUtils;
import com.bravatra.xindui.utils.ImageUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

public class XinDuiShiJieAdapter extends CommonAdapter<Questions> {

    /**
     * Kept only in source, so it marks the whereFrom argument for readers and tools but is not
     * present at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface WhereFrom {
    }

    /**
     * Set once in the constructor and read only by edit to pick the edit screen.
     */
    private int mWhereFrom;

    public XinDuiShiJieAdapter(Context context, List<Questions> datas,@WhereFrom int whereFrom) {
        super(context, R.layout.item_xin_dui_shi_jie, datas);
        mWhereFrom=whereFrom;
    }

    @Override
    protected void convert(ViewHolder holder, final Questions item, int position) {
        // Views are recycled, so every listener and visibility below is set again on each bind.
        // Each if has an else, so no state from a question bound earlier stays on the row.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                XinDuiShiJieDetailActivity.navTo(mContext,item.id);
            }
        });

        ImageView ivAvatar = holder.getView(R.id.iv_avatar);
        TextView tvTitle = holder.getView(R.id.tv_title);
        ImageView ivContent = holder.getView(R.id.iv_content);
        RecyclerView rv_joinAvatar = holder.getView(R.id.rv_joinAvatar);
        TextView tvJoinNumber = holder.getView(R.id.tv_joinNumber);
        View rl_describe = holder.getView(R.id.rl_describe);
        TextView tvBlackTitle = holder.getView(R.id.tv_black_title);
        View llEdit = holder.getView(R.id.ll_edit);

        //1.如果是自己发布的，则显示"编辑按钮"，否则隐藏
        if (TextUtils.equals(App.getCurrentUser().public_token, item.profile.public_token)) {
            llEdit.setVisibility(View.VISIBLE);
            llEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    edit(item);
                }
            });
        } else {
            // INVISIBLE rather than GONE keeps the button's space, so other people's cards are
            // laid out like the user's own.
            llEdit.setVisibility(View.INVISIBLE);
        }
        holder.getView(R.id.rl_profile).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OtherPeopleActivity.navTo(mContext, item.profile);
            }
        });

        //2.加载头像
        ImageUtils.loadAvatar(mContext,item.profile.url,ivAvatar);

        //3.有图片则上方显示图片，否则上方显示黑色标题
        if (TextUtils.isEmpty(item.url)) {
            rl_describe.setVisibility(View.GONE);
            tvBlackTitle.setVisibility(View.VISIBLE);
            tvBlackTitle.setText(item.title);
        } else {
            rl_describe.setVisibility(View.VISIBLE);
            tvBlackTitle.setVisibility(View.GONE);
            ImageUtils.loadRect(mContext, item.url, ivContent);
            tvTitle.setText(item.title);
        }

        //4.设置昵称、文本
        holder.setText(R.id.tv_nickName, item.profile.nickname);
        holder.setText(R.id.tv_content, item.content);

        //5.是否已经有人加入了
        if (item.involvers == null || item.involvers.isEmpty()) {
            rv_joinAvatar.setVisibility(View.GONE);
            tvJoinNumber.setVisibility(View.GONE);
        } else {
            //加载参加者头像及人数
            rv_joinAvatar.setVisibility(View.VISIBLE);
            tvJoinNumber.setVisibility(View.VISIBLE);
            // A new horizontal adapter is built on each bind because the recycled RecyclerView may
            // still hold the previous question's participants.
            JoinAvatarAdapter avatarAdapter = new JoinAvatarAdapter(mContext, item.involvers);
            rv_joinAvatar.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
            rv_joinAvatar.setAdapter(avatarAdapter);

            // With more than 999 participants the list size is shown with a plus, so 1000 entries
            // read "1000+". Otherwise the number is op1_count plus op2_count, so counts of 3 and 4
            // show as 等7人参加.
            String s=item.involvers.size()>999?String.format("%s+",item.involvers.size()):String.valueOf(item.op1_count + item.op2_count);

            Spanny spanny = new Spanny()
                    .append("等")
                    .append(s, new ForegroundColorSpan(ColorUtils.getColor(mContext, R.color.colorPrimary)))
                    .append("人参加");
            tvJoinNumber.setText(spanny);
        }
    }

    private void edit(Questions item) {
        // Any value other than the two listed constants does nothing, so for any other source the
        // edit button has no effect.
        switch (mWhereFrom){
            //18：心动世界；17：我的发布
            case QuestionPostInfoActivity.FROM_XIN_DUI_SHI_JIE:
                QuestionPostInfoActivity.xinDuiShiJieNavTo(mContext,item);
                break;
            case QuestionPostInfoActivity.FROM_MY_PUBLISH:
                QuestionPostInfoActivity.myPublishNavTo(mContext,item);
                break;
            default:
                break;
        }
    }
}
