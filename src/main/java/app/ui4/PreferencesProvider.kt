package app.ui4

import android.content.Context
import android.content.SharedPreferences
import androidx.preference.PreferenceManager

/** The app's default preferences, where PenReminderKind reads back what AlphanumericInputListener stores. */
val Context.preferencesProvider: SharedPreferences
    get() = PreferenceManager.getDefaultSharedPreferences(this)
