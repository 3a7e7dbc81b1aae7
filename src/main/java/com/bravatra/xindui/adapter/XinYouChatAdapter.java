/*
 * Shows the chat list, one row per entry of a position-indexed map of chat models, and opens
 * ChatActivity for the entry's publicToken when a row is tapped. The map is held by reference, so
 * the caller's later changes appear after the next notify. Tapping a row marks its model read
 * before opening the chat, then redraws all rows.
 */
package com.bravatra.xindui.adapter;

import android.content.Context;
import android.content.Intent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravatra.xindui.R;
import com.bravatra.xindui.activities.ChatActivity;
import com.bravatra.xindui.activities.NotifyListActivity;
import com.bravatra.xindui.common.PositionLinkedMap;
import com.bravatra.xindui.model.custom.XinDuiChatModel;
import com.bravatra.xindui.utils.DateUtils;
import com.bravatra.xindui.utils.ImageUtils;
import com.bravatra.xindui.utils.databinding.BindingViewHolder;

public class XinYouChatAdapter extends RecyclerView.Adapter<BindingViewHolder> {

    /**
     * View type constants: onCreateViewHolder inflates the notify layout for TYPE_NOTIFY and the
     * message layout for TYPE_MSG.
     */
    private final int TYPE_NOTIFY=0;
    private final int TYPE_MSG=1;

    private Context mContext;

    /**
     * May be null, which getItemCount treats as an empty list.
     */
    private PositionLinkedMap<String,XinDuiChatModel> mUsers;

    public XinYouChatAdapter(Context context, PositionLinkedMap<String,XinDuiChatModel> users) {
        mContext = context;
        mUsers=users;
    }

    @Override
    public BindingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewDataBinding dataBinding = null;
        switch (viewType) {
            case TYPE_NOTIFY:
                dataBinding=BindingViewHolder.getDataBinding(mContext, R.layout.item_xin_you_chat_notify,parent);
                break;
            case TYPE_MSG:
                dataBinding=BindingViewHolder.getDataBinding(mContext, R.layout.item_xin_you_chat_msg,parent);
                break;
            default:
                break;
        }
        return new BindingViewHolder(dataBinding);
    }

    @Override
    public void onBindViewHolder(BindingViewHolder holder, int position) {
        int itemViewType = getItemViewType(position);
        switch (itemViewType) {
            case TYPE_NOTIFY:
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A notify row opens the notification list.
                        mContext.startActivity(new Intent(mContext, NotifyListActivity.class));
                    }
                });
                break;
            case TYPE_MSG:
                // The model is looked up by list position. A null result leaves the row with no
                // new data and no click handler from this bind.
                final XinDuiChatModel model = mUsers.getValue(position);
                if (model!=null){
                    //2为布局中数据绑定变量的id
                    holder.mBinding.setVariable(2,model);
                    holder.mBinding.executePendingBindings();
                    ImageView ivAvatar = holder.getView(R.id.iv_avatar);
                    TextView tvTime = holder.getView(R.id.tv_time);
                    ImageUtils.loadAvatar(mContext,model.avatarUrl,ivAvatar);
                    // Avatar and time are set by hand after binding, with the time formatted from
                    // model.time by DateUtils.getChatMessageTime.
                    tvTime.setText(DateUtils.getChatMessageTime(model.time));

                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //点击跳转页面的时候，未读消息变已读
                            model.isRead=true;
                            ChatActivity.navToChat(mContext,model.publicToken);
                            notifyDataSetChanged();
                        }
                    });
                }
                break;
            default:
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Every position is reported as a message row.
        return TYPE_MSG;
    }

    @Override
    public int getItemCount() {
        // Counts the entries in the map, or 0 when no map was given.
        return mUsers == null ?0:mUsers.size();
    }
}
