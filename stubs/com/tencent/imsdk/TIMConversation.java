/* Stand-in for the Tencent IM SDK (not served by any registry; the IM service goes through the stand-in server, see stubs/IM_PROTOCOL.md): a one-to-one conversation of the logged-in user with its local history (kept in memory, oldest first). */
package com.tencent.imsdk;

import java.util.ArrayList;
import java.util.List;

public class TIMConversation {
    private final String peer;
    final List<TIMMessage> messages = new ArrayList<>();
    /** order of the newest message among all conversations, for the conversation list */
    long lastOrder;

    TIMConversation(String peer) {
        this.peer = peer;
    }

    public String getPeer() {
        return peer;
    }

    /** Stores the message in the history and sends it; the callback runs on the main thread. */
    public void sendMessage(TIMMessage msg, TIMValueCallBack<TIMMessage> cb) {
        msg.self = true;
        add(msg);
        TIMManager.getInstance().send(this, msg, cb);
    }

    void add(TIMMessage msg) {
        msg.conversation = this;
        messages.add(msg);
        lastOrder = TIMManager.nextOrder();
    }

    /** Up to count messages, newest first. */
    public List<TIMMessage> getLastMsgs(int count) {
        return older(count, messages.size());
    }

    /** Up to count messages older than last (the newest when last is null), newest first, given on the main thread. */
    public void getLocalMessage(int count, TIMMessage last, TIMValueCallBack<List<TIMMessage>> cb) {
        int end = last == null ? messages.size() : messages.indexOf(last);
        List<TIMMessage> list = older(count, Math.max(end, 0));
        TIMManager.onMain(() -> cb.onSuccess(list));
    }

    /** Marks the messages up to msg (all of them when null) as read. */
    public void setReadMessage(TIMMessage msg, TIMCallBack cb) {
        int end = msg == null ? messages.size() : messages.indexOf(msg) + 1;
        for (int i = 0; i < end; i++)
            messages.get(i).read = true;
        if (cb != null)
            TIMManager.onMain(cb::onSuccess);
    }

    private List<TIMMessage> older(int count, int end) {
        List<TIMMessage> list = new ArrayList<>();
        for (int i = end - 1; i >= 0 && list.size() < count; i--)
            list.add(messages.get(i));
        return list;
    }
}
