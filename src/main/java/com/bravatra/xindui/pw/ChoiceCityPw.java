/*
 * Offers a two-wheel province and city picker fed from the citys.json asset. The constructor
 * parses the asset with Gson, fills the province wheel with every province name, and fills the
 * city wheel with the cities of the province at index 30. It refills the city wheel whenever
 * another province is selected. OK joins the selected names as province-city and hands the result
 * to the listener. The two lists mirror the wheels' data, so wheel positions index into them.
 */
package com.bravatra.xindui.pw;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.aigestudio.wheelpicker.WheelPicker;
import com.google.gson.Gson;
import com.bravatra.xindui.R;
import com.bravatra.xindui.model.response.CityModel;
import com.bravatra.xindui.utils.ColorUtils;
import com.bravatra.xindui.utils.DensityUtils;
import com.bravatra.xindui.utils.JsonUtils;
import com.bravatra.xindui.utils.LogUtils;
import com.bravatra.xindui.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ChoiceCityPw extends BasePopupWindow {
    private WheelPicker mWpProvince;
    private WheelPicker mWpCity;
    private TextView mTvCancle;
    private TextView mTvOk;
    /**
     * Same order as cityModel.provinces, so a province-wheel position indexes both.
     */
    private List<String> mProvinceList;
    /**
     * One list object is cleared and refilled in place on each province change, so the OK handler
     * reads the cities of the province chosen last.
     */
    private List<String> mCityList;
    private OnOkListener mOnOkListener;

    public interface OnOkListener {
        void onOk(String cityName);
    }

    public ChoiceCityPw(Context context) {
        super(context);
        mWpProvince = (WheelPicker) findViewById(R.id.wp_province);
        mWpCity = (WheelPicker) findViewById(R.id.wp_city);
        mTvCancle = (TextView) findViewById(R.id.tv_cancel);
        mTvOk = (TextView) findViewById(R.id.tv_ok);

        mTvCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        mTvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener, OK does nothing, and the popup is never dismissed here.
                if(mOnOkListener != null){
                    String province = mProvinceList.get(mWpProvince.getCurrentItemPosition());
                    LogUtils.d("province == " + province);
                    String city = mCityList.get(mWpCity.getCurrentItemPosition());
                    LogUtils.d("city == " + city);
                    // For example, province A and city B give the string A-B.
                    mOnOkListener.onOk(String.format("%s-%s", province, city));
                }
            }
        });

        // Applies the same text colour, 20sp text size and curved look to both wheels.
        List<WheelPicker> wpList = Arrays.asList(mWpProvince, mWpCity);
        for (WheelPicker wp : wpList) {
            wp.setSelectedItemTextColor(ColorUtils.getColor(context, R.color.text_black));
            wp.setItemTextSize(DensityUtils.sp2px(context, 20));
            wp.setCurved(true);
        }

        String cityJson = JsonUtils.getAssetsJson(context, "citys.json");
        // An empty asset or a failed parse shows an error toast and dismisses before the lists are
        // created, so neither wheel gets data.
        if(TextUtils.isEmpty(cityJson)){
            ToastUtils.error(context, R.string.read_city_json_error);
            dismiss();
            return;
        }
        CityModel cityModel = new Gson().fromJson(cityJson, CityModel.class);
        if(cityModel == null){
            ToastUtils.error(context, R.string.read_city_json_error);
            dismiss();
            return;
        }
        mProvinceList = new ArrayList<>();
        mCityList = new ArrayList<>();
        for(CityModel.Province province : cityModel.provinces){
            mProvinceList.add(province.provinceName);
        }
        mWpProvince.setData(mProvinceList);
        // The asset must have more than 30 provinces. This index is the province whose cities fill
        // the city wheel first.
        CityModel.Province province = cityModel.provinces.get(30);
        List<CityModel.Province.City> citys = province.citys;
        for(CityModel.Province.City city : citys){
            mCityList.add(city.citysName);
        }
        mWpCity.setData(mCityList);

        mWpProvince.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelPicker picker, Object data, int position) {
                mCityList.clear();
                // The selected position is used directly as the index into cityModel.provinces,
                // which matches the province wheel's order.
                CityModel.Province province = cityModel.provinces.get(position);
                List<CityModel.Province.City> citys = province.citys;
                for(CityModel.Province.City city : citys){
                    mCityList.add(city.citysName);
                }
                mWpCity.setData(mCityList);
            }
        });
        // Moves the province wheel to the same index 30 whose cities were loaded above, so both
        // wheels start consistent.
        mWpProvince.setSelectedItemPosition(30);
    }

    @Override
    public int getLayoutId() {
        return R.layout.pw_choice_city;
    }

    public void setOnOkListener(OnOkListener onOkListener) {
        mOnOkListener = onOkListener;
    }
}
