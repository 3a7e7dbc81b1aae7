/*
 * Declares an RxCache provider that caches the recommended-user stream separately for each dynamic
 * key and keeps every cached entry for thirty minutes.
 */
package com.bravatra.xindui.net.cache;

import com.bravatra.xindui.model.response.RecommendUserBean;

import io.reactivex.Observable;
import io.rx_cache2.DynamicKey;
import io.rx_cache2.LifeCache;

import java.util.concurrent.TimeUnit;

public interface CacheProvider {
    @LifeCache(duration = 30, timeUnit = TimeUnit.MINUTES)
    Observable<RecommendUserBean> recommandUser(Observable<RecommendUserBean> userBeanObservable, DynamicKey idKey);
}
