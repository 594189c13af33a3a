/*
 * Drives a CollectionActivity from raw gestures: horizontal drags toggle between summary and
 * panel, and a tap either closes a visible summary or returns the selected item. The listener and
 * the activity share state both ways. tapPending is raised in onDown and cleared at the end of
 * every onScroll. activity.verticalDrag is written by onScroll and read by finishSwipe. So within
 * one drag only the first scroll event can toggle anything.
 */
package com.velralio.android.shake;

import android.view.GestureDetector;
import android.view.MotionEvent;

import org.json.JSONObject;

/**
 * Turns touches on a CollectionActivity into switching between summary and panel, and into
 * handing the selected hotel back.
 */
final class CollectionGestureListener extends GestureDetector.SimpleOnGestureListener
{

    final CollectionActivity activity;
    /**
     * True from onDown until the first onScroll of the gesture; it gates finishSwipe so one drag
     * toggles at most once.
     */
    boolean tapPending;

    CollectionGestureListener(CollectionActivity collectionactivity)
    {
        tapPending = false;
        activity = collectionactivity;
    }

    /**
     * Does nothing for a vertical drag or once this gesture has already scrolled. Otherwise a
     * summary at 4 (View.INVISIBLE) makes it call hidePanel, and any other visibility makes it
     * call showPanel.
     */
    private void finishSwipe()
    {
        if(!activity.verticalDrag && tapPending)
            if(activity.summaryLayout.getVisibility() == 4)
                activity.hidePanel();
            else
                activity.showPanel();
    }

    @Override
    public final boolean onDoubleTap(MotionEvent motionevent)
    {
        return super.onDoubleTap(motionevent);
    }

    @Override
    public final boolean onDown(MotionEvent motionevent)
    {
        tapPending = true;
        super.onDown(motionevent);
        // Returning true reports the down event as consumed, so the caller can treat the gesture
        // as handled from its start.
        return true;
    }

    @Override
    public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY)
    {
        return super.onFling(e1, e2, velocityX, velocityY);
    }

    @Override
    public final void onLongPress(MotionEvent motionevent)
    {
        super.onLongPress(motionevent);
    }

    @Override
    public final boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY)
    {
        float startX = e1.getX();
        float startY = e1.getY();
        float endX = e2.getX();
        float endY = e2.getY();
        // Example: a drag from (100,100) to (110,150) has dy 50 > 30 and dx 10 < 15, so it only
        // sets verticalDrag. Ending at (140,150) instead gives dx 40 and calls finishSwipe. Ending
        // at (120,110) gives dy 10 and dx 20 > 15, which also calls finishSwipe.
        float deltaX = Math.abs(endX - startX);
        // A mostly vertical drag sets the activity's flag; a wider horizontal one finishes the swipe
        if(Math.abs(endY - startY) > 30F)
        {
            if(deltaX < 15F)
            {
                activity.verticalDrag = true;
            } else
            {
                activity.verticalDrag = false;
                finishSwipe();
            }
        } else
        {
            activity.verticalDrag = false;
            if(deltaX > 15F)
                finishSwipe();
        }
        // Cleared after the first scroll event so that the following scroll events of the same
        // drag cannot toggle the panel again.
        tapPending = false;
        return super.onScroll(e1, e2, distanceX, distanceY);
    }

    @Override
    public final boolean onSingleTapUp(MotionEvent motionevent)
    {
        // A visible summary (0 is View.VISIBLE) is closed on tap; otherwise the item at
        // selectedPosition is handed back if it exists.
        if(activity.summaryLayout != null && activity.summaryLayout.getVisibility() == 0)
            activity.showPanel();
        else
        if(activity.items != null && activity.items.size() > activity.selectedPosition)
            try
            {
                // Any exception from the cast or from saveHotelAndFinish is printed and swallowed,
                // and the tap still goes on to super.
                activity.saveHotelAndFinish((JSONObject)activity.items.get(activity.selectedPosition));
            }
            catch(Exception exception)
            {
                exception.printStackTrace();
            }
        return super.onSingleTapUp(motionevent);
    }
}
