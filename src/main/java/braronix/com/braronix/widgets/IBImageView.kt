/*
 * Loads remote images into an image view, mainly through Glide, with a fallback URL on failure and
 * an optional callback that reports the loaded image's height and width. A URL set in the XML
 * attribute is loaded once at inflation. setImage stores the fallback URL and the completion in
 * fields, and the two target objects at the bottom read those fields when a load ends, so a later
 * setImage call changes what an earlier load still in flight falls back to or reports to. URLs
 * without a scheme get https added before loading.
 */
package braronix.com.braronix.widgets

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Handler
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.transition.Transition
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target

import braronix.com.braronix.R

class IBImageView : AppCompatImageView {

    private var imageUrl: String? = null
    private val mUseGlide = true
    /**
     * Fallback URL read by both failure handlers; setImage overwrites it with urlPlaceHolder on
     * each load that has a URL.
     */
    private var mErrorUrl: String? = ""
    private var onImageLoadCompleted : ((Int, Int)->Unit)? =null

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet): super(context, attrs){
        // Call our method that reads in all the attributes
        // from the view
        getAttributes(attrs)

        // Call our initialization method
        init()
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle){
        // Call our method that reads in all the attributes
        // from the view
        getAttributes(attrs)

        // Call our initialization method
        init()
    }

    // Read the image URL attribute from the view's attributes
    private fun getAttributes(attrs: AttributeSet){
        // Obtain a TypedArray of attributes
        val a = context.theme.obtainStyledAttributes(attrs, R.styleable.IBImageView, 0, 0)

        try {
            // Extract the image URL attribute
            imageUrl = a.getString(0)
        } finally {
            // The TypedArray must be recycled even when reading fails, hence the finally block.
            a.recycle()
        }
    }

    private fun init() {
        imageUrl?.let {
            setImage(it)
        }
    }

    fun setImage(
        url: String?,
        urlPlaceHolder: String? = null,
        circle: Boolean = false,
        completion: ((Int, Int)->Unit)? = null
    ) {

        val drawable = context.getDrawable(R.drawable.edit_grey_bg)
        // With circle true only the circle crop applies; the placeholder, full disk caching and
        // high priority apply only to non-circular loads.
        var options: RequestOptions = if (circle) RequestOptions.circleCropTransform() else
            RequestOptions().dontAnimate().dontTransform().placeholder(drawable).diskCacheStrategy(
                DiskCacheStrategy.ALL
            )
                .priority(Priority.HIGH)

        // A null or empty url falls back to urlPlaceHolder; if both are null nothing loads and the
        // fields keep their earlier values.
        var url = if (url.isNullOrEmpty()) urlPlaceHolder else url

        url?.let {

            mErrorUrl = urlPlaceHolder
            this.onImageLoadCompleted = { h, w ->
                completion?.let {
                    completion(h, w)
                }
            }
            url = url?.let {
                // Add a scheme when the URL has none
                if(!it.contains("http", true) && !it.contains("https", true)){
                    if(it.startsWith("//")){
                        "https:$it"
                    }else {
                        "https://$it"
                    }
                }else it
            }
            if (mUseGlide && context != null) {
                try {
                    val glide = Glide.with(context)
                        .load(url)
                        .apply(options)
                        .error(Glide.with(context).load(urlPlaceHolder))
                    // With a completion the result goes to onImageLoaded so the size can be
                    // reported, and Glide's error request loads urlPlaceHolder on failure; without
                    // a completion Glide draws straight into this view.
                    completion?.let {
                        glide.into(onImageLoaded)
                    }?: glide.into(this)
                } catch (e: Exception) {
                    e.printStackTrace()
                    print(Unit)
                }
            } else {
                try {
                    val req = Picasso.get()
                        .load(url)
                    drawable?.let {
                        req.error(it)
                    }
                    completion?.let {
                        // With a completion, mPicassoImageLoaded reports the bitmap size; without
                        // one, a failed load retries with urlPlaceHolder.
                        req.into(mPicassoImageLoaded)
                    }?:req.into(this, object : Callback {
                        override fun onSuccess() {}
                        override fun onError(e: Exception?) {
                            Picasso.get()
                                .load(urlPlaceHolder)
                                .into(this@IBImageView)
                        }
                    })
                } catch (e: Exception) {
                    e.printStackTrace()
                    print(Unit)
                }
            }
        }
    }

    /**
     * Loads url as given, with no scheme fix-up, placeholder or fallback, and scales it to fit
     * inside the view unless circle is set.
     */
    fun setAspectFitImage(context: Context, url: String, circle: Boolean = false) {
        val options: RequestOptions = if (circle) RequestOptions.circleCropTransform() else
            RequestOptions().dontAnimate().centerInside()
        Glide.with(context)
                .load(url)
                .apply(options)
                .into(this)
    }

    fun setImageWithCorner(context: Context, url: String?, urlPlaceHolder: String? = null, corners: Int = 0) {
        // corners is the radius in pixels for RoundedCorners, and the default 0 gives square
        // corners; unlike setImage, this stores no fallback and reports no size.
        val options: RequestOptions = RequestOptions().transforms(RoundedCorners(corners))
        val imageUrl = if (url.isNullOrEmpty()) urlPlaceHolder else url
        val fullUrl: String? = imageUrl?.let {
            if(!it.contains("http", true) && !it.contains("https", true)){
               if(it.startsWith("//")) "https:$it" else "https://$it"
            }else it
        }
        Glide.with(context)
                .load(fullUrl)
                .apply(options)
                .into(this)
    }

    fun preloadImage(context: Context, url: String, circle: Boolean = false){
        val options: RequestOptions = if (circle) RequestOptions.circleCropTransform() else
            RequestOptions()

        // Fetches the image at 500 by 500 into Glide's cache without touching this view, so a
        // later matching request may be served from cache.
        Glide.with(context)
                .load(url)
                .apply(options)
                .preload(500, 500)

    }

    /**
     * Kept as a field so the target stays reachable during the load, since Picasso holds targets
     * only weakly.
     */
    private val mPicassoImageLoaded = object : Target{
        override fun onPrepareLoad(placeHolderDrawable: Drawable?) {

        }

        override fun onBitmapFailed(e: Exception?, errorDrawable: Drawable?) {
            Picasso.get()
                .load(mErrorUrl)
                .into(this@IBImageView)
        }

        override fun onBitmapLoaded(bitmap: Bitmap?, from: Picasso.LoadedFrom?) {
            setImageBitmap(bitmap)
            bitmap?.let {
                onImageLoadCompleted?.invoke(it.height, it.width)
            }
        }

    }

    private val onImageLoaded = object : CustomViewTarget<IBImageView, Drawable>(this) {
        override fun onLoadFailed(errorDrawable: Drawable?) {
            // Posting to the current thread's queue starts the retry only after Glide's failure
            // callback has returned.
            Handler().post {
                Glide.with(context)
                    .load(mErrorUrl)
                    .into(this@IBImageView)
            }
        }

        override fun onResourceCleared(placeholder: Drawable?) {

        }

        override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
            this@IBImageView.setImageDrawable(resource)
            // A BitmapDrawable reports its bitmap's size; other Drawable types report their
            // intrinsic size.
            val drawable = resource as? BitmapDrawable
            // Height is passed first, matching the completion's (h, w) order.
            onImageLoadCompleted?.invoke(drawable?.bitmap?.height ?: resource.intrinsicHeight, drawable?.bitmap?.width ?: resource.intrinsicWidth)
        }
    }


}
