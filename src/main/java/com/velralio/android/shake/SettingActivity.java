package com.velralio.android.shake;

import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.CompoundButton;

import com.dp.android.widget.PreferenceTextView;

/**
 * Lets the user pick price range, distance range and star level from rows of checkable views, each
 * stored as an index in the settings store.
 */
public class SettingActivity extends BaseActivity implements android.widget.CompoundButton.OnCheckedChangeListener
{

    private final String tag = "SettingActivity";
    private int distanceRange;
    private int priceRange;
    private int starLevel;

    public SettingActivity()
    {
    }

    /**
     * Checks only the view whose position in Globals.starLevelResIds equals i; an i outside the array
     * leaves every view unchecked.
     */
    private void checkStarLevel(int i)
    {
        int j = 0;
        for(int k = Globals.starLevelResIds.length; j < k; j++)
            if(i == j)
                ((CheckedTextView)findViewById(Globals.starLevelResIds[j])).setChecked(true);
            else
                ((CheckedTextView)findViewById(Globals.starLevelResIds[j])).setChecked(false);

    }

    /**
     * Same single-choice rule for the price views, using the priceRange field and also setting the
     * selected state so the highlight follows the check.
     */
    private void processPendingRequests()
    {
        int i = 0;
        for(int j = Globals.priceRangeResIds.length; i < j; i++)
            if(priceRange == i)
            {
                ((CheckedTextView)findViewById(Globals.priceRangeResIds[i])).setChecked(true);
                ((CheckedTextView)findViewById(Globals.priceRangeResIds[i])).setSelected(true);
            } else
            {
                ((CheckedTextView)findViewById(Globals.priceRangeResIds[i])).setChecked(false);
                ((CheckedTextView)findViewById(Globals.priceRangeResIds[i])).setSelected(false);
            }

    }

    /**
     * Single-choice display for the distance views, driven by the distanceRange field.
     */
    private void onImageFailed()
    {
        int i = 0;
        for(int j = Globals.distanceRangeResIds.length; i < j; i++)
            if(distanceRange == i)
                ((CheckedTextView)findViewById(Globals.distanceRangeResIds[i])).setChecked(true);
            else
                ((CheckedTextView)findViewById(Globals.distanceRangeResIds[i])).setChecked(false);

    }

    @Override
    protected final void initViews(Bundle bundle)
    {
        // 0x7f030054 is R$layout.setting.
        setContentView(0x7f030054);
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundbutton, boolean flag)
    {
        // The id is read and dropped, so a checked-state change has no effect.
        compoundbutton.getId();
    }

    @Override
    public void onClick(View view)
    {
        super.onClick(view);
        // Each case sets the field, shows the index in the bound preference view, saves it under
        // its key, and then redraws the choices. The redraw must come after the field is set,
        // because it reads the field.
        switch(view.getId())
        {
        case 2131099957: 
            priceRange = 0;
            ((PreferenceTextView)findViewById(2131099962)).setText((new StringBuilder()).append(priceRange).toString());
            Globals.settingsStore.putInt("shake_hotellist_pricerange_setting", 0);
            processPendingRequests();
            return;

        case 2131099958: 
            priceRange = 1;
            ((PreferenceTextView)findViewById(2131099962)).setText((new StringBuilder()).append(priceRange).toString());
            Globals.settingsStore.putInt("shake_hotellist_pricerange_setting", 1);
            processPendingRequests();
            return;

        case 2131099959: 
            priceRange = 2;
            ((PreferenceTextView)findViewById(2131099962)).setText((new StringBuilder()).append(priceRange).toString());
            Globals.settingsStore.putInt("shake_hotellist_pricerange_setting", 2);
            processPendingRequests();
            return;

        case 2131099960: 
            priceRange = 3;
            ((PreferenceTextView)findViewById(2131099962)).setText((new StringBuilder()).append(priceRange).toString());
            Globals.settingsStore.putInt("shake_hotellist_pricerange_setting", 3);
            processPendingRequests();
            return;

        case 2131099961: 
            priceRange = 4;
            ((PreferenceTextView)findViewById(2131099962)).setText((new StringBuilder()).append(priceRange).toString());
            Globals.settingsStore.putInt("shake_hotellist_pricerange_setting", 4);
            processPendingRequests();
            return;

        case 2131099963: 
            distanceRange = 0;
            ((PreferenceTextView)findViewById(2131099967)).setText((new StringBuilder()).append(distanceRange).toString());
            Globals.settingsStore.putInt("shake_hotellist_distancerange_setting", 0);
            onImageFailed();
            return;

        case 2131099964: 
            distanceRange = 1;
            ((PreferenceTextView)findViewById(2131099967)).setText((new StringBuilder()).append(distanceRange).toString());
            Globals.settingsStore.putInt("shake_hotellist_distancerange_setting", 1);
            onImageFailed();
            return;

        case 2131099965: 
            distanceRange = 2;
            ((PreferenceTextView)findViewById(2131099967)).setText((new StringBuilder()).append(distanceRange).toString());
            Globals.settingsStore.putInt("shake_hotellist_distancerange_setting", 2);
            onImageFailed();
            return;

        case 2131099966: 
            distanceRange = 3;
            ((PreferenceTextView)findViewById(2131099967)).setText((new StringBuilder()).append(distanceRange).toString());
            Globals.settingsStore.putInt("shake_hotellist_distancerange_setting", 3);
            onImageFailed();
            return;

        case 2131099968: 
            starLevel = 0;
            ((PreferenceTextView)findViewById(2131099973)).setText((new StringBuilder()).append(starLevel).toString());
            Globals.settingsStore.putInt("shake_hotellist_starlevel_setting", 0);
            checkStarLevel(0);
            return;

        case 2131099969: 
            starLevel = 1;
            ((PreferenceTextView)findViewById(2131099973)).setText((new StringBuilder()).append(starLevel).toString());
            Globals.settingsStore.putInt("shake_hotellist_starlevel_setting", 1);
            checkStarLevel(1);
            return;

        case 2131099970: 
            starLevel = 2;
            ((PreferenceTextView)findViewById(2131099973)).setText((new StringBuilder()).append(starLevel).toString());
            Globals.settingsStore.putInt("shake_hotellist_starlevel_setting", 2);
            checkStarLevel(2);
            return;

        case 2131099971: 
            starLevel = 3;
            ((PreferenceTextView)findViewById(2131099973)).setText((new StringBuilder()).append(starLevel).toString());
            Globals.settingsStore.putInt("shake_hotellist_starlevel_setting", 3);
            checkStarLevel(3);
            return;

        case 2131099972: 
            starLevel = 4;
            ((PreferenceTextView)findViewById(2131099973)).setText((new StringBuilder()).append(starLevel).toString());
            Globals.settingsStore.putInt("shake_hotellist_starlevel_setting", 4);
            checkStarLevel(4);
            return;

        // Result -1 is Activity.RESULT_OK, telling the caller that the settings may have changed.
        case 2131099974: 
            setResult(-1);
            popActivity();
            return;

        default:
            return;
        }
    }

    @Override
    public void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        setTitleText(getString(2131296271));
        // Binding and loading must happen before the parse below, or the preference views hold no
        // saved values.
        Globals.settingsStore.bindSection(this, Globals.settingsStore.getSection("common"));
        Globals.settingsStore.loadValues(this);
        try
        {
            // A missing or non-numeric stored value throws here, and the catch skips all three
            // redraws; fields parsed before the failure keep their values, the rest stay 0.
            priceRange = Integer.parseInt(((PreferenceTextView)findViewById(2131099962)).getValueText().toString());
            distanceRange = Integer.parseInt(((PreferenceTextView)findViewById(2131099967)).getValueText().toString());
            starLevel = Integer.parseInt(((PreferenceTextView)findViewById(2131099973)).getValueText().toString());
            int i = priceRange;
            processPendingRequests();
            int j = distanceRange;
            onImageFailed();
            checkStarLevel(starLevel);
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
        }
        String s2 = ((PreferenceTextView)findViewById(2131099967)).getValueText().toString();
        Log.d("SettingActivity", s2);
        // Click listeners are attached even when parsing failed, so choosing an option still saves
        // a new value.
        findViewById(2131099957).setOnClickListener(this);
        findViewById(2131099958).setOnClickListener(this);
        findViewById(2131099959).setOnClickListener(this);
        findViewById(2131099960).setOnClickListener(this);
        findViewById(2131099961).setOnClickListener(this);
        findViewById(2131099963).setOnClickListener(this);
        findViewById(2131099965).setOnClickListener(this);
        findViewById(2131099964).setOnClickListener(this);
        findViewById(2131099966).setOnClickListener(this);
        findViewById(2131099968).setOnClickListener(this);
        findViewById(2131099969).setOnClickListener(this);
        findViewById(2131099970).setOnClickListener(this);
        findViewById(2131099971).setOnClickListener(this);
        findViewById(2131099972).setOnClickListener(this);
        findViewById(2131099974).setOnClickListener(this);
    }

    @Override
    public boolean onKeyDown(int i, KeyEvent keyevent)
    {
        boolean flag = true;
        // 4 is the back key
        if(i != 4)
        {
            flag = super.onKeyDown(i, keyevent);
        } else
        {
            setResult(-1);
            popActivity();
        }
        return flag;
    }


}
