/*
 * Shows a confirmation panel for switching mobile data, and on confirm flips it by reflection into
 * the connectivity service. onCreate fills the panel through MobileInternetToggle. That method
 * reads the current state with isNetworkAvailable and picks localized texts and font sizes through
 * GetXMLMessage and GetLanguageContents. The click handlers CloseInternetLayout and
 * ConfirmInternet both end by killing the app's whole process, as do back and onDestroy.
 * isNetworkAvailable is read once when the panel is drawn and again when the toggle is confirmed,
 * so the action follows the state at the moment of the tap.
 */
package com.torterio.androidmanager;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Hashtable;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class Widget_internet extends Activity {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_widget_internet);
		// Must come after setContentView, because MobileInternetToggle looks up its views by id
		// and findViewById returns null before a layout is set.
		MobileInternetToggle();
		

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.widget_internet, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		// The settings item is consumed without any action; every other item goes to the default
		// handling.
		if (id == R.id.action_settings) {
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Ends the whole app process once the activity is destroyed, so no other part of the app
		// keeps running after it.
		android.os.Process.killProcess(android.os.Process.myPid());
	}

	@Override
	public void onBackPressed() {
		// Kills the process instead of calling super, so back never takes the normal finish path
		// and the next launch starts in a fresh process.
		android.os.Process.killProcess(android.os.Process.myPid());
	}
	
   public void CloseInternetLayout(View v)
   {
	    // Hiding the panel is followed at once by killing the process, so the hide only matters if
	    // killProcess were to return.
	    RelativeLayout InternetLayout_Close=(RelativeLayout)findViewById(R.id.widget_Internet_ConfirmLayout);
		InternetLayout_Close.setVisibility(View.GONE);
		android.os.Process.killProcess(android.os.Process.myPid());
	}

   public void ConfirmInternet(View v)
   {
        // Passes null for the view; MobileInternetEnable never reads its parameter, so it behaves
        // the same when called from code.
        MobileInternetEnable(null);
   }
   
   /**
    * Fills and shows the confirmation panel. If mobile data is on, it shows message10 with
    * "disable"; otherwise it shows message9 with "enable".
    */
   public void MobileInternetToggle() {
   
	   // True when the mobile data switch reads on, or, where that read fails, when any network is
	   // connected; this value alone picks the texts below.
	   boolean connectivityStatus=isNetworkAvailable(getApplicationContext());
	   TextView Internet_confirm=(TextView)findViewById(R.id.widget_Internet_ConfirmText);
	   TextView Internet_message=(TextView)findViewById(R.id.widget_Internet_text);
	   TextView Internet_enable=(TextView)findViewById(R.id.widget_Internet_clear_text);
	   
	   // The returned name is matched case-insensitively in the size chains below; for example
	   // "Russian" gives sizes 13, 12 and 11 for the title, message and action texts.
	   String SelectedLanguage=GetLanguageContents();
	   
	   // Sizes are in scaled pixels through setTextSize(float); any language not listed falls to
	   // the last branch, 17 for the title.
	   if(SelectedLanguage.equalsIgnoreCase("french") || SelectedLanguage.equalsIgnoreCase("hungarian") || SelectedLanguage.equalsIgnoreCase("filipino"))
		   Internet_confirm.setTextSize(14);
	   else if(SelectedLanguage.equalsIgnoreCase("russian"))
		   Internet_confirm.setTextSize(13);
	   else if(SelectedLanguage.equalsIgnoreCase("latvian"))
		   Internet_confirm.setTextSize(14);
	   else
		   Internet_confirm.setTextSize(17);
		 
	   Internet_confirm.setTypeface(Typeface.DEFAULT_BOLD);
	   
       if(SelectedLanguage.equalsIgnoreCase("russian") || SelectedLanguage.equalsIgnoreCase("estonian") || SelectedLanguage.equalsIgnoreCase("indonesian") || SelectedLanguage.equalsIgnoreCase("macedonian") || SelectedLanguage.equalsIgnoreCase("malay") || SelectedLanguage.equalsIgnoreCase("hungarian") || SelectedLanguage.equalsIgnoreCase("dutch"))
    	   Internet_message.setTextSize(12);
       else if(SelectedLanguage.equalsIgnoreCase("german") || SelectedLanguage.equalsIgnoreCase("thai") || SelectedLanguage.equalsIgnoreCase("filipino") || SelectedLanguage.equalsIgnoreCase("danish") || SelectedLanguage.equalsIgnoreCase("ukranian"))
    	   Internet_message.setTextSize(11);
       else if(SelectedLanguage.equalsIgnoreCase("bulgarian"))
    	   Internet_message.setTextSize(10);
       else
    	   Internet_message.setTextSize(14);
       
       Internet_enable.setTypeface(Typeface.DEFAULT_BOLD);
       if(SelectedLanguage.equalsIgnoreCase("german") || SelectedLanguage.equalsIgnoreCase("russian") || SelectedLanguage.equalsIgnoreCase("finnish") || SelectedLanguage.equalsIgnoreCase("spanish") || SelectedLanguage.equalsIgnoreCase("indonesian") || SelectedLanguage.equalsIgnoreCase("hungarian") || SelectedLanguage.equalsIgnoreCase("bulgarian"))
    	   Internet_enable.setTextSize(11);
       else if(SelectedLanguage.equalsIgnoreCase("ukranian"))
    	   Internet_enable.setTextSize(10);
       else
    	   Internet_enable.setTextSize(13);
	   
	   // confirm_request is the same in both branches; only the message and the action label
	   // depend on the state.
	   if(connectivityStatus)
	   {
		   Internet_confirm.setText(GetXMLMessage("confirm_request"));
		   Internet_message.setText(GetXMLMessage("message10"));
		   Internet_enable.setText(GetXMLMessage("disable"));
	   }
	   else
	   {
		   Internet_confirm.setText(GetXMLMessage("confirm_request"));
		   Internet_message.setText(GetXMLMessage("message9"));
		   Internet_enable.setText(GetXMLMessage("enable"));
	   }
	    RelativeLayout InternetLayout_Open=(RelativeLayout)findViewById(R.id.widget_Internet_ConfirmLayout);
	    // Made visible last, after every text and size on it has been set.
	    InternetLayout_Open.setVisibility(View.VISIBLE);
	   
	}
   
   public String GetXMLMessage(String Parameter)
   {
	   // Stays null if any step below throws, and the return turns that into an empty string.
	   String msg=null;
	   try
	   {
		   // Rebuilt on every call. The Hashtable lookup is case-sensitive, unlike the size
		   // checks, and keys must match GetLanguageCode output exactly; the Turkish file
		   // is keyed "turkey".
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
		   
		   String SelectedLanguage=GetLanguageContents();
		   
	       // A language missing from the table gives a null file name here; an exception anywhere
	       // in this block is swallowed and the result is empty.
	       AssetXmlReader reader = new AssetXmlReader(this.getApplicationContext(), xmlLanguageFileTable.get(SelectedLanguage));
		   NodeList ListNodes = reader.getNodeList(Parameter);
		   // NodeList.item returns null when no element has this tag, so getTextContent then
		   // throws and the message comes back empty; only the first match is used.
		   Node nNode = ListNodes.item(0);
		   String temp=nNode.getTextContent();
		   // Each pair of spaces becomes one in a single pass, so four spaces end as two; for
		   // example " Hi  there " becomes "Hi there".
		   temp=temp.replace("  "," ").trim();
		   // Literal <br> markers become the platform line separator, so one message can span
		   // several lines in its TextView.
		   msg=temp.replace("<br>", System.getProperty("line.separator"));
	   }catch(Exception ex){}
	   // Null and empty both map to "", so setText always gets a non-null string.
	   return msg == null || msg.equalsIgnoreCase("") ? "" : msg;
   }
   
   private String GetLanguageContents()
   {
	   // A new LanguageCode is built on each call, so the language is read again for every
	   // message.
	   LanguageCode LanguageCode1=new LanguageCode();
	   return LanguageCode1.GetLanguageCode(getApplicationContext());
   }
   
   public void MobileInternetEnable(View v)
   {
	   final ConnectivityManager conman = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
       Class conmanClass = null;
	try {
		// Loads the manager's runtime class by name; getDeclaredField on it sees only fields
		// declared in that exact class, not in its superclasses.
		conmanClass = Class.forName(conman.getClass().getName());
		Field ifield = null;
		// The private mService field holds the object the manager forwards its calls to;
		// setAccessible lets it be read despite its access modifier.
		ifield = conmanClass.getDeclaredField("mService");
	         
        ifield.setAccessible(true);
        Object iConnectivityManager = null;
		iConnectivityManager = ifield.get(conman);
        Class iConnectivityManagerClass = Class.forName(iConnectivityManager.getClass().getName());
       // Looked up on the service object's own runtime class, with one primitive boolean parameter
       // (Boolean.TYPE, not Boolean.class).
       Method method = iConnectivityManagerClass.getDeclaredMethod("setMobileDataEnabled", Boolean.TYPE);
       method.setAccessible(true);
  
       // The mobile data switch is read, so a connected Wi-Fi network does not count as mobile
       // data being on.
       boolean connectivityStatus=isNetworkAvailable(getApplicationContext());
    	   
       // Toggle mobile data to the opposite of the current connection state
       method.invoke(iConnectivityManager,!connectivityStatus);
       	  
	} catch (Exception e) {
    }
	 // Reached whether or not the toggle worked, since any failure above is swallowed; the panel
	 // is hidden and the process ended either way.
	 RelativeLayout InternetLayout_Enable=(RelativeLayout)findViewById(R.id.widget_Internet_ConfirmLayout);
	 InternetLayout_Enable.setVisibility(View.GONE);
	 android.os.Process.killProcess(android.os.Process.myPid());
	}
   
   private boolean isNetworkAvailable(Context context) {
       ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
       // With no connectivity service, the method reports false.
       if (connectivity != null) {
         try {
           // The switch itself, where the platform has it; any connected network counts otherwise.
           return (Boolean) connectivity.getClass().getMethod("getMobileDataEnabled").invoke(connectivity);
         } catch (Exception e) {}
         // Reached only when the switch cannot be read by reflection; a null array, or no entry in
         // the CONNECTED state, leaves the result false.
         NetworkInfo[] info = connectivity.getAllNetworkInfo();
         if (info != null) {
           for (int i = 0; i < info.length; i++) {
             if (info[i].getState() == NetworkInfo.State.CONNECTED) {
               return true;
             }
           }
         }
       }
       return false;
     }
}
