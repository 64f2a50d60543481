package com.torterio.androidmanager;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.Hashtable;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Same confirm-then-toggle flow as Widget_internet, for the Bluetooth adapter. Every way out kills
 * the app process.
 */
public class Widght_Bluetooth extends Activity {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_widght__bluetooth);
		BlueToothToggle();

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.widght__bluetooth, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		if (id == R.id.action_settings) {
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
	public void CloseBluetooth(View v)
	{
	     RelativeLayout BluetoothClick_Lay=(RelativeLayout)findViewById(R.id.widget_Bluetooth_ConfirmLayout);
		  BluetoothClick_Lay.setVisibility(View.GONE);
		  android.os.Process.killProcess(android.os.Process.myPid());
	}
	
	public void ConfirmBluetooth(View v)
	{
	  BlueToothEnable();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		android.os.Process.killProcess(android.os.Process.myPid());
	}

	@Override
	public void onBackPressed() {
		// super is not called; the back key kills the process instead of finishing the activity.
		android.os.Process.killProcess(android.os.Process.myPid());
	}
    
	/**
	 * Fills and shows the panel from the adapter's current state. When enabled it shows message12
	 * with "disable"; otherwise it shows message11 with "enable".
	 */
	public void BlueToothToggle()
	{
		TextView bluetooth_request=(TextView)findViewById(R.id.widget_Bluetooth_ConfirmText);
        TextView bluetooth_message=(TextView)findViewById(R.id.widget_Bluetooth_text);
        TextView bluetooth_enable=(TextView)findViewById(R.id.widget_Bluetooth_clear_text);
        // getDefaultAdapter returns null on a device without Bluetooth; the panel then offers
        // "enable", and confirming changes nothing.
        BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
		
	    // Must not be null; the size checks call equalsIgnoreCase on it directly.
	    String SelectedLanguage=GetLanguageContents();
	   
	    if(SelectedLanguage.equalsIgnoreCase("french") || SelectedLanguage.equalsIgnoreCase("hungarian") || SelectedLanguage.equalsIgnoreCase("filipino"))
	    	bluetooth_request.setTextSize(14);
	    else if(SelectedLanguage.equalsIgnoreCase("russian"))
	    	bluetooth_request.setTextSize(13);
	    else if(SelectedLanguage.equalsIgnoreCase("latvian"))
	    	bluetooth_request.setTextSize(14);
		   else
			   bluetooth_request.setTextSize(17);
			 
	    bluetooth_request.setTypeface(Typeface.DEFAULT_BOLD);
	    bluetooth_enable.setTypeface(Typeface.DEFAULT_BOLD); 
	    if(SelectedLanguage.equalsIgnoreCase("german") || SelectedLanguage.equalsIgnoreCase("russian") || SelectedLanguage.equalsIgnoreCase("finnish") || SelectedLanguage.equalsIgnoreCase("spanish") || SelectedLanguage.equalsIgnoreCase("indonesian") || SelectedLanguage.equalsIgnoreCase("hungarian") || SelectedLanguage.equalsIgnoreCase("bulgarian"))
	    	bluetooth_enable.setTextSize(11);
	       else if(SelectedLanguage.equalsIgnoreCase("ukranian"))
	    	   bluetooth_enable.setTextSize(10);
	       else
	    	   bluetooth_enable.setTextSize(13);

		   // These message-size lists differ from Widget_internet's; changing one file does not
		   // affect the other.
		   if(SelectedLanguage.equalsIgnoreCase("french") || SelectedLanguage.equalsIgnoreCase("german") || SelectedLanguage.equalsIgnoreCase("english") || SelectedLanguage.equalsIgnoreCase("finnish") || SelectedLanguage.equalsIgnoreCase("catalan") || SelectedLanguage.equalsIgnoreCase("indonesian") || SelectedLanguage.equalsIgnoreCase("macedonian") || SelectedLanguage.equalsIgnoreCase("malay") || SelectedLanguage.equalsIgnoreCase("hungarian") || SelectedLanguage.equalsIgnoreCase("norwegian") || SelectedLanguage.equalsIgnoreCase("filipino") || SelectedLanguage.equalsIgnoreCase("danish"))
		       bluetooth_message.setTextSize(12);
		   else if(SelectedLanguage.equalsIgnoreCase("thai") || SelectedLanguage.equalsIgnoreCase("ukranian"))
			   bluetooth_message.setTextSize(11);
		   else if(SelectedLanguage.equalsIgnoreCase("bulgarian"))
			   bluetooth_message.setTextSize(11);
		   else
			   bluetooth_message.setTextSize(14);
		
	    if(mBluetoothAdapter != null && mBluetoothAdapter.isEnabled())
	    {
	    	bluetooth_request.setText(GetXMLMessage("confirm_request"));
	    	bluetooth_message.setText(GetXMLMessage("message12"));
	    	bluetooth_enable.setText(GetXMLMessage("disable"));
	    }
	    else
	    {
	    	bluetooth_request.setText(GetXMLMessage("confirm_request"));
	    	bluetooth_message.setText(GetXMLMessage("message11"));
	    	bluetooth_enable.setText(GetXMLMessage("enable"));
	    }
	    
	   RelativeLayout Bluetooth_OpenLayout=(RelativeLayout)findViewById(R.id.widget_Bluetooth_ConfirmLayout);
	   Bluetooth_OpenLayout.setVisibility(View.VISIBLE);
	}

	/**
	 * enable() and disable() only start the change and return at once. Their boolean result is not
	 * checked, and the process is killed right after the call.
	 */
	public void BlueToothEnable()
	{
	  
		BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
		 // The state is read again here rather than taken from BlueToothToggle, so the action
		 // follows the state at the moment of confirming.
		 if(mBluetoothAdapter != null && mBluetoothAdapter.isEnabled())
		 {
			 mBluetoothAdapter.disable();
		 }
		 else if(mBluetoothAdapter != null)
		 {
			 mBluetoothAdapter.enable();
		 }
		 RelativeLayout BluetoothClick_Close=(RelativeLayout)findViewById(R.id.widget_Bluetooth_ConfirmLayout);
		 BluetoothClick_Close.setVisibility(View.GONE);
		 android.os.Process.killProcess(android.os.Process.myPid());
	 }
	
	/**
	 * Same lookup as Widget_internet.GetXMLMessage; returns "" on any failure.
	 */
	public String GetXMLMessage(String Parameter)
	   {
		   String msg=null;
		   try
		   {
			   // The lookup is case-sensitive and keys must match GetWeatherLanguageCode output
			   // exactly; the Turkish file is keyed "turkey".
			   Hashtable<String, String> Table_GetWeatherInfo = new Hashtable<String, String>();
		       Table_GetWeatherInfo.put("belarusian", "aa_belarusian.xml");
		       Table_GetWeatherInfo.put("catalan", "aa_catalan.xml");
		       Table_GetWeatherInfo.put("chinese", "aa_chinese.xml");
		       Table_GetWeatherInfo.put("croatian", "aa_croatian.xml");
		       Table_GetWeatherInfo.put("czech", "aa_czech.xml");
		       Table_GetWeatherInfo.put("english", "aa_english.xml");
		       Table_GetWeatherInfo.put("estonian", "aa_estonian.xml");
		       Table_GetWeatherInfo.put("finnish", "aa_finnish.xml");
		       Table_GetWeatherInfo.put("french", "aa_french.xml");
		       Table_GetWeatherInfo.put("german", "aa_german.xml");
		       Table_GetWeatherInfo.put("indonesian", "aa_indonesian.xml");
		       Table_GetWeatherInfo.put("italian", "aa_italian.xml");
		       Table_GetWeatherInfo.put("korean", "aa_korean.xml");
		       Table_GetWeatherInfo.put("latvian", "aa_latvian.xml");
		       Table_GetWeatherInfo.put("lithuanian", "aa_lithuanian.xml");
		       Table_GetWeatherInfo.put("macedonian", "aa_macedonian.xml");
		       Table_GetWeatherInfo.put("malay", "aa_malay.xml");
		       Table_GetWeatherInfo.put("polish", "aa_polish.xml");
		       Table_GetWeatherInfo.put("portugese", "aa_portugese.xml"); 
		       Table_GetWeatherInfo.put("romanian", "aa_romanian.xml");
		       Table_GetWeatherInfo.put("russian", "aa_russian.xml");
		       Table_GetWeatherInfo.put("slovenian", "aa_slovenian.xml");
		       Table_GetWeatherInfo.put("spanish", "aa_spanish.xml");
		       Table_GetWeatherInfo.put("swedish", "aa_swedish.xml");
		       Table_GetWeatherInfo.put("thai", "aa_thai.xml");
		       Table_GetWeatherInfo.put("turkey", "aa_turkish.xml");
		       Table_GetWeatherInfo.put("vietnamese", "aa_vietnamese.xml");
		       Table_GetWeatherInfo.put("hungarian", "aa_hungarian.xml");
		       Table_GetWeatherInfo.put("japanese", "aa_japanese.xml");
		       Table_GetWeatherInfo.put("norwegian", "aa_norwegian.xml");
		       Table_GetWeatherInfo.put("filipino", "aa_filipino.xml");
		       Table_GetWeatherInfo.put("slovak", "aa_slovak.xml");
		       Table_GetWeatherInfo.put("hindi", "aa_hindi.xml");
		       Table_GetWeatherInfo.put("danish", "aa_danish.xml");
		       Table_GetWeatherInfo.put("dutch", "aa_dutch.xml");
		       Table_GetWeatherInfo.put("bulgarian", "aa_bulgarian.xml");
		       Table_GetWeatherInfo.put("icelandic", "aa_icelandic.xml");
		       Table_GetWeatherInfo.put("bosnian", "aa_bosnian.xml");
		       Table_GetWeatherInfo.put("serbian", "aa_serbian.xml");
		       Table_GetWeatherInfo.put("ukranian", "aa_ukranian.xml");
			   
			   String SelectedLanguage=GetLanguageContents();
			   
		       // A language missing from the table passes null as the file name; any exception
		       // from here on is caught and gives "".
		       AssetXmlReader reader = new AssetXmlReader(this.getApplicationContext(), Table_GetWeatherInfo.get(SelectedLanguage));
			   NodeList ListNodes = reader.getNodeList(Parameter);
			   // Only the first matching element is used; with no match, item(0) is null and the
			   // next line throws.
			   Node nNode = ListNodes.item(0);
			   String temp=nNode.getTextContent();
			   // One pass of pair replacement, so four spaces become two rather than one.
			   temp=temp.replace("  "," ").trim();
			   msg=temp.replace("<br>", System.getProperty("line.separator"));
		   }catch(Exception ex){}
		   return msg == null || msg.equalsIgnoreCase("") ? "" : msg.toString();
	   }
	   
	   private String GetLanguageContents()
	   {
		   LanguageCode LanguageCode1=new LanguageCode();
		   return LanguageCode1.GetWeatherLanguageCode(getApplicationContext());
	   }

}
