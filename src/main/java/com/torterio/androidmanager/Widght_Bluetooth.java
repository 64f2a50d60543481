/*
 * Shows a confirmation panel for turning the Bluetooth adapter on or off, and flips it on confirm.
 * onCreate calls BlueToothToggle, which sets text sizes per language and picks message11 or
 * message12 by the adapter's state through GetXMLMessage. It then makes the panel visible.
 * ConfirmBluetooth runs BlueToothEnable, which reads the adapter again, calls disable or enable,
 * and kills the app process; CloseBluetooth, back and onDestroy also end the process. Localized
 * strings come from an asset XML file chosen by the language name that GetLanguageContents
 * returns.
 */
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

public class Widght_Bluetooth extends Activity {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_widght__bluetooth);
		// Runs after setContentView because it looks up the panel's views by id.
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
		// The settings item is handled by doing nothing; other items fall through to the
		// superclass.
		if (id == R.id.action_settings) {
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
	public void CloseBluetooth(View v)
	{
	     RelativeLayout BluetoothClick_Lay=(RelativeLayout)findViewById(R.id.widget_Bluetooth_ConfirmLayout);
		  BluetoothClick_Lay.setVisibility(View.GONE);
		  // Cancelling leaves the adapter state unchanged; the process is ended right after the
		  // panel is hidden.
		  android.os.Process.killProcess(android.os.Process.myPid());
	}
	
	public void ConfirmBluetooth(View v)
	{
	  // The clicked view is not passed on; BlueToothEnable reads the adapter itself.
	  BlueToothEnable();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Ends the whole process once the activity is destroyed.
		android.os.Process.killProcess(android.os.Process.myPid());
	}

	@Override
	public void onBackPressed() {
		// No super call, so back kills the process instead of finishing the activity.
		android.os.Process.killProcess(android.os.Process.myPid());
	}
    
	public void BlueToothToggle()
	{
		TextView bluetooth_request=(TextView)findViewById(R.id.widget_Bluetooth_ConfirmText);
        TextView bluetooth_message=(TextView)findViewById(R.id.widget_Bluetooth_text);
        TextView bluetooth_enable=(TextView)findViewById(R.id.widget_Bluetooth_clear_text);
        // getDefaultAdapter returns null on a device without Bluetooth; the panel then offers
        // "enable", and confirming changes nothing.
        BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
		
	    String SelectedLanguage=GetLanguageContents();
	   
	    // Title size in scaled pixels; for example french gives 14, russian 13, and any unlisted
	    // language 17.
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

		   // These message sizes differ from the mobile-data panel: english is 12 here, and thai,
		   // ukranian and bulgarian all end at 11; unlisted languages get 14.
		   if(SelectedLanguage.equalsIgnoreCase("french") || SelectedLanguage.equalsIgnoreCase("german") || SelectedLanguage.equalsIgnoreCase("english") || SelectedLanguage.equalsIgnoreCase("finnish") || SelectedLanguage.equalsIgnoreCase("catalan") || SelectedLanguage.equalsIgnoreCase("indonesian") || SelectedLanguage.equalsIgnoreCase("macedonian") || SelectedLanguage.equalsIgnoreCase("malay") || SelectedLanguage.equalsIgnoreCase("hungarian") || SelectedLanguage.equalsIgnoreCase("norwegian") || SelectedLanguage.equalsIgnoreCase("filipino") || SelectedLanguage.equalsIgnoreCase("danish"))
		       bluetooth_message.setTextSize(12);
		   else if(SelectedLanguage.equalsIgnoreCase("thai") || SelectedLanguage.equalsIgnoreCase("ukranian"))
			   bluetooth_message.setTextSize(11);
		   else if(SelectedLanguage.equalsIgnoreCase("bulgarian"))
			   bluetooth_message.setTextSize(11);
		   else
			   bluetooth_message.setTextSize(14);
		
	    // The null check comes first, so a device without an adapter skips isEnabled and takes the
	    // off branch.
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

	public void BlueToothEnable()
	{
	  
		BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
		 // The state is read again at confirm time, so the action follows the adapter as it is
		 // now, not as it was when the panel was drawn.
		 if(mBluetoothAdapter != null && mBluetoothAdapter.isEnabled())
		 {
			 mBluetoothAdapter.disable();
		 }
		 else if(mBluetoothAdapter != null)
		 {
			 // The boolean that enable and disable return is ignored; both only start the change,
			 // and the process is killed right after.
			 mBluetoothAdapter.enable();
		 }
		 RelativeLayout BluetoothClick_Close=(RelativeLayout)findViewById(R.id.widget_Bluetooth_ConfirmLayout);
		 BluetoothClick_Close.setVisibility(View.GONE);
		 android.os.Process.killProcess(android.os.Process.myPid());
	 }
	
	public String GetXMLMessage(String Parameter)
	   {
		   // Null until the lookup succeeds; any exception leaves it null, and the method returns
		   // "".
		   String msg=null;
		   try
		   {
			   // The lookup is case-sensitive and keys must match GetLanguageCode output
			   // exactly; the Turkish file is keyed "turkey".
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
			   
		       // The language is read once per message, so filling the panel reads it three more
		       // times besides the read in BlueToothToggle.
		       AssetXmlReader reader = new AssetXmlReader(this.getApplicationContext(), xmlLanguageFileTable.get(SelectedLanguage));
			   NodeList ListNodes = reader.getNodeList(Parameter);
			   // Only the first element with this tag is used; when none exists the node is null,
			   // and the swallowed exception yields an empty message.
			   Node nNode = ListNodes.item(0);
			   String temp=nNode.getTextContent();
			   // Pairs of spaces collapse in one pass, so three spaces become two, and leading and
			   // trailing blanks are removed.
			   temp=temp.replace("  "," ").trim();
			   // Each literal <br> becomes the platform line separator, so a message can break
			   // across lines.
			   msg=temp.replace("<br>", System.getProperty("line.separator"));
		   }catch(Exception ex){}
		   // Returns "" instead of null, so setText always receives a string.
		   return msg == null || msg.equalsIgnoreCase("") ? "" : msg;
	   }
	   
	   private String GetLanguageContents()
	   {
		   // A new LanguageCode is made each time, and nothing is cached in this activity.
		   LanguageCode LanguageCode1=new LanguageCode();
		   return LanguageCode1.GetLanguageCode(getApplicationContext());
	   }

}
