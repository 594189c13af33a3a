/*
 * Shows one hotel order, chosen by its OrderNo extra. initViews sets the layout and, when the
 * number is non-empty, asks the server for the live order status under key 2. It then fills the
 * fields from the cached order that CacheManager.findOrder finds and writes them into the text
 * views. In onTaskComplete, a key 2 reply replaces the shown status with HotelStateName and saves
 * it back to the key_orderlist cache, while a key 1 reply opens HotelDetailsMapActivity with
 * parsed hotel info. Clicks close the screen, open the map for the order's hotel using the cached
 * name and coordinates, or start a dial intent.
 */
package com.velralio.android.shake;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.dp.android.elong.cache.CacheManager;
import com.dp.android.task.ApiResponse;
import com.dp.android.util.JsonHelper;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderDetailActivity extends BaseActivity {
    // Identity 4x5 color matrix
    protected static final float[] IDENTITY_MATRIX;
    /**
     * Stays 0.0 unless a cached order is found; together with longitude it feeds the map opened
     * from tv_order_location.
     */
    double latitude;
    private String logTag = "OrderDetailActivity";
    double longitude;
    /**
     * The string fields stay null when no cached order is found. The date and arrive-time lines
     * then start with the text null, because they are built with String.valueOf.
     */
    String orderNo = null;
    String hotelId = null;
    String starCode = null;
    String orderStatus = null;
    String bookDate = null;
    String totalPrice = null;
    String currency = null;
    String hotelName = null;
    String address = null;
    String vouchSet = null;
    String livingPeople = null;
    String livingDate = null;
    String livingDays = null;
    String arriveTime = null;
    String roomTypeName = null;
    private String dayUnit = "";
    private String dateLabel = "";
    private String timeSuffix = "";

    static {
        // With 5 entries per row, the index is row*5+col, which puts the diagonal at 0, 6, 12 and
        // 18. Every other entry, including the offset column, stays 0 from array creation.
        float[] matrix = new float[20];
        matrix[0] = 1.0f;
        matrix[6] = 1.0f;
        matrix[12] = 1.0f;
        matrix[18] = 1.0f;
        IDENTITY_MATRIX = matrix;
    }

    @Override
    protected final void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.order_detail_panel);
        // getExtras() must be non-null, so the screen has to be started with extras;
        // OrderListActivity passes OrderNo this way.
        this.orderNo = getIntent().getExtras().getString("OrderNo");
        if (!TextUtils.isEmpty(this.orderNo)) {
            try {
                JSONObject requestBody = RequestParams.toJson();
                // SearchType 0 and a one-element OrderIDs array ask for the status of this order
                // only. The reply comes back to onTaskComplete under key 2.
                requestBody.put("SearchType", 0);
                JSONArray jsonArray = new JSONArray();
                jsonArray.put(this.orderNo);
                requestBody.put("OrderIDs", jsonArray);
                addTask(JsonRequestTask.executeWithDialog(this, 2, "http://mobile-api.example/JsonService/Push.aspx", "GetOrderStatusByIDs", requestBody, this, 0, true));
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
        }
        findViewById(R.id.tv_order_location).setOnClickListener(this);
        try {
            // The cache lookup runs even when orderNo is empty. getString throws on any missing
            // key, which stops the remaining assignments but keeps the ones already made.
            JSONObject itemJson = CacheManager.findOrder(this, this.orderNo);
            if (itemJson != null) {
                this.orderNo = itemJson.getString("OrderNo");
                this.hotelId = itemJson.getString("HotelId");
                this.starCode = itemJson.getString("NewStarCode");
                this.orderStatus = itemJson.getString("OrderStatus");
                this.bookDate = itemJson.getString("BookDate");
                this.totalPrice = itemJson.getString("TotalPrice");
                this.currency = itemJson.getString("Currency");
                this.hotelName = itemJson.getString("HotelName");
                this.address = itemJson.getString("Address");
                this.vouchSet = itemJson.getString("VouchSet");
                this.livingPeople = itemJson.getString("LiveingPeople");
                this.livingDate = itemJson.getString("LiveingDate");
                this.livingDays = itemJson.getString("LivingDays");
                this.arriveTime = itemJson.getString("arrivetime");
                this.roomTypeName = itemJson.getString("RoomTypeName");
                this.latitude = Double.parseDouble(itemJson.getString("Latitude"));
                this.longitude = Double.parseDouble(itemJson.getString("Longitude"));
            }
        } catch (JSONException e2) {
            e2.printStackTrace();
        }
        // These unit strings shape the date line: livingDate, four spaces, dayUnit, then
        // livingDays. For example, livingDate X and livingDays 3 become X, the spaces, the unit
        // text and 3.
        this.dayUnit = getResources().getString(R.string.day_unit);
        this.dateLabel = getResources().getString(R.string.date_unit);
        // Appended directly after arriveTime, with no space.
        this.timeSuffix = getResources().getString(R.string.arrive_time_unit);
        TextView OrderNo_ItemView = (TextView) findViewById(R.id.order_noView);
        TextView OrderStatus_ItemView = (TextView) findViewById(R.id.order_statusView);
        TextView BookDate_ItemView = (TextView) findViewById(R.id.book_dateView);
        TextView TotalPrice_ItemView = (TextView) findViewById(R.id.total_priceView);
        TextView HotelName_ItemView = (TextView) findViewById(R.id.hotel_nameView);
        TextView Address_ItemView = (TextView) findViewById(R.id.addressView);
        TextView VouchSet_ItemView = (TextView) findViewById(R.id.vouchsetView);
        TextView LiveingPeople_ItemView = (TextView) findViewById(R.id.liveingpeopleView);
        TextView LiveingDate_ItemView = (TextView) findViewById(R.id.liveingdateView);
        TextView ArriveTime_ItemView = (TextView) findViewById(R.id.arrivetimeView);
        TextView RoomTypeName_ItemView = (TextView) findViewById(R.id.room_typeView);
        OrderNo_ItemView.setText(this.orderNo);
        OrderStatus_ItemView.setText(this.orderStatus);
        BookDate_ItemView.setText(this.bookDate);
        TotalPrice_ItemView.setText(this.totalPrice);
        HotelName_ItemView.setText(this.hotelName);
        Address_ItemView.setText(this.address);
        VouchSet_ItemView.setText(this.vouchSet);
        LiveingPeople_ItemView.setText(this.livingPeople);
        LiveingDate_ItemView.setText(new StringBuilder(String.valueOf(this.livingDate)).append("    ").append(this.dayUnit).append(this.livingDays).toString());
        ArriveTime_ItemView.setText(new StringBuilder(String.valueOf(this.arriveTime)).append(this.timeSuffix).toString());
        RoomTypeName_ItemView.setText(this.roomTypeName);
    }

    @Override
    public final void onTaskComplete(ApiResponse response, Object result) {
        int stateType = response.getType();
        int operation = response.getKey();
        // Only type 0 responses are examined here; every response is still passed to
        // super.onTaskComplete at the end.
        if (stateType == 0) {
            JSONObject root;
            switch (operation) {
                case 1:
                    // Key 1: once handleResponse accepts it, the JSON reply is converted with
                    // JsonHelper.parse and stored as the temporary hotel_info object. Then
                    // HotelDetailsMapActivity opens with from_hotelorder set.
                    if (handleResponse(result, new Object[]{this, response})) {
                        Globals.putTempObject("hotel_info", JsonHelper.parse((JSONObject) result, null));
                        Intent intent = new Intent(this, HotelDetailsMapActivity.class);
                        intent.putExtra("from_hotelorder", true);
                        startActivity(intent);
                        break;
                    }
                    break;
                case 2:
                    // Key 2 is the status request sent from initViews. Only the first
                    // OrderStatusInfos entry is used, because only one order ID was sent.
                    if (handleResponse(result, new Object[]{this, response}) && result != null) {
                        try {
                            root = (JSONObject) result;
                            if (root.has("OrderStatusInfos")) {
                                JSONArray jsonArray = root.getJSONArray("OrderStatusInfos");
                                if (jsonArray != null && jsonArray.length() > 0) {
                                    JSONObject item = jsonArray.getJSONObject(0);
                                    if (item != null && item.has("HotelStateName")) {
                                        String HotelStateName = item.getString("HotelStateName");
                                        ((TextView) findViewById(R.id.order_statusView)).setText(HotelStateName);
                                        // Saves the new status to this orderNo's entry in the
                                        // key_orderlist cache.
                                        CacheManager.updateOrderStatus(this, this.orderNo, HotelStateName, "key_orderlist");
                                        break;
                                    }
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            break;
                        }
                    }
                    break;
                default:
                    break;
            }
        }
        super.onTaskComplete(response, result);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_view:
                popActivity();
                return;
            case R.id.tv_order_location:
                // Puts the hotel name and coordinates from the cached order into hotel_info; the
                // coordinates are 0.0 when no cached order was found.
                HashMap<String, Object> hotelInfo = new HashMap<>();
                hotelInfo.put("HotelName", this.hotelName);
                hotelInfo.put("Latitude", Double.valueOf(this.latitude));
                hotelInfo.put("Longitude", Double.valueOf(this.longitude));
                Globals.putTempObject("hotel_info", hotelInfo);
                Intent intent = new Intent(this, HotelDetailsMapActivity.class);
                intent.putExtra("from_hotelorder", true);
                startActivity(intent);
                return;
            case R.id.right_bottom_btn:
                // ACTION_DIAL only opens the dialer with the number filled in; it does not place
                // the call.
                startActivity(new Intent("android.intent.action.DIAL", Uri.parse("tel:4000000000")));
                return;
            default:
                return;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Either button may be missing from the layout, so each one is null-checked before its
        // listener is set.
        View leftView = findViewById(R.id.left_view);
        View rightView = findViewById(R.id.right_bottom_btn);
        ((TextView) findViewById(R.id.tv_title_bar)).setText(R.string.ord_of_hotel);
        if (leftView != null) {
            leftView.setOnClickListener(this);
        }
        if (rightView != null) {
            rightView.setOnClickListener(this);
        }
    }
}
