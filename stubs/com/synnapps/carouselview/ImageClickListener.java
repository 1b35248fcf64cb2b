// Stands in for com.synnapps.carouselview.ImageClickListener (carouselview, not served by the
// registry): told the position of a tapped carousel page.
package com.synnapps.carouselview;

public interface ImageClickListener {
    void onClick(int position);
}
