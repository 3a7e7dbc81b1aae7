/*
 * Binds recommended users into item_main_pager rows showing avatar, sex icon, capped match score,
 * nickname, age, intro and a city. The city is resolved asynchronously by reverse geocoding the
 * user's coordinates with AMap. The constructor reads the first stored Location row from the local
 * database into mSelfPoint. Tapping a row opens that user's profile page through
 * OtherPeopleActivity.
 */
package com.bravatra.xindui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.maps2d.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.bravatra.xindui.R;
import com.bravatra.xindui.activities.OtherPeopleActivity;
import com.bravatra.xindui.model.custom.Location;
import com.bravatra.xindui.model.response.Profile;
import com.bravatra.xindui.model.response.User;
import com.bravatra.xindui.utils.DateUtils;
import com.bravatra.xindui.utils.DbUtils;
import com.bravatra.xindui.utils.ImageUtils;
import com.bravatra.xindui.utils.LogUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * 首页推荐的人
 */
public class RecommendUserAdapter extends CommonAdapter<User> {

    /**
     * Stays null when the local location table has no rows.
     */
    private LatLng mSelfPoint;

    public RecommendUserAdapter(Context context, List<User> datas) {
        super(context, R.layout.item_main_pager, datas);
        List<Location> list = DbUtils.getInstance().getReadableDaoSession().getLocationDao().queryBuilder().list();
        if (list != null && !list.isEmpty()) {

            Location location = list.get(0);
            // Latitude and longitude are stored as strings, and Double.parseDouble throws
            // NumberFormatException on text that is not numeric.
            mSelfPoint = new LatLng(Double.parseDouble(location.getLatitude()), Double.parseDouble(location.getLongitude()));
        }
    }

    @Override
    protected void convert(ViewHolder holder, final User user, int position) {
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OtherPeopleActivity.navTo(mContext, user.profile);
            }
        });
        ImageView iv_avatar = holder.getView(R.id.iv_avatar);
        ImageView iv_sex = holder.getView(R.id.iv_sex);
        ImageUtils.loadAvatar(mContext, user.profile.url, iv_avatar);

        // The score is capped at 100, so 130 shows as "100", while lower values, negatives
        // included, show as they are.
        int match = user.profile.match > 100 ? 100 : user.profile.match;
        holder.setText(R.id.tv_match, String.valueOf(match))
                .setText(R.id.tv_nickName, user.profile.nickname)
                .setText(R.id.tv_age, String.format("%s岁", DateUtils.getAge(user.profile.birthday)))
                .setText(R.id.tv_intro, user.profile.intro);

        // Sex MAN gets the man icon, and any other value gets the woman icon.
        iv_sex.setImageResource(user.profile.sex == Profile.MAN ? R.drawable.icon_man_1 : R.drawable.icon_woman_1);

        com.bravatra.xindui.model.response.Location location = user.profile.location;
        final TextView tvLocation = holder.getView(R.id.tv_location);
        // A recycled row drops the city of the user it showed before. The tag names the user whose
        // city a lookup may write.
        tvLocation.setText("");
        tvLocation.setTag(user);
        // Without a location no lookup starts, and the text stays empty from the reset above.
        if (location != null) {
            //获取逆地址编码
            GeocodeSearch geocoderSearch = new GeocodeSearch(mContext);
            // The listener is registered before the query is sent. Only the reverse-geocode
            // callback does anything, and the forward-geocode callback stays empty.
            geocoderSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
                @Override
                public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

                }

                @Override
                public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
                    // A null result is only logged, and the view stays empty. A result that
                    // comes after the row was bound to another user is dropped.
                    if (regeocodeResult == null) {
                        LogUtils.d("regeocodeResult == null");
                    } else if (tvLocation.getTag() == user) {
                        // The city text comes from the address in the result.
                        String city = regeocodeResult.getRegeocodeAddress().getCity();
                        LogUtils.d("city ==" + city);
                        tvLocation.setText(city);
                    }
                }
            });
            LatLonPoint point = new LatLonPoint(location.latitude, location.longitude);
            // Each bind creates its own GeocodeSearch and sends one asynchronous query around the
            // point, with radius 300 in the AMAP coordinate system.
            RegeocodeQuery query = new RegeocodeQuery(point, 300, GeocodeSearch.AMAP);
            geocoderSearch.getFromLocationAsyn(query);
        }

    }

}
