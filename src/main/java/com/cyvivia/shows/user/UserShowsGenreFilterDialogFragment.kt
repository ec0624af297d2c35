/*
 * Shows a multi-choice dialog of genre names from a string array resource and saves the checked
 * set to UserPreferences on every toggle. The stored selection is read when the fragment is
 * constructed, and the genre list is read in onCreate. onCreateDialog combines the two into the
 * checked state, so onCreate must run before the dialog is built. Done only logs analytics, while
 * Clear all writes an empty set.
 */
package com.cyvivia.shows.user

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

import com.cyvivia.R
import com.cyvivia.TVSFApplication
import com.cyvivia.analytics.AnalyticsManager
import com.cyvivia.user.UserPreferences

import javax.inject.Inject

class UserShowsGenreFilterDialogFragment : DialogFragment(), DialogInterface.OnMultiChoiceClickListener {

    @Inject lateinit var analytics: AnalyticsManager
    @Inject lateinit var userPreferences: UserPreferences
    /**
     * Null until onCreate loads the resource array; the dialog and click handler dereference it
     * with !!.
     */
    private var genres: Array<out String>? = null
    /**
     * Immutable set that each click replaces with a new one before writing it back to preferences.
     */
    private var selectedGenres: Set<String>

    init {
        // Injection runs in the constructor so that userPreferences is available on the next line.
        TVSFApplication.component().inject(this)
        selectedGenres = userPreferences.userShowsGenreFilters
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        genres = resources.getStringArray(R.array.show_genres)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Checks each genre whose exact string is in the stored set; e.g. genres [Drama, Comedy]
        // with stored {Comedy} give [false, true].
        val checkedItemsRef = BooleanArray(genres!!.size)
        var i = 0
        genres!!.forEach {
            checkedItemsRef[i] = selectedGenres.contains(it)
            i++
        }

        return AlertDialog.Builder(context!!)
                .setMultiChoiceItems(genres, checkedItemsRef, this)
                .setTitle(R.string.sub_header_genre)
                .setPositiveButton(R.string.btn_done, DialogInterface.OnClickListener { _, _ ->
                    analytics.logUserShowsGenreDialogDoneButtonSelected()
                })
                .setNegativeButton(R.string.btn_clear_all, DialogInterface.OnClickListener { _, _ ->
                    userPreferences.userShowsGenreFilters = setOf()
                    analytics.logUserShowsGenreDialogClearButtonSelected()
                })
                .create()
    }

    /**
     * position indexes the same genres array passed to setMultiChoiceItems, so it maps straight
     * back to a genre string.
     */
    override fun onClick(dialog: DialogInterface?, position: Int, checked: Boolean) {
        val genre = genres!![position]
        // Adding a genre already present, or removing one that is absent, leaves the set
        // unchanged.
        selectedGenres = when (checked) {
            true -> selectedGenres + genre
            false -> selectedGenres - genre
        }

        userPreferences.userShowsGenreFilters = selectedGenres
    }
}
