/*
 * Lists the cached hotel orders from key_orderlist in reverse of their stored order, built on
 * ListDataActivity, which asks this class for layouts, holders, the adapter and the items.
 * createItems parses each cached string into a JSONObject, and bindViewHolder writes the name,
 * date, price, room type and nights into an OrderViewHolder. An empty list shows a dialog instead
 * of rows. Each row has a summary panel and a detail panel, and the activity keeps one such pair,
 * plus the touched row, in fields that bindItemView and onTouch re-point. Tapping a summary panel
 * removes that order and refreshes the list, a row click opens OrderDetailActivity with the
 * order's OrderNo, and the right button asks whether to clear the whole list.
 */
package com.velralio.android.shake;

import android.content.Intent;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dp.android.elong.cache.CacheManager;
import com.dp.android.elong.cache.HistoryTracker;
import com.dp.android.util.Analytics;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderListActivity extends ListDataActivity implements View.OnTouchListener {
    /**
     * Panel of the row most recently bound or touched. Because these fields are shared, only one
     * row's panels are switched at a time.
     */
    LinearLayout detailPanel = null;
    GestureDetector gestureDetector = null;
    boolean verticalDrag = true;
    String logTag = "OrderListActivity";
    /**
     * Row position read from the touched row's summary_panel tag; it is -1 until a touch supplies
     * one.
     */
    int pressedPosition = -1;
    View pressedView = null;
    LinearLayout summaryPanel = null;

    /**
     * Needs a row to have been bound first, because both panel fields start null.
     */
    static void showSummaryPanel(OrderListActivity activity) {
        activity.detailPanel.setVisibility(View.GONE);
        activity.summaryPanel.setVisibility(View.VISIBLE);
    }

    final void showDetailPanel() {
        this.detailPanel.setVisibility(View.VISIBLE);
        this.summaryPanel.setVisibility(View.GONE);
    }

    /**
     * Restores the normal selector background on the last touched row's item_root_layout, and does
     * nothing before the first touch.
     */
    final void resetPressedBackground() {
        if (this.pressedView != null) {
            this.pressedView.findViewById(R.id.item_root_layout).setBackgroundResource(R.drawable.item_click_selector);
        }
    }

    @Override
    protected final void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        ((TextView) findViewById(R.id.tv_title_bar)).setText(getResources().getString(R.string.order_list));
    }

    @Override
    public final void bindItemView(View view, ViewHolder holder) {
        OrderViewHolder vh = (OrderViewHolder) holder;
        vh.titleView = (TextView) view.findViewById(R.id.order_title_text);
        vh.dateView = (TextView) view.findViewById(R.id.order_date_text);
        vh.priceView = (TextView) view.findViewById(R.id.order_price_text);
        vh.statusView = (TextView) view.findViewById(R.id.order_status_text);
        vh.countView = (TextView) view.findViewById(R.id.order_count_info);
        view.setOnTouchListener(this);
        LinearLayout summaryPanelTmp = (LinearLayout) view.findViewById(R.id.summary_panel);
        LinearLayout detailPanelTmp = (LinearLayout) view.findViewById(R.id.detail_panel);
        if (!(this.summaryPanel == null || this.summaryPanel == summaryPanelTmp)) {
            showDetailPanel();
        }
        this.summaryPanel = summaryPanelTmp;
        this.detailPanel = detailPanelTmp;
        this.summaryPanel.setVisibility(View.GONE);
        this.detailPanel.setVisibility(View.VISIBLE);
    }

    @Override
    public final void setupAdapter(ItemListAdapter adapter, ArrayList list) {
        // A null or empty list adds no rows and shows a dialog whose action is
        // HistoryCancelListener.
        if (list == null || list.size() <= 0) {
            AppUtils.showDialogWithAction(this, null, getString(R.string.traveler_order_select_shake_msg), new HistoryCancelListener(this));
            return;
        }
        int length = list.size();
        for (int i = 0; i < length; i++) {
            adapter.addItem(list.get(i));
        }
    }

    @Override
    public final void bindViewHolder(ViewHolder holder, Object item) {
        // Each field defaults to an empty string, so a missing key shows blank text instead of
        // throwing.
        String HotelName = "";
        String Address = "";
        String Currency = "";
        String TotalPrice = "";
        String LiveingDate = "";
        String RoomTypeName = "";
        String LivingDays = "";
        try {
            JSONObject info = (JSONObject) item;
            if (info.has("HotelName")) {
                HotelName = info.getString("HotelName");
            }
            if (info.has("Address")) {
                Address = info.getString("Address");
            }
            if (info.has("Currency")) {
                Currency = info.getString("Currency");
            }
            if (info.has("TotalPrice")) {
                TotalPrice = info.getString("TotalPrice");
            }
            if (info.has("LiveingDate")) {
                LiveingDate = info.getString("LiveingDate");
            }
            if (info.has("RoomTypeName")) {
                RoomTypeName = info.getString("RoomTypeName");
            }
            if (info.has("LivingDays")) {
                LivingDays = info.getString("LivingDays");
            }
            String yuan_unit = getString(R.string.yuan_unit);
            String day_unit = getString(R.string.day_unit);
            String days_unit = getString(R.string.days_unit);
            OrderViewHolder vh = (OrderViewHolder) holder;
            vh.titleView.setText(HotelName);
            vh.dateView.setText(LiveingDate);
            vh.priceView.setText(TotalPrice);
            vh.statusView.setText(RoomTypeName);
            // The count line is the day_unit text followed directly by LivingDays, so 3 nights
            // show as the unit text and then 3.
            vh.countView.setText(new StringBuilder(String.valueOf(day_unit)).append(LivingDays).toString());
        } catch (Exception e) {
            // A failure partway through leaves the remaining views unset.
            e.printStackTrace();
        }
    }

    @Override
    public final int getItemLayoutId() {
        return R.layout.order_item;
    }

    @Override
    public final ListView getListView() {
        return (ListView) findViewById(R.id.order_listview);
    }

    @Override
    public final ItemListAdapter createAdapter() {
        return newAdapter();
    }

    @Override
    public final ArrayList createItems() {
        ArrayList<JSONObject> order_array = new ArrayList<>();
        HistoryTracker.getInstance(this);
        ArrayList<String> itemArray = CacheManager.loadOrders(this, "key_orderlist");
        // A missing or empty cache gives an empty list, never null.
        if (itemArray == null || itemArray.size() <= 0) {
            return order_array;
        }
        // Walks the cache from its last entry to its first, so the last stored order is listed
        // first. Entries that fail to parse are skipped.
        for (int i = itemArray.size() - 1; i >= 0; i--) {
            try {
                JSONObject order = new JSONObject(itemArray.get(i));
                order_array.add(order);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return order_array;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.order_list_activity_slidingmenu;
    }

    @Override
    public final ViewHolder createViewHolder() {
        return new OrderViewHolder();
    }

    @Override
    public final int getClickableViewId() {
        // The summary panel is the clickable part of a row. Its tag under R.id.summary_panel is
        // read as the row position in onClick and onTouch.
        return R.id.summary_panel;
    }

    @Override
    public final ArrayList loadItems() {
        return createItems();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.right_btn:
                // Asks for confirmation first; ClearHistoryListener receives the key_orderlist key
                // it acts on.
                AppUtils.createConfirmDialog(this, null, getString(R.string.traveler_order_clear_all_msg), new ClearHistoryListener(this, "key_orderlist"), new Object[0]);
                return;
            case R.id.summary_panel:
                try {
                    // The tag gives the row position, and a position past the end does nothing.
                    // The order is removed from the cache by its OrderNo, the tracked row goes
                    // back to its detail panel, and the list is reloaded.
                    int pos = ((Integer) v.getTag(R.id.summary_panel)).intValue();
                    if (this.items != null && this.items.size() > pos) {
                        JSONObject order = (JSONObject) this.items.get(pos);
                        String orderNo = "" + order.getString("OrderNo");
                        CacheManager.removeOrder(this, "OrderNo", orderNo, "key_orderlist");
                        showDetailPanel();
                        refreshItems();
                        return;
                    }
                    return;
                } catch (JSONException e) {
                    e.printStackTrace();
                    return;
                }
            case R.id.left_view:
                popActivity();
                return;
            default:
                return;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View leftView = findViewById(R.id.left_view);
        View rightView = findViewById(R.id.right_btn);
        if (leftView != null) {
            leftView.setOnClickListener(this);
        }
        if (rightView != null) {
            rightView.setVisibility(View.VISIBLE);
            rightView.setOnClickListener(this);
        }
        // Both listeners receive this activity; onTouch feeds the gesture detector each row event.
        this.gestureDetector = new GestureDetector(new OrderListGestureListener(this));
        getListView().setOnScrollListener(new OrderListScrollListener(this));
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        // Positions at or beyond items.size() are ignored, as is an empty list.
        if (this.items != null && this.items.size() > 0 && position < this.items.size()) {
            Object item = this.items.get(position);
            if (item != null) {
                try {
                    String orderNo = (String) ((JSONObject) item).get("OrderNo");
                    Bundle bundle = new Bundle();
                    bundle.putString("OrderNo", orderNo);
                    Intent intent = new Intent(this, OrderDetailActivity.class);
                    intent.putExtras(bundle);
                    startActivity(intent);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Touching a different row first restores the previous row's background.
        if (!(this.pressedView == null || this.pressedView.equals(v))) {
            resetPressedBackground();
        }
        this.pressedView = v;
        // Touch listeners are set only in bindItemView, which also sets summaryPanel, so it is
        // non-null here. While it is hidden, the fields move to the touched row's panels;
        // otherwise they keep the earlier row's panels.
        if (this.summaryPanel.getVisibility() == View.GONE) {
            this.detailPanel = (LinearLayout) v.findViewById(R.id.detail_panel);
            this.summaryPanel = (LinearLayout) v.findViewById(R.id.summary_panel);
        }
        // The summary panel is given this activity as its click listener on every touch, so its
        // clicks reach the summary_panel case of onClick.
        this.summaryPanel.setOnClickListener(this);
        try {
            this.pressedPosition = ((Integer) v.findViewById(R.id.summary_panel).getTag(R.id.summary_panel)).intValue();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Up and down both set item_root_layout to the same selector background.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            resetPressedBackground();
            Analytics.logDebug();
        } else if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (this.pressedView != null) {
                this.pressedView.findViewById(R.id.item_root_layout).setBackgroundResource(R.drawable.item_click_selector);
            }
            Analytics.logDebug();
        }
        // Every event goes to the gesture detector and is then consumed by returning true, so the
        // row's own touch handling does not run.
        this.gestureDetector.onTouchEvent(event);
        return true;
    }
}
