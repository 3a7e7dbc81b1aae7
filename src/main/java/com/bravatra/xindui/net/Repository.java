/*
 * Puts an RxCache layer, stored on disk as JSON through Gson, in front of the recommended-users
 * call.
 */
package com.bravatra.xindui.net;

import com.bravatra.xindui.model.response.RecommendUserBean;
import com.bravatra.xindui.model.response.UserBean;
import com.bravatra.xindui.net.cache.CacheProvider;
import com.bravatra.xindui.utils.FileUtils;

import io.reactivex.Observable;
import io.rx_cache2.DynamicKey;
import io.rx_cache2.internal.RxCache;
import io.victoralbertos.jolyglot.GsonSpeaker;

public class Repository {

    /**
     * Built once when the class loads and shared by all callers. Its recommandUser method takes
     * the network Observable plus a key.
     */
    private static final CacheProvider mCacheProvider = new RxCache.Builder()
            .persistence(FileUtils.cacheDir, new GsonSpeaker())
            .using(CacheProvider.class);//持久化到缓存目录

    //推荐用户 按 public_token 缓存
    public static Observable<RecommendUserBean> getRecommondUsers(UserBean user) {
        // Each public_token gets its own cache entry; user must be non-null, or reading its fields
        // throws.
        return mCacheProvider
                .recommandUser(Rest.api().recommandUser(user.token),
                        new DynamicKey(user.public_token));
    }

}
