/*
 * View contract whose IView payload is the list of tag view models that EpisodeDetailsPresenter
 * delivers.
 */
package com.cyvivia.episodeoverview

import com.cyvivia.base.view.IView
import com.cyvivia.tags.TagItemViewModel

interface IEpisodeDetailsView : IView<List<TagItemViewModel>>
