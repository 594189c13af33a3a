package com.velralio.android.shake;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SimpleAdapter;

import java.util.List;

/**
 * SimpleAdapter whose rows are bound by the owning activity after the default binding, and whose
 * row enablement comes from a static flag on that activity.
 */
final class HotelListAdapter2 extends SimpleAdapter {
	final HotelListFrameworkActivity owner;


	HotelListAdapter2(HotelListFrameworkActivity hotellistframeworkactivity, Context context, List list, int i, String as[], int ai[])
	{
		super(context, list, i, as, ai);
		owner = hotellistframeworkactivity;
	}
	
	@Override
    public final View getView(int i, View view, ViewGroup viewgroup)
    {
        // While owner.items is null no row is built and the recycled view is returned as is, which
        // may be null.
        if(owner.items != null)
        {
            View view1 = null;

            try
            {
                // The default binding runs first, so bindItemView can overwrite values
                // SimpleAdapter placed in the row.
                view1 = super.getView(i, view, viewgroup);
                owner.bindItemView(view1, i);
            }
            catch(Exception exception)
            {
                Log.e("HotelListFrameworkActivity", exception.toString());
            }
            catch(Throwable throwable)
            {
            }
            // If inflation or binding threw, the recycled view is returned in place of a
            // half-bound new one.
            if(view1 != null)
                view = view1;
        }

        return view;
    }
    
    @Override
    public final boolean isEnabled(int i)
    {
        return HotelListFrameworkActivity.isEnabledItem();
    }
}
