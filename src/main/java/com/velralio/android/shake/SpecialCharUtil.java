/*
 * Loads two character lists from raw key=value resources into static fields and offers string
 * checks. The checks are regex matching, whether any character of one string occurs in another,
 * and whether any comma-separated token occurs as a substring.
 */
package com.velralio.android.shake;

import android.content.Context;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;

public final class SpecialCharUtil
{
	public static String specialCharacters = null;
	public static String specialCharactersCity = null;

	/**
	 * Reads every line as key=value, splitting at the first '=', and returns the value for key, or
	 * null if the key is absent. Any failure, including a line without '=', returns the empty
	 * string instead.
	 */
	private static String loadResourceString(Context context, int resId, String key)
	{
		String result = "";
		
		try
		{
			InputStream in = context.getResources().openRawResource(resId);
			BufferedReader bufreader = new BufferedReader(new InputStreamReader(in, "utf-8"));
			HashMap map = new HashMap();

			do
			{
				String line = bufreader.readLine();
				if (line == null)
				{
					bufreader.close();
					return (String)map.get(key);
				}
				else
				{
				    line = line.trim();
					int index = line.indexOf("=");
					map.put(line.substring(0, index), line.substring(index + 1, line.length()));
				}
			}
			while (true);
		}
		catch (Exception exc) {}	
		
		return result;
	}

	public static void loadSpecialCharacters(Context context)
	{
		specialCharacters = loadResourceString(context, R.raw.special_characters, "specialcharacters");
		specialCharactersCity = loadResourceString(context, R.raw.special_characters_city, "specialcharacterscity");
	}

	public static boolean matchesRegex(String input, String regex)
	{
		return input.matches(regex);
	}

	public static boolean containsAnyChar(String input, String chars)
	{
		int inputLen = input.length();
		int charsLen = chars.length();

		for (int i = 0; i < inputLen; i++)
		{
            char ch = input.charAt(i);
			for (int j = 0; j < charsLen; j++)
			{
				if (ch == chars.charAt(j))
					return true;
			}
		}
		return false;
	}

	public static boolean containsAnyToken(String input, String tokens)
	{
		// An empty token matches any input, because indexOf of an empty string is 0; for example,
		// tokens "a,,b" always match.
		String[] parts = tokens.split(",");
		int len = parts.length;
		boolean result = false;
		int i = 0;
		while (i < len)
		{
			if (input.indexOf(parts[i]) != -1)
			{
				result = true;
				break;
			}
			i++;
		}
		return result;
	}
}
