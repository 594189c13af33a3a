/*
 * Lets the user pick a search keyword of one kind for a city: district, commercial area, subway
 * line then station, or airport/railway. The pick is returned with its coordinates as the activity
 * result. The city's location list is fetched with GetLocationListV2, stored in LocationCache
 * under the city name and reused. onCreate parses the cached copy when one exists that is not
 * flagged IsError; otherwise it sends the request. Parsing filters LocationList by TypeID into the
 * shared items list behind the adapter. Subway has two levels: choosing a line switches
 * keywordType from 2 to 5 and shows that line's stations. Globals.lastKeywordType,
 * selectedKeywordRow and selectedSubwayLine keep earlier choices checked when a list is shown
 * again.
 */
package com.velralio.android.shake;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.dp.android.task.ApiResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class HotelSearchKeyWordListActivity extends BaseActivity implements	AdapterView.OnItemClickListener {

	private ListView listView;
	private String cachedResponse;
	private SimpleAdapter adapter;
	/**
	 * Indexed by keyword type code; each entry is the TypeID matched against each location, and
	 * index 3 has no type.
	 */
	private static final String keywordTypes[] = {"District","Commercial","Subway Station",null,"Airport/Railway","Subway Station"};
	private JSONArray subwayTags;
	private int keywordType=-1;
	private String cityName,selectedTagName;
	private ArrayList items;
	private final String logTag = "HotelSearchKeyWordListActivity";
	/**
	 * Parallel to keywordTypes: the title used in the error message for each code, with -1 at the
	 * unused index 3.
	 */
	private static final int keywordErrors[] = {R.string.hd_keywordtitle_district,R.string.hd_keywordtitle_commercial,
		R.string.hd_keywordtitle_subwaystation,-1,R.string.hd_keywordtitle_airport,R.string.hd_keywordtitle_subwaystation};
	/**
	 * Rebuilds items from LocationList, keeping rows whose TypeID matches keywordTypes[sortType];
	 * an empty or unparsable result shows the matching error dialog instead of a list.
	 */
	private void parseLocations(Object responseObj,int sortType){
		try{
			if(responseObj != null){
				JSONObject keywordResponse = (JSONObject)responseObj;
				items.clear();
				JSONArray locationList = keywordResponse.getJSONArray("LocationList");
				if(locationList != null && locationList.length() != 0){
					int locationCount = locationList.length();
					JSONObject location = null;
					HashMap item = null;
					String typeID;
					for(int i=0;i<locationCount;++i){
						location = (JSONObject) locationList.get(i);
						typeID = location.getString("TypeID");
						item = new HashMap<String, String>();
						if(typeID.equals(keywordTypes[sortType])){
							item.put("Name",location.getString("DataName"));
							// The map is added before Lat and Lng are put, but it is the same
							// object, so the row still gets both.
							items.add(item);
							item.put("Lat", location.get("Lat"));
							item.put("Lng", location.get("Lng"));
						}
					}
					if(items.isEmpty()){
						showError(keywordErrors[sortType]) ;
						return;
					}
					adapter = new SimpleAdapter(this, items, R.layout.keyword_item, new String[]{"Name"}, new int[]{R.id.tv_keywordName});
					adapter.notifyDataSetChanged();
					listView.setAdapter(adapter);
					listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
					// The remembered row is re-checked only when the same type is shown again;
					// otherwise the list starts unchecked.
					if (sortType == Globals.lastKeywordType && Globals.selectedKeywordRow >= 0) {
						listView.setItemChecked(Globals.selectedKeywordRow, true);
					}
					Globals.lastKeywordType = sortType;
				}else{
					showError(keywordErrors[sortType]);
				}
			}
		}catch(Exception e){
			showError(keywordErrors[sortType]);
		}
	}

	/**
	 * Shows the stations of one subway line: a row needs TypeID "Subway Station" and a TagName
	 * equal to the chosen line's name.
	 */
	private void parseSubwayStations(Object responseObj,String currentTagName) {

		try {
			if (responseObj != null) {
				JSONObject subwayResponse = ((JSONObject) responseObj);
				items.clear();

				JSONArray locationList = subwayResponse
						.getJSONArray("LocationList");
				String typeID;
				HashMap item;
				String tagName;
				JSONObject location;
				int locationCount = locationList.length();

				for (int i = 0; i < locationCount; i++) {
					location = (JSONObject) locationList.get(i);
					typeID = location.getString("TypeID");
					tagName = location.getString("TagName");
					item = new HashMap<String, String>();

					if (typeID.equals("Subway Station")
							&& tagName.equals(currentTagName)) {
						item.put("Name", location.getString("DataName"));
						item.put("Lat", location.getString("Lat"));
						item.put("Lng", location.getString("Lng"));
						items.add(item);
					}
				}

				if(items.isEmpty()){
					showError(R.string.hd_keywordtitle_subwaystation) ;
					return;
				}
				
				adapter = new SimpleAdapter(this, items, R.layout.keyword_item,
						new String[]{"Name"}, new int[]{R.id.tv_keywordName});
				adapter.notifyDataSetChanged();
				listView.setAdapter(adapter);
				listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
				// Restores the station row only if the last list shown was subway-related and a
				// line has been chosen.
				if ((Globals.lastKeywordType == 2 || Globals.lastKeywordType == 5)
						&& Globals.selectedSubwayLine >= 0 && Globals.selectedKeywordRow >= 0) {
					listView.setItemChecked(Globals.selectedKeywordRow, true);
				}
				// Marks the station level, so the line list shown later can restore its checked
				// line.
				Globals.lastKeywordType = 5;
			}
		} catch (Exception ex) {
			
		}
	}

	/**
	 * The message wraps the given title string; the dialog's action goes to
	 * KeyWordListClickListener.
	 */
	private void showError(int errorId){
		AppUtils.showDialogWithAction(HotelSearchKeyWordListActivity.this, null,
				getString(R.string.hd_faildloaderrorinfo,getString(errorId)),
				new KeyWordListClickListener(HotelSearchKeyWordListActivity.this));
	}

	/**
	 * Lists subway line names from SubwayStationTagInfos; each row holds only "Name", and its
	 * position matches the index in subwayTags.
	 */
	private void parseSubwayTags(Object responseObj){
		try{
			if(responseObj != null){
				JSONObject subwayInfo = (JSONObject)responseObj;
				subwayTags = subwayInfo.getJSONArray("SubwayStationTagInfos");
				items.clear();
				int tagCount = subwayTags.length();
				HashMap item;
				for(int i=0;i<tagCount;++i){
					item = new HashMap<String,String>();
					item.put("Name", ((JSONObject) subwayTags.get(i)).get("TagName"));
					items.add(item);
				}
				if(items.isEmpty()){
					showError(R.string.hd_keywordtitle_subwaystation);
					return;
				}
				adapter = new SimpleAdapter(
						this, 
						items, 
						R.layout.keyword_item, 
						new String[]{"Name"}, 
						new int[]{R.id.tv_keywordName});
				adapter.notifyDataSetChanged();
				listView.setAdapter(adapter);
				listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
				if ((Globals.lastKeywordType == 2 || Globals.lastKeywordType == 5)
						&& Globals.selectedSubwayLine >= 0) {
					listView.setItemChecked(Globals.selectedSubwayLine, true);
				}
				// 2 marks the line level.
				Globals.lastKeywordType = 2;
			}
		}catch(Exception e){
			
		}
	}
	
	@Override
	protected final void initViews(Bundle savedInstanceState) {
		setContentView(R.layout.hotel_search_keyword_list);
		
	}

	/**
	 * Cancelling the load leaves this screen.
	 */
	@Override
	public final void onTaskCancelled(ApiResponse apiResponse) {
		super.onTaskCancelled(apiResponse);
		popActivity();
	}
	
	@Override
	protected final void onTaskComplete(ApiResponse apiResponse,
			Object responseObj) {
		// A null response shows the general failure dialog and skips the superclass call.
		if (responseObj == null) {
			showError(R.string.hd_faildloadkeywords) ;
		}else{
			int statusCode = apiResponse.getType();
			int keywordType = apiResponse.getKey();
			if(statusCode == 0 && Globals.handleResponse(this, responseObj)){
				// Only a successful, accepted response is cached for the city; the request key,
				// which is the keyword type, selects the parser.
				LocationCache.put(HotelSearchKeyWordListActivity.this, cityName,
						responseObj.toString());
				switch (keywordType) {
				case 0:
				case 1:
				case 4:
					parseLocations(responseObj,keywordType);
					break;
				case 2:
					parseSubwayTags(responseObj);
					break;
				case 5:
					parseSubwayStations(responseObj, selectedTagName);
					break;
				}
			}
			super.onTaskComplete(apiResponse, responseObj);
		}
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// The title uses -1 as the missing-extra default while the field below uses 0, so without
		// the extra the generic title appears over the district list.
		int keywordType = getIntent().getIntExtra("keyword_type", -1);
		if(keywordType == -1){
			setTitleById(R.string.hd_keywordtitle) ;
		}else if(keywordType == 0){
			setTitleById(R.string.hd_keywordtitle_district) ;
		}else if(keywordType == 1){
			setTitleById(R.string.hd_keywordtitle_commercial) ;
		}else if(keywordType == 2){
			setTitleById(R.string.hd_keywordtitle_subwaystation) ;
		}else if(keywordType == 4){
			setTitleById(R.string.hd_keywordtitle_airport) ;
		}
		items = new ArrayList();
		cityName = getIntent().getStringExtra("city_name");
		this.keywordType = getIntent().getIntExtra("keyword_type", 0);
		
		listView = (ListView) findViewById(R.id.lv_keywordlist);
		listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		listView.setOnItemClickListener(this);
			
		try {
			// A cached copy avoids the request entirely; case 5 lists every subway station of the
			// city through parseLocations.
			cachedResponse = LocationCache.get(cityName);
			JSONObject cachedResponseObj;
			if(cachedResponse != null){
				cachedResponseObj = new JSONObject(cachedResponse);
				if(!cachedResponseObj.getBoolean("IsError")){
					switch(this.keywordType){
					case 0:
					case 1:
					case 4:
					case 5:
						parseLocations(cachedResponseObj, this.keywordType);
						return;
					case 2:
						parseSubwayTags(cachedResponseObj);
						return;
					default:
						// Any other type returns without sending a request.
						return;
					}
				}
			}
			// keywordType is passed as the task key so onTaskComplete knows which list to build.
			JSONObject params = RequestParams.toJson();
			params.put("CityName", cityName);
			addTask(JsonRequestTask.executeWithDialog(this, 
					this.keywordType, 
					"http://mobile-api.example/JsonService/OtherService.aspx", 
					"GetLocationListV2", 
					params, 
					this, 
					0,
					true));
			
		} catch (Exception ex) {
			
		}
		
		
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		selectedTagName = ((TextView)view.findViewById(R.id.tv_keywordName)).getText().toString();
		// On the line list a click only opens that line; keywordType becomes 5, so the next click
		// returns a station.
		if(keywordType == 2){
			keywordType = 5;
			if(subwayTags != null){
				// Choosing a different line clears the remembered station row.
				if(Globals.selectedSubwayLine != position){
					Globals.selectedSubwayLine = position;
					Globals.selectedKeywordRow = -1;
				}
				String currentTagName = selectedTagName;
				
				try{
					if(cachedResponse != null){
						JSONObject cachedResponseObj = new JSONObject(cachedResponse);
						parseSubwayStations(cachedResponseObj,currentTagName);
					}else{
						JSONObject params = RequestParams.toJson();
						params.put("CityName", cityName);
						addTask(JsonRequestTask.executeWithDialog(this, 
								5, 
								"http://mobile-api.example/JsonService/OtherService.aspx", 
								"GetLocationListV2", 
								params, 
								this, 
								0,
								true));
					}
				}catch(Exception e){
					
				}
				
				
				return;
			}
		}
		
		// The chosen row's Name, Lat and Lng are copied into Globals.listCache and read back from
		// there.
		Globals.listCache.putAll((Map)items.get(position));
		Globals.selectedKeywordRow = position;
		Intent data = new Intent();
		data.putExtra("keyword_value", Globals.listCache.get("Name").toString());
		data.putExtra("keyword_type", keywordType);
		data.putExtra("city_name", cityName);
		String lat = Globals.listCache.get("Lat").toString();
		String lng = Globals.listCache.get("Lng").toString();
		// Empty coordinate strings are left out of the result intent.
		if(lat!=null&&!"".equals(lat))
			data.putExtra("latitude", Double.parseDouble(lat));
		if(lng!=null&&!"".equals(lng))
			data.putExtra("longitude", Double.parseDouble(lng));
		// Returns RESULT_OK with name, type, city and any coordinates, then closes through
		// popActivity.
		this.setResult(RESULT_OK, data);
		popActivity();
	}
	
	
	
}
