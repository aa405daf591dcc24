/*
 * Loads an image URL into an ImageView with Glide and, once the bitmap arrives, builds a blurred
 * copy on a background task. The copy is stored in a map keyed by the hash code of the URL.
 * scheduleBlur skips a key that is already pending or already cached; the background job shrinks
 * the bitmap, blurs it with blurRadius, stores the result and then clears the pending mark.
 * showCached puts a stored blur into a view and does nothing until that job has finished.
 */
package com.syvetor.drama.innerbuy

import android.content.Context
import android.graphics.Bitmap
import android.widget.ImageView
import com.blankj.utilcode.util.ImageUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.syvetor.basis.utils.LogUtils
import com.syvetor.vipgift.StringDecoder
import unnamed.MainThreadDispatcher
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap

/**
 * 处理Glide图片的缓存和模糊
 */
class BlurCache(val blurRadius: Float, val scale: Float) {
    val logTag: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    /**
     * Written by the background blur task and read by showCached, so it is a concurrent map.
     */
    private val bitmapCache = ConcurrentHashMap<Int, Bitmap>()

    // 不要重复处理
    private val pendingKeys = Collections.newSetFromMap(ConcurrentHashMap<Int, Boolean>())

    fun loadBlurred(context: Context, view: ImageView, url: String) {
        // Glide shows the unblurred image in view; the listener only starts the blur as a side
        // effect.
        Glide.with(context).asBitmap().load(url).addListener(object : RequestListener<Bitmap> {
            override fun onLoadFailed(
                e: GlideException?,
                model: Any?,
                target: Target<Bitmap>?,
                isFirstResource: Boolean
            ): Boolean {
                // Returning false lets Glide still handle the failure on the target; no blur is
                // scheduled.
                return false
            }

            override fun onResourceReady(
                resource: Bitmap?,
                model: Any?,
                target: Target<Bitmap>?,
                dataSource: DataSource?,
                isFirstResource: Boolean
            ): Boolean {
                resource?.run {
                    // The url is the cache key, so showCached must be given the same string.
                    scheduleBlur(this, url)
                }
                return false
            }
        }).into(view)
    }

    /**
     * Does nothing if the blur has not finished yet or produced no bitmap.
     */
    fun showCached(view: ImageView, key: String) {
        bitmapCache[key.hashCode()]?.run {
            view.setImageBitmap(this)
        }
    }

    fun scheduleBlur(bitmap: Bitmap, key: String) {
        if (pendingKeys.contains(key.hashCode())) {
            LogUtils.d(logTag, StringDecoder.decode(byteArrayOf(), byteArrayOf()) + key)
            return
        }
        // A key that is already cached is skipped, but clearCache lets the same key be blurred
        // again.
        if (!bitmapCache.containsKey(key.hashCode())) {
            LogUtils.d(logTag, StringDecoder.decode(byteArrayOf(), byteArrayOf()) + key)
            pendingKeys.add(key.hashCode())
            // 后台处理图片模糊
            MainThreadDispatcher.postToBackground {
                var source = bitmap
                // 先缩小到1/8再模糊，缩小失败时模糊原图
                try {
                    // For example, 1080x1920 becomes 135x240; a width of 3 rounds to 0,
                    // createScaledBitmap throws, and the original bitmap is blurred instead.
                    val scaledWidth = Math.round(bitmap.width * 0.125f)
                    val scaledHeight = Math.round(bitmap.height * 0.125f)
                    val scaledBitmap: Bitmap? =
                        Bitmap.createScaledBitmap(bitmap, scaledWidth, scaledHeight, false)
                    if (scaledBitmap != null) {
                        source = scaledBitmap
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                val blurredBitmap = ImageUtils.renderScriptBlur(
                    source,
                    blurRadius
                )
                // A null blur caches nothing, and the key is still unmarked below, so a later call
                // can retry.
                blurredBitmap?.let {
                    bitmapCache[key.hashCode()] = it
                }
                LogUtils.d(logTag, StringDecoder.decode(byteArrayOf(), byteArrayOf()) + key)
                // The key is unmarked only after the store, so no gap exists in which it is
                // neither pending nor cached.
                pendingKeys.remove(key.hashCode())
            }
        }
    }

    /**
     * Pending keys are untouched, so a blur still running stores its result after the clear.
     */
    fun clearCache() {
        bitmapCache.clear()
    }
}
