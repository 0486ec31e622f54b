/*
 * Shows a rating prompt with a title, a message, five stars and rate, later and never buttons,
 * each button wired to a listener object that receives this dialog. When textColor is not
 * transparent and the activity is still present, the title and message are recoloured, and if the
 * star drawable loads, the stars are tinted and the three buttons recoloured too. The showing
 * flag, set in show and cleared in onDismiss, stops a second show from adding the dialog again
 * while it is up. Dismissal is passed on to the listener after the flag is cleared.
 */
package app.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import kotlin.jvm.internal.Intrinsics;

import java.lang.ref.WeakReference;

import app.ui.databinding.DialogRateUsBinding;

import uk.cynorio.hd.image.downloader.R;

public final class RateUsDialog extends DialogFragment {
    public boolean showing;
    public Listener listener;
    public int textColor;
    /**
     * Equals 0, the value an unset textColor holds, so a colour counts as chosen only when
     * non-zero.
     */
    public static final int DEFAULT_COLOR = Color.TRANSPARENT;

    /**
     * Only onDismiss is called in this class; the other three are left to the click listeners
     * given this dialog.
     */
    public interface Listener {
        void onRate();

        void onDecline();

        void onLater();

        void onDismiss();
    }

    public WeakReference<AppCompatActivity> activity;
    public String title = "";
    public String message = "";
    public boolean cancelable = true;
    public DialogRateUsBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_rate_us, container, false);
        Dialog dialog = getDialog();
        // Either the dialog or its window may be null, and then the background is left unchanged.
        Window window = dialog == null ? null : dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        AppCompatActivity hostActivity = activity.get();
        if (hostActivity != null) {
            binding.title.setText(title);
            binding.message.setText(message);
            if (textColor != DEFAULT_COLOR) {
                binding.title.setTextColor(textColor);
                binding.message.setTextColor(textColor);
                
                // Stars and buttons are recoloured only when the star drawable loads
                Drawable drawable = AppCompatResources.getDrawable(hostActivity, R.drawable.ic_star);
                if (drawable != null) {
                    // Wrapping lets the tint be applied to the loaded star drawable; the same
                    // wrapped instance then goes to all five stars, so they share one tint.
                    Drawable wrappedDrawable = DrawableCompat.wrap(drawable);
                    DrawableCompat.setTint(wrappedDrawable, textColor);
                    Intrinsics.checkNotNullExpressionValue(wrappedDrawable, "wrappedDrawable");
                    binding.star1.setImageDrawable(wrappedDrawable);
                    binding.star2.setImageDrawable(wrappedDrawable);
                    binding.star3.setImageDrawable(wrappedDrawable);
                    binding.star4.setImageDrawable(wrappedDrawable);
                    binding.star5.setImageDrawable(wrappedDrawable);

                    binding.btnRate.setTextColor(textColor);
                    binding.btnLater.setTextColor(textColor);
                    binding.btnNever.setTextColor(textColor);
                }
            }
            // Applied only when the activity is still present, like the title and message.
            setCancelable(cancelable);
        }
        // The buttons get their listeners even when the activity is gone and the texts were left
        // unset.
        binding.btnRate.setOnClickListener(new RateClickListener(this));
        binding.btnLater.setOnClickListener(new RateLaterClickListener(this));
        binding.btnNever.setOnClickListener(new RateDeclineClickListener(this));
        View view = binding.getRoot();
        Intrinsics.checkNotNullExpressionValue(view, "binding.root");
        return view;
    }

    @Override public void onDismiss(DialogInterface dialog) {
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        // Reset before the listener runs, so the listener may show the dialog again.
        showing = false;
        super.onDismiss(dialog);
        if (listener != null) {
            listener.onDismiss();
        }
    }

    @Override public void show(FragmentManager manager, String tag) {
        Intrinsics.checkNotNullParameter(manager, "manager");
        // Returns at once while the dialog is showing, so repeated calls add only one fragment.
        if (showing) return;
        showing = true;
        super.show(manager, tag);
    }
}
