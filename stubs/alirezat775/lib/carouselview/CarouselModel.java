// Stand-in for the carousel-view library (alirezat775.lib.carouselview, not served): a page of a carousel.
package alirezat775.lib.carouselview;

/** Base of every item a carousel shows. */
public class CarouselModel {
}
