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

import b.b.a.o;
import b.k.d_2;
import b.n.a.a0;
import g.i.b.i_2;

import java.lang.ref.WeakReference;

import app.ui.databinding.RateDialogBindingBase;

import uk.cynorio.hd.image.downloader.R;

public final class RateUsDialog extends b.n.a.l_2 {
    public boolean showing;
    public Listener listener;
    public int textColor;
    public static final int DEFAULT_COLOR = Color.TRANSPARENT;

    public interface Listener {
        void onRate();

        void onDecline();

        void onLater();

        void onDismiss();
    }

    public WeakReference<b.b.a.l_2> activity;
    public String title = "";
    public String message = "";
    public boolean cancelable = true;
    public RateDialogBindingBase binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        i_2.e(inflater, "inflater");
        binding = (RateDialogBindingBase)d_2.c(inflater, R.layout.dialog_rate_us, container, false);
        Dialog dialog = getDialog();
        Window window = dialog == null ? null : dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        b.b.a.l_2 hostActivity = activity.get();
        if (hostActivity != null) {
            binding.title.setText(title);
            binding.message.setText(message);
            if (textColor != DEFAULT_COLOR) {
                binding.title.setTextColor(textColor);
                binding.message.setTextColor(textColor);
                
                // Stars and buttons are recoloured only when the star drawable loads
                Drawable drawable = b.b.b.a.a.b(hostActivity, R.drawable.ic_star);
                if (drawable != null) {
                    Drawable wrappedDrawable = o.e_2.C0(drawable);
                    o.e_2.s0(wrappedDrawable, textColor);
                    i_2.d(wrappedDrawable, "wrappedDrawable");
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
            setCancelable(cancelable);
        }
        binding.btnRate.setOnClickListener(new RateClickListener(this));
        binding.btnLater.setOnClickListener(new LaterClickListener(this));
        binding.btnNever.setOnClickListener(new NeverClickListener(this));
        View view = binding.g;
        i_2.d(view, "binding.root");
        return view;
    }

    @Override public void onDismiss(DialogInterface dialog) {
        i_2.e(dialog, "dialog");
        showing = false;
        super.onDismiss(dialog);
        if (listener != null) {
            listener.onDismiss();
        }
    }

    @Override public void show(a0 manager, String tag) {
        i_2.e(manager, "manager");
        if (showing) return;
        showing = true;
        super.show(manager, tag);
    }
}
