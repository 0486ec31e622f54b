/*
 * Shows a dialog of name/value rows under a title, with an OK button. Builder.addRow builds each
 * row as a horizontal layout of two text views and appends it to the dialog's linearLayouts list,
 * and onCreateView later moves every collected row into the binding's content container. Both show
 * paths check and set the showing flag, which onDismiss clears, so a dialog already shown or
 * pending is not added again. A textColor other than transparent hides the icon and recolours the
 * title, button and row texts. If the weakly held activity is gone, addRow adds nothing and
 * onCreateView leaves the title, rows and cancelability unset.
 */
package app.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.lang.ref.WeakReference;
import java.util.List;

import app.ui.databinding.DialogDetailsBinding;

import uk.cynorio.hd.image.downloader.R;

public final class DetailsDialog extends DialogFragment {

    /**
     * Assigned only in onCreateView; null until the view is first created.
     */
    public DialogDetailsBinding binding;

    /**
     * Set true by both show paths before the fragment is added, and set false only in onDismiss.
     */
    public boolean showing;
    /**
     * An unset int is 0, which equals Color.TRANSPARENT, so leaving this alone means "use the
     * layout's own colours".
     */
    public int textColor;
    public static final int DEFAULT_COLOR = Color.TRANSPARENT;
    public interface DismissListener {
        void onDismiss();

        void onConfirm();
    }

    public DismissListener dismissListener;
    public WeakReference<AppCompatActivity> activity;
    /**
     * Must be non-null before addRow or onCreateView runs, as both use it without a check.
     */
    public List<LinearLayout> linearLayouts;
    public String title = "";
    public boolean cancelable = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Not attached to the container here; the fragment machinery adds the returned root view
        // itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_details, container, false);
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            Window window = dialog.getWindow();
            if (window != null) {
                // The window draws no background colour of its own behind the inflated layout.
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
        }
        binding.okButton.setOnClickListener(new DetailsConfirmClickListener(this));

        // The activity reference must already be set, or this call throws.
        AppCompatActivity hostActivity = activity.get();
        if (hostActivity != null) {
            binding.title.setText(title);
            // With textColor 0xFFFF0000 the icon is removed and title and OK text turn red; with 0
            // all three keep their layout styling.
            if (textColor != DEFAULT_COLOR) {
                binding.icon.setVisibility(View.GONE);
                binding.title.setTextColor(textColor);
                binding.okButton.setTextColor(textColor);
            }

            // Attach the rows collected by the builder
            for (int i = 0, size = linearLayouts.size() - 1; i <= size; i++) {
                // A row still on the content of an earlier view of this dialog leaves it first.
                ViewGroup oldParent = (ViewGroup) linearLayouts.get(i).getParent();
                if (oldParent != null) oldParent.removeView(linearLayouts.get(i));
                binding.content.addView(linearLayouts.get(i));
            }
            // With false, the back key and touches outside the dialog no longer close it; only the
            // dialog's own actions can.
            setCancelable(cancelable);
        }
        View view = binding.getRoot();
        Intrinsics.checkNotNullExpressionValue(view, "binding.root");
        return view;
    }

    @Override public void onDetach() {
        super.onDetach();
    }

    @Override public void onDismiss(DialogInterface dialog) {
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        // Cleared before the listener runs, so the listener can show this dialog again without
        // being blocked by the guard.
        showing = false;
        super.onDismiss(dialog);
        if (dismissListener != null) {
            Intrinsics.checkNotNull(dismissListener);
            dismissListener.onDismiss();
        }
    }

    @Override public void show(FragmentManager manager, String tag) {
        Intrinsics.checkNotNullParameter(manager, "manager");
        // A second call while showing is true is ignored, whichever show path set the flag.
        if (showing) return;
        showing = true;
        super.show(manager, tag);
    }

    public static final class Builder {
        public DetailsDialog detailsDialog;

        public Builder(DefaultConstructorMarker marker) {
        }

        public final Builder addRow(String name, String data) {
            final AppCompatActivity hostActivity = detailsDialog.activity.get();
            if (hostActivity != null) {
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                LinearLayout linearLayout = new LinearLayout(hostActivity);
                linearLayout.setOrientation(LinearLayout.HORIZONTAL);
                // The child weights 0.7 and 2.3 add up to this sum of 3, so the name takes about
                // 23% of the row's width and the data about 77%.
                linearLayout.setWeightSum(3);
                linearLayout.setLayoutParams(layoutParams);
                // Width 0 lets the weight alone decide how wide the name column is.
                LinearLayout.LayoutParams nameParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
                nameParams.weight = 0.7f;
                TextView txtName = new TextView(hostActivity);
                txtName.setText(name);
                txtName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                // The default colour (transparent) leaves the theme's text colour, as the title does.
                if (detailsDialog.textColor != DEFAULT_COLOR) txtName.setTextColor(detailsDialog.textColor);
                linearLayout.addView(txtName, nameParams);

                LinearLayout.LayoutParams dataParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
                dataParams.weight = 2.3f;
                TextView txtData = new TextView(hostActivity);
                txtData.setText(data);
                txtData.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                if (detailsDialog.textColor != DEFAULT_COLOR) txtData.setTextColor(detailsDialog.textColor);
                linearLayout.addView(txtData, dataParams);

                detailsDialog.linearLayouts.add(linearLayout);
            }
            // Returns the builder even when no row was added, so calls can be chained.
            return this;
        }
        
        public final void show() {
            if (!detailsDialog.showing) {
                AppCompatActivity hostActivity = detailsDialog.activity.get();
                FragmentManager fragmentManager = hostActivity == null ? null : hostActivity.getSupportFragmentManager();
                if (fragmentManager != null) {
                    // Set before the add runs, so a second show() in the meantime adds nothing.
                    detailsDialog.showing = true;
                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                    transaction.add(detailsDialog, DetailsDialog.class.getName());
                    // Commits even if the activity's state has already been saved, where a plain
                    // commit would throw.
                    transaction.commitAllowingStateLoss();
                }
            }
        }
    }
}
