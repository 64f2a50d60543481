/*
 * Shows a confirm dialog that toggles Wi-Fi through WifiManager, then ends the app process.
 * onCreate calls WiFiToggle, which sizes three text views for the user's language and picks enable
 * or disable wording from the current Wi-Fi state. It fills them through GetXMLMessage from the
 * language's asset XML and shows the confirm layout. ConfirmWifi hands off to WiFiEnable, which
 * flips the state to its opposite, while CloseWifi changes nothing. Both routes, like back and
 * onDestroy, end with killProcess.
 */
package com.torterio.androidmanager;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.Hashtable;

import org.w3c.dom.Node;

public class Widget_Wifi extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_widget__wifi);
		// Must follow setContentView, since WiFiToggle looks up views in the inflated layout.
		WiFiToggle();
	}
	 @Override
	    public boolean onCreateOptionsMenu(Menu menu) {
	        // Inflate the menu; this adds items to the action bar if it is present.
	        getMenuInflater().inflate(R.menu.widget__wifi, menu);
	        return true;
	    }

	    @Override
	    public boolean onOptionsItemSelected(MenuItem item) {
	        // Handle action bar item clicks here. The action bar will
	        // automatically handle clicks on the Home/Up button, so long
	        // as you specify a parent activity in AndroidManifest.xml.
	        int id = item.getItemId();
	        // The settings item is consumed without any action.
	        if (id == R.id.action_settings) {
	            return true;
	        }
	        return super.onOptionsItemSelected(item);
	    }
	  //***********************************************************************//
	    //														Enables/Disdables WiFi           //
	    //***********************************************************************//
		public void WiFiEnable() {
			// Inverts the current state rather than always enabling: true from isWifiEnabled leads
			// to setWifiEnabled(false), and false leads to true.
			WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
			boolean WifiStatus = wifiManager.isWifiEnabled();
			wifiManager.setWifiEnabled(!WifiStatus);
			final RelativeLayout profileLayout = (RelativeLayout)findViewById(R.id.widget_Wifi_ConfirmLayout);
			profileLayout.setVisibility(View.GONE);
			// killProcess ends both the method and the app, so any step that must happen on
			// confirm has to come before this line.
			android.os.Process.killProcess(android.os.Process.myPid());
		}
	    @Override
	    protected void onDestroy()
	    {
	      super.onDestroy();
	      // As in the other exit paths, the process is killed instead of letting the activity
	      // finish normally, so the next launch runs onCreate in a fresh process.
	      android.os.Process.killProcess(android.os.Process.myPid());
	    }
	    @Override
	    public void onBackPressed() {
	      android.os.Process.killProcess(android.os.Process.myPid());
	    }
	    //***********************************************************************//
	    //														Display the Dialog for Wifi             //
	    //***********************************************************************//
		  public void WiFiToggle() {
			  // The view from widget_Wifi_ConfirmText is held in widgetClear, and the one from
			  // widget_Wifi_clear_text in widgetHeading. The sizes and texts below follow those
			  // bindings, so widgetClear gets confirm_request and widgetHeading gets enable or
			  // disable.
			  final TextView widgetClear = (TextView)findViewById(R.id.widget_Wifi_ConfirmText);
			  final TextView widgetText = (TextView)findViewById(R.id.widget_Wifi_text);
		      final TextView widgetHeading = (TextView)findViewById(R.id.widget_Wifi_clear_text);
		      String SelectedLanguage = GetLanguageContents();
		      // SelectedLanguage must be non-null for these calls. Unlisted languages take each
		      // last else. Example: "bulgarian" gives widgetClear 17, widgetHeading 11, widgetText
		      // 11; "russian" gives 13, 11, 14.
		      if ((SelectedLanguage.equalsIgnoreCase("french")) ||(SelectedLanguage.equalsIgnoreCase("hungarian")) ||
				    	     (SelectedLanguage.equalsIgnoreCase("filipino"))) { 
				   widgetClear.setTextSize(14); 
			  }else if (SelectedLanguage.equalsIgnoreCase("russian")) {
				  widgetClear.setTextSize(13); 
			  }else if (SelectedLanguage.equalsIgnoreCase("latvian")) {
				  widgetClear.setTextSize(14); 
			  }else 
				  widgetClear.setTextSize(17);
		      
		      widgetClear.setTypeface(Typeface.DEFAULT_BOLD);
		      widgetHeading.setTypeface(Typeface.DEFAULT_BOLD);
			  if ((SelectedLanguage.equalsIgnoreCase("german")) || (SelectedLanguage.equalsIgnoreCase("russian")) ||
					  (SelectedLanguage.equalsIgnoreCase("finnish")) || (SelectedLanguage.equalsIgnoreCase("spanish")) ||
					  (SelectedLanguage.equalsIgnoreCase("indonesian")) || (SelectedLanguage.equalsIgnoreCase("hungarian")) ||
					  (SelectedLanguage.equalsIgnoreCase("bulgarian")) || (SelectedLanguage.equalsIgnoreCase("ukranian"))) { 
				   widgetHeading.setTextSize(11); 
			  }else 
				  widgetHeading.setTextSize(13);
		
			  if ((SelectedLanguage.equalsIgnoreCase("finnish")) || (SelectedLanguage.equalsIgnoreCase("catalan")) ||
					  (SelectedLanguage.equalsIgnoreCase("hungarian")) || (SelectedLanguage.equalsIgnoreCase("filipino"))) { 
				   widgetText.setTextSize(12); 
			  }else if ((SelectedLanguage.equalsIgnoreCase("thai")) || (SelectedLanguage.equalsIgnoreCase("bulgarian")) ||
	    	     (SelectedLanguage.equalsIgnoreCase("ukranian"))) { 
				   widgetText.setTextSize(11);
			  }else 
				 widgetText.setTextSize(14);

			  // The wording reflects the state at dialog time, which is the state WiFiEnable will
			  // invert on confirm: enabled shows message14 with disable, otherwise message13 with
			  // enable.
			  WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
			  if(wifiManager.isWifiEnabled()) {
				  widgetClear.setText(GetXMLMessage("confirm_request"));
				  widgetText.setText(GetXMLMessage("message14"));
				  widgetHeading.setText(GetXMLMessage("disable"));
			  }
			  else {
				  widgetClear.setText(GetXMLMessage("confirm_request"));
				  widgetText.setText(GetXMLMessage("message13"));
				  widgetHeading.setText(GetXMLMessage("enable"));
			  }
			  final RelativeLayout profileLayout = (RelativeLayout)findViewById(R.id.widget_Wifi_ConfirmLayout);
			  profileLayout.setVisibility(View.VISIBLE);
		}
		//*******************************************************************************************************//
		//									Gets the XML message from the language folder for requsted language   //
		//*******************************************************************************************************//
		public String GetXMLMessage(String XMLTagName) {
			// Any exception yields "", so an unknown language, missing asset or absent tag blanks
			// the view instead of crashing.
			String messageFromXML = "";
			try {
				 // Rebuilt on each call, and WiFiToggle calls this three times per dialog. An
				 // unknown name passes null to AssetXmlReader, and a null name makes get itself
				 // throw, which the catch absorbs.
				 Hashtable<String, String> xmlLanguageFileTable = new Hashtable<String, String>();
				 xmlLanguageFileTable.put("belarusian", "aa_belarusian.xml");
				 xmlLanguageFileTable.put("catalan", "aa_catalan.xml");
				 xmlLanguageFileTable.put("chinese", "aa_chinese.xml");
				 xmlLanguageFileTable.put("croatian", "aa_croatian.xml");
				 xmlLanguageFileTable.put("czech", "aa_czech.xml");
				 xmlLanguageFileTable.put("english", "aa_english.xml");
				 xmlLanguageFileTable.put("estonian", "aa_estonian.xml");
				 xmlLanguageFileTable.put("finnish", "aa_finnish.xml");
				 xmlLanguageFileTable.put("french", "aa_french.xml");
				 xmlLanguageFileTable.put("german", "aa_german.xml");
				 xmlLanguageFileTable.put("indonesian", "aa_indonesian.xml");
				 xmlLanguageFileTable.put("italian", "aa_italian.xml");
				 xmlLanguageFileTable.put("korean", "aa_korean.xml");
				 xmlLanguageFileTable.put("latvian", "aa_latvian.xml");
				 xmlLanguageFileTable.put("lithuanian", "aa_lithuanian.xml");
				 xmlLanguageFileTable.put("macedonian", "aa_macedonian.xml");
				 xmlLanguageFileTable.put("malay", "aa_malay.xml");
				 xmlLanguageFileTable.put("polish", "aa_polish.xml");
				 xmlLanguageFileTable.put("portugese", "aa_portugese.xml");
				 xmlLanguageFileTable.put("romanian", "aa_romanian.xml");
				 xmlLanguageFileTable.put("russian", "aa_russian.xml");
				 xmlLanguageFileTable.put("slovenian", "aa_slovenian.xml");
				 xmlLanguageFileTable.put("spanish", "aa_spanish.xml");				 
				 xmlLanguageFileTable.put("swedish", "aa_swedish.xml");
				 xmlLanguageFileTable.put("thai", "aa_thai.xml");
				 xmlLanguageFileTable.put("turkey", "aa_turkish.xml");
				 xmlLanguageFileTable.put("vietnamese", "aa_vietnamese.xml");
				 xmlLanguageFileTable.put("hungarian", "aa_hungarian.xml");
				 xmlLanguageFileTable.put("japanese", "aa_japanese.xml");
				 xmlLanguageFileTable.put("norwegian", "aa_norwegian.xml");
				 xmlLanguageFileTable.put("filipino", "aa_filipino.xml");
				 xmlLanguageFileTable.put("slovak", "aa_slovak.xml");
				 xmlLanguageFileTable.put("hindi", "aa_hindi.xml");
				 xmlLanguageFileTable.put("danish", "aa_danish.xml");
				 xmlLanguageFileTable.put("dutch", "aa_dutch.xml");
				 xmlLanguageFileTable.put("bulgarian", "aa_bulgarian.xml");
				 xmlLanguageFileTable.put("icelandic", "aa_icelandic.xml");
				 xmlLanguageFileTable.put("bosnian", "aa_bosnian.xml");
				 xmlLanguageFileTable.put("serbian", "aa_serbian.xml");
				 xmlLanguageFileTable.put("ukranian", "aa_ukranian.xml");
				 String SelectedLanguage = GetLanguageContents();
				 AssetXmlReader xmlReader = new AssetXmlReader(getApplicationContext(), xmlLanguageFileTable.get(SelectedLanguage));
			     // Takes the first matching element only; with none, the null dereference is
			     // caught and "" is returned.
			     Node node = xmlReader.getNodeList(XMLTagName).item(0);
			     // Collapses doubled spaces once, without overlap, then trims: "a    b" becomes "a
			     // b". The <br> markers then become the line separator.
			     messageFromXML = node.getTextContent().replace("  ", " ").trim();
			     messageFromXML = messageFromXML.replace("<br>", System.getProperty("line.separator"));
			}catch (Exception ex) {
				//Do nothing
			}
			return messageFromXML;
		}
		private String GetLanguageContents() {
			// Asks LanguageCode afresh each time; nothing is cached in this activity.
			LanguageCode languageCode = new LanguageCode();
			return languageCode.GetLanguageCode(getApplicationContext());
		}
		/**
		 * Dismisses without touching Wi-Fi; the process ends right after the layout is hidden.
		 */
		public void CloseWifi(View v) {
			final RelativeLayout profileLayout = (RelativeLayout)findViewById(R.id.widget_Wifi_ConfirmLayout);
			profileLayout.setVisibility(View.GONE);
			android.os.Process.killProcess(android.os.Process.myPid());
		}
		public void ConfirmWifi(View v) {
			// WiFiEnable does the hiding and killProcess itself, so nothing placed after this call
			// would run.
			WiFiEnable();
			
		}
}
