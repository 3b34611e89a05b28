/*
 * Stand-in for the MagicIndicator library's pager binding, which no registry serves here.
 */
package net.lucode.hackware.magicindicator;

import androidx.viewpager.widget.ViewPager;

/**
 * Scroll state changes and pixel offsets are not forwarded in this stub, unlike MagicIndicator's
 * ViewPagerHelper.
 */
public class ViewPagerHelper {

    /**
     * Hands every page change of the pager on to the indicator.
     */
    public static void bind(final MagicIndicator magicIndicator, ViewPager viewPager) {
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                magicIndicator.onPageScrolled(position, positionOffset);
            }

            @Override
            public void onPageSelected(int position) {
                magicIndicator.onPageSelected(position);
            }
        });
    }
}
