// Replacement for the photo gallery library's view: a plain container placed in layouts.
package gallery.demo.com.gallery.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class GalleryView extends FrameLayout {

    public GalleryView(Context context) {
        super(context);
    }

    public GalleryView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
