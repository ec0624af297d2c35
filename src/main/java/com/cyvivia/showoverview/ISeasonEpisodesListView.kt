/*
 * A view contract whose data is a SeasonEpisodesViewModel.
 */
package com.cyvivia.showoverview

import com.cyvivia.base.view.IView
import com.cyvivia.presentation.model.SeasonEpisodesViewModel

interface ISeasonEpisodesListView : IView<SeasonEpisodesViewModel>
