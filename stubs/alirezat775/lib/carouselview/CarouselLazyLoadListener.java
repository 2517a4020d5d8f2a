// Stand-in for the carousel-view library (alirezat775.lib.carouselview, not served): end-of-list callback.
package alirezat775.lib.carouselview;

public interface CarouselLazyLoadListener {
    void onLoadMore(int page, int totalItemsCount, CarouselView view);
}
