/* Stand-in for the Tencent IM SDK (not served by any registry; the IM service goes through the stand-in server, see stubs/IM_PROTOCOL.md): emoji element (index and optional data). */
package com.tencent.imsdk;

public class TIMFaceElem extends TIMElem {
    int index;
    byte[] data;

    public void setIndex(int index) {
        this.index = index;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    @Override
    public TIMElemType getType() {
        return TIMElemType.Face;
    }
}
