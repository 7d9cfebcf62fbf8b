// Stands in for the data-binding compiler's per-app generated DataBindingComponent: the app's
// bindings use only static binding adapters, so it declares no adapter getters.
package android.databinding;

public interface DataBindingComponent {
}
