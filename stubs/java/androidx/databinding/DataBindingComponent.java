/* Stand-in for androidx.databinding:databinding-runtime, which no registry here serves. */
package androidx.databinding;

/** Handed to the binding classes; the app declares no binding adapters, so it has no members. */
public interface DataBindingComponent {
}
