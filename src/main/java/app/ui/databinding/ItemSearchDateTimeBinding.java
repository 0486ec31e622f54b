/*
 * Holds the views of a date item, the root ConstraintLayout and the TextView for the date, and
 * hands the binding component, root and observed-field count to ViewDataBinding.
 */
package app.ui.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ItemSearchDateTimeBinding extends ViewDataBinding {

	public final ConstraintLayout rootLayout;
	public final TextView tvDateTime;

	public ItemSearchDateTimeBinding(Object _bindingComponent, View _root, int _localFieldCount,
			ConstraintLayout rootLayout, TextView tvDateTime) {
		super(_bindingComponent, _root, _localFieldCount);
		this.rootLayout = rootLayout;
		this.tvDateTime = tvDateTime;
	}

}
