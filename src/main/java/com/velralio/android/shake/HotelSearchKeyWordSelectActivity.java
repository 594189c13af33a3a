/*
 * Lets the user pick a city or a keyword category for a hotel search, then hands the choice back
 * to the caller through setResult and closes with popActivity. onCreate starts selectedCity from
 * Globals.locationText, or from Globals.currentCity when that is empty, and keeps a copy as
 * originalCity. A click may finish at once with the current location, open a city picker under
 * request code 100, or open a keyword list whose request code equals its keyword_type (0, 1, 2 or
 * 4). onActivityResult either applies a new city to this screen and to Globals, or passes a
 * keyword list's result on unchanged. Leaving by the search button, the left view or the back key
 * gives a bare RESULT_OK when the city equals originalCity (for the search button, only when
 * Globals.lastKeywordType is also 100); otherwise it returns city_name with keyword_type 100.
 */
package com.velralio.android.shake;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

public class HotelSearchKeyWordSelectActivity extends BaseActivity {
    /**
     * The city shown in tv_city_select. It is set in onCreate and replaced each time the city
     * picker returns. While it is empty, the search button and the left view do nothing, and the
     * back key goes to the base class.
     */
    private String selectedCity = "";
    /**
     * The city as it was when the screen opened. Comparing selectedCity with it decides between a
     * bare RESULT_OK and a returned city_name.
     */
    private String originalCity = "";

    @Override
    protected final void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.hotel_search_keyword_slidingmenu);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 100 is the city picker started from rl_city_select.
        if (requestCode == 100) {
            // If the picker is cancelled or returns no intent, the city and all shared state stay
            // as they were.
            if (resultCode == RESULT_OK && data != null) {
                this.selectedCity = data.getStringExtra("city_name");
                ((TextView) findViewById(R.id.tv_city_select)).setText(this.selectedCity);
                Globals.locationText = this.selectedCity;
                // Records the last keyword choice as a city change (type 100), which the search
                // button checks later.
                Globals.lastKeywordType = 100;
                Globals.locationText = this.selectedCity;
                // A new city makes earlier picks stale, so the subway line and keyword row go back
                // to -1 and the cached lists are emptied. The four section labels are blanked to
                // match.
                Globals.selectedSubwayLine = -1;
                Globals.selectedKeywordRow = -1;
                Globals.listCache.clear();
                ((TextView) findViewById(R.id.sb_section_recent)).setText("");
                ((TextView) findViewById(R.id.sb_section_interracial)).setText("");
                ((TextView) findViewById(R.id.sb_section_business)).setText("");
                ((TextView) findViewById(R.id.sb_section_star)).setText("");
            }
        } else if ((requestCode == 0 || requestCode == 1 || requestCode == 2 || requestCode == 4) && resultCode == RESULT_OK && data != null) {
            // Results from the keyword lists (request codes 0, 1, 2 and 4) go straight to this
            // screen's caller with the same intent, and the screen closes.
            setResult(RESULT_OK, data);
            popActivity();
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.tv_now_select:
                // The current-location choice returns the device city and coordinates from Globals
                // with keyword_type -1, and stores -1 as the last keyword type.
                Globals.lastKeywordType = -1;
                intent = new Intent();
                intent.putExtra("city_name", Globals.currentCity);
                intent.putExtra("latitude", Globals.latitude);
                intent.putExtra("longitude", Globals.longitude);
                intent.putExtra("keyword_type", -1);
                setResult(RESULT_OK, intent);
                popActivity();
                break;
            case R.id.rl_city_select:
                // Opens the city picker; its answer arrives in onActivityResult under request code
                // 100.
                intent = new Intent(this, CitySelectActivity.class);
                intent.putExtra("city_type", 0);
                intent.putExtra("title", R.string.traveler_city_select_title);
                startActivityForResult(intent, 100);
                break;
            case R.id.tv_section_recent:
                // Each section opens the keyword list for selectedCity with keyword_type equal to
                // its request code: recent 0, interracial 1, business 2, star 4. onActivityResult
                // matches on those codes to pass the result on.
                intent = new Intent(this, HotelSearchKeyWordListActivity.class);
                intent.putExtra("city_name", this.selectedCity);
                intent.putExtra("city_type", 0);
                intent.putExtra("keyword_type", 0);
                startActivityForResult(intent, 0);
                break;
            case R.id.tv_section_interracial:
                intent = new Intent(this, HotelSearchKeyWordListActivity.class);
                intent.putExtra("city_name", this.selectedCity);
                intent.putExtra("city_type", 0);
                intent.putExtra("keyword_type", 1);
                startActivityForResult(intent, 1);
                break;
            case R.id.tv_section_business:
                intent = new Intent(this, HotelSearchKeyWordListActivity.class);
                intent.putExtra("city_name", this.selectedCity);
                intent.putExtra("city_type", 0);
                intent.putExtra("keyword_type", 2);
                startActivityForResult(intent, 2);
                break;
            case R.id.tv_section_star:
                intent = new Intent(this, HotelSearchKeyWordListActivity.class);
                intent.putExtra("city_name", this.selectedCity);
                intent.putExtra("city_type", 0);
                intent.putExtra("keyword_type", 4);
                startActivityForResult(intent, 4);
                break;
            case R.id.tv_section_search:
                // With no city chosen, the button returns without doing anything.
                if (!TextUtils.isEmpty(this.selectedCity)) {
                    // If the last keyword choice was not a city change, the current city is
                    // returned with keyword_type 100, even when it equals originalCity.
                    if (Globals.lastKeywordType != 100) {
                        intent = new Intent();
                        intent.putExtra("city_name", this.selectedCity);
                        intent.putExtra("keyword_type", 100);
                        setResult(RESULT_OK, intent);
                        popActivity();
                        return;
                    } else if (this.selectedCity.equals(this.originalCity)) {
                        // The city has not changed since the screen opened, so the screen finishes
                        // with RESULT_OK and no data intent.
                        setResult(RESULT_OK);
                        popActivity();
                        return;
                    } else {
                        intent = new Intent();
                        intent.putExtra("city_name", this.selectedCity);
                        intent.putExtra("keyword_type", 100);
                        setResult(RESULT_OK, intent);
                        popActivity();
                        return;
                    }
                } else {
                    return;
                }
            case R.id.left_view:
                // Same rule as the back key: an unchanged city gives a bare RESULT_OK, and a
                // changed one returns city_name with keyword_type 100.
                if (!TextUtils.isEmpty(this.selectedCity)) {
                    if (this.selectedCity.equals(this.originalCity)) {
                        setResult(RESULT_OK);
                        popActivity();
                        return;
                    }
                    intent = new Intent();
                    intent.putExtra("city_name", this.selectedCity);
                    intent.putExtra("keyword_type", 100);
                    setResult(RESULT_OK, intent);
                    popActivity();
                    return;
                }
                return;
            default:
                break;
        }
        // Reached by the cases that end in break and by unknown ids. The search button and the
        // left view return before this line.
        super.onClick(v);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleById(R.string.traveler_hotel_search_keyword_hint_input);
        findViewById(R.id.tv_now_select).setOnClickListener(this);
        findViewById(R.id.rl_city_select).setOnClickListener(this);
        findViewById(R.id.tv_section_recent).setOnClickListener(this);
        findViewById(R.id.tv_section_interracial).setOnClickListener(this);
        findViewById(R.id.tv_section_business).setOnClickListener(this);
        findViewById(R.id.tv_section_star).setOnClickListener(this);
        findViewById(R.id.tv_section_search).setOnClickListener(this);
        findViewById(R.id.left_view).setOnClickListener(this);
        // Prefers the location chosen earlier in Globals.locationText and falls back to
        // Globals.currentCity when it is empty.
        if (TextUtils.isEmpty(Globals.locationText)) {
            this.selectedCity = Globals.currentCity;
        } else {
            this.selectedCity = Globals.locationText;
        }
        ((TextView) findViewById(R.id.tv_city_select)).setText(this.selectedCity);
        // Writing the city back means the next visit reads it from locationText rather than
        // falling back again.
        Globals.locationText = this.selectedCity;
        // Snapshot used by every exit path to tell whether the city changed.
        this.originalCity = this.selectedCity;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key with a non-empty city is handled here. Other keys, and back with an
        // empty city, go to the base class.
        if (keyCode != KeyEvent.KEYCODE_BACK || TextUtils.isEmpty(this.selectedCity)) {
            return super.onKeyDown(keyCode, event);
        }
        // After closing, the method returns true, so the key is consumed and the base class never
        // sees it.
        if (this.selectedCity.equals(this.originalCity)) {
            setResult(RESULT_OK);
            popActivity();
            return true;
        }
        Intent intent = new Intent();
        intent.putExtra("city_name", this.selectedCity);
        intent.putExtra("keyword_type", 100);
        setResult(RESULT_OK, intent);
        popActivity();
        return true;
    }
}
