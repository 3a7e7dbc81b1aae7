/* Stand-in for the Tencent IM SDK (not served by any registry; the IM service goes through the stand-in server, see IM_PROTOCOL.md): a message's offline push settings; kept on the message, not sent. */
package com.tencent.imsdk;

public class TIMMessageOfflinePushSettings {
    byte[] ext;

    public void setExt(byte[] ext) {
        this.ext = ext;
    }
}
