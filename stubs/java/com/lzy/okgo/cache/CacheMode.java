// Stand-in for OkGo's CacheMode (library not served): the cache modes the app chooses from.
package com.lzy.okgo.cache;

public enum CacheMode {
    /** No cache of OkGo's own. */
    DEFAULT,
    /** Answer from the cache when a fresh entry exists, otherwise ask the network and store the answer. */
    IF_NONE_CACHE_REQUEST
}
