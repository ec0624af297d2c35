/*
 * A panel of filters for the user's own shows. It has watched and hidden switches, tag chips, and
 * status and genre rows that open selection dialogs. The switches and chips write each change
 * straight into UserPreferences and log an analytics event. On attach, the presenter is asked for
 * tags, which come back through loadFinished as chips. The status and genre rows subscribe to
 * preference observables so their summary text follows every emission. On detach, the presenter
 * and both subscriptions are released, so every attach is paired with a detach.
 */
package com.cyvivia.shows.user

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import com.google.android.material.chip.Chip
import com.cyvivia.R
import com.cyvivia.TVSFApplication
import com.cyvivia.analytics.AnalyticsManager
import com.cyvivia.databinding.ContainerUserShowFilterBinding
import com.cyvivia.extensions.fragmentManager
import com.cyvivia.extensions.getString
import com.cyvivia.tags.TagItemViewModel
import com.cyvivia.user.UserPreferences
import javax.inject.Inject
import rx.Subscription
import timber.log.Timber

class UserShowFilterContainer @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), IUserShowFilterView {

    @Inject
    lateinit var userPreferences: UserPreferences

    @Inject
    lateinit var analytics: AnalyticsManager

    @Inject
    lateinit var presenter: UserShowFilterPresenter

    private lateinit var binding: ContainerUserShowFilterBinding

    private var statusSubscription: Subscription? = null

    private var genreSubscription: Subscription? = null

    init {
        // Inflating with attachToParent true makes the layout a child of this FrameLayout, and the
        // binding must exist before setupSwitches touches its views.
        binding = ContainerUserShowFilterBinding.inflate(LayoutInflater.from(context), this, true)

        // Injection must come before setupSwitches, which reads userPreferences and analytics;
        // touching those lateinit fields earlier would throw.
        TVSFApplication.component().inject(this)

        setupSwitches()
    }

    override fun loadStarted() {
    }

    override fun loadFinished(data: List<TagItemViewModel>?) {
        // A null list leaves the tag section as it was, while an empty list hides both the header
        // and the chip group.
        data?.let {
            if (data.isEmpty()) {
                binding.headerIncludeTags.visibility = View.GONE
                binding.tags.visibility = View.GONE
            } else {
                binding.headerIncludeTags.visibility = View.VISIBLE
                binding.tags.visibility = View.VISIBLE
                // Every attach reloads tags, so old chips are removed first; otherwise each reload
                // would append a duplicate set.
                binding.tags.removeAllViews()
                data.forEach { model ->
                    val chip = inflate(context, R.layout.tag_selection_chip, null) as Chip
                    val drawable = ContextCompat.getDrawable(chip.context, R.drawable.tag_circle_icon_checkable)
                    drawable?.let {
                        // Mutating gives this chip its own drawable state, so each chip keeps its
                        // own tint color.
                        DrawableCompat.setTint(drawable.mutate(), model.backgroundColor)
                    }
                    chip.chipIcon = drawable
                    chip.text = model.text
                    // The checked state is restored before the listener is set, so showing saved
                    // selections neither logs events nor rewrites preferences.
                    chip.isChecked = model.isSelected

                    chip.setOnCheckedChangeListener { _, isChecked ->
                        if (isChecked) {
                            analytics.logFilterShowsTagAdded(model.text)
                        } else {
                            analytics.logFilterShowsTagRemoved(model.text)
                        }

                        model.isSelected = isChecked
                        // The preference is written only for models that carry a tag; with a null
                        // tag, only the model's flag changes.
                        model.tag?.let { tag ->
                            userPreferences.setIncludeTagInUserShows(tag.id, model.isSelected)
                        }
                    }

                    binding.tags.addView(chip)
                }
            }
        }
    }

    /**
     * Errors are only logged, so the tag section keeps whatever visibility it had.
     */
    override fun loadError(error: Throwable) {
        Timber.e(error, "An error occurred while loading tags.")
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // attach must run before loadTags, because loadTags ignores calls made while the presenter
        // has no subscription container.
        presenter.attach(this)
        presenter.loadTags()
        // Both rows are set up again on each attach because detach cancels their subscriptions.
        setupStatus()
        setupGenre()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        presenter.detach()
        statusSubscription?.unsubscribe()
        genreSubscription?.unsubscribe()
    }

    private fun setupSwitches() {
        // Restoring the saved value before adding the listener keeps the initial state from being
        // written back or logged.
        binding.showWatchedShows.isChecked = userPreferences.includeWatchedInUserShows()
        binding.showWatchedShows.setOnCheckedChangeListener { _, checked ->
            userPreferences.setIncludeWatchedInUserShows(checked)

            if (checked) {
                analytics.logFilterShowsWatchedEnabled()
            } else {
                analytics.logFilterShowsWatchedDisabled()
            }
        }

        binding.showHidden.isChecked = userPreferences.includeHiddenInUserShows()
        binding.showHidden.setOnCheckedChangeListener { _, checked ->
            userPreferences.setIncludeHiddenInUserShows(checked)

            if (checked) {
                analytics.logFilterShowsHiddenEnabled()
            } else {
                analytics.logFilterShowsHiddenDisabled()
            }
        }
    }

    private fun setupStatus() {
        binding.statusesContainer.setOnClickListener {
            showStatusFilterDialogFragment()
        }

        // Cancelling any earlier subscription keeps repeated attaches from stacking listeners on
        // the same preference.
        statusSubscription?.unsubscribe()
        // Each emitted collection is rendered: an empty one shows a placeholder string, and
        // otherwise the elements are joined, e.g. two statuses a and b give "a, b".
        statusSubscription = userPreferences.userShowsStatusFiltersObservable.asObservable()
            .subscribe { statuses ->

                val statusText = if (statuses.isEmpty()) {
                    getString(R.string.empty_status_filters)
                } else {
                    statuses.joinToString(", ")
                }

                binding.statuses.text = statusText
            }
    }

    private fun setupGenre() {
        binding.genresContainer.setOnClickListener {
            showGenreFilterDialogFragment()
        }

        genreSubscription?.unsubscribe()
        // This mirrors setupStatus, giving the genre row a placeholder when the list is empty and
        // a comma-joined list otherwise.
        genreSubscription = userPreferences.userShowssGenreFiltersObservable.asObservable()
            .subscribe { genres ->

                val genreText = if (genres.isEmpty()) {
                    getString(R.string.empty_genre_filters)
                } else {
                    genres.joinToString(", ")
                }

                binding.genres.text = genreText
            }
    }

    private fun showStatusFilterDialogFragment() {
        val statusFragment = UserShowsStatusFilterDialogFragment()
        // STATUSES is the fragment tag under which the dialog is shown.
        statusFragment.show(fragmentManager(), STATUSES)

        analytics.logFilterShowsStatusDialogShown()
    }

    private fun showGenreFilterDialogFragment() {
        val genreFragment = UserShowsGenreFilterDialogFragment()
        genreFragment.show(fragmentManager(), GENRES)

        analytics.logFilterShowsGenreDialogShown()
    }

    companion object {
        /**
         * These fragment tags identify the two filter dialogs.
         */
        val STATUSES = "statusDialog"
        val GENRES = "genresDialog"
    }
}
