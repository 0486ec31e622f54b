package uk.cynorio.hd.image.downloader.ui.customViews;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Image view whose height follows the ratio of the image it will show: with drawableWidth and
 * drawableHeight set, a cell 200 px wide for a 400x300 image is measured 150 px high.
 */
public class ImageView extends AppCompatImageView {
    private int drawableWidth;
    private int drawableHeight;

    public ImageView(Context context) {
        super(context);
    }

    public ImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public int getDrawableWidth() {
        return drawableWidth;
    }

    public void setDrawableWidth(int drawableWidth) {
        this.drawableWidth = drawableWidth;
    }

    public int getDrawableHeight() {
        return drawableHeight;
    }

    public void setDrawableHeight(int drawableHeight) {
        this.drawableHeight = drawableHeight;
    }

    public void setRatio(int width, int height) {
        this.drawableWidth = width;
        this.drawableHeight = height;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Without both sizes the view measures as a plain image view.
        if (drawableWidth <= 0 || drawableHeight <= 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = (int) ((long) width * drawableHeight / drawableWidth);
        setMeasuredDimension(width, height);
    }
}
