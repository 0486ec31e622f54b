package app.util;

import android.widget.Toast;

/**
 * A shared static Toast slot. This class neither creates nor shows it.
 */
public final class ToastHelper {
    public static Toast toast;
}
