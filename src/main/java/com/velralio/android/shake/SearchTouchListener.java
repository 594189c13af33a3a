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
            HotelListMapActivity hotellistmapactivity = activity;
            hotellistmapactivity.listView.onTouchEvent(motionevent);
            hotellistmapactivity = activity;
            hotellistmapactivity.popupWindow.setInputMethodMode(2);
            hotellistmapactivity = activity;
            hotellistmapactivity.popupWindow.update();
        }
        return false;
    }
}
