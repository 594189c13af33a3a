// Stand-in for the umeng SDK's hash helper (com.umeng.common.util): MD5 digests in lowercase hex.
package com.umeng.common.util;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class HashUtil {

	private HashUtil()
	{
	}

	public static String md5(String text)
	{
		if (text == null)
			return "";
		try
		{
			byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
			StringBuilder hex = new StringBuilder();
			for (byte b : digest)
				hex.append(String.format("%02x", b & 0xff));
			return hex.toString();
		}
		catch (NoSuchAlgorithmException e)
		{
			return "";
		}
		catch (UnsupportedEncodingException e)
		{
			return "";
		}
	}

	/** The session id digest. */
	public static String hash(String text)
	{
		return md5(text);
	}
}
