/*
 * Collects a free-text reason for a report and sends it to the server's user-report call, together
 * with the category number and target public token that the type-picking screen put into this
 * fragment's arguments. The toolbar's back view pops the fragment back stack, which returns to the
 * category list. The right view reads the reason and fires the request. A success code shows a
 * toast and finishes the hosting activity, which ends the whole report flow.
 */
package com.bravatra.xindui.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bravatra.xindui.App;
import com.bravatra.xindui.R;
import com.bravatra.xindui.databinding.FragmentReportMsgBinding;
import com.bravatra.xindui.model.response.BaseBean;
import com.bravatra.xindui.net.RespCode;
import com.bravatra.xindui.net.Rest;
import com.bravatra.xindui.net.callback.LoadingObserver;
import com.bravatra.xindui.utils.RxUtils;
import com.bravatra.xindui.utils.ToastUtils;

import io.reactivex.Observable;

public class ReportMsgFragment extends BaseFragment {
    private FragmentReportMsgBinding mBinding;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = bindContentView(inflater, R.layout.fragment_report_msg);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Read once and captured by the send listener. Bundle.getInt yields 0 when the key is
        // absent, which is also the number the picker gives its last category.
        int type = getArguments().getInt("extra_type");
        mBinding.toolbar.setBackViewOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().getSupportFragmentManager().popBackStack();
            }
        });
        mBinding.toolbar.setRightViewOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The text is sent as typed, with no trimming or empty check.
                String reason = mBinding.etReason.getText().toString();
                report(type, reason);
            }
        });
    }

    private void report(int type, String reason) {
        String token = App.getCurrentUser().token;
        // Looked up on each send from the arguments filled in by ReportTypeFragment before this
        // fragment was shown.
        String publicToken = getArguments().getString("extra_public_token");

        Observable<BaseBean> observable = Rest.api().userReport(token, publicToken, type, reason);
        RxUtils.toMain(this, observable)
                .subscribe(new LoadingObserver<BaseBean>(getActivity()) {
                    @Override
                    public void response(BaseBean result) {
                        // Only the success code leaves the screen. Any other code keeps the typed
                        // reason in place.
                        if (result.error == RespCode.SUCCESS) {
                            ToastUtils.success(getActivity(), "举报成功");
                            getActivity().finish();
                        }
                    }

                    @Override
                    public void error(Throwable e) {

                    }

                });
    }

    /**
     * Returns a fragment whose Bundle is empty but not null, so a caller can fetch it with
     * getArguments() and put extras into it before the transaction.
     */
    public static ReportMsgFragment newInstance() {
        Bundle args = new Bundle();
        ReportMsgFragment fragment = new ReportMsgFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
