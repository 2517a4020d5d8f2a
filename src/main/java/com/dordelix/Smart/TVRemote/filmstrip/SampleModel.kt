/*
 * Carousel item model holding one text string, returned by getString.
 */
package com.dordelix.Smart.TVRemote.filmstrip

import alirezat775.lib.carouselview.CarouselModel

class SampleModel(text: String): CarouselModel() {

    private var text = text
    fun getString(): String {
        return text
    }
}
