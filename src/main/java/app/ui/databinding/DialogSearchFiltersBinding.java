/*
 * Holds the search filter dialog's controls as final fields. These are seven Spinners (license,
 * color, size, aspect ratio, time, type and file format), the reset, cancel and OK buttons, the
 * icon, the title and the root RelativeLayout. The constructor takes every located view from a
 * subclass in a fixed order. It assigns these fields after the base ViewDataBinding constructor
 * has run.
 */
package app.ui.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

public abstract class DialogSearchFiltersBinding extends ViewDataBinding {

	public final Button btnCancel;
	public final Button btnOk;
	public final Button btnReset;
	public final ImageView ivIcon;
	public final RelativeLayout rootLayout;
	public final Spinner spnAspectRatio;
	public final Spinner spnColor;
	public final Spinner spnFileFormat;
	public final Spinner spnLicense;
	public final Spinner spnSize;
	public final Spinner spnTime;
	public final Spinner spnType;
	public final TextView tvTitle;

	/**
	 * The twenty-three view arguments match the twenty-three slots the subclass fills. Because
	 * several arguments share a type, swapping two Spinners or two TextViews in a call still
	 * compiles but binds the wrong view.
	 */
	public DialogSearchFiltersBinding(Object _bindingComponent, View _root, int _localFieldCount,
			Button btnCancel, Button btnOk, Button btnReset, Guideline gln1, ImageView ivIcon,
			ConstraintLayout lytContent, RelativeLayout rootLayout, LinearLayout lytTop,
			Spinner spnAspectRatio, Spinner spnColor, Spinner spnFileFormat, Spinner spnLicense,
			Spinner spnSize, Spinner spnTime, Spinner spnType, TextView tvAspectRatio,
			TextView tvColor, TextView tvFileFormat, TextView tvLicense, TextView tvSize,
			TextView tvTime, TextView tvTitle, TextView tvType) {
		super(_bindingComponent, _root, _localFieldCount);
		this.btnCancel = btnCancel;
		this.btnOk = btnOk;
		this.btnReset = btnReset;
		this.ivIcon = ivIcon;
		this.rootLayout = rootLayout;
		this.spnAspectRatio = spnAspectRatio;
		this.spnColor = spnColor;
		this.spnFileFormat = spnFileFormat;
		this.spnLicense = spnLicense;
		this.spnSize = spnSize;
		this.spnTime = spnTime;
		this.spnType = spnType;
		this.tvTitle = tvTitle;
	}

}
