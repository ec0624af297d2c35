/*
 * A card view that shows one episode of a show and hands data loading and user actions to an
 * injected EpisodeCardPresenter. A call to load passes the show and episode to the presenter, and
 * the view implements loadFinished and loadError from IEpisodeCardView. loadFinished binds the
 * text, loads the image, wires the watch and external-site buttons, and rebuilds the tag chips.
 * The host drives collapsing through onSlide, and Callbacks reports collapsed-card clicks and
 * newly watched episodes. The presenter is attached in init and detached when the view leaves the
 * window.
 */
package com.cyvivia.episodecardpager

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.PopupWindow

import androidx.core.view.ViewCompat

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.google.android.material.chip.Chip
import com.cyvivia.R
import com.cyvivia.TVSFApplication
import com.cyvivia.data.api.model.Episode
import com.cyvivia.data.api.model.Show
import com.cyvivia.data.utils.EpisodeUtils
import com.cyvivia.databinding.PopupWindowSelectEpisodeTagsBinding
import com.cyvivia.databinding.ViewEpisodeCardBinding
import com.cyvivia.extensions.dimen
import com.cyvivia.extensions.dimenPx
import com.cyvivia.extensions.drawable
import com.cyvivia.extensions.post
import com.cyvivia.extensions.show
import com.cyvivia.extensions.string
import com.cyvivia.presentation.util.EpisodeDisplayUtils
import com.cyvivia.user.UserPreferences

import java.text.DateFormat

import javax.inject.Inject

import timber.log.Timber

class EpisodeCardView @JvmOverloads constructor(
	context: Context,
	attrs: AttributeSet? = null,
	defStyleAttr: Int = R.style.Widget_TVSF_MaterialCardView
) : FrameLayout(context, attrs, defStyleAttr), IEpisodeCardView {
	/**
	 * onEpisodeMarkedWatched fires only when an episode goes from unwatched to watched, never on
	 * the reverse toggle.
	 */
	interface Callbacks {
		fun onCollapsedCardClicked()
		fun onEpisodeMarkedWatched(episodeId: String)
	}

	/**
	 * Turning this off snaps both motion layouts to progress 1, the end opposite the collapsed
	 * state at 0, so the card stays fully open.
	 */
	var animateCollapse: Boolean = false
		set(value) {
			field = value
			if (!value) {
				binding.outerMotionLayout.progress = 1f
				binding.innerMotionLayout.progress = 1f
			}
		}
	var callbacks: Callbacks? = null
	@Inject lateinit var presenter: EpisodeCardPresenter
	@Inject lateinit var userPreferences: UserPreferences
	private val binding: ViewEpisodeCardBinding
	/**
	 * Built once per view with DateFormat.LONG, so air dates use the long style of the locale
	 * current when the view was constructed.
	 */
	private val airDateFormat: DateFormat = DateFormat.getDateInstance(DateFormat.LONG)

	init {
		binding = ViewEpisodeCardBinding.inflate(LayoutInflater.from(context), this, true)
		// Injection must run before presenter.attach, otherwise reading the lateinit presenter
		// throws UninitializedPropertyAccessException.
		TVSFApplication.component().inject(this)
		presenter.attach(this)
		binding.innerMotionLayout.setOnClickListener(object :
			OnClickListener {
			override fun onClick(view: View) {
				// Only report clicks while the card is fully collapsed
				if (binding.innerMotionLayout.progress == 0f && animateCollapse) {
					callbacks?.onCollapsedCardClicked()
				}
			}
		})
	}

	override fun onDetachedFromWindow() {
		super.onDetachedFromWindow()
		presenter.detach()
	}

	fun load(show: Show, episode: Episode) {
		presenter.load(show, episode)
	}

	override fun loadStarted() = Unit

	override fun loadFinished(data: EpisodeCardViewModel?) {
		// A null model is ignored entirely, leaving whatever was bound before in place.
		data?.let {
			binding.episode = it.episode
			binding.show = it.show
			binding.episodeId = it.episode.id
			// Tries the episode image URL when it is non-null and non-empty, otherwise the show
			// fanart; if that request errors, a second request loads the fanart, with the
			// placeholder as the final fallback. Both requests share the card size and a 300 ms
			// cross-fade.
			Glide.with(binding.episodeImage)
				.load(EpisodeUtils.getImageUrl(it.episode.imageUrl)?.takeIf(String::isNotEmpty) ?: it.show.fanart)
				.placeholder(R.drawable.poster_placeholder)
				.fallback(R.drawable.poster_placeholder)
				.centerCrop()
				.transition(DrawableTransitionOptions.withCrossFade(300))
				.error(
					Glide.with(binding.episodeImage)
						.load(it.show.fanart)
						.fallback(R.drawable.poster_placeholder)
						.error(R.drawable.poster_placeholder)
						.centerCrop()
						.transition(DrawableTransitionOptions.withCrossFade(300))
						.override(dimenPx(R.dimen.episode_card_image_width), dimenPx(R.dimen.episode_card_image_height))
				)
				.override(dimenPx(R.dimen.episode_card_image_width), dimenPx(R.dimen.episode_card_image_height))
				.into(binding.episodeImage)
			binding.episodeTitle = EpisodeDisplayUtils.getFormattedEpisodeTitle(it.episode, userPreferences.episodeNumberFormat)
			binding.airDate = airDateFormat.format(it.episode.adjustedAirDate)
			binding.watched = it.episode.watched
			binding.watchButton.show(300L)
			binding.watchButton.setOnClickListener(object : OnClickListener {
				override fun onClick(view: View) {
					// Branches on the episode's current watched flag, calls the matching presenter
					// method, then stores the new state in the binding so the button reflects it.
					val watched = when {
						it.episode.watched -> {
							presenter.markEpisodeUnwatched(it.episode)
							false
						}
						else -> {
							presenter.markEpisodeWatched(it.episode)
							callbacks?.onEpisodeMarkedWatched(it.episode.id)
							true
						}
					}
					binding.watched = watched
				}
			})
			binding.tvdbButton.setOnClickListener(object : OnClickListener {
				override fun onClick(view: View) {
					presenter.openInTvdb(it.show, it.episode, context)
				}
			})
			binding.traktButton.setOnClickListener(object : OnClickListener {
				override fun onClick(view: View) {
					presenter.openInTrakt(it.show, it.episode, context)
				}
			})
			binding.tmdbButton.setOnClickListener(object : OnClickListener {
				override fun onClick(view: View) {
					presenter.openInTmdb(it.show, it.episode, context)
				}
			})
			binding.imdbButton.setOnClickListener(object : OnClickListener {
				override fun onClick(view: View) {
					presenter.openInImdb(it.show, it.episode, context)
				}
			})
			// Update the button visibility after a short delay
			post(500L) {
				updateButtonVisibility()
			}
			binding.tagsScroll.apply {
				isSmoothScrollingEnabled = true
				isHorizontalFadingEdgeEnabled = true
			}
			// Clearing first keeps repeated loads from stacking duplicate chips; the existing tags
			// come first and the add-tag chip is always appended last.
			binding.tags.removeAllViews()
			it.episodeTags.takeIf { it.isNotEmpty() }
				?.forEach { tag ->
					View.inflate(context, R.layout.tag_action_chip, null).let { chip ->
						(chip as Chip).apply {
							setChipIcon(drawable(R.drawable.tag_circle_icon, tag.backgroundColor))
							isCloseIconVisible = true
							text = tag.text
							setOnClickListener(object : OnClickListener {
								override fun onClick(view: View) {
									// The non-null assertion throws if a tag entry has no tag
									// object.
									presenter.displayTag(chip.context, tag.tag!!)
								}
							})
							setOnCloseIconClickListener(object : OnClickListener {
								override fun onClick(view: View) {
									presenter.removeTag(it.episode, tag.tag!!)
								}
							})
						}.also {
							binding.tags.addView(it)
						}
					}
				}
			// This chip carries no icon and opens the tag picker anchored to itself.
			View.inflate(context, R.layout.tag_action_chip, null).also { chip ->
				(chip as Chip).apply {
					text = string(R.string.btn_add_tag)
					chipIcon = null
					setOnClickListener(object : OnClickListener {
						override fun onClick(view: View) {
							editTags(this@apply, it.episode)
						}
					})
				}.also {
					binding.tags.addView(it)
				}
			}
		}
	}

	override fun loadError(error: Throwable) {
		Timber.e(error,"An error occurred while loading.")
	}

	/**
	 * Mirrors the slide offset into both motion layouts, for example 0.5 puts both at half
	 * progress; the inner layout is clickable only at exactly 0, which matches the click check in
	 * init. Nothing happens while animateCollapse is false.
	 */
	fun onSlide(slideOffset: Float) {
		Timber.d("slideOffset: $slideOffset")
		if (animateCollapse) {
			binding.innerMotionLayout.progress = slideOffset
			binding.outerMotionLayout.progress = slideOffset
			binding.innerMotionLayout.isClickable = when (slideOffset) {
				0f -> true
				else -> false
			}
		}
	}

	private fun updateButtonVisibility() {
		binding.apply {
			// An id of 0 hides a button, but a null episode or show makes the comparison false, so
			// that button stays visible; a null or empty IMDb id hides its button.
			tvdbButton.visibility = if (episode?.tvdbEpisodeId == 0L) GONE else VISIBLE
			traktButton.visibility = if (show?.traktId == 0L) GONE else VISIBLE
			tmdbButton.visibility = if (show?.tmdbId == 0L) GONE else VISIBLE
			imdbButton.visibility = if (episode?.imdbId.isNullOrEmpty()) GONE else VISIBLE
		}
	}

	/**
	 * Asks the presenter for the available tags and, in its callback, builds a popup of chips
	 * where tapping one adds that tag to the episode, plus a final chip that starts tag creation.
	 */
	private fun editTags(chip: Chip, episode: Episode) {
		presenter.loadTags {
			// Declared before it is assigned so that the create chip's listener can capture it and
			// dismiss the popup once it exists.
			var popupWindow: PopupWindow? = null
			val popupWindowBinding = PopupWindowSelectEpisodeTagsBinding.inflate(LayoutInflater.from(context))
			// Add chips from the list of available tags
			it.forEach {
				Chip(context).also { subChip ->
					subChip.chipIcon = drawable(R.drawable.tag_circle_icon, it.backgroundColor)
					subChip.text = it.text
					subChip.elevation = dimen(R.dimen.chip_popup_window_elevation)
					subChip.setOnClickListener(object : OnClickListener {
						override fun onClick(view: View) {
							presenter.addTag(episode, it.tag!!)
						}
					})
				}.also {
					popupWindowBinding.tags.addView(it)
				}
			}
			// Add final button chip for creating new tags
			Chip(context).also { createChip ->
				createChip.text = string(R.string.btn_create_tag)
				createChip.chipIcon = null
				createChip.elevation = dimen(R.dimen.chip_popup_window_elevation)
				createChip.setOnClickListener(object : OnClickListener {
					override fun onClick(view: View) {
						popupWindow?.dismiss()
						presenter.createTag(episode, createChip.context)
					}
				})
			}.also {
				popupWindowBinding.tags.addView(it)
			}
			// Show the popup window
			popupWindow = PopupWindow(
				popupWindowBinding.root,
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT
			).apply {
				isOutsideTouchable = true
				isTouchable = true
				showAsDropDown(chip, 0, 0, Gravity.TOP)
			}
			// Once the tags have been measured, move the popup above the chip and fade the tags in
			fun shiftTags(targetViewHeight: Int) {
				popupWindow?.update(chip, 0, -(targetViewHeight + popupWindowBinding.tagsScroll.paddingTop + chip.measuredHeight), -1, -1)
				post(500L) {
					popupWindowBinding.tagsScroll
						.animate()
						.alpha(1F)
						.start()
				}
			}
			popupWindowBinding.tags.also {
				// If the tag row already has a valid layout its height is used at once; otherwise
				// a one-shot listener removes itself on the first layout pass so the shift happens
				// only once.
				if (ViewCompat.isLaidOut(it) && !it.isLayoutRequested) {
					shiftTags(it.measuredHeight)
				} else {
					it.addOnLayoutChangeListener(object : OnLayoutChangeListener {
						override fun onLayoutChange(
							view: View,
							left: Int,
							top: Int,
							right: Int,
							bottom: Int,
							oldLeft: Int,
							oldTop: Int,
							oldRight: Int,
							oldBottom: Int
						) {
							view.removeOnLayoutChangeListener(this)
							shiftTags(view.measuredHeight)
						}
					})
				}
			}
		}
	}
}
