/*
 * Stand-in for the MagicIndicator library's circle navigator, which no registry serves here: one
 * ring a page, the current page's ring filled, and a tap on a ring reported with its index.
 */
package net.lucode.hackware.magicindicator.buildins.circlenavigator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

/**
 * MagicIndicator's navigator measures its own size from the circle count, radius and spacing; this
 * stub has no onMeasure, so wrap-content sizing falls back to the plain View default.
 */
public class CircleNavigator extends View {
    private final float radius;
    private final float spacing;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int circleCount;
    private int circleColor = Color.WHITE;
    private boolean followTouch = true;
    private int currentIndex;
    private float indicatorPosition;
    private OnCircleClickListener circleClickListener;

    public CircleNavigator(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        radius = 4 * density;
        spacing = 10 * density;
        paint.setStrokeWidth(density);
    }

    public boolean isFollowTouch() {
        return followTouch;
    }

    /**
     * With follow touch the filled ring moves with a swipe; without it, only on a page change.
     */
    public void setFollowTouch(boolean followTouch) {
        this.followTouch = followTouch;
    }

    public void setCircleCount(int circleCount) {
        this.circleCount = circleCount;
        invalidate();
    }

    public void setCircleColor(int circleColor) {
        this.circleColor = circleColor;
        invalidate();
    }

    public void setCircleClickListener(OnCircleClickListener circleClickListener) {
        this.circleClickListener = circleClickListener;
    }

    public void onPageScrolled(int position, float positionOffset) {
        if (followTouch) {
            indicatorPosition = position + positionOffset;
            invalidate();
        }
    }

    public void onPageSelected(int position) {
        currentIndex = position;
        indicatorPosition = position;
        invalidate();
    }

    private float circleX(float index) {
        float width = circleCount * 2 * radius + (circleCount - 1) * spacing;
        return (getWidth() - width) / 2 + radius + index * (2 * radius + spacing);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getHeight() / 2f;
        paint.setColor(circleColor);
        paint.setStyle(Paint.Style.STROKE);
        for (int i = 0; i < circleCount; i++) {
            canvas.drawCircle(circleX(i), y, radius, paint);
        }
        paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(circleX(followTouch ? indicatorPosition : currentIndex), y, radius, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (circleClickListener == null || circleCount == 0) {
            return super.onTouchEvent(event);
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            int index = Math.round((event.getX() - circleX(0)) / (2 * radius + spacing));
            circleClickListener.onClick(Math.max(0, Math.min(circleCount - 1, index)));
        }
        return true;
    }

    public interface OnCircleClickListener {
        void onClick(int index);
    }
}
