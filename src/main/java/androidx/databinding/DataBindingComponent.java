package androidx.databinding;

/**
 * Data binding's generated component interface. The app's layouts use no instance binding
 * adapters, so it has no getters.
 */
public interface DataBindingComponent {
}
