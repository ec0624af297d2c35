/*
 * Contract for the pager view, which receives EpisodeCardPagerViewModel load results.
 */
package com.cyvivia.episodecardpager

import com.cyvivia.base.view.IView

interface IEpisodeCardPagerView : IView<EpisodeCardPagerViewModel>
