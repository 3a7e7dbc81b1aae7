/*
 * Collects the permissions not yet granted, then either calls back at once, shows a rationale
 * dialog, or asks the system directly. The listener from the latest requestPermissions is kept in
 * a field so handleRequestPermissionsResult, fed from the Activity, can report the outcome. One
 * helper therefore tracks one request at a time, all under the same request code.
 */
package com.bravatra.xindui.utils.record.utils;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import com.bravatra.xindui.dialog.AlertDialogWrapper;

import java.util.ArrayList;
import java.util.List;

/**
 * 运行时权限: 已全部授予则直接回调 doAfterGrand; 否则(必要时先说明理由)向系统申请,
 * 结果由 Activity.onRequestPermissionsResult 转给 {@link #handleRequestPermissionsResult}。
 */
public class PermissionHelper {
    /**
     * A fixed code that lets handleRequestPermissionsResult ignore results meant for the
     * Activity's other requests.
     */
    private static final int REQUEST_CODE = 0x7f01;
    private final Activity mActivity;
    private PermissionListener mListener;

    public PermissionHelper(Activity activity) {
        mActivity = activity;
    }

    public void requestPermissions(String rationale, final PermissionListener listener, String... permissions) {
        mListener = listener;
        final List<String> denied = new ArrayList<>();
        // Becomes true if the system advises explaining any one of the missing permissions.
        boolean showRationale = false;
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(mActivity, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
                showRationale |= ActivityCompat.shouldShowRequestPermissionRationale(mActivity, permission);
            }
        }
        if (denied.isEmpty()) {
            // When everything is granted, the whole requested list is passed on without asking the
            // system.
            listener.doAfterGrand(permissions);
        } else if (showRationale && !TextUtils.isEmpty(rationale)) {
            new AlertDialogWrapper(mActivity)
                    .setCancelable(false)
                    .setMessage(rationale)
                    .setPositiveButton(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Only the missing permissions are requested, and the result arrives
                            // later through handleRequestPermissionsResult.
                            ActivityCompat.requestPermissions(mActivity, denied.toArray(new String[0]), REQUEST_CODE);
                        }
                    })
                    .setNegativeButton(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Declining the explanation reports the missing permissions as denied
                            // without asking the system.
                            listener.doAfterDenied(denied.toArray(new String[0]));
                        }
                    })
                    .show();
        } else {
            ActivityCompat.requestPermissions(mActivity, denied.toArray(new String[0]), REQUEST_CODE);
        }
    }

    public void handleRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != REQUEST_CODE || mListener == null) return;
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            // A missing grant entry counts as denied, so a shorter grantResults array cannot
            // throw.
            if (i >= grantResults.length || grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                denied.add(permissions[i]);
            }
        }
        // An interrupted request comes back with no permissions at all: treat it as denied.
        if (permissions.length > 0 && denied.isEmpty()) {
            mListener.doAfterGrand(permissions);
        } else {
            // e.g. with camera granted and microphone refused, only the microphone is reported; an
            // empty result reports an empty denied list.
            mListener.doAfterDenied(denied.toArray(new String[0]));
        }
    }

    /**
     * doAfterGrand receives the full requested list, while doAfterDenied receives only the refused
     * permissions.
     */
    public interface PermissionListener {
        void doAfterGrand(String... permission);

        void doAfterDenied(String... permission);
    }
}
