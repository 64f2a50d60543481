/*
 * Builds a three-page screen of device details (system, CPU and sensors, battery and camera) whose
 * values are localized through per-language XML asset files. Camera values are read once during
 * creation into fields and static lists, and the CPU, sensor, camera and battery pages are filled
 * each time their page is selected. The system page is first filled from a repeating one-second
 * timer, which retries until the fill succeeds. Tab and pager selection are kept in step through
 * the tab listener and the page-change listener. Several values come from static fields on
 * MainActivity, which must be filled before this screen opens.
 */
package com.torterio.androidmanager;

import android.app.ActionBar;
import android.app.ActivityManager;
import android.app.FragmentTransaction;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.pm.ConfigurationInfo;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.LocationManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileFilter;
import java.io.FileReader;
import java.io.IOException;
import java.lang.reflect.Field;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Hashtable;
import java.util.List;
import java.util.regex.Pattern;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Hosts the pager and action-bar tabs. It acts as its own tab listener, so selecting a tab moves
 * the pager and swiping the pager selects the tab.
 */
public class aaSystemInfo extends FragmentActivity implements ActionBar.TabListener{

	static Context context;
	
	/**
	 * Widths and heights of every picture size reported by camera index 0, kept as parallel lists.
	 * These lists are static and are not cleared in this class, so each new creation appends
	 * again. Only Collections.max is read from them, so the repeated entries leave the displayed
	 * values unchanged.
	 */
	public static ArrayList<Integer> arrayListForWidthCamera1 = new ArrayList<Integer>();
	public static ArrayList<Integer> arrayListForHeightCamera1 = new ArrayList<Integer>();
	
	/**
	 * The same parallel width and height lists for camera index 1, filled only when the device
	 * reports more than one camera.
	 */
	public static ArrayList<Integer> arrayListForWidthCamera2 = new ArrayList<Integer>();
	public static ArrayList<Integer> arrayListForHeightCamera2 = new ArrayList<Integer>();
	
	/**
	 * The timer that retries filling the system page; it is cancelled in onDestroy and when the
	 * system page is reloaded directly.
	 */
	CountDownTimer monitorTimer=null;
	
	private ViewPager viewPager;
	private aaSystemInfoTabsAdapter mAdapter;
	private ActionBar actionBar;
	
	
	// Tab titles
	private String[] tabs = { "system", "cpu_and_sensors" , "battery_and_camera" };

	/**
	 * CPU model and hardware text parsed from /proc/cpuinfo by getCpuProcessorInfo. They stay
	 * empty when no matching line is found.
	 */
	String ProcessorValue = "";
	String HardwareValue = "";
	
	CountDownTimer countDownTimer=null;
	
	/**
	 * Becomes true after firstPageLoadElement completes inside a timer tick, which stops further
	 * tick work. It is reset to false if that call throws, so the next tick tries again.
	 */
	boolean firstPageLoadedOnce = false;
	
	boolean isPage1 = true; // if true, because initially it was load in system tab.
	boolean isPage2Loaded = false; // set once the second tab has been shown
	
	/**
	 * Camera values are read before the tabs are added so they are ready when the camera page is
	 * first shown. Creation ends by flagging page 0 as current and starting its load, because no
	 * page-selected event fires for the initial page.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.aa_system_info_main);

		
		viewPager = (ViewPager) findViewById(R.id.aa_system_info_pager);
		actionBar = getActionBar();
		mAdapter = new aaSystemInfoTabsAdapter(getSupportFragmentManager());

		viewPager.setAdapter(mAdapter);
		actionBar.setDisplayShowHomeEnabled(false);
		actionBar.setDisplayShowTitleEnabled(false);
		actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
		
		// Opens each camera once and caches its zoom, autofocus and picture sizes, so later visits
		// to the camera page need no camera access.
		InitiateCameraValues();

		// Adding Tabs
		for (String tab_name : tabs) 
		{
			// Each entry of tabs is a message key, so tab titles are the localized strings. A key
			// missing from the language file gives an empty title.
			actionBar.addTab(actionBar.newTab().setText(GetXMLMessage(tab_name))
					.setTabListener(this));
		}
				
		
		// Page changes drive the loading of content: each page's views are filled only when that
		// page is selected, and the flags read by SystemInfo are updated here.
		viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageScrollStateChanged(int arg0) {
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {

			}

			// Position 1 sets isPage2Loaded; SystemInfo reads that flag to decide whether
			// returning to page 0 reloads the page directly. Position 2 does not set it.
			@Override
			public void onPageSelected(int position) {
				// on changing the page
				// make respected tab selected
				actionBar.setSelectedNavigationItem(position);
				// Positions 0, 1 and 2 match the order of the tabs array. Any other position only
				// syncs the tab.
				if(position == 0)
				{
					isPage1 = true;
					SystemInfo();
				}
				else if(position == 1)
				{
					isPage1 = false;
					isPage2Loaded=true;
					CPUInfo();	
					GetSensorInformation();
				}
				else if(position == 2)
				{
					isPage1 = false;
					GetCameraInformation();
					BatteryValue();
				}
			}	
		});

		// Resets the load flag before the first SystemInfo call, so that call takes the timer path
		// rather than the direct-reload path.
		firstPageLoadedOnce = false;
		isPage1 = true;
		SystemInfo();
	}

	@Override
	public void onTabReselected(ActionBar.Tab tab, FragmentTransaction ft) {
		viewPager.setCurrentItem(tab.getPosition());
	}

	/**
	 * Moves the pager to the tab's index. The pager's own page-selected callback then performs the
	 * actual loading.
	 */
	@Override
	public void onTabSelected(ActionBar.Tab tab, FragmentTransaction ft) {
		// on tab selected
		// show respected fragment view
		viewPager.setCurrentItem(tab.getPosition());
	}

	@Override
	public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction ft) {

	}

	/**
	 * Has two paths. While page 0 is current and not yet loaded, it starts a timer of 216,000,000
	 * ms (60 hours) that ticks every 1000 ms and tries to fill the page on each tick. Otherwise,
	 * if page 0 is current and page index 1 has been visited, it cancels the timer and fills the
	 * page at once. If page 0 is already loaded and index 1 has never been visited, nothing
	 * happens.
	 */
	private void SystemInfo()
	{
		if(isPage1 && firstPageLoadedOnce == false)
		{
			monitorTimer = new CountDownTimer(216000000, 1000)
			{
			     public void onTick(long millisUntilFinished) 
			     {
			         try
			         {
			        	 // The check is repeated inside the tick because the user may have
			        	 // switched pages, or an earlier tick may have already finished, since the
			        	 // timer started.
			        	 if(isPage1 && firstPageLoadedOnce == false)
			        	 {
			        		 firstPageLoadElement();	
			        		 firstPageLoadedOnce = true; // It means this page is clicked already.
			              
			        	 }
			         }
			         catch(Exception ex)
			         {
			        	 // For example, when the page's views are not yet attached, findViewById
			        	 // returns null and setText throws. Clearing the flag lets the next
			        	 // one-second tick try again.
			        	 firstPageLoadedOnce = false;
			         }
			     }

			     public void onFinish() 
			     {
			     	
			     }
		  	 };
		  	 monitorTimer.start();
		}
		else
		{
			// Cancelling first stops a pending timer tick from filling the page a second time.
			if(isPage2Loaded && isPage1)
			{
				 if(monitorTimer != null)
					 monitorTimer.cancel();
				 
				firstPageLoadElement();
			}
		}
	}
	
	/**
	 * Cancelling here stops the timer from calling findViewById on a destroyed activity for the
	 * rest of its 60-hour run.
	 */
	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		if(monitorTimer != null)
			monitorTimer.cancel();
	}
	
	/**
	 * Fills the labels first, each passing its key through GetXMLMessage; "RAM" is a fixed,
	 * untranslated label. It then fills the values, taken from Build, from system services, and
	 * from the sizes precomputed in MainActivity. Any null view makes the first setText throw,
	 * which the timer path relies on to retry.
	 */
	private void firstPageLoadElement()
	{
		TextView androidName = (TextView)findViewById(R.id.androidName);
		TextView modelName = (TextView)findViewById(R.id.modelName);
		TextView manufacturerName = (TextView)findViewById(R.id.manufacturerName);
		TextView deviceName = (TextView)findViewById(R.id.deviceName);
		TextView brandName = (TextView)findViewById(R.id.brandName);
		TextView versionName = (TextView)findViewById(R.id.versionName);
		TextView apiLevel = (TextView)findViewById(R.id.apiLevel);
		TextView buildID = (TextView)findViewById(R.id.buildID);
		TextView openglVersion = (TextView)findViewById(R.id.openglVersion);
		TextView rootAccess = (TextView)findViewById(R.id.rootAccess);
		TextView bluetootheAccess = (TextView)findViewById(R.id.bluetootheAccess);
		TextView wifiAccess = (TextView)findViewById(R.id.wifiAccess);
		TextView gpsAccess = (TextView)findViewById(R.id.gpsAccess);
		TextView ram = (TextView)findViewById(R.id.ram);
		TextView internalStorage = (TextView)findViewById(R.id.internalStorage);
		TextView sdStorage = (TextView)findViewById(R.id.sdStorage);
		
		TextView system_info_system_main = (TextView)findViewById(R.id.system_info_system_main);
		TextView system_info_system = (TextView)findViewById(R.id.system_info_system);
		
		TextView system_info_system_model = (TextView)findViewById(R.id.system_info_system_model);
		TextView system_info_system_manufacturer = (TextView)findViewById(R.id.system_info_system_manufacturer);
		TextView system_info_system_device = (TextView)findViewById(R.id.system_info_system_device);
		TextView system_info_system_brand = (TextView)findViewById(R.id.system_info_system_brand);
		TextView system_info_system_android_version = (TextView)findViewById(R.id.system_info_system_android_version);
		TextView system_info_system_api_level = (TextView)findViewById(R.id.system_info_system_api_level);
		TextView system_info_system_build_id = (TextView)findViewById(R.id.system_info_system_build_id);
		TextView system_info_system_opengl_version = (TextView)findViewById(R.id.system_info_system_opengl_version);
		TextView system_info_system_root_access = (TextView)findViewById(R.id.system_info_system_root_access);
		TextView system_info_system_buetooth = (TextView)findViewById(R.id.system_info_system_buetooth);
		TextView system_info_system_wifi = (TextView)findViewById(R.id.system_info_system_wifi);
		TextView system_info_system_gps = (TextView)findViewById(R.id.system_info_system_gps);
		TextView system_info_system_ram = (TextView)findViewById(R.id.system_info_system_ram);
		TextView system_info_system_is = (TextView)findViewById(R.id.system_info_system_is);
		TextView system_info_system_sd = (TextView)findViewById(R.id.system_info_system_sd);
		
		system_info_system_main.setText(GetXMLMessage("system"));
		system_info_system.setText(GetXMLMessage("system"));
		
		system_info_system_model.setText(GetXMLMessage("model"));
		system_info_system_manufacturer.setText(GetXMLMessage("manufacturer"));
		system_info_system_device.setText(GetXMLMessage("device"));
		system_info_system_brand.setText(GetXMLMessage("brand"));
		system_info_system_android_version.setText(GetXMLMessage("android_version"));
		system_info_system_api_level.setText(GetXMLMessage("api_level"));
		system_info_system_build_id.setText(GetXMLMessage("build_id"));
		system_info_system_opengl_version.setText(GetXMLMessage("opengl_version"));
		system_info_system_root_access.setText(GetXMLMessage("root_access"));
		system_info_system_buetooth.setText(GetXMLMessage("bluetooth"));
		system_info_system_wifi.setText(GetXMLMessage("wifi"));
		system_info_system_gps.setText(GetXMLMessage("gps"));
		system_info_system_ram.setText("RAM");
		system_info_system_is.setText(GetXMLMessage("internal_storage"));
		system_info_system_sd.setText(GetXMLMessage("sd_card"));
		
		// The code name is the name of the Build.VERSION_CODES constant whose value equals the
		// running API level. Model, manufacturer, device and brand only get their first letter
		// upper-cased.
		androidName.setText(getSDKCodeName());
		modelName.setText(""+ capitalize(Build.MODEL));
		manufacturerName.setText(""+ capitalize(Build.MANUFACTURER));
		deviceName.setText(""+ capitalize(Build.DEVICE));
		brandName.setText(""+ capitalize(Build.BRAND));
		versionName.setText(""+ Build.VERSION.RELEASE);
		apiLevel.setText(""+ Build.VERSION.SDK_INT);
		buildID.setText(""+ Build.ID);
		// Yes or no comes from the two checks in isPhoneRooted: build tags and a file path.
		rootAccess.setText(isPhoneRooted() == true ? GetXMLMessage("yes") : GetXMLMessage("no"));
		
		ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
		ConfigurationInfo info = am.getDeviceConfigurationInfo();

		openglVersion.setText(info.getGlEsVersion());

		bluetootheAccess.setText(isBluetoothAvailable() == true ? GetXMLMessage("Enabled"): GetXMLMessage("Disabled"));

		WifiManager wifi = (WifiManager) getSystemService(Context.WIFI_SERVICE);
		wifiAccess.setText(wifi.isWifiEnabled() == true ? GetXMLMessage("Enabled") : GetXMLMessage("Disabled"));
		
		LocationManager manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE );
		gpsAccess.setText(manager.isProviderEnabled( LocationManager.GPS_PROVIDER) == true ? GetXMLMessage("Enabled") : GetXMLMessage("Disabled"));

		ram.setText(MainActivity.ramTotal + " GB");
		internalStorage.setText(MainActivity.internalStorage + " GB");
		// An SD size of exactly "0", with whitespace ignored, is shown as "-". Any other value,
		// including an empty string, gets " GB" appended.
		sdStorage.setText(MainActivity.sdCard.trim().equalsIgnoreCase("0") ? "-" : MainActivity.sdCard+ " GB");
	}
	
	/**
	 * Returns the localized text for a message key, or an empty string if any step fails. That
	 * includes an unknown language, a missing tag, or a null node.
	 */
	public String GetXMLMessage(String tagName)
	{
		
		// Keys are normalized so that labels can be passed as written. For example, "Not
		// Supported" becomes the tag "not_supported", and "Enabled" becomes "enabled".
		String tagElement = tagName.toLowerCase().replace(" ", "_");
     
	    String messageValue = "";

		try
		{
			 // Maps a language name to its asset file. A name not in this table gives null, and
			 // the resulting failure is caught below as an empty string. The table is rebuilt on
			 // every call.
			 Hashtable <String, String> languages = new Hashtable <String, String> ();
		        
		        languages.put("belarusian", "aa_belarusian.xml");
		        languages.put("catalan", "aa_catalan.xml");
		        languages.put("chinese", "aa_chinese.xml");
		        languages.put("croatian", "aa_croatian.xml");
		        languages.put("czech","aa_czech.xml");
		        languages.put("english","aa_english.xml");
		        languages.put("estonian","aa_estonian.xml");
		        languages.put("finnish","aa_finnish.xml");
		        languages.put("french","aa_french.xml");
		        languages.put("german","aa_german.xml");
		        languages.put("indonesian","aa_indonesian.xml");
		        languages.put("italian","aa_italian.xml");
		        languages.put("korean","aa_korean.xml");
		        languages.put("latvian","aa_latvian.xml");
		        languages.put("lithuanian","aa_lithuanian.xml");
		        languages.put("macedonian","aa_macedonian.xml");
		        languages.put("malay","aa_malay.xml");
		        languages.put("polish","aa_polish.xml");
		        languages.put("portugese","aa_portugese.xml");
		        languages.put("romanian","aa_romanian.xml");
		        languages.put("russian","aa_russian.xml");
		        languages.put("slovenian","aa_slovenian.xml");
		        languages.put("spanish","aa_spanish.xml");
		        languages.put("swedish","aa_swedish.xml");
		        languages.put("thai","aa_thai.xml");
		        languages.put("turkey","aa_turkish.xml");
		        languages.put("vietnamese","aa_vietnamese.xml");
	        	languages.put("hungarian","aa_hungarian.xml");
	        	languages.put("japanese","aa_japanese.xml");
	        	languages.put("norwegian","aa_norwegian.xml");
	        	languages.put("filipino","aa_filipino.xml");
	        	languages.put("slovak","aa_slovak.xml");
	        	languages.put("hindi","aa_hindi.xml");
	        	languages.put("danish","aa_danish.xml");
	        	languages.put("dutch","aa_dutch.xml");
	        	languages.put("bulgarian","aa_bulgarian.xml");
	        	languages.put("icelandic","aa_icelandic.xml");
	        	languages.put("bosnian","aa_bosnian.xml");
	        	languages.put("serbian","aa_serbian.xml");
	        	languages.put("ukranian","aa_ukranian.xml");
		        
			 	// The returned name must exactly match one of the keys above; for example the
			 	// Turkish file is found only under "turkey".
			 	String SelectedLanguage = GetLanguageContents();
			 AssetXmlReader xmlMessageReader = new AssetXmlReader(getApplicationContext(), languages.get(SelectedLanguage));
		 	NodeList list = xmlMessageReader.getNodeList(tagElement);
			// Only the first element with the tag is used. If there are none, list.item(0) is null
			// and the exception path returns "".
			Node nNode = list.item(0);
			// Each double space is replaced once, so three spaces collapse to two. A literal
			// "<br>" in the text becomes the platform line separator, so a message can span
			// several lines.
			messageValue =  nNode.getTextContent().replace("  ", " ").trim();
			messageValue=messageValue.replace("<br>", System.getProperty("line.separator"));
		}
		catch(Exception ex)
		{
			messageValue = "";
		}

        return messageValue;

	}
	
	private String GetLanguageContents() {
		LanguageCode LanguageCode1 = new LanguageCode();
		return LanguageCode1.GetLanguageCode(getApplicationContext());
    }
	
	/**
	 * Must call getCpuProcessorInfo first, because it fills ProcessorValue and HardwareValue read
	 * just below. Clock speed is taken as-is from MainActivity.cpuSpeedTotal.
	 */
	private void CPUInfo()
	{
		getCpuProcessorInfo();
		
		TextView cpuCores = (TextView)findViewById(R.id.cpuCores);
		TextView cpuArchitecture = (TextView)findViewById(R.id.cpuArchitecture);
		TextView cpuClockSpeed = (TextView)findViewById(R.id.cpuClockSpeed);
		TextView cpuHardware = (TextView)findViewById(R.id.cpuHardware);
		
		// The core count is the number of cpuN entries under sysfs; see getNumCores.
		cpuCores.setText(""+getNumCores());
		cpuArchitecture.setText(ProcessorValue);
		cpuClockSpeed.setText(MainActivity.cpuSpeedTotal);
		cpuHardware.setText(HardwareValue);
		
		TextView system_info_cpu_main = (TextView)findViewById(R.id.system_info_cpu_main);
		TextView system_info_cpu_cores = (TextView)findViewById(R.id.system_info_cpu_cores);
		TextView system_info_cpu_architecture = (TextView)findViewById(R.id.system_info_cpu_architecture);
		TextView system_info_cpu_clock_speed = (TextView)findViewById(R.id.system_info_cpu_clock_speed);
		TextView system_info_cpu_hardware = (TextView)findViewById(R.id.system_info_cpu_hardware);

		TextView system_info_cpu_sensors = (TextView)findViewById(R.id.system_info_cpu_sensors);
		TextView system_info_cpu_temperature_sensor = (TextView)findViewById(R.id.system_info_cpu_temperature_sensor);
		TextView system_info_cpu_orientation_sensor = (TextView)findViewById(R.id.system_info_cpu_orientation_sensor);
		TextView system_info_cpu_magnetic_sensor = (TextView)findViewById(R.id.system_info_cpu_magnetic_sensor);
		TextView system_info_cpu_gyroscope_sensor = (TextView)findViewById(R.id.system_info_cpu_gyroscope_sensor);
		TextView system_info_cpu_light_sensor = (TextView)findViewById(R.id.system_info_cpu_light_sensor);
		TextView system_info_cpu_acceleration_sensor = (TextView)findViewById(R.id.system_info_cpu_acceleration_sensor);
		TextView system_info_cpu_pressure_sensor = (TextView)findViewById(R.id.system_info_cpu_pressure_sensor);
		
		system_info_cpu_main.setText(GetXMLMessage("cpu"));
		system_info_cpu_cores.setText(GetXMLMessage("cpu_cores"));
		system_info_cpu_architecture.setText(GetXMLMessage("architecture"));
		system_info_cpu_clock_speed.setText(GetXMLMessage("clock_speed"));
		system_info_cpu_hardware.setText(GetXMLMessage("cpu_hardware"));
		
		system_info_cpu_sensors.setText(GetXMLMessage("sensors"));
		system_info_cpu_temperature_sensor.setText(GetXMLMessage("temperature_sensor"));
		system_info_cpu_orientation_sensor.setText(GetXMLMessage("orientation_sensor"));
		system_info_cpu_magnetic_sensor.setText(GetXMLMessage("magnetic_sensor"));
		system_info_cpu_gyroscope_sensor.setText(GetXMLMessage("gyroscope_sensor"));
		system_info_cpu_light_sensor.setText(GetXMLMessage("light_sensor"));
		system_info_cpu_acceleration_sensor.setText(GetXMLMessage("acceleration_sensor"));
		system_info_cpu_pressure_sensor.setText(GetXMLMessage("pressure_sensor"));
	}
	
	/**
	 * Cached by InitiateCameraValues. They remain 0 and false when there is no camera, when a
	 * camera cannot be opened, or when the read throws.
	 */
	int backCameraMaxZoom = 0;
	int frontCameraMaxZoom = 0;
	
	boolean backCameraAutoFocus = false;
	boolean frontCameraAutoFocus = false;
	
	/**
	 * Index 0 feeds the back-camera fields and lists, and index 1 feeds the front-camera ones.
	 * Each camera is released before the next is opened. Any exception is swallowed, leaving the
	 * defaults and whatever sizes were added before the failure.
	 */
	private void InitiateCameraValues()
	{
			// With no cameras both reads are skipped. With exactly one, the check before the
			// second block returns early, so index 1 is never opened.
			if (Camera.getNumberOfCameras() == 0)
			    return;

			try {
			    Camera camera = Camera.open(0);
			    if(camera == null) {
			        // Couldn't open camera
			        return;
			    }
			    
			    Camera.Parameters camParams = camera.getParameters();
			    
			    List<Camera.Size> sizes = camParams.getSupportedPictureSizes();
			    
			    Camera.Parameters params = camera.getParameters();
			    backCameraMaxZoom = params.getMaxZoom();
			    
			    List<String> Modes = camera.getParameters().getSupportedFocusModes();
			    // Autofocus counts as supported only when the mode list is non-null and contains
			    // FOCUS_MODE_AUTO.
			    backCameraAutoFocus = Modes != null && Modes.contains(Camera.Parameters.FOCUS_MODE_AUTO);
			    
			    // Widths and heights are appended pairwise, so index i of both lists describes the
			    // same size. The displayed maximums are taken independently from each list.
			    for(int i=0;i<sizes.size();i++)
			    {
				    	Camera.Size result = sizes.get(i);
					arrayListForWidthCamera1.add(result.width);
					arrayListForHeightCamera1.add(result.height);
			    }

			    camera.release();
			} catch (Exception e) {
			}
			
			if(Camera.getNumberOfCameras() == 1)
			    return;

			try {
			    Camera camera = Camera.open(1);
			    if(camera == null) {
			        // Couldn't open camera
			        return;
			    }
			    
			    Camera.Parameters camParams = camera.getParameters();
			    
			    List<Camera.Size> sizes = camParams.getSupportedPictureSizes();

			    Camera.Parameters params = camera.getParameters();
			    frontCameraMaxZoom = params.getMaxZoom();

			    List<String> Modes = camera.getParameters().getSupportedFocusModes();
			    frontCameraAutoFocus = Modes != null && Modes.contains(Camera.Parameters.FOCUS_MODE_AUTO);
			    
			    for(int i=0;i<sizes.size();i++)
			    {
				    	Camera.Size result = sizes.get(i);
					arrayListForWidthCamera2.add(result.width);
					arrayListForHeightCamera2.add(result.height);
			    }

			    camera.release();
			} catch (Exception e) {
			}
}
	/**
	 * Shows battery values cached in MainActivity. Status, health and power source are stored as
	 * message keys and translated here; technology is shown raw. Capacity is filled last, by
	 * reflection.
	 */
	private void BatteryValue()
	{
			TextView batteryhealth = (TextView)findViewById(R.id.batteryhealth);
			TextView batterystatus = (TextView)findViewById(R.id.batterystatus);
			TextView batterytechnology = (TextView)findViewById(R.id.batterytechnology);
			TextView batterytemperature = (TextView)findViewById(R.id.batterytemperature);
			TextView batterylevel = (TextView)findViewById(R.id.batterylevel);
			TextView batterysource = (TextView)findViewById(R.id.batterysource);
			TextView batteryvoltage = (TextView)findViewById(R.id.batteryvoltage);
	
			
	
			batterylevel.setText("" + MainActivity.BatteryDialValue + " %");
			batterystatus.setText(GetXMLMessage(MainActivity.BatteryStatusValue));
			batteryvoltage.setText("" + MainActivity.VoltageValue + " mV");
			batteryhealth.setText(GetXMLMessage(MainActivity.HealthString));
			batterytechnology.setText(MainActivity.Technology);
			batterysource.setText(GetXMLMessage(MainActivity.PowerSource));
			batterytemperature.setText("" + MainActivity.Temperature + " °C");
			
			getBatteryCapacity();	
	}
	
	/**
	 * Each row shows the localized "supported" or "not_supported" text, depending on whether
	 * getDefaultSensor returns a sensor of that type.
	 */
	private void GetSensorInformation()
	{
			SensorManager mSensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
			Sensor TYPE_TEMPERATURE = mSensorManager.getDefaultSensor(Sensor.TYPE_TEMPERATURE);
			Sensor TYPE_ORIENTATION = mSensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
			Sensor TYPE_MAGNETIC_FIELD = mSensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
			Sensor TYPE_GYROSCOPE = mSensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE);
			Sensor TYPE_LIGHT = mSensorManager.getDefaultSensor(Sensor.TYPE_LIGHT);
			Sensor TYPE_LINEAR_ACCELERATION = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
			Sensor TYPE_PRESSURE = mSensorManager.getDefaultSensor(Sensor.TYPE_PRESSURE);
			
			TextView orientationSensor = (TextView)findViewById(R.id.orientationSensor);
			TextView temperatureSensor = (TextView)findViewById(R.id.temperatureSensor);
			TextView magneticSensor = (TextView)findViewById(R.id.magneticSensor);
			TextView gyroscopeSensor = (TextView)findViewById(R.id.gyroscopeSensor);
			TextView lightSensor = (TextView)findViewById(R.id.lightSensor);
			TextView accelerationSensor = (TextView)findViewById(R.id.accelerationSensor);
			TextView pressureSensor = (TextView)findViewById(R.id.pressureSensor);
			
			if(TYPE_TEMPERATURE != null){
				temperatureSensor.setText(GetXMLMessage("Supported"));
			}
			else{
				temperatureSensor.setText(GetXMLMessage("Not Supported"));
			}
			
			if(TYPE_ORIENTATION != null){
				orientationSensor.setText(GetXMLMessage("Supported"));
			}
			else{
				orientationSensor.setText(GetXMLMessage("Not Supported"));
			}
			
			if(TYPE_MAGNETIC_FIELD != null){
				magneticSensor.setText(GetXMLMessage("Supported"));
			}
			else{
				magneticSensor.setText(GetXMLMessage("Not Supported"));
			}
			
			if(TYPE_GYROSCOPE != null){
				gyroscopeSensor.setText(GetXMLMessage("Supported"));
			}
			else{
				gyroscopeSensor.setText(GetXMLMessage("Not Supported"));
			}
			
			if(TYPE_LIGHT != null){
				lightSensor.setText(GetXMLMessage("Supported"));
			}
			else{
				lightSensor.setText(GetXMLMessage("Not Supported"));
			}
			
			// The acceleration row reflects Sensor.TYPE_ACCELEROMETER, despite the variable's
			// name.
			if(TYPE_LINEAR_ACCELERATION != null){
				accelerationSensor.setText(GetXMLMessage("Supported"));
			}
			else{
				accelerationSensor.setText(GetXMLMessage("Not Supported"));
			}
			
			
			if(TYPE_PRESSURE != null){
				pressureSensor.setText(GetXMLMessage("Supported"));
			}
			else{
				pressureSensor.setText(GetXMLMessage("Not Supported"));
			}
	}
	
/**
 * Fills the camera value fields from the cached zoom and autofocus values and from the size lists.
 * It also sets every label on the third page, battery labels included, since BatteryValue sets
 * only values.
 */
private void GetCameraInformation()
	{
			TextView backcameramp = (TextView)findViewById(R.id.backcameramp);
			TextView backcamerapicsize = (TextView)findViewById(R.id.backcamerapicsize);
			TextView backcamerazoom = (TextView)findViewById(R.id.backcamerazoom);
			TextView backcameraautofocus = (TextView)findViewById(R.id.backcameraautofocus);
			
			backcamerazoom.setText(backCameraMaxZoom + " ");
			backcameraautofocus.setText(backCameraAutoFocus == true ? GetXMLMessage("Supported") : GetXMLMessage("Not Supported"));
			
			TextView frontcameramp = (TextView)findViewById(R.id.frontcameramp);
			TextView frontcamerapicsize = (TextView)findViewById(R.id.frontcamerapicsize);
			TextView frontcamerazoom = (TextView)findViewById(R.id.frontcamerazoom);
			TextView frontcameraautofocus = (TextView)findViewById(R.id.frontcameraautofocus);
					
			frontcamerazoom.setText(frontCameraMaxZoom + " ");
			frontcameraautofocus.setText(frontCameraAutoFocus == true ? GetXMLMessage("Supported") : GetXMLMessage("Not Supported"));
			
			// When a camera has no sizes, its megapixel and size views keep their layout text,
			// because Collections.max would throw on an empty list.
			if(arrayListForWidthCamera1.size() != 0 && arrayListForHeightCamera1.size() != 0)
			{
				// Integer megapixels equal max width times max height, divided by 1,024,000 and
				// truncated. For example, 4000 × 3000 = 12,000,000, and 12,000,000 / 1,024,000
				// gives 11 (11.72 truncated).
				backcameramp.setText((Collections.max(arrayListForWidthCamera1) * Collections.max(arrayListForHeightCamera1)) / 1024000 + " Mega pixels");
				backcamerapicsize.setText(Collections.max(arrayListForWidthCamera1) + " * " + Collections.max(arrayListForHeightCamera1) + " Pixels");
			}
			
			if(arrayListForWidthCamera2.size() != 0 && arrayListForHeightCamera2.size() != 0)
			{
				frontcameramp.setText((Collections.max(arrayListForWidthCamera2) * Collections.max(arrayListForHeightCamera2)) / 1024000 + " Mega pixels");
				frontcamerapicsize.setText(Collections.max(arrayListForWidthCamera2) + " * " + Collections.max(arrayListForHeightCamera2) + " Pixels");
			}
			
			// Camera tags
				TextView system_info_back_camera = (TextView)findViewById(R.id.system_info_back_camera);
				TextView system_info_back_camera_pixels = (TextView)findViewById(R.id.system_info_back_camera_pixels);
				TextView system_info_back_camera_max_picture_size = (TextView)findViewById(R.id.system_info_back_camera_max_picture_size);
				TextView system_info_back_camera_Zoom = (TextView)findViewById(R.id.system_info_back_camera_Zoom);
				TextView system_info_back_camera_autofocus = (TextView)findViewById(R.id.system_info_back_camera_autofocus);
				
				TextView system_info_front_camera = (TextView)findViewById(R.id.system_info_front_camera);
				TextView system_info_front_camera_pixels = (TextView)findViewById(R.id.system_info_front_camera_pixels);
				TextView system_info_front_camera_max_size = (TextView)findViewById(R.id.system_info_front_camera_max_size);
				TextView system_info_front_camera_zoom = (TextView)findViewById(R.id.system_info_front_camera_zoom);
				TextView system_info_front_camera_autofocus = (TextView)findViewById(R.id.system_info_front_camera_autofocus);
 
				
				// Battery labels are set here, not in BatteryValue; both run when page 2 is
				// selected.
				TextView system_info_battery_main = (TextView)findViewById(R.id.system_info_battery_main);
				TextView system_info_battery_health = (TextView)findViewById(R.id.system_info_battery_health);
				TextView system_info_battery_status = (TextView)findViewById(R.id.system_info_battery_status);
				TextView system_info_battery_technology = (TextView)findViewById(R.id.system_info_battery_technology);
				TextView system_info_battery_temperature = (TextView)findViewById(R.id.system_info_battery_temperature);
				TextView system_info_battery_level = (TextView)findViewById(R.id.system_info_battery_level);
				TextView system_info_power_source = (TextView)findViewById(R.id.system_info_power_source);
				TextView system_info_voltage = (TextView)findViewById(R.id.system_info_voltage);
				TextView system_info_capacity = (TextView)findViewById(R.id.system_info_capacity);
				
				system_info_back_camera.setText(GetXMLMessage("back_camera"));
				system_info_back_camera_pixels.setText(GetXMLMessage("back_camera_pixels"));
				system_info_back_camera_max_picture_size.setText(GetXMLMessage("max_picture_Size"));
				system_info_back_camera_Zoom.setText(GetXMLMessage("zoom"));
				system_info_back_camera_autofocus.setText(GetXMLMessage("auto_focus"));
				
				system_info_front_camera.setText(GetXMLMessage("front_camera"));
				system_info_front_camera_pixels.setText(GetXMLMessage("front_camera_pixels"));
				system_info_front_camera_max_size.setText(GetXMLMessage("max_picture_Size"));
				system_info_front_camera_zoom.setText(GetXMLMessage("zoom"));
				system_info_front_camera_autofocus.setText(GetXMLMessage("auto_focus"));
				
				system_info_battery_main.setText(GetXMLMessage("battery"));
				system_info_battery_health.setText(GetXMLMessage("battery_health"));
				system_info_battery_status.setText(GetXMLMessage("battery_status"));
				system_info_battery_technology.setText(GetXMLMessage("technology"));
				system_info_battery_temperature.setText(GetXMLMessage("temperature"));
				system_info_battery_level.setText(GetXMLMessage("level"));
				system_info_power_source.setText(GetXMLMessage("power_source"));
				system_info_voltage.setText(GetXMLMessage("voltage"));
				system_info_capacity.setText(GetXMLMessage("capacity"));
	}

/**
 * Reads the rated battery capacity through the hidden PowerProfile class, using reflection. If
 * construction fails, mPowerProfile stays null, the invoke in the second block throws, and the
 * capacity view keeps its previous text.
 */
public void getBatteryCapacity() {
	 Object mPowerProfile = null;

	 try 
	 {
	  mPowerProfile = Class.forName("com.android.internal.os.PowerProfile")
	  .getConstructor(Context.class).newInstance(this);
	 } 
	 catch (Exception e) 
	 {
	 }

	 try 
	 {
		  // getAveragePower is called with the key "battery.capacity", and its boxed Double result
		  // is unboxed before formatting.
		  double batteryCapacity = (Double)Class .forName("com.android.internal.os.PowerProfile")
		  .getMethod("getAveragePower", java.lang.String.class)
		  .invoke(mPowerProfile, "battery.capacity");
		  
		  TextView batterycapacityText = (TextView)findViewById(R.id.batterycapacity);
		  batterycapacityText.setText(GetDoubleFormat(batteryCapacity) + " mAh");
	 } 
	 catch (Exception e) 
	 {
	 }
 }

/**
 * Keeps at most two decimals and drops trailing zeros, rounding half-even. For example, 3000.0
 * gives "3000" and 2715.456 gives "2715.46".
 */
private String GetDoubleFormat(double d)
{
	  DecimalFormat df = new DecimalFormat("##.##");
	  return df.format(d);
}

/**
 * BluetoothAdapter.getDefaultAdapter returns null when the device has no Bluetooth, so the result
 * is true only if an adapter exists and is enabled.
 */
public static boolean isBluetoothAvailable() {
    BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
    if (mBluetoothAdapter == null)
        return false;
    if (!mBluetoothAdapter.isEnabled())
        return false;
    return true;
}


/**
 * Returns true if either check matches: the build tags contain "test-keys", or a file exists at
 * /system/app/Superuser.apk. Any throwable from the file check is ignored, and the method falls
 * through to false.
 */
public static boolean isPhoneRooted() {
    String buildTags = Build.TAGS;
    if (buildTags != null && buildTags.contains("test-keys"))
        return true;
    try {
        File file = new File("/system/app/Superuser.apk");
        if (file.exists())
            return true;
    } catch (Throwable e) {
    }
    return false;
}

/**
 * Scans the public fields of Build.VERSION_CODES and returns the name of the last field whose int
 * value equals SDK_INT. It returns an empty string if no field matches.
 */
public String getSDKCodeName()
{
    String codeNmae = "";
    Field[] fields= Build.VERSION_CODES.class.getFields();
    for(Field field:fields){
        String fieldName = field.getName();
       int fieldValue = -1;
        try {
            // These constants are static, so the instance argument is ignored. A field that cannot
            // be read as an int leaves fieldValue at -1, which never equals a real API level.
            fieldValue=field.getInt(new Object());
           }
        catch (IllegalArgumentException e) {e.printStackTrace();}
        catch (IllegalAccessException e) {e.printStackTrace();}
        catch (NullPointerException e) { e.printStackTrace();}
        if(fieldValue==Build.VERSION.SDK_INT){
            codeNmae=fieldName; }
      }
    return codeNmae; 
}

/**
 * Upper-cases only the first character. For example, "samsung" becomes "Samsung", a string
 * starting with an upper-case letter is returned unchanged, and null or empty input returns "".
 */
private String capitalize(String s) {
  if (s == null || s.length() == 0) {
    return "";
  }
  char first = s.charAt(0);
  if (Character.isUpperCase(first)) {
    return s;
  } else {
    return Character.toUpperCase(first) + s.substring(1);
  } 
}

/**
 * Counts sysfs entries whose whole name is "cpu" followed by digits. For example, cpu0 to cpu3
 * give 4, while cpufreq and cpuidle do not match. Any exception, including a null listing, returns
 * 1.
 */
private int getNumCores() {
    // Private Class to display only CPU devices in the directory listing
    class CpuFilter implements FileFilter {
        /**
         * Pattern.matches must match the entire name, which is why entries such as "cpufreq" are
         * excluded.
         */
        @Override
        public boolean accept(File pathname) {
            // Check if filename is "cpu", followed by one or more digits
            if(Pattern.matches("cpu[0-9]+", pathname.getName())) {
                return true;
            }
            return false;
        }      
    }

    try {
        // Get directory containing CPU info
        File dir = new File("/sys/devices/system/cpu/");
        // Filter to only list the devices we care about
        File[] files = dir.listFiles(new CpuFilter());

        // Return the number of cores (virtual CPU devices)
        return files.length;
    } catch(Exception e) {
        // Default to return 1 core
        return 1;
    }
}

/**
 * Scans /proc/cpuinfo line by line and overwrites ProcessorValue or HardwareValue on each matching
 * line, so the last match wins. The match is case-sensitive. The file is skipped if it does not
 * exist, and read errors are printed and ignored.
 */
private void getCpuProcessorInfo() {
    StringBuffer sb = new StringBuffer();
    sb.append("abi: ").append(Build.CPU_ABI).append("\n");
    if(new File("/proc/cpuinfo").exists()) {
        try {
            BufferedReader br = new BufferedReader(new FileReader(new File("/proc/cpuinfo")));
            String aLine;
            while ((aLine = br.readLine())!= null) {
               
            	if(aLine.contains("Processor"))
            	{
            		// Removes every occurrence of the words and colons, then trims. For example,
            		// "Processor\t: ARMv7 Processor rev 3 (v7l)" becomes "ARMv7  rev 3 (v7l)",
            		// with the inner double space kept.
            		ProcessorValue = aLine.replace("Processor", "");
            		ProcessorValue = ProcessorValue.replace(":", "");
            		ProcessorValue = ProcessorValue.replace("model", "");
            		ProcessorValue = ProcessorValue.replace("name", "");
            		ProcessorValue = ProcessorValue.trim();
            	}
            	
            	if(aLine.contains("Hardware"))
            	{
            		// For example, "Hardware\t: Qualcomm" becomes "Qualcomm" after the word and
            		// colon are removed and the result is trimmed.
            		HardwareValue = aLine.replace("Hardware", "");
            		HardwareValue = HardwareValue.replace(":", "");
            		HardwareValue = HardwareValue.trim();
            	}
                	
            }
            if(br != null) {
                br.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}

}
