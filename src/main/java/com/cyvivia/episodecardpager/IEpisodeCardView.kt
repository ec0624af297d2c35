/*
 * Contract for the card view, which receives EpisodeCardViewModel load results.
 */
package com.cyvivia.episodecardpager

import com.cyvivia.base.view.IView

interface IEpisodeCardView : IView<EpisodeCardViewModel>
