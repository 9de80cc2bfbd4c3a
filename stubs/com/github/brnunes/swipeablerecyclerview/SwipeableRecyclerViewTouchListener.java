// Replacement for the swipeable-recyclerview library, which no registry serves.
package com.github.brnunes.swipeablerecyclerview;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Reports a row dragged sideways past a quarter of the list's width to its SwipeListener, as a
 * swipe left or right. A sideways drag is taken from the row, so it does not also click it.
 */
public class SwipeableRecyclerViewTouchListener implements RecyclerView.OnItemTouchListener {
    private final SwipeListener swipeListener;
    private final int touchSlop;
    private float downX;
    private float downY;
    private int downPosition = RecyclerView.NO_POSITION;

    public SwipeableRecyclerViewTouchListener(RecyclerView recyclerView, SwipeListener swipeListener) {
        this.swipeListener = swipeListener;
        touchSlop = ViewConfiguration.get(recyclerView.getContext()).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            View child = recyclerView.findChildViewUnder(event.getX(), event.getY());
            downPosition = child == null ? RecyclerView.NO_POSITION : recyclerView.getChildAdapterPosition(child);
            downX = event.getX();
            downY = event.getY();
            return false;
        }
        float dx = Math.abs(event.getX() - downX);
        return event.getActionMasked() == MotionEvent.ACTION_MOVE && downPosition != RecyclerView.NO_POSITION
                && dx > touchSlop && dx > Math.abs(event.getY() - downY);
    }

    /**
     * The listener is called the moment the finger lifts, with only the pressed row's position and
     * no slide-out animation; the library animates the row off the list before it reports the
     * dismissal.
     */
    @Override
    public void onTouchEvent(RecyclerView recyclerView, MotionEvent event) {
        if (event.getActionMasked() != MotionEvent.ACTION_UP) {
            return;
        }
        float dx = event.getX() - downX;
        int[] positions = {downPosition};
        if (dx < -recyclerView.getWidth() / 4f && swipeListener.canSwipeLeft(downPosition)) {
            swipeListener.onDismissedBySwipeLeft(recyclerView, positions);
        } else if (dx > recyclerView.getWidth() / 4f && swipeListener.canSwipeRight(downPosition)) {
            swipeListener.onDismissedBySwipeRight(recyclerView, positions);
        }
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    public interface SwipeListener {
        boolean canSwipeLeft(int position);

        boolean canSwipeRight(int position);

        void onDismissedBySwipeLeft(RecyclerView recyclerView, int[] reverseSortedPositions);

        void onDismissedBySwipeRight(RecyclerView recyclerView, int[] reverseSortedPositions);
    }
}
