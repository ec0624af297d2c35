/*
 * Holds bindable data for one episode card: its show, episode and tag items, observable through
 * data binding.
 */
package com.cyvivia.episodecardpager

import androidx.databinding.BaseObservable
import com.cyvivia.data.api.model.Episode
import com.cyvivia.data.api.model.Show
import com.cyvivia.tags.TagItemViewModel

data class EpisodeCardViewModel(
        val show: Show,
        val episode: Episode,
        val episodeTags: List<TagItemViewModel>
) : BaseObservable()
