/*
 * Backs a ViewPager with a fixed list of page views that are already built. Each page view is its
 * own key: instantiateItem adds the view to the pager and returns it, isViewFromObject compares by
 * identity, and destroyItem removes the same view by position.
 */
package com.solvezo.adapter;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.List;

public final class PageAdapter extends PagerAdapter {
    
    private List pages;
    
    public PageAdapter(List pages) {
        this.pages = pages;
    }

    /* (non-Javadoc)
     * @see android.support.v4.view.PagerAdapter#destroyItem(android.view.View, int, java.lang.Object)
     */
    @Override
    public final void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView((View) pages.get(position));
    }

    /* (non-Javadoc)
     * @see android.support.v4.view.PagerAdapter#getCount()
     */
    @Override
    public final int getCount() {
        // A null list gives zero pages.
        return pages!=null?pages.size():0;
    }

    /* (non-Javadoc)
     * @see android.support.v4.view.PagerAdapter#instantiateItem(android.view.View, int)
     */
    @Override
    public final Object instantiateItem(View container, int position) {
        ((ViewPager) container).addView((View) pages.get(position), 0);
        // Returning the view itself is what lets isViewFromObject match it by reference.
        return pages.get(position);
    }

    /* (non-Javadoc)
     * @see android.support.v4.view.PagerAdapter#isViewFromObject(android.view.View, java.lang.Object)
     */
    @Override
    public final boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
