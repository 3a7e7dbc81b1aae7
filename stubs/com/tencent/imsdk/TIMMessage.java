/* Stand-in for the Tencent IM SDK (not served by any registry; the IM service goes through the stand-in server, see stubs/IM_PROTOCOL.md): a message: its elements, sender side, time and read state. */
package com.tencent.imsdk;

import java.util.ArrayList;
import java.util.List;

public class TIMMessage {
    final List<TIMElem> elems = new ArrayList<>();
    TIMConversation conversation;
    /** a message made here is the user's own (as in the SDK, isSelf holds before sending); received ones clear it */
    boolean self = true;
    boolean read;
    /** epoch seconds */
    long time = System.currentTimeMillis() / 1000;

    /** 0 when added, 1 for a null element. */
    public int addElement(TIMElem elem) {
        if (elem == null)
            return 1;
        elems.add(elem);
        return 0;
    }

    public int getElementCount() {
        return elems.size();
    }

    public TIMElem getElement(int i) {
        return elems.get(i);
    }

    public boolean isSelf() {
        return self;
    }

    public boolean isRead() {
        return self || read;
    }

    /** Seconds since the epoch: server time once sent or received. */
    public long timestamp() {
        return time;
    }

    public TIMConversation getConversation() {
        return conversation;
    }

    /** Nothing is pushed offline here, so the settings are not kept. */
    public void setOfflinePushSettings(TIMMessageOfflinePushSettings settings) {
    }
}
