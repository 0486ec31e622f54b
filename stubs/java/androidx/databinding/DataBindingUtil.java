/* Stand-in for androidx.databinding:databinding-runtime, which no registry here serves. */
package androidx.databinding;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/** Inflates a layout and builds its binding through the app's DataBinderMapperImpl. */
public class DataBindingUtil {
    private static final DataBinderMapper sMapper = new DataBinderMapperImpl();

    private DataBindingUtil() {
    }

    @SuppressWarnings("unchecked")
    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId, ViewGroup parent,
            boolean attachToParent) {
        int start = attachToParent && parent != null ? parent.getChildCount() : -1;
        View view = inflater.inflate(layoutId, parent, attachToParent);
        // Binds only the first child added, unlike the library, which binds through the View[]
        // overload when several are added.
        return (T) sMapper.getDataBinder(null, start < 0 ? view : parent.getChildAt(start), layoutId);
    }

    @SuppressWarnings("unchecked")
    public static <T extends ViewDataBinding> T setContentView(Activity activity, int layoutId) {
        activity.setContentView(layoutId);
        ViewGroup content = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        return (T) sMapper.getDataBinder(null, content.getChildAt(0), layoutId);
    }
}
