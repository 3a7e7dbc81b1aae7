/*
 * Shows one viewpoint comment as a header row, followed by one row per reply, and lets the user
 * vote it up or down. Position 0 is the header, and each other position p binds reply p - 1. up
 * and down send the request with the current user's token. On success they bump the local count,
 * mark the comment voted, redraw, and post "on_refresh_event" on the default EventBus.
 */
package com.bravatra.xindui.adapter;

import android.content.Context;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravatra.xindui.App;
import com.bravatra.xindui.R;
import com.bravatra.xindui.activities.OtherPeopleActivity;
import com.bravatra.xindui.model.response.BaseBean;
import com.bravatra.xindui.model.response.Comment;
import com.bravatra.xindui.model.response.Replaies;
import com.bravatra.xindui.net.RespCode;
import com.bravatra.xindui.net.Rest;
import com.bravatra.xindui.net.callback.LoadingObserver;
import com.bravatra.xindui.utils.RxUtils;
import com.bravatra.xindui.utils.ToastUtils;
import com.bravatra.xindui.utils.databinding.BindingViewHolder;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.Observable;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ViewPointDetailAdapter extends RecyclerView.Adapter<BindingViewHolder> {
    private Context mContext;
    /**
     * The caller's list is kept as given, and getDatas returns the same object, so a change made
     * through either one needs a notify call to show.
     */
    private List<Replaies> mReplaies;
    private Comment mComment;
    private final int TYPE_FIRST = 0;
    private final int TYPE_REPLY = 1;

    public ViewPointDetailAdapter(Context context, Comment comment, List<Replaies> replaies) {
        mContext = context;
        mComment = comment;
        mReplaies = replaies;

    }

    @Override
    public BindingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any type other than TYPE_FIRST gets the reply layout.
        ViewDataBinding dataBinding;
        if (viewType == TYPE_FIRST) {
            dataBinding = BindingViewHolder.getDataBinding(mContext, R.layout.item_view_point_detail_first, parent);
        } else {
            dataBinding = BindingViewHolder.getDataBinding(mContext, R.layout.item_view_point_detail_reply, parent);
        }
        return new BindingViewHolder(dataBinding);

    }

    @Override
    public void onBindViewHolder(BindingViewHolder holder, int position) {
        int itemViewType = getItemViewType(position);
        switch (itemViewType) {
            case TYPE_FIRST:
                parseFirstItem(holder);
                break;
            case TYPE_REPLY:
                // The list cannot be null here, because getItemCount returns 1 for a null list and
                // no reply row exists. Position 1 maps to reply 0.
                if (!mReplaies.isEmpty()) {
                    final Replaies replaies = mReplaies.get(position - 1);
                    holder.mBinding.setVariable(2, replaies);
                    ImageView ivAvatar = holder.getView(R.id.iv_avatar);

                    ivAvatar.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            OtherPeopleActivity.navTo(mContext,replaies.profile);
                        }
                    });

                }
                break;
            default:
                break;
        }
        // Applies the binding variables at once, for both row types.
        holder.mBinding.executePendingBindings();
    }

    private void parseFirstItem(BindingViewHolder holder) {

        holder.mBinding.setVariable(2, mComment);
        // Binding variable id 5 gets the reply count only when the list is non-null.
        if (mReplaies != null) {
            holder.mBinding.setVariable(5, mReplaies.size());
        }
        holder.getView(R.id.rl_reply).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        final View rlUp = holder.getView(R.id.rl_up);
        final View rlDown = holder.getView(R.id.rl_down);
        final TextView tvUp = holder.getView(R.id.tv_up);
        final TextView tvDown = holder.getView(R.id.tv_down);
        rlUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                up();

            }
        });
        rlDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                down();

            }
        });
        // Both vote areas start unclickable, and only the not-yet-voted branch re-enables them.
        // After UP_ED or DOWN_ED only the chosen icon changes, and neither area can be tapped.
        rlUp.setClickable(false);
        rlDown.setClickable(false);
        if (mComment.is_up_or_down == Comment.IsUpOrDown.UP_ED) {
            tvUp.setCompoundDrawablesWithIntrinsicBounds(mContext.getDrawable(R.drawable.icon_zan_dianji), null, null, null);

        } else if (mComment.is_up_or_down == Comment.IsUpOrDown.DOWN_ED) {
            tvDown.setCompoundDrawablesWithIntrinsicBounds(mContext.getDrawable(R.drawable.icon_cai_dianji), null, null, null);
        } else {
            rlUp.setClickable(true);
            rlDown.setClickable(true);
            tvUp.setCompoundDrawablesWithIntrinsicBounds(mContext.getDrawable(R.drawable.icon_zan), null, null, null);
            tvDown.setCompoundDrawablesWithIntrinsicBounds(mContext.getDrawable(R.drawable.icon_cai), null, null, null);
        }

        ImageView ivAvatar = holder.getView(R.id.iv_avatar);
        ivAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OtherPeopleActivity.navTo(mContext,mComment.profile);

            }
        });
    }

    private void down() {
        // The analytics event fires on each tap, before the request and whatever its result. Up
        // and down share the same event id.
        MobclickAgent.onEvent(mContext,"event_up_or_down\t");
        String token = App.getCurrentUser().token;
        Observable<BaseBean> observable = Rest.api().questionsCommentsDown(token, mComment.id);
        RxUtils.toMain(observable).subscribe(new LoadingObserver<BaseBean>(mContext) {
            @Override
            public void response(BaseBean result) {
                // Error 30 gets its own message (a user cannot down-vote their own viewpoint), and
                // any other failure gets a general one. Neither path changes local state.
                if (result.error == 30) {
                    ToastUtils.error(mContext, "不能踩自己的观点");
                    return;
                }
                if (result.error != RespCode.SUCCESS) {
                    ToastUtils.error(mContext, "踩 失败");
                    return;
                }
                // On success only the local comment is updated. The redraw then locks both vote
                // areas, and the EventBus post tells other screens to refresh.
                mComment.down_count++;
                mComment.is_up_or_down = Comment.IsUpOrDown.DOWN_ED;
                notifyDataSetChanged();
                notifyRefreshComment();
            }

            // A failed request is dropped, with no message and no state change.
            @Override
            public void error(Throwable throwable) {
            }
        });

    }

    /**
     * Mirrors down, but uses the up endpoint, up_count and UP_ED.
     */
    private void up() {
        MobclickAgent.onEvent(mContext,"event_up_or_down\t");
        String token = App.getCurrentUser().token;
        Observable<BaseBean> observable = Rest.api().questionsCommentsUp(token, mComment.id);
        RxUtils.toMain(observable).subscribe(new LoadingObserver<BaseBean>(mContext) {
            @Override
            public void response(BaseBean result) {
                if (result.error == 30) {
                    ToastUtils.error(mContext, "不能赞自己的观点");
                    return;
                }
                if (result.error != RespCode.SUCCESS) {
                    ToastUtils.error(mContext, "赞 失败");
                    return;
                }
                mComment.up_count++;
                mComment.is_up_or_down = Comment.IsUpOrDown.UP_ED;
                notifyDataSetChanged();
                notifyRefreshComment();
            }

            @Override
            public void error(Throwable throwable) {
            }
        });
    }

    /**
     * Posts a plain String event, so subscribers on the default bus that take String events
     * receive it.
     */
    private void notifyRefreshComment() {
        //通知刷新评论
        EventBus.getDefault().post("on_refresh_event");
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? TYPE_FIRST : TYPE_REPLY;
    }

    @Override
    public int getItemCount() {
        // For example, four replies give five rows, and a null list gives only the header.
        return (mReplaies == null) ? 1 : mReplaies.size() + 1;
    }

    public List<Replaies> getDatas() {
        return mReplaies;
    }
}
