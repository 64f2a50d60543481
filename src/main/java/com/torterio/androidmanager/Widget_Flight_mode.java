/*
 * Shows a confirmation panel for switching airplane mode, with wording and font sizes picked from
 * the language that LanguageCode returns. onCreate inflates the layout and calls
 * AirplaneModeToggle, which reads the current state through isAirplaneModeOn, fills the three
 * texts via GetXMLMessage and makes the panel visible. Confirm_flight_mode runs SwitchFlightMode,
 * while Closewidgetflightmode skips it. Both then hide the panel and end the whole process.
 * SwitchFlightMode writes the setting and broadcasts below API 17, and from API 17 opens the
 * system airplane-mode settings screen.
 */
package com.torterio.androidmanager;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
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

public class Widget_Flight_mode extends Activity {
	
   
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before AirplaneModeToggle runs, because its findViewById calls
		// would otherwise return null and the setText calls would throw.
		setContentView(R.layout.activity_widget__flight_mode);
		AirplaneModeToggle();
	}



	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.widget__flight_mode, menu);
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
	    * Cancels without touching airplane mode. The View argument is unused, and killProcess ends
	    * this app's process right after the panel is hidden, so nothing after it runs.
	    */
	   public void Closewidgetflightmode(View view) {
		   RelativeLayout relative = ((RelativeLayout)findViewById(R.id.widget_Flight_ConfirmLayout));
		   relative.setVisibility(View.GONE);	   
	       android.os.Process.killProcess(android.os.Process.myPid());
	    }
	
	
	
		// Кънфигуриране на въздушен полет
		/**
		 * Switches airplane mode directly below API 17; from API 17 on the
		 * system settings panel is opened instead.
		 */
		private void SwitchFlightMode() {

			// Below API 17 the flag lives in Settings.System and can be written here. From 17 on
			// it lives in Settings.Global, matching the split in isAirplaneModeOn.
			if (Build.VERSION.SDK_INT < 17) {
				// The new state is the opposite of the current one
				int newState = isAirplaneModeOn(getApplicationContext()) ? 0 : 1;
				// For the air plane mode set globally in the Android system settings.
				// This setting is writable in API <= 16
				Settings.System.putInt(getApplicationContext().getContentResolver(),
						Settings.System.AIRPLANE_MODE_ON, newState);
				// New intent for the air plane mode changed action. This action is sent
				// to the wireless module when the air plane Mode changes.
				Intent toggleIntent = new Intent(Intent.ACTION_AIRPLANE_MODE_CHANGED);
				// Tells the receivers whether air plane mode is now active
				toggleIntent.putExtra("state", newState == 1);
				// Sending broadcast message to trigger the air plane mode change
				sendBroadcast(toggleIntent);
			} else {
				// In API >= 17, use system settings panel to toggle air plane
				// mode.

				Intent intent = new Intent(Settings.ACTION_AIRPLANE_MODE_SETTINGS);

				// If no activity handles the settings intent, the exception is swallowed and the
				// user sees no change.
				try {
					// Go into the air plane settings
					startActivity(intent);
				} catch (Exception e) {
					// Settings for air plane mode isn't supported in this Android
					// device.
				}
			}
		}
		
	
	    /**
	     * SwitchFlightMode runs first so the write, broadcast or settings launch is issued before
	     * killProcess ends this process.
	     */
	    public void Confirm_flight_mode(View view) {
	    	SwitchFlightMode();		
	    	RelativeLayout relative = ((RelativeLayout)findViewById(R.id.widget_Flight_ConfirmLayout));
			relative.setVisibility(View.GONE);
		    android.os.Process.killProcess(android.os.Process.myPid());
	    	   	    	
	    }
		
		

		/**
		 * Reads the airplane state once, so the texts reflect the state when the activity was
		 * created. A language string that matches none of the checks gets the default sizes: 17
		 * for the confirm text, 13 for the action label and 14 for the message.
		 */
		public void AirplaneModeToggle() { 
			TextView Flight_mode_confirm = (TextView)findViewById(R.id.widget_Flight_ConfirmText);
			TextView Flight_mode_enable=(TextView)findViewById(R.id.widget_Flight_text);	
			TextView Flight_mode_disable=(TextView)findViewById(R.id.widget_Flight_clear_text);
			Flight_mode_confirm.setText(GetXMLMessage("confirm_request"));
			
			// All language checks are case-insensitive. Unknown or misspelled names fall through
			// to the final else branches.
			String SelectedLanguage=GetLanguageContents();
			if (SelectedLanguage.equalsIgnoreCase("russian")) { 
				Flight_mode_confirm.setTextSize(13);
	    	}
	    	else { if (SelectedLanguage.equalsIgnoreCase("latvian")) { 
	    		Flight_mode_confirm.setTextSize(14);	
	    	   } 
	    	  else { if (SelectedLanguage.equalsIgnoreCase("french") || SelectedLanguage.equalsIgnoreCase("hungarian") || SelectedLanguage.equalsIgnoreCase("filipino")) {
	    		  Flight_mode_confirm.setTextSize(14);
	    	    }
	    	    else { 
	    	    	Flight_mode_confirm.setTextSize(17);
	    	    } 
			   }
	    	}
			
			Flight_mode_confirm.setTypeface(Typeface.DEFAULT_BOLD);
			Flight_mode_disable.setTypeface(Typeface.DEFAULT_BOLD);
			     // Example: "hungarian" is not in this list, so it reaches the hungarian branch
			     // below and also gets 11. Together with 14 for the confirm text and 11 for the
			     // message, that is its full set of sizes.
			     if (SelectedLanguage.equalsIgnoreCase("german") || SelectedLanguage.equalsIgnoreCase("russian") || SelectedLanguage.equalsIgnoreCase("finnish") || SelectedLanguage.equalsIgnoreCase("spanish") || SelectedLanguage.equalsIgnoreCase("indonesian") ||   SelectedLanguage.equalsIgnoreCase("bulgarian")) { 
			    	 Flight_mode_disable.setTextSize(11);	     	
			     }
			     else {
			    	 if (SelectedLanguage.equalsIgnoreCase("ukranian")) {
			    	 Flight_mode_disable.setTextSize(10);
			    	 }
			     else { 
			    	 if (SelectedLanguage.equalsIgnoreCase("hungarian")) {
			    	 Flight_mode_disable.setTextSize(11);
			    	 }
			    	 else { 
			    		Flight_mode_disable.setTextSize(13);
			    	 }
			      }
			     }
			
			// "macedonian" appears both here and in the size-10 list below. This first check wins,
			// so it gets 12.
			if (SelectedLanguage.equalsIgnoreCase("english") || SelectedLanguage.equalsIgnoreCase("french") || SelectedLanguage.equalsIgnoreCase("german") || SelectedLanguage.equalsIgnoreCase("finnish") || SelectedLanguage.equalsIgnoreCase("turkey") || SelectedLanguage.equalsIgnoreCase("catalan") || SelectedLanguage.equalsIgnoreCase("macedonian")) {
					Flight_mode_enable.setTextSize(12);
				}
				else { 
					if (SelectedLanguage.equalsIgnoreCase("polish") || SelectedLanguage.equalsIgnoreCase("thai") || SelectedLanguage.equalsIgnoreCase("hungarian") || SelectedLanguage.equalsIgnoreCase("filipino")
							||SelectedLanguage.equalsIgnoreCase("danish") ||SelectedLanguage.equalsIgnoreCase("bosnian") || SelectedLanguage.equalsIgnoreCase("ukranian"))   {
						Flight_mode_enable.setTextSize(11);
					} 
					else { 
						if (SelectedLanguage.equalsIgnoreCase("malay") || SelectedLanguage.equalsIgnoreCase("macedonian") || SelectedLanguage.equalsIgnoreCase("indonesian") || SelectedLanguage.equalsIgnoreCase("croatian") || SelectedLanguage.equalsIgnoreCase("bulgarian")) { 
							Flight_mode_enable.setTextSize(10);	
						}
						else { 
						if (SelectedLanguage.equalsIgnoreCase("dutch")) { 
							Flight_mode_enable.setTextSize(13);
						}
						else { 
						Flight_mode_enable.setTextSize(14);
					 }
					}
				 }
				}
			

			
			// State on pairs message8 with the "disable" label, and off pairs message7 with
			// "enable". If a key cannot be read, GetXMLMessage yields an empty string.
			if (Widget_Flight_mode.isAirplaneModeOn(getApplicationContext())) { 
				Flight_mode_enable.setText(GetXMLMessage("message8"));
				Flight_mode_disable.setText(GetXMLMessage("disable"));
			}
			else { 
			Flight_mode_enable.setText(GetXMLMessage("message7"));	
			Flight_mode_disable.setText(GetXMLMessage("enable"));
		    }
			 // The panel is shown only after all texts and sizes are set.
			 RelativeLayout relative = ((RelativeLayout)findViewById(R.id.widget_Flight_ConfirmLayout));
				relative.setVisibility(View.VISIBLE);
		}

		
		
		/**
		 * Checks the state of the Airplane Mode
		 *
		 * @param context
		 *          Current applicaton context
		 * @return boolean State of the Airplane mode
		 */
		@SuppressLint("NewApi")
		public static boolean isAirplaneModeOn(Context context) {

			// Stays false if the setting is absent, because both reads below default to 0.
			boolean bFlightMode = false;
			
			
				// The same API 17 split as SwitchFlightMode. Any nonzero stored value counts as
				// on.
				if (Build.VERSION.SDK_INT < 17) {
					bFlightMode = Settings.System.getInt(context.getContentResolver(),
							Settings.System.AIRPLANE_MODE_ON, 0) != 0;
				} else {
					bFlightMode = Settings.Global.getInt(context.getContentResolver(),
							Settings.Global.AIRPLANE_MODE_ON, 0) != 0;
				}
				
		
			
			
			return bFlightMode;
	
		}
		
		/**
		 * Returns the text of the first element named XMLNode in the selected language's asset
		 * file, or an empty string if any step throws. The table is rebuilt on every call. A
		 * language missing from it makes get return null, which is passed to AssetXmlReader as the
		 * file name.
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
		
		// If no element matches, item(0) returns null and the getTextContent call throws, which
		// the catch turns into "".
		NodeList nList =  xmlReader.getNodeList(XMLNode);
		Node nNode = nList.item(0);
		
		// Each non-overlapping pair of spaces becomes one in a single pass, so three spaces become
		// two. The literal text "<br>" is then turned into the platform line separator.
		xml=nNode.getTextContent().replace("  ", " ").trim();
		xml=xml.replace("<br>", System.getProperty("line.separator"));		
			}
			   catch (Exception e) { 
				   // Any failure, whether reading the file, a missing node or a null value, is
				   // reported to callers only as an empty string.
				   xml="";
			   }
		return xml;	
		}
		
		
		/**
		 * Returns the language name string that every size check and the file table key on.
		 */
		private String GetLanguageContents() {
			LanguageCode langcode = new LanguageCode();
			return langcode.GetLanguageCode(getApplicationContext());
		}
	
		
}
