/*
 * Shows a swipeable guide of three images with three indicator dots, followed by an empty fourth
 * page. Selecting that last page finishes the activity, so swiping past the third image closes the
 * guide. highlightDot keeps the selected dot matched to the current image.
 */
package com.solvezo.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.solvezo.adapter.PageAdapter;
import com.solvezo.aisioner.R;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends Activity implements ViewPager.OnPageChangeListener, View.OnClickListener {

    /**
     * The array order is the page order; highlightDot and the dots array use a fixed count of 3 to
     * match these three images.
     */
    private static final int[] guideImages = {R.drawable.guide_home, R.drawable.guide_live, R.drawable.guide_query};
    private ViewPager viewPager;
    private PageAdapter pagerAdapter;
    private List<View> pages;
    private ImageView[] dots;

    private void highlightDot(int index) {
        // Indexes outside 0 to 2 are ignored, which covers the empty page at index 3.
        if (index >= 0 && index <= guideImages.length - 1) {
            for (int i = 0; i < 3; i++) {
                if (index == i) {
                    this.dots[i].setSelected(true);
                } else {
                    this.dots[i].setSelected(false);
                }
            }
        }

    }

    @Override
    public void onClick(View v) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.page_guide);
        this.pages = new ArrayList<View>();
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

        for (int i = 0; i < guideImages.length; i++) {
            ImageView view = new ImageView(this);
            view.setLayoutParams(layoutParams);
            view.setImageResource(guideImages[i]);
            this.pages.add(view);
        }

        LayoutInflater inflater = getLayoutInflater();
        // onPageSelected treats this empty page after the images as the end of the guide.
        this.pages.add(inflater.inflate(R.layout.viewpager_item_null, null));
        this.viewPager = ((ViewPager) findViewById(R.id.view_pager));

        this.pagerAdapter = new PageAdapter(this.pages);
        this.viewPager.setAdapter(this.pagerAdapter);
        this.viewPager.setOnPageChangeListener(this);

        this.dots = new ImageView[3];
        this.dots[0] = ((ImageView) findViewById(R.id.dot_first));
        this.dots[1] = ((ImageView) findViewById(R.id.dot_second));
        this.dots[2] = ((ImageView) findViewById(R.id.dot_third));

        highlightDot(0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float percent, int offsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Position 3 is the empty page; finish is followed by highlightDot(3), which does nothing.
        if (position > 2) {
            finish();
        }
        highlightDot(position);
    }
}
