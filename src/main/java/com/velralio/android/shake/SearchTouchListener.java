package com.velralio.android.shake;

import android.view.MotionEvent;
import android.view.View;

final class SearchTouchListener implements View.OnTouchListener{


    final HotelListMapActivity activity;

    SearchTouchListener(HotelListMapActivity hotelListMapActivity)
    {
        activity = hotelListMapActivity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionevent)
    {
        if(motionevent.getAction() == 0)
        {
            activity.listView.onTouchEvent(motionevent);
            activity.popupWindow.setInputMethodMode(2);
            activity.popupWindow.update();
        }
        return false;
    }
}
