// Stands in for com.synnapps.carouselview.ImageListener (carouselview, not served by the registry):
// fills the ImageView of one carousel page.
package com.synnapps.carouselview;

import android.widget.ImageView;

public interface ImageListener {
    void setImageForPosition(int position, ImageView imageView);
}
