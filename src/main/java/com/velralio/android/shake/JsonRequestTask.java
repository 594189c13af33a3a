/*
 * Sends one JSON request as a form body in the background. Unless flag 1 is set, the request is
 * covered by a shared loading dialog and a retry dialog held in DialogManager. executeWithDialog
 * builds the task and the dialogs and then starts it; onPreExecute shows the loading dialog and
 * schedules a 15 second timeout. If the timeout fires, handleMessage swaps the loading dialog for
 * the retry dialog: its confirm button re-shows loading and reschedules, and its cancel button
 * cancels the task. onPostExecute dismisses both dialogs and drops pending timeouts before handing
 * the result to the superclass.
 */
package com.velralio.android.shake;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import java.net.URLEncoder;

import org.json.JSONObject;

import com.dp.android.dialog.CustomDialog;
import com.dp.android.task.ApiResponse;
import com.dp.android.task.TaskCallback;
import com.dp.android.util.WapProxyChecker;
import com.dp.android.util.JsonHelper;

/**
 * Json Request Task
 * 
 *
 */
public final class JsonRequestTask extends ApiResponse implements Handler.Callback
{
	/**
	 * Constrct method
	 */
	private JsonRequestTask(int requestIdentify, TaskCallback callback)
	{
		super(0, requestIdentify);
		
		setCallback(callback);
	}
	
	/**
	 * Flags (bit 1: no dialogs, bit 4: keep the task running on cancel)
	 */
	int flags;
	
	/**
	 * Time out handler, shows the retry dialog after waiting for 15 seconds
	 */
	private Handler handler;
	
	/**
	 * Json request task with dialog
	 * @param context
	 * @param requestIdentify
	 * @param url
	 * @param action
	 * @param callback
	 * @param flags
	 * @return
	 */
	public final static JsonRequestTask executeWithDialog(Context context, int requestIdentify, String url, 
		String action, Object params, TaskCallback callback, int flags)
	{
		// This overload and execute both pass compress true, so they behave the same, and flag 1
		// alone decides whether dialogs appear.
		return executeWithDialog(context, requestIdentify, url, action, params, callback, flags, true);
	}
	
	/**
	 * The same as executeWithDialog; flags bit 1 sends without dialogs.
	 */
	public final static JsonRequestTask execute(Context context, int requestIdentify, String url,
		String action, Object params, TaskCallback callback, int flags)
	{
		return executeWithDialog(context, requestIdentify, url, action, params, callback, flags, true);
	}
	
	/**
	 * Json request task with dialog
	 * @param context
	 * @param requestIdentify
	 * @param url
	 * @param action
	 * @param callback
	 * @param flags
	 * @return
	 */
	public final static JsonRequestTask executeWithDialog(Context context, int requestIdentify, String url, 
		String action, Object params, TaskCallback callback, int flags, boolean compress)
	{
		JsonRequestTask task = new JsonRequestTask(requestIdentify, callback);
		task.flags = flags;
		
		CustomDialog primaryDlg = DialogManager.primaryDialog;
		CustomDialog secondaryDlg = DialogManager.secondaryDialog;
		
		// Flag value 1 skips all dialog work. For example, flags 5 sends silently and also keeps
		// the task running if it is cancelled.
		if ((flags & 1) == 0)
		{
			// Both dialogs are rebuilt when the stored loading dialog belongs to another context,
			// because a dialog is tied to the context it was made with.
			if (primaryDlg == null || primaryDlg.getContext() != context)
			{
				primaryDlg = new CustomDialog(context, Globals.loadingDialogIds);
				
				DialogManager.primaryDialog = primaryDlg;
				
				primaryDlg.setCancelable(false);
				
				secondaryDlg = new CustomDialog(context, AppUtils.messageDialogIds);
				DialogManager.secondaryDialog = secondaryDlg;
				secondaryDlg.setMessage(R.string.comfirm_retry_fmt);
				secondaryDlg.setCancelable(false);
			}
			
			if (secondaryDlg == null)
			{
				secondaryDlg = new CustomDialog(context, AppUtils.messageDialogIds);
				DialogManager.secondaryDialog = secondaryDlg;
			}
			
			primaryDlg.setMessage(R.string.progress_dialog_uploading);
			// The buttons are rebound on every call, so retry and cancel act on this task and not
			// on an earlier one.
			secondaryDlg.setPositiveButton(R.string.confim,
				new DismissRetryListener(primaryDlg, task));
			secondaryDlg.setNegativeButton(R.string.cancel, new TaskCancelClickListener(task, callback));
			
			// TaskCancelListener calls the callback without a null check, so it is installed only
			// when a callback exists.
			if (callback != null)
			{
				primaryDlg.getDialog().setOnCancelListener(new TaskCancelListener(task, callback));
			}
		}
		
		// The arguments are passed in the order doInBackground reads them: url, action, params,
		// compress.
		task.execute(url, action, params, compress);
		return task;
	}
	
	final void scheduleTimeout()
	{
		if (handler == null)
		{
			handler = new Handler(this);
		}
		
		// Each call queues another message 0; onPostExecute removes all of them at once.
		handler.sendEmptyMessageDelayed(0, 15000L);
	}
	
	@Override
	protected final Object doInBackground(Object... iArgs)
	{
		String url = (String) iArgs[0];
		String action = (String) iArgs[1];
		JSONObject jsonToSend = iArgs.length > 2 ? (JSONObject) iArgs[2] : null;
		boolean compress = iArgs.length > 3 ? (Boolean) iArgs[3] : true;
		
		JSONObject result = null;
		try
		{
			StringBuilder builder = new StringBuilder();
			// The body is action=<action>&compress=<true|false>&req= followed by the URL-encoded
			// JSON. Any exception leaves result null, and that null is what onPostExecute
			// receives.
			builder.append(String.format("action=%1$s&compress=%2$b&req=", 
				action, compress)).append(URLEncoder.encode(jsonToSend.toString()));
			result = JsonHelper.post(url, JsonHelper.buildBody(builder.toString()), 
				compress, WapProxyChecker.check(AppUtils.getCurrentActivity()));
		}
		catch (Exception e)
		{
			
		}
		
		return result;
	}

	@Override
	public final boolean handleMessage(Message msg)
	{
		switch (msg.what)
		{
			case 0: //show retry dialog if timeout
				
				CustomDialog primaryDlg = DialogManager.primaryDialog;
				CustomDialog secondaryDlg = DialogManager.secondaryDialog;
				
				if (secondaryDlg != null)
				{
					if (primaryDlg != null && primaryDlg.getDialog().isShowing())
					{
						primaryDlg.dismiss();
					}
					
					secondaryDlg.show();
				}
			default:
				break;
		}
		
		return false;
	}
	
	@Override
	public final void onPostExecute(Object result)
	{
		CustomDialog primaryDlg = DialogManager.primaryDialog;
		CustomDialog secondaryDlg = DialogManager.secondaryDialog;
		
		if (primaryDlg != null)
		{
			DialogManager.dismissDialog(0);
		}
		
		if (secondaryDlg != null)
		{
			DialogManager.dismissDialog(1);
		}
		
		if (handler != null)
		{
			handler.removeMessages(0);
		}
		
		super.onPostExecute(result);
	}

	@Override
	public final void onPreExecute()
	{
		// Relies on executeWithDialog having set DialogManager.primaryDialog whenever flag 1 is
		// clear.
		if ((flags & 1) == 0)
		{
			DialogManager.primaryDialog.show();
			scheduleTimeout();
		}
	}
}
