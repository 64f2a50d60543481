/*
 * Shows a confirm dialog that switches the system auto-rotate setting, then ends the app process.
 * onCreate calls screenRotationVisible, which reads the user's language through
 * GetLanguageContents and sizes the three text views for it. It then fills them from that
 * language's asset XML via GetXMLMessage and makes the confirm layout visible. The View-taking
 * handlers lead either to ConfirmRotation, which flips Settings.System.ACCELEROMETER_ROTATION
 * through PerformRotation, or to CloseRotation, which changes nothing. Both hide the layout and
 * kill the process, as do back and onDestroy. The dialog text and the toggle each read the setting
 * themselves, so the prompt matches the value that will be written.
 */
package com.torterio.androidmanager;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.provider.Settings;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.Hashtable;

import org.w3c.dom.Node;

public class Widget_Rotation extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_widget__rotation);
		// Must run after setContentView, because it looks up views in the inflated layout and
		// findViewById would return null before that.
		screenRotationVisible();
	}
	 @Override
	    public boolean onCreateOptionsMenu(Menu menu) {
	        // Inflate the menu; this adds items to the action bar if it is present.
	        getMenuInflater().inflate(R.menu.widget__rotation, menu);
	        return true;
	    }

	    @Override
	    public boolean onOptionsItemSelected(MenuItem item) {
	        // Handle action bar item clicks here. The action bar will
	        // automatically handle clicks on the Home/Up button, so long
	        // as you specify a parent activity in AndroidManifest.xml.
	        int id = item.getItemId();
	        // The settings item is consumed with no action, so it never reaches the default
	        // handling below.
	        if (id == R.id.action_settings) {
	            return true;
	        }
	        return super.onOptionsItemSelected(item);
	    }
	    /**
	     * Leaves the setting untouched: hides the confirm layout, then ends the whole process, so
	     * nothing after killProcess runs.
	     */
	    public void CloseRotation(View v) {
	    	final RelativeLayout screenRotationLayout = (RelativeLayout)findViewById(R.id.widget_Rotation_ConfirmLayout);
			screenRotationLayout.setVisibility(View.GONE);
			android.os.Process.killProcess(android.os.Process.myPid());
		}
		public void ConfirmRotation(View v) {
			// The toggle has to come before killProcess below, since no code in this method runs
			// once the process is killed.
			PerformRotation();
	    	final RelativeLayout screenRotationLayout = (RelativeLayout)findViewById(R.id.widget_Rotation_ConfirmLayout);
			screenRotationLayout.setVisibility(View.GONE);
			android.os.Process.killProcess(android.os.Process.myPid());
		}
	    @Override
	    protected void onDestroy()
	    {
	      super.onDestroy();
	      // Every exit path in this activity ends in killProcess, so a later launch starts in a
	      // new process and onCreate reads the current setting again.
	      android.os.Process.killProcess(android.os.Process.myPid());
	    }
	    @Override
	    public void onBackPressed() {
	      // super.onBackPressed is not called; back ends the process directly instead of finishing
	      // the activity normally.
	      android.os.Process.killProcess(android.os.Process.myPid());
	    }
	    //********************************************************************************************************//
	    //									Gets the XML message from the language folder for requsted language   //
	    //********************************************************************************************************//
	    public String GetXMLMessage(String XMLTagName) {
	    	// Stays empty on any failure, so a missing file, tag or language leaves the view blank
	    	// rather than crashing the dialog.
	    	String messageFromXML = "";
	    	try {
	    		 // Maps the name from GetLanguageContents to its asset file; the table is rebuilt
	    		 // on every call. A name not in it gives a null file name, and a null name makes
	    		 // Hashtable.get throw NullPointerException, which the catch turns into "".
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
	    	     // Only the first element with the tag is used; if there is none, dereferencing
	    	     // the result throws and the catch returns "".
	    	     Node node = xmlReader.getNodeList(XMLTagName).item(0);
	    	     // Each pair of spaces collapses to one, left to right without overlap, so four
	    	     // spaces become two, not one; trim then drops leading and trailing whitespace.
	    	     // Example: "  Turn  on " becomes " Turn on " and then "Turn on".
	    	     messageFromXML = node.getTextContent().replace("  ", " ").trim();
	    	     // Literal <br> markers in the XML text become the platform line separator, so one
	    	     // message can span several lines in the TextView.
	    	     messageFromXML = messageFromXML.replace("<br>", System.getProperty("line.separator"));
	    	}catch (Exception ex) {
	    		//Do nothing
	    	}
	    	return messageFromXML;
	    }
	    //********************************************************************************************************//
	    //									Method used to get the language selected by the user                  //
	    //********************************************************************************************************//
	    private String GetLanguageContents() {
			// A new LanguageCode is made per call; the dialog setup and every GetXMLMessage call
			// ask it again instead of caching the result.
			LanguageCode languageCode = new LanguageCode();
			return languageCode.GetLanguageCode(getApplicationContext());
		}
	    //********************************************************************************************************//
	    //									Sets Screen Rotation Off  		                                      //
	    //********************************************************************************************************//
	    private void SetAutoRotationOff() {
	        // Writes 0 to the accelerometer-rotation system setting, turning auto-rotate off;
	        // writing system settings requires the app to hold the write-settings permission.
	        Settings.System.putInt(
	            getContentResolver(),
	            Settings.System.ACCELEROMETER_ROTATION, 0);
	    }
	    /**
	     * Writes 1 to the same setting, turning auto-rotate on.
	     */
	    private void SetAutoRotationOn() {
	        Settings.System.putInt(
	            getContentResolver(),
	            Settings.System.ACCELEROMETER_ROTATION, 1);
	    }
		
		//********************************************************************************************************//
		//										Perfroms the actual rotation              		                  //
		//********************************************************************************************************//
		public void PerformRotation() {
			// Reads with a default of 0, so a missing setting counts as off and gets switched on.
			// Only exactly 1 is treated as on; any other stored value also leads to writing 1.
			int screenRotationMode = 0;
			screenRotationMode = Settings.System.getInt(getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0);
		    if(screenRotationMode == 1) {
		    	SetAutoRotationOff();
		    }else {
		    	SetAutoRotationOn();
		    }
		}
		//********************************************************************************************************//
		//										Sets the popup up text style according to the language            //
		//********************************************************************************************************//
		  public void screenRotationVisible() {
			  final TextView widgetText = (TextView)findViewById(R.id.widget_Rotation_text);
			  final TextView widgetHeading = (TextView)findViewById(R.id.widget_Rotation_ConfirmText);
		      final TextView widgetClear = (TextView)findViewById(R.id.widget_Rotation_clear_text);
		      // SelectedLanguage must be non-null here, since equalsIgnoreCase is called on it
		      // outside any catch.
		      String SelectedLanguage = GetLanguageContents();
			  // Each chain gives one size per view, and unlisted languages fall to the last else.
			  // Example: "dutch" gives body 13, clear 13, heading 17; "ukranian" gives body 10,
			  // clear 10, heading 17.
			  if ((SelectedLanguage.equalsIgnoreCase("english")) || (SelectedLanguage.equalsIgnoreCase("french")) ||
				  (SelectedLanguage.equalsIgnoreCase("german")) || (SelectedLanguage.equalsIgnoreCase("polish")) ||
			   	  (SelectedLanguage.equalsIgnoreCase("finnish")) || (SelectedLanguage.equalsIgnoreCase("turkey")) ||
			   	  (SelectedLanguage.equalsIgnoreCase("spanish")) || (SelectedLanguage.equalsIgnoreCase("catalan")) ||
			   	  (SelectedLanguage.equalsIgnoreCase("hungarian"))) { 
				   // Sizes are in scaled pixels, the unit that setTextSize(float) uses.
				   widgetText.setTextSize(12); 
			  }else if ((SelectedLanguage.equalsIgnoreCase("thai")) || (SelectedLanguage.equalsIgnoreCase("filipino")) ||
					    	     (SelectedLanguage.equalsIgnoreCase("danish"))) { 
				   widgetText.setTextSize(11);
			  }else if ((SelectedLanguage.equalsIgnoreCase("malay")) || (SelectedLanguage.equalsIgnoreCase("macedonian")) ||
					    (SelectedLanguage.equalsIgnoreCase("indonesian")) || (SelectedLanguage.equalsIgnoreCase("bulgarian")) ||
					    (SelectedLanguage.equalsIgnoreCase("ukranian"))) { 
				   widgetText.setTextSize(10); 
			  }else if (SelectedLanguage.equalsIgnoreCase("dutch")) 
				  widgetText.setTextSize(13);
						 else 
							 widgetText.setTextSize(14);
			  
			  widgetClear.setTypeface(Typeface.DEFAULT_BOLD);
			  if ((SelectedLanguage.equalsIgnoreCase("german")) || (SelectedLanguage.equalsIgnoreCase("russian")) ||
				   	  (SelectedLanguage.equalsIgnoreCase("finnish")) || (SelectedLanguage.equalsIgnoreCase("spanish")) ||
				   	  (SelectedLanguage.equalsIgnoreCase("indonesian")) || (SelectedLanguage.equalsIgnoreCase("hungarian")) ||
				   	  (SelectedLanguage.equalsIgnoreCase("bulgarian"))) { 
				   widgetClear.setTextSize(11); 
			  }else if (SelectedLanguage.equalsIgnoreCase("ukranian")) {
				  widgetClear.setTextSize(10); 
			  }else 
				  widgetClear.setTextSize(13);
			  
			  widgetHeading.setTypeface(Typeface.DEFAULT_BOLD);
			  if ((SelectedLanguage.equalsIgnoreCase("french")) ||(SelectedLanguage.equalsIgnoreCase("hungarian")) ||
					    	     (SelectedLanguage.equalsIgnoreCase("filipino"))) { 
				   widgetHeading.setTextSize(14); 
			  }else if (SelectedLanguage.equalsIgnoreCase("russian")) {
				  widgetHeading.setTextSize(13); 
			  }else if (SelectedLanguage.equalsIgnoreCase("latvian")) {
				  widgetHeading.setTextSize(14); 
			  }else 
				  widgetHeading.setTextSize(17);
			  
			    int screenRotationMode = 0;
				// Same read and default as PerformRotation, so the text describes what confirming
				// will do: when auto-rotate is on (1) it offers to disable, otherwise to enable.
				screenRotationMode = Settings.System.getInt(getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0);
			    if(screenRotationMode == 1) {
			    	widgetText.setText(GetXMLMessage("message16"));
			    	widgetHeading.setText(GetXMLMessage("confirm_request"));
			    	widgetClear.setText(GetXMLMessage("disable"));
			    }else {
			    	widgetText.setText(GetXMLMessage("message15"));
			    	widgetHeading.setText(GetXMLMessage("confirm_request"));
			    	widgetClear.setText(GetXMLMessage("enable"));
			    }		    
				final RelativeLayout screenRotationLayout = (RelativeLayout)findViewById(R.id.widget_Rotation_ConfirmLayout);
				// Shown last, after all three texts are set; CloseRotation and ConfirmRotation
				// hide it again just before ending the process.
				screenRotationLayout.setVisibility(View.VISIBLE);
		}
}
