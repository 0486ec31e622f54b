/*
 * Holds the views of one search-query item: the text and date labels, the remove button, a
 * separator and the root layout. The constructor takes them in the order
 * ItemSearchQueryBindingImpl passes them and gives the binding component, root and observed-field
 * count to ViewDataBinding.
 */
package app.ui.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ItemSearchQueryBinding extends ViewDataBinding {

	public final ImageButton ibnRemove;
	public final ConstraintLayout rootLayout;
	public final TextView tvText;
	public final TextView tvDateTime;
	public final View vSeparator;

	public ItemSearchQueryBinding(Object _bindingComponent, View _root, int _localFieldCount,
			ImageButton ibnRemove, ConstraintLayout rootLayout, Space space, TextView tvDateTime, TextView tvText,
			View vSeparator) {
		super(_bindingComponent, _root, _localFieldCount);
		this.ibnRemove = ibnRemove;
		this.rootLayout = rootLayout;
		this.tvText = tvText;
		this.tvDateTime = tvDateTime;
		this.vSeparator = vSeparator;
	}

}
