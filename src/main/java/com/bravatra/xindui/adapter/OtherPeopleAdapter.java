/*
 * Shows one user's page as a list whose first row is a profile header, whose second row is a tag
 * cloud of personal details, and whose later rows are each one news entry. getItemViewType maps
 * position 0 and 1 to the two fixed rows and every later position to a news row, so the count is
 * two plus the news size, and the news row at position p reads mNews index p - 2. The profile, the
 * detail bean and the news list live in fields that setProfile, addInfo and addUserNews replace or
 * extend, each followed by a full redraw. The header and detail rows still draw when the profile
 * or detail bean is null, leaving those parts unset.
 */
package com.bravatra.xindui.adapter;

import android.content.Context;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bravatra.xindui.R;
import com.bravatra.xindui.activities.XinDuiShiJieDetailActivity;
import com.bravatra.xindui.model.response.InformationBean;
import com.bravatra.xindui.model.response.News;
import com.bravatra.xindui.model.response.Profile;
import com.bravatra.xindui.pw.ImageWatcherPw;
import com.bravatra.xindui.utils.DateUtils;
import com.bravatra.xindui.utils.ImageUtils;
import com.bravatra.xindui.utils.databinding.BindingViewHolder;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

import jp.wasabeef.glide.transformations.BlurTransformation;

public class OtherPeopleAdapter extends RecyclerView.Adapter<BindingViewHolder> {
    private Context mContext;
    private Profile mProfile;
    /**
     * These values are the only ones getItemViewType returns, and onCreateViewHolder switches on
     * them to pick the layout.
     */
    private final int TYPE_FIRST = 0;
    private final int TYPE_SECOND = 1;
    private final int TYPE_THIRD = 2;

    /**
     * Stays null until addInfo is called, and until then the second row shows only the
     * profile-derived tags.
     */
    private InformationBean mInformation;
    /**
     * Starts empty and only grows through addUserNews, so repeated calls append entries rather
     * than replace them.
     */
    private List<News> mNews;

    public OtherPeopleAdapter(Context context, Profile user) {
        super();
        mContext = context;
        mProfile = user;
        mNews = new ArrayList<>();

    }

    @Override
    public BindingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null only for an unknown view type, which getItemViewType never returns.
        ViewDataBinding dataBinding = null;
        switch (viewType) {
            case TYPE_FIRST:
                dataBinding = BindingViewHolder.getDataBinding(mContext, R.layout.item_other_perple_first, parent);

                break;
            case TYPE_SECOND:
                dataBinding = BindingViewHolder.getDataBinding(mContext, R.layout.item_other_perple_second, parent);
                break;
            case TYPE_THIRD:
                dataBinding = BindingViewHolder.getDataBinding(mContext, R.layout.item_other_perple_third, parent);

                break;
            default:
                break;
        }
        return new BindingViewHolder<>(dataBinding);
    }

    @Override
    public void onBindViewHolder(BindingViewHolder holder, int position) {
        // Position 0 is the header and position 1 is the details row; any other position is a news
        // row, which needs the position to find its entry.
        int type = getItemViewType(position);
        switch (type) {
            case TYPE_FIRST:
                parseFirstItem(holder);
                break;
            case TYPE_SECOND:
                parseSecondItem(holder);

                break;
            case TYPE_THIRD:
                parseThirdItem(holder, position);
                break;
            default:
                break;
        }
    }


    private void parseFirstItem(BindingViewHolder holder) {
        if (mProfile != null) {
            // Binding variable id 2 receives the profile, and executePendingBindings below applies
            // it at once, before the match text and listener are set.
            holder.mBinding.setVariable(2, mProfile);

            ImageView ivAvatar = holder.getView(R.id.iv_avatar);
            ImageView ivBlur = holder.getView(R.id.iv_blur);
            TextView tvMatch = holder.getView(R.id.tv_match);
            ImageUtils.loadBorderAvatar(mContext, mProfile.url, ivAvatar);
            // The same avatar URL is loaded twice: once as the bordered avatar, and once blurred
            // and center-cropped as the background.
            ImageUtils.load(mContext, mProfile.url, ivBlur,
                    new Transformation[]{new BlurTransformation(mContext), new CenterCrop(mContext)});
            // The match text is hidden when the page is the viewer's own (VIEW_SELF). Otherwise
            // "%%" gives a literal percent sign, so a match of 85 shows as "契合度85%".
            if (mProfile.is_follow != Profile.Follow.VIEW_SELF) {
                tvMatch.setVisibility(View.VISIBLE);
                tvMatch.setText(String.format("契合度%s%%", mProfile.match));
            } else {
                tvMatch.setVisibility(View.GONE);
            }
            holder.mBinding.executePendingBindings();

            // The listener reads the mProfile field when it is clicked, so after a later
            // setProfile it opens the new profile's image in the popup, which is anchored on the
            // tapped view.
            ivAvatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ImageWatcherPw pw = new ImageWatcherPw(mContext);
                    pw.setUrl(mProfile.url);
                    pw.show(v);
                }
            });
        }
    }


    private void parseSecondItem(BindingViewHolder holder) {
        // Tags are collected in display order: hometown, shape, blood type and nation from the
        // detail bean, then birthday, age, weight and height from the profile.
        List<String> info = new LinkedList<>();
        if (mInformation != null && mInformation.detail != null) {
            InformationBean.Detail detail = mInformation.detail;
            if (!TextUtils.isEmpty(detail.home)) {
                String home = String.format("家乡: %s", detail.home);
                info.add(home);
            }
            List<String> list;
            // The shape labels depend on sex. Sex 1 uses the first set and any other value, or no
            // profile, uses the second.
            if (mProfile != null && mProfile.sex == Profile.MAN) {
                list = Arrays.asList("偏瘦", "匀称", "强壮");
            } else {
                list = Arrays.asList("苗条", "匀称", "丰满");
            }
            List<String> bloodTypeList = Arrays.asList("A", "B", "AB", "O");

            // shape_type is used as an index into the label list, and values outside 0..2 add no
            // tag. For example, 1 gives "匀称" for either sex, and -1 adds nothing.
            if (detail.shape_type > -1 && detail.shape_type < list.size()) {
                String shape_type = String.format("体型: %s", list.get(detail.shape_type));
                info.add(shape_type);
            }
            // The same bounds check applies to blood type: 2 gives "AB", while 4 or more, or a
            // negative value, adds no tag.
            if (detail.blood_type > -1 && detail.blood_type < bloodTypeList.size()) {
                String blood_type = String.format("血型: %s", bloodTypeList.get(detail.blood_type));
                info.add(blood_type);
            }
            if (!TextUtils.isEmpty(detail.nation)) {
                String nation = String.format("民族: %s", detail.nation);
                info.add(nation);
            }

        }
        if (mProfile != null) {
            TextView tvSexWorld = holder.getView(R.id.tv_sexWorld);
            tvSexWorld.setVisibility(View.VISIBLE);
            // The title uses "他" for sex MAN and "她" for any other value.
            tvSexWorld.setText(String.format("%s的世界", mProfile.sex == Profile.MAN ? "他" : "她"));
            // Birthday and age are added only for a non-empty birthday, with birthday first. Age
            // is computed from that birthday string by DateUtils.getAge.
            if (!TextUtils.isEmpty(mProfile.birthday)) {
                String age = String.format("年龄: %s", DateUtils.getAge(mProfile.birthday));
                String birthday = String.format("生日：%s", mProfile.birthday);
                info.add(birthday);
                info.add(age);

            }
            // A weight of 0 counts as unset and is omitted. Height has no such check and is always
            // added, so a height of 0 shows as "身高: 0 cm".
            if (mProfile.weight != 0) {
                String weight = String.format("体重：%s kg", mProfile.weight);
                info.add(weight);
            }
            String height = String.format("身高: %s cm", mProfile.height);
            info.add(height);
        }
        TagFlowLayout flowLayout = holder.getView(R.id.flowLayout);
        // Each bind sets a new TagAdapter, and each tag is a TextView freshly inflated from
        // item_infomation with no parent.
        flowLayout.setAdapter(new TagAdapter<String>(info) {

            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tvInfo = (TextView) View.inflate(mContext, R.layout.item_infomation, null);
                tvInfo.setText(s);
                return tvInfo;
            }
        });
    }

    private void parseThirdItem(BindingViewHolder holder, int position) {
        ImageView ivContent = holder.getView(R.id.iv_content);
        TextView tvType = holder.getView(R.id.tv_type);

        // Subtracting the two fixed rows turns the adapter position into a news index, so position
        // 2 reads mNews.get(0).
        final News news = mNews.get(position - 2);
        if (news != null) {
            holder.mBinding.setVariable(2, news);
            holder.mBinding.executePendingBindings();
            // news.question is read here and again in the click listener without a null check.
            ImageUtils.loadRect(mContext, news.question.url, ivContent);
            TextView tvOption = holder.getView(R.id.tv_option);
            // An empty option hides the badge. "A" shows a blue "A 观点" badge, and any other
            // non-empty value shows a yellow "B 观点" badge.
            if (TextUtils.isEmpty(news.option)) {
                tvOption.setVisibility(View.GONE);
            } else {
                if (TextUtils.equals(news.option, "A")) {
                    tvOption.setVisibility(View.VISIBLE);
                    tvOption.setText("A 观点");
                    tvOption.setBackgroundResource(R.drawable.sp_rect_blue_13px);
                } else {
                    tvOption.setVisibility(View.VISIBLE);
                    tvOption.setText("B 观点");
                    tvOption.setBackgroundResource(R.drawable.sp_rect_yellow_13px);
                }
            }
            String typeString = "";
            // A type that matches none of the three cases leaves the label empty.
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
                default:
                    break;
            }
            tvType.setText(typeString);

            // Tapping the row opens the detail page of the entry's question by its id.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    XinDuiShiJieDetailActivity.navTo(mContext, news.question.id);
                }
            });
        }
    }

    @Override
    public int getItemViewType(int position) {
        switch (position) {
            case 0:
                return TYPE_FIRST;
            case 1:
                return TYPE_SECOND;

        }
        return TYPE_THIRD;
    }

    @Override
    public int getItemCount() {
        // The two fixed rows are counted even when neither profile nor details are set. For
        // example, three news entries give five rows.
        return 2 + mNews.size();
    }


    /**
     * Replaces the profile and redraws every row.
     */
    public void setProfile(Profile profile) {
        mProfile = profile;
        notifyDataSetChanged();
    }

    /**
     * Replaces any earlier detail bean rather than merging into it, then redraws every row.
     */
    public void addInfo(InformationBean result) {
        mInformation = result;
        notifyDataSetChanged();
    }

    public void addUserNews(List<News> news) {
        // A null or empty list is ignored with no redraw; otherwise the entries are appended after
        // the existing ones.
        if (news != null && !news.isEmpty()) {
            mNews.addAll(news);
            notifyDataSetChanged();
        }

    }
}
