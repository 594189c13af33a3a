// Stand-in for the umeng feedback SDK's screen (com.umeng.fb), which no registry serves: a text box
// and a send button; the text is posted to the feedback path of the API stand-in as the form field
// "content".
package com.umeng.fb;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dp.android.util.JsonHelper;
import com.umeng.common.UmengLog;
import com.umeng.fb.res.FeedbackResources;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

public class FeedbackActivity extends Activity implements View.OnClickListener {

	static final String FEEDBACK_URL = "http://feedback.umeng.example/feedback";

	private EditText editText;
	private Button sendButton;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		int padding = (int)(12 * getResources().getDisplayMetrics().density);
		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setPadding(padding, padding, padding, padding);
		Button backButton = new Button(this);
		backButton.setId(FeedbackResources.getGobackButtonId(this));
		backButton.setText("返回");
		backButton.setOnClickListener(this);
		layout.addView(backButton, new LinearLayout.LayoutParams(-2, -2));
		TextView title = new TextView(this);
		title.setText("意见反馈");
		title.setTextSize(20);
		layout.addView(title);
		editText = new EditText(this);
		editText.setHint("请输入您的意见或建议");
		editText.setMinLines(5);
		layout.addView(editText, new LinearLayout.LayoutParams(-1, -2));
		sendButton = new Button(this);
		sendButton.setText("发送");
		sendButton.setOnClickListener(this);
		layout.addView(sendButton, new LinearLayout.LayoutParams(-1, -2));
		setContentView(layout);
	}

	@Override
	public void onClick(View v)
	{
		if (v != sendButton)
		{
			finish();
			return;
		}
		final String text = editText.getText().toString().trim();
		if (TextUtils.isEmpty(text))
		{
			Toast.makeText(this, "请输入反馈内容", Toast.LENGTH_SHORT).show();
			return;
		}
		sendButton.setEnabled(false);
		new Thread(new Runnable() {
			@Override
			public void run()
			{
				final boolean sent = send(text);
				runOnUiThread(new Runnable() {
					@Override
					public void run()
					{
						sendButton.setEnabled(true);
						Toast.makeText(FeedbackActivity.this, sent ? "感谢您的反馈" : "发送失败，请稍后再试",
								Toast.LENGTH_SHORT).show();
						if (sent)
							finish();
					}
				});
			}
		}).start();
	}

	private boolean send(String text)
	{
		try
		{
			byte[] body = ("content=" + URLEncoder.encode(text, "UTF-8")).getBytes("UTF-8");
			HttpURLConnection connection = (HttpURLConnection)new URL(JsonHelper.serverUrl(FEEDBACK_URL)).openConnection();
			connection.setConnectTimeout(10000);
			connection.setReadTimeout(30000);
			connection.setDoOutput(true);
			connection.setRequestMethod("POST");
			connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
			OutputStream out = connection.getOutputStream();
			out.write(body);
			out.close();
			int status = connection.getResponseCode();
			connection.disconnect();
			return status == HttpURLConnection.HTTP_OK;
		}
		catch (Exception e)
		{
			UmengLog.error("Feedback", "Failed to send feedback", e);
			return false;
		}
	}
}
