/*
 * Map screen that shows the retailers scheduled for one weekday, plus the device's own location.
 * selectedDay starts as today's weekday name and changes when a day image or layout is clicked;
 * each change, and the map becoming ready, runs loadRoutes. loadRoutes highlights the day, reads
 * that day's schedules from ScheduleDbHelper, joins their area codes into a quoted comma-separated
 * string, fetches the matching retailers from RetailerDatabase into markers and calls drawMarkers
 * to redraw the map. The map, dayRoutes and markers fields are shared by these calls.
 */
package co.fenvavex.bajaj.sfacv.Ui;

import android.database.DatabaseUtils;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import co.fenvavex.bajaj.sfacv.R;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import app.model.RetailerObject;
import app.model.Schedule;
import app.storage.RetailerDatabase;
import app.storage.ScheduleDbHelper;
import app.gps.LocationService;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

/*
 * This class shows retailer details on google map
 */
public class PJPMapView extends FragmentActivity implements OnMapReadyCallback, View.OnClickListener  {
	/**
	 * Null until onMapReady supplies it.
	 */
	GoogleMap map;
	ImageView monImage,tueImage,wedImage,thuImage,friImage,satImage,sunImage;
	LinearLayout sunLayout, monLayout, tueLayout, wedLayout, thuLayout,
	friLayout, satLayout;
	
	//selected day String
	String selectedDay;	
	
	//Retailer details array list
	ArrayList<RetailerObject> markers;
	
	//Schedule details array list
	ArrayList<Schedule> dayRoutes;
	ScheduleDbHelper routeDataSource;
	RetailerDatabase markerDataSource;
	
	
	
	
	//Location service class
	LocationService locationTracker;
	String[] latitudes = {"12.8506548","13.038980","12.958956"};
	String[] longitudes = {"77.6658713","77.564290","77.648163"};
	double latitude=0;
	double longitude=0;
	int selectedIndex = 0;

	@Override
	public void onMapReady(GoogleMap googleMap) {
		this.map = googleMap;
		// The first load waits for the map so the first draw has a map to clear and mark.
		loadRoutes();
		
	}
	
	/*
	 * This Method loading schedule and retailer details
	 */
	public void loadRoutes(){
		
		
		highlightDay(selectedDay);
		dayRoutes.clear();
		// selectedDay is an English weekday name such as "Monday", used here as the schedule
		// lookup key.
		dayRoutes.addAll(routeDataSource.getSchedulesByDay(selectedDay));
		// comma separated list of quoted area codes
		String localities = "";
		// Puts a comma after every entry but the last; sqlEscapeString wraps each code in single
		// quotes, so area codes 12 and 7 give '12','7'.
		for(int i=0;i<dayRoutes.size();i++){
			String areaCode = DatabaseUtils.sqlEscapeString(
					String.valueOf(dayRoutes.get(i).getAreaCode()));
			if(i==(dayRoutes.size()-1)){
				localities = localities+areaCode;
			}else{
				localities = localities+areaCode+",";
			}
		}
		
		markers.clear();
		// A day with no schedules yields an empty localities string, which is passed on unchanged.
		markers.addAll(markerDataSource.getRetailersByLocalityIds(localities));
		
		drawMarkers();
	}
	
	
	/**
	 * Clears the map, then adds a titled marker for each retailer that has both coordinates, and
	 * finally a My Location marker from LocationService. Any exception inside the try is printed
	 * and logged, and drawing stops at that point.
	 */
	void drawMarkers(){
		Log.e("Map Clear", "--");
		Log.e("size of marker = ", ""+markers.size());
		GoogleMap map = this.map;
		if(map!=null){
			// Removes the previous day's markers before the new ones are drawn.
			map.clear();
		}
		
		try{
		   for(int i=0;i<markers.size();i++){
			   RetailerObject markerObject =  markers.get(i);
			   // Retailers missing either coordinate are skipped.
			   if(!TextUtils.isEmpty(markerObject.getRetailerLatitude()) &&
					   !TextUtils.isEmpty(markerObject.getRetailerLongitude())){
				   Log.e("Inside if", ""+markerObject.toString());
				   MarkerOptions markerOption = new MarkerOptions();
				   // A coordinate that is not a number throws here, and the catch below ends the
				   // loop, so later retailers and the location marker are not drawn.
				   LatLng latlong = new LatLng(Double.parseDouble(markerObject.getRetailerLatitude()), 
							Double.parseDouble(markerObject.getRetailerLongitude()));
				   Log.e("latlong is = ", ""+latlong.toString());
				   markerOption.position(latlong);
				   markerOption.title(markerObject.getRetailerName());
				   markerOption.icon(BitmapDescriptorFactory.fromResource(R.drawable.map_markar));
				   map.addMarker(markerOption);
				   
				   // The camera moves to each drawn retailer in turn, so it ends on the last one
				   // unless the location block below moves it again.
				   CameraUpdate update = CameraUpdateFactory.newLatLngZoom(latlong, 12.0f);
				   this.map.animateCamera(update);
			   }
			}
			
		   // When a location is available its marker is added and the camera moves there at zoom
		   // 12, replacing the retailer focus.
		   if(locationTracker.isLocationAvailable()){
			   LatLng location = new LatLng(locationTracker.getLatitude(),locationTracker.getLongitude());	
			   GoogleMap currentMap = this.map;
			   MarkerOptions markerOption = new MarkerOptions();
			   markerOption.position(location);
			   markerOption.icon(
						BitmapDescriptorFactory
						.fromResource(R.drawable.map_icon));
			   markerOption.title("My Location");
			   currentMap.addMarker(markerOption);
			 CameraUpdate update = CameraUpdateFactory.newLatLngZoom(location, 12.0f);
			 this.map.animateCamera(update);
			}
		   
		   
		   
		}catch(Exception ex){
			ex.printStackTrace();
			Log.e("Exception - ", " Exception -- "+ex.toString());
		}
	}
	
	

	@Override
	public void onClick(View v) {
		// Each day has an image id and a layout id that both map to the same day name; these names
		// must match the cases in highlightDay and the schedule day keys.
		switch (v.getId()) {
		case R.id.imv_mon:
		case R.id.ll_mon:
			selectedDay="Monday";
			break;
			
		case R.id.imv_tue:
		case R.id.ll_tue:
			 selectedDay="Tuesday";
			break;
			
		case R.id.imv_wed:
		case R.id.ll_wed:
			 selectedDay="Wednesday";
			break;
			
		case R.id.imv_thu:
		case R.id.ll_thurs:
			selectedDay="Thursday";
			break;
			
		case R.id.imv_fri:
		case R.id.ll_fri:
			selectedDay="Friday";
			break;
			
		case R.id.imv_sat:
		case R.id.ll_sat:
			selectedDay="Saturday";
			break;
			
		case R.id.imv_sun:
		case R.id.ll_sun:
			selectedDay="Sunday";
			break;
		
		default:
			
			// Clicks from any other view return without reloading.
			return;
		}
		loadRoutes();
	}
	
	/**
	 * To highlight selected day
	 * @param selectedDay
	 */
	private void highlightDay(String selectedDay){
		//highlight selected day
		Log.e("Switch", "--"+selectedDay);
		// Shows the _onclick drawable on the chosen day's image and _def on the other six; a name
		// that matches no case leaves all seven images unchanged.
		switch (selectedDay) {
		
		case "Monday":
			monImage.setImageResource(R.drawable.mon_onclick);
			tueImage.setImageResource(R.drawable.tue_def);
			wedImage.setImageResource(R.drawable.wed_def);
			thuImage.setImageResource(R.drawable.thu_def);
			friImage.setImageResource(R.drawable.fri_def);
			satImage.setImageResource(R.drawable.sat_def);
			sunImage.setImageResource(R.drawable.sun_def);
			Log.e("Switch1", "--"+selectedDay);
			break;
			
		case "Tuesday":
			
			tueImage.setImageResource(R.drawable.tue_onclick);
			monImage.setImageResource(R.drawable.mon_def);
			wedImage.setImageResource(R.drawable.wed_def);
			thuImage.setImageResource(R.drawable.thu_def);
			friImage.setImageResource(R.drawable.fri_def);
			satImage.setImageResource(R.drawable.sat_def);
			sunImage.setImageResource(R.drawable.sun_def);
			Log.e("Switch2", "--"+selectedDay);
			break;
			
		case "Wednesday":
			wedImage.setImageResource(R.drawable.wed_onclick);
			monImage.setImageResource(R.drawable.mon_def);
			tueImage.setImageResource(R.drawable.tue_def);
			thuImage.setImageResource(R.drawable.thu_def);
			friImage.setImageResource(R.drawable.fri_def);
			satImage.setImageResource(R.drawable.sat_def);
			sunImage.setImageResource(R.drawable.sun_def);
			Log.e("Switch3", "--"+selectedDay);
			break;
			
		case "Thursday":
			thuImage.setImageResource(R.drawable.thu_onclick);
			monImage.setImageResource(R.drawable.mon_def);
			tueImage.setImageResource(R.drawable.tue_def);
			wedImage.setImageResource(R.drawable.wed_def);
			friImage.setImageResource(R.drawable.fri_def);
			satImage.setImageResource(R.drawable.sat_def);
			sunImage.setImageResource(R.drawable.sun_def);
			Log.e("Switch4", "--"+selectedDay);
			break;
			
		case "Friday":
			friImage.setImageResource(R.drawable.fri_onclick);
			monImage.setImageResource(R.drawable.mon_def);
			tueImage.setImageResource(R.drawable.tue_def);
			wedImage.setImageResource(R.drawable.wed_def);
			thuImage.setImageResource(R.drawable.thu_def);
			satImage.setImageResource(R.drawable.sat_def);
			sunImage.setImageResource(R.drawable.sun_def);
			Log.e("Switch5", "--"+selectedDay);
			break;
			
		case "Saturday":
			satImage.setImageResource(R.drawable.sat_onclick);
			monImage.setImageResource(R.drawable.mon_def);
			tueImage.setImageResource(R.drawable.tue_def);
			wedImage.setImageResource(R.drawable.wed_def);
			thuImage.setImageResource(R.drawable.thu_def);
			friImage.setImageResource(R.drawable.fri_def);
			sunImage.setImageResource(R.drawable.sun_def);
			Log.e("Switch6", "--"+selectedDay);
			break;
			
		case "Sunday":
			sunImage.setImageResource(R.drawable.sun_onclick);
			monImage.setImageResource(R.drawable.mon_def);
			tueImage.setImageResource(R.drawable.tue_def);
			wedImage.setImageResource(R.drawable.wed_def);
			thuImage.setImageResource(R.drawable.thu_def);
			friImage.setImageResource(R.drawable.fri_def);
			satImage.setImageResource(R.drawable.sat_def);
			Log.e("Switch7", "--"+selectedDay);
			break;

		default:
			break;
		}
	}
	
	/**
	 * Creates the lists and data sources and sets selectedDay, all of which loadRoutes needs, then
	 * requests the map and wires the fourteen day views to onClick.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_getmapview);
		dayRoutes = new ArrayList<Schedule>();
		markers = new ArrayList<RetailerObject>();
		routeDataSource = new ScheduleDbHelper(PJPMapView.this);
		markerDataSource = new RetailerDatabase(getApplicationContext());
		
		SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(
				R.id.map);
		mapFragment.getMapAsync((OnMapReadyCallback) this);
		
		//views for touch events
		monImage = (ImageView) findViewById(R.id.imv_mon);
		tueImage = (ImageView) findViewById(R.id.imv_tue);
		wedImage = (ImageView) findViewById(R.id.imv_wed);
		thuImage = (ImageView) findViewById(R.id.imv_thu);
		friImage = (ImageView) findViewById(R.id.imv_fri);
		satImage = (ImageView) findViewById(R.id.imv_sat);
		sunImage = (ImageView) findViewById(R.id.imv_sun);
		monImage.setOnClickListener(this);
		tueImage.setOnClickListener(this);
		wedImage.setOnClickListener(this);
		thuImage.setOnClickListener(this);
		friImage.setOnClickListener(this);
		satImage.setOnClickListener(this);
		sunImage.setOnClickListener(this);
		
		
		//Views for touch events on days
		monLayout = (LinearLayout) findViewById(R.id.ll_mon);
		tueLayout = (LinearLayout) findViewById(R.id.ll_tue);
		wedLayout = (LinearLayout) findViewById(R.id.ll_wed);
		thuLayout = (LinearLayout) findViewById(R.id.ll_thurs);
		friLayout = (LinearLayout) findViewById(R.id.ll_fri);
		satLayout = (LinearLayout) findViewById(R.id.ll_sat);
		sunLayout = (LinearLayout) findViewById(R.id.ll_sun);
		monLayout.setOnClickListener(this);
		tueLayout.setOnClickListener(this);
		wedLayout.setOnClickListener(this);
		thuLayout.setOnClickListener(this);
		friLayout.setOnClickListener(this);
		satLayout.setOnClickListener(this);
		sunLayout.setOnClickListener(this);
		
		// An initialization failure is printed and ignored, and setup continues.
		try {
			MapsInitializer
					.initialize(getApplicationContext());
		} catch (Exception e) {
			e.printStackTrace();
		}
		locationTracker = new LocationService(this);
		 // "EEEE" with Locale.ENGLISH gives the full English weekday name, such as "Wednesday",
		 // whatever the device language, so it matches the day strings used by onClick and
		 // highlightDay.
		 selectedDay = new SimpleDateFormat("EEEE", Locale.ENGLISH)
		.format(System.currentTimeMillis());
		Log.e("Day", "----"+selectedDay);
	}
	

	@Override
	protected void onResume() {
		super.onResume();
	}
	
	
}
