/* Stand-in for androidx.databinding:databinding-runtime, which no registry here serves. */
package androidx.databinding.library;

/** The runtime's resources: the id that keys a root view's binding, declared in the app's res/values/ids.xml. */
public final class R {
    public static final class id {
        public static final int dataBinding = uk.cynorio.hd.image.downloader.R.id.dataBinding;
    }
}
