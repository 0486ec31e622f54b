/*
 * Shows the permissions screen. In onCreate it reads a mode from its arguments. In onCreateView it
 * inflates the layout, sets up the toolbar through the hosting MainActivity and adjusts the button
 * for mode 1. Click handling on the button is left to PermissionClickListener.
 */
package app.search.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.ui.databinding.FragmentPermissionsBinding;
import uk.cynorio.hd.image.downloader.R;
import uk.cynorio.hd.image.downloader.ui.activities.MainActivity;

public final class PermissionsFragment extends Fragment {
    /**
     * This matches the value mode keeps when no argument is given, since an int field starts at 0.
     */
    public static final int DEFAULT_MODE = 0;

    public FragmentPermissionsBinding binding;
    public int mode;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // With no arguments, or no "mode" key (getInt then returns 0), the default layout is used.
        if (bundle != null)
            mode = bundle.getInt("mode");
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        binding =
                DataBindingUtil.inflate(inflater, R.layout.fragment_permissions, container, false);
        FragmentActivity activity = getActivity();
        if (activity != null) {
            ((MainActivity) activity).setupToolbar(binding.toolbar, this);
            binding.toolbar.setTitle(getResources().getString(R.string.app_name));
        }

        switch (mode) {
            // Mode 1 changes the button to open the settings and shows the open-settings text. Any
            // other mode keeps the layout as inflated.
            case 1:
                binding.button.setText(getResources().getString(R.string.open_settings));
                binding.openSettingsText.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }

        if (activity != null) {
            // With no activity attached, the button gets no click listener.
            binding.button.setOnClickListener(new PermissionClickListener(this, activity));
        }

        return binding.getRoot();
    }
}
