package com.velralio.android.shake;

import android.content.DialogInterface;

import com.dp.android.task.TaskCallback;

/**
 * Task Cancel Listener
 * 
 *
 */
final class TaskCancelListener implements DialogInterface.OnCancelListener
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
	TaskCancelListener(JsonRequestTask task, TaskCallback listener)
	{
		super();
		
		this.task = task;
		this.listener = listener;
	}

	@Override
	public final void onCancel(DialogInterface dialog)
	{
		if ((task.flags & 4) == 0)
		{
			task.cancel(true);
			task.setCallback(null);
		}
		
		// No null check here: this listener is only attached when the callback is not null.
		listener.onTaskCancelled(task);
	}
}
