package androidx.databinding;

/**
 * The app's binding component. Every binding adapter the layouts use is static, so no generated
 * class asks this component for an adapter instance and it has no getters.
 */
public interface DataBindingComponent {
}
