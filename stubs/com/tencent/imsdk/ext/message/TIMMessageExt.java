/* Stand-in for the Tencent IM SDK (not served by any registry; the IM service goes through the stand-in server, see stubs/IM_PROTOCOL.md): read state of a message. */
package com.tencent.imsdk.ext.message;

import com.tencent.imsdk.TIMMessage;

public class TIMMessageExt {
    private final TIMMessage message;

    public TIMMessageExt(TIMMessage message) {
        this.message = message;
    }

    public boolean isRead() {
        return message.isRead();
    }
}
