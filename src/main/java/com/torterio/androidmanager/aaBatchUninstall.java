package com.torterio.androidmanager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Hashtable;
import java.util.List;
import java.util.StringTokenizer;

import org.w3c.dom.Node;

/**
 * Shows installed apps as a three-per-row tile grid and lets the user tick several apps. It then
 * launches system uninstall for each ticked app and drops tiles as those packages disappear.
 */
public class aaBatchUninstall extends Activity 
{
	Context context;
	PackageManager packageManager;
	/**
	 * Package names currently ticked for uninstall, kept in tap order.
	 */
	ArrayList<String> selectedPackageNames = new ArrayList<String>();
	CountDownTimer packageCheckerTimer = null;
	List<PackageInfo> finalPackageList = new ArrayList<PackageInfo>();	
	String backup_Filenames = "";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// The layout must be set before InitiateTexts and InitiateACIListing, which look up its
		// views.
		setContentView(R.layout.activity_batch_uninstall);
		
		context = getApplicationContext();
		
		InitiateTexts();
		InitiateACIListing();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.batch_uninstall, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle action bar item clicks here.
		int id = item.getItemId();
		if (id == R.id.action_settings) 
		{
			// Settings is consumed here with no action.
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	/*********************************INITIATE TEXTS**********************************/
	private void InitiateTexts()
	{
		TextView batchUninstallBLP2Text1 = (TextView) findViewById(R.id.batchUninstallBLP2Text1);
		TextView batchUninstallBLP2Text2 = (TextView) findViewById(R.id.batchUninstallBLP2Text2);
		
		/**********SET TEXT*********/
		//uninstall
		batchUninstallBLP2Text1.setText(GetXMLMessage("uninstall"));
		//sort
		batchUninstallBLP2Text2.setText(GetXMLMessage("sort"));
	}
	
	/*****************************CLOSE UNINSTALL SORT LAYOUT****************************/
	public void Close_uninstall_SortLayout(View view)	
	{                                               
		RelativeLayout uninstall_SortLayout = (RelativeLayout)findViewById(R.id.uninstall_SortLayout);
		// Hides the sort panel without changing the current order.
		uninstall_SortLayout.setVisibility(View.GONE);		
	}//Close_uninstall_SortLayout ends here
	
	/*****************************SORT APPS****************************/
	public void SortApps(View view)	
	{          
		TextView uninstall_SortByName_text = (TextView)findViewById(R.id.uninstall_SortByName_text);
		TextView uninstall_SortBySize_text = (TextView)findViewById(R.id.uninstall_SortBySize_text);
		TextView uninstall_SortByInstalledDate_text = (TextView)findViewById(R.id.uninstall_SortByInstalledDate_text);
		
		//By app name
		uninstall_SortByName_text.setText(GetXMLMessage("message23"));
		//By app size
		uninstall_SortBySize_text.setText(GetXMLMessage("message24"));
		//By installed date
		uninstall_SortByInstalledDate_text.setText(GetXMLMessage("message25"));
		
		RelativeLayout uninstall_SortLayout = (RelativeLayout)findViewById(R.id.uninstall_SortLayout);
		// Labels are filled each time the panel opens, so they follow the current language.
		uninstall_SortLayout.setVisibility(View.VISIBLE);		
	}//SortApps ends here
	
	/***************************UNINSTALL SORT BY NAME*****************************/
	public void  uninstall_SortByName(View view)
	{
		// Sorts the shared MainActivity.ACIList in place, so the new order is also seen by other
		// screens using that list.
		Collections.sort(MainActivity.ACIList, new Comparator<ApplicationCustomInfo>(){
			public int compare(ApplicationCustomInfo  str1, ApplicationCustomInfo str2) {
				// Case-insensitive, so "apple" and "Apple" compare equal and the stable sort keeps
				// their current order.
				return str1.applicationName.compareToIgnoreCase(str2.applicationName);
			}
		});
		// Shown after sorting has already finished and before the grid is rebuilt.
		Toast.makeText(getApplicationContext(), GetXMLMessage("please_wait"), Toast.LENGTH_LONG).show();		
		
		//Set buttons
		SetAllButtonAsWhite();
		// Exactly one sort button is green, marking the active order.
		setThisAsGreen(R.id.uninstall_SortByName_image);
		
		InitiateACIListing();
	}//uninstall_SortByName ends here
	
	/**********************************UNINSTALL SORT BY SIZE************************************/
	public void  uninstall_SortBySize(View view)
	{
		Collections.sort(MainActivity.ACIList, new Comparator<ApplicationCustomInfo>(){
			public int compare( ApplicationCustomInfo arg0, ApplicationCustomInfo arg1 ) 
			{
				// Ascending by AppSizeDouble, smallest first.
				return arg0.AppSizeDouble > arg1.AppSizeDouble ? 1 : (arg0.AppSizeDouble < arg1.AppSizeDouble ) ? -1 : 0;
			} 
		});
		Toast.makeText(getApplicationContext(), GetXMLMessage("please_wait"), Toast.LENGTH_LONG).show();
		
		//Set buttons
		SetAllButtonAsWhite();
		setThisAsGreen(R.id.uninstall_SortBySize_image);
		
		InitiateACIListing();
	}//uninstall_SortBySize ends here
	
	/***********************************UNINSTALL SORT BY INSTALLED DATE********************************/
	public void  uninstall_SortByInstalledDate(View view)
	{		
		// Expects firstInstalledDateMM as three dash-separated numbers, day-month-year. Anything
		// else throws out of the sort, and the list is left unsorted. Both dates go through the
		// same setters, so their relative order follows the parsed numbers.
		Collections.sort(MainActivity.ACIList, new Comparator<ApplicationCustomInfo>(){
			public int compare(ApplicationCustomInfo arg0, ApplicationCustomInfo arg1) 
			{
				// Both start at midnight on 1 Jan 2000: a leap year's January takes any day and then
				// any month without overflow, and no time of day is left to tell equal dates apart.
				Date date1 = new Date(100, 0, 1);
	             Date date2 = new Date(100, 0, 1);
	             String dateString1 = arg0.firstInstalledDateMM;
				String dateString2 = arg1.firstInstalledDateMM;
				
				StringTokenizer skn1 = new StringTokenizer(dateString1, "-");
				date1.setDate(Integer.parseInt(skn1.nextToken()));
				date1.setMonth(Integer.parseInt(skn1.nextToken()));
				date1.setYear(Integer.parseInt(skn1.nextToken()));

				StringTokenizer skn11 = new StringTokenizer(dateString2, "-");
				date2.setDate(Integer.parseInt(skn11.nextToken()));
				date2.setMonth(Integer.parseInt(skn11.nextToken()));
				date2.setYear(Integer.parseInt(skn11.nextToken()));
				
	            
	             // Oldest first, and equal dates compare as 0.
	             return date1.after(date2) ? 1 : (date1.before(date2)) ? -1 : 0;
			}
		});
		Toast.makeText(getApplicationContext(), GetXMLMessage("please_wait"), Toast.LENGTH_LONG).show();
		
		//Set buttons
		SetAllButtonAsWhite();
		setThisAsGreen(R.id.uninstall_SortByInstalledDate_image);
		
		InitiateACIListing();
	}//uninstall_SortByInstalledDate ends here
	
	/*******************************SET ALL BUTTON AS WHITE**************************/
	private void SetAllButtonAsWhite()
	{
		setThisAsWhite(R.id.uninstall_SortByName_image);
		setThisAsWhite(R.id.uninstall_SortBySize_image);
		setThisAsWhite(R.id.uninstall_SortByInstalledDate_image);
	}
	private void setThisAsGreen(int id)
	{
		ImageView imageView = (ImageView) findViewById(id);
		imageView.setImageResource(R.drawable.aa_green_button);
	}
	private void setThisAsWhite(int id)
	{
		ImageView imageView = (ImageView) findViewById(id);
		imageView.setImageResource(R.drawable.aa_white_button);
	}
	/******************************INITIATE ACI LISTING**************************/
	private void InitiateACIListing() 
	{	
		//Linear Layout Params and ids 
		LayoutParams tripleLinearLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		tripleLinearLayoutParams.bottomMargin=10;
		LinearLayout outerLinearLayout = (LinearLayout)findViewById(R.id.batchUninstallListLayout2);
		LinearLayout tripleLinearLayout = null;
		// Width 0 with weight 1, so spacers share the row's leftover width equally.
		LayoutParams viewParams = new LayoutParams(0, 1, 1);
		
		//Remove all
		try
		{
			// If the list container cannot be cleared, nothing is drawn.
			outerLinearLayout.removeAllViews();	
		}catch(Exception e)
		{
			return;
		}
		//If list less than one value
		if((MainActivity.ACIList == null) || (MainActivity.ACIList.size() == 0))
		{
			return;
		}
		
		//Add element
		/////////BOLD FONT///////////
		Typeface tf = Typeface.DEFAULT_BOLD;
		TextView  batchUninstallBLP2Text1 = (TextView) findViewById(R.id.batchUninstallBLP2Text1);
		TextView batchUninstallBLP2Text2 = (TextView) findViewById(R.id.batchUninstallBLP2Text2);
		batchUninstallBLP2Text1.setTypeface(tf);
		batchUninstallBLP2Text2.setTypeface(tf);
		
		//params
		ViewGroup.LayoutParams textLayoutParams = new ViewGroup.LayoutParams(110, 45);
		ViewGroup.LayoutParams sizeTextLayoutParams = new ViewGroup.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		int greyColor = Color.parseColor("#C0C0C0");
		LinearLayout.LayoutParams imageLayoutParams = new LinearLayout.LayoutParams(65, 65);
		imageLayoutParams.setMargins(0, 0, 0, 5);
		RelativeLayout.LayoutParams relativeParams = new RelativeLayout.LayoutParams(120, 150);
		RelativeLayout.LayoutParams textImageLayoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		
		LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(150, 150);
		LinearLayout.LayoutParams imageLinearLayoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, 45);
		//loop
		tripleLinearLayout = new LinearLayout(this);
		
		for(int i=0;i<MainActivity.ACIList.size();i++)
		{
			try
			{
				//Get corresponding values
				ApplicationCustomInfo aci = MainActivity.ACIList.get(i);
				String packageName = aci.packageName;
				Drawable drawable = aci.drawable;
				String applicationName = aci.applicationName;
				String AppSizeText = aci.AppSize;
				String apkPath = aci.ApkPath;
				String layoutText = applicationName;
				boolean isApkBackupAvailable = aci.isApkBackupAvailable;
				    
				//Is selected cross button
				ImageView crossButton = new ImageView(this);
				crossButton.setLayoutParams(new ViewGroup.LayoutParams(20, 20));
				crossButton.setBackgroundResource(R.drawable.cross_sign_1);
				crossButton.setId(i);
				crossButton.setTag(packageName);
				// A rebuild keeps the ticks of the packages still selected
				crossButton.setVisibility(selectedPackageNames.contains(packageName) ? View.VISIBLE : View.GONE);
				
				//Application Name Text
				TextView applicationNameTextView = new TextView(this);
				applicationNameTextView.setText(layoutText);
				applicationNameTextView.setTextSize(12);
				applicationNameTextView.setTypeface(null, Typeface.BOLD);
				applicationNameTextView.setTypeface(tf);
				applicationNameTextView.setTextColor(greyColor);
				applicationNameTextView.setLayoutParams(textLayoutParams);
				applicationNameTextView.setGravity(Gravity.CENTER);
				//App Size
				TextView appSizeTextView = new TextView(this);
				appSizeTextView.setText(AppSizeText);
				appSizeTextView.setTextSize(12);
				appSizeTextView.setTypeface(null, Typeface.BOLD);
				appSizeTextView.setTypeface(tf);
				appSizeTextView.setTextColor(greyColor);
				appSizeTextView.setLayoutParams(sizeTextLayoutParams);
				appSizeTextView.setGravity(Gravity.CENTER);
				//App image
				ImageView appImageView = new ImageView(this);
				appImageView.setImageDrawable(drawable);
				appImageView.setLayoutParams(imageLayoutParams);
				//RelativeLayout
				RelativeLayout innerRelativeLayout = new RelativeLayout(this);
				innerRelativeLayout.setLayoutParams(relativeParams);
				//Linear Layout
				LinearLayout innerLinearLayout = new LinearLayout(this);
				innerLinearLayout.setLayoutParams(linearLayoutParams);
				innerLinearLayout.setOrientation(LinearLayout.VERTICAL);
				//Application Size Linear Layout
				LinearLayout imageLinearLayout = new LinearLayout(this);
				imageLinearLayout.setLayoutParams(imageLinearLayoutParams);
				imageLinearLayout.setOrientation(LinearLayout.HORIZONTAL);
				imageLinearLayout.addView(appSizeTextView);
				imageLinearLayout.addView(crossButton);
				innerLinearLayout.setGravity(Gravity.CENTER_HORIZONTAL);
				//add in inner linear layout
				innerLinearLayout.addView(applicationNameTextView);
				innerLinearLayout.addView(appImageView);
				innerLinearLayout.addView(imageLinearLayout);
				//add inner to outer
				innerRelativeLayout.addView(innerLinearLayout);
				//Set Background to relativelayout
				innerRelativeLayout.setBackgroundResource(R.drawable.r7);
				//Set click listener
				OnClickListener mListener = 
				new OnClickListener() {  
				   public void onClick(View v) {
					   // The tile's tag is its list index i, and the cross button was given the
					   // same number as its view id. That pairing is how the click finds this
					   // tile's cross.
					   int id = (Integer)v.getTag();
					   //if already selected then mark it as not selected
					   ImageView crossImage = (ImageView)findViewById(id);   
					   // Cross visibility is the selection state. Showing it adds the package name
					   // and hiding it removes it, so selectedPackageNames holds each selected package
					   // once.
					   if(crossImage.getVisibility() == View.GONE)
					   {
						   //mark it as selected
						   //add package name to arraylist
						   selectedPackageNames.add((String)crossImage.getTag());
						   //make that cross image visible
						   crossImage.setVisibility(View.VISIBLE);
					   }//if(crossImage.getVisibility() == View.GONE)
					   else
					   {
						   //mark it as not selected
						   //remove package name from array list
						   selectedPackageNames.remove(crossImage.getTag());
						   //make that cross image gone
						   crossImage.setVisibility(View.GONE);
					   }//else
				   }
				}; 
				innerRelativeLayout.setOnClickListener(mListener);
				//Set Tag
				innerRelativeLayout.setTag(i);
				//empty view 
				View emptyView = new View(this);
				emptyView.setLayoutParams(viewParams);
			
				//every multiple of three then create new layout
				if(i%3 == 0)
				{
					//add triplelinearlayout to outer linear layout
					outerLinearLayout.addView(tripleLinearLayout);
					//make new triple linear layout
					tripleLinearLayout = new LinearLayout(this);
					tripleLinearLayout.setLayoutParams(tripleLinearLayoutParams);
					tripleLinearLayout.setOrientation(LinearLayout.HORIZONTAL);
					//add empty view
					tripleLinearLayout.addView(emptyView);
				}//every multiple of three then create new layout
				//add relative layout to give layout
				tripleLinearLayout.addView(innerRelativeLayout);
				//add empty view afterwards also
				emptyView = new View(this);
				emptyView.setLayoutParams(viewParams);
				tripleLinearLayout.addView(emptyView);
			}catch(Exception e)
			{
				
			}
		}//for ends here
		
		//add triple linear layout to outer linear layout
		outerLinearLayout.addView(tripleLinearLayout);
	}//InitiateACIListing ends here
	
	/*************************GET MESSAGE THROUGH LANGUAGE XML*********************************/
	public String GetXMLMessage(String tagName)
	{
		// Keys are lowercase with underscores, e.g. "Please Wait" becomes "please_wait".
		tagName = tagName.toLowerCase().replace(" ", "_");
		String message = "";
		
		try
		{
			//Declare hashtable and put language xml names inside it
			Hashtable<String, String> languages = new Hashtable<String, String>();
			// Keys must match what GetLanguageContents returns. An unlisted language yields a null
			// file name, and the message falls back to "".
			languages.put("belarusian", "aa_belarusian.xml");
			languages.put("catalan","aa_catalan.xml");
			languages.put("chinese","aa_chinese.xml");
			languages.put("croatian","aa_croatian.xml");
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
			
			//Get Language contents
			String SelectedLanguage = GetLanguageContents();
			
			//load xml
			AssetXmlReader xmlMessageReader = new  AssetXmlReader(getApplicationContext(), languages.get(SelectedLanguage));
			
			//Read Values Depending Upon Tag Name
			Node nNode = xmlMessageReader.getNodeList(tagName).item(0);
			// Collapses double spaces once, then turns <br> markers into line breaks.
			message = nNode.getTextContent().replace("  ", " ").trim();
			message = message.replace("<br>", System.getProperty("line.separator"));
		}
		catch(Exception e)
		{
		}
		
		// Always returns a string and never throws. It is "" on any failure.
		return message;
	}//GetXMLMessage ends here
	
	/*************GET LANGUAGE CONTENTS**************/
	private String GetLanguageContents()
	{
		//Initiate LanguageCode Class Object
		LanguageCode LanguageCode = new LanguageCode();
		
		//Get selected language
		return LanguageCode.GetLanguageCode(getApplicationContext());			
	}//GetLanguageContents ends here
	
	/************************************UNINSTALL APP***************************************/
	public void UninstallApps(View view)
	{
		//loop through selected packages
		for(String packageName : selectedPackageNames)
		{
			// Starts one system uninstall screen per selected package, all in one go. The user
			// confirms or cancels each one.
			UninstallCurrentApp(packageName);
		}
		
		//initiate timer, in place of one that an earlier press started
		if(packageCheckerTimer != null)
			packageCheckerTimer.cancel();
		packageCheckerTimer = new CountDownTimer(216000000, 4000) {

		     public void onTick(long millisUntilFinished) 
		     {
		    	 try
		    	 {
		    		 isAppInstalled();
		    	 }catch(Exception e)
		    	 {
		    	 }
		     }

		     public void onFinish() 
		     {
		
		     }
		  };
		  packageCheckerTimer.start();
		
	}//uninstall apps ends here
	
	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		if(packageCheckerTimer != null)
			packageCheckerTimer.cancel();
	}
	
	
	/*************UNINSTALL CURRENT APP******************/
	private void UninstallCurrentApp(String packageName)
	{
		//set uri
		Uri packageURI = Uri.parse("package:"+packageName);
		Intent intent = new Intent(Intent.ACTION_DELETE, packageURI);  
		startActivity(intent);
	}//UninstallCurrentApp ends here
	
	/************LIST OF BACKUP FILE SAVED******************/
	public void ListOfBackUpFileNames() 
	{
		// Produces a comma-terminated list, e.g. "a.apk,b.apk,". It stays "" when the folder is
		// absent or holds no files.
		backup_Filenames = "";
		
		File directory = new File("/sdcard/AndroidAssistant_Backup/");
		if(directory != null)
		{
			// Get all files in directory
			File[] files = directory.listFiles();
			if(files != null)
			{
				for (File file : files)
				{
					if (file.isFile()) {
						backup_Filenames = backup_Filenames + file.getName() + ",";
					}
				}//for (File file : files)
			}//File[] file end here
		}//directory ends here
	}//ListOfBackUpFileNames ends here
	
	/*******IS APPLICATION INSTALLED**********/
	protected boolean isAppInstalled() 
	{
		//Variable to check whether listing has been changed or not
		boolean didChangeHappen = false;
		
		//loop through every selected package and see if the app is still installed or not
		//if it is still installed the package manager still has its package info
		int selectedPackageCounter = 0;
		//iterate over a copy because uninstalled packages are removed from the list inside the loop
		for(String packageName : new ArrayList<String>(selectedPackageNames))
		{
			PackageInfo mInfo = null;
			try
			{
				mInfo = this.getPackageManager().getPackageInfo(packageName, 0);
			}catch(PackageManager.NameNotFoundException e)
			{
			}
			
			//it still exists
			if(mInfo != null)
			{
				//increment selected package counter
				selectedPackageCounter++;
				//continue on
				continue;
			}//if(mIntent != null)
			
			//it does not exists
			//loop through list and remove that package
			int aciCounter = 0;
			// Removing by index and breaking right away keeps the enhanced-for iterator from being
			// advanced after the list changed.
			for(ApplicationCustomInfo aci : MainActivity.ACIList)
			{
				if(aci.packageName.equalsIgnoreCase(packageName))
				{
					//this is it
					MainActivity.ACIList.remove(aciCounter);
					//mark listing as changed
					didChangeHappen = true;
					//break
					break;
				}//if(aci.packageName.equalsIgnoreCase(packageName))
				
				//increment aci counter
				aciCounter++;
			}//for(ApplicationCustomInfo aci : MainActivity.ACIList)
			
			//remove that from list
			selectedPackageNames.remove(selectedPackageCounter);
		}//for(String packageName : selectedPackageNames)

		//check for changes to listing
		if(didChangeHappen == true)
		{
			InitiateACIListing();
		}
		
		//return
		return true;
	}//isAppInstalled ends here
	
}//aaBatchUninstall class ends here
