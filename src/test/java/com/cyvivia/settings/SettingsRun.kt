package com.cyvivia.settings

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.recyclerview.widget.RecyclerView
import com.cyvivia.ProgramRun
import com.cyvivia.R
import com.cyvivia.main.MainActivity
import com.cyvivia.main.NavigationViewContainer
import com.cyvivia.presentation.ui.container.SettingCategory

/** Signs up and opens the settings hub from the main screen's drawer, as a user would. */
fun ProgramRun.openSettings(email: String): SettingsActivity {
    launch()
    val main = createAccount(email, "secret-pass") as MainActivity
    main.findViewById<NavigationViewContainer>(R.id.navigation_view).menu.performIdentifierAction(R.id.settings, 0)
    return follow() as SettingsActivity
}

/** Taps a category row of the hub and follows to the screen it opens. */
fun ProgramRun.openCategory(hub: Activity, category: SettingCategory): Activity? {
    val list = hub.findViewById<RecyclerView>(R.id.recycler)
    until { list.adapter!!.itemCount > category.ordinal }
    list.scrollToPosition(category.ordinal)
    until { list.findViewHolderForAdapterPosition(category.ordinal) != null }
    list.findViewHolderForAdapterPosition(category.ordinal)!!.itemView.performClick()
    return follow()
}

/** The preference of a settings screen with the key the string resource names. */
fun <T : Preference> preference(screen: Activity, key: Int): T {
    val fragment = (screen as AppCompatActivity).supportFragmentManager
            .findFragmentById(R.id.settings_fragment_frame) as PreferenceFragmentCompat
    return fragment.findPreference<T>(screen.getString(key))!!
}

/** Taps a preference and waits for the dialog it opens. */
fun ProgramRun.clickForDialog(screen: Activity, key: Int): AlertDialog {
    preference<Preference>(screen, key).performClick()
    until { dialog != null }
    return dialog as AlertDialog
}

/** Picks the entry at the index from a list preference's dialog, as a user taps it. */
fun ProgramRun.choose(screen: Activity, key: Int, index: Int) {
    clickForDialog(screen, key).listView.performItemClick(null, index, 0)
    follow()
}
