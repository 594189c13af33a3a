/*
 * Inflates the home layout, builds one tab per name, wires the buttons and loads the shake sound
 * on HomeLoadThread, which posts message 1 to uiHandler when it is done. Message 1 shows the main
 * view, starts locating and runs a silent version check. The first fix (message 0) arms
 * shakeDetector. Each shake stops the detector and sends a GetHotelList request (key 103) built
 * from the saved settings and either the device position or the place picked in keyword search. A
 * good reply fills the global "hotel_list", shows its first hotel and re-arms shaking, and a
 * failed reply re-arms it at once. searchParams and the temp "jparams" carry the last search on to
 * the hotel list.
 */
package com.velralio.android.shake;

import android.content.DialogInterface;
import android.content.Intent;
import android.location.LocationManager;
import android.media.AudioManager;
import android.media.SoundPool;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewSwitcher;

import com.baidu.mapapi.MKSearch;
import com.dp.android.dialog.CustomDialog;
import com.dp.android.elong.cache.CacheManager;
import com.dp.android.task.ApiResponse;
import com.dp.android.util.JsonHelper;
import com.dp.android.util.ShakeListener;
import com.dp.android.util.ShakeDetector;

import java.util.Calendar;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The launcher and hub. It loads the start-up data off the UI thread, locates the device and, on a
 * shake, asks for the hotels around the position with the saved price, distance and star settings
 * and shows the first one. Its tabs and drop-down list open keyword search, history, collection,
 * More, orders and settings.
 */
public class HomeActivity extends BaseActivity implements ShakeListener, Handler.Callback
{
    /**
     * Endpoint of the shake search; its replies come back to onTaskComplete under key 103.
     */
    static final String HOTEL_URL = "http://api.travel.example/jsonservice/hotel.aspx";
    /**
     * Armed only after the first fix (located); it is stopped on each shake until the search ends
     * and while the screen is paused.
     */
    static ShakeDetector shakeDetector;
    /**
     * Built in initViews on the main looper with this activity as callback, so messages sent from
     * other threads, such as HomeLoadThread's 1, run handleMessage on the UI thread.
     */
    static Handler uiHandler;
    /** Pressed tint: every colour channel 60 darker. */
    static float[] translateMatrix = { 1, 0, 0, 0, -60, 0, 1, 0, 0, -60, 0, 0, 1, 0, -60, 0, 0, 0, 1, 0 };
    /**
     * Same 4x5 colour-matrix layout as translateMatrix but with zero offsets, so colours stay
     * unchanged.
     */
    static float[] identityMatrix = { 1, 0, 0, 0, 0, 0, 1, 0, 0, 0, 0, 0, 1, 0, 0, 0, 0, 0, 1, 0 };
    /**
     * Indexed by tab position, so its order must match R.array.home_tab_names and tabScreens;
     * initViews reads one icon per name, and a names array longer than four would run past its
     * end.
     */
    private static final int[] tabIcons = { R.drawable.bottom_tab_search, R.drawable.bottom_tab_history,
            R.drawable.bottom_tab_collection, R.drawable.bottom_tab_more };
    /** The tabs' screens; tab i is started with request code i + 5. */
    private static final Class[] tabScreens = { HotelSearchKeyWordSelectActivity.class, HistoryShakeActivity.class,
            CollectionActivity.class, MoreSettingActivity.class };
    /**
     * Map search bound to HomeSearchListener in startLocating.
     */
    MKSearch search;
    /**
     * Kept so onDestroy can unregister it; it stays null until message 1 has run startLocating.
     */
    HomeLocationListener locationListener;
    /**
     * Built off the UI thread in loadHomeData; playRing plays ringId on it.
     */
    SoundPool soundPool;
    /**
     * Handle returned by SoundPool.load; the sound may finish loading after this value is set.
     */
    int ringId;
    /** Set by the first fix; shaking is armed from then on. */
    boolean located;
    /** The hotel on show, as the server sent it. */
    JSONObject hotel;
    /** The place picked in keyword search, or null to search around the device. */
    Intent searchResult;
    /** The last shake's search, which the hotel list pages on with; details put their own "jparams". */
    static JSONObject searchParams;

    /**
     * Runs the set-up that must come first: uiHandler has to exist before HomeLoadThread starts,
     * because loadHomeData posts message 1 through it.
     */
    @Override
    protected void initViews(Bundle bundle)
    {
        setContentView(R.layout.home);
        uiHandler = new Handler(Looper.getMainLooper(), this);
        shakeDetector = new ShakeDetector(this);
        shakeDetector.addListener(this);
        // One tab is built per name in this array.
        String[] names = getResources().getStringArray(R.array.home_tab_names);
        ViewGroup tabs = (ViewGroup)findViewById(R.id.home_tabs);
        for (int i = 0; i < names.length; i++)
        {
            View tab = LayoutInflater.from(this).inflate(R.layout.home_item, tabs, false);
            ((ImageView)tab.findViewById(R.id.home_item_icon)).setImageResource(tabIcons[i]);
            ((TextView)tab.findViewById(R.id.home_item_name)).setText(names[i]);
            // The Integer tag is how onClick tells a tab from the other buttons, and it gives the
            // tab's index.
            tab.setTag(Integer.valueOf(i));
            tabs.addView(tab);
            listen(tab);
        }
        // The remaining clickable views; they get the same click routing and touch listener as the
        // tabs.
        int[] buttons = { R.id.home_head_button, R.id.home_hotel, R.id.home_hotel_save, R.id.home_hotel_list,
                R.id.home_dropdownlist_order, R.id.home_dropdownlist_setting, R.id.home_dropdownlist_update };
        for (int id : buttons)
            listen(findViewById(id));
        // Loading runs off the UI thread; the screen switches only when message 1 arrives.
        new HomeLoadThread(this).start();
    }

    /**
     * Every clickable view sends clicks to onClick and gets its own HomeTouchListener for touches.
     */
    private void listen(View view)
    {
        view.setOnClickListener(this);
        view.setOnTouchListener(new HomeTouchListener());
    }

    /**
     * Runs on HomeLoadThread: loads the shake sound, then message 1 shows the
     * screen.
     */
    void loadHomeData()
    {
        // At most one stream plays at a time, so a new ring takes the place of one still playing.
        soundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
        ringId = soundPool.load(this, R.raw.ring, 1);
        // Posting rather than touching views here keeps view work on the UI thread.
        uiHandler.sendEmptyMessage(1);
    }

    /**
     * 0: a fix arrived, 1: the start-up data is loaded, 11: the address of the fix is known.
     */
    public boolean handleMessage(Message message)
    {
        switch (message.what)
        {
            case 0:
                // Only the first fix arms the detector. Later fixes change nothing here, and
                // onResume relies on located to re-arm.
                if (!located)
                {
                    located = true;
                    shakeDetector.start();
                }
                break;
            case 1:
                ((ViewSwitcher)findViewById(R.id.home_switcher)).setDisplayedChild(1);
                startLocating();
                // An empty array, not null, marks the silent start-up check (flag 1).
                checkVersion(new Object[0]);
                break;
            case 11:
                refreshLocationText();
                break;
        }
        // Every message, known or not, counts as handled.
        return true;
    }

    private void startLocating()
    {
        // Having no active network only warns; locating still goes ahead below.
        if (((ConnectivityManager)getSystemService(CONNECTIVITY_SERVICE)).getActiveNetworkInfo() == null)
            showSettingsDialog(R.string.home_no_network, new WirelessSettingsListener(this), R.string.home_cancel);
        LocationManager manager = (LocationManager)getSystemService(LOCATION_SERVICE);
        // Warns only when both the GPS and the network provider are off.
        if (!manager.isProviderEnabled(LocationManager.GPS_PROVIDER) && !manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER))
            showSettingsDialog(R.string.home_no_location, new LocationSettingsListener(this), R.string.home_cancel);
        search = new MKSearch();
        search.init(Globals.instance.mapManager, new HomeSearchListener(this));
        locationListener = new HomeLocationListener(this);
        // The listener is registered before the map manager starts, and it is removed again in
        // onDestroy.
        Globals.instance.mapManager.getLocationManager().requestLocationUpdates(locationListener);
        Globals.instance.mapManager.start();
    }

    /**
     * A dialog whose first button opens a settings screen and whose second re-arms the shake.
     */
    private void showSettingsDialog(int message, DialogInterface.OnClickListener settings, int other)
    {
        // The dialog cannot be cancelled, so the user must choose one of the two buttons: settings
        // or the re-arming one.
        CustomDialog dialog = new CustomDialog(this, AppUtils.messageDialogIds);
        dialog.setMessage(message);
        dialog.setPositiveButton(R.string.home_setting, settings);
        dialog.setNegativeButton(other, new HomeDialogListener());
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Null params mark a check the user asked for, which shows its progress and also reports that
     * there is nothing new; the check at start (flag 1) runs unseen.
     */
    private void checkVersion(Object[] params)
    {
        // The flag is 0 for a user-asked check (params null) and 1 for the unseen one. Key 102 is
        // not 103, so its reply goes to super.onTaskComplete.
        ApiResponse response = JsonRequestTask.execute(this, 102, "http://mobile-api.example/JsonService/OtherService.aspx",
                "GetVersionInfo", RequestParams.toJson(), this, params == null ? 0 : 1);
        // The null or non-null params travel with the response to where the reply is handled.
        response.setParams(params);
        addTask(response);
    }

    void refreshLocationText()
    {
        ((TextView)findViewById(R.id.home_hint)).setText(TextUtils.isEmpty(Globals.currentCity)
                ? getString(R.string.home_shake_hint) : getString(R.string.home_city, Globals.currentCity));
    }

    /**
     * A fix far from the last one makes the nearby hotels kept for the list stale.
     */
    static void dropNearbyHotels()
    {
        // Clears the global list, the temp "jparams" and searchParams together, so neither the
        // list screen nor the home list button pages on with an old search.
        Globals.putGlobalObject("hotel_list", null);
        Globals.removeTempObject("jparams");
        searchParams = null;
    }

    /** Runs on ShakeFeedbackThread. */
    void playRing()
    {
        // Full volume on both channels, priority 0, no loop, normal rate.
        soundPool.play(ringId, 1.0F, 1.0F, 0, 0, 1.0F);
    }

    public void onShake()
    {
        // Stopped before searching so that a shake during the request cannot start a second
        // search; onTaskComplete or the no-hotel dialog arms it again.
        shakeDetector.stop();
        new ShakeFeedbackThread(this).start();
        findViewById(R.id.home_animation_shake).startAnimation(AnimationUtils.loadAnimation(this, R.anim.shake));
        searchHotels();
    }

    private void searchHotels()
    {
        JSONObject params = RequestParams.toJson();
        // A one-night stay: check-in now and check-out one day later. Cloning keeps the add on
        // check-out from moving check-in.
        Calendar checkInDate = AppUtils.now();
        Calendar checkOutDate = (Calendar)checkInDate.clone();
        checkOutDate.add(Calendar.DATE, 1);
        // This one price-range index selects both the lowest and the highest price below.
        int price = Globals.settingsStore.getInt("shake_hotellist_pricerange_setting");
        // A place picked in keyword search without a position (0, 0) searches its whole city.
        double latitude = searchResult == null ? Globals.latitude : searchResult.getDoubleExtra("latitude", 0);
        double longitude = searchResult == null ? Globals.longitude : searchResult.getDoubleExtra("longitude", 0);
        try
        {
            // Each saved setting is an index into a Globals table, so it must lie inside that
            // table.
            params.put("StarCode", Globals.starCodes[Globals.settingsStore.getInt("shake_hotellist_starlevel_setting")]);
            params.put("LowestPrice", Globals.lowestPrices[price]);
            // A highest price of 0 or less means no upper limit, so the key is left out; e.g. if
            // highestPrices[price] is 0, only LowestPrice is sent.
            if (Globals.highestPrices[price] > 0)
                params.put("HighestPrice", Globals.highestPrices[price]);
            params.put("Radius", Globals.searchRadii[Globals.settingsStore.getInt("shake_hotellist_distancerange_setting")]);
            // Asks for the first page of 10; the hotel list pages on from this same object.
            params.put("PageSize", 10);
            params.put("PageIndex", 0);
            params.put("CurrencySupport", true);
            params.put("CheckInDate", AppUtils.toJsonDate(checkInDate));
            params.put("CheckOutDate", AppUtils.toJsonDate(checkOutDate));
            params.put("CityName", searchResult == null ? Globals.currentCity : searchResult.getStringExtra("city_name"));
            // False only when both coordinates are exactly 0, e.g. a picked place with no position
            // extras gives (0, 0) and the search then runs on CityName alone.
            params.put("IsPositioning", latitude != 0 || longitude != 0);
            params.put("Latitude", latitude);
            params.put("Longitude", longitude);
        }
        catch (JSONException e)
        {
        }
        // The hotel list pages on with the same search.
        Globals.putTempObject("jparams", params);
        // Kept apart from the temp copy because the list button puts it back into "jparams" before
        // opening the list, since other screens put their own there.
        searchParams = params;
        // Shows a progress dialog while the request runs; the reply comes back under key 103.
        addTask(JsonRequestTask.executeWithDialog(this, 103, HOTEL_URL, "GetHotelList", params, this, 0, true));
    }

    @Override
    protected void onTaskComplete(ApiResponse response, Object result)
    {
        // Other task types and keys go to the base class. A 103 reply that handleResponse rejects
        // re-arms shaking at once, with no hotel shown.
        if (response.getType() != 0 || response.getKey() != 103)
            super.onTaskComplete(response, result);
        else if (handleResponse(result, null))
            showHotels((JSONObject)result);
        else
            shakeDetector.start();
    }

    private void showHotels(JSONObject result)
    {
        // optJSONArray gives null when "HotelList" is missing, so null and an empty array are
        // treated alike.
        JSONArray hotels = result.optJSONArray("HotelList");
        if (hotels == null || hotels.length() == 0)
        {
            // With no hotels, the detector is not restarted here: the dialog's first button opens
            // settings and the other re-arms the shake.
            showSettingsDialog(R.string.home_no_hotel, new OpenSettingActivityListener(this), R.string.home_shake_again);
            return;
        }
        // The total count and the parsed rows are kept globally for the list and map screens.
        Globals.putGlobalObject("HotelCount", Integer.valueOf(result.optInt("HotelCount")));
        Globals.putGlobalObject("hotel_list", JsonHelper.parse(hotels, null));
        showHotel(hotels.optJSONObject(0));
        // Each hotel shown after a shake goes into the shake history.
        remember("key_history");
        shakeDetector.start();
    }

    private void showHotel(JSONObject shown)
    {
        // The raw JSONObject is kept for the save button, the details screen and remember.
        hotel = shown;
        findViewById(R.id.home_hotel).setVisibility(View.VISIBLE);
        ((TextView)findViewById(R.id.home_hotel_name)).setText(shown.optString("HotelName"));
        ((RatingBar)findViewById(R.id.home_hotel_star)).setRating(shown.optInt("StarCode"));
        // The price is rounded with rint, which rounds ties to even: 298.5 becomes 298 and 299.5
        // becomes 300. The currency defaults to RMB when the reply has none.
        String price = Globals.formatPrice((int)Math.rint(shown.optDouble("LowestPrice")), shown.optString("Currency", "RMB"));
        ((TextView)findViewById(R.id.home_hotel_info)).setText(getString(R.string.home_hotel_info, price,
                shown.optDouble("Distance") / 1000.0D, shown.optString("Address")));
    }

    /** Keeps the hotel on show once in the given list (shake history or collection). */
    private void remember(String key)
    {
        // Removing any entry with the same HotelId first keeps the hotel in the list only once.
        CacheManager.removeOrder(this, "HotelId", hotel.optString("HotelId"), key);
        CacheManager.addOrder(this, hotel.toString(), key);
    }

    @Override
    public void onClick(View view)
    {
        // Every click closes the drop-down, except a head-button click while it is closed, which
        // opens it.
        View dropdown = findViewById(R.id.home_dropdownlist);
        boolean open = view.getId() == R.id.home_head_button && dropdown.getVisibility() != View.VISIBLE;
        dropdown.setVisibility(open ? View.VISIBLE : View.GONE);
        if (view.getTag() instanceof Integer)
        {
            int tab = ((Integer)view.getTag()).intValue();
            // The request code is tab + 5: search gives 5, history 6, collection 7 and More 8,
            // which onActivityResult tells apart.
            startActivityForResult(new Intent(this, tabScreens[tab]), tab + 5);
            return;
        }
        switch (view.getId())
        {
            case R.id.home_hotel:
                // Details get a parsed copy of the hotel on show.
                HotelDetailsActivity.open(this, JsonHelper.parse(hotel, null));
                break;
            case R.id.home_hotel_save:
                remember("key_collection");
                Toast.makeText(this, R.string.home_saved, Toast.LENGTH_SHORT).show();
                break;
            case R.id.home_hotel_list:
                // Restores this screen's last search before the list reads "jparams".
                Globals.putTempObject("jparams", searchParams);
                startActivity(new Intent(this, HotelListActivity.class).putExtra("city_name", Globals.currentCity));
                break;
            case R.id.home_dropdownlist_order:
                startActivity(new Intent(this, OrderListActivity.class));
                break;
            case R.id.home_dropdownlist_setting:
                // Request code 4 gets no handling here beyond super.
                startActivityForResult(new Intent(this, SettingActivity.class), 4);
                break;
            case R.id.home_dropdownlist_update:
                // Null marks a check the user asked for, so it shows progress.
                checkVersion(null);
                break;
            default:
                super.onClick(view);
        }
    }

    /**
     * Search (5) hands back the place for the next shake, with keyword type -1 for the device's
     * own position; history (6) and collection (7) hand back a hotel to show.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results change nothing.
        if (resultCode != RESULT_OK)
            return;
        if (requestCode == 5 && data != null)
        {
            // A missing keyword type defaults to -1, which clears searchResult, so the next shake
            // uses the device position.
            searchResult = data.getIntExtra("keyword_type", -1) == -1 ? null : data;
            String place = searchResult == null ? Globals.currentAddress : data.getStringExtra("keyword_value");
            // The title falls back to the returned city name when the place text is empty, e.g.
            // when the device address is not yet known.
            setTitleText(getString(R.string.NearbyBarLable, TextUtils.isEmpty(place) ? data.getStringExtra("city_name") : place));
        }
        else if (requestCode == 6 || requestCode == 7)
        {
            // History and collection hand the picked hotel back through the temp "hotel_info".
            showHotel((JSONObject)Globals.takeTempObject("hotel_info", true));
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Shaking is re-armed only after a first fix has arrived.
        if (located)
            shakeDetector.start();
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        // Shakes are ignored while the screen is not in front.
        shakeDetector.stop();
    }

    @Override
    protected void onDestroy()
    {
        // Null when the screen is destroyed before message 1 ran startLocating.
        if (locationListener != null)
            Globals.instance.mapManager.getLocationManager().removeUpdates(locationListener);
        super.onDestroy();
    }
}
