package app.data.delegate

import n1.e_2
import app.data.delegate.a_2
import app.data.delegate.d_2

object StoreTransactions {
    @JvmStatic
    suspend fun <R : Any?> runTransaction(
        store: e_2<d_2>,
        transform: suspend a_2.() -> R
    ): d_2 {
        // The R from transform is discarded; the value from c() is returned instead.
        return store.a {
            val edited = c()
            transform(edited)
            edited
        }
    }
}
