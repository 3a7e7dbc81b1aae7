/* Stand-in for RxPermissions (not served by any registry): headless fragment whose permission requests go through the host activity. */
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.util.SparseArray;

import io.reactivex.subjects.SingleSubject;

public class RxPermissionsFragment extends Fragment {
    private final SparseArray<SingleSubject<Boolean>> mPending = new SparseArray<>();
    private int mNextCode = 42;

    void ask(String[] permissions, SingleSubject<Boolean> answer) {
        int code = mNextCode;
        mNextCode = mNextCode == 0xffff ? 42 : mNextCode + 1; // fragment request codes use the lower 16 bits
        mPending.put(code, answer);
        requestPermissions(permissions, code);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        SingleSubject<Boolean> answer = mPending.get(requestCode);
        if (answer == null) return;
        mPending.remove(requestCode);
        boolean all = grantResults.length > 0; // an interrupted request comes back empty
        for (int result : grantResults) all &= result == PackageManager.PERMISSION_GRANTED;
        answer.onSuccess(all);
    }
}
