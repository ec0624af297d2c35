/*
 * A load lifecycle view for a single SeasonEpisodesViewModel, with no members of its own.
 */
package com.cyvivia.presentation.view

import com.cyvivia.presentation.model.SeasonEpisodesViewModel

interface ISeasonEpisodesListView : IView<SeasonEpisodesViewModel> {
}
