// Stands in for com.synnapps.carouselview.CarouselView (carouselview, not served by the registry):
// a ViewPager of pageCount ImageViews that the ImageListener fills; a tap on a page is reported to
// the ImageClickListener with its position.
package com.synnapps.carouselview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * Pages move here only when swiped, and no page indicator is drawn, unlike the library's
 * CarouselView, which by default slides to the next page on a timer and draws an indicator over
 * the pages.
 */
public class CarouselView extends FrameLayout {

    private final ViewPager containerViewPager;
    private ImageListener imageListener;
    private ImageClickListener imageClickListener;
    private int pageCount;

    public CarouselView(Context context) {
        this(context, null);
    }

    public CarouselView(Context context, AttributeSet attrs) {
        super(context, attrs);
        containerViewPager = new ViewPager(context);
        addView(containerViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        containerViewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return imageListener == null ? 0 : pageCount;
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @Override
            public int getItemPosition(@NonNull Object object) {
                return POSITION_NONE;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                ImageView imageView = new ImageView(getContext());
                imageView.setOnClickListener(v -> {
                    if (imageClickListener != null) imageClickListener.onClick(position);
                });
                imageListener.setImageForPosition(position, imageView);
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
    }

    /** Every page is kept, so child i of the pager is page i once the pager is laid out. */
    public ViewPager getContainerViewPager() {
        return containerViewPager;
    }

    public int getPageCount() {
        return pageCount;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
        containerViewPager.getAdapter().notifyDataSetChanged();
        containerViewPager.setOffscreenPageLimit(Math.max(1, pageCount));
    }

    public void setImageListener(ImageListener imageListener) {
        this.imageListener = imageListener;
        containerViewPager.getAdapter().notifyDataSetChanged();
    }

    public ImageClickListener getImageClickListener() {
        return imageClickListener;
    }

    public void setImageClickListener(ImageClickListener imageClickListener) {
        this.imageClickListener = imageClickListener;
    }
}
