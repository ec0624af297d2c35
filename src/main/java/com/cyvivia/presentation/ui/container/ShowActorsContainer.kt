/*
 * Shows a show's actors as a vertical list for the show id given at construction. Attaching to the
 * window registers the view with its presenter and requests the actors, which arrive through
 * loadFinished. Detaching unregisters the view. Tapping an actor passes that actor's string back
 * to the presenter to display.
 */
package com.cyvivia.presentation.ui.container

import android.content.Context
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import com.cyvivia.TVSFApplication
import com.cyvivia.databinding.ContainerShowActorsBinding
import com.cyvivia.presentation.presenter.ShowActorsPresenter
import com.cyvivia.presentation.ui.adapter.ShowActorItemAdapter
import com.cyvivia.presentation.view.IShowActorsView

import javax.inject.Inject

class ShowActorsContainer : FrameLayout, IShowActorsView {

    @Inject lateinit var presenter: ShowActorsPresenter
    
    private val showId: Long
    private var adapter: ShowActorItemAdapter? = null
    private var binding: ContainerShowActorsBinding

    constructor(context: Context, showId: Long) : super(context) {
        this.showId = showId
        // The binding is inflated before injection, and setupRecyclerView reads it.
        binding = ContainerShowActorsBinding.inflate(LayoutInflater.from(context), this, true)
        TVSFApplication.component().inject(this)
        setupRecyclerView()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        presenter.attach(this)
        presenter.load(showId)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        presenter.detach()
    }

    private fun setupRecyclerView() {
        binding.actorRecycler.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        binding.actorRecycler.setHasFixedSize(true)
        adapter = object : ShowActorItemAdapter() {
            override fun onActorClicked(actor: String) {
                presenter.displayActor(context, actor)
            }
        }
        binding.actorRecycler.adapter = adapter
    }

    override fun loadStarted() {}

    /**
     * Null data changes nothing, an empty list reveals emptyText, and a non-empty list goes to the
     * adapter. Nothing here hides emptyText again, so it stays visible if a later result is
     * non-empty.
     */
    override fun loadFinished(data: List<String>?) {
        data?.run { 
            if (isNotEmpty()) {
                adapter?.setActors(this)
            } else {
                binding.emptyText.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Errors are ignored, with no message and no change to the list.
     */
    override fun loadError(error: Throwable) {

    }
    
}
