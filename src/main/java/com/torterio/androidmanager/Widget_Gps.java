/*
 * Shows a confirmation panel about the GPS provider, with texts and font sizes chosen by the
 * language that LanguageCode returns. onCreate inflates the layout and calls GPSToggle, which
 * checks whether the GPS provider is enabled, fills three TextViews via GetXMLMessage and makes
 * the panel visible. Confirm_Gps_Enable opens the system location settings through GPSEnable, then
 * hides the panel and ends the process. Close_Gps_Confirm and GPSGone both only hide the panel and
 * end the process. The message lookup works the same way as in Widget_Flight_mode.
 */
package com.torterio.androidmanager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.Hashtable;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class Widget_Gps extends Activity {

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Setting the layout first is required, because GPSToggle looks up its views with
		// findViewById.
		setContentView(R.layout.activity_widget__gps);
		GPSToggle();

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.widget__gps, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The settings item is consumed here; everything else goes to the default handling.
		int id = item.getItemId();
		if (id == R.id.action_settings) {
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
	
	/**
	 * Finds the selected language's file name in a table rebuilt on every call, then returns the
	 * first element named XMLNode with trimmed text. Any exception, including an unknown language
	 * or a missing node, yields "".
	 */
	public String GetXMLMessage(String XMLNode) { 
		String xml="";
		try {
	Hashtable<String, String>	xmlLanguageFileTable= new Hashtable<String, String>();
	xmlLanguageFileTable.put("belarusian","aa_belarusian.xml");
	xmlLanguageFileTable.put("catalan","aa_catalan.xml");
	xmlLanguageFileTable.put("chinese","aa_chinese.xml");
	xmlLanguageFileTable.put("croatian","aa_croatian.xml");
	xmlLanguageFileTable.put("czech","aa_czech.xml");
	xmlLanguageFileTable.put("english","aa_english.xml");
	xmlLanguageFileTable.put("estonian","aa_estonian.xml");
	xmlLanguageFileTable.put("finnish","aa_finnish.xml");	
	xmlLanguageFileTable.put("french","aa_french.xml");
	xmlLanguageFileTable.put("german","aa_german.xml");
	xmlLanguageFileTable.put("indonesian","aa_indonesian.xml");
	xmlLanguageFileTable.put("italian","aa_italian.xml");
	xmlLanguageFileTable.put("korean","aa_korean.xml");
	xmlLanguageFileTable.put("latvian","aa_latvian.xml");
	xmlLanguageFileTable.put("lithuanian","aa_lithuanian.xml");
	xmlLanguageFileTable.put("macedonian","aa_macedonian.xml");
	xmlLanguageFileTable.put("malay","aa_malay.xml");
	xmlLanguageFileTable.put("polish","aa_polish.xml");
	xmlLanguageFileTable.put("portugese","aa_portugese.xml");	
	xmlLanguageFileTable.put("romanian","aa_romanian.xml");
	xmlLanguageFileTable.put("russian","aa_russian.xml");
	xmlLanguageFileTable.put("slovenian","aa_slovenian.xml");
	xmlLanguageFileTable.put("spanish","aa_spanish.xml");	
	xmlLanguageFileTable.put("swedish","aa_swedish.xml");
	xmlLanguageFileTable.put("thai","aa_thai.xml");	
	xmlLanguageFileTable.put("turkey","aa_turkish.xml");
	xmlLanguageFileTable.put("vietnamese","aa_vietnamese.xml");
	xmlLanguageFileTable.put("hungarian","aa_hungarian.xml");
	xmlLanguageFileTable.put("japanese","aa_japanese.xml");
	xmlLanguageFileTable.put("norwegian","aa_norwegian.xml");
	xmlLanguageFileTable.put("filipino","aa_filipino.xml");
	xmlLanguageFileTable.put("slovak","aa_slovak.xml");
	xmlLanguageFileTable.put("hindi","aa_hindi.xml");
	xmlLanguageFileTable.put("danish","aa_danish.xml");
	xmlLanguageFileTable.put("dutch","aa_dutch.xml");
	xmlLanguageFileTable.put("bulgarian","aa_bulgarian.xml");
	xmlLanguageFileTable.put("icelandic","aa_icelandic.xml");
	xmlLanguageFileTable.put("bosnian","aa_bosnian.xml");
	xmlLanguageFileTable.put("serbian","aa_serbian.xml");
	xmlLanguageFileTable.put("ukranian","aa_ukranian.xml");
	String SelectedLanguage=GetLanguageContents();	
	
		                                   
	// Reads the message file of the selected language from the assets
	AssetXmlReader xmlReader = new AssetXmlReader(getApplicationContext(),xmlLanguageFileTable.get(SelectedLanguage));
	
	NodeList nList =  xmlReader.getNodeList(XMLNode);
	Node nNode = nList.item(0);
	
	// One pass turns each non-overlapping double space into a single one, so four spaces become
	// two. The literal "<br>" then becomes the platform line separator.
	xml=nNode.getTextContent().replace("  ", " ").trim();
	xml=xml.replace("<br>", System.getProperty("line.separator"));		
		}
		   catch (Exception e) { 
			   xml="";
		   }
	return xml;	
	}
	
	
	private String GetLanguageContents() {
		LanguageCode langcode = new LanguageCode();
		return langcode.GetLanguageCode(getApplicationContext());
	}

    /**
     * The View argument is unused. killProcess ends this app's whole process after the panel is
     * hidden.
     */
    public void Close_Gps_Confirm(View view) {
    	RelativeLayout relative = ((RelativeLayout)findViewById(R.id.widget_Gps_ConfirmLayout));
		   relative.setVisibility(View.GONE);	   
	       android.os.Process.killProcess(android.os.Process.myPid());
	   	
    }
 
    
    /**
     * GPSEnable ignores its View, so passing null works. The settings activity is requested before
     * killProcess ends this process.
     */
    public void Confirm_Gps_Enable(View view) { 
    	GPSEnable(null);	
    	RelativeLayout relative = ((RelativeLayout)findViewById(R.id.widget_Gps_ConfirmLayout));
		   relative.setVisibility(View.GONE);	   
	       android.os.Process.killProcess(android.os.Process.myPid());	   	
    }

	/**
	 * The panel's wording follows the provider state read once at creation: enabled gives
	 * message18 with "disable", and disabled gives message17 with "enable". The confirm text is
	 * the same in both cases.
	 */
	public void GPSToggle() {
		
		TextView Gps_message = (TextView)findViewById(R.id.widget_Gps_text);
		TextView Gps_request = (TextView)findViewById(R.id.widget_Gps_ConfirmText);
		TextView Gps_enable = (TextView)findViewById(R.id.widget_Gps_clear_text);
		LocationManager locationManager = ( LocationManager ) getSystemService( Context.LOCATION_SERVICE );
		// Only the GPS provider is checked. Other location providers do not affect the texts.
		boolean statusOfGPS = locationManager.isProviderEnabled( LocationManager.GPS_PROVIDER );
		String SelectedLanguage=GetLanguageContents();
		
		Gps_enable.setTypeface(Typeface.DEFAULT_BOLD);
	     // Example: "hungarian" matches here and gets 11, then 14 for the confirm text and 12 for
	     // the message. Unmatched languages get 13, 17 and 14.
	     if (SelectedLanguage.equalsIgnoreCase("german") || SelectedLanguage.equalsIgnoreCase("russian") || SelectedLanguage.equalsIgnoreCase("finnish") ||SelectedLanguage.equalsIgnoreCase("spanish") || SelectedLanguage.equalsIgnoreCase("indonesian") || SelectedLanguage.equalsIgnoreCase("hungarian") ||   SelectedLanguage.equalsIgnoreCase("bulgarian")) { 
	    	 Gps_enable.setTextSize(11);
	    	
	     }
	     else {
	    	 if (SelectedLanguage.equalsIgnoreCase("ukranian")) {
	    	 Gps_enable.setTextSize(10);
	    	 }
	     else { 
	     	 Gps_enable.setTextSize(13);	 
	         }
	     }
	    
		    if (SelectedLanguage.equalsIgnoreCase("french") || SelectedLanguage.equalsIgnoreCase("hungarian") ||SelectedLanguage.equalsIgnoreCase("filipino")) { 
		    	
		    	Gps_request.setTextSize(14);
		    }
		    else {
		    	if (SelectedLanguage.equalsIgnoreCase("russian")) {
		    		Gps_request.setTextSize(13);
		    	}
		    	else {
		    	if (SelectedLanguage.equalsIgnoreCase("latvian")) {
		    		Gps_request.setTextSize(14);	
		    	} else { 
		    		Gps_request.setTextSize(17);	
		    	}
		    	}
		    }
	
	
	
		    Gps_request.setTypeface(Typeface.DEFAULT_BOLD);
		    // Languages outside this list, including an unrecognised one, get 14.
		    if (SelectedLanguage.equalsIgnoreCase("finnish") || SelectedLanguage.equalsIgnoreCase("catalan") || SelectedLanguage.equalsIgnoreCase("malay") || SelectedLanguage.equalsIgnoreCase("hungarian") || SelectedLanguage.equalsIgnoreCase("filipino") || SelectedLanguage.equalsIgnoreCase("bulgarian") || SelectedLanguage.equalsIgnoreCase("ukranian")) {
		    	Gps_message.setTextSize(12);
		    }
		    else { 
		    Gps_message.setTextSize(14);	
		    }
		    
				
		if (statusOfGPS) {
			Gps_message.setText(GetXMLMessage("message18"));
			Gps_request.setText(GetXMLMessage("confirm_request"));
			Gps_enable.setText(GetXMLMessage("disable"));
		}
		else { 
			Gps_message.setText(GetXMLMessage("message17"));	
			Gps_request.setText(GetXMLMessage("confirm_request"));
			Gps_enable.setText(GetXMLMessage("enable"));
	     }
		RelativeLayout relative = ((RelativeLayout)findViewById(R.id.widget_Gps_ConfirmLayout));
		relative.setVisibility(View.VISIBLE);
	}

	/**
	 * Behaves the same as Close_Gps_Confirm: it hides the panel and ends the process, and its View
	 * argument is unused.
	 */
	public void GPSGone(View view) {
		RelativeLayout relative = ((RelativeLayout)findViewById(R.id.widget_Gps_ConfirmLayout));
		   relative.setVisibility(View.GONE);	   
	       android.os.Process.killProcess(android.os.Process.myPid());
	   	
	}

// Opens the system location settings
public void GPSEnable(View view) { 
	
	// The settings screen lets the user change the location state. This activity does not write
	// the setting itself.
	Intent myIntent = new Intent( Settings.ACTION_LOCATION_SOURCE_SETTINGS );
	startActivity(myIntent);
	

	
}
}
