/* Stand-in for PhotoView (com.github.chrisbanes:PhotoView), which no registry here serves: a plain ImageView, no zoom. */
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/** The preview page's image view; layouts inflate it, callers use only the ImageView members. */
public class PhotoView extends AppCompatImageView {
    public PhotoView(Context context) {
        super(context);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
