package androidx.databinding;

/**
 * Stand-in for the DataBindingComponent that the data-binding compiler generates (no such compiler runs in
 * this build). The app's layouts use no instance binding
 * adapters, so it has no getters.
 */
public interface DataBindingComponent {
}
