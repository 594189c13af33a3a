/*
 * Base screen that ties each activity to a shared activity stack, a main JSON request, a throttled
 * image loader and form validation. onCreate pushes the activity onto the AppUtils stack, creates
 * runningTasks, runs the subclass's initViews and wires the header buttons; onPostCreate then
 * sends the key-100 request set by setRequestInfo. Results pass from onTaskResult to
 * onTaskComplete, which routes main data through handleResponse and cacheResult, handles the
 * key-102 version check and gives type-1 image results to applyBitmap. popActivity sets finishing,
 * cancels tracked tasks, drops the image queues and finishes, after which late results are
 * ignored.
 */
package com.velralio.android.shake;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Adapter;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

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

public abstract class BaseActivity extends Activity
        implements android.view.View.OnClickListener, TaskHost, TaskCallback, ValidationListener, ValidationCondition, DialogHost, EventCallback
{

    private Dialog dialog;
    /**
     * Set when a key-100 result arrives; until then a cancelled key-100 task makes onTaskCancelled
     * close the screen.
     */
    protected boolean dataLoaded;
    /**
     * Bit flags read in two places: 0x40 makes processPendingRequests download every image without
     * checking the cache state, and 0x100 lets cacheResult store the main result. releaseResources
     * resets it to 0.
     */
    private int requestFlags;
    /**
     * FIFO of image requests, each a HashMap with the keys url, cache, converter, adapter, item
     * and toKey as built by requestAsync; entries wait here while 10 are active.
     */
    private ArrayList pendingRequests;
    /**
     * Requests taken from pendingRequests and not yet finished; its size caps concurrency at 10.
     * An entry leaves when its bitmap is found in the cache, its URL is blank or its task result
     * arrives in onTaskComplete.
     */
    private ArrayList activeRequests;
    /**
     * The request body checked by isValid(Object) and then handed to JsonRequestTask by
     * requestData.
     */
    protected Object requestParam;
    /**
     * Set by popActivity; isTaskCancelled reports it to running tasks, and onTaskResult drops
     * results while it is true.
     */
    protected boolean finishing;
    /**
     * Passed to JsonRequestTask.executeWithDialog as its last argument; onCreate sets it to true
     * before initViews, so subclasses may turn it off there.
     */
    protected boolean loadingEnabled;
    protected String requestUrl;
    /**
     * Besides naming the server action, this is the key under which cacheResult stores the result,
     * and requestData sends nothing while it is null.
     */
    protected String requestAction;
    /**
     * Loading view given to key-101 image tasks; cleared by releaseResources.
     */
    protected View headerView;
    /**
     * Passed through to JsonRequestTask.executeWithDialog by requestData.
     */
    protected int requestType;
    // 运行中的任务列表
    protected ArrayList runningTasks;

    /**
     * The two image queues are created here rather than in onCreate, and releaseResources sets
     * both to null.
     */
    public BaseActivity()
    {
        dialog = null;
        pendingRequests = new ArrayList();
        activeRequests = new ArrayList();
    }

    /**
     * Formats the message template s for rule i on field j, filling it from the group's arguments
     * for that field and rule; most arguments are string resource ids resolved with getString. The
     * argument layout per rule matches what isValid(ValidationGroup, int, int) reads, plus label
     * ids.
     */
    private String buildMessage(ValidationGroup validationgroup, int i, int j, String s)
    {
        String s1 = null;
        Integer ainteger[] = validationgroup.getRuleArgs(Integer.valueOf(j), i);
        switch(i)
        {
            // Rule 100: every argument is a label id, and the labels are joined with no separator
            // into the single placeholder, e.g. ids for "Name" and "Card" give "NameCard".
            case 100:
            {
                StringBuffer stringbuffer1 = new StringBuffer();
                int k1 = ainteger.length;
                for(int l1 = 0; l1 < k1; l1++)
                    stringbuffer1.append(getString(ainteger[l1].intValue()));

                Object aobj5[] = new Object[1];
                aobj5[0] = stringbuffer1.toString();
                s1 = String.format(s, aobj5);
                break;
            }
            // Rule 101: arguments 0 and 1 are the minimum and maximum length and the rest are
            // label ids, so the template receives label, min and max in that order, e.g. {6, 16,
            // label} gives (label, 6, 16).
            case 101:
            {
                int i2 = ainteger[0].intValue();
                int j2 = ainteger[1].intValue();
                StringBuffer stringbuffer2 = new StringBuffer();
                int k2 = ainteger.length;
                int l2 = 2;
                while(l2 < k2) 
                {
                    stringbuffer2.append(getString(ainteger[l2].intValue()));
                    l2++;
                }
                Object aobj2[] = new Object[3];
                aobj2[0] = stringbuffer2.toString();
                aobj2[1] = Integer.valueOf(i2);
                aobj2[2] = Integer.valueOf(j2);
                s1 = String.format(s, aobj2);
                break;
            }
            // Rule 102: argument 0 is the label id and the rest are allowed lengths joined by the
            // separator string; for {label, 15, 18} the loop appends 15 plus the separator, then
            // 18 alone, since only the last index skips the separator.
            case 102:
            {
                StringBuffer stringbuffer = new StringBuffer();
                int l = ainteger.length;
                for(int i1 = 1; i1 < l; i1++)
                    if(i1 < -1 + ainteger.length)
                    {
                        stringbuffer.append(ainteger[i1]);
                        stringbuffer.append(getString(R.string.validate_length_separator));
                    } else
                    {
                        stringbuffer.append(ainteger[i1]);
                    }

                Object aobj3[] = new Object[2];
                aobj3[0] = getString(ainteger[0].intValue());
                aobj3[1] = stringbuffer.toString();
                s1 = String.format(s, aobj3);
                break;
            }
            // Rules 103 and 104: argument 0 is the other field's view id used by isValid, so only
            // arguments 1 and 2 are read here, as the two labels.
            case 103:
            case 104:
            {
                Object aobj1[] = new Object[2];
                aobj1[0] = getString(ainteger[1].intValue());
                aobj1[1] = getString(ainteger[2].intValue());
                s1 = String.format(s, aobj1);
                break;
            }
            // Rule 105: argument 0 is the minimum length, passed as a number, and argument 1 is
            // the label id.
            case 105:
            {
                Object aobj[] = new Object[2];
                aobj[0] = ainteger[0];
                aobj[1] = getString(ainteger[1].intValue());
                s1 = String.format(s, aobj);
                break;
            }
            default:
                // Rule 1 and any other unlisted rule land here, using one or two label ids; with
                // null or empty arguments s1 stays null.
                if(ainteger != null && ainteger.length > 0)
                    if(ainteger.length > 1)
                    {
                        Object aobj4[] = new Object[2];
                        aobj4[0] = getString(ainteger[0].intValue());
                        aobj4[1] = getString(ainteger[1].intValue());
                        s1 = String.format(s, aobj4);
                    } else
                    {
                        s1 = String.format(s, new Object[] {
                            getString(ainteger[0].intValue())
                        });
                    }
                break;
        }
        return s1;
    }

    // 将图片设置到视图或数据项上
    private synchronized void applyBitmap(Bitmap bitmap, Object... aobj)
    {
        // The arguments follow the params layout built in processPendingRequests: target view or
        // adapter, item, key, request map. An ImageView target gets the bitmap directly; otherwise
        // the item decides: a JSONObject or HashMap stores the bitmap under the key, and a
        // JSONArray stores it under the key in every element. A non-null adapter is then told the
        // data changed so rows redraw.
        if(aobj.length > 0)
        {
            // Any exception while storing, such as a failed cast or a JSON error, is caught and
            // ignored, so the bitmap is simply not shown.
            try
            {
                if(aobj[0] instanceof ImageView)
                {
                    ((ImageView)aobj[0]).setImageBitmap(bitmap);
                } else
                if(aobj.length > 1 && (aobj[1] instanceof JSONObject))
                {
                    // In this branch the first argument must be a JsonAdapter or null, since it is
                    // cast to that type.
                    BaseAdapter adapter = (JsonAdapter)aobj[0];
                    ((JSONObject)aobj[1]).put((String)aobj[2], bitmap);
                    if(adapter != null)
                        adapter.notifyDataSetChanged();
                } else
                if(aobj.length > 1 && (aobj[1] instanceof HashMap))
                {
                    BaseAdapter adapter = (BaseAdapter)aobj[0];
                    ((HashMap)aobj[1]).put((String)aobj[2], bitmap);
                    if(adapter != null)
                        adapter.notifyDataSetChanged();
                } else
                if(aobj.length > 1 && (aobj[1] instanceof JSONArray))
                {
                    BaseAdapter adapter = (BaseAdapter)aobj[0];
                    JSONArray jsonarray = (JSONArray)aobj[1];
                    int k = jsonarray.length();
                    for(int l = 0; l < k; l++)
                        ((JSONObject)jsonarray.get(l)).put((String)aobj[2], bitmap);

                    if(adapter != null)
                        adapter.notifyDataSetChanged();
                }
            }
            catch(Exception exception)
            {
            }
        }
    }

    // 处理等待中的图片请求，同时最多 10 个
    private void processPendingRequests()
    {
        // The outer check keeps the do-while from calling remove(0) on an empty queue.
        if(pendingRequests.size() > 0)
        {
            do
            {
                // At 10 active requests the rest stay queued; onTaskComplete calls this method
                // again after each image result frees a slot.
                if(activeRequests.size() >= 10)
                    return;
                HashMap hashmap = (HashMap)pendingRequests.remove(0);
                activeRequests.add(hashmap);
                String s = (String)hashmap.get("url");
                boolean flag = ((Boolean)hashmap.get("cache")).booleanValue();
                BitmapProvider bitmapprovider = (BitmapProvider)hashmap.get("converter");
                // This array serves both as the task params and as the applyBitmap arguments;
                // index 3 holds the request map so onTaskComplete can remove it from
                // activeRequests.
                Object aobj[] = {
                    hashmap.get("adapter"), hashmap.get("item"), hashmap.get("toKey"), hashmap
                };
                boolean needsDownload;
                // A blank or null URL is taken off the queue and never loaded; it frees its slot.
                if(s != null && !"".equals(s.trim()))
                {
                    // With flag 0x40 the cache state is not consulted at all.
                    if((requestFlags & 0x40) != 0)
                    {
                        needsDownload = true;
                    } else
                    {
                        // The state decides the path: 100 means the bitmap is already available
                        // and is applied at once, freeing the slot; 101 starts a key-101 task; a
                        // state equal to R.drawable.no_hotelpic leads to a key-100 download; any
                        // other state starts nothing and leaves the entry in activeRequests.
                        int state = AppUtils.getBitmapState(s);
                        if(state == 100)
                        {
                            activeRequests.remove(hashmap);
                            applyBitmap(AppUtils.getCachedBitmap(s), aobj);
                            needsDownload = false;
                        } else
                        if(state != 101)
                        {
                            needsDownload = state == R.drawable.no_hotelpic;
                        } else
                        {
                            // State 101 starts a key-101 task tied to headerView; it is not added
                            // to runningTasks, so popActivity does not cancel it.
                            AsyncRequest request = new AsyncRequest(101, this);
                            request.setLoadingView(headerView);
                            request.setParams(aobj);
                            request.execute(this, Integer.valueOf(101), s, Boolean.valueOf(flag), bitmapprovider, aobj);
                            needsDownload = false;
                        }
                    }
                } else
                {
                    activeRequests.remove(hashmap);
                    needsDownload = false;
                }
                if(needsDownload)
                {
                    // Key-100 downloads are added to runningTasks, so popActivity cancels them.
                    AsyncRequest request = new AsyncRequest(100, this);
                    request.setParams(aobj);
                    request.execute(this, Integer.valueOf(100), s, Boolean.valueOf(flag), bitmapprovider, aobj);
                    addTask(request);
                }
            } while(pendingRequests.size() != 0);
        }
    }

    private synchronized void onImageFailed()
    {
    }
    
    // 后台加载图片
    @Override
    public final Object loadInBackground(Object aobj[])
    {
        // Reads the key at index 1, the URL at 2, the cache flag at 3 and the converter at 4, the
        // order in which processPendingRequests passes them to execute; keys other than 100 and
        // 101 load nothing and give null.
        if(((Integer)aobj[1]).intValue() == 100 || ((Integer)aobj[1]).intValue() == 101)
            return AppUtils.loadBitmap((String)aobj[2], ((Boolean)aobj[3]).booleanValue(), (BitmapProvider)aobj[4]);
        else
            return null;
    }
    
    // 设置标题
    protected final void setTitleById(int titleId)
    {
        // -1 clears the title instead of looking up a string.
        if(titleId == -1)
            setTitleText(null);
        else
            setTitleText(getString(titleId));
    }

    /**
     * Called from onCreate after runningTasks exists and before the header buttons are looked up,
     * so the subclass must set its layout here; calling setRequestInfo here lets onPostCreate send
     * the request.
     */
    protected abstract void initViews(Bundle bundle);

    // 请求任务完成
    @Override
    public void onTaskCancelled(ApiResponse response)
    {
        // runningTasks is null once popActivity has run, so callbacks that arrive after leaving
        // are ignored.
        if(runningTasks == null)
            return;

        if(runningTasks != null && response != null)
            runningTasks.remove(response);

        int type = response.getType();   // 获取请求的类型
        int key = response.getKey();    // 获取请求的key
        
        // Only a cancelled main request (type 0, key 100) is acted on: if no key-100 result has
        // arrived yet, the screen closes.
        if(type == 0)
        {
            switch(key)
            {
                case 100: // '\u0064'
                    if(!dataLoaded)
                        popActivity();
                	break;
            }
            
        }
    }

    @Override
    public final void onTaskResult(ApiResponse response, Object obj)
    {
        if(runningTasks != null)
            runningTasks.remove(response);
        
        // The finished task is first dropped from runningTasks; its result then goes to
        // onTaskComplete unless popActivity has run or the activity is already finishing.
        if(!finishing && !isFinishing())
            onTaskComplete(response, obj);
    }

    // 验证成功
    @Override
    public final void onValidationSucceeded(ValidationGroup validationgroup)
    {
    }

    // 验证失败
    @Override
    public final void onValidationFailed(ValidationGroup validationgroup, int fieldId, int ruleId)
    {
        View view = findViewById(fieldId);

        // The view picks the template for rule 100: an EditText asks for input and any other
        // TextView asks for a selection; EditText must be tested first because it is a TextView
        // too. For rules 101 to 104 both branches use the same template, so a view that is neither
        // shows no dialog, while rules 1 and 105 show one for any view.
        switch(ruleId)
        {
            default:
                break;
            case 1: // '\001'
                AppUtils.showDialog(this, null, buildMessage(validationgroup, ruleId, fieldId, getString(R.string.validate_rule_mobile)));
                break;
            case 100: // 'd'
                if(view instanceof EditText)
                {
                    AppUtils.showDialog(this, null, buildMessage(validationgroup, ruleId, fieldId, getString(R.string.validate_rule_please_input)));
                } else
                if(view instanceof TextView)
                {
                    AppUtils.showDialog(this, null, buildMessage(validationgroup, ruleId, fieldId, getString(R.string.validate_rule_please_select)));
                }
                break;
            case 101: // 'e'
                if(view instanceof EditText)
                {
                    AppUtils.showDialog(this, null, buildMessage(validationgroup, ruleId, fieldId, getString(R.string.validate_rule_length_range)));
                } else
                if(view instanceof TextView)
                {
                    AppUtils.showDialog(this, null, buildMessage(validationgroup, ruleId, fieldId, getString(R.string.validate_rule_length_range)));
                }
                break;
            case 102: // 'f'
                if(view instanceof EditText)
                {
                    AppUtils.showDialog(this, null, buildMessage(validationgroup, ruleId, fieldId, getString(R.string.validate_rule_length_set)));
                } else
                if(view instanceof TextView)
                {
                    AppUtils.showDialog(this, null, buildMessage(validationgroup, ruleId, fieldId, getString(R.string.validate_rule_length_set)));
                }
                break;
            case 103: // 'g'
                if(view instanceof EditText)
                {
                    AppUtils.showDialog(this, null, buildMessage(validationgroup, ruleId, fieldId, getString(R.string.validate_rule_equal)));
                } else
                if(view instanceof TextView)
                {
                    AppUtils.showDialog(this, null, buildMessage(validationgroup, ruleId, fieldId, getString(R.string.validate_rule_equal)));
                }
                break;
            case 104: // 'h'
                if(view instanceof EditText)
                {
                    AppUtils.showDialog(this, null, buildMessage(validationgroup, ruleId, fieldId, getString(R.string.validate_rule_differ)));
                } else
                if(view instanceof TextView)
                {
                    AppUtils.showDialog(this, null, buildMessage(validationgroup, ruleId, fieldId, getString(R.string.validate_rule_differ)));
                }
                break;
            case 105: // 'i'
                AppUtils.showDialog(this, null, buildMessage(validationgroup, ruleId, fieldId, getString(R.string.validate_rule_min_length)));
                break;
        }
    }

    protected final void setTitleText(String title)
    {
        // The layout set in initViews must contain R.id.title_left_text.
        TextView tv = (TextView)findViewById(R.id.title_left_text);
        tv.setText(title);
    }

    protected final void setRequestInfo(String action, String url, Object param)
    {
        // Stores what requestData sends; for the automatic request in onPostCreate these must be
        // set before then, for instance in initViews.
        requestAction = action;
        requestUrl = url;
        requestParam = param;
    }

    /**
     * Queues an image load for the image view or the adapter item and starts it at once if fewer
     * than 10 are active. toKey is the key the bitmap is stored under.
     */
    protected final void requestAsync(String url, boolean cache, BitmapProvider converter, Adapter adapter, Object item, String toKey)
    {
        HashMap hashmap = new HashMap();
        hashmap.put("url", url);
        hashmap.put("cache", Boolean.valueOf(cache));
        if(converter != null)
            hashmap.put("converter", converter);
        if(adapter != null)
            hashmap.put("adapter", adapter);
        hashmap.put("item", item);
        hashmap.put("toKey", toKey);
        pendingRequests.add(hashmap);
        // Starts loading at once if a slot is free; otherwise the entry waits in the queue.
        processPendingRequests();
    }

    // 任务是否取消
    @Override
    public final boolean isTaskCancelled()
    {
        // Tasks poll this flag, so popActivity stops work that is already running.
        return finishing;
    }
    
    // 验证
    protected boolean isValid(Object obj)
    {
        // The default accepts every param; subclasses override it to stop requestData from
        // sending.
        return true;
    }
    
    // 响应处理
    protected final boolean handleResponse(Object obj, Object aobj[])
    {
        // Returns true only when the JSON is non-null, has no jsonHelperError flag and its IsError
        // is false; every failure shows a message instead. When aobj[0] is an EventCallback,
        // aobj[1] must be the ApiResponse, and the dialogs carry a listener holding the callback,
        // the raw result and the response.
        EventCallback event = null;
        int errorCode;
        int messageId;
        ApiResponse response;
        JSONObject json = (JSONObject)obj;
        boolean flag;
        if(aobj != null && aobj.length > 0)
            event = (EventCallback)aobj[0];
        // 如果数据不为空
        if(json != null)
        {
            // 检测是否有异常
            if(json.optBoolean("jsonHelperError", false))
            {
                errorCode = json.optInt("errorCode");
                // errorCode 1 and 2 have their own messages; 0 and every other code fall back to
                // the generic error.
                switch(errorCode)
                {
                default:
                    messageId = R.string.msg_generic_error;
                    break;
                case 0:
                    messageId = R.string.msg_generic_error;
                    break;
                case 1:
                    messageId = R.string.msg_mobile_not_available;
                    break;
                case 2:
                    messageId = R.string.msg_server_no_response;
                    break;
                }
                // 是否需要事件驱动
                if(event != null)
                {
                    // With a callback the confirm dialog shows the network_busy text, so the
                    // messageId chosen above is not used on this path.
                    response = (ApiResponse)aobj[1];
                    AppUtils.createConfirmDialog(this, null, getString(R.string.network_busy), new ConfirmCallListener(this, event, obj, response), Integer.valueOf(2));
                } else
                {
                    AppUtils.showMessage(this, messageId);
                }
                flag = false;
            } else
            {
                // 检查是否有错误
                flag = json.optBoolean("IsError") ^ true;
                if(!flag)
                {
                    String message = json.optString("ErrorMessage");
                    // An empty or missing ErrorMessage falls back to the server-no-response text.
                    if(AppUtils.isNullOrEmpty(message))
                        message = getString(R.string.msg_server_no_response);
                    // 事件驱动
                    if(event != null)
                    {
                        ApiResponse apiresponse = (ApiResponse)aobj[1];
                        AppUtils.showDialogWithAction(this, null, message, new RetryClickListener(this, event, obj, apiresponse));
                    } else
                    {
                        AppUtils.showDialog(this, null, message);
                    }
                }
            }
        } else
        {
            // 数据异常
            if(event != null)
            {
                response = (ApiResponse)aobj[1];
                AppUtils.showMessageWithAction(this, R.string.msg_generic_error, new ResendClickListener(this, event, obj, response));
            } else
            {
                AppUtils.showMessage(this, R.string.msg_generic_error);
            }
            flag = false;
        }
        return flag;
    }

    public void popActivity()
    {
        // finishing is set first so running tasks see isTaskCancelled and any result delivered
        // meanwhile is dropped by onTaskResult.
        finishing = true;
        if(runningTasks != null)
        {
            int i = 0;
            for(int j = runningTasks.size(); i < j; i++)
                ((ApiResponse)runningTasks.get(i)).cancel(true);

            runningTasks.clear();
        }
        // With runningTasks null, onTaskCancelled returns at once for any later cancellation.
        runningTasks = null;
        releaseResources();
        finish();
        Log.v("BaseActivity", "popActivity()");
        // Pairs with AppUtils.pushActivity in onCreate.
        AppUtils.popActivity();
    }

    protected final void addTask(ApiResponse response)
    {
        // A task already listed is not added twice; runningTasks must exist, which holds from
        // onCreate until popActivity.
        if(!runningTasks.contains(response))
            runningTasks.add(response);
    }

    protected void onTaskComplete(ApiResponse response, Object obj)
    {
        int type = response.getType();
        int key = response.getKey();

        // For non-zero types only type 1 with key 100 or 101, the image tasks, is handled; other
        // combinations are ignored.
        if(type != 0)
        {
            if(type == 1)
                if(key == 100 || key == 101)
                {
                    Object aobj[] = (Object[])response.getParams();
                    // Freeing the slot and pumping the queue before applying the bitmap lets the
                    // next queued image start; the map at index 3 is the entry that was added to
                    // activeRequests.
                    if(aobj.length > 3 && (aobj[3] instanceof HashMap))
                    {
                        activeRequests.remove(aobj[3]);
                        processPendingRequests();
                    }
                    // A null result calls onImageFailed, which does nothing here.
                    if(obj != null)
                        applyBitmap((Bitmap)obj, aobj);
                    else
                        onImageFailed();
                }
            return;
        }
        // Key 102 is a version check. Key 100 is the main data load; dataLoaded is set before
        // validation, so onTaskCancelled will not close the screen even when the reply is an error.
        if(key != 100)
        {
            if(key == 102)
            {
                JSONObject jsonobject = (JSONObject)obj;
                // The version check goes on only if Globals.handleResponse accepts the reply.
                if(Globals.handleResponse(this, jsonobject))
                {
                    try
                    {
                        String currentVersion = jsonobject.optString("CurrentVersion");
                        int k;
                        if(AppUtils.isNullOrEmpty(currentVersion))
                        {
                            // Outcome messages here and below are shown only when the task has
                            // null params; with params set, a missing version, no update or an
                            // error stays silent.
                            if(response.getParams() == null)
                                AppUtils.showMessage(this, R.string.msg_mobile_not_available);
                        } else
                        {
                            int versionCode = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
                            // Dots are removed and the rest read as a number, e.g. "2.1.3" becomes
                            // 213, which is compared with the installed versionCode; a version
                            // string with other characters throws and lands in the catch below.
                            if(Integer.parseInt(currentVersion.replace(".", "")) > versionCode)
                            {
                                JSONArray jsonarray = jsonobject.getJSONArray("WhatsNews");
                                StringBuffer stringbuffer = new StringBuffer();
                                k = 0;
                                for(int j1 = jsonarray.length(); k < j1; k++)
                                    stringbuffer.append(jsonarray.getString(k));

                                String message = stringbuffer.toString();
                                // saveDate is read as a yyyymmdd key; 0 means none is saved, so
                                // the prompt is shown.
                                SharedPreferences sharedpreferences = getSharedPreferences("isPrompt", MODE_PRIVATE);
                                int savedDate = sharedpreferences.getInt("saveDate", 0);
                                Calendar calendar = Calendar.getInstance();
                                // The date key is yyyymmdd, e.g. 2 March 2012 gives "20120302". It
                                // is compared as a number against the saved date, so the prompt
                                // stays hidden for the rest of the day it was put off.
                                String today = String.valueOf(calendar.get(Calendar.YEAR) * 10000 + (calendar.get(Calendar.MONTH) + 1) * 100 + calendar.get(Calendar.DAY_OF_MONTH));
                                // A saved key equal to today's or later hides the prompt; any
                                // earlier key lets it show again.
                                if(savedDate != 0 && Integer.parseInt(today) <= savedDate)
                                    return;
                                String downloadUrl = jsonobject.optString("DownloadUrl");
                                CustomDialog customdialog = new CustomDialog(this, AppUtils.messageDialogIds);
                                customdialog.setTitle(R.string.msg_version_info);
                                customdialog.setMessage(message);
                                // The positive button gets the preferences and today's key, the
                                // negative one the download URL.
                                customdialog.setPositiveButton(R.string.update_not_today, new SaveDateClickListener(this, sharedpreferences, today));
                                customdialog.setNegativeButton(R.string.update_now, new DownloadClickListener(this, downloadUrl));
                                // Not cancelable, so the dialog can only be left through its two
                                // buttons.
                                customdialog.setCancelable(false);
                                customdialog.listener = this;
                                customdialog.show();
                            } else
                            if(response.getParams() == null)
                                AppUtils.showMessage(this, R.string.msg_no_update_version);
                        }
                    }
                    catch(Exception exception)
                    {
                        // Errors such as a bad version string or a missing WhatsNews array are
                        // printed and, with null params, reported as not available.
                        exception.printStackTrace();
                        if(response.getParams() == null)
                            AppUtils.showMessage(this, R.string.msg_mobile_not_available);
                    }
                }
            }
        } else
        {
            dataLoaded = true;
            // This activity is passed as the EventCallback so error dialogs can call back into it;
            // only a successful reply reaches cacheResult.
            if(handleResponse(obj, new Object[] {
                this, response
            }))
                cacheResult(obj);
        }
    }

    protected void cacheResult(Object obj)
    {
        boolean flag;
        // Caching needs bit 0x100 in requestFlags and a non-null requestAction; the raw result is
        // then stored under the action name through AppUtils.putAttribute.
        if((requestFlags & 0x100) != 0)
            flag = true;
        else
            flag = false;
        if(flag && requestAction != null)
            AppUtils.putAttribute(requestAction, obj);
    }

    /**
     * Empty here; this activity is the EventCallback that onTaskComplete passes to handleResponse
     * for its error dialogs.
     */
    @Override
    public void dispatch(Object aobj[])
    {
    }

    @Override
    public final boolean isValid(ValidationGroup group,  int fieldId,  int rule)
    {
        // Reads the field's text from an EditText or any TextView and checks it against one rule,
        // using the group's arguments for that field and rule; unknown rules fail.
        boolean valid = false;
        View view = findViewById(fieldId);
        String otherValue = null;
        String value = null;
        if(view instanceof EditText)
            value = ((EditText)view).getText().toString();
        else
        if(view instanceof TextView)
            value = ((TextView)view).getText().toString();
        switch(rule)
        {
            // Rule 1: the pattern is 1, one digit, then nine more digits, eleven digits in all.
            case 1:
                valid = SpecialCharUtil.matchesRegex(value, "^(1[0-9])\\d{9}");
                break;
            case 100:
                valid = !TextUtils.isEmpty(value);
                break;
            // Rule 101: an inclusive length range, e.g. with {6, 16} a 6-character value passes
            // and a 17-character one fails.
            case 101:
            {
                Integer args[] = group.getRuleArgs(Integer.valueOf(fieldId), rule);
                int min = args[0].intValue();
                int max = args[1].intValue();
                int length = value.length();
                valid = length >= min && length <= max;
                break;
            }
            // Rule 102: argument 0 is the label used by buildMessage, so lengths start at index 1;
            // for {label, 15, 18} a value of 15 or 18 characters passes.
            case 102:
            {
                Integer args[] = group.getRuleArgs(Integer.valueOf(fieldId), rule);
                int size = args.length;
                valid = false;
                for(int i = 1; i < size; i++)
                {
                    if(args[i].intValue() == value.length())
                        valid = true;
                    else
                        valid = false;
                    if(valid)
                        break;
                }
                break;
            }
            // Rule 103: argument 0 is the view id of the other field, whose text must equal this
            // one; rule 104 below requires it to differ.
            case 103:
            {
                View view1 = findViewById(group.getRuleArgs(Integer.valueOf(fieldId), rule)[0].intValue());
                if(view1 instanceof EditText)
                    otherValue = ((EditText)view1).getText().toString();
                else
                if(view1 instanceof TextView)
                    otherValue = ((TextView)view1).getText().toString();
                valid = otherValue.equals(value);
                break;
            }
            case 104:
            {
                View view1 = findViewById(group.getRuleArgs(Integer.valueOf(fieldId), rule)[0].intValue());
                String otherText = null;
                if(view1 instanceof EditText)
                    otherText = ((EditText)view1).getText().toString();
                else
                if(view1 instanceof TextView)
                    otherText = ((TextView)view1).getText().toString();
                if(!otherText.equals(value))
                    valid = true;
                break;
            }
            // Rule 105: passes when the value has at least args[0] characters.
            case 105:
            {
                Integer args[] = group.getRuleArgs(Integer.valueOf(fieldId), rule);
                if(value.length() >= args[0].intValue())
                    valid = true;
                break;
            }
            default:
                break;
        }
        return valid;
    }

    protected void releaseResources()
    {
        // Clears the request settings and empties and drops both image queues; popActivity calls
        // it before finish.
        requestFlags = 0;
        headerView = null;
        requestAction = null;
        requestParam = null;
        if(activeRequests != null)
        {
            activeRequests.clear();
            activeRequests = null;
        }
        if(pendingRequests != null)
        {
            pendingRequests.clear();
            pendingRequests = null;
        }
    }
    
    protected final void requestData()
    {
        // Nothing is sent without an action set through setRequestInfo or when isValid rejects the
        // param.
        if(requestAction != null && isValid(requestParam)) 
        {
            // The main request always uses key 100, which onTaskComplete and onTaskCancelled treat
            // as the screen's data; addTask lets popActivity cancel it.
            ApiResponse response = JsonRequestTask.executeWithDialog(this, 100, requestUrl, requestAction, requestParam, this, requestType, loadingEnabled);
            addTask(response);
        }
    }

    // 点击事件
    @Override
    public void onClick(View view)
    {
        // Only the header back and call buttons are handled; other ids are ignored unless a
        // subclass overrides this.
        switch(view.getId())
        {
        	case R.id.common_head_back:
                popActivity();
                break;
            case R.id.common_head_call: 
                // ACTION_DIAL opens the dialer with the number filled in rather than placing the
                // call.
                Intent intent = new Intent("android.intent.action.DIAL", Uri.parse("tel:4000000000"));
                startActivity(intent);
                break;
        }
    }
    
    // Activity创建时调用
    @Override
    public void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        // The state is reset because AppUtils keeps a stack of activities and popActivity sets
        // these flags when leaving.
        finishing = false;
        dataLoaded = false;
        loadingEnabled = true;
        AppUtils.pushActivity(this);
        // requestWindowFeature must run before setContentView, which is why it comes before
        // initViews.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        finishing = false;
        // Created before initViews so subclasses can call addTask from there.
        runningTasks = new ArrayList();
        initViews(bundle);

        // 返回
        View cancleView = findViewById(R.id.common_head_back);
        if(cancleView != null)
            cancleView.setOnClickListener(this);

        // Call
        View callView = findViewById(R.id.common_head_call);
        if(callView != null)
            callView.setOnClickListener(this);
        SpecialCharUtil.loadSpecialCharacters(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        boolean flag = true;
        // BACK always closes through popActivity so tasks are cancelled.
        if(keyCode == KeyEvent.KEYCODE_BACK)
            popActivity();
        else
            flag = super.onKeyDown(keyCode, event);
        // true marks BACK as handled, so the default back handling does not also run.
        return flag;
    }

    @Override
    protected void onPause()
    {
        // Analytics is paused and the soft keyboard hidden each time the screen leaves the
        // foreground.
        super.onPause();
        com.umeng.analytics.MobclickAgent.onPause(this);
        ((InputMethodManager)getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
    }

    // onCreate运行完毕时 ，请求数据
    @Override
    public void onPostCreate(Bundle bundle)
    {
        super.onPostCreate(bundle);
        // Runs after onCreate and initViews have finished, so the request uses the settings made
        // there.
        requestData();
    }
    
    // 执行onCreate后执行
    @Override
    public void onResume()
    {
        super.onResume();
        AppUtils.scheduleHideKeyboard(this, getWindow().getDecorView());
        com.umeng.analytics.MobclickAgent.onResume(this);
    }
}
