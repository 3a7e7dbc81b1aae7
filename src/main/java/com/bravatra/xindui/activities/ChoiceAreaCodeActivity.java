/*
 * Only binds the area-code layout in onCreate and keeps the binding; the activity adds no behavior
 * of its own to BaseActivity.
 */
package com.bravatra.xindui.activities;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.bravatra.xindui.R;
import com.bravatra.xindui.databinding.ActivityChoiceAreaCodeBinding;

public class ChoiceAreaCodeActivity extends BaseActivity {
    private ActivityChoiceAreaCodeBinding mBinding;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = bindContentView(
                this,
                R.layout.activity_choice_area_code
        );
    }
}
