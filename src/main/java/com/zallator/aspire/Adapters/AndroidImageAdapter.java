/*
 * Supplies a ViewPager with one page per drawable in sliderImagesId, each page a new
 * center-cropped ImageView. The pager calls instantiateItem to build and attach a page and
 * destroyItem to detach it. Because the page's key object is the ImageView itself,
 * isViewFromObject only needs an identity check.
 */
package com.zallator.aspire.Adapters;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zallator.aspire.R;

/**
 * Pages the playground's images in a ViewPager, one ImageView a page.
 */
public class AndroidImageAdapter extends PagerAdapter {

    private Context mContext;
    /**
     * getCount returns this array's length, so adding a drawable here adds a page; position
     * indexes it directly, from 0 to length - 1.
     */
    private int[] sliderImagesId = {R.drawable.image_1, R.drawable.image_2, R.drawable.image_3};

    public AndroidImageAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public int getCount() {
        return sliderImagesId.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(mContext);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setImageResource(sliderImagesId[position]);
        container.addView(imageView, 0);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the ImageView that instantiateItem returned, so removing it undoes that
        // add.
        container.removeView((ImageView) object);
    }
}
