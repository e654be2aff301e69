package app.data.delegate

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences

object StoreTransactions {
    @JvmStatic
    suspend fun <R : Any?> runTransaction(
        store: DataStore<Preferences>,
        transform: suspend MutablePreferences.() -> R
    ): Preferences {
        // The R from transform is discarded; the value from toMutablePreferences() is returned instead.
        return store.updateData {
            val edited = toMutablePreferences()
            transform(edited)
            edited
        }
    }
}
