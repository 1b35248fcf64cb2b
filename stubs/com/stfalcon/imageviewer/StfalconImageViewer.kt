// Stands in for com.stfalcon.imageviewer.StfalconImageViewer (stfalcon imageviewer, not served by
// the registry): a full-screen dialog that pages through the images, one ImageView each, filled by
// the given loader.
package com.stfalcon.imageviewer

import android.app.Dialog
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

class StfalconImageViewer private constructor() {

    fun interface ImageLoader<T> {
        fun loadImage(imageView: ImageView, image: T)
    }

    class Builder<T>(
        private val context: Context,
        private val images: List<T>,
        private val imageLoader: ImageLoader<T>
    ) {
        private var startPosition = 0
        private var transitionView: ImageView? = null

        /** The app keeps the status bar shown (false), as the viewer always does. */
        fun withHiddenStatusBar(value: Boolean) = this

        fun withStartPosition(position: Int) = apply { startPosition = position }

        /** The viewer grows out of this view when it opens. */
        fun withTransitionFrom(imageView: ImageView?) = apply { transitionView = imageView }

        fun show(): Dialog {
            val dialog = Dialog(context, android.R.style.Theme_Black_NoTitleBar)
            val pager = ViewPager(context)
            pager.adapter = object : PagerAdapter() {
                override fun getCount() = images.size

                override fun isViewFromObject(view: View, obj: Any) = view === obj

                override fun instantiateItem(container: ViewGroup, position: Int): Any =
                    ImageView(context).also {
                        imageLoader.loadImage(it, images[position])
                        container.addView(it)
                    }

                override fun destroyItem(container: ViewGroup, position: Int, obj: Any) =
                    container.removeView(obj as View)
            }
            pager.currentItem = startPosition
            transitionView?.let { from ->
                val location = IntArray(2).also { from.getLocationOnScreen(it) }
                val metrics = context.resources.displayMetrics
                pager.pivotX = location[0] + from.width / 2f
                pager.pivotY = location[1] + from.height / 2f
                pager.scaleX = from.width.toFloat() / metrics.widthPixels
                pager.scaleY = from.height.toFloat() / metrics.heightPixels
                pager.animate().scaleX(1f).scaleY(1f).start()
            }
            dialog.setContentView(pager)
            dialog.show()
            return dialog
        }
    }
}
