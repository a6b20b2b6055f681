package androidx.databinding;

/** What the data-binding compiler generates for the app's binding adapters: this app has none. */
public interface DataBindingComponent {
}
