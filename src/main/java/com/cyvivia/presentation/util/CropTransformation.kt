/*
 * Glide bitmap transformation. transform picks the target size, computes one scale that makes the
 * source cover it, centres the result horizontally, places it vertically by cropType and draws it
 * into a pooled bitmap. The id string built from width, height and cropType feeds the disk cache
 * key, equals and hashCode, so instances with the same settings share cached results. The outWidth
 * and outHeight that Glide passes in are not used.
 */
package com.cyvivia.presentation.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import com.bumptech.glide.load.Key
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest

/**
 * Scales an image to cover width x height and crops the overflow, keeping the top, centre or
 * bottom part. A width or height of 0 (a view not measured yet) keeps the source's size.
 */
class CropTransformation(
    context: Context,
    private val width: Int,
    private val height: Int,
    private val cropType: CropType = CropType.CENTER
) : BitmapTransformation() {

    enum class CropType { TOP, CENTER, BOTTOM }

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        val targetWidth = if (width > 0) width else toTransform.width
        val targetHeight = if (height > 0) height else toTransform.height
        // Taking the larger ratio makes the scaled image at least as big as the target on both
        // axes. Example: a 200x100 source into 100x100 gives max(0.5, 1.0) = 1.0, so the image
        // stays 200x100, left is -50, and 50 pixels are cut from each side.
        val scale = Math.max(targetWidth.toFloat() / toTransform.width, targetHeight.toFloat() / toTransform.height)
        val scaledWidth = scale * toTransform.width
        val scaledHeight = scale * toTransform.height
        val left = (targetWidth - scaledWidth) / 2
        val top = when (cropType) {
            CropType.TOP -> 0f
            CropType.CENTER -> (targetHeight - scaledHeight) / 2
            CropType.BOTTOM -> targetHeight - scaledHeight
        }

        // Falls back to ARGB_8888 when the source reports no config.
        val result = pool.get(targetWidth, targetHeight, toTransform.config ?: Bitmap.Config.ARGB_8888)
        result.setHasAlpha(true)
        Canvas(result).drawBitmap(toTransform, null, RectF(left, top, left + scaledWidth, top + scaledHeight),
                Paint(Paint.FILTER_BITMAP_FLAG))
        return result
    }

    private val id get() = "com.cyvivia.CropTransformation($width,$height,$cropType)"

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(id.toByteArray(Key.CHARSET))
    }

    override fun equals(other: Any?) = other is CropTransformation && other.id == id

    override fun hashCode() = id.hashCode()
}
