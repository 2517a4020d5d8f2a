// Stand-in for the carousel-view library (alirezat775.lib.carouselview, not served): the RecyclerView a carousel runs in.
package alirezat775.lib.carouselview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

public class CarouselView extends RecyclerView {
    public CarouselView(Context context) {
        super(context);
    }

    public CarouselView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
