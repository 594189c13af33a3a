/*
 * Collects request parameters in one static map shared by every caller and copies them into a new
 * JSONObject on each toJson call. Putting an existing key replaces its value, entries are never
 * removed, and an entry that JSONObject.put rejects is skipped.
 */
package com.velralio.android.shake;

import java.text.SimpleDateFormat;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * Request Parameters
 * 
 *
 */
public final class RequestParams
{
	private static HashMap<String, Object> params;
	
	/**
	 * Date formatter
	 */
	private static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
	
	public final static JSONObject toJson()
	{
		JSONObject json = new JSONObject();
		
		if (params != null)
		{	
			for (String key : params.keySet())
			{
				try
				{
					json.put(key, params.get(key));
				}
				catch (Exception e)
				{
					
				}
			}
		}
		
		return json;
	}
	
	public final static void putParam(String key, Object value)
	{
		if (params == null)
		{
			params = new HashMap<String, Object>();
		}
		
		params.put(key, value);
	}
}
