/*
 * Handles a tap on the action button of the permissions screen. Depending on the fragment's mode,
 * it either asks MainActivity to request the needed permissions again or opens this app's page in
 * the system settings so the user can grant them there. On the settings path it also updates
 * MainActivity's permissionState.
 */
package app.search.ui;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import uk.cynorio.hd.image.downloader.ui.activities.MainActivity;

import kotlin.jvm.internal.Intrinsics;

public final class PermissionClickListener implements View.OnClickListener {
    public final PermissionsFragment permissionsFragment;
    public final FragmentActivity activity;

    public PermissionClickListener(PermissionsFragment permissionsFragment, FragmentActivity fragmentActivity) {
        this.permissionsFragment = permissionsFragment;
        this.activity = fragmentActivity;
    }

    @Override
    public final void onClick(View view) {
        PermissionsFragment permissionsFragment = this.permissionsFragment;
        FragmentActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(permissionsFragment, "this$0");
        // The activity is cast to MainActivity on both paths, so this listener works only when
        // MainActivity is the host.
        Intrinsics.checkNotNullParameter(activity, "$a");
        // Any mode other than 0 sends the user to the app's page in system settings
        // instead of asking again.
        if (permissionsFragment.mode == PermissionsFragment.DEFAULT_MODE) {
            ((MainActivity) activity).requestNeededPermissions();
        } else {
            // Open the app's details page in the system settings
            MainActivity mainActivity = (MainActivity) activity;
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.fromParts("package", mainActivity.getPackageName(), null));
            // FLAG_ACTIVITY_NEW_TASK opens the settings screen in its own task rather than on top
            // of this app's task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mainActivity.startActivity(intent);
            // Only the settings path changes the state; the request path leaves it as it was.
            mainActivity.permissionState = 1;
        }
    }
}
