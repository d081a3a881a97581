// Stands for androidx.databinding DataBindingComponent (databinding-runtime, not served at a version
// that fits this build): the binding adapters' component, named by the generated mappers.
package androidx.databinding;

public interface DataBindingComponent {
}
