/*
 * Drives the settings screen: a sound toggle stored under shake_sound_setting, a share chooser, a
 * feedback entry, an apps web page and a version check. onCreate binds Globals.settingsStore to
 * its common section, loads stored values into the PreferenceTextView pt_open_sound, and parses
 * that text into soundSetting. Tapping the sound icon flips soundSetting between 0 and 1 and
 * passes it to updateSoundSetting, which updates the icon, the label and the store. The version
 * check posts request 301. onTaskComplete compares the server's CurrentVersion, with its dots
 * removed, to the installed versionCode, and shows an update dialog when the server's number is
 * larger.
 */
package com.velralio.android.shake;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ShareCompat;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.dp.android.dialog.CustomDialog;
import com.dp.android.task.ApiResponse;
import com.dp.android.widget.PreferenceTextView;

import org.json.JSONArray;
import org.json.JSONObject;

public class MoreSettingActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {
    private final String logTag = "MoreSettingActivity";
    /**
     * Holds the value read from pt_open_sound. The toggle computes 1 - value, so 1 becomes 0 and 0
     * becomes 1.
     */
    private int soundSetting;

    /**
     * Any value other than 1 counts as off and is stored as 0, so this method only ever writes 0
     * or 1 to the store.
     */
    private void updateSoundSetting(int soundnum) {
        if (soundnum == 1) {
            ((ImageView) findViewById(R.id.iv_opensound)).setImageResource(R.drawable.check_select);
            ((TextView) findViewById(R.id.tv_surface_refit)).setText(R.string.soundon);
            Globals.settingsStore.putInt("shake_sound_setting", 1);
            return;
        }
        ((ImageView) findViewById(R.id.iv_opensound)).setImageResource(R.drawable.check_normal);
        ((TextView) findViewById(R.id.tv_surface_refit)).setText(R.string.soundoff);
        Globals.settingsStore.putInt("shake_sound_setting", 0);
    }

    @Override
    protected final void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.more_setting_slidingmenu);
    }

    @Override
    protected final void onTaskComplete(ApiResponse response, Object result) {
        // Only type 0 with key 301, the version check started from rl_check_version, is handled;
        // every other response is ignored here.
        int stateType = response.getType();
        int responseCode = response.getKey();
        if (stateType == 0 && responseCode == 301) {
            JSONObject jsonResponse = (JSONObject) result;
            // If Globals.handleResponse returns false, nothing else happens for this response.
            if (Globals.handleResponse(this, jsonResponse)) {
                try {
                    String currentVersion = jsonResponse.optString("CurrentVersion");
                    if (AppUtils.isNullOrEmpty(currentVersion)) {
                        // A non-null response.getParams() suppresses each AppUtils.showMessage
                        // call in this method, though not the update dialog.
                        if (response.getParams() == null) {
                            AppUtils.showMessage(this, R.string.msg_not_achieve_version);
                        }
                    } else if (Integer.parseInt(currentVersion.replace(".", "")) > getPackageManager().getPackageInfo(getPackageName(), 0).versionCode) {
                        JSONArray whatsnew = jsonResponse.getJSONArray("WhatsNews");
                        StringBuffer msg = new StringBuffer();
                        int len = whatsnew.length();
                        // The WhatsNews entries are joined with no separator to form the dialog
                        // message.
                        for (int i = 0; i < len; i++) {
                            msg.append(whatsnew.getString(i));
                        }
                        String downloadUrl = jsonResponse.optString("DownloadUrl");
                        CustomDialog updateVersionDlg = new CustomDialog(this, AppUtils.messageDialogIds);
                        updateVersionDlg.setTitle(R.string.msg_version_info);
                        updateVersionDlg.setMessage(msg.toString());
                        // The positive button is labelled cancel and the negative one ok. The ok
                        // listener receives the server's DownloadUrl.
                        updateVersionDlg.setPositiveButton(R.string.cancel, new MoreSettingDialogListener(this));
                        updateVersionDlg.setNegativeButton(R.string.ok, new DownloadClickListener(this, downloadUrl));
                        updateVersionDlg.setCancelable(false);
                        updateVersionDlg.listener = this;
                        updateVersionDlg.show();
                    } else if (response.getParams() == null) {
                        AppUtils.showMessage(this, R.string.msg_no_update_version);
                    }
                } catch (Exception e) {
                    // Any failure here (JSON, number parsing or package lookup) leads to the
                    // could-not-fetch message, again only when there are no params.
                    e.printStackTrace();
                    if (response.getParams() == null) {
                        AppUtils.showMessage(this, R.string.msg_not_achieve_version);
                    }
                }
            }
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            default:
                return;
        }
    }

    @Override
    public void onClick(View v) {
        String appsUrl;
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_opensound:
                // Flips between 0 and 1, writes the new value into pt_open_sound as text, then
                // updates the icon, the label and the store.
                this.soundSetting = 1 - this.soundSetting;
                ((PreferenceTextView) findViewById(R.id.pt_open_sound)).setText(new StringBuilder(String.valueOf(this.soundSetting)).toString());
                updateSoundSetting(this.soundSetting);
                return;
            case R.id.rl_recommend:
                // Opens a plain-text share chooser titled recommend_price_title that carries
                // recommend_text.
                ShareCompat.IntentBuilder.from(this).setType("text/plain").setChooserTitle(R.string.recommend_price_title).setText(getString(R.string.recommend_text)).startChooser();
                return;
            case R.id.rl_feedback:
                com.umeng.fb.a_2.a(this);
                return;
            case R.id.rl_more_set:
                Intent intent = new Intent(this, WebViewActivity.class);
                appsUrl = String.format("http://wap.example/androidapps/androidapps.html", new Object[]{"elandroid", Globals.deviceId, ""});
                intent.putExtra("title", getString(R.string.apps_store_title));
                intent.putExtra("url", appsUrl);
                startActivity(intent);
                return;
            case R.id.rl_check_version:
                // Starts the version check under key 301, using the base body from
                // RequestParams.toJson(); the reply arrives in onTaskComplete.
                addTask(JsonRequestTask.execute(this, 301, "http://mobile-api.example/JsonService/OtherService.aspx", "GetVersionInfo", RequestParams.toJson(), this, 0));
                return;
            default:
                return;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleText(getString(R.string.title_more_setting_activity));
        // The section is bound and its values loaded before pt_open_sound is read, because its
        // value text is parsed next.
        Globals.settingsStore.bindSection(this, Globals.settingsStore.getSection("common"));
        Globals.settingsStore.loadValues(this);
        try {
            // A missing or non-numeric value throws. soundSetting then stays 0, and the icon and
            // label keep whatever the layout defines.
            this.soundSetting = Integer.parseInt(((PreferenceTextView) findViewById(R.id.pt_open_sound)).getValueText().toString());
            updateSoundSetting(this.soundSetting);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.d("MoreSettingActivity", "opensound" + this.soundSetting);
        findViewById(R.id.iv_opensound).setOnClickListener(this);
        findViewById(R.id.rl_recommend).setOnClickListener(this);
        findViewById(R.id.rl_more_set).setOnClickListener(this);
        findViewById(R.id.rl_feedback).setOnClickListener(this);
        findViewById(R.id.rl_check_version).setOnClickListener(this);
    }
}
