/*
 * ACTION_DOWN starts a MediaRecorder only when permission was flagged through the setter. While
 * mRecorder is non-null, the button consumes MOVE, UP and CANCEL, and finishRecording decides
 * whether the file goes to the listener or is deleted. mRecorder doubles as the
 * recording-in-progress flag, and each startRecording resets mFilePath, mStartTime and
 * mWantCancel.
 */
package com.bravatra.xindui.utils.record.manager;

import android.content.Context;
import android.media.MediaRecorder;
import android.os.SystemClock;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.bravatra.xindui.utils.FileUtils;
import com.bravatra.xindui.utils.LogUtils;

import java.io.File;
import java.io.IOException;
import java.util.UUID;

/**
 * 按住录音, 松开结束; 手指上滑离开按钮后松开则取消。录音文件放在 FileUtils.getVoiceDir 下,
 * 结束时回调时长(秒)和文件路径。没有录音权限时不响应。
 */
public class AudioRecordButton extends AppCompatButton {
    private static final String TEXT_NORMAL = "按住 说话";
    private static final String TEXT_RECORDING = "松开 结束";
    private static final String TEXT_WANT_CANCEL = "松开手指，取消发送";

    /**
     * Set by the host once it holds the microphone permission; it is false by default, so touches
     * fall through to normal button handling.
     */
    private boolean mHasRecordPermission;
    private AudioFinishRecorderListener mListener;
    private MediaRecorder mRecorder;
    private String mFilePath;
    private long mStartTime;
    /**
     * Updated on each move and read on release to choose between sending and discarding.
     */
    private boolean mWantCancel;

    public AudioRecordButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setText(TEXT_NORMAL);
    }

    public void setHasRecordPermission(boolean hasRecordPermission) {
        mHasRecordPermission = hasRecordPermission;
    }

    public void setAudioFinishRecorderListener(AudioFinishRecorderListener listener) {
        mListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Returning true only when recording started keeps the rest of the gesture with
                // this view; otherwise the down event goes to the default handling and later
                // events skip the recorder branches.
                if (mHasRecordPermission && startRecording()) {
                    setPressed(true);
                    setText(TEXT_RECORDING);
                    return true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (mRecorder != null) {
                    // Sliding the finger well above the button means "cancel".
                    mWantCancel = event.getY() < -50 * getResources().getDisplayMetrics().density;
                    setText(mWantCancel ? TEXT_WANT_CANCEL : TEXT_RECORDING);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mRecorder != null) {
                    // ACTION_CANCEL always discards the take, and so does releasing inside the
                    // cancel zone.
                    finishRecording(event.getAction() == MotionEvent.ACTION_UP && !mWantCancel);
                    setPressed(false);
                    setText(TEXT_NORMAL);
                    return true;
                }
                break;
        }
        return super.onTouchEvent(event);
    }

    private boolean startRecording() {
        // A random UUID name gives each take its own .amr file in the voice directory.
        mFilePath = new File(FileUtils.getVoiceDir(getContext()), UUID.randomUUID() + ".amr").getAbsolutePath();
        mRecorder = new MediaRecorder();
        try {
            mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            mRecorder.setOutputFile(mFilePath);
            mRecorder.prepare();
            mRecorder.start();
        } catch (IOException | RuntimeException e) {
            LogUtils.d("start recording failed: " + e);
            // If any setup step throws, the recorder is released and nulled, so the touch handlers
            // treat the button as idle.
            mRecorder.release();
            mRecorder = null;
            return false;
        }
        // Timing starts only after start() succeeds, so setup time is not counted.
        mStartTime = SystemClock.elapsedRealtime();
        mWantCancel = false;
        return true;
    }

    private void finishRecording(boolean send) {
        // Duration is measured before stop(); e.g. a press from 1000 ms to 3500 ms of elapsed time
        // gives 2.5 seconds.
        float seconds = (SystemClock.elapsedRealtime() - mStartTime) / 1000f;
        try {
            mRecorder.stop();
        } catch (RuntimeException e) {
            // stop() fails when nothing usable was recorded (e.g. a very short press).
            send = false;
        }
        mRecorder.release();
        mRecorder = null;
        // The file is kept only when it is handed to a listener; with no listener, or after a
        // cancelled or failed take, it is deleted.
        if (send && mListener != null) {
            mListener.onFinished(seconds, mFilePath);
        } else {
            new File(mFilePath).delete();
        }
    }

    public interface AudioFinishRecorderListener {
        void onFinished(float seconds, String filePath);
    }
}
