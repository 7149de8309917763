package com.github.chrisbanes.photoview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Stand-in for the PhotoView library's zoomable image view, which is not served: a plain ImageView
 * that shows the image without zoom.
 */
public class PhotoView extends ImageView {
    /**
     * It has none of the library's setScale-style zoom methods.
     */
    public PhotoView(Context context) {
        super(context);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
