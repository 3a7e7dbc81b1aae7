/* Stand-in for the Tencent IM SDK (not served by any registry; the IM service goes through the stand-in server, see stubs/IM_PROTOCOL.md): element kinds. */
package com.tencent.imsdk;

public enum TIMElemType {
    Text, Face, Image, Sound
}
