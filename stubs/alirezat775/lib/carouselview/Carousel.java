// Stand-in for the carousel-view library (alirezat775.lib.carouselview, not served): a paging RecyclerView
// carousel with auto-scroll, a scale effect on the side pages, position listeners and a load-more callback.
package alirezat775.lib.carouselview;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class Carousel {
    private final CarouselView view;
    private final CarouselAdapter adapter;
    private final List<CarouselListener> listeners = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final PagerSnapHelper snapHelper = new PagerSnapHelper();
    private LinearLayoutManager layoutManager;
    private boolean autoScroll, loop, scale, lazyLoad;
    private long delayMillis;
    private CarouselLazyLoadListener lazyLoadListener;
    private int currentPosition;

    private final Runnable scrollNext = new Runnable() {
        @Override
        public void run() {
            if (!autoScroll || adapter.getItemCount() == 0) return;
            int next = currentPosition + 1;
            if (next >= adapter.getItemCount()) next = loop ? 0 : currentPosition;
            view.smoothScrollToPosition(next);
            moved(next);
            handler.postDelayed(this, delayMillis);
        }
    };

    public Carousel(AppCompatActivity activity, CarouselView view, CarouselAdapter adapter) {
        this.view = view;
        this.adapter = adapter;
        layoutManager = new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false);
        view.setLayoutManager(layoutManager);
        view.setAdapter(adapter);
        snapHelper.attachToRecyclerView(view);
        view.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (scale) scaleChildren();
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState != RecyclerView.SCROLL_STATE_IDLE) return;
                View snapped = snapHelper.findSnapView(layoutManager);
                if (snapped != null) moved(layoutManager.getPosition(snapped));
            }
        });
    }

    /** orientation: 0 horizontal, 1 vertical. */
    public void setOrientation(int orientation, boolean reverseLayout, boolean snap) {
        layoutManager = new LinearLayoutManager(view.getContext(),
                orientation == 1 ? RecyclerView.VERTICAL : RecyclerView.HORIZONTAL, reverseLayout);
        view.setLayoutManager(layoutManager);
        if (!snap) snapHelper.attachToRecyclerView(null);
    }

    public void autoScroll(boolean enabled, long delayMillis, boolean loop) {
        this.autoScroll = enabled;
        this.delayMillis = delayMillis;
        this.loop = loop;
    }

    public void scaleView(boolean enabled) {
        this.scale = enabled;
    }

    public void lazyLoad(boolean enabled, CarouselLazyLoadListener listener) {
        this.lazyLoad = enabled;
        this.lazyLoadListener = listener;
    }

    public void resumeAutoScroll() {
        handler.removeCallbacks(scrollNext);
        if (autoScroll) handler.postDelayed(scrollNext, delayMillis);
    }

    public void addCarouselListener(CarouselListener listener) {
        listeners.add(listener);
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    public void add(CarouselModel model) {
        adapter.add(model);
    }

    private void moved(int position) {
        int direction = position >= currentPosition ? 1 : -1;
        boolean changed = position != currentPosition;
        currentPosition = position;
        for (CarouselListener listener : new ArrayList<>(listeners)) {
            if (changed) listener.onPositionChange(position);
            listener.onScroll(position, direction);
        }
        if (lazyLoad && lazyLoadListener != null && position == adapter.getItemCount() - 1) {
            lazyLoadListener.onLoadMore(position, adapter.getItemCount(), view);
        }
    }

    private void scaleChildren() {
        float center = view.getWidth() / 2f;
        for (int i = 0; i < view.getChildCount(); i++) {
            View child = view.getChildAt(i);
            float childCenter = (child.getLeft() + child.getRight()) / 2f;
            float distance = Math.min(1f, Math.abs(center - childCenter) / Math.max(1f, view.getWidth()));
            float factor = 1f - 0.2f * distance;
            child.setScaleX(factor);
            child.setScaleY(factor);
        }
    }
}
