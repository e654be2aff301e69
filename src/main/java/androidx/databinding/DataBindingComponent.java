package androidx.databinding;

/**
 * The component interface that the data binding compiler generates in each app; this build has
 * no binding adapters that need one, so it is empty.
 */
public interface DataBindingComponent {
}
