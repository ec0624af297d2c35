/*
 * Lays out the tag list screen as a FrameLayout that gets its TagsPresenter from the application
 * component and serves as the presenter's ITagsView. Attaching to the window hooks the presenter
 * to this view and starts a load; detaching unhooks it. Results arrive in loadFinished, which
 * fills the adapter and switches between the list and the empty view. Tag taps and the add button
 * go to the presenter along with the view's context.
 */
package com.cyvivia.tags

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.cyvivia.TVSFApplication
import com.cyvivia.databinding.ContainerTagsBinding
import com.cyvivia.extensions.crossfadeWith
import javax.inject.Inject
import timber.log.Timber

/**
 * The whole content of TagsActivity: the user's tags with their show and episode counts, a tap
 * opens the tagged items and the FAB creates a new tag.
 */
class TagsContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), ITagsView {

  /**
   * Declared first, so the inflated views exist before the adapter and the init block touch them.
   * Inflating with attachToParent true adds the layout as this frame's child.
   */
  private val binding = ContainerTagsBinding.inflate(LayoutInflater.from(context), this, true)

  @Inject lateinit var presenter: TagsPresenter

  private val adapter = object : TagItemAdapter() {
    override fun onTagViewModelClicked(viewModel: TagItemViewModel) {
      presenter.displayTag(context, viewModel)
    }
  }

  init {
    // This has to run before any listener can fire, because presenter is lateinit and reading it
    // while unset throws.
    TVSFApplication.component().inject(this)

    // The view's context must be an Activity itself. Any other context makes this cast throw when
    // the navigation button is tapped.
    binding.toolbar.setNavigationOnClickListener { (context as Activity).finish() }
    binding.recycler.layoutManager = LinearLayoutManager(context)
    binding.recycler.adapter = adapter
    binding.addButton.setOnClickListener { presenter.addTag(context, binding.addButton) }
  }

  override fun onAttachedToWindow() {
    super.onAttachedToWindow()
    // attach comes before load so the presenter already holds this view when the load starts.
    presenter.attach(this)
    presenter.load()
  }

  override fun onDetachedFromWindow() {
    super.onDetachedFromWindow()
    presenter.detach()
  }

  override fun loadStarted() {}

  override fun loadFinished(data: List<TagItemViewModel>?) {
    // A null list returns early and leaves the adapter and the visible view as they were.
    val tags = data ?: return
    adapter.items = tags
    // The receiver and the argument swap between the branches. With zero tags the empty view takes
    // the recycler's place; otherwise the recycler takes the empty view's.
    if (tags.isEmpty()) binding.recycler.crossfadeWith(binding.empty) else binding.empty.crossfadeWith(binding.recycler)
  }

  override fun loadError(error: Throwable) {
    // Errors are only logged. The list keeps its last items and the user sees nothing.
    Timber.e(error, "Unable to load tags")
  }
}
