/*
 * Process-wide holder of four cache entries whose success callbacks all go through entryCallback.
 * That callback forwards the finished entry to every registered listener. refreshEntries reloads
 * all entries, and getValidCaches merges the stored valid caches for each entry key into one
 * sorted set.
 */
package com.syvetor.drama.cache

import com.syvetor.basis.componentprovider.ComponentProvider
import com.syvetor.basis.componentprovider.config.bean.ValidCache
import com.syvetor.vipgift.StringDecoder

class CacheManager private constructor() {

    private val entries = mutableListOf<CacheEntry>()
    private val listeners = mutableListOf<(CacheEntry) -> Unit>()
    /**
     * All entries share this callback; it reads the listener list at call time, so a listener
     * added after the entries were created still receives results.
     */
    private val entryCallback = { cacheEntry: CacheEntry ->
        listeners.forEach { dataCallback ->
            dataCallback(cacheEntry)
        }
    }

    init {
        entries.add(CacheEntry(StringDecoder.decode(byteArrayOf(), byteArrayOf()), entryCallback))
        entries.add(CacheEntry(StringDecoder.decode(byteArrayOf(), byteArrayOf()), entryCallback))
        entries.add(CacheEntry(StringDecoder.decode(byteArrayOf(), byteArrayOf()), entryCallback))
        entries.add(CacheEntry(StringDecoder.decode(byteArrayOf(), byteArrayOf()), entryCallback))
    }

    fun refreshEntries() {
        entries.forEach { cacheEntry ->
            cacheEntry.load()
        }
    }

    fun getValidCaches(): Set<ValidCache> {
        val sortedSetOf = sortedSetOf<ValidCache>()

        entries.forEach { cacheEntry ->
            val validCaches =
                ComponentProvider.storage.getDao().getValidCaches(cacheEntry.cacheKey, 6)
            // The sorted set orders by ValidCache's comparison and keeps only one of any items
            // that compare equal, so a cache returned for two keys appears once.
            if (validCaches.isNotEmpty()) sortedSetOf.addAll(validCaches)
        }

        return sortedSetOf
    }

    fun addListener(listener: (CacheEntry) -> Unit) {
        listeners += listener
    }

    /**
     * Removal matches by equality, so the same lambda reference that was added must be passed.
     */
    fun removeListener(listener: (CacheEntry) -> Unit) {
        listeners -= listener
    }

    companion object {
        /**
         * The first getInstance call builds the manager and its four entries; default lazy
         * initialization is synchronized, so only one instance is created.
         */
        private val instanceProvider by lazy { CacheManager() }
        fun getInstance() = instanceProvider
    }
}
