/*
 * Loads images into views through Glide. Each method builds RequestOptions and then runs
 * with(context).load(...).apply(options).into(view), except preloadImage, which only warms the
 * cache. The ImageView and AppCompatImageView overloads share identical bodies, and the Uri
 * overload differs only in the source type. No state is kept between calls.
 */
package braronix.com.braronix.helpers

import android.content.Context
import android.net.Uri
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions

class ImageHelper {
    companion object{
        fun setImage(context: Context, imageView: ImageView, url:String, circle:Boolean=false)
        {
            // The chained calls bind to the else branch only. So circle = true gives a bare circle
            // crop, while false gives no animation, no transformation, disk caching of original
            // and transformed data, and high priority.
            val options = if(circle) RequestOptions.circleCropTransform() else RequestOptions().dontAnimate()
                .dontTransform()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .priority(Priority.HIGH)

            Glide.with(context)
                .load(url)
                .apply(options)
                .into(imageView)
        }

        /**
         * Same options and branching as the ImageView overload above.
         */
        fun setImage(context: Context, imageView: AppCompatImageView, url:String, circle:Boolean=false)
        {
            val options = if(circle) RequestOptions.circleCropTransform() else RequestOptions().dontAnimate()
                .dontTransform()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .priority(Priority.HIGH)

            Glide.with(context)
                .load(url)
                .apply(options)
                .into(imageView)
        }

        fun setAspectFitImage(context: Context, imageView: ImageView, url:String, circle:Boolean=false)
        {
            // Here too the chain binds to the else branch, so centerInside applies only when
            // circle is false; it scales the image down to fit the view without cropping or
            // enlarging it.
            val options = if(circle) RequestOptions.circleCropTransform() else RequestOptions().dontAnimate()
                .centerInside()

            // Prefix with "https://" unless the url mentions "http", which "https" also contains
            val image = if(!url.contains("http",true)) "https://$url" else url

            Glide.with(context)
                .load(image)
                .apply(options)
                .into(imageView)
        }

        /**
         * Same option rules as the url version, with the image read from a Uri instead of a
         * string.
         */
        fun setImage(context: Context, imageView: ImageView, uri:Uri, circle:Boolean=false)
        {
            val options = if(circle) RequestOptions.circleCropTransform() else RequestOptions().dontAnimate()
                .dontTransform()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .priority(Priority.HIGH)

            Glide.with(context)
                .load(uri)
                .apply(options)
                .into(imageView)
        }

        fun setImageWithCorner(context: Context, imageView: ImageView, url:String, corners:Int=0)
        {
            // Glide's RoundedCorners needs a radius above 0, in pixels, so a radius of 0
            // loads without rounding.
            val options = if(corners > 0) RequestOptions().transforms(RoundedCorners(corners)) else RequestOptions()

            Glide.with(context)
                .load(url)
                .apply(options)
                .into(imageView)
        }

        /**
         * Same rule as the ImageView overload: corners = 12 rounds by 12 px, while 0 or a negative
         * value leaves the corners square.
         */
        fun setImageWithCorner(context: Context, imageView: AppCompatImageView, url:String, corners:Int=0)
        {
            val options = if(corners > 0) RequestOptions().transforms(RoundedCorners(corners)) else RequestOptions()

            Glide.with(context)
                .load(url)
                .apply(options)
                .into(imageView)
        }

        /**
         * Fetches the image at 500 by 500 pixels into Glide's caches with no target view, so a
         * later load with matching options can be served from cache.
         */
        fun preloadImage(context: Context, url: String, circle:Boolean=false)
        {
            val options = if(circle) RequestOptions.circleCropTransform() else RequestOptions()

            Glide.with(context)
                .load(url)
                .apply(options)
                .preload(500,500)
        }
    }
}
