// Stand-in for the unserved PhotoView library (com.github.chrisbanes.photoview): an ImageView that
// shows the whole picture centred; pinch/double-tap zoom of the original is not reproduced.
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

public class PhotoView extends AppCompatImageView {

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
    }
}
