/*
 * Holds the app's shared display and user settings in memory, mirrors several of them from the
 * default SharedPreferences, and pushes changes to registered SettingsListener objects through
 * notifyListeners. setActivity must run before anything that touches views or ads. It binds the
 * MainActivity, creates the interstitial ad, reads the stored city, favourite, icon, temperature
 * and wind preferences, and registers for later preference changes. onSharedPreferenceChanged then
 * maps those changes back onto the same setters. Map mode and per-day day/night state drive
 * updateDayForecasts, which writes each city's forecast into that day's WebView through
 * JavaScript. handleAction and handleActionNoIntent weight user actions to decide when an
 * interstitial is shown.
 */
package com.apps.weather;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.View;
import android.webkit.WebView;

import com.apps.util.BeanFactory;
import com.apps.util.WeatherUtils;
import com.apps.views.MapMode;
import com.google.android.gms.ads.InterstitialAd;
import com.mobilesoft.algeriaweatherarabic.AppState;
import com.mobilesoft.algeriaweatherarabic.MainActivity;
import com.mobilesoft.algeriaweatherarabic.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;

/**
 * Built by its no-argument constructor, which fills in the server URLs, seeds all seven days with
 * NIGHT and fetches a CityRepository from BeanFactory. Most setters call notifyListeners directly
 * on the caller's thread.
 */
public class WeatherSettings implements SharedPreferences.OnSharedPreferenceChangeListener,SettingsStore{
	
	/**
	 * Null until setActivity runs. getWebViewForDay, getDayLayout and loadAd dereference it
	 * without a check, while handleAction checks it before starting an intent.
	 */
	MainActivity  activity;
	/**
	 * These empty initial values never survive construction, because the constructor rebuilds
	 * every URL field from serverHost and setServerHost rebuilds them all again.
	 */
	public  String registerUrl ="";
	public  String indexUrl ="";
	public  String articlesUrl ="";
	public  String commentsUrl="";
	public  String articleDetailsUrl ="";
	public  String weatherDetailUrl="";
	public  String alertDetailUrl="";
	public  String addCommentUrl="";
	public  String addLikeUrl="";
	/**
	 * Weighted tally of user actions from handleAction and handleActionNoIntent. It is reset to 0
	 * only when an interstitial actually shows.
	 */
	private int actionCount=0;
	/**
	 * Becomes true after the first interstitial shows and never goes back to false. From then on
	 * the action threshold is updateCountLimit instead of updateInterval.
	 */
	private boolean adInitialized=false;
	private   String region ;
	private int regionCode;
	/**
	 * Number of interstitials shown so far. Nothing in this class resets it, so once it reaches
	 * updateCountSetting no further ads are shown.
	 */
	private int adsShownCount=0;
	
	private boolean adShown=false;
	
	/**
	 * Returns whatever loadAd created most recently, since each loadAd call replaces it with a new
	 * instance. It is null before setActivity has run.
	 */
	public InterstitialAd adView(){
		
			return adView;
	}
	InterstitialAd adView;
	
	
	public  int getUpdateInterval() {
		return updateInterval;
	}
	@Override
	public void setUpdateInterval(int updateInterval) {
		this.updateInterval = updateInterval;
	}
	public  int getUpdateCountLimit() {
		return updateCountLimit;
	}
	@Override
	public void setUpdateCountLimit(int updateCountLimit) {
		this.updateCountLimit = updateCountLimit;
	}
	public  int getUpdateCountSetting() {
		return updateCountSetting;
	}
	@Override
	public void setUpdateCountSetting(int updateCountSetting) {
		this.updateCountSetting = updateCountSetting;
	}
	/**
	 * With these defaults the first interstitial needs 3 weighted actions and later ones need 6,
	 * with at most 2 shown in total (see handleAction).
	 */
	private int updateInterval=3;
	private int updateCountLimit=6;
	private int updateCountSetting=2;
	


	
	public String technicalMapsUrl="";
	public String graphsUrl="";
	/**
	 * The constructor replaces this with a path on serverHost, so the initializer value is never
	 * visible once construction finishes.
	 */
	public String nearbyCityUrl="http://www.weather-api.example/api/algeriaweatherarabic/lookupfornearbycitymorroco.php?city=";

	public  String baseUrl="http://203.0.113.10/api/algeriaweatherarabic";
	
	
 
	/**
	 * Reads the id from the default preferences using activity() as context, so setActivity must
	 * have run first. The key string itself is returned when nothing is stored. Each call also
	 * registers this object as a preference listener.
	 */
	@Override
	public  String loadUserId(){	
		 
			SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity());
			 prefs.registerOnSharedPreferenceChangeListener(this);
			 return prefs.getString("algeriaarabicweatherusrid", "algeriaarabicweatherusrid");
		}
	/**
	 * Writes with commit, which blocks until the preferences are written. It does not change the
	 * in-memory userId or notify listeners.
	 */
	@Override
	public  void saveUserId(String usrId ,Context ctx) {
		
			SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(ctx).edit();
			editor.putString("algeriaarabicweatherusrid",  usrId);
			  editor.commit();
			
			
		
	}
	 
	@Override
	public void setAdRequested(boolean adRequested) {
	 
		this.adRequested = adRequested;
	}
	private  boolean adRequested= false;
 
	/**
	 * Master switch for the ad logic in handleAction and handleActionNoIntent. When it is false,
	 * every action just starts its intent if one is given.
	 */
	public boolean isAdsActive() {
		
		return adsActive;
	}
	@Override
	public  void setAdsActive(boolean adsActive) {
	 
		this.adsActive = adsActive;
	}
	private  boolean adsActive= false;
	

	/**
	 * Created in the constructor as an ArrayList. addListener does not filter duplicates, so a
	 * listener added twice is called twice per change.
	 */
	private Collection<SettingsListener> listeners;
	
	
	@Override
	public String getUserId() {
		
		return userId;
	}
	@Override
	public  void setUserId(String userId) {
		this.userId = userId;
		 notifyListeners();
	}
	@Override
	public int getUserIdCode() {
 
		return userIdCode;
	}
	@Override
	public  void setUserIdCode(int userIdCode) {
		this.userIdCode = userIdCode;
		 notifyListeners();
	}
	
 
	@Override
	public  boolean isAnimatedIcons() {
		return animatedIcons;
	}
	public void setAnimatedIcons(boolean animatedIcons) {
		this.animatedIcons = animatedIcons;
		 notifyListeners();
	}
	private  int userIdCode;
	private  String userId="";
	private 	boolean expanded=false;
	private  boolean animatedIcons=false;
 
	
		@Override
		public  MainActivity activity() {
			 
			return activity;
		}
		/**
		 * Order matters here. The activity is stored before loadAd, which builds the
		 * InterstitialAd from it, and before the preference reads, which use it as context. The
		 * city name and displayed favourite setters run unconditionally, and each notifies
		 * listeners. The icon, temperature and wind setters run only when the stored value differs
		 * from the current field.
		 */
		@Override
		public  void setActivity(MainActivity activity) {
			this.activity = activity;
			loadAd();
			SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity());
			 prefs.registerOnSharedPreferenceChangeListener(this);
			 setCityName(prefs.getString("algeriaarabiccityname", "Alger"));
			 setDisplayedFavoriCity( prefs.getString("algeriaarabicdisplayedfavoriscity", "الجزائر"));
			 
			 
			 boolean animated = prefs.getBoolean("animatedicons", true);
				if (animated!=isAnimatedIcons()){
					setAnimatedIcons(animated);
				}
				
				// Any stored value other than "f", including unexpected text, falls back to
				// Celsius. Likewise, any wind value other than "mph" means km/h.
				String temperature = prefs.getString("temperature", "c");
				TemperatureUnit tu = TemperatureUnit.C ;
				
				if (temperature.equals("f")){
					tu = TemperatureUnit.F;
				}
				if (!temperatureUnit.equals(tu)){
					setTemperatureUnit(tu);
				}
				
				
				
				String wu = prefs.getString("wind", "kmph");
				 WindUnit windUnit= WindUnit.KMPH;
				
				if (wu.equals("mph")){
					  windUnit = WindUnit.MPH;
				}
				if (!this.windUnit.equals(windUnit)){
					setWindUnit(windUnit);
				}
				
				
			 
		}
		@Override
		public String getFavoriCity() {
		 
			return favoriCity;
		}
		@Override
		public boolean isFavoriSelected() {
		 
			return favoriSelected;
		}
		/**
		 * Clearing the selection also clears favoriCity. Setting it true leaves favoriCity
		 * unchanged.
		 */
		@Override
		public  void setFavoriSelected(boolean favoriSelected) {
			this.favoriSelected = favoriSelected;
			if (!this.favoriSelected)
				favoriCity ="";
			 notifyListeners();
			
		}
		@Override
		public  City getCurrentFavori() {
			 
			return currentFavori;
		}
	@Override
	public  MapMode getCondition() {
			return condition;
		}
		/**
		 * Tide and ephemeris modes force days one to four to MORNING before redrawing, while days
		 * five to seven keep their states. All seven day maps are then redrawn, so condition must
		 * not be null and the activity must already be set.
		 */
		@Override
		public  void setCondition(MapMode condition) {
			this.condition = condition;
			
			if (condition.equals(MapMode.TIDE) || condition.equals(MapMode.EPHEMERIS)){  
				dayNightMap.put(Day.DAY_ONE,DayState.MORNING);
				dayNightMap.put(Day.DAY_TWO,DayState.MORNING);
				dayNightMap.put(Day.DAY_THREE,DayState.MORNING);
				dayNightMap.put(Day.DAY_FOUR,DayState.MORNING);
			}
			
			
			
				// Each day's period is recomputed through WeatherUtils.getPeriod, which receives
				// this settings object.
				updateDayForecasts(Day.DAY_ONE, getDayState(Day.DAY_ONE),WeatherUtils.getPeriod(Day.DAY_ONE, this));
				updateDayForecasts(Day.DAY_TWO, getDayState(Day.DAY_TWO),WeatherUtils.getPeriod(Day.DAY_TWO, this));
				updateDayForecasts(Day.DAY_THREE, getDayState(Day.DAY_THREE),WeatherUtils.getPeriod(Day.DAY_THREE, this));
				updateDayForecasts(Day.DAY_FOUR, getDayState(Day.DAY_FOUR),WeatherUtils.getPeriod(Day.DAY_FOUR, this));
				updateDayForecasts(Day.DAY_FIVE, getDayState(Day.DAY_FIVE),WeatherUtils.getPeriod(Day.DAY_FIVE, this));
				updateDayForecasts(Day.DAY_SIX, getDayState(Day.DAY_SIX),WeatherUtils.getPeriod(Day.DAY_SIX, this));
				updateDayForecasts(Day.DAY_SEVEN, getDayState(Day.DAY_SEVEN),WeatherUtils.getPeriod(Day.DAY_SEVEN, this));
				notifyListeners();
		}
		private MapMode condition=MapMode.WEATHER_CONDITION;
		private Day day=Day.DAY_ONE;
		private AppState state=AppState.NONE;
		/**
		 * Notifies only when the day actually changes, unlike most setters in this class.
		 */
		@Override
		public  void setDay(Day day) {
			if (!this.day.equals(day)){
				this.day = day;
				notifyListeners();
			}
		}
	@Override
	public  void setState(AppState state) {
				if (!this.state.equals(state)){
					this.state = state;
					notifyListeners();
				}
				
		}
		@Override
		public AppState getState() {
				return state;
		}
		@Override
		public Day getDay() {
			return day;
		}
		/**
		 * The new listener is called back once right away, so it can render the current settings
		 * without waiting for a change.
		 */
		@Override
		public  void addListener(SettingsListener listener) {
			listeners.add(listener);
			listener.onSettingsChanged();
		}
	
		private boolean displayEnabled=true;
		private  String statusText="";
		private  int selectedIndex=-1;
		@Override
		public String getStatusText() {
			return statusText;
		}
	
		private  boolean alertsEnabled=true;
		@Override
		public  boolean isDisplayEnabled() {
			return displayEnabled;
		}
	@Override
	public void setSelectedIndex(int selectedIndex) {
			this.selectedIndex = selectedIndex;
			 notifyListeners();
			
		}		
		@Override
		public int getSelectedIndex() {
			
			return selectedIndex;
		}
		public  boolean isAlertDisplay() {
			return alertsEnabled;
		}
		public void setAlertEnabled(boolean alertsEnabled) {
			this.alertsEnabled = alertsEnabled;
			 notifyListeners();
		}
	@Override
	public long getLastUpdate() {
			
			return lastUpdate;
		}
		@Override
		public  void setLastUpdate(long lastUpdate) {
			this.lastUpdate = lastUpdate;
			 notifyListeners();
		}	
		private long lastUpdate=0;
		
		private String cityName="Riyad";
		@Override
		public  void setDisplayedFavoriCity(String displayedFavoriCity) {
			this.displayedFavoriCity=displayedFavoriCity;
			notifyListeners();
		}
		@Override
		public String getDisplayedFavoriCity() {
			return displayedFavoriCity;
		}
		@Override
		public  boolean isFavorisDisplay() {
			 
			return favorisDisplay;
		}
		private  boolean favorisDisplay=true;
		private  City currentFavori=null;
		private   boolean favoriSelected=false;
		private  String favoriCity="";
		private  String favoriCityState="";
		private  boolean selectionMade=false;
		@Override
		public  void setSelectionMade(boolean selectionMade) {
			this.selectionMade  = selectionMade;
			 notifyListeners();
		}
		public void setFavorisDisplay(boolean favorisDisplay) {
		this.favorisDisplay = favorisDisplay;  
		 notifyListeners();
		}
		String phoneCode="92";
		private String displayedFavoriCity="Riyad";
		private  boolean alertDisplay= true;
		
	 
		private boolean pending=false;
		@Override
		public boolean isPending() {
			 
			return pending;
		}
		/**
		 * Per-day day/night state. The constructor stores NIGHT for all seven days, so getDayState
		 * returns null only for other values such as Day.NONE.
		 */
		private HashMap<Day, DayState> dayNightMap;
	
		@Override
		public  DayState getDayState(Day day) {
			
			return dayNightMap.get(day);
		}
		/**
		 * Stores the state, redraws only that day's map with it, then notifies listeners.
		 */
		@Override
		public  void setDayState(Day day, DayState state) {
					dayNightMap.put(day, state);
					

					updateDayForecasts(day, state, WeatherUtils.getPeriod(day, this));
					 
					
 
					notifyListeners();
		
		
		
		}
		// Refreshes every city marker on the map page of the given day.
		private void updateDayForecasts(Day day, DayState state, String period) {
			 // Each city is passed the same string as both element id and lookup name. The day's
			 // WebView is looked up again for every city.
			 updateWebView(getWebViewForDay(day),"Alger","Alger",day,state,period);
			 updateWebView(getWebViewForDay(day),"Adrar","Adrar",day,state,period);
			 updateWebView(getWebViewForDay(day),"Ain Salah","Ain Salah",day,state,period);
			 updateWebView(getWebViewForDay(day),"Ain Sefra","Ain Sefra",day,state,period); 
			 updateWebView(getWebViewForDay(day),"Bachar","Bachar",day,state,period);
			 updateWebView(getWebViewForDay(day),"Biskra","Biskra",day,state,period); 
			 updateWebView(getWebViewForDay(day),"Bordji B. Mokhtar","Bordji B. Mokhtar",day,state,period);
			 updateWebView(getWebViewForDay(day),"Chenanchen","Chenanchen",day,state,period); 
			 updateWebView(getWebViewForDay(day),"Annaba","Annaba",day,state,period); 
			 updateWebView(getWebViewForDay(day),"Djanet","Djanet",day,state,period); 
			 updateWebView(getWebViewForDay(day),"Djelfa","Djelfa",day,state,period); 
			 updateWebView(getWebViewForDay(day),"El Oued","El Oued",day,state,period); 
			 updateWebView(getWebViewForDay(day),"Ghardaia","Ghardaia",day,state,period); 
			 updateWebView(getWebViewForDay(day),"Ghedames","Ghedames",day,state,period); 
			 updateWebView(getWebViewForDay(day),"In Amenas","In Amenas",day,state,period); 
			 updateWebView(getWebViewForDay(day),"In Guezzam","In Guezzam",day,state,period); 
			 updateWebView(getWebViewForDay(day),"Mechria","Mechria",day,state,period); 
			 updateWebView(getWebViewForDay(day),"Msila","Msila",day,state,period); 
			 updateWebView(getWebViewForDay(day),"Oran","Oran",day,state,period); 
			 updateWebView(getWebViewForDay(day),"Tamanrasset","Tamanrasset",day,state,period); 
			 updateWebView(getWebViewForDay(day),"Tebessa","Tebessa",day,state,period); 
			 updateWebView(getWebViewForDay(day),"Tieret","Tieret",day,state,period); 
			 updateWebView(getWebViewForDay(day),"Tindouf","Tindouf",day,state,period); 
			 updateWebView(getWebViewForDay(day),"Tlemcen","Tlemcen",day,state,period); 
			 
		}
		/**
		 * Returns null for any day outside the seven, such as Day.NONE, and updateWebView then
		 * skips the script. findViewById also yields null when the id is not in the current
		 * layout.
		 */
		private WebView getWebViewForDay(Day day) {
		 WebView wv =null;
		 switch (day){
		 case DAY_ONE:
			 wv = activity.findViewById(R.id.webview);
			 break;
		 case DAY_TWO:
			 wv = activity.findViewById(R.id.webview2);
			 break;
		 case DAY_THREE:
			 wv = activity.findViewById(R.id.webview3);
			 break;
		 case DAY_FOUR:
			 wv = activity.findViewById(R.id.webview4);
			 break;
		 case DAY_FIVE:
			 wv = activity.findViewById(R.id.webview5);
			 break;
		 case DAY_SIX:
			 wv = activity.findViewById(R.id.webview6);
			 break;
			 
		 case DAY_SEVEN:
			 wv = activity.findViewById(R.id.webview7);
			 break;
			 
		 default:
			 break;
		 }
		 return wv;
		
		}
		// Sets the value badge, the icon and the value of one city element through JavaScript.
		private void  updateWebView(WebView webView,String cityId,String cityName, Day day,DayState dayState,String period) {
			 
			// Nothing is drawn when the city is unknown or has no forecast for this period and day
			// state.
			City city = cityLookup.findCity(cityName);
				Forecast fc = city != null ? city.getForecast(period, dayState) : null;
				if (city!=null && fc!=null){
						  
					// temperature carries the displayed value in every mode. The badge image is
					// picked from the Celsius value before any Fahrenheit conversion, so 30 C
					// selects the same badge whichever unit is shown.
					int temperature =  fc.getTemperature();
					
					String temperatureImgSrc =   	WeatherUtils.getTemperatureImage(temperature);
					if (temperatureUnit.equals(TemperatureUnit.F))
					    temperature  = WeatherUtils.toFahrenheit(  temperature);
				
					 	// The flag is true for every state other than EVENING and NIGHT, and also
					 	// for EVENING when the season is SUMMER. NIGHT always gives false.
					 	String weatherImgSrc =   WeatherUtils.getWeatherIcon(fc.getWeatherCode(),dayState != DayState.EVENING && dayState != DayState.NIGHT || dayState == DayState.EVENING && season.equals(Season.SUMMER));
					 	
					 	
					 	
					 	
					 	// Wind, precipitation and humidity modes replace the displayed value. Wind
					 	// speed is shown raw, without applying windUnit, and humidity keeps the
					 	// temperature badge while swapping the icon. All other modes, including
					 	// EPHEMERIS and TIDE, show the temperature.
					 	if (getCondition().equals(MapMode.WIND)){
					 		
					 		temperature =  fc.getWindSpeed();
							 	temperatureImgSrc =   	WeatherUtils.getWindImage(temperature);
							 	
							 	
							  weatherImgSrc =   WeatherUtils.getValueIcon(fc.getWindDirection());
							
					 	}
					 else if (getCondition().equals(MapMode.POP)){
						 temperature =  fc.getPop();
						 temperatureImgSrc =   	WeatherUtils.getPopImage(temperature);
						 	
						 	
						  weatherImgSrc =   WeatherUtils.getPopIcon(fc.getPop());
						 
					 }else if (getCondition().equals(MapMode.EPHEMERIS)){
						 // ephemeris keeps the temperature values
					 }
					 else if (getCondition().equals(MapMode.HUMIDITY)){
						 
						 
						  weatherImgSrc =   WeatherUtils.getValueIcon(  fc.getHumidity());
						  temperature =  fc.getHumidity();  
					
				 }
					
					
					// The script expects the city element's first child to be the badge image, its
					// second child to contain the icon image first, and its third child to hold
					// the value. The number is inserted as text, so 24 gives innerHTML = 24.
					if (webView!=null){
						webView.loadUrl(
			    				"javascript:(function () {  var parent = document.getElementById('" +  cityId + "'); var child = parent.children[0];  child.src ='" + temperatureImgSrc
			            	   + "'; parent.children[1].children[0].src= '" + weatherImgSrc + 
			            	   "';  parent.children[2].innerHTML = " 
			            	    +   temperature   + 
			            	   ";})()");
					}
					
					
				}
				
				 
			
		}
	
	@Override
	public boolean isBusy() {
		
		return busy;
	}
	
	private boolean busy=false;

	
	/**
	 * Maps each known key back to its setter, calling the setter only when the stored value
	 * differs from the current field. Keys not listed are ignored, including the user id key.
	 * favorisdisplay and alertdisplay are read only here, not in setActivity.
	 */
	@Override
	public void onSharedPreferenceChanged(SharedPreferences prefs,String key) {
	 if (key.equals("algeriaarabicdisplayedfavoriscity")){
		 String dfc = prefs.getString("algeriaarabicdisplayedfavoriscity", "الجزائر");
		 if (!dfc.equals(getDisplayedFavoriCity()))
		 setDisplayedFavoriCity(dfc);
	 }else if (key.equals("algeriaarabiccityname")){
		 String cn = prefs.getString("algeriaarabiccityname", "Alger");
		 if (!cn.equals(getCityName()))
			 setCityName(cn);
	 }else if (key.equals("favorisdisplay")){
		 boolean favoDisp= prefs.getBoolean("favorisdisplay", true);
		 if (favoDisp!=favorisDisplay){
			 setFavorisDisplay(favoDisp);
		 }
	 }else if (key.equals("animatedicons")){
		boolean animated = prefs.getBoolean("animatedicons", true);
		if (animated!=isAnimatedIcons()){
			setAnimatedIcons(animated);
		}
	 }else if (key.equals("alertdisplay")){
		 boolean alertEnabled = prefs.getBoolean("alertdisplay", true);
		 	if (alertEnabled!=isAlertDisplay()){
		 		setAlertEnabled(alertEnabled);
		 	}
	 }else if (key.equals("temperature")){
			String temperature = prefs.getString("temperature", "c");
			TemperatureUnit tu = TemperatureUnit.C ;
			if (temperature.equals("f"))
				tu = TemperatureUnit.F;
			if (!temperatureUnit.equals(tu))
				setTemperatureUnit(tu);
		}else if (key.equals("wind")){
			String wu = prefs.getString("wind", "kmph");
			 WindUnit windUnit= WindUnit.KMPH;
			if (wu.equals("mph"))
				  windUnit = WindUnit.MPH;
			if (!this.windUnit.equals(windUnit))
				setWindUnit(windUnit);
		}

	}
	
	@Override
	public TemperatureUnit getTemperatureUnit() {
		return temperatureUnit;
	}
	@Override
	public  WindUnit getWindUnit() {
		return windUnit;
	}
	private TemperatureUnit temperatureUnit=TemperatureUnit.C;
	private  WindUnit windUnit=WindUnit.KMPH;
		/**
		 * Listeners are notified even when the unit is unchanged. The map WebViews are not redrawn
		 * here, so the new unit appears at the next updateDayForecasts.
		 */
		public void setTemperatureUnit(TemperatureUnit tu) {
			if (this.temperatureUnit!=tu)
				this.temperatureUnit = tu;
			notifyListeners();
		}
		public void setWindUnit(WindUnit windUnit){
			this.windUnit= windUnit;
			notifyListeners();
		}
	
 
 
		/**
		 * Uses the same day-to-view mapping as getWebViewForDay but returns the day layouts. Any
		 * other day gives null.
		 */
		@Override
		public View getDayLayout(Day day) {
		 return (day == Day.DAY_ONE)? activity.findViewById(R.id.day1Layout) : (day == Day.DAY_TWO)? activity.findViewById(R.id.day2Layout) :(day == Day.DAY_THREE)? activity.findViewById(R.id.day3Layout): (day == Day.DAY_FOUR)? activity.findViewById(R.id.day4Layout): 
			  (day == Day.DAY_FIVE)? activity.findViewById(R.id.day5Layout): (day == Day.DAY_SIX)? activity.findViewById(R.id.day6Layout):(day == Day.DAY_SEVEN)? activity.findViewById(R.id.day7Layout):null;
		}
		private boolean animated=true;
		@Override
		public  void setAnimated(boolean animated) {
			
			this.animated= animated;
		}
		private long refreshDelay=30000L;
		@Override
		public void setRefreshDelay(long refreshDelay) {
			this.refreshDelay = refreshDelay;
		}
		@Override
		public int getDayCount(Day day) {
		 	DayState state = getDayState(day);
		 	if (!state.equals(DayState.EVENING))
		 		state.equals(DayState.NIGHT);
		 return 0;
		}
	@Override
	public  boolean isExpanded() {
	 
			return expanded	;
		}
	@Override
	public void setExpanded(boolean expanded) {
		this.expanded = expanded	;
		 notifyListeners();
	}
	CityRepository cityLookup;
	
	/**
	 * Each call starts a new background thread running PhoneCodeTask, which receives this object
	 * and runs apart from the calling thread.
	 */
	@Override
	public  void setPhoneCode(String phoneCode) {
		 this.phoneCode  = phoneCode;
		 new Thread(new PhoneCodeTask(this)).start();
			
	}
	
	 
			/**
			 * Keeps the list reference as given and prints a marker line to standard error.
			 */
			@Override
			public  void setUpdates(ArrayList updates) {
				 
				this.updates = updates;
				System.err.println("UPDATEEEEEEEEEEEEEEEEEEEEEEEEEEEEEEEDs");
			}
			@Override
			public ArrayList getUpdates() {
			 
				return updates;
			}
	private ArrayList updates;
	 
	
	 @Override
	 public void setCityName(String cityName) {
		 this.cityName = cityName;
		 notifyListeners();
	 }
	
	@Override
	public String getCityName() {
		 
		return cityName;
	}
	 /**
	  * Starts as Day.NONE, which has no day/night state, WebView or layout in this class.
	  */
	 private  Day activeDay=Day.NONE;
	@Override
	public void setActiveDay(Day activeDay) {
	 this.activeDay = activeDay;
	 		notifyListeners();
	}
  @Override
  public Day   getActiveDay() {
	return activeDay;
 }
     /**
      * Plain stored values that notify no one. handleAction takes its thresholds from the update*
      * fields, not from these.
      */
     private int adFrequency;
     private int adCounter;
     private boolean adsEnabled;
     private boolean adsLoaded;
	@Override
	public  int getAdFrequency() {
		return adFrequency;
	}
	@Override
	public  void setAdFrequency(int adFrequency) {
		this.adFrequency = adFrequency;
	}
	@Override
	public  int getAdCounter() {
		return adCounter;
	}
	@Override
	public  void setAdCounter(int adCounter) {
		this.adCounter = adCounter;
	}
	@Override
	public  boolean isAdsEnabledFlag() {
		return adsEnabled;
	}
	@Override
	public  void setAdsEnabled(boolean adsEnabled) {
			this.adsEnabled =adsEnabled;
	}
	@Override
	public  boolean isAdsLoaded() {
	return adsLoaded;
	}
 
	@Override
	public  void setAdsLoaded(boolean adsLoaded) {
		this.adsLoaded= adsLoaded;
	}
	private int minorThreshold=10;
	private int mediumThreshold=15;
	private int majorThreshold=20;
	@Override
	public int getMinorThreshold() {
		return minorThreshold;
	}
	@Override
	public void setMinorThreshold(int minorThreshold) {
		this.minorThreshold = minorThreshold;
	}
	@Override
	public int getMediumThreshold() {
		return mediumThreshold;
	}
	@Override
	public void setMediumThreshold(int mediumThreshold) {
		this.mediumThreshold = mediumThreshold;
	}
	@Override
	public int getMajorThreshold() {
		return majorThreshold;
	}
	@Override
	public void setMajorThreshold(int majorThreshold) {
		this.majorThreshold = majorThreshold;
	}
	
	@Override
	public  void setLevel(int level) {
 	 this.level =level;
	}
	private  int level=0;
	@Override
	public  Season getSeason() {
	 
		return season;
	}
	/**
	 * Only SUMMER changes behaviour here, by switching evening icons in updateWebView. Setting the
	 * season neither redraws nor notifies.
	 */
	@Override
	public  void setSeason(Season season) {
		this.season = season;
	}
	private  Season season = Season.WINTER  ;
	@Override
	public boolean isOptionEnabled() {
		return optionEnabled;
	}
	@Override
	public  void setOptionEnabled(boolean optionEnabled) {
		this.optionEnabled = optionEnabled;
		
	}
	private boolean optionEnabled=false;
	@Override
	public String getRegion() {
		return region ;
	}
	@Override
	public  void setRegion(String region) {
		this.region =region;
		
	}
	@Override
	public int getRegionCode() {
		 
		return regionCode;
	}
	@Override
	public  void setRegionCode(int regionCode) {
		this.regionCode = regionCode;
	}
	/**
	 * Host used to build every endpoint URL. The constructor assigns it again before building
	 * them.
	 */
	private String serverHost="203.0.113.10"; 
	/**
	 * Runs before setActivity, so it touches no Android views. It builds URLs, creates the
	 * listener list, seeds NIGHT for all seven days and obtains the CityRepository that
	 * updateWebView queries. The cast throws ClassCastException if BeanFactory returns another
	 * type.
	 */
	public WeatherSettings() {
		
		serverHost="203.0.113.10";
		
	 
		baseUrl="http://"+serverHost+"/api/algeriaweatherarabic";
		indexUrl="http://"+serverHost+"/api/algeriaweatherarabic/index.php";
		registerUrl="http://"+serverHost+"/api/algeriaweatherarabic/register.php";

		articlesUrl="http://"+serverHost+"/api/infos/articleslist.php?p=articles214list";
		commentsUrl="http://"+serverHost+"/api/comments/commentslist.php?p=comments214list";
		articleDetailsUrl="http://"+serverHost+"/api/infos/articledetails.php?p=articles58descpt";
		addCommentUrl="http://"+serverHost+"/api/comments/addcom.php";
		addLikeUrl="http://"+serverHost+"/api/likes/add_like.php";
		weatherDetailUrl="http://"+serverHost+"/api/infos/weatherdetail.php?p=articles58descpt";
		alertDetailUrl="http://"+serverHost+"/api/infos/alertdetail.php?p=articles58descpt";
		technicalMapsUrl= "http://"+serverHost+"/api/infos/technicalmaps.php?p=articles58descpt";
		graphsUrl="http://"+serverHost+"/api/algeriaweatherarabic/graphs/graphs.php?p=articles58descpt";
		nearbyCityUrl="http://"+serverHost+"/api/algeriaweatherarabic/lookupfornearbycity.php?city=";
		listeners = new ArrayList<SettingsListener>();
		 
		dayNightMap = new HashMap<Day, DayState>();
		dayNightMap.put(Day.DAY_ONE,DayState.NIGHT);
		dayNightMap.put(Day.DAY_TWO,DayState.NIGHT);
		dayNightMap.put(Day.DAY_THREE,DayState.NIGHT);
		dayNightMap.put(Day.DAY_FOUR,DayState.NIGHT);
		dayNightMap.put(Day.DAY_FIVE,DayState.NIGHT);
		dayNightMap.put(Day.DAY_SIX,DayState.NIGHT);
		dayNightMap.put(Day.DAY_SEVEN,DayState.NIGHT);
		 cityLookup = (CityRepository)BeanFactory.getBean( CityRepository.class.getName());
		
	}
	@Override
	public void setServerHost(String serverHost) {
	 this.serverHost = serverHost;
	 baseUrl="http://"+serverHost+"/api/algeriaweatherarabic";
		indexUrl="http://"+serverHost+"/api/algeriaweatherarabic/index.php";
		registerUrl="http://"+serverHost+"/api/algeriaweatherarabic/register.php";
		articlesUrl="http://"+serverHost+"/api/infos/articleslist.php?p=articles214list";
		commentsUrl="http://"+serverHost+"/api/comments/commentslist.php?p=comments214list";
		articleDetailsUrl="http://"+serverHost+"/api/infos/articledetails.php?p=articles58descpt";
		addCommentUrl="http://"+serverHost+"/api/comments/addcom.php";
		addLikeUrl="http://"+serverHost+"/api/likes/add_like.php";
	
		weatherDetailUrl="http://"+serverHost+"/api/infos/weatherdetail.php?p=articles58descpt";
		alertDetailUrl="http://"+serverHost+"/api/infos/alertdetail.php?p=articles58descpt";
		technicalMapsUrl= "http://"+serverHost+"/api/infos/technicalmaps.php?p=articles58descpt";
		graphsUrl="http://"+serverHost+"/api/algeriaweatherarabic/graphs/graphs.php?p=articles58descpt";
		nearbyCityUrl="http://"+serverHost+"/api/algeriaweatherarabic/lookupfornearbycity.php?city=";
		
	}
	
	
	// Weighted sum of the four dash-separated parts of the device id.
	@Override
	public String computeChecksum(String deviceId){
		// Needs at least four integer parts, and any extra parts are ignored. Fewer parts throw
		// ArrayIndexOutOfBoundsException and non-numeric parts throw NumberFormatException.
		// Example: 1-2-3-4 gives 7 + (6-5) + 27 - 4 = 31. Large parts can wrap int arithmetic.
		String[] parts = deviceId.split("-");
				
		int devId1 	=  Integer.parseInt(parts[0])*7  ;
		int devId2 	=  Integer.parseInt(parts[1])*3 -5  ;
		int devId3 	=  Integer.parseInt(parts[2])*9;
		int devId4 	=  Integer.parseInt(parts[3]);

			
			int checkSum = devId1+devId2+devId3-devId4;

	return String.valueOf(checkSum);
		
		
	}
	private  boolean loaded=false;
	@Override
	public  boolean isLoaded() {
		return loaded;
	}
	@Override
	public  void setLoaded(boolean loaded) {
			this.loaded=loaded;
			 
		
	}
	private int delayCounter=0;
	@Override
	public int getDelayCounter() {
		return delayCounter;
	}
	@Override
	public void setDelayCounter(int delayCounter) {
		this.delayCounter = delayCounter;
	}
	private boolean refreshing=false;
	@Override
	public void setRefreshing(boolean refreshing) {
		 this.refreshing = refreshing;
		 notifyListeners();
		
	}
	/**
	 * Calls listeners in registration order on the current thread. A callback must not add
	 * listeners, because the ArrayList iterator would throw ConcurrentModificationException.
	 */
	private  void notifyListeners() {
		for(SettingsListener l:listeners){
			l.onSettingsChanged();
		}
	}
 
 
   
	// Counts the user action; once enough actions add up an interstitial is shown, otherwise the intent is started.
	@Override
	public int handleAction(UserAction intentType,Intent intent,Activity source) {
		// Stored in the intent field before anything else, replacing any earlier intent.
		this.intent =intent;
		// Article selection counts 2 and the alert menu counts 3. The four map and menu actions
		// count 1 each, and any other action adds nothing.
		switch 	(intentType){
		
		case MAP_SLIDING:
			actionCount++;
			break;
		case MENU_SELECTION:
			actionCount++;
			break;
			
		case PERIOD_SELECTION:
			actionCount++;
			break;
			
		case MAP_MODE_SELECTION:
			actionCount++;
			break;
			
		case ARTCILE_SELECTION:
			actionCount+=2;
			break;
			
		case ALERT_MENU_SELECTION:
			actionCount+=3;
			break;
			
		default:
			break;
		}
		// Example with defaults and ads active: three map slides reach 3, and if the ad is loaded
		// it shows. actionCount then resets to 0 and the threshold becomes 6. After two shows,
		// every action just starts its intent. The intent is not started here when an ad shows.
		int count = getUpdateInterval();
		if (isAdsActive()){
			count = (adInitialized)? getUpdateCountLimit():count;	
			if (actionCount>=count) {
				
				if (adsShownCount<getUpdateCountSetting()){
				 
						// When the ad is not loaded yet, the intent starts and actionCount keeps
						// its value, so the next action tries the ad again.
						if (adView().isLoaded()){
							adView().setAdListener(new AdEventListener(this));
							adView()
				        	.show();
							if (!adInitialized)
								adInitialized=true;
							actionCount = 0;	
							adsShownCount++;
							// A new InterstitialAd replaces the one just shown, and AdLoadTask is
							// posted for it.
							loadAd();
						}else{
							if (activity!=null){
								if (this.intent!=null)
									activity.startActivity(this.intent);
								
							}
							
						}
					
				}else{
					if (activity!=null){
						if (this.intent!=null)
							activity.startActivity(this.intent);
						
					}
				}
			}else{
				if (activity!=null){
					if (this.intent!=null)
						activity.startActivity(this.intent);
					
				}
			}
		}else{
			if (activity!=null){
				if (this.intent!=null)
					activity.startActivity(this.intent);
				
			}
		} 
		// Returns 1 whichever branch ran.
		return 1;
	}
	/**
	 * Uses the same weights and thresholds as handleAction, but sets no AdEventListener and starts
	 * nothing when no ad shows.
	 */
	@Override
	public int handleActionNoIntent(UserAction intentType) {
		switch 	(intentType){
		
		case MAP_SLIDING:
			actionCount++;
			break;
		case MENU_SELECTION:
			actionCount++;
			break;
			
		case PERIOD_SELECTION:
			actionCount++;
			break;
			
		case MAP_MODE_SELECTION:
			actionCount++;
			break;
			
		case ARTCILE_SELECTION:
			actionCount+=2;
			break;
			
		case ALERT_MENU_SELECTION:
			actionCount+=3;
			break;
			
		default:
			break;
		}
		
		if (isAdsActive()){
			int count = getUpdateInterval();
			count = (adInitialized)? getUpdateCountLimit():count;	
			if (actionCount>=count) {
				
				if (adsShownCount<getUpdateCountSetting()){
				 
						if (adView().isLoaded()){
							
				        	adView()
				        	.show();
				        	
							if (!adInitialized)
								adInitialized=true;
							actionCount = 0;	
							adsShownCount++;
							loadAd();
						}
				}
			}
		}
		
		return 1;
	}
	Intent intent;
	/**
	 * Must run on a thread with a Looper, since new Handler() binds to the current thread's
	 * Looper. A delay of 0 still runs AdLoadTask only after the caller returns. It also needs a
	 * non-null activity as the ad's context.
	 */
	public void loadAd(){
		Handler handler = new Handler();
		adView = new InterstitialAd(activity);
		handler.postDelayed(new AdLoadTask(this), 0);
	}
	 

	@Override
	public  boolean isAdShown() {
		 return adShown ;
	}
	@Override
	public  void setAdShown(boolean adShown) {
	 this.adShown=adShown;
		
	}
	
	 
	
	
	
}
