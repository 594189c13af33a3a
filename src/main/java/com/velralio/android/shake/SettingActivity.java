/*
 * Settings screen for three hotel-list filters: price range, distance range and star level, each
 * an index into a row of CheckedTextViews. onCreate binds the "common" section of
 * Globals.settingsStore to this activity and loads it. It then parses the three indices from
 * PreferenceTextView value texts, marks the matching views and registers itself for clicks. Each
 * click writes the new index to its field, to its PreferenceTextView and to the store, then
 * redraws that row. The submit button and the Back key both set RESULT_OK and pop the activity.
 */
package com.velralio.android.shake;

import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.CompoundButton;

import com.dp.android.widget.PreferenceTextView;

public class SettingActivity extends BaseActivity implements android.widget.CompoundButton.OnCheckedChangeListener
{

    private final String tag = "SettingActivity";
    /**
     * Index into Globals.distanceRangeResIds. It stays 0 if parsing in onCreate fails before
     * reaching it; the same holds for priceRange and starLevel.
     */
    private int distanceRange;
    private int priceRange;
    private int starLevel;

    public SettingActivity()
    {
    }

    /**
     * Checks only the view at position starLevel in Globals.starLevelResIds; a level outside the array
     * leaves every view unchecked.
     */
    private void checkStarLevel(int starLevel)
    {
        int j = 0;
        for(int k = Globals.starLevelResIds.length; j < k; j++)
            if(starLevel == j)
                ((CheckedTextView)findViewById(Globals.starLevelResIds[j])).setChecked(true);
            else
                ((CheckedTextView)findViewById(Globals.starLevelResIds[j])).setChecked(false);

    }

    /**
     * Unlike the distance and star rows, price views get both checked and selected set. Example:
     * priceRange 2 checks and selects the view at index 2 and clears both flags on every other
     * index.
     */
    private void showPriceRange()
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

    private void showDistanceRange()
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
        // R.layout.setting must hold every id that onCreate and onClick look up, since each lookup
        // is cast and used without a null check.
        setContentView(R.layout.setting);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
    {
        buttonView.getId();
    }

    @Override
    public void onClick(View view)
    {
        // super.onClick runs for every click, including ids this switch ignores.
        super.onClick(view);
        switch(view.getId())
        {
        // Each case sets the field, the PreferenceTextView text (the index as a decimal string)
        // and the stored int to the same index, so a change to one case must keep all three
        // together. Example: index3 of the price row sets priceRange 3, sets the text to "3",
        // stores 3 under the price key, then marks only view 3.
        case R.id.setting_hotellist_pricerange_index0: 
            priceRange = 0;
            ((PreferenceTextView)findViewById(R.id.setting_hotellist_pricerange)).setText((new StringBuilder()).append(priceRange).toString());
            Globals.settingsStore.putInt("shake_hotellist_pricerange_setting", 0);
            showPriceRange();
            return;

        case R.id.setting_hotellist_pricerange_index1: 
            priceRange = 1;
            ((PreferenceTextView)findViewById(R.id.setting_hotellist_pricerange)).setText((new StringBuilder()).append(priceRange).toString());
            Globals.settingsStore.putInt("shake_hotellist_pricerange_setting", 1);
            showPriceRange();
            return;

        case R.id.setting_hotellist_pricerange_index2: 
            priceRange = 2;
            ((PreferenceTextView)findViewById(R.id.setting_hotellist_pricerange)).setText((new StringBuilder()).append(priceRange).toString());
            Globals.settingsStore.putInt("shake_hotellist_pricerange_setting", 2);
            showPriceRange();
            return;

        case R.id.setting_hotellist_pricerange_index3: 
            priceRange = 3;
            ((PreferenceTextView)findViewById(R.id.setting_hotellist_pricerange)).setText((new StringBuilder()).append(priceRange).toString());
            Globals.settingsStore.putInt("shake_hotellist_pricerange_setting", 3);
            showPriceRange();
            return;

        case R.id.setting_hotellist_pricerange_index4: 
            priceRange = 4;
            ((PreferenceTextView)findViewById(R.id.setting_hotellist_pricerange)).setText((new StringBuilder()).append(priceRange).toString());
            Globals.settingsStore.putInt("shake_hotellist_pricerange_setting", 4);
            showPriceRange();
            return;

        // The distance row has four click cases, indices 0 to 3, while price and star have five
        // each.
        case R.id.setting_hotellist_distancerange_index0: 
            distanceRange = 0;
            ((PreferenceTextView)findViewById(R.id.setting_hotellist_distancerange)).setText((new StringBuilder()).append(distanceRange).toString());
            Globals.settingsStore.putInt("shake_hotellist_distancerange_setting", 0);
            showDistanceRange();
            return;

        case R.id.setting_hotellist_distancerange_index1: 
            distanceRange = 1;
            ((PreferenceTextView)findViewById(R.id.setting_hotellist_distancerange)).setText((new StringBuilder()).append(distanceRange).toString());
            Globals.settingsStore.putInt("shake_hotellist_distancerange_setting", 1);
            showDistanceRange();
            return;

        case R.id.setting_hotellist_distancerange_index2: 
            distanceRange = 2;
            ((PreferenceTextView)findViewById(R.id.setting_hotellist_distancerange)).setText((new StringBuilder()).append(distanceRange).toString());
            Globals.settingsStore.putInt("shake_hotellist_distancerange_setting", 2);
            showDistanceRange();
            return;

        case R.id.setting_hotellist_distancerange_index3: 
            distanceRange = 3;
            ((PreferenceTextView)findViewById(R.id.setting_hotellist_distancerange)).setText((new StringBuilder()).append(distanceRange).toString());
            Globals.settingsStore.putInt("shake_hotellist_distancerange_setting", 3);
            showDistanceRange();
            return;

        // Star cases pass the same literal to checkStarLevel that they assign to starLevel, so the
        // field and the marked view agree.
        case R.id.setting_hotellist_starlevel_index0: 
            starLevel = 0;
            ((PreferenceTextView)findViewById(R.id.setting_hotellist_starlevel)).setText((new StringBuilder()).append(starLevel).toString());
            Globals.settingsStore.putInt("shake_hotellist_starlevel_setting", 0);
            checkStarLevel(0);
            return;

        case R.id.setting_hotellist_starlevel_index1: 
            starLevel = 1;
            ((PreferenceTextView)findViewById(R.id.setting_hotellist_starlevel)).setText((new StringBuilder()).append(starLevel).toString());
            Globals.settingsStore.putInt("shake_hotellist_starlevel_setting", 1);
            checkStarLevel(1);
            return;

        case R.id.setting_hotellist_starlevel_index2: 
            starLevel = 2;
            ((PreferenceTextView)findViewById(R.id.setting_hotellist_starlevel)).setText((new StringBuilder()).append(starLevel).toString());
            Globals.settingsStore.putInt("shake_hotellist_starlevel_setting", 2);
            checkStarLevel(2);
            return;

        case R.id.setting_hotellist_starlevel_index3: 
            starLevel = 3;
            ((PreferenceTextView)findViewById(R.id.setting_hotellist_starlevel)).setText((new StringBuilder()).append(starLevel).toString());
            Globals.settingsStore.putInt("shake_hotellist_starlevel_setting", 3);
            checkStarLevel(3);
            return;

        case R.id.setting_hotellist_starlevel_index4: 
            starLevel = 4;
            ((PreferenceTextView)findViewById(R.id.setting_hotellist_starlevel)).setText((new StringBuilder()).append(starLevel).toString());
            Globals.settingsStore.putInt("shake_hotellist_starlevel_setting", 4);
            checkStarLevel(4);
            return;

        // RESULT_OK tells the caller that the settings may have changed.
        case R.id.setting_hotellist_submit_button: 
            setResult(RESULT_OK);
            popActivity();
            return;

        // Clicks on any other view get only the super.onClick handling.
        default:
            return;
        }
    }

    @Override
    public void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        setTitleText(getString(R.string.setting_title));
        // The section is bound before loadValues, and both run before the indices are parsed from
        // the views below.
        Globals.settingsStore.bindSection(this, Globals.settingsStore.getSection("common"));
        Globals.settingsStore.loadValues(this);
        // The three parses and the redraws share one try. If the distance text is empty or not a
        // number, priceRange is already set, distanceRange and starLevel keep their old values,
        // and no row is redrawn.
        try
        {
            priceRange = Integer.parseInt(((PreferenceTextView)findViewById(R.id.setting_hotellist_pricerange)).getValueText().toString());
            distanceRange = Integer.parseInt(((PreferenceTextView)findViewById(R.id.setting_hotellist_distancerange)).getValueText().toString());
            starLevel = Integer.parseInt(((PreferenceTextView)findViewById(R.id.setting_hotellist_starlevel)).getValueText().toString());
            showPriceRange();
            showDistanceRange();
            checkStarLevel(starLevel);
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
        }
        Log.d("SettingActivity", ((PreferenceTextView)findViewById(R.id.setting_hotellist_distancerange)).getValueText().toString());
        // Listeners are registered after the initial marks are drawn. The order of registration
        // has no effect, since every id goes to the same onClick.
        findViewById(R.id.setting_hotellist_pricerange_index0).setOnClickListener(this);
        findViewById(R.id.setting_hotellist_pricerange_index1).setOnClickListener(this);
        findViewById(R.id.setting_hotellist_pricerange_index2).setOnClickListener(this);
        findViewById(R.id.setting_hotellist_pricerange_index3).setOnClickListener(this);
        findViewById(R.id.setting_hotellist_pricerange_index4).setOnClickListener(this);
        findViewById(R.id.setting_hotellist_distancerange_index0).setOnClickListener(this);
        findViewById(R.id.setting_hotellist_distancerange_index2).setOnClickListener(this);
        findViewById(R.id.setting_hotellist_distancerange_index1).setOnClickListener(this);
        findViewById(R.id.setting_hotellist_distancerange_index3).setOnClickListener(this);
        findViewById(R.id.setting_hotellist_starlevel_index0).setOnClickListener(this);
        findViewById(R.id.setting_hotellist_starlevel_index1).setOnClickListener(this);
        findViewById(R.id.setting_hotellist_starlevel_index2).setOnClickListener(this);
        findViewById(R.id.setting_hotellist_starlevel_index3).setOnClickListener(this);
        findViewById(R.id.setting_hotellist_starlevel_index4).setOnClickListener(this);
        findViewById(R.id.setting_hotellist_submit_button).setOnClickListener(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        boolean handled = true;
        // Back is consumed (true) and finishes exactly as the submit button does; every other key
        // goes to super.
        if(keyCode != KeyEvent.KEYCODE_BACK)
        {
            handled = super.onKeyDown(keyCode, event);
        } else
        {
            setResult(RESULT_OK);
            popActivity();
        }
        return handled;
    }


}
