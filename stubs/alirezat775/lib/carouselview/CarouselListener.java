// Stand-in for the carousel-view library (alirezat775.lib.carouselview, not served): position callbacks.
package alirezat775.lib.carouselview;

public interface CarouselListener {
    void onPositionChange(int position);

    /** direction: 1 forward, -1 back. */
    void onScroll(int position, int direction);
}
