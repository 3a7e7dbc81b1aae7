/* Stand-in for the Tencent IM SDK (not served by any registry; the IM service goes through the stand-in server, see stubs/IM_PROTOCOL.md): receives new messages on the main thread. */
package com.tencent.imsdk;

import java.util.List;

public interface TIMMessageListener {
    boolean onNewMessages(List<TIMMessage> msgs);
}
