/* Stand-in for the Tencent IM SDK (not served by any registry; the IM service goes through the stand-in server, see stubs/IM_PROTOCOL.md): a message's offline push settings; nothing is pushed offline here, so nothing is kept. */
package com.tencent.imsdk;

public class TIMMessageOfflinePushSettings {
    public void setExt(byte[] ext) {
    }
}
