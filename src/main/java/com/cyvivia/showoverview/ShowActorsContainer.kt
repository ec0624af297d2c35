/*
 * Frame layout that shows a show's actors in a vertical list and acts as the view for
 * ShowActorsPresenter. The presenter is injected during construction, attached and asked to load
 * when this view joins a window, and detached when it leaves. Results come back through
 * loadFinished, and clicking a name passes it to the presenter's displayActor.
 */
package com.cyvivia.showoverview

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cyvivia.TVSFApplication
import com.cyvivia.databinding.ContainerShowActorsBinding
import javax.inject.Inject

class ShowActorsContainer(context: Context, private val showId: Long) : FrameLayout(context), IShowActorsView {

    private val binding: ContainerShowActorsBinding
    private var adapter: ShowActorItemAdapter? = null

    @Inject
    lateinit var presenter: ShowActorsPresenter

    /**
     * Inflation must come before setupRecyclerView, which reads binding.actorRecycler. Injection
     * must finish before onAttachedToWindow uses the lateinit presenter.
     */
    init {
        binding = ContainerShowActorsBinding.inflate(LayoutInflater.from(context), this, true)

        TVSFApplication.component().inject(this)

        setupRecyclerView()
    }

    override fun loadStarted() {
    }

    /**
     * Null data changes nothing. An empty list only reveals emptyText and leaves the list as it
     * was. Otherwise a mutable copy goes to the adapter.
     */
    override fun loadFinished(data: List<String>?) {
        if (data != null) {
            if (!data.isEmpty()) {
                adapter?.setActors(data.toMutableList())
            } else {
                binding.emptyText.visibility = View.VISIBLE
            }
        }
    }

    override fun loadError(error: Throwable) {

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
        val layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        binding.actorRecycler.layoutManager = layoutManager

        binding.actorRecycler.setHasFixedSize(true)

        // The click override reads presenter only when a row is clicked, which is after injection.
        adapter = object : ShowActorItemAdapter() {
            override fun onActorClicked(actor: String) {
                presenter.displayActor(context, actor)
            }
        }

        binding.actorRecycler.adapter = adapter
    }
}
