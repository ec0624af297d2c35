/*
 * Turns layout attributes into view changes through data binding: tinted favorite and watched
 * icons, a colored floating action button, margins, animated progress, Glide poster loading,
 * visibility, a tinted left drawable and a max-lines toggle. The three icon adapters share one
 * path. They take explicit colors when both are given and otherwise read theme attributes into a
 * TypedArray. They then pick a drawable, recycle the array and tint a mutated copy. Toolbar
 * listeners are bound straight to their setters, with no adapter function.
 */
package com.cyvivia.presentation.util

import android.animation.ObjectAnimator
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.databinding.BindingAdapter
import androidx.databinding.BindingMethod
import androidx.databinding.BindingMethods
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.cyvivia.R
import com.cyvivia.base.view.MaxLinesToggleClickListener
import timber.log.Timber

/**
 * Maps the onMenuItemClick and onNavigationClick layout attributes directly to the Toolbar
 * setters, so the listener expression is passed through as is.
 */
@BindingMethods(
  BindingMethod(
    type = Toolbar::class,
    attribute = "onMenuItemClick",
    method = "setOnMenuItemClickListener"
  ),
  BindingMethod(
    type = Toolbar::class,
    attribute = "onNavigationClick",
    method = "setNavigationOnClickListener"
  )
) object DataBindingAdapters {

  /**
   * Because requireAll is false, any attribute may be missing from the layout. Missing colors
   * arrive as null and a missing favoriteIcon arrives as false.
   */
  @BindingAdapter(
    value = ["favoriteIcon", "favoriteColor", "nonFavoriteColor", "favoriteColorAttr"],
    requireAll = false
  )
  @JvmStatic
  fun bindSearchFavoriteButton(
		imageButton: ImageButton,
		isFavorite: Boolean,
		@ColorInt favoriteColor: Int?,
		@ColorInt nonFavoriteColor: Int?,
		@AttrRes favoriteColorAttr: Int?
	)
  {

		// The array is read only when at least one explicit color is null. Index 0 holds
		// favoriteColorAttr, or favIconColor if that is absent, and index 1 holds
		// colorControlNormal.
		val typedArray: TypedArray?
		if (favoriteColor == null || nonFavoriteColor == null) {
			typedArray = if (favoriteColorAttr != null)
				imageButton.context
											.obtainStyledAttributes(intArrayOf(favoriteColorAttr,
			                                                 R.attr.colorControlNormal))
			else
				imageButton.context
											.obtainStyledAttributes(intArrayOf(R.attr.favIconColor,
	                                                           R.attr.colorControlNormal))
		} else {
			typedArray = null
		}

		val favIconColor: Int
		val favIcon: Drawable

		if (isFavorite) {
			favIcon = ContextCompat.getDrawable(imageButton.context,
	                                        R.drawable.ic_star)!!
			// For example, if favoriteColor is set and nonFavoriteColor is null, the array is
			// still obtained, but this branch uses the explicit color and never reads index 0.
			favIconColor =
			favoriteColor ?: typedArray!!.getColor(0, Color.BLACK)
		} else {
			favIcon = ContextCompat.getDrawable(imageButton.context,
	                                R.drawable.ic_star_border)!!
			favIconColor =
			nonFavoriteColor ?: typedArray!!.getColor(1, Color.GRAY)
		}

		// Recycling happens only after the single getColor call in either branch, since a recycled
		// array can't be read.
		typedArray?.recycle()

		// Mutating first keeps the tint from spreading to other views that share the same drawable
		// resource state.
		val wrappedFavIcon = DrawableCompat.wrap(favIcon.mutate())
		DrawableCompat.setTint(wrappedFavIcon, favIconColor)

		imageButton.setImageDrawable(wrappedFavIcon)
	}

  @BindingAdapter(
    value = ["seasonWatched", "watchedColorAttr", "unwatchedColorAttr", "watchedColor", "unwatchedColor"],
    requireAll = false
  )
  @JvmStatic
  fun bindSeasonWatchedButton(
		imageButton: ImageButton,
		isWatched: Boolean,
		@AttrRes watchedColorAttr: Int?,
		@AttrRes unwatchedColorAttr: Int?,
		@ColorInt watchedColor: Int?,
		@ColorInt unwatchedColor: Int?
	) {

		// There is no fallback attribute here. When either explicit color is null, both
		// watchedColorAttr and unwatchedColorAttr must be bound, or the !! throws.
		val typedArray: TypedArray?
		if (watchedColor == null || unwatchedColor == null) {
			typedArray =
	      imageButton.context.theme.obtainStyledAttributes(intArrayOf(watchedColorAttr!!,
		                                                                 unwatchedColorAttr!!))
	    } else {
			typedArray = null
		}

		val favIconColor: Int
		val favIcon: Drawable

		if (isWatched) {
			favIcon = ContextCompat.getDrawable(imageButton.context,
	                                        R.drawable.ic_watched)!!
			// If the theme doesn't resolve the attribute, the icon falls back to black when
			// watched and gray when unwatched.
			favIconColor =
			watchedColor ?: typedArray!!.getColor(0, Color.BLACK)
		} else {
			favIcon = ContextCompat.getDrawable(imageButton.context,
	                                R.drawable.ic_unwatched)!!
			favIconColor =
			unwatchedColor ?: typedArray!!.getColor(1, Color.GRAY)
		}

		typedArray?.recycle()

		val wrappedFavIcon = DrawableCompat.wrap(favIcon.mutate())
		DrawableCompat.setTint(wrappedFavIcon, favIconColor)

		imageButton.setImageDrawable(wrappedFavIcon)
	}

  /**
   * Same logic as bindSeasonWatchedButton, but it is selected by the "watched" attribute instead
   * of "seasonWatched" and shares the color attribute names with it.
   */
  @BindingAdapter(
    value = ["watched", "watchedColorAttr", "unwatchedColorAttr", "watchedColor", "unwatchedColor"],
    requireAll = false
  )
  @JvmStatic
  fun bindEpisodeWatchedButton(
		imageButton: ImageButton,
		watched: Boolean,
		@AttrRes watchedColorAttr: Int?,
		@AttrRes unwatchedColorAttr: Int?,
		@ColorInt watchedColor: Int?,
		@ColorInt unwatchedColor: Int?
	) {

		// Same precondition: both attribute references are required whenever an explicit color is
		// missing.
		val typedArray: TypedArray?
		if (watchedColor == null || unwatchedColor == null)
	    typedArray =
	      imageButton.context.theme.obtainStyledAttributes(intArrayOf(watchedColorAttr!!,
	                                                                           unwatchedColorAttr!!))
	  else
	    typedArray = null

		val favIconColor: Int
		val favIcon: Drawable

		if (watched) {
			favIcon = ContextCompat.getDrawable(imageButton.context,
	                                        R.drawable.ic_watched)!!
			favIconColor =
			watchedColor ?: typedArray!!.getColor(0, Color.BLACK)
		} else {
			favIcon = ContextCompat.getDrawable(imageButton.context,
	                                R.drawable.ic_unwatched)!!
			favIconColor =
			unwatchedColor ?: typedArray!!.getColor(1, Color.GRAY)
		}

		typedArray?.recycle()

		val wrappedFavIcon = DrawableCompat.wrap(favIcon.mutate())
		DrawableCompat.setTint(wrappedFavIcon, favIconColor)

		imageButton.setImageDrawable(wrappedFavIcon)
	}

  /**
   * Each color comes from the theme, with the matching light_color_* resource used when the theme
   * leaves an attribute undefined.
   */
  @BindingAdapter("isWatched")
  @JvmStatic
  fun bindWatchedFloatingActionButton(
    fab: FloatingActionButton,
    watched: Boolean
  ) {

    val context = fab.context

    // The order of this array fixes the indices read below: 0 and 1 are the watched background and
    // foreground, 2 and 3 the unwatched pair.
    val typedArray: TypedArray? = context.theme.obtainStyledAttributes(
      intArrayOf(
        R.attr.colorSecondary,
        R.attr.colorOnSecondary,
        R.attr.colorSurface,
        R.attr.colorOnSurface
      )
    )

    @ColorInt val defaultWatchedFabBgColor =
      ContextCompat.getColor(context, R.color.light_color_secondary)

    @ColorInt val defaultWatchedFabFgColor =
      ContextCompat.getColor(context, R.color.light_color_on_secondary)

    @ColorInt val defaultUnwatchedFabBgColor =
      ContextCompat.getColor(context, R.color.light_color_surface)

    @ColorInt val defaultUnwatchedFabFgColor =
      ContextCompat.getColor(context, R.color.light_color_on_surface)

    @ColorInt val watchedFabBgColor =
      typedArray!!.getColor(0, defaultWatchedFabBgColor)
    @ColorInt val watchedFabFgColor =
      typedArray.getColor(1, defaultWatchedFabFgColor)
    @ColorInt val unwatchedFabBgColor =
      typedArray.getColor(2, defaultUnwatchedFabBgColor)
    @ColorInt val unwatchedFabFgColor =
      typedArray.getColor(3, defaultUnwatchedFabFgColor)

	  // Background and icon are tinted as a pair, so a rebind from watched to unwatched replaces
	  // both tints.
	  if (watched) {
	    fab.backgroundTintList = ColorStateList.valueOf(watchedFabBgColor)
	    fab.imageTintList = ColorStateList.valueOf(watchedFabFgColor)
	  } else {
	    fab.backgroundTintList = ColorStateList.valueOf(unwatchedFabBgColor)
	    fab.imageTintList = ColorStateList.valueOf(unwatchedFabFgColor)
	  }

		// Recycled only after all four colors have been read.
		typedArray.recycle()
	}

  /**
   * Uses the default requireAll, so the adapter applies only when both margins are bound.
   */
  @BindingAdapter(
    "android:layout_marginStart",
    "android:layout_marginEnd"
  )
  @JvmStatic
  fun setMargins(
    view: View,
    marginStart: Int,
    marginEnd: Int
  ) {
    // The cast throws ClassCastException if the layout params are not MarginLayoutParams.
    val params = view.layoutParams as ViewGroup.MarginLayoutParams
    params.setMarginStart(marginStart)
    params.setMarginEnd(marginEnd)
    // Assigning the params back makes the view request a new layout, so the changed margins take
    // effect.
    view.layoutParams = params
	}

  @BindingAdapter("animateProgress")
  @JvmStatic
  fun animateProgress(
    progressBar: ProgressBar,
    progress: Int
  ) {
		// The animation starts from the bar's current progress. For example, a bar at 20 bound to
		// 80 animates 20→80, and a rebind midway starts from wherever the bar is at that moment.
		val animation =
	    ObjectAnimator.ofInt(progressBar,
	                         "progress",
	                         progressBar.progress,
	                         progress)
    animation.interpolator = Interpolators.PROGRESS_INTERPOLATOR
    animation.start()
	}

  @BindingAdapter(
    value = ["showPosterUrl", "fallbackResourceId", "doOnError", "skipMemoryCache"],
    requireAll = false
  )
  @JvmStatic
  fun loadImage(
    imageView: ImageView,
    showPosterUrl: String?,
		@DrawableRes fallbackResourceId: Int?,
    doOnError: (() -> Unit)?,
    skipMemoryCache: Boolean?
  ) {
    // The listener only logs and runs doOnError. Returning false from both callbacks leaves Glide
    // to show the error drawable or the loaded image itself.
    val requestListener = object : RequestListener<Drawable> {
      override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Drawable?>,
        isFirstResource: Boolean
      ):
	          Boolean {
	      Timber.w(e, "Unable to load show poster url: $showPosterUrl")


        doOnError?.invoke()

	      return false
	    }

      override fun onResourceReady(
        resource: Drawable?,
        model: Any?,
        target: Target<Drawable?>?,
        dataSource: DataSource?,
        isFirstResource: Boolean
      ): Boolean {
	      return false
	    }
	  }
    // A null URL shows the fallback drawable and a failed load shows the error drawable. Both use
    // fallbackResourceId, or empty_poster when it is null, while the placeholder shows during
    // loading. The memory cache is used unless skipMemoryCache is true.
    Glide.with(imageView)
      .load(showPosterUrl)
      .placeholder(R.drawable.poster_placeholder)
      .fallback(fallbackResourceId ?: R.drawable.empty_poster)
      .error(fallbackResourceId ?: R.drawable.empty_poster)
      .transition(DrawableTransitionOptions.withCrossFade(300))
      .skipMemoryCache(skipMemoryCache ?: false)
      .listener(requestListener)
      .into(imageView)
  }

  @BindingAdapter("visible")
  @JvmStatic
  fun setVisible(
    view: View,
    visible: Boolean
  ) {
    // GONE also removes the view's space from the layout.
    view.visibility = if (visible) View.VISIBLE else View.GONE
  }

  @BindingAdapter("invisible")
  @JvmStatic
  fun setInvisible(
    view: View,
    invisible: Boolean
  ) {
    // INVISIBLE hides the view but keeps its space, unlike setVisible.
    view.visibility = if (invisible) View.INVISIBLE else View.VISIBLE
  }

  @BindingAdapter("drawableLeftTintAttr")
  @JvmStatic
  fun setDrawableLeftTint(
    view: TextView,
    @AttrRes color: Int?
  ) {
    // Index 0 of compoundDrawables is the left drawable. Nothing is tinted if it is absent or no
    // attribute is bound.
    val leftDrawable = view.compoundDrawables[0]

    if (leftDrawable != null && color != null) {
      val tintTypedArray =
        view.context.theme.obtainStyledAttributes(intArrayOf(color))
      // An attribute the theme doesn't resolve yields 0, a fully transparent tint.
      val tintColor = tintTypedArray.getColor(0, 0)
      tintTypedArray.recycle()

      DrawableCompat.setTint(
        DrawableCompat.wrap(leftDrawable.mutate()),
        tintColor
      )
    }
  }

  @BindingAdapter("maxLinesToggle")
  @JvmStatic
  fun maxLinesClickListener(
    view: TextView,
    oldCollapsedMaxLines: Int,
    newCollapsedMaxLines: Int
  ) {
    // With two parameters, data binding passes the previous and new values. The line count and
    // click listener are replaced only when the value changes.
    if (oldCollapsedMaxLines != newCollapsedMaxLines) {
      view.maxLines = newCollapsedMaxLines
      view.setOnClickListener(
        MaxLinesToggleClickListener(newCollapsedMaxLines)
      )
    }
  }

  @BindingAdapter("imageDrawable")
  @JvmStatic
  fun setImageDrawable(
    imageView: ImageView,
    drawable: Drawable?
  ) {
    // A null drawable clears the image.
    imageView.setImageDrawable(drawable)
	}

}
