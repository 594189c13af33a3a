/*
 * Abstract map-screen base activity that runs a main JSON request, a throttled image download
 * queue, form validation and an update check, and routes every async result through one handler.
 * onCreate registers the activity, creates pendingTasks and calls the subclass's setupViews, and
 * onPostCreate then starts the main request when requestAction is set. Tasks report through
 * onTaskResult, which drops them from pendingTasks and, while the activity is alive, passes them
 * to handleTaskResult, keyed by response type (0 for JSON, 1 for bitmaps) and event key.
 * popActivity cancels pending tasks, clears shared state and finishes, after which isTaskCancelled
 * reports true.
 */
package com.velralio.android.shake;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mapapi.MapActivity;
import com.dp.android.task.ApiResponse;
import com.dp.android.task.AsyncRequest;
import com.dp.android.task.TaskCallback;
import com.dp.android.task.TaskHost;
import com.dp.android.dialog.BitmapProvider;
import com.dp.android.dialog.CustomDialog;
import com.dp.android.dialog.DialogHost;
import com.dp.android.validation.ValidationCondition;
import com.dp.android.validation.ValidationGroup;
import com.dp.android.validation.ValidationListener;
import com.dp.android.widget.JsonAdapter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Subclasses supply setupViews and may set the request fields and flags before onPostCreate; the
 * class is its own task host, task callback, validation listener and validation condition.
 */
public abstract class BaseMapActivity extends MapActivity implements View.OnClickListener, TaskHost, 
		TaskCallback, ValidationListener, ValidationCondition, DialogHost, EventCallback {
	
	/**
	 * Set by popActivity; once true, isTaskCancelled reports true and onTaskResult stops
	 * delivering results.
	 */
	protected boolean isFinished;
	
	/**
	 * Becomes true when a main (key 100) response is handled; after that a cancelled main request
	 * no longer closes the screen.
	 */
	protected boolean loading;
	
	/**
	 * When true, onPostCreate does not start the main request.
	 */
	protected boolean contentLoaded = false;

	/**
	 * Inputs for the main request started in onPostCreate; requestAction must be non-null for it
	 * to start and is also the key under which a successful result is cached.
	 */
	protected int requestType;
	
	protected String requestUrl;
	
	protected String requestAction;
	
	protected Object requestParam;
	
	/**
	 * Passed as the loading view to image tasks whose bitmap state is 101; cleared by clearState.
	 */
	protected View contentView;
	
	/**
	 * Null before onCreate and after popActivity; every task still in it is cancelled by
	 * popActivity.
	 */
	protected ArrayList pendingTasks;
	
	/**
	 * Set in onCreate and passed to the main request task.
	 */
	protected boolean created;
	
	/**
	 * Image requests waiting for a slot; each entry is a map with url, cache, converter, adapter,
	 * item and toKey.
	 */
	private ArrayList queuedImages = new ArrayList();
	
	/**
	 * Entries currently loading, capped at 10 by processImageQueue; an entry is removed when its
	 * result reaches handleTaskResult.
	 */
	private ArrayList activeImages = new ArrayList();
	
	/**
	 * Bit 0x40 makes processImageQueue download without checking the bitmap state; bit 0x100
	 * caches a successful main result under requestAction. Reset to 0 by clearState.
	 */
	private int flags;
	
	/**
	 * Fills a validation message template from the rule's integer args; which args are string ids
	 * and which are plain numbers depends on the rule key, matching the checks in isValid.
	 */
	private String buildMessage(ValidationGroup group, int key, int rid, String template) {
		final Integer[] args = group.getRuleArgs(Integer.valueOf(rid), key);
		String msg = null;
		switch (key) {
		// Every arg is a string id; the texts are joined with no separator and fill the single
		// placeholder.
		case 100:
			StringBuffer buffer = new StringBuffer();
			for (Integer arg : args) {
				buffer.append(getString(arg));
			}
			msg = String.format(template, buffer.toString());
			break;
		// args[0] and args[1] are the min and max length and the rest are string ids, so {6, 16,
		// nameId} gives format(template, name, 6, 16).
		case 101:
			int min = args[0];
			int max = args[1];
			buffer = new StringBuffer();
			for (int i = 2, size = args.length; i < size; ++i) {
				buffer.append(getString(args[i]));
			}
			msg = String.format(template, buffer.toString(), min, max);
			break;
		// args[0] is the field name's string id and the rest are allowed lengths joined by the
		// separator string, so {nameId, 15, 18} gives "15" + separator + "18".
		case 102:
			buffer = new StringBuffer();
			for (int i = 1, size = args.length; i < size; ++i) {
				if (i < args.length - 1) {
					buffer.append(args[i]);
					buffer.append(getString(R.string.validate_length_separator));
				} else {
					buffer.append(args[i]);
				}
			}
			msg = String.format(template, getString(args[0]), buffer.toString());
			break;
		// args[1] and args[2] are string ids; args[0] is the other field's view id, used by
		// isValid and not shown in the message.
		case 103:
		case 104:
			msg = String.format(template, getString(args[1]), getString(args[2]));
			break;
		// args[0] is the minimum length printed as a number, args[1] a string id.
		case 105:
			msg = String.format(template, args[0], getString(args[1]));
			break;
		// Other keys, such as 1, take one or two string ids; with no args the message is null.
		default:
			if (args != null && args.length > 0) {
				if (args.length > 1) {
					msg = String.format(template, getString(args[0]), getString(args[1]));
				} else {
					msg = String.format(template, getString(args[0]));
				}
			}
			break;
		}
		return msg;
	}
	
	/**
	 * Puts a bitmap where args say: args[0] is an ImageView, or args[0] is an adapter with args[1]
	 * the item (JSONObject, HashMap or JSONArray) and args[2] the key to store the bitmap under.
	 * Synchronized on the activity.
	 */
	private synchronized void setLoadedImage(Bitmap bitmap, Object... args) {
		if (args.length > 0) {
			try {
				if (args[0] instanceof ImageView) {
					((ImageView)args[0]).setImageBitmap(bitmap);
				} else {
					if (args.length > 1 && args[1] instanceof JSONObject) {
						JsonAdapter adapter = (JsonAdapter) args[0];
						JSONObject json = (JSONObject) args[1];
						String toKey = (String) args[2];
						json.put(toKey, bitmap);
						if (adapter != null) {
							adapter.notifyDataSetChanged();
						}
					} else if (args.length > 1 && args[1] instanceof HashMap) {
						BaseAdapter adapter = (BaseAdapter) args[0];
						HashMap hashMap = (HashMap) args[1];
						String toKey = (String) args[2];
						hashMap.put(toKey, bitmap);
						if (adapter != null) {
							adapter.notifyDataSetChanged();
						}
					} else if (args.length > 1 && args[1] instanceof JSONArray) {
						BaseAdapter adapter = (BaseAdapter) args[0];
						JSONArray jsonArray = (JSONArray) args[1];
						String toKey = (String) args[2];
						for (int i = 0, size = jsonArray.length(); i < size; ++i) {
							JSONObject json = (JSONObject) jsonArray.get(i);
							json.put(toKey, bitmap);
						}
						if (adapter != null) {
							adapter.notifyDataSetChanged();
						}
					}
				}
			} catch (Exception e) {
			}
		}
	}
	
	/**
	 * 最多同时加载10张图片
	 */
	private void processImageQueue() {
		// Moves entries from the queue to the active list until the queue is empty or 10 are
		// active; the queue resumes when handleTaskResult frees a slot and calls this again.
		if (queuedImages.size() > 0) {
			do {
				if (activeImages.size() < 10) {
					@SuppressWarnings("unchecked")
					HashMap<String, Object> tmp = (HashMap) queuedImages.remove(0);
					activeImages.add(tmp);
					String url = (String) tmp.get("url");
					boolean cache = (Boolean) tmp.get("cache");
					BitmapProvider converter = (BitmapProvider) tmp.get("converter");
					// The entry itself goes last so handleTaskResult can find it in the task
					// params and remove it from activeImages.
					Object[] args = new Object[] { tmp.get("adapter"), tmp.get("item"), tmp.get("toKey"), tmp };
					boolean createTask;
					// Blank urls are dropped and free their slot.
					if (url == null || "".equals(url.trim())) {
						activeImages.remove(tmp);
						createTask = false;
					} else if ((flags & 0x40) != 0) {
						createTask = true;
					} else {
						int res = AppUtils.getBitmapState(url);
						// State 100 means the bitmap is already cached, so it is applied now and
						// the slot freed at once.
						if (res == 100) {
							activeImages.remove(tmp);
							setLoadedImage(AppUtils.getCachedBitmap(url), args);
							createTask = false;
						} else if (res == 101) {
							AsyncRequest imgTask = new AsyncRequest(101, this);
							imgTask.setLoadingView(contentView);
							imgTask.setParams(args);
							imgTask.execute(this, 101, url, cache, converter, args);
							createTask = false;
						} else {
							// Any other state downloads only when it equals the no_hotelpic
							// drawable id.
							createTask = res == R.drawable.no_hotelpic;
						}
					}
					// Key 100 image tasks are tracked so popActivity can cancel them.
					if (createTask) {
						AsyncRequest imgTask = new AsyncRequest(100, this);
						imgTask.setParams(args);
						imgTask.execute(this, 100, url, cache, converter, args);
						addTask(imgTask);
					}
				} else {
					return;
				}
			} while (queuedImages.size() != 0);
		}
	}
	
	private synchronized void onImageFailed() {
	}
	
	/**
	 * Runs on the worker; args follow the order given to execute, so args[1] is the key, args[2]
	 * the url, args[3] the cache flag and args[4] the converter. Keys other than 100 and 101 yield
	 * null.
	 */
	@Override
	public final Object loadInBackground(Object... args) {
		int eventCode = (Integer) args[1];
		if (eventCode == 100 || eventCode == 101) { // 下载图片
			return AppUtils.loadBitmap((String) args[2], (Boolean) args[3], (BitmapProvider) args[4]);
		}
		return null;
	}
	
	/**
	 * Drops the task from pendingTasks; if the cancelled task is the main request (type 0, key
	 * 100) and no response was handled yet, the screen closes. Does nothing once popActivity has
	 * nulled pendingTasks.
	 */
	@Override
	public final void onTaskCancelled(ApiResponse apiResponse) {
		if (pendingTasks != null) {
			if (pendingTasks != null && apiResponse != null) {
				pendingTasks.remove(apiResponse);
			}
			int code = apiResponse.getType();
			int eventCode = apiResponse.getKey();
			if (code == 0) {
				switch (eventCode) {
				case 100:
					if (!loading) { 
						popActivity();
					}
					break;
				default:
					break;
				}
			}
		}
	}
	
	/**
	 * The task is removed first even when its result is then discarded because the activity is
	 * finishing.
	 */
	@Override
	public final void onTaskResult(ApiResponse apiResponse, Object result) {
		if (pendingTasks != null) {
			pendingTasks.remove(apiResponse);
		}
		if (!isFinished && !this.isFinishing()) {
			handleTaskResult(apiResponse, result);
		}
	}
	
	@Override
	public final void dispatch(Object... args) {
	}
	
	@Override
	public final void onValidationSucceeded(ValidationGroup group) {
	
	}
	
	/**
	 * Shows a dialog whose template depends on the rule key; for keys 100 to 104 the failed view
	 * must be an EditText or TextView, and key 100 picks the input or select wording by view type.
	 * Unknown keys show nothing.
	 */
	@Override
	public final void onValidationFailed(ValidationGroup group, int rid, int key) {
		View rView = findViewById(rid);
		switch (key) {
		case 1:
			AppUtils.showDialog(this, null, buildMessage(group, key, rid, getString(R.string.validate_rule_mobile)));
			break;
		case 100:
			if (rView instanceof EditText) {
				AppUtils.showDialog(this, null, buildMessage(group, key, rid, getString(R.string.validate_rule_please_input)));
			} else if (rView instanceof TextView) {
				AppUtils.showDialog(this, null, buildMessage(group, key, rid, getString(R.string.validate_rule_please_select)));
			}
			break;
		case 101:
			if (rView instanceof EditText) {
				AppUtils.showDialog(this, null, buildMessage(group, key, rid, getString(R.string.validate_rule_length_range)));
			} else if (rView instanceof TextView) {
				AppUtils.showDialog(this, null, buildMessage(group, key, rid, getString(R.string.validate_rule_length_range)));
			}
			break;
		case 102:
			if (rView instanceof EditText) {
				AppUtils.showDialog(this, null, buildMessage(group, key, rid, getString(R.string.validate_rule_length_set)));
			} else if (rView instanceof TextView) {
				AppUtils.showDialog(this, null, buildMessage(group, key, rid, getString(R.string.validate_rule_length_set)));
			}
			break;
		case 103:
			if (rView instanceof EditText) {
				AppUtils.showDialog(this, null, buildMessage(group, key, rid, getString(R.string.validate_rule_equal)));
			} else if (rView instanceof TextView) {
				AppUtils.showDialog(this, null, buildMessage(group, key, rid, getString(R.string.validate_rule_equal)));
			}
			break;
		case 104:
			if (rView instanceof EditText) {
				AppUtils.showDialog(this, null, buildMessage(group, key, rid, getString(R.string.validate_rule_differ)));
			} else if (rView instanceof TextView) {
				AppUtils.showDialog(this, null, buildMessage(group, key, rid, getString(R.string.validate_rule_differ)));
			}
			break;
		case 105:
			AppUtils.showDialog(this, null, buildMessage(group, key, rid, getString(R.string.validate_rule_min_length)));
			break;
		default:
			break;
		}
	}
	
	/**
	 * Reads the text of the view with id rid (EditText or TextView) and checks it against the rule
	 * key, with rule args taken from the group per view and key. Unknown keys return false.
	 */
	@Override
	public final boolean isValid(ValidationGroup group, int rid, int key) {
		boolean valid = false;
		String value = null;
		View targetView = findViewById(rid);
		if (targetView instanceof EditText) {
			value = ((EditText) targetView).getText().toString();
		} else if (targetView instanceof TextView) {
			value = ((TextView) targetView).getText().toString();
		}
		switch (key) {
		// The pattern describes 11 digits starting with 1.
		case 1: // 手机号
			valid = SpecialCharUtil.matchesRegex(value, "^(1[0-9])\\d{9}");
			break;
		case 100: // 必填
			valid = !TextUtils.isEmpty(value);
			break;
		// Bounds are inclusive: with min 6 and max 16, lengths 6 through 16 pass.
		case 101: // 长度范围
			Integer[] args = group.getRuleArgs(Integer.valueOf(rid), key);
			Integer min = args[0];
			Integer max = args[1];
			int length = value.length();
			valid = !(length < min || length > max);
			break;
		// args2[0] is the label id used by buildMessage, so allowed lengths start at index 1; the
		// loop stops at the first match.
		case 102: // 指定长度
			Integer[] args2 = group.getRuleArgs(Integer.valueOf(rid), key);
			int size = args2.length;
			valid = false;
			for (int i = 1; i < size; ++i) {
				int tmpInt = args2[i];
				if (tmpInt == value.length()) {
					valid = true;
				} else {
					valid = false;
				}
				if (valid) {
					break;
				}
			}
			break;
		// The rule's first arg is the id of the other view, whose text must equal this one.
		case 103: // 与另一字段一致
			View tmpV = findViewById(group.getRuleArgs(Integer.valueOf(rid), key)[0]);
			String tmpString = null;
			if (tmpV instanceof EditText) {
				tmpString = ((EditText) tmpV).getText().toString();
			} else if (tmpV instanceof TextView) {
				tmpString = ((TextView) tmpV).getText().toString();
			}
			valid = tmpString.equals(value);
			break;
		case 104: // 与另一字段不一致
			tmpV = findViewById(group.getRuleArgs(Integer.valueOf(rid), key)[0]);
			tmpString = null;
			if (tmpV instanceof EditText) {
				tmpString = ((EditText) tmpV).getText().toString();
			} else if (tmpV instanceof TextView) {
				tmpString = ((TextView) tmpV).getText().toString();
			}
			if (!tmpString.equals(value)) {
				valid = true;
			}
			break;
		// Passes when the length is at least args3[0], e.g. length 8 for a minimum of 8.
		case 105: // 最小长度
			Integer[] args3 = group.getRuleArgs(Integer.valueOf(rid), key);
			int currentLength = args3[0];
			if (value.length() >= currentLength) {
				valid = true;
			}
			break;
		default:
			break;
		}
		return valid;
	}
	
	/**
	 * Tasks poll this; it turns true in popActivity.
	 */
	@Override
	public final boolean isTaskCancelled() {
		return isFinished;
	}
	
	/**
	 * Called from onCreate after pendingTasks exists, so it may add tasks; the back button is
	 * looked up only after it returns.
	 */
	protected abstract void setupViews();
	
	/**
	 * isFinished is set first so running tasks see themselves cancelled; pendingTasks is then
	 * nulled so late callbacks skip their bookkeeping. AppUtils.popActivity pairs with the
	 * pushActivity in onCreate.
	 */
	public void popActivity() {
		isFinished = true;
		if (pendingTasks != null) {
			for (int i = 0, size = pendingTasks.size(); i < size; ++i) {
				ApiResponse task = (ApiResponse)pendingTasks.get(i);
				task.cancel(true);
			}
			pendingTasks.clear();
		}
		pendingTasks = null;
		clearState();
		this.finish();
		Log.v("BaseMapActivity", "popActivity()");
		AppUtils.popActivity();
	}
	
	/**
	 * Called by popActivity after tasks are cancelled; resets flags and request state and empties
	 * and nulls both image lists.
	 */
	protected void clearState() {
		flags = 0;
		contentView = null;
		requestParam = null;
		requestAction = null;
		if (activeImages != null) {
			activeImages.clear();
			activeImages = null;
		}
		if (queuedImages != null) {
			queuedImages.clear();
			queuedImages = null;
		}
	}
	
	/**
	 * Ignores a task already present; fails if pendingTasks is null before onCreate or after
	 * popActivity.
	 */
	protected final void addTask(final ApiResponse task) {
		if (!pendingTasks.contains(task)) {
			pendingTasks.add(task);
		}
	}
	
	/**
	 * Default routing of results by type and key; a subclass override can call super to keep the
	 * error dialogs, update check and image queue.
	 */
	protected void handleTaskResult(final ApiResponse apiResponse, final Object result) { 
		int code = apiResponse.getType();
		int eventCode = apiResponse.getKey();
			if (code == 0) {
				if (eventCode == 100) {
					// Marks that a main response arrived; onTaskCancelled checks this.
					loading = true;
					// The callback is the activity itself and args[1] the finished request, which
					// the retry and dial dialogs hand back to dispatch.
					Object[] args = new Object[] { this, apiResponse };
					final EventCallback callback = args.length > 0 ? (EventCallback) args[0] : null;
					JSONObject json = (JSONObject)result;
					boolean hit = false;
					if (json != null) {
						// jsonHelperError marks a failure flagged in the JSON; with the activity
						// as callback a network_busy confirm dialog is shown, and the errorCode
						// message is used only without a callback.
						if (json.optBoolean("jsonHelperError", false)) {
							int errorCode = json.optInt("errorCode");
							int errorMsg;
							switch (errorCode) {
							case 0: 
								errorMsg = R.string.msg_generic_error;
								break;
							case 1:
								errorMsg = R.string.msg_mobile_not_available;
								break;
							case 2:
								errorMsg = R.string.msg_server_no_response;
								break;
							default:
								errorMsg = R.string.msg_generic_error;
								break;
							}
							if (callback != null) {
								final ApiResponse request = (ApiResponse) args[1];
								AppUtils.createConfirmDialog(this, null, getString(R.string.network_busy), 
										new DialSupportClickListener(this, callback, result, request), 
										Integer.valueOf(2));
							} else {
								AppUtils.showMessage(this, errorMsg);
							}
						} else {
							// A response is a hit when IsError is absent or false.
							hit = json.optBoolean("IsError") == false;
							if (!hit) {
								String errorMsg = json.optString("ErrorMessage");
								// A blank ErrorMessage falls back to msg_server_no_response.
								if (AppUtils.isNullOrEmpty(errorMsg)) {
									errorMsg = getString(R.string.msg_server_no_response);
								}
								if (callback != null) { 
									final ApiResponse request = (ApiResponse) args[1];
									AppUtils.showDialogWithAction(this, null, errorMsg, 
											new ErrorRetryClickListener(this, callback, result, request));
								} else {
									AppUtils.showDialog(this, null, errorMsg); 
								}
							}
						}
					} else {
						// A null result gets the generic error with a retry action.
						if (callback != null) { 
							final ApiResponse request = (ApiResponse) args[1];
							AppUtils.showMessageWithAction(this, R.string.msg_generic_error, 
									new TimeoutRetryClickListener(this, callback, result, request));
						} else {
							AppUtils.showMessage(this, R.string.msg_generic_error);
						}
					}
					
					// Successful results are cached under requestAction only when flag bit 0x100 is
					// set.
					if (hit) {
						boolean loadContent = (flags & 0x100) != 0;
						if (loadContent) {
							if (requestAction != null) {
								AppUtils.putAttribute(requestAction, result);
							}
						}
					}
				} else if (eventCode == 102) { // 更新检测
					JSONObject json = (JSONObject)result;
					// Globals.handleResponse decides whether the update response is processed at
					// all.
					if (Globals.handleResponse(this, json)) {
						try {
							String curVersion = json.optString("CurrentVersion");
							if (AppUtils.isNullOrEmpty(curVersion)) {
								// Only a request without params reports these outcomes; with
								// params the check stays silent unless an update exists.
								if (apiResponse.getParams() == null) {
									AppUtils.showMessage(this, R.string.msg_mobile_not_available);
								}
							} else {
								int localVersion = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
								// Dots are removed before comparing with versionCode, so "2.3.1"
								// becomes 231.
								int remoteVersion = Integer.parseInt(curVersion.replace(".", ""));
								if (remoteVersion > localVersion) { 
									final JSONArray info = json.getJSONArray("WhatsNews");
									String msg = null;
									final StringBuffer sb = new StringBuffer();
									// WhatsNews lines are concatenated without separators.
									for (int i = 0, len = info.length(); i < len; i++) {
										sb.append(info.getString(i));
									}
									msg = sb.toString();
									
									final SharedPreferences prefs = getSharedPreferences("isPrompt", MODE_PRIVATE); 
									// saveDate stays 0 until the not-today button stores a date;
									// with 20130105 stored, the prompt is skipped on 20130105 and
									// shown again on 20130106.
									int dbDate = prefs.getInt("saveDate", 0);
									Calendar cal = Calendar.getInstance();
									// The date key is yyyymmdd, e.g. 5 January 2013 gives 20130105.
									final String today = String.valueOf(cal.get(Calendar.YEAR) * 10000
											+ (cal.get(Calendar.MONTH) + 1) * 100 + cal.get(Calendar.DAY_OF_MONTH));
									// 今天已提示过则不再提示
									if (!(dbDate == 0 || Integer.parseInt(today) > dbDate)) {
										return;
									}
									
									final String url = json.optString("DownloadUrl");
									CustomDialog dialog = new CustomDialog(this, AppUtils.messageDialogIds);
									dialog.setTitle(R.string.msg_version_info);
									dialog.setMessage(msg);
									dialog.setPositiveButton(R.string.update_not_today, new SaveDatePromptListener(this, prefs, today));
									dialog.setNegativeButton(R.string.update_now, new DownloadClickListener(this, url));
									// Not cancelable, so the dialog closes only through one of its
									// buttons.
									dialog.setCancelable(false);
									dialog.listener = this;
									dialog.show();
								} else {
									if (apiResponse.getParams() == null) {
										AppUtils.showMessage(this, R.string.msg_no_update_version);
									}
								}
							}
						} catch (Exception e) {
							// Parse errors, a missing WhatsNews array or a failed package lookup
							// are printed and the prompt is skipped.
							e.printStackTrace();
						}
					}
				} 
			} else if (code == 1) {
				// Bitmap results: params are the Object[] set on the task, with the queue entry at
				// index 3 when it came from processImageQueue.
				if (eventCode == 100 || eventCode == 101) {
					Object[] data = (Object[])apiResponse.getParams();
					if (data.length > 3 && data[3] instanceof HashMap) { 
						// The slot is freed before refilling so processImageQueue can start the
						// next entry.
						activeImages.remove(data[3]);
						processImageQueue();
					}
					// A null bitmap means the download failed.
					if (result != null) {
						setLoadedImage((Bitmap)result, data);
					} else {
						onImageFailed(); // 下载图片失败
					}
				}
			}
	}
	
	/**
	 * The header back view, wired in onCreate, closes the screen through popActivity.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.common_head_back:
			popActivity();
			break;
		default:
			break;
		}
	}
	
	/**
	 * Order matters: requestWindowFeature must run before any content is set, pendingTasks must
	 * exist before setupViews, and the back view can only be found once setupViews has set the
	 * layout.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		isFinished = false;
		loading = false;
		created = true;
		AppUtils.pushActivity(this);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		isFinished = false;
		pendingTasks = new ArrayList();
		setupViews();
		View backView = findViewById(R.id.common_head_back);
		if (backView != null) {
			backView.setOnClickListener(this);
		}
		SpecialCharUtil.loadSpecialCharacters(this);
	}
	
	/**
	 * Back goes through popActivity so pending tasks are cancelled and the activity is
	 * unregistered.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			popActivity();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	/**
	 * Ends the analytics session and hides the soft keyboard for this window.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		com.umeng.analytics.MobclickAgent.onPause(this);
		((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE))
				.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
	}
	
	@Override
	public void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		// Runs after onCreate, so fields set in setupViews are in place; the task goes into
		// pendingTasks so popActivity can cancel it.
		if (!contentLoaded && requestAction != null) {
			// The main request starts after creation only when a subclass set requestAction and nothing
			// is loaded yet.
			addTask(JsonRequestTask.executeWithDialog(this, 100, requestUrl, requestAction, requestParam, this, requestType, created));
		}
	}
	
	/**
	 * Restarts the analytics session and schedules a keyboard hide for the window.
	 */
	@Override
	public void onResume() {
		super.onResume();
		AppUtils.scheduleHideKeyboard(this, getWindow().getDecorView());
		com.umeng.analytics.MobclickAgent.onResume(this);
	}
	
}
