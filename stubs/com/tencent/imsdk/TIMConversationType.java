/* Stand-in for the Tencent IM SDK (not served by any registry; the IM service goes through the stand-in server, see stubs/IM_PROTOCOL.md): conversation kinds (only one-to-one is carried). */
package com.tencent.imsdk;

public enum TIMConversationType {
    C2C
}
