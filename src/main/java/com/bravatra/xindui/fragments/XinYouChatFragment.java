/*
 * Shows the chat list: one row per IM conversation, held in mUsers keyed by peer id and read
 * directly by the adapter. A pull-to-refresh, fired once automatically when the view is created,
 * rebuilds mUsers from the local conversation list. It fills each row's time, preview and read
 * flag from the newest message, and asks the server for all peers' nicknames and avatars in one
 * request. While the view exists the fragment also listens for incoming IM messages and updates or
 * adds rows. The listener is registered in initView and removed in onDestroyView, so the two calls
 * must stay paired.
 */
package com.bravatra.xindui.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bravatra.xindui.App;
import com.bravatra.xindui.R;
import com.bravatra.xindui.adapter.XinYouChatAdapter;
import com.bravatra.xindui.common.PositionLinkedMap;
import com.bravatra.xindui.databinding.FragmentXinyouChatBinding;
import com.bravatra.xindui.model.custom.XinDuiChatModel;
import com.bravatra.xindui.model.response.Profile;
import com.bravatra.xindui.model.response.UserGetProfileBean;
import com.bravatra.xindui.net.RespCode;
import com.bravatra.xindui.net.Rest;
import com.bravatra.xindui.net.callback.LoadingObserver;
import com.bravatra.xindui.utils.DensityUtils;
import com.bravatra.xindui.utils.LogUtils;
import com.bravatra.xindui.utils.RxUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageListener;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.imsdk.ext.message.TIMConversationExt;
import com.tencent.imsdk.ext.message.TIMManagerExt;
import com.tencent.imsdk.ext.message.TIMMessageExt;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

/**
 * 心友聊天类
 */

public class XinYouChatFragment extends BaseFragment implements OnRefreshListener, TIMMessageListener {
    private FragmentXinyouChatBinding mBinding;
    private List<XinDuiChatModel> mDatas = new ArrayList<>();
    /**
     * Row data keyed by conversation peer, which the profile API takes as a public token; the
     * adapter is built over this same instance, so it is changed in place with clear and put and
     * must not be replaced.
     */
    private PositionLinkedMap<String, XinDuiChatModel> mUsers = new PositionLinkedMap<>();
    private XinYouChatAdapter mAdapter;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = bindContentView(inflater, R.layout.fragment_xinyou_chat);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    private void initView() {
        mAdapter = new XinYouChatAdapter(getActivity(), mUsers);
        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Divider inset 75dp on the left and 0 on the right, converted to pixels for the current
        // screen density.
        mBinding.recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getActivity())
                .drawable(R.drawable.sp_black_line)
                .margin(DensityUtils.dp2px(getActivity(), 75), 0)
                .build());
        mBinding.recyclerView.setAdapter(mAdapter);

        mBinding.refreshLayout.setOnRefreshListener(this);
        // autoRefresh fires onRefresh, which does the first load; load-more is turned off because
        // getConversationList fetches the whole conversation list in one call.
        mBinding.refreshLayout.autoRefresh();
        mBinding.refreshLayout.setEnableLoadmore(false);


        // Registers this fragment for incoming IM messages; see onNewMessages. Removed in
        // onDestroyView.
        TIMManager.getInstance().addMessageListener(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        TIMManager.getInstance().removeMessageListener(this);
    }

    public static XinYouChatFragment newInstance() {
        Bundle args = new Bundle();
        XinYouChatFragment fragment = new XinYouChatFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Rebuilds rows from scratch: each peer first gets an empty model in conversation order, and
     * the profile lookup and last messages then fill those same objects. Peers are joined with
     * commas and the trailing comma is cut, so peers a and b give "a,b," and then "a,b". With no
     * conversations the builder stays empty, so this method finishes the refresh and shows the
     * empty view itself, since no request will do it.
     */
    private void getConversationList() {
        mBinding.refreshLayout.setLoadmoreFinished(false);
        mUsers.clear();
        List<TIMConversation> convList = TIMManagerExt.getInstance().getConversationList();
        LogUtils.d("convList size == " + convList.size());
        StringBuilder sb = new StringBuilder();
        for (TIMConversation conversation : convList) {
            LogUtils.d("getPeer == " + conversation.getPeer());
            XinDuiChatModel chatModel = new XinDuiChatModel();
            mUsers.put(conversation.getPeer(), chatModel);
            sb.append(conversation.getPeer());
            sb.append(",");
        }
        if (!TextUtils.isEmpty(sb.toString())) {
            String publicTokens = sb.toString().substring(0, sb.toString().length() - 1);
            getProfile(publicTokens);
            // Runs right after the profile request is issued; both steps write into the models
            // already in mUsers instead of replacing them, so profile fields and message fields
            // survive whichever is applied first.
            parseConversationList(convList);
        } else {
            mBinding.refreshLayout.finishRefresh();
            mBinding.statusLayout.showEmpty();
            mAdapter.notifyDataSetChanged();
        }

    }

    /**
     * Uses only the newest message of each conversation. A conversation without a last message,
     * a row or any element is skipped; it keeps no time or preview.
     */
    private void parseConversationList(List<TIMConversation> convList) {
        for (TIMConversation timConversation : convList) {
            List<TIMMessage> lastMsgs = new TIMConversationExt(timConversation).getLastMsgs(1);
            if (lastMsgs == null || lastMsgs.isEmpty()) {
                continue;
            }
            TIMMessage message = lastMsgs.get(0);

            // The row is found by the peer of the message's own conversation; a peer not put in
            // getConversationList has no row and is skipped.
            XinDuiChatModel model = mUsers.get(message.getConversation().getPeer());
            if (model == null)
                continue;
            if (message.getElementCount() == 0)
                continue;

            TIMElem timElem = message.getElement(0);
            String result = null;
            // Only the first element is previewed; any type other than text, image or sound leaves
            // result null, so the row gets a null message but still gets its time and read flag.
            switch (timElem.getType()) {
                case Text://文本消息
                    result = ((TIMTextElem) timElem).getText();
                    break;
                case Image://图片消息
                    result = "[图片]";
                    break;
                case Sound://语音消息
                    result = "[语音]";
                    break;
                default:
                    break;
            }
            model.setTime(message.timestamp());
            model.setMessage(result);
            model.setRead(new TIMMessageExt(message).isRead());
            mUsers.put(message.getConversation().getPeer(), model);
            // Notifies the adapter once for each conversation that gets this far, not once after
            // the loop.
            mAdapter.notifyDataSetChanged();
        }
    }


    /**
     * Same preview rule as parseConversationList, except that a message with no elements gives an
     * empty string instead of being skipped; unsupported types still give null.
     */
    private String parseMessage(TIMMessage message) {
        String result = null;
        if (message.getElementCount() == 0)
            return "";

        TIMElem timElem = message.getElement(0);

        switch (timElem.getType()) {
            case Text://文本消息
                result = ((TIMTextElem) timElem).getText();
                break;
            case Image://图片消息
                result = "[图片]";
                break;
            case Sound://语音消息
                result = "[语音]";
                break;
            default:
                break;
        }
        return result;
    }

    /**
     * Looks up all peers in one call; each returned profile fills the existing model for its
     * token, or a new model if the token has no row, which also adds that row.
     */
    private void getProfile(String publicTokens) {
        String token = App.getCurrentUser().token;
        Observable<UserGetProfileBean> observable = Rest.api().userGetProfile(token, publicTokens);
        RxUtils.toMain(this, observable)
                .subscribe(new LoadingObserver<UserGetProfileBean>() {
                    @Override
                    public void response(UserGetProfileBean result) {
                        // The refresh indicator stops before any check, so an error code or an
                        // empty profile list still ends the refresh but leaves the status layout
                        // as it was.
                        mBinding.refreshLayout.finishRefresh();
                        if (result.error != RespCode.SUCCESS)
                            return;
                        List<Profile> profiles = result.profiles;
                        if (profiles == null || profiles.isEmpty())
                            return;
                        for (Profile p : profiles) {
                            XinDuiChatModel model = mUsers.get(p.public_token);
                            if (model == null) {
                                model = new XinDuiChatModel();
                            }
                            model.setPublicToken(p.public_token);
                            model.setAvatarUrl(p.url);
                            model.setNickName(p.nickname);
                            mUsers.put(p.public_token, model);
                        }
                        LogUtils.d("mUsers size = " + mUsers.size());

                        mBinding.statusLayout.showContent();
                        mAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void error(Throwable e) {
                        mBinding.refreshLayout.finishRefresh();
                    }
                });
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        getConversationList();
    }

    /**
     * Returns false in every case, which lets the IM SDK hand the same messages on to other
     * registered listeners. A known peer's row is updated and shown at once. An unknown peer gets
     * a new model that enters mUsers only when its profile arrives, so if that request fails or
     * finds nothing, the message never appears. Several messages from one unknown peer in a batch
     * each start their own model and request, and the last response to arrive decides the row.
     */
    @Override
    public boolean onNewMessages(List<TIMMessage> list) {
        LogUtils.d("XinYouChatFragment 收到新消息");
        if (list == null || list.isEmpty())
            return false;
        for (TIMMessage message : list) {
            String peer = message.getConversation().getPeer();

            XinDuiChatModel model = mUsers.get(peer);
            if (model == null) {
                model = new XinDuiChatModel();
                model.setPublicToken(peer);
                model.setTime(message.timestamp());
                model.setMessage(parseMessage(message));
                // Incoming messages are always marked unread, unlike the refresh path, which takes
                // the read flag from the SDK.
                model.setRead(false);
                getProfile(peer, model);
            } else {
                model.setTime(message.timestamp());
                model.setMessage(parseMessage(message));
                model.setRead(false);

                mBinding.statusLayout.showContent();
                mAdapter.notifyDataSetChanged();
            }

        }

        return false;
    }

    /**
     * Single-peer lookup for onNewMessages: only the first returned profile is used, and the model
     * is stored under that profile's token, not under the token requested. finishRefresh is called
     * on both outcomes, as in the batch lookup.
     */
    private void getProfile(String publicTokens, XinDuiChatModel model) {
        String token = App.getCurrentUser().token;
        Observable<UserGetProfileBean> observable = Rest.api().userGetProfile(token, publicTokens);
        RxUtils.toMain(this, observable).subscribe(new LoadingObserver<UserGetProfileBean>() {
            @Override
            public void response(UserGetProfileBean result) {
                mBinding.refreshLayout.finishRefresh();
                if (result.error != RespCode.SUCCESS)
                    return;
                List<Profile> profiles = result.profiles;
                if (profiles == null || profiles.isEmpty())
                    return;
                Profile profile = profiles.get(0);

                model.setNickName(profile.nickname);
                model.setAvatarUrl(profile.url);
                mUsers.put(profile.public_token, model);

                mBinding.statusLayout.showContent();
                mAdapter.notifyDataSetChanged();

            }

            @Override
            public void error(Throwable e) {
                mBinding.refreshLayout.finishRefresh();
            }
        });
    }
}
