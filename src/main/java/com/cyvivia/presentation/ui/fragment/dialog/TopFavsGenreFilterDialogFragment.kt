/*
 * A multi-select dialog that picks which show genres filter the top favourites, saving each tick
 * straight to user preferences. The current selection is read from preferences when the fragment
 * is built, and the genre labels are loaded from resources in onCreate. onCreateDialog pre-checks
 * the labels found in that selection, and onClick writes the updated set back on every toggle.
 * Done therefore only logs analytics, while Clear all saves an empty set.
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

class TopFavsGenreFilterDialogFragment : DialogFragment(), DialogInterface.OnMultiChoiceClickListener {

    @Inject lateinit var userPreferences: UserPreferences
    @Inject lateinit var analytics: AnalyticsManager

    private var selectedGenres: Set<String>
    private var genres: Array<String>? = null

    /**
     * Injection has to run before the next line, which reads preferences while the fragment is
     * being constructed.
     */
    init {
        TVSFApplication.component().inject(this)
        selectedGenres = userPreferences.topFavGenreFilters
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // onCreate runs before onCreateDialog, so genres is set by the time the dialog is built
        // and the !! calls below hold.
        genres = resources.getStringArray(R.array.show_genres)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        val checkedGenres = BooleanArray(genres!!.size)
        // A label is checked only if it is already saved. For example, saved {"Drama"} against
        // labels ["Comedy", "Drama"] gives [false, true].
        genres!!.forEachIndexed { index, genre -> checkedGenres[index] = genre in selectedGenres }

        return AlertDialog.Builder(context!!)
                .setMultiChoiceItems(genres, checkedGenres, this)
                .setTitle(R.string.sub_header_genre)
                .setPositiveButton(R.string.btn_done) { _, _ -> analytics.logTopFavsGenreDialogDoneButtonSelected() }
                .setNegativeButton(R.string.btn_clear_all) { _, _ ->
                    userPreferences.setTopFavsGenreFilters(Collections.emptySet())
                    analytics.logTopFavsGenreDialogClearButtonSelected()
                }
                .create()
    }

    /**
     * position indexes the same genres array that was passed to setMultiChoiceItems. plus and
     * minus return a new set, so the field is replaced rather than changed in place. Ticking
     * "Comedy" with {"Drama"} saved stores {"Drama", "Comedy"}.
     */
    override fun onClick(dialog: DialogInterface?, position: Int, isChecked: Boolean) {
        val genre = genres!![position]
        selectedGenres = if (isChecked) {
            selectedGenres.plus(genre)
        } else {
            selectedGenres.minus(genre)
        }
        userPreferences.setTopFavsGenreFilters(selectedGenres)
    }
}
