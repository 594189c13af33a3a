// Stand-in for the umeng SDK's content codec (com.umeng.common.util): deflates a message body.
package com.umeng.common.util;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;
import java.util.zip.Deflater;

public final class ContentCodec {

	/** The byte count of the last encoded body, which the sender gives as the content length. */
	public static int contentType;

	private ContentCodec()
	{
	}

	public static byte[] encode(String text, String charset) throws UnsupportedEncodingException
	{
		Deflater deflater = new Deflater();
		deflater.setInput(text.getBytes(charset));
		deflater.finish();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		while (!deflater.finished())
			out.write(buffer, 0, deflater.deflate(buffer));
		deflater.end();
		byte[] bytes = out.toByteArray();
		contentType = bytes.length;
		return bytes;
	}
}
