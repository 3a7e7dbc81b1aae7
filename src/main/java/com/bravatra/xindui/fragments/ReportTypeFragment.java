/*
 * Shows a fixed list of report categories and, on a tap, swaps in a ReportMsgFragment carrying the
 * chosen category number and the target public token. Two parallel lists are zipped by index into
 * ReportTypeModel entries in mDatas, and mDatas is given to the adapter. The click handler reads
 * the type back out of mDatas by position. The swap replaces R.id.contentView and is added to the
 * back stack, so the message screen's back action returns here. The public token must already be
 * in this fragment's arguments under "extra_public_token".
 */
package com.bravatra.xindui.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bravatra.xindui.R;
import com.bravatra.xindui.adapter.ReportTypeAdapter;
import com.bravatra.xindui.databinding.FragmentReportTypeBinding;
import com.bravatra.xindui.model.custom.ReportTypeModel;
import com.bravatra.xindui.utils.DensityUtils;
import com.bravatra.xindui.utils.databinding.BindingAdapter;
import com.bravatra.xindui.utils.databinding.BindingViewHolder;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ReportTypeFragment extends BaseFragment {
    /**
     * Holds the same string that the click handler and ReportMsgFragment use literally for the
     * category number.
     */
    public static final String EXTRA_TYPE = "extra_type";

    private FragmentReportTypeBinding mBinding;

    /**
     * The label at each index pairs with the number at the same index in typeNumberList. Both
     * lists must keep the same length and order; the last label maps to 0.
     */
    private List<String> typeTextList = Arrays.asList("色情", "暴力", "广告", "欺诈", "违法", "头像", "用户名","其他");
    private List<Integer> typeNumberList = Arrays.asList(1,2,3,4,5,6,7,0);
    private List<ReportTypeModel> mDatas = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = bindContentView(inflater, R.layout.fragment_report_type);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Captured by the item click listener and passed on unchanged to the message screen.
        String publicToken =  getArguments().getString("extra_public_token");
        // The view is made again when back returns from ReportMsgFragment, so the list starts over.
        mDatas.clear();
        for (String s : typeTextList) {
            ReportTypeModel model = new ReportTypeModel();
            model.setText(s);
            // indexOf returns the first match, so labels must stay distinct. For example, the
            // third label (index 2) gets typeNumberList.get(2) = 3, but a repeated label would
            // take the number of its first occurrence.
            model.setType(typeNumberList.get(typeTextList.indexOf(s)));
            mDatas.add(model);
        }
        ReportTypeAdapter adapter = new ReportTypeAdapter(getActivity(), mDatas);
        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Insets each divider 10dp, converted to pixels for the screen density, on the left and 0
        // on the right.
        mBinding.recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getActivity())
                .margin(DensityUtils.dp2px(getActivity(), 10), 0)
                .build());
        mBinding.recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BindingAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BindingViewHolder viewHolder, int position) {
                ReportMsgFragment reportMsgFragment = ReportMsgFragment.newInstance();
                // newInstance always attaches a Bundle, so this is not null and extras can be
                // written straight into it.
                Bundle bundle = reportMsgFragment.getArguments();
                bundle.putString("extra_public_token", publicToken);
                // The number comes from the model built at this position, not from the position
                // itself; position 7 yields 0.
                bundle.putInt("extra_type", mDatas.get(position).type);
                // replace removes this fragment's view, and addToBackStack lets a back pop restore
                // it, which recreates the view and triggers the list rebuild above.
                getActivity()
                        .getSupportFragmentManager()
                        .beginTransaction()
                        .replace(R.id.contentView, reportMsgFragment)
                        .addToBackStack(null)
                        .commit();
            }
        });
    }

    /**
     * Starts with empty arguments; the caller must add "extra_public_token" before showing the
     * fragment.
     */
    public static ReportTypeFragment newInstance() {
        Bundle args = new Bundle();
        ReportTypeFragment fragment = new ReportTypeFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
