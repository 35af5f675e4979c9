package androidx.databinding;

/**
 * The binding component the data-binding compiler generates for the app. The app's binding
 * adapters are all static, so it declares no adapter getters; bindings receive it (or null) in
 * their constructors.
 */
public interface DataBindingComponent {
}
