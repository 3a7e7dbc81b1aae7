/* Stand-in for the Tencent IM SDK (not served by any registry; the IM service goes through the stand-in server, see stubs/IM_PROTOCOL.md): push token; kept, nothing more. */
package com.tencent.imsdk;

public class TIMOfflinePushToken {
    final long bussid;
    final String token;

    public TIMOfflinePushToken(long bussid, String token) {
        this.bussid = bussid;
        this.token = token;
    }
}
