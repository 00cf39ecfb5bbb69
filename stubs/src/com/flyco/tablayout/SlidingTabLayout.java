// Stand-in for FlycoTabLayout's SlidingTabLayout: the design library's TabLayout kept in step with a ViewPager.
package com.flyco.tablayout;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

public class SlidingTabLayout extends TabLayout {

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTabMode(MODE_SCROLLABLE);
    }

    /** One tab per page, titled by the pager adapter. */
    public void setViewPager(ViewPager viewPager) {
        // Null is accepted here; FlycoTabLayout throws on it.
        setupWithViewPager(viewPager);
    }

    public void setCurrentTab(int index) {
        getTabAt(index).select();
    }
}
