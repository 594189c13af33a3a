package com.velralio.android.shake;

import android.content.DialogInterface;

import com.dp.android.task.TaskCallback;

/**
 * Task Cancel Listener
 * 
 *
 */
final class TaskCancelClickListener implements DialogInterface.OnClickListener
{
	/**
	 * Task need to cancel
	 */
	private final JsonRequestTask task;
	
	/**
	 * Callback
	 */
	private final TaskCallback listener;
	
	/**
	 * Task cancel listener
	 * @param task
	 * @param listener
	 */
	TaskCancelClickListener(JsonRequestTask task, TaskCallback listener)
	{
		super();
		
		this.task = task;
		this.listener = listener;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		// With bit 4 set the task keeps running and keeps its callback; the listener is told of
		// the cancel either way.
		if ((task.flags & 4) == 0)
		{
			task.cancel(true);
			// The callback is cleared so a late result is not delivered after the user cancelled.
			task.setCallback(null);
		}
		
		if (listener != null) {
			listener.onTaskCancelled(task);
		}
	}
}
