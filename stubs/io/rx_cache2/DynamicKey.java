/* Stand-in for RxCache (not served by any registry): the key that gives a provider call its own cache entry. */
package io.rx_cache2;

public final class DynamicKey {
    private final Object mDynamicKey;

    public DynamicKey(Object dynamicKey) {
        mDynamicKey = dynamicKey;
    }

    public Object getDynamicKey() {
        return mDynamicKey;
    }
}
