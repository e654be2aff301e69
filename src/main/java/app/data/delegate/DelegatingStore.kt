package app.data.delegate

import n1.e_2
import app.data.delegate.a_2
import app.data.delegate.d_2

class DelegatingStore(private val delegate: e_2<d_2>) : e_2<d_2> {
    override val data: T7.e_2<d_2>
        get() = delegate.data

    /**
     * f() runs on each result inside the delegate's update; a result that is not an a_2 throws on
     * the cast.
     */
    override suspend fun a(transform: suspend d_2.() -> d_2): d_2 {
        return delegate.a {
            val transformed = transform(this)
            (transformed as a_2).f()
            transformed
        }
    }
}
