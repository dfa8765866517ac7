package androidx.databinding;

/**
 * Stand-in for the DataBindingComponent interface the data-binding compiler generates into an app.
 * The app declares no instance binding adapters, so it has no members.
 */
public interface DataBindingComponent {
}
