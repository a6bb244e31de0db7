// Stand-in for the circle menu library's CircleLayout: a ViewGroup that places its visible
// children evenly on a circle (position 0 at the top, going clockwise). A tap on a child selects
// it and reports it to the listeners at once (no rotation animation); a tap inside the ring
// reports a centre click.
package com.quavifen.circlemenu.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

public class CircleLayout extends ViewGroup {

    public interface OnItemSelectedListener {
        void onItemSelected(View view);
    }

    public interface OnItemClickListener {
        void onItemClick(View view);
    }

    public interface OnRotationFinishedListener {
        void onRotationFinished(View view);
    }

    public interface OnCenterClickListener {
        void onCenterClick();
    }

    private OnItemSelectedListener onItemSelectedListener;
    private OnItemClickListener onItemClickListener;
    private OnRotationFinishedListener onRotationFinishedListener;
    private OnCenterClickListener onCenterClickListener;

    private float innerRadius;
    private View selectedItem;

    private final OnClickListener childClickListener = new OnClickListener() {
        @Override
        public void onClick(View child) {
            // All three listeners fire in one pass, in the order selected, rotation finished,
            // click. The tapped child keeps its place, where the library would first turn it to
            // the top.
            selectedItem = child;
            if (onItemSelectedListener != null) {
                onItemSelectedListener.onItemSelected(child);
            }
            if (onRotationFinishedListener != null) {
                onRotationFinishedListener.onRotationFinished(child);
            }
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(child);
            }
        }
    };

    public CircleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        onItemSelectedListener = listener;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public void setOnRotationFinishedListener(OnRotationFinishedListener listener) {
        onRotationFinishedListener = listener;
    }

    public void setOnCenterClickListener(OnCenterClickListener listener) {
        onCenterClickListener = listener;
    }

    /** The last tapped child; before any tap, the first child (it sits at the top). */
    public View getSelectedItem() {
        if (selectedItem == null && getChildCount() > 0) {
            return getChildAt(0);
        }
        return selectedItem;
    }

    @Override
    public void addView(View child, int index, LayoutParams params) {
        super.addView(child, index, params);
        child.setOnClickListener(childClickListener);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int count = 0;
        int childHalf = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                count++;
                childHalf = Math.max(childHalf,
                        Math.max(child.getMeasuredWidth(), child.getMeasuredHeight()) / 2);
            }
        }
        float cx = (r - l) / 2f;
        float cy = (b - t) / 2f;
        float radius = Math.min(cx, cy) - childHalf;
        innerRadius = radius - childHalf;
        int n = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            double angle = Math.toRadians(n * 360.0 / count - 90);
            int x = (int) (cx + radius * Math.cos(angle));
            int y = (int) (cy + radius * Math.sin(angle));
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            child.layout(x - w / 2, y - h / 2, x - w / 2 + w, y - h / 2 + h);
            n++;
        }
    }

    /** Touches that reach the layout itself (not a child); a tap inside the ring is a centre click. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only ACTION_UP inside the ring does anything, and every touch is still consumed.
        // Dragging or flinging the layout never turns the ring, as it does in the library, so
        // items stay where onLayout put them.
        if (event.getAction() == MotionEvent.ACTION_UP && onCenterClickListener != null) {
            float dx = event.getX() - getWidth() / 2f;
            float dy = event.getY() - getHeight() / 2f;
            if (Math.sqrt(dx * dx + dy * dy) <= innerRadius) {
                onCenterClickListener.onCenterClick();
            }
        }
        return true;
    }
}
