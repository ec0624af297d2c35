/*
 * Shows one episode's tags in a bottom sheet. newInstance puts the episode into the fragment
 * arguments. createContainer keeps the container it builds, and onContainerAttached reads the
 * episode back and passes it on.
 */
package com.cyvivia.tagselection

import android.content.Context
import android.os.Bundle

import com.cyvivia.data.api.model.Episode

/**
 * Holds the container built in createContainer so onContainerAttached can hand it the episode.
 */
class EpisodeTagSelectionBottomSheetFragment : TagSelectionBottomSheetFragment() {

  private var container: EpisodeTagSelectionContainer? = null

  override fun createContainer(context: Context): TagSelectionContainer {
    return EpisodeTagSelectionContainer(context).apply {
      container = this
    }
  }

  override fun onContainerAttached() {
    // The cast throws if the arguments or the episode entry are missing, so the fragment must be
    // created through newInstance.
    val episode = arguments?.getSerializable(ARG_EPISODE) as Episode
    container?.setEpisode(episode)
  }

  companion object {

    val ARG_EPISODE = "episode"

    fun newInstance(episode: Episode): EpisodeTagSelectionBottomSheetFragment {
      return EpisodeTagSelectionBottomSheetFragment().also {
        it.arguments = Bundle().also { bundle ->
          bundle.putSerializable(ARG_EPISODE, episode)
        }
      }
    }
  }
}
