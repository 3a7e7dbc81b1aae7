/* Stand-in for the Tencent IM SDK (not served by any registry; the IM service goes through the stand-in server, see stubs/IM_PROTOCOL.md): a received image; its url is the path of the file it was stored to in the cache dir. */
package com.tencent.imsdk;

public class TIMImage {
    private final String url;

    TIMImage(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
