/*
 * Shows a multi-choice dialog of genres from a string array, with genres already saved in user
 * preferences pre-checked. The saved set loads at construction, the genre list in onCreate, and
 * onCreateDialog joins them. Each toggle updates the in-memory set and writes it straight to
 * preferences, so Done only logs while Clear all saves an empty set and logs.
 */
package com.cyvivia.topfavs

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle

import androidx.fragment.app.DialogFragment

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.cyvivia.R
import com.cyvivia.TVSFApplication
import com.cyvivia.analytics.AnalyticsManager
import com.cyvivia.user.UserPreferences

import javax.inject.Inject

class TopFavsGenreFilterDialogFragment : DialogFragment(), DialogInterface.OnMultiChoiceClickListener {

    @Inject
    lateinit var analytics: AnalyticsManager

    @Inject
    lateinit var userPreferences: UserPreferences

    private var selectedGenres: Set<String>
    private lateinit var genres: Array<String>

    init {
        TVSFApplication.component().inject(this)
        // Injection on the line above must run first, or reading the lateinit preferences here
        // would throw.
        selectedGenres = userPreferences.topFavGenreFilters
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        genres = resources.getStringArray(R.array.show_genres)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // One flag per genre, in array order: genres [Drama, Comedy] with saved {Comedy} give
        // [false, true].
        val defaultSelections = genres.map { genre -> selectedGenres.contains(genre) }

        return MaterialAlertDialogBuilder(context!!)
            .setMultiChoiceItems(genres, defaultSelections.toBooleanArray(), this)
            .setTitle(R.string.sub_header_genre)
            .setPositiveButton(R.string.btn_done) { _, _ ->
                analytics.logTopFavsGenreDialogDoneButtonSelected()
            }
            .setNegativeButton(R.string.btn_clear_all) { _, _ ->
                userPreferences.setTopFavsGenreFilters(emptySet())
                analytics.logTopFavsGenreDialogClearButtonSelected()
            }
            .create()
    }

    override fun onClick(dialog: DialogInterface, which: Int, isChecked: Boolean) {
        val genre = genres[which]
        selectedGenres = if (isChecked) selectedGenres + genre else selectedGenres - genre
        userPreferences.setTopFavsGenreFilters(selectedGenres)
    }

}
