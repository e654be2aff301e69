package app.data.delegate

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow

class DelegatingStore(private val delegate: DataStore<Preferences>) : DataStore<Preferences> {
    override val data: Flow<Preferences>
        get() = delegate.data

    /**
     * freeze() runs on each result inside the delegate's update; a result that is not a
     * MutablePreferences throws on the cast.
     */
    override suspend fun updateData(transform: suspend Preferences.() -> Preferences): Preferences {
        return delegate.updateData {
            val transformed = transform(this)
            (transformed as MutablePreferences).freeze()
            transformed
        }
    }
}
