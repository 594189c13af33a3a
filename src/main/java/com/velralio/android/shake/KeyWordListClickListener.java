/*
 * Closes the keyword list activity through popActivity on any dialog button, whichever one was
 * pressed.
 */
package com.velralio.android.shake;

import android.content.DialogInterface;

/**
 * Pop Activity
 * 
 *
 */
final class KeyWordListClickListener implements DialogInterface.OnClickListener
{
	/**
	 * Keyword list activity
	 */
	final HotelSearchKeyWordListActivity activity;
	
	/**
	 * Construct method
	 * @param activity
	 */
	KeyWordListClickListener(HotelSearchKeyWordListActivity activity)
	{
		super();
		
		this.activity = activity;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
	    activity.popActivity();
	}
}
