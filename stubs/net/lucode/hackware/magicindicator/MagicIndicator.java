/*
 * Stand-in for the MagicIndicator library's view, which no registry serves here: it holds one
 * navigator and hands it the pager's page changes (see ViewPagerHelper).
 */
package net.lucode.hackware.magicindicator;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import net.lucode.hackware.magicindicator.buildins.circlenavigator.CircleNavigator;

public class MagicIndicator extends FrameLayout {
    private CircleNavigator navigator;

    public MagicIndicator(Context context) {
        super(context);
    }

    public MagicIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleNavigator getNavigator() {
        return navigator;
    }

    /**
     * Shows the navigator in place of the one before it.
     */
    public void setNavigator(CircleNavigator navigator) {
        // The library's MagicIndicator calls the old navigator's detach hook and the new one's
        // attach hook; this stub only swaps the child view.
        removeAllViews();
        this.navigator = navigator;
        addView(navigator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void onPageScrolled(int position, float positionOffset) {
        if (navigator != null) {
            navigator.onPageScrolled(position, positionOffset);
        }
    }

    public void onPageSelected(int position) {
        if (navigator != null) {
            navigator.onPageSelected(position);
        }
    }
}
