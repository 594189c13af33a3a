/*
 * On each press, forwards the touch to the activity's list view, switches the popup window to not
 * need the input method and applies that change with update().
 */
package com.velralio.android.shake;

import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;

final class SearchTouchListener implements View.OnTouchListener{


    final HotelListMapActivity activity;

    SearchTouchListener(HotelListMapActivity hotelListMapActivity)
    {
        activity = hotelListMapActivity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event)
    {
        if(event.getAction() == MotionEvent.ACTION_DOWN)
        {
            activity.listView.onTouchEvent(event);
            activity.popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NOT_NEEDED);
            activity.popupWindow.update();
        }
        // Returns false so the touched view still handles the event itself.
        return false;
    }
}
