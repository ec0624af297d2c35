/*
 * Shows a multi-choice dialog of the genres in the show_genres string array, with each genre
 * already in the stored genre filter set pre-checked. The stored set is read from UserPreferences
 * once, when the fragment is constructed. Each checkbox toggle updates the in-memory set and
 * writes the whole set back straight away, so the stored filters change without waiting for Done.
 * Done only logs an analytics event, while Clear all stores an empty set and logs its own event.
 */
package com.cyvivia.presentation.ui.fragment.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.support.v7.app.AlertDialog

import com.cyvivia.R
import com.cyvivia.TVSFApplication
import com.cyvivia.presentation.feature.analytics.AnalyticsManager
import com.cyvivia.presentation.prefs.UserPreferences

import java.util.Collections

import javax.inject.Inject

class UserShowsGenreFilterDialogFragment : DialogFragment(), DialogInterface.OnMultiChoiceClickListener {

    @Inject lateinit var analytics: AnalyticsManager
    @Inject lateinit var userPreferences: UserPreferences

    private var genres: Array<String>? = null
    private var selectedGenres: Set<String>

    /**
     * Injection runs in the constructor, so userPreferences is filled before the next line reads
     * the stored filters.
     */
    init {
        TVSFApplication.component().inject(this)
        selectedGenres = userPreferences.getUserShowsGenreFilters()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        genres = resources.getStringArray(R.array.show_genres)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Builds checked flags in the same order as genres, matched by name; for example, stored
        // {Drama} with genres [Comedy, Drama] gives [false, true]. This relies on onCreate having
        // already loaded genres.
        val selectedArray = BooleanArray(genres!!.size)
        genres!!.forEachIndexed { index, genre ->
            selectedArray[index] = selectedGenres.contains(genre)
        }

        return AlertDialog.Builder(context!!)
            .setMultiChoiceItems(genres, selectedArray, this)
            .setTitle(R.string.sub_header_genre)
            .setPositiveButton(R.string.btn_done) { _, _ ->
                analytics.logUserShowsGenreDialogDoneButtonSelected()
            }
            .setNegativeButton(R.string.btn_clear_all) { _, _ ->
                userPreferences.setUserShowssGenreFilters(Collections.emptySet())
                analytics.logUserShowsGenreDialogClearButtonSelected()
            }
            .create()
    }

    /**
     * position indexes genres in the order passed to setMultiChoiceItems. The set is read-only, so
     * += and -= build a new set that replaces the field, and adding a genre already present leaves
     * it unchanged.
     */
    override fun onClick(dialogInterface: DialogInterface?, position: Int, checked: Boolean) {
        val genre = genres!![position]
        if (checked) {
            selectedGenres += genre
        } else {
            selectedGenres -= genre
        }
        userPreferences.setUserShowssGenreFilters(selectedGenres)
    }
}
