/*
 * Drives the detail screen of one question as one list: an optional image header, a voting card,
 * then one row per comment. Whether the question has a non-empty url decides every position: the
 * header exists only then, and the card and comment rows shift down by one. Votes pass through a
 * confirmation dialog and a server call, as do up and down votes on comments. Each success edits
 * the Questions or Comment object in place and calls notifyDataSetChanged, so rows are redrawn
 * from that state. Comments come in through the add methods and are held in mComments.
 */
package com.bravatra.xindui.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.binaryfork.spanny.Spanny;
import com.bravatra.xindui.App;
import com.bravatra.xindui.R;
import com.bravatra.xindui.activities.BaseActivity;
import com.bravatra.xindui.activities.OtherPeopleActivity;
import com.bravatra.xindui.activities.ViewPointDetailActivity;
import com.bravatra.xindui.dialog.AlertDialogWrapper;
import com.bravatra.xindui.model.response.BaseBean;
import com.bravatra.xindui.model.response.Comment;
import com.bravatra.xindui.model.response.Options;
import com.bravatra.xindui.model.response.QuestionAnswerBean;
import com.bravatra.xindui.model.response.Questions;
import com.bravatra.xindui.net.RespCode;
import com.bravatra.xindui.net.Rest;
import com.bravatra.xindui.net.callback.LoadingObserver;
import com.bravatra.xindui.utils.ColorUtils;
import com.bravatra.xindui.utils.LogUtils;
import com.bravatra.xindui.utils.RxUtils;
import com.bravatra.xindui.utils.ToastUtils;
import com.bravatra.xindui.utils.databinding.BindingViewHolder;
import com.bravatra.xindui.view.CompareProgressView;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public class XinDuiShiJieDetailAdapter extends RecyclerView.Adapter<BindingViewHolder> {

    //判断itemViewTyp的类型
    private static final int TYPE_FIRST_ITEM = 0;
    private static final int TYPE_SECOND_ITEM = 1;
    private static final int TYPE_VIEW_POINT_ITEM = 2;

    private Context mContext;
    private LayoutInflater mLayoutInflater;
    /**
     * Must be non-null once the list is laid out, because getItemCount and getItemViewType read
     * its url without a null check; the bind paths do check it.
     */
    private Questions mQuestion;
    /**
     * Holds comments only. A comment's list index is its adapter position minus 1, or minus 2 when
     * the question has an image.
     */
    private List<Comment> mComments;

    public XinDuiShiJieDetailAdapter(Context context, Questions question) {
        mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
        mQuestion = question;
        mComments=new ArrayList<>();
    }

    @Override
    public BindingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewDataBinding dataBinding = null;
        switch (viewType) {
            case TYPE_FIRST_ITEM:
                dataBinding = DataBindingUtil.inflate(mLayoutInflater, R.layout.item_xdsj_detail_first, parent, false);
                break;
            case TYPE_SECOND_ITEM:
                dataBinding = DataBindingUtil.inflate(mLayoutInflater, R.layout.item_xdsj_detail_second, parent, false);
                break;
            case TYPE_VIEW_POINT_ITEM:
                dataBinding = DataBindingUtil.inflate(mLayoutInflater, R.layout.item_xdsj_detail_view_point, parent, false);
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
            case TYPE_FIRST_ITEM:
                // TYPE_FIRST_ITEM is returned only when url is non-empty, so this check holds
                // whenever the header row is bound.
                if (mQuestion != null&&!TextUtils.isEmpty(mQuestion.url)) {
                    //2为布局中数据绑定变量的id
                    holder.mBinding.setVariable(2, mQuestion);
                    holder.mBinding.executePendingBindings();
                }
                break;
            case TYPE_SECOND_ITEM:
                parseSecondItem(holder);

                break;
            case TYPE_VIEW_POINT_ITEM:
                parseThirdItem(holder, position);
                break;
            default:
                break;
        }
    }

    /**
     * Maps the adapter position back to a comment. With an image, positions 0 and 1 are the header
     * and the voting card, so position 4 reads mComments[2]; without one, only the card comes
     * first, so position 4 reads mComments[3]. It then binds the comment, wires the vote, avatar
     * and row taps, and shows an A or B tag.
     */
    private void parseThirdItem(BindingViewHolder holder, int position) {
        if (mQuestion != null) {
            final Comment comment;
            if (!TextUtils.isEmpty(mQuestion.url)){//有图片
                comment = mComments.get(position - 2);
            }else {
                comment = mComments.get(position - 1);
            }
            if (comment != null) {
                holder.mBinding.setVariable(2, comment);
                holder.mBinding.executePendingBindings();
                ImageView ivAvatar = holder.getView(R.id.iv_avatar);
                TextView tvUp = holder.getView(R.id.tv_up);
                TextView tvDown = holder.getView(R.id.tv_down);
                TextView tvReply = holder.getView(R.id.tv_reply);
                View rlUp = holder.getView(R.id.rl_up);
                View rlDown = holder.getView(R.id.rl_down);
                // The click handlers capture this comment, and up and down change it in place, so
                // the refreshed row shows the new counts.
                rlUp.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        up(comment);
                    }
                });
                rlDown.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        down(comment);
                    }
                });

                ivAvatar.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        OtherPeopleActivity.navTo(mContext, comment.profile);
                    }
                });

                //设置数值
                tvUp.setText(String.format("%s点赞", comment.up_count));
                tvDown.setText(String.format("%s踩", comment.down_count));
                tvReply.setText(String.format("%s回复", comment.comment_count));

                //跳转观点详情
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ViewPointDetailActivity.navTo(mContext, comment);
                    }
                });

                //根据观点属于哪一方，显示对应的观点标签
                TextView tvOption = holder.getView(R.id.tv_option);
                // An empty option hides the tag, "A" gets the blue tag, and any other non-empty
                // value is shown as B.
                if (TextUtils.isEmpty(comment.option)) {
                    tvOption.setVisibility(View.GONE);
                } else if (TextUtils.equals(comment.option, "A")) {
                    tvOption.setVisibility(View.VISIBLE);
                    tvOption.setText("A 观点");
                    tvOption.setBackgroundResource(R.drawable.sp_rect_blue_13px);
                } else {
                    rlDown.setClickable(false);
                    tvOption.setVisibility(View.VISIBLE);
                    tvOption.setText("B 观点");
                    tvOption.setBackgroundResource(R.drawable.sp_rect_yellow_13px);
                }
            }
        }
    }

    /**
     * Binds the voting card. A non-empty oid means the current user already voted: the matching
     * button is checked, both are locked, and the progress bar shows the two counts. Only an oid
     * equal to the first option's id checks A; any other oid checks B.
     */
    private void parseSecondItem(BindingViewHolder holder) {
        if (mQuestion != null) {
            holder.mBinding.setVariable(2, mQuestion);
            holder.mBinding.executePendingBindings();
            //第二个item里面的RadioButton的相关控件
            TextView tvJoinNumber = holder.getView(R.id.tv_joinNumber);
            RecyclerView rvAvatar = holder.getView(R.id.rv_avatar);
            View rlJoin = holder.getView(R.id.rl_join);
            LinearLayout view = holder.getView(R.id.radioGroup);
            final CompareProgressView cpView = holder.getView(R.id.cpView);
            final RadioButton rbA = holder.getView(R.id.rb_A);
            final RadioButton rbB = holder.getView(R.id.rb_B);

            //已经选过一项,则简化选项，并设置各自相关信息
            if (!TextUtils.isEmpty(mQuestion.oid)) {
                if (TextUtils.equals(mQuestion.options.get(0).id, mQuestion.oid)) {
                    rbA.setChecked(true);
                } else {
                    rbB.setChecked(true);
                }
                rbA.setClickable(false);
                rbB.setClickable(false);

                //加载进度数据
                cpView.setVisibility(View.VISIBLE);
                // Progress is set 100 ms later through the view's message queue, after this bind
                // has returned, rather than during it.
                cpView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        cpView.setProgress(mQuestion.op1_count, mQuestion.op2_count);
                    }
                }, 100);

            } else {
                // Without a vote, tapping A or B (options index 0 or 1) asks for confirmation
                // first, so options must hold at least two entries. After a vote that failed,
                // this rebind unchecks both buttons, and the listeners make them clickable again.
                rbA.setChecked(false);
                rbB.setChecked(false);
                rbA.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alertDialog(cpView, 0, rbA, rbB);
                    }
                });
                rbB.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alertDialog(cpView, 1, rbA, rbB);
                    }
                });
            }

            //绑定参加的人的信息
            if (mQuestion.involvers == null || mQuestion.involvers.isEmpty()) {
                rlJoin.setVisibility(View.GONE);
            } else {
                rlJoin.setVisibility(View.VISIBLE);
                JoinAvatarAdapter avatarAdapter = new JoinAvatarAdapter(mContext, mQuestion.involvers);
                rvAvatar.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
                rvAvatar.setAdapter(avatarAdapter);

                // Same rule as the feed card: over 999 participants shows the list size with "+",
                // otherwise op1_count plus op2_count.
                String s=mQuestion.involvers.size()>999?String.format("%s+",mQuestion.involvers.size()):String.valueOf(mQuestion.op1_count + mQuestion.op2_count);

                Spanny spanny = new Spanny()
                        .append("等")
                        .append(s, new ForegroundColorSpan(ColorUtils.getColor(mContext, R.color.colorPrimary)))
                        .append("人参加");
                tvJoinNumber.setText(spanny);
            }

            // Tapping the author area opens the poster's profile.
            holder.getView(R.id.rl_info).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    OtherPeopleActivity.navTo(mContext,mQuestion.profile);
                }
            });
        }
    }

    /**
     * 选择观点前弹出确认框
     */
    private void alertDialog(final CompareProgressView cpView, final int optionIndex, final RadioButton rbA, final RadioButton rbB) {
        // optionIndex 0 is A and 1 is B, and it indexes options directly. A tap on a RadioButton
        // has already checked it before this runs, so cancelling must uncheck it again. The dialog
        // is not cancelable, so one of its two buttons always settles that state. Confirming
        // records the event_involve analytics event, checks the choice and sends it.
        final Options options = mQuestion.options.get(optionIndex);
        final String qid = mQuestion.id;
        final String oid = options.id;
        // The chosen option's text is shown in brackets, in the accent colour, inside the
        // question.
        Spanny spanny = new Spanny()
                .append("确定选择观点").append(String.format("[%s]", options.content), new ForegroundColorSpan(ColorUtils.getColor(mContext, R.color.colorAccent))).append("吗？");
        new AlertDialogWrapper(mContext)
                .setCancelable(false)
                .setTitle("提示")
                .setMessage(spanny)
                .setPositiveButton(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        MobclickAgent.onEvent(mContext,"event_involve");
                            switch (optionIndex){
                                case 0:
                                    rbA.setChecked(true);
                                    break;
                                case 1:
                                    rbB.setChecked(true);
                                    break;
                                default:
                                    break;
                            }
                        // Both buttons are locked as soon as the user confirms, before the request
                        // returns; a failed request unlocks them again.
                        rbA.setClickable(false);
                        rbB.setClickable(false);
                        questionAnswer(cpView, qid, oid);
                    }
                })
                .setNegativeButton(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (optionIndex) {
                            case 0:
                                rbA.setChecked(false);
                                break;
                            case 1:
                                rbB.setChecked(false);
                                break;
                            default:
                                break;
                        }
                    }
                }).show();
    }

    /**
     * 点击确定选择了的话
     */
    private void questionAnswer(final CompareProgressView cpView, String qid, final String oid) {
        // mContext is cast to BaseActivity, so this adapter must be built with a BaseActivity
        // context for voting to work. The reply carries fresh op1_count and op2_count, which
        // replace the local ones on success.
        String token = App.getCurrentUser().token;
        Observable<QuestionAnswerBean> observable = Rest.api().questionAnswer(token, qid, oid);
        RxUtils.toMain((BaseActivity) mContext, observable)
                .subscribe(new LoadingObserver<QuestionAnswerBean>() {
                    @Override
                    public void response(QuestionAnswerBean result) {
                        // Error 50 gets its own "cannot choose own viewpoint" message, and any
                        // other non-zero code gets a generic failure. Only 0 stores the oid and
                        // new counts, so the rebind switches the row to the voted state; after a
                        // failure it unchecks and unlocks both buttons for another choice.
                        if (result.error == RespCode.ANSWER_OWN_QUESTION) {
                            ToastUtils.error(mContext, "不能选择自己观点");
                        } else if (result.error != RespCode.SUCCESS) {
                            ToastUtils.error(mContext, "选择观点失败");
                        } else {
                            mQuestion.oid = oid;
                            mQuestion.op1_count = result.op1_count;
                            mQuestion.op2_count = result.op2_count;
                        }
                        notifyDataSetChanged();
                    }

                    @Override
                    public void error(Throwable e) {
                        // A network failure takes the same path as a refused vote and rebinds the
                        // card, with no toast here.
                        notifyDataSetChanged();
                    }
                });
    }

    /**
     * Refuses, with a toast and no request, a comment by the current user, matched on
     * public_token. On success it raises the local down_count by one and sets the state to DOWN_ED
     * instead of reloading from the server.
     */
    private void down(final Comment comment) {
        if (TextUtils.equals(comment.profile.public_token,App.getCurrentUser().public_token)){
            ToastUtils.error(mContext,"不能给自己的观点踩哟");
        }else {
            String token = App.getCurrentUser().token;
            Observable<BaseBean> observable = Rest.api().questionsCommentsDown(token, comment.id);
            RxUtils
                    .toMain(observable)
                    .subscribe(new LoadingObserver<BaseBean>(mContext) {
                        @Override
                        public void response(BaseBean result) {
                            // A refusal, such as a second vote on the same comment, changes nothing.
                            if (result.error != RespCode.SUCCESS) {
                                ToastUtils.error(mContext, "踩 失败");
                                return;
                            }
                            LogUtils.d("comment.down_count += 1");
                            comment.down_count += 1;
                            comment.is_up_or_down=Comment.IsUpOrDown.DOWN_ED;
                            notifyDataSetChanged();
                        }

                        @Override
                        public void error(Throwable e) {

                        }
                    });
        }
    }

    /**
     * Works the same way as down for the up vote, raising up_count and setting UP_ED.
     */
    private void up(final Comment comment) {
        if (TextUtils.equals(comment.profile.public_token,App.getCurrentUser().public_token)){
            ToastUtils.error(mContext,"不能给自己的观点赞哟");
        }else {
            String token = App.getCurrentUser().token;
            Observable<BaseBean> observable = Rest.api().questionsCommentsUp(token, comment.id);
            RxUtils
                    .toMain(observable)
                    .subscribe(new LoadingObserver<BaseBean>(mContext) {
                        @Override
                        public void response(BaseBean result) {
                            // A refusal, such as a second vote on the same comment, changes nothing.
                            if (result.error != RespCode.SUCCESS) {
                                ToastUtils.error(mContext, "赞 失败");
                                return;
                            }
                            LogUtils.d("comment.up_count += 1");
                            comment.up_count += 1;
                            comment.is_up_or_down=Comment.IsUpOrDown.UP_ED;
                            notifyDataSetChanged();
                        }

                        @Override
                        public void error(Throwable e) {

                        }
                    });
        }
    }


    @Override
    public int getItemViewType(int position) {
        // Without an image: 0 is the card and 1 and up are comments. With an image: 0 is the
        // header, 1 the card, and 2 and up are comments. Any position not matched earlier falls
        // through to a comment row.
        if (position == 0&&!TextUtils.isEmpty(mQuestion.url))
            return TYPE_FIRST_ITEM;
        else if ((position == 0&&TextUtils.isEmpty(mQuestion.url)) || (position == 1&&!TextUtils.isEmpty(mQuestion.url)))
            return TYPE_SECOND_ITEM;
        else if ((position == 1&&TextUtils.isEmpty(mQuestion.url)))
            return TYPE_VIEW_POINT_ITEM;
        else
            return TYPE_VIEW_POINT_ITEM;
    }

    @Override
    public int getItemCount() {
        // One row per comment plus the card, plus the header when url is non-empty; 3 comments
        // give 4 rows without an image and 5 with one.
        return TextUtils.isEmpty(mQuestion.url)?mComments.size() + 1:mComments.size()+2;
    }

    /**
     * Empties the list without notifying, so the caller must refresh or add afterwards before the
     * list draws again.
     */
    public void clear() {
        if (mComments!=null){
            mComments.clear();
        }
    }

    public void add(List<Comment> comments) {
        // Nothing is added for null, for an empty list, or for a batch that containsAll finds
        // already held in full. If only some are held, the whole batch is appended, repeats
        // included.
        if (comments!=null&&!comments.isEmpty()&&!mComments.containsAll(comments)){
            mComments.addAll(comments);
            notifyDataSetChanged();
        }
    }

    /**
     * position is an index into the comment list, not an adapter position, and must lie between 0
     * and the current size, or List.add throws IndexOutOfBoundsException.
     */
    public void add(Comment comment,int position) {
        if (comment!=null){
            mComments.add(position,comment);
            notifyDataSetChanged();
        }
    }

    /**
     * Puts the comment first in the list. Its adapter position is 1, after the card, or 2 when the
     * header is also present, so only that one insertion is announced.
     */
    public void add(Comment comment) {
        if (comment!=null){
            mComments.add(0,comment);
            if (TextUtils.isEmpty(mQuestion.url)){
                notifyItemInserted(1);
            }else {
                notifyItemInserted(2);
            }
        }
    }

    /**
     * Returns the live list; changes made through it bypass every notify call in this adapter.
     */
    public List<Comment> getComments() {
        return mComments;
    }

}
