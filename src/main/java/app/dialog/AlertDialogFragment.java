/*
 * Shows an alert with a title, a message, an optional tinted icon and OK and Cancel buttons, and
 * reports the user's choice through a Callback. A Builder writes the public fields of one fragment
 * and then adds it to the support fragment manager of the activity in the weak reference.
 * onCreateView later reads those fields to fill the inflated layout. The showing flag is used by
 * both show paths and cleared in onDismiss, so the same instance is not added twice while it is
 * up. Button clicks go through ConfirmClickListener and CancelClickListener, which call the
 * callback and then dismiss.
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
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.lang.ref.WeakReference;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import app.ui.databinding.DialogAlertBinding;

import uk.cynorio.hd.image.downloader.R;

public final class AlertDialogFragment extends DialogFragment {
    /**
     * Applied through setCancelable only if the activity is still alive when the view is created;
     * true by default.
     */
    public boolean cancelable;
    /**
     * Drawable resource id for the icon; 0 means none. It is read only when textColor is not 0.
     */
    public int iconRes;
    public Callback listener;
    public String message;
    /**
     * True from the start of a show until onDismiss; both show paths return early while it is set.
     */
    public boolean showing;
    public String title;
    /**
     * Colour int; 0 keeps the layout's own colours and skips all tinting. Fully transparent black
     * is also 0, so it counts as no colour.
     */
    public int textColor;
    public DialogAlertBinding binding;
    /**
     * Must be assigned before onCreateView or Builder.show; both throw
     * UninitializedPropertyAccessException when it is null. If the referenced activity has been
     * collected, the text and colours are skipped and Builder.show does nothing.
     */
    public WeakReference<AppCompatActivity> activity;

    /**
     * Empty title, empty message and a cancelable dialog are the defaults a Builder can override.
     */
    public AlertDialogFragment() {
        this.title = "";
        this.message = "";
        this.cancelable = true;
    }

    @Override
    public View onCreateView(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        final DialogAlertBinding binding = DataBindingUtil.inflate(layoutInflater, R.layout.dialog_alert, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(\n            inflater, R.layout.dialog_alert, container, false\n        )");
        this.binding = binding;
        final Dialog dialog = this.getDialog();
        Window window;
        if (dialog == null) {
            window = null;
        }
        else {
            window = dialog.getWindow();
        }
        if (window != null) {
            // A transparent window background lets the layout's own background show without the
            // default window background behind it.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        final WeakReference<AppCompatActivity> activity = this.activity;
        if (activity == null) {
            Intrinsics.throwUninitializedPropertyAccessException("activity");
            throw null;
        }
        final AppCompatActivity appCompatActivity = activity.get();
        // If the activity has already been collected, none of the fields are applied and the
        // layout keeps its defaults, but the buttons are still wired below.
        if (appCompatActivity != null) {
            DialogAlertBinding binding2;
            if ((binding2 = this.binding) == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            binding2.message.setText(this.message);
            if ((binding2 = this.binding) == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            binding2.title.setText(this.title);
            // With textColor 0 the icon is never loaded from iconRes, so the icon the layout
            // declares stays, and the title, message and buttons keep their default colours.
            if (this.textColor != 0) {
                final int iconRes = this.iconRes;
                // A colour with no icon resource hides the icon. Otherwise the
                // icon is tinted with the same colour.
                if (iconRes != 0) {
                    final Drawable drawable = AppCompatResources.getDrawable(appCompatActivity, iconRes);
                    // If the resource cannot be loaded the icon view is left as it is, while the
                    // text is still tinted.
                    if (drawable != null) {
                        if ((binding2 = this.binding) == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        final ImageView icon = binding2.icon;
                        final int textColor = this.textColor;
                        Intrinsics.checkNotNullParameter(drawable, "d");
                        // DrawableCompat.wrap returns a drawable that accepts setTint on all API
                        // levels; the view gets the tinted wrapper, not the original.
                        final Drawable wrappedDrawable = DrawableCompat.wrap(drawable);
                        DrawableCompat.setTint(wrappedDrawable, textColor);
                        Intrinsics.checkNotNullExpressionValue(wrappedDrawable, "wrappedDrawable");
                        icon.setImageDrawable(wrappedDrawable);
                    }
                }
                else {
                    if ((binding2 = this.binding) == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    binding2.icon.setVisibility(View.GONE);
                }
                if ((binding2 = this.binding) == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                binding2.message.setTextColor(this.textColor);
                if ((binding2 = this.binding) == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                binding2.title.setTextColor(this.textColor);
                if ((binding2 = this.binding) == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                binding2.btnOk.setTextColor(this.textColor);
                if ((binding2 = this.binding) == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                binding2.btnCancel.setTextColor(this.textColor);
            }
            // With cancelable false, back presses and touches outside no longer close the dialog,
            // so only the two buttons do.
            this.setCancelable(this.cancelable);
        }
        final DialogAlertBinding binding3 = this.binding;
        if (binding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        binding3.btnOk.setOnClickListener(new ConfirmClickListener(this));
        final DialogAlertBinding binding4 = this.binding;
        if (binding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        binding4.btnCancel.setOnClickListener(new CancelClickListener(this));
        final DialogAlertBinding binding5 = this.binding;
        if (binding5 != null) {
            final View root = binding5.getRoot();
            Intrinsics.checkNotNullExpressionValue(root, "binding.root");
            return root;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    @Override
    public void onDismiss(final DialogInterface dialogInterface) {
        Intrinsics.checkNotNullParameter(dialogInterface, "dialog");
        // Cleared before the base dismissal and the callback, so a listener that shows this
        // instance again from onDismiss is not blocked by the flag.
        this.showing = false;
        super.onDismiss(dialogInterface);
        final Callback listener = this.listener;
        if (listener != null) {
            // Runs after every dismissal, including one that follows a button's onConfirm or
            // onCancel, so a button tap reaches the callback twice: first its own method, then
            // onDismiss.
            listener.onDismiss();
        }
    }

    @Override
    public void show(final FragmentManager manager, final String tag) {
        Intrinsics.checkNotNullParameter(manager, "manager");
        if (this.showing) {
            return;
        }
        this.showing = true;
        super.show(manager, tag);
    }

    /**
     * Receives the button choice and the final dismissal; none of the methods takes arguments.
     */
    public interface Callback {
        void onCancel();

        void onConfirm();

        void onDismiss();
    }

    /**
     * Fluent setters that write straight into the fields of one AlertDialogFragment; each returns
     * this for chaining.
     */
    public static final class Builder
    {
        /**
         * The constructor never assigns it, so it must be set before any setter or show; otherwise
         * each throws UninitializedPropertyAccessException.
         */
        public AlertDialogFragment alertDialog;

        public Builder(final DefaultConstructorMarker marker) {
        }

        public final Builder setListener(final Callback listener) {
            final AlertDialogFragment alertDialog = this.alertDialog;
            if (alertDialog == null) {
                Intrinsics.throwUninitializedPropertyAccessException("alertDialog");
                throw null;
            }
            alertDialog.listener = listener;
            return this;
        }

        public final Builder setIconRes(final int iconRes) {
            final AlertDialogFragment alertDialog = this.alertDialog;
            if (alertDialog == null) {
                Intrinsics.throwUninitializedPropertyAccessException("alertDialog");
                throw null;
            }
            alertDialog.iconRes = iconRes;
            return this;
        }

        /**
         * message and title reject null up front, while iconRes, textColor and the listener accept
         * any value, including 0 or null.
         */
        public final Builder setMessage(final String message) {
            Intrinsics.checkNotNullParameter(message, "message");
            final AlertDialogFragment alertDialog = this.alertDialog;
            if (alertDialog == null) {
                Intrinsics.throwUninitializedPropertyAccessException("alertDialog");
                throw null;
            }
            alertDialog.message = message;
            return this;
        }

        public final Builder setTextColor(final int textColor) {
            final AlertDialogFragment alertDialog = this.alertDialog;
            if (alertDialog == null) {
                Intrinsics.throwUninitializedPropertyAccessException("alertDialog");
                throw null;
            }
            alertDialog.textColor = textColor;
            return this;
        }

        public final Builder setTitle(final String title) {
            Intrinsics.checkNotNullParameter(title, "title");
            final AlertDialogFragment alertDialog = this.alertDialog;
            if (alertDialog == null) {
                Intrinsics.throwUninitializedPropertyAccessException("alertDialog");
                throw null;
            }
            alertDialog.title = title;
            return this;
        }

        /**
         * Adds the dialog to the activity's support fragment manager, tagged with the class name.
         * Nothing happens if it is already showing or the activity has been collected; in the
         * second case showing stays false, so a later call can try again.
         */
        public final void show()
        {
            final AlertDialogFragment alertDialog = this.alertDialog;
            if (alertDialog == null) {
                Intrinsics.throwUninitializedPropertyAccessException("alertDialog");
                throw null;
            }
            if (alertDialog.showing) {
                return;
            }
            final WeakReference<AppCompatActivity> activityRef = alertDialog.activity;
            if (activityRef == null) {
                Intrinsics.throwUninitializedPropertyAccessException("activity");
                throw null;
            }
            final FragmentActivity fragmentActivity = activityRef.get();
            FragmentManager fragmentManager;
            if (fragmentActivity == null) {
                fragmentManager = null;
            }
            else {
                fragmentManager = fragmentActivity.getSupportFragmentManager();
            }
            if (fragmentManager != null) {
                final FragmentTransaction transaction = fragmentManager.beginTransaction();
                final AlertDialogFragment dialog = this.alertDialog;
                if (dialog == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("alertDialog");
                    throw null;
                }
                // Set before the add runs, so a second show() in the meantime adds nothing.
                dialog.showing = true;
                transaction.add(dialog, AlertDialogFragment.class.getName());
                // commitAllowingStateLoss lets the add go through even after the activity has
                // saved its state, but then the dialog is not part of that saved state.
                transaction.commitAllowingStateLoss();
            }
        }
    }
}
