/* Stand-in for the Tencent IM SDK (not served by any registry; the IM service goes through the stand-in server, see stubs/IM_PROTOCOL.md): history and read state of a conversation. */
package com.tencent.imsdk.ext.message;

import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMValueCallBack;

import java.util.List;

public class TIMConversationExt {
    private final TIMConversation conversation;

    public TIMConversationExt(TIMConversation conversation) {
        this.conversation = conversation;
    }

    public List<TIMMessage> getLastMsgs(int count) {
        return conversation.getLastMsgs(count);
    }

    public void getLocalMessage(int count, TIMMessage last, TIMValueCallBack<List<TIMMessage>> cb) {
        conversation.getLocalMessage(count, last, cb);
    }

    public void setReadMessage(TIMMessage msg, TIMCallBack cb) {
        conversation.setReadMessage(msg, cb);
    }
}
