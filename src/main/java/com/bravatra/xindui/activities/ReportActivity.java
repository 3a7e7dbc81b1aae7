/*
 * Hosts ReportTypeFragment and passes it the public token from the launching intent. navTo puts
 * the token in the intent under EXTRA_PUBLIC_TOKEN.
 */
package com.bravatra.xindui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.bravatra.xindui.R;
import com.bravatra.xindui.databinding.ActivityReportBinding;
import com.bravatra.xindui.fragments.ReportTypeFragment;

public class ReportActivity extends DisPatchTouchActivity {

    public static final String EXTRA_PUBLIC_TOKEN = "extra_public_token";
    private ActivityReportBinding mBinding;

    public static void navTo(Context context, String publicToken) {
        Intent intent = new Intent(context, ReportActivity.class);
        intent.putExtra(EXTRA_PUBLIC_TOKEN, publicToken);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = bindContentView(this, R.layout.activity_report);
        String publicToken = getIntent().getStringExtra(EXTRA_PUBLIC_TOKEN);
        ReportTypeFragment reportTypeFragment = ReportTypeFragment.newInstance();
        // The token goes into the Bundle returned by getArguments, so the fragment reads it under
        // the same EXTRA_PUBLIC_TOKEN key.
        reportTypeFragment.getArguments().putString(EXTRA_PUBLIC_TOKEN, publicToken);
        // Places the fragment in the contentView container of the bound layout.
        getSupportFragmentManager().beginTransaction().replace(R.id.contentView, reportTypeFragment).commit();
    }
}
