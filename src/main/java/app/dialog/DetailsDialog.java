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

import b.k.d_2;
import b.n.a.a;
import b.n.a.a0;
import g.i.b.i_2;

import java.lang.ref.WeakReference;
import java.util.List;

import app.ui.databinding.ScrollDialogBindingBase;

import uk.cynorio.hd.image.downloader.R;

public final class DetailsDialog extends b.n.a.l_2 {

    public ScrollDialogBindingBase binding;

    public boolean showing;
    public int textColor;
    public static final int DEFAULT_COLOR = Color.TRANSPARENT;
    public interface DismissListener {
        void onDismiss();

        void onConfirm();
    }

    public DismissListener dismissListener;
    public WeakReference<b.b.a.l_2> activity;
    public List<LinearLayout> linearLayouts;
    public String message = "";
    public boolean cancelable = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        i_2.e(inflater, "inflater");
        binding = (ScrollDialogBindingBase)d_2.c(inflater, R.layout.dialog_details, container, false);
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
        }
        binding.okButton.setOnClickListener(new OkClickListener(this));

        b.b.a.l_2 hostActivity = activity.get();
        if (hostActivity != null) {
            binding.title.setText(message);
            if (textColor != DEFAULT_COLOR) {
                binding.icon.setVisibility(View.GONE);
                binding.title.setTextColor(textColor);
                binding.okButton.setTextColor(textColor);
            }

            // Attach the rows collected by the builder
            for (int i = 0, size = linearLayouts.size() - 1; i <= size; i++) {
                binding.content.addView(linearLayouts.get(i));
            }
            setCancelable(cancelable);
        }
        View view = binding.g;
        i_2.d(view, "binding.root");
        return view;
    }

    @Override public void onDetach() {
        super.onDetach();
    }

    @Override public void onDismiss(DialogInterface dialog) {
        i_2.e(dialog, "dialog");
        showing = false;
        super.onDismiss(dialog);
        if (dismissListener != null) {
            i_2.c(dismissListener);
            dismissListener.onDismiss();
        }
    }

    @Override public void show(a0 manager, String tag) {
        i_2.e(manager, "manager");
        if (showing) return;
        showing = true;
        super.show(manager, tag);
    }

    public static final class Builder {
        public DetailsDialog detailsDialog;

        public Builder(g.i.b.f_2 marker) {
        }

        public final Builder addRow(String name, String data) {
            final b.b.a.l_2 hostActivity = detailsDialog.activity.get();
            if (hostActivity != null) {
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                LinearLayout linearLayout = new LinearLayout(hostActivity);
                linearLayout.setOrientation(LinearLayout.HORIZONTAL);
                linearLayout.setWeightSum(3);
                linearLayout.setLayoutParams(layoutParams);
                LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
                param.weight = 0.7f;
                TextView txtName = new TextView(hostActivity);
                txtName.setText(name);
                txtName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                txtName.setTextColor(detailsDialog.textColor);
                linearLayout.addView(txtName, param);

                LinearLayout.LayoutParams param1 = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
                param1.weight = 2.3f;
                TextView txtData = new TextView(hostActivity);
                txtData.setText(data);
                txtData.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                txtData.setTextColor(detailsDialog.textColor);
                linearLayout.addView(txtData, param1);

                detailsDialog.linearLayouts.add(linearLayout);
            }
            return this;
        }
        
        public final void show() {
            if (!detailsDialog.showing) {
                b.b.a.l_2 hostActivity = detailsDialog.activity.get();
                a0 fragmentManager = hostActivity == null ? null : hostActivity.h();
                if (fragmentManager != null) {
                    a transaction = new a(fragmentManager);
                    transaction.f(0, detailsDialog, DetailsDialog.class.getName(), 1);
                    transaction.i();
                }
            }
        }
    }
}
