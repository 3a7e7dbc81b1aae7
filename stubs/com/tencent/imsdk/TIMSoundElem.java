/* Stand-in for the Tencent IM SDK (not served by any registry; the IM service goes through the stand-in server, see stubs/IM_PROTOCOL.md): voice element: the recorded file of a sent one, a file in the cache dir for a received one. */
package com.tencent.imsdk;

import java.io.File;
import java.util.UUID;

public class TIMSoundElem extends TIMElem {
    private String path;
    private long duration;
    private final String uuid = UUID.randomUUID().toString();

    public void setPath(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public long getDuration() {
        return duration;
    }

    public String getUuid() {
        return uuid;
    }

    /** Copies the sound to the given file in the background; the callback runs on the main thread. */
    public void getSoundToFile(final String target, final TIMCallBack cb) {
        TIMManager.IO.execute(() -> {
            try {
                TIMManager.writeFile(new File(target), TIMManager.readFile(new File(path)));
                TIMManager.onMain(cb::onSuccess);
            } catch (Exception e) {
                TIMManager.onMain(() -> cb.onError(TIMManager.ERR_FILE, String.valueOf(e)));
            }
        });
    }

    @Override
    public TIMElemType getType() {
        return TIMElemType.Sound;
    }
}
