package android.databinding;

/**
 * Generated-style component interface. The app's only binding adapters are static, so it has no
 * getters.
 */
public interface DataBindingComponent {
}
