/*
 * Stand-in for android.support.v4.util.LruCache (support library, not served by any registry):
 * the framework's LruCache under the support name.
 */
package android.support.v4.util;

public class LruCache<K, V> extends android.util.LruCache<K, V> {
    public LruCache(int maxSize) {
        super(maxSize);
    }
}
