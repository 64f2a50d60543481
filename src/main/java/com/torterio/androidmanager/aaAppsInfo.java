/*
 * Shows each app in the shared MainActivity.ACIList as a tappable tile, three tiles to a row, and
 * opens a detail panel with the chosen app's version, size, storage, dates and permissions.
 * onCreate builds the grid, fills the localized labels and caches the drawable fields. Each sort
 * handler reorders the shared list in place and then rebuilds the grid, so the grid follows the
 * list's current order. Label texts come from GetXMLMessage, which reads a per-language asset file
 * chosen through LanguageCode. A tile's tag carries its package name, and ShowValueInWindow uses
 * that name to find the entry in the list again.
 */
package com.torterio.androidmanager;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Hashtable;
import java.util.StringTokenizer;

import org.w3c.dom.Node;

public class aaAppsInfo extends Activity {
	
    /**
     * Application context, set in onCreate and used only to show the "please wait" toasts from the
     * sort handlers.
     */
    Context context;
    /**
     * Public static fields of R.drawable, read by reflection so ShowValueInWindow can find a
     * permission icon by its resource name. It stays null until the end of onCreate.
     */
    Field[] fields = null; 

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	        requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_apps_info);
		
        // The context must be set here because the sort handlers pass it to Toast.makeText.
        context = getApplicationContext();
        
	        // The grid is built from whatever MainActivity.ACIList holds at this point. A null or
	        // empty list leaves the grid container empty.
	        UpdateApplicationsLayout();
	        InitiatePage0Text();
                // Filling fields after the grid is built still works: the array is only read when
                // a tile is tapped, which cannot happen before onCreate returns.
                fields = R.drawable.class.getFields();
	}

	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.apps_info, menu);
		return true;
	}

	/*** Consider the following code snippet, where the two parameters represent text to display and the corresponding image. ***/
        private LinearLayout AddPermissionsLinearLayout(int imageId, String permissionsText) 
        {
	        // Builds one horizontal permission row, with a 20 dp icon and a bold blue label
	        // centred in a 100 by 80 dp box, and returns it for the caller to give a background
	        // and add. ShowValueInWindow calls it both for the header row and for each permission.
	        Typeface tf;
		int blueColor;
		tf = Typeface.DEFAULT_BOLD;
				
                blueColor = Color.parseColor("#00BFFF");
		
		LinearLayout.LayoutParams innerLinearLayoutParams;
		// Converts dp to pixels with rounding. At density 1.5, the 100 dp width becomes (int)(150
		// + 0.5) = 150 px and the 80 dp height becomes 120 px.
		float scale = getResources().getDisplayMetrics().density;		
		int width = (int) (100 * scale + 0.5f);
		int height = (int) (80 * scale + 0.5f);

        	innerLinearLayoutParams = new LinearLayout.LayoutParams(width, height);
        	LinearLayout.LayoutParams sizeTextLayoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
        	sizeTextLayoutParams.gravity = Gravity.CENTER;


		LinearLayout innerLinearLayout = new LinearLayout(this);
		innerLinearLayout.setLayoutParams(innerLinearLayoutParams);
		innerLinearLayout.setOrientation(LinearLayout.HORIZONTAL);

		ImageView appImageView = new ImageView(this);
		int imagewidth = (int) (20 * scale + 0.5f);	
		int imageheight = (int) (20 * scale + 0.5f);		
		LinearLayout.LayoutParams imageLayoutParams = new LinearLayout.LayoutParams(imagewidth,imageheight);
		imageLayoutParams.gravity = Gravity.CENTER;
		// Any exception from an unknown resource id is swallowed, so the row still appears with an
		// empty icon.
		try
		{
			appImageView.setImageResource(imageId);
		}
		catch(Exception e)
		{
		}

		appImageView.setLayoutParams(imageLayoutParams);

		TextView appSizeTextView = new TextView(this);
		// Trimming removes spaces around the label, such as those left after splitting a
		// permission list on commas.
		appSizeTextView.setText(permissionsText.trim());
		appSizeTextView.setTextSize(10);            
		appSizeTextView.setTypeface(null, Typeface.BOLD);
		appSizeTextView.setTypeface(tf);
		appSizeTextView.setTextColor(blueColor);
		appSizeTextView.setLayoutParams(sizeTextLayoutParams);
		appSizeTextView.setGravity(Gravity.CENTER);
		innerLinearLayout.setGravity(Gravity.CENTER_HORIZONTAL);
		innerLinearLayout.addView(appImageView);
		innerLinearLayout.addView(appSizeTextView);
		int padding = (int) (5 * scale + 0.5f);	

		// Only a left padding of 5 dp is set, which moves the icon and label away from the row's
		// left edge.
		innerLinearLayout.setPadding(padding,0,0,0);

	        return innerLinearLayout;
        }	


        /**
         * Fills the static labels of the main page and the detail panel with localized text. A
         * missing message key gives an empty label rather than an error.
         */
        private void InitiatePage0Text()
        {
        	TextView appInfoBLP2Text1 = (TextView) findViewById(R.id.appInfoBLP2Text1);
                TextView appInfoBLP2Text2 = (TextView) findViewById(R.id.appInfoBLP2Text2);
                
                appInfoBLP2Text1.setText(GetXMLMessage("reload"));                
                appInfoBLP2Text2.setText(GetXMLMessage("sort"));

		Typeface tf;
		tf = Typeface.DEFAULT_BOLD;

                appInfoBLP2Text1.setTypeface(tf);
                appInfoBLP2Text2.setTypeface(tf);

                TextView version = (TextView) findViewById(R.id.appsInfoVersionLabel);
                TextView sdcard = (TextView) findViewById(R.id.appsInfoIsSDCardLabel);
                
                TextView size = (TextView) findViewById(R.id.appsInfoSizeLabel);
                TextView installed = (TextView) findViewById(R.id.appsInfoFirstInstallLabel);
                TextView updated = (TextView) findViewById(R.id.appsInfoUpdateLabel);
                
                version.setText(GetXMLMessage("version"));
                sdcard.setText(GetXMLMessage("sd_card"));
                size.setText(GetXMLMessage("size"));
                installed.setText(GetXMLMessage("installed"));
                updated.setText(GetXMLMessage("updated"));                        
        }	
           
        /**
         * Returns the localized text for tagName from the asset XML file of the current language,
         * or an empty string if anything fails. Failures include an unknown language, a missing
         * file and a missing tag. The language table is rebuilt on every call.
         */
        public String GetXMLMessage(String tagName)
        {
        	String key1="";
        	String message="";
                String SelectedLanguage="";
        	
			// Normalizes the key so that "Please Wait" and "please_wait" look up the same tag.
			// Only spaces become underscores.
			key1 = tagName.toLowerCase().replace(" ","_");
			try
			{
				// Maps the language names returned by LanguageCode to asset file names. The key
				// "turkey" maps to the Turkish file, and ChangeFontValue must use these same
				// spellings.
				Hashtable<String, String> languages = new Hashtable<String, String>();
				languages.put("belarusian","aa_belarusian.xml");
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
					
				// If the returned name is not a key in the table, Hashtable.get returns null and
				// the reader gets a null file name. Any exception from that is absorbed by the
				// catch below.
				SelectedLanguage = GetLanguageContents();
				AssetXmlReader xmlMessageReader = new AssetXmlReader(getApplicationContext(),languages.get(SelectedLanguage));
				
				// Only the first element with this tag name is used. When no element matches, the
				// DOM item(0) returns null and getTextContent throws, which gives an empty
				// message.
				Node nNode = xmlMessageReader.getNodeList(key1).item(0);
				// Collapses each pair of spaces once. Four spaces become two, so longer runs are
				// not fully reduced.
				String textContent = nNode.getTextContent().replace("  "," ").trim();
				// Turns literal "<br>" markers in the XML text into the platform line separator,
				// so one message can span several lines in a TextView.
				message = textContent.replace("<br>",System.getProperty("line.separator"));
			}
			catch(Exception e)
			{
			}
			// The empty initial value is what callers receive when any step in the try block
			// throws.
			return message;
	}		


	/**
	 * Asks LanguageCode for the name of the selected language. The same name keys the asset table
	 * and the font-size branches.
	 */
	private String GetLanguageContents()
	{
		LanguageCode LanguageCode1 = new LanguageCode();
		return LanguageCode1.GetLanguageCode(getApplicationContext());
	}
    /**
     * Hides the sort panel. The clicked view is ignored.
     */
    public void Close_apps_info_SortLayout(View view)
    {
        RelativeLayout apps_info_SortLayout = (RelativeLayout)findViewById(R.id.apps_info_SortLayout);
        apps_info_SortLayout.setVisibility(View.GONE);        
    }
    
    /**
     * Refreshes the three sort option texts from the XML on each opening, then shows the panel.
     */
    public void Open_apps_info_SortLayout(View view)
    {
        TextView apps_info_SortByName_text = (TextView)findViewById(R.id.apps_info_SortByName_text);
        TextView apps_info_SortBySize_text = (TextView)findViewById(R.id.apps_info_SortBySize_text);
        TextView apps_info_SortByInstalledDate_text = (TextView)findViewById(R.id.apps_info_SortByInstalledDate_text);
        apps_info_SortByName_text.setText(GetXMLMessage("message23"));
        apps_info_SortBySize_text.setText(GetXMLMessage("message24"));	
        apps_info_SortByInstalledDate_text.setText(GetXMLMessage("message25"));	
        RelativeLayout apps_info_SortLayout = (RelativeLayout)findViewById(R.id.apps_info_SortLayout);
        apps_info_SortLayout.setVisibility(View.VISIBLE);    
    }
    
    /**
     * Sorts the shared list by application name, ignoring case, then rebuilds the grid. Because
     * the list is shared and sorted in place, later lookups by other code also see the new order.
     */
    public void apps_info_SortByName(View view)
    {
    	Collections.sort(MainActivity.ACIList, new Comparator<ApplicationCustomInfo>() 
    	{
    	    public int compare(ApplicationCustomInfo arg0, ApplicationCustomInfo arg1) 
    	    {
    	        return arg0.applicationName.compareToIgnoreCase(arg1.applicationName);
    	    }
    	});
    	// The toast is queued before the rebuild, which runs on the same thread.
    	Toast.makeText(context, GetXMLMessage("please_wait"), Toast.LENGTH_LONG).show();
    	UpdateApplicationsLayout();
    	// Resets all three sort icons to white first, so exactly one of them is green afterwards.
    	SetAllButtonAsWhite();
    	setThisAsGreen(R.id.apps_info_SortByName_image);
    }
    
    /**
     * Sorts by the numeric AppSizeDouble in ascending order, so the smallest apps come first.
     * AppSize is not used here, because it is the display text.
     */
    public void apps_info_SortBySize(View view)
    {
    	
    	Collections.sort(MainActivity.ACIList, new Comparator<ApplicationCustomInfo>() 
    	{
    	    public int compare(ApplicationCustomInfo arg0, ApplicationCustomInfo arg1) 
    	    {
    	    	if (arg0.AppSizeDouble > arg1.AppSizeDouble)
    	    		return 1;
    	    	else if (arg0.AppSizeDouble < arg1.AppSizeDouble)
    	    		return -1;
    	    	else    	    		
    	    		return 0;
    	    }
    	});
    	Toast.makeText(context, GetXMLMessage("please_wait"), Toast.LENGTH_LONG).show();
    	UpdateApplicationsLayout();
    	SetAllButtonAsWhite();
    	setThisAsGreen(R.id.apps_info_SortBySize_image);
    }
    
    /**
     * Sorts by first install date, oldest first. The date strings are parsed again on every
     * comparison.
     */
    public void apps_info_SortByInstalledDate(View view)
    {
    	
    	Collections.sort(MainActivity.ACIList, new Comparator<ApplicationCustomInfo>() 
    	{
    	    public int compare(ApplicationCustomInfo arg0, ApplicationCustomInfo arg1) 
    	    {
    	        // dates are stored as "day-month-year"
    	    	// Both start at midnight on 1 Jan 2000: a leap year's January takes any day and then
    	    	// any month without overflow, and no time of day is left to tell equal dates apart.
    	    	Date d1 = new Date(100, 0, 1);
    	    	Date d2 = new Date(100, 0, 1);    	    	
    	    	// The value is parsed as "day-month-year" through the java.util.Date setters, and
    	    	// MainActivity stores it in their units (month from 0, year from 1900).
    	    	String str1 = arg0.firstInstalledDateMM;
    	    	String str2 = arg1.firstInstalledDateMM;    	    	
    	    	// Expects exactly three dash-separated integers. With fewer tokens, nextToken
    	    	// throws NoSuchElementException; with a non-number, parseInt throws
    	    	// NumberFormatException. Neither is caught, so either one aborts the sort. For
    	    	// example, "15-3-114" gives the 15th, then month 3 (April), then year 2014.
    	    	StringTokenizer skn1 = new StringTokenizer(str1,"-");  
    	    	d1.setDate(Integer.parseInt(skn1.nextToken()));
    	    	d1.setMonth(Integer.parseInt(skn1.nextToken()));
    	    	d1.setYear(Integer.parseInt(skn1.nextToken()));
                    	
    	    	StringTokenizer skn11 = new StringTokenizer(str2,"-");  
    	    	d2.setDate(Integer.parseInt(skn11.nextToken()));
    	    	d2.setMonth(Integer.parseInt(skn11.nextToken()));
    	    	d2.setYear(Integer.parseInt(skn11.nextToken()));            	
                    	
    	    	// Returns 0 for identical dates, which lets the stable Collections.sort keep their
    	    	// previous relative order.
    	    	if (d1.after(d2))
    	    		return 1;
    	    	else if (d1.before(d2))
    	    		return -1;
    	    	else    	    		
    	    		return 0;
    	    }
    	});
    	Toast.makeText(context, GetXMLMessage("please_wait"), Toast.LENGTH_LONG).show();
    	UpdateApplicationsLayout();
    	SetAllButtonAsWhite();
    	setThisAsGreen(R.id.apps_info_SortByInstalledDate_image);
    }
    
    /**
     * Paints all three sort icons with the white button image. The caller then marks one of them
     * green.
     */
    private void SetAllButtonAsWhite()
    {
    	setThisAsWhite(R.id.apps_info_SortBySize_image);
    	setThisAsWhite(R.id.apps_info_SortByInstalledDate_image);
        setThisAsWhite(R.id.apps_info_SortByName_image);
    }
	
	/**
	 * Marks the given sort icon as the active choice. The id must belong to an ImageView in the
	 * current layout, or the cast or the call fails.
	 */
	private void setThisAsGreen(int id)
	{
		ImageView iv = (ImageView) findViewById(id);
		iv.setImageResource(R.drawable.aa_green_button);
	}
	
	/**
	 * Restores the given sort icon to the inactive image.
	 */
	private void setThisAsWhite(int id)
	{
		ImageView iv = (ImageView) findViewById(id);
		iv.setImageResource(R.drawable.aa_white_button);
	}

	/**
	 * Rebuilds the grid from the list's current contents and order without sorting it again.
	 */
	public void Reload(View view)
	{
		UpdateApplicationsLayout();
	}
	
	/**
	 * Rebuilds the whole grid: it clears the container, creates one tile per list entry, and
	 * groups the tiles into horizontal rows of three with flexible spacers between them. Tile
	 * sizes here are raw pixel values, not dp.
	 */
	private void UpdateApplicationsLayout()
	{
	        Typeface tf;
	        LayoutParams innerTxtParams2;
	        LinearLayout.LayoutParams innerImgParams2;
	        LayoutParams sizeTextParams;
	        RelativeLayout.LayoutParams outerRelativeLayoutParams;
			LinearLayout tripleLinearLayout;
			LinearLayout.LayoutParams triplelinearparams;
			boolean isBackupAvailable;
	        int greyColor;
			
			// Shared by every row: full width, wrapped height, and a 10 px gap below each row.
			triplelinearparams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			triplelinearparams.bottomMargin=10;
			LinearLayout outerLinearLayout = (LinearLayout) findViewById(R.id.appsInfoList);            
			LinearLayout.LayoutParams linearparams;
			// A zero-width spacer with weight 1. The spacers in a row share the leftover width
			// equally, so the tiles spread out evenly.
			linearparams = new LinearLayout.LayoutParams(0, 1, 1f);

			
			try
			{
				// Clearing first keeps a rebuild, such as a re-sort or a reload, from adding a
				// second copy of every row.
				outerLinearLayout.removeAllViews();
			}
			catch(Exception e)
			{
			}
			
	        // Returns after the clear, so an empty or missing list shows an empty grid instead of
	        // stale tiles.
	        if ((MainActivity.ACIList == null) || (MainActivity.ACIList.size() == 0))
			{
				return;
			}

			tf = Typeface.DEFAULT_BOLD;
			// Fixed pixel boxes: the name area is 110 by 45 and the size area is 110 by 30. Longer
			// names are limited to this space.
			innerTxtParams2 = new LayoutParams(110,45);
			sizeTextParams = new LayoutParams(110,30);
						
	        greyColor = Color.parseColor("#C0C0C0");

	        // A 65 px square icon with a 5 px bottom margin, which separates the icon from the
	        // size text below it.
	        innerImgParams2 = new LinearLayout.LayoutParams(65,65);
	        innerImgParams2.setMargins(0,0,0,5);
	                
	        // One params object is shared by every tile, so all tiles have the same 120 by 150 px
	        // frame.
	        outerRelativeLayoutParams = new RelativeLayout.LayoutParams(120,150);

	        RelativeLayout.LayoutParams relativeparams;
	        TextView applicationNameTextView;
	        ImageView appImageView;
	        RelativeLayout innerRelativeLayout;	        
	        TextView appSizeTextView;
			int counterACIValue = 0;
			String packageName;
			Drawable drawable;
			String applicationName, AppSizeText;
			String finalText;
			String ApkPath;
			LinearLayout innerLinearLayout;
			LinearLayout.LayoutParams innerimageparams;
			String permissions;
			
			relativeparams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			// The inner column is 150 by 150 px and sits inside a 120 by 150 frame.
			innerimageparams = new LinearLayout.LayoutParams(150,150);
	        // An initial row object. The first pass through the loop, at index 0, adds this row to
	        // the container and then starts a new one.
	        tripleLinearLayout = new LinearLayout(this);

			// Index modulo 3 decides row breaks. Indexes 0, 3, 6 and so on start a row as spacer,
			// tile, spacer; the next two indexes each add tile, spacer. A full row is spacer,
			// tile, spacer, tile, spacer, tile, spacer.
			for (counterACIValue = 0; counterACIValue < MainActivity.ACIList.size(); counterACIValue++)
	        {
				// An exception for a single entry only skips that tile. The remaining entries are
				// still laid out.
				try
				{
					ApplicationCustomInfo aci = MainActivity.ACIList.get(counterACIValue);					
					packageName = aci.packageName;
					drawable = aci.drawable;
		                	applicationName = aci.applicationName;
		                	AppSizeText = aci.AppSize;
					ApkPath = aci.ApkPath;
					finalText=applicationName;
					isBackupAvailable = aci.isApkBackupAvailable;
					permissions = aci.Permissions;
	                
	                	applicationNameTextView = new TextView(this);
	                	applicationNameTextView.setText(finalText);
	                	applicationNameTextView.setTextSize (12);            
	                	applicationNameTextView.setTypeface(null, Typeface.BOLD);
	                	applicationNameTextView.setTypeface(tf);
	                	applicationNameTextView.setTextColor(greyColor);
	                	applicationNameTextView.setLayoutParams(innerTxtParams2);
	                	applicationNameTextView.setGravity(Gravity.CENTER);

	                	appSizeTextView = new TextView(this);
	                	appSizeTextView.setText(AppSizeText);
	                	appSizeTextView.setTextSize (12);            
	                	appSizeTextView.setTypeface(null, Typeface.BOLD);
	                	appSizeTextView.setTypeface(tf);
	                	appSizeTextView.setTextColor(greyColor);
	                	appSizeTextView.setLayoutParams(sizeTextParams);
	                	appSizeTextView.setGravity(Gravity.CENTER);

	        			appImageView = new ImageView(this);
	        			appImageView.setImageDrawable(drawable);
	        			appImageView.setLayoutParams(innerImgParams2);
	        			
        				innerRelativeLayout = new RelativeLayout(this);
        				innerRelativeLayout.setLayoutParams(outerRelativeLayoutParams);
        				
        				
        				innerLinearLayout = new LinearLayout(this);
        		        innerLinearLayout.setLayoutParams(innerimageparams);
        		        innerLinearLayout.setOrientation(LinearLayout.VERTICAL);
        		        // The name goes above the icon, and the size goes below it.
        		        innerLinearLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        		        
        		        innerLinearLayout.addView(applicationNameTextView);
        		        innerLinearLayout.addView(appImageView);
        		        innerLinearLayout.addView(appSizeTextView);
        		        
        		        innerRelativeLayout.addView(innerLinearLayout);
        		        
	        				innerRelativeLayout.setBackgroundResource(R.drawable.r7);
					try
					{
						// The package name is the key that the click handler passes to
						// ShowValueInWindow. The permissions string is stored as the content
						// description.
						innerRelativeLayout.setTag(packageName);
						innerRelativeLayout.setContentDescription(permissions);
						
					}
					catch(Exception e)
					{
					}
		                
			                // On tap, the label sizes are set for the current language, the detail
			                // panel is shown, and it is filled for the tapped package.
			                OnClickListener oclBtn = new OnClickListener() 
					{
				            public void onClick(View v) 
					    {
                                                        ChangeFontValue();
				            	RelativeLayout RestoreRestoreConfirmLayout = (RelativeLayout)findViewById(R.id.RestoreRestoreConfirmLayout);
				                RestoreRestoreConfirmLayout.setVisibility(View.VISIBLE);
				                
				            	// Reads the package name back from the tag of the tapped tile,
				            	// which is the value set a few lines above.
				            	ShowValueInWindow((String)v.getTag());

					    }
			        };
					innerRelativeLayout.setOnClickListener(oclBtn);

					// Only used when this entry starts a new row, as the leading spacer.
					View space3 = new View(this);
					space3.setLayoutParams(linearparams);

					// three apps per row
					if ((counterACIValue % 3) == 0)
					{

						// Adds the row that was being filled, which is complete with three tiles
						// or is the initial row at index 0, before a new row begins.
						outerLinearLayout.addView(tripleLinearLayout);
 						tripleLinearLayout = new LinearLayout(this);
						try
						{
 							tripleLinearLayout.setLayoutParams(triplelinearparams);
						  	tripleLinearLayout.setOrientation(LinearLayout.HORIZONTAL);
							tripleLinearLayout.addView(space3);
							tripleLinearLayout.addView(innerRelativeLayout);
						}
						catch(Exception e)
						{
							// If building the new row fails, this entry is skipped without the
							// trailing spacer.
							continue;
						}
					}
					else
					{
					    // Adds the second or third tile of a row to the row already in progress.
					    tripleLinearLayout.addView(innerRelativeLayout);
					}

					// A trailing spacer follows every tile, which keeps equal gaps on both sides
					// of each tile.
					View space31 = new View(this);
					space31.setLayoutParams(linearparams);
					tripleLinearLayout.addView(space31);
				}
				catch(Exception e)
				{
				}

			}
			
				// Adds the last row, which is still open when the loop ends. It may hold one, two
				// or three tiles.
				outerLinearLayout.addView(tripleLinearLayout);
	}

	/**
	 * Hides the detail panel that a tile tap opens.
	 */
	public void Confirmcloseappinfo(View view)
	{
		RelativeLayout RestoreRestoreConfirmLayout = (RelativeLayout)findViewById(R.id.RestoreRestoreConfirmLayout);
		RestoreRestoreConfirmLayout.setVisibility(View.GONE);        		
	}
	
	/**
	 * Fills the detail panel for the package with the given name: its fields, its icon, and one
	 * row per requested permission. If no entry matches, the panel keeps whatever it showed
	 * before.
	 */
	public void ShowValueInWindow(String packageName)
	{
		String applicationName, AppSizeText, isStoredInSDCard, firstInstalledDate, appUpdatedTime, permissions[], versionName;
		Drawable drawable;
		TextView appsInfoVersionNumber, appsInfoSizeValue, appsInfoIsSDCardValue, appsInfoFirstInstallValue, appsInfoUpdateValue, appsInfoName;
		ImageView appsInfoIcon;
		ApplicationCustomInfo selectedACIValue = null;
		appsInfoVersionNumber = (TextView)findViewById(R.id.appsInfoVersionNumber);
		appsInfoSizeValue = (TextView)findViewById(R.id.appsInfoSizeValue);
		appsInfoIsSDCardValue = (TextView)findViewById(R.id.appsInfoIsSDCardValue);
		appsInfoFirstInstallValue = (TextView)findViewById(R.id.appsInfoFirstInstallValue);
		appsInfoUpdateValue = (TextView)findViewById(R.id.appsInfoUpdateValue);
		appsInfoIcon = (ImageView)findViewById(R.id.appsInfoIcon);
		appsInfoName = (TextView)findViewById(R.id.appsInfoName);
		int counterACIValue = 0;
		
		// A linear search that ignores case and stops at the first match. An exception from one
		// entry only skips that entry.
		for (counterACIValue = 0; counterACIValue < MainActivity.ACIList.size(); counterACIValue++)
	        {
			try
			{
				ApplicationCustomInfo aci = MainActivity.ACIList.get(counterACIValue);
				if (aci.packageName.equalsIgnoreCase(packageName))
				{
					selectedACIValue=  aci;
					break;
				}
			}
			catch(Exception e)
			{
			}
		}
		
		if (selectedACIValue != null)
		{
			versionName = selectedACIValue.versionName;
			AppSizeText = selectedACIValue.AppSize;
			// The storage flag appears as the fixed words "Yes" or "No" rather than a localized
			// message.
			isStoredInSDCard = selectedACIValue.isStoredInSDCard?"Yes":"No";
			firstInstalledDate = selectedACIValue.firstInstalledDate;
			appUpdatedTime = selectedACIValue.appUpdatedTime;
			drawable = selectedACIValue.drawable;
			applicationName = selectedACIValue.applicationName;
			
			appsInfoVersionNumber.setText(versionName);
			appsInfoSizeValue.setText(AppSizeText);
			appsInfoIsSDCardValue.setText(isStoredInSDCard);
			appsInfoFirstInstallValue.setText(firstInstalledDate);
			appsInfoUpdateValue.setText(appUpdatedTime);
			appsInfoName.setText(applicationName);
			appsInfoIcon.setImageDrawable(drawable);

			// Splits on commas only. An empty permissions string still gives one empty element,
			// which produces the header and one row with the fallback icon.
			permissions = selectedACIValue.Permissions.split(",");

			int currentRequestedRow;
			String currentPermission;
			LinearLayout permissionRowLayout;
			String currentPermissionLabel;

		    // The permission list is cleared first, so rows from a previously viewed app do not
		    // remain.
		    LinearLayout outerLinearLayout = (LinearLayout) findViewById(R.id.appsInfoLinearLayout);
		    try
			 {
				outerLinearLayout.removeAllViews();
			}
			catch(Exception e)
			{
			}
			 
		    // Each permission produces one row. The first pass also adds the header row before it.
		    for (currentRequestedRow = 0; currentRequestedRow < permissions.length; currentRequestedRow++)
		    {
				// Builds the drawable name to look up. For example,
				// "android.permission.READ_CONTACTS" becomes "aa_read_contacts".
				currentPermission = permissions[currentRequestedRow].toLowerCase();
				// Builds the label from the original text. The same example becomes "READ
				// CONTACTS", since String.replace changes every underscore.
				currentPermissionLabel = permissions[currentRequestedRow].replace("android.permission.","");
				currentPermissionLabel = currentPermissionLabel.replace("_"," ");
				// drawable names follow the pattern aa_<permission>
				currentPermission = currentPermission.replace("android.permission.","aa_");

				// The header row uses the fallback icon, the localized "permissions" text and the
				// black ribbon background.
				if (currentRequestedRow==0)
			    {
				   permissionRowLayout = 
				    	AddPermissionsLinearLayout(R.drawable.aa_access_location_extra_commands,GetXMLMessage("permissions"));
				    int permissionsDrawable= R.drawable.aa_black_ribbon_new_1;
				    permissionRowLayout.setBackgroundResource(permissionsDrawable);
				    outerLinearLayout.addView(permissionRowLayout);
			    }
				
				// Reset so that the null check below can detect when no drawable matched this
				// permission.
				permissionRowLayout = null;
				// Scans every drawable field and ignores case. If more than one field matches, the
				// last match wins. getInt reads the static resource id, so its argument does not
				// matter.
				for (int i = 0; i < fields.length; i++)
				{
				    Field f = fields[i];
				    try 
				    {					
					if (f.getName().equalsIgnoreCase(currentPermission))
					{
						permissionRowLayout = 
							AddPermissionsLinearLayout(f.getInt(f),currentPermissionLabel);
					}
				    }
				    catch(Exception e)
				    {
				    }
				}
				      
				       // Without a matching drawable, the fallback icon is used and common
				       // prefixes are stripped in order. For example, "android.foo.BAR_BAZ" has
				       // the label "android.foo.BAR BAZ", which becomes "foo.BAR BAZ".
				       if (permissionRowLayout==null)
				    	   permissionRowLayout = 
							AddPermissionsLinearLayout(R.drawable.aa_access_location_extra_commands,currentPermissionLabel.replace("com.google.android.gms.permission.","").replace("android.","").replace("com.","").replace("permission.","").replace("voicemail.","").replace("google.","").replace("gms.",""));
				       
					 // Backgrounds cycle by row index modulo 4: rose, saffron, white, black. For
					 // example, row 5 gives 5 % 4 = 1, which is saffron.
					 if ((currentRequestedRow==0) || ((currentRequestedRow%4)== 0))
						    permissionRowLayout.setBackgroundResource(R.drawable.aa_rose_window_new);
					 else if ((currentRequestedRow==1) || (currentRequestedRow%4)== 1)
						    permissionRowLayout.setBackgroundResource(R.drawable.aa_saffron_ribbon_new);
					 else if ((currentRequestedRow==2) || (currentRequestedRow%4)== 2)
						    permissionRowLayout.setBackgroundResource(R.drawable.aa_white_ribbon_new_1);
					 else if ((currentRequestedRow==3) || (currentRequestedRow%4)== 3)
						    permissionRowLayout.setBackgroundResource(R.drawable.aa_black_ribbon_new_1);
				
			    // Each permission row is added after the header, in the order of the split
			    // permission string.
			    outerLinearLayout.addView(permissionRowLayout);
		    }
	    }

	}
        
    /**
     * Makes the five detail labels bold and sets their text sizes for the current language, so
     * that longer translations fit. Any language without its own branch gets 11.9 for all five
     * labels. The names compared must match the spellings used as keys in GetXMLMessage.
     */
    private void ChangeFontValue()
    {
    	TextView appsInfoVersionLabel = (TextView)findViewById(R.id.appsInfoVersionLabel);
        TextView appsInfoSizeLabel = (TextView)findViewById(R.id.appsInfoSizeLabel);
        TextView appsInfoIsSDCardLabel = (TextView)findViewById(R.id.appsInfoIsSDCardLabel);
        TextView appsInfoFirstInstallLabel = (TextView)findViewById(R.id.appsInfoFirstInstallLabel);
        TextView appsInfoUpdateLabel = (TextView)findViewById(R.id.appsInfoUpdateLabel);

   		appsInfoVersionLabel.setTypeface(Typeface.DEFAULT_BOLD);
		appsInfoSizeLabel.setTypeface(Typeface.DEFAULT_BOLD);
		appsInfoIsSDCardLabel.setTypeface(Typeface.DEFAULT_BOLD);
		appsInfoFirstInstallLabel.setTypeface(Typeface.DEFAULT_BOLD);
		appsInfoUpdateLabel.setTypeface(Typeface.DEFAULT_BOLD);

                // Uses the same language lookup as GetXMLMessage, so the sizes follow the language
                // of the displayed texts.
                String SelectedLanguage = GetLanguageContents();

                if(SelectedLanguage.equalsIgnoreCase("german"))
    	   	{
    	   		appsInfoVersionLabel.setTextSize(11.9f);
    	   		appsInfoSizeLabel.setTextSize(11.9f);
    	   		appsInfoIsSDCardLabel.setTextSize(11.9f);
    	   		appsInfoFirstInstallLabel.setTextSize(10.9f);
    	   		appsInfoUpdateLabel.setTextSize(10.9f);
    	   	}
    	   	else if(SelectedLanguage.equalsIgnoreCase("russian"))
    	   	{
    	   		appsInfoVersionLabel.setTextSize(11.9f);
    	   		appsInfoSizeLabel.setTextSize(11.9f);
    	   		appsInfoIsSDCardLabel.setTextSize(11.9f);
    	   		appsInfoFirstInstallLabel.setTextSize(8.9f);
    	   		appsInfoUpdateLabel.setTextSize(8.4f);
    	   	}
    	   	else if(SelectedLanguage.equalsIgnoreCase("italian"))
    	   	{
    	   		appsInfoVersionLabel.setTextSize(11.9f);
    	   		appsInfoSizeLabel.setTextSize(9.9f);
    	   		appsInfoIsSDCardLabel.setTextSize(10.9f);
    	   		appsInfoFirstInstallLabel.setTextSize(10.9f);
    	   		appsInfoUpdateLabel.setTextSize(10.9f);
    	   	}
    	   	else if(SelectedLanguage.equalsIgnoreCase("portugese"))
    	   	{
    	   		appsInfoVersionLabel.setTextSize(11.9f);
    	   		appsInfoSizeLabel.setTextSize(11.4f);
    	   		appsInfoIsSDCardLabel.setTextSize(10.9f);
    	   		appsInfoFirstInstallLabel.setTextSize(11.4f);
    	   		appsInfoUpdateLabel.setTextSize(11.4f);
    	   	}
    	   	else if(SelectedLanguage.equalsIgnoreCase("romanian"))
    	   	{
    	   		appsInfoVersionLabel.setTextSize(11.9f);
    	   		appsInfoSizeLabel.setTextSize(9.9f);
    	   		appsInfoIsSDCardLabel.setTextSize(10.9f);
    	   		appsInfoFirstInstallLabel.setTextSize(11.9f);
    	   		appsInfoUpdateLabel.setTextSize(11.4f);
    	   	}
    	   	else if(SelectedLanguage.equalsIgnoreCase("polish"))
    	   	{
    	   		appsInfoVersionLabel.setTextSize(11.9f);
    	   		appsInfoSizeLabel.setTextSize(11.9f);
    	   		appsInfoIsSDCardLabel.setTextSize(11.9f);
    	   		appsInfoFirstInstallLabel.setTextSize(9.9f);
    	   		appsInfoUpdateLabel.setTextSize(11.4f);
    	   	}
    	   	else if(SelectedLanguage.equalsIgnoreCase("finnish"))
    	   	{
    	   		appsInfoVersionLabel.setTextSize(11.9f);
    	   		appsInfoSizeLabel.setTextSize(11.9f);
    	   		appsInfoIsSDCardLabel.setTextSize(11.9f);
    	   		appsInfoFirstInstallLabel.setTextSize(10.9f);
    	   		appsInfoUpdateLabel.setTextSize(11.9f);
    	   	}
    	   	else if(SelectedLanguage.equalsIgnoreCase("slovenian"))
    	   	{
    	   		appsInfoVersionLabel.setTextSize(11.9f);
    	   		appsInfoSizeLabel.setTextSize(11.9f);
    	   		appsInfoIsSDCardLabel.setTextSize(10.9f);
    	   		appsInfoFirstInstallLabel.setTextSize(9.9f);
    	   		appsInfoUpdateLabel.setTextSize(9.9f);
    	   	}
    	   	else if(SelectedLanguage.equalsIgnoreCase("swedish"))
    	   	{
    	   		appsInfoVersionLabel.setTextSize(11.9f);
    	   		appsInfoSizeLabel.setTextSize(11.9f);
    	   		appsInfoIsSDCardLabel.setTextSize(11.4f);
    	   		appsInfoFirstInstallLabel.setTextSize(10.4f);
    	   		appsInfoUpdateLabel.setTextSize(9.9f);
    	   	}
    	   	else if(SelectedLanguage.equalsIgnoreCase("turkey"))
    	   	{
    	   		appsInfoVersionLabel.setTextSize(11.9f);
    	   		appsInfoSizeLabel.setTextSize(11.9f);
    	   		appsInfoIsSDCardLabel.setTextSize(11.4f);
    	   		appsInfoFirstInstallLabel.setTextSize(11.9f);
    	   		appsInfoUpdateLabel.setTextSize(10.9f);
    	   	}
    	   	else if(SelectedLanguage.equalsIgnoreCase("spanish"))
    	   	{
    	   		appsInfoVersionLabel.setTextSize(11.9f);
    	   		appsInfoSizeLabel.setTextSize(11.9f);
    	   		appsInfoIsSDCardLabel.setTextSize(11.4f);
    	   		appsInfoFirstInstallLabel.setTextSize(11.4f);
    	   		appsInfoUpdateLabel.setTextSize(10.4f);
    	   	}
    	   	else if(SelectedLanguage.equalsIgnoreCase("belarusian"))
    	   	{
    	   		appsInfoVersionLabel.setTextSize(11.9f);
    	   		appsInfoSizeLabel.setTextSize(11.9f);
    	   		appsInfoIsSDCardLabel.setTextSize(10.9f);
    	   		appsInfoFirstInstallLabel.setTextSize(8.4f);
    	   		appsInfoUpdateLabel.setTextSize(8.4f);
    	   	}
    	   	else if(SelectedLanguage.equalsIgnoreCase("catalan"))
    	   	{
    	   		appsInfoVersionLabel.setTextSize(11.9f);
    	   		appsInfoSizeLabel.setTextSize(11.9f);
    	   		appsInfoIsSDCardLabel.setTextSize(10.9f);
    	   		appsInfoFirstInstallLabel.setTextSize(10.9f);
    	   		appsInfoUpdateLabel.setTextSize(10.9f);
    	   	}
    	   	else if(SelectedLanguage.equalsIgnoreCase("croatian"))
    	   	{
    	   		appsInfoVersionLabel.setTextSize(11.9f);
    	   		appsInfoSizeLabel.setTextSize(11.9f);
    	   		appsInfoIsSDCardLabel.setTextSize(10.9f);
    	   		appsInfoFirstInstallLabel.setTextSize(10.4f);
    	   		appsInfoUpdateLabel.setTextSize(11.4f);
    	   	}
    	   	else if(SelectedLanguage.equalsIgnoreCase("estonian"))
    	   	{
    	   		appsInfoVersionLabel.setTextSize(11.9f);
    	   		appsInfoSizeLabel.setTextSize(11.9f);
    	   		appsInfoIsSDCardLabel.setTextSize(11.9f);
    	   		appsInfoFirstInstallLabel.setTextSize(9.9f);
    	   		appsInfoUpdateLabel.setTextSize(10.9f);
    	   	}
    	   	else if(SelectedLanguage.equalsIgnoreCase("indonesian"))
    	   	{
    	   		appsInfoVersionLabel.setTextSize(11.9f);
    	   		appsInfoSizeLabel.setTextSize(11.9f);
    	   		appsInfoIsSDCardLabel.setTextSize(11.9f);
    	   		appsInfoFirstInstallLabel.setTextSize(10.4f);
    	   		appsInfoUpdateLabel.setTextSize(10.9f);
    	   	}
    	   	else if(SelectedLanguage.equalsIgnoreCase("latvian"))
    	   	{
    	   		appsInfoVersionLabel.setTextSize(11.9f);
    	   		appsInfoSizeLabel.setTextSize(11.9f);
    	   		appsInfoIsSDCardLabel.setTextSize(11.9f);
    	   		appsInfoFirstInstallLabel.setTextSize(11.4f);
    	   		appsInfoUpdateLabel.setTextSize(10.9f);
    	   	}    	   	
		else if(SelectedLanguage.equalsIgnoreCase("latvian"))
    	   	{
    	   		appsInfoVersionLabel.setTextSize(11.9f);
    	   		appsInfoSizeLabel.setTextSize(11.9f);
    	   		appsInfoIsSDCardLabel.setTextSize(10.9f);
    	   		appsInfoFirstInstallLabel.setTextSize(10.9f);
    	   		appsInfoUpdateLabel.setTextSize(11.4f);
    	   	}
		else if(SelectedLanguage.equalsIgnoreCase("lithuanian"))
    	   	{
    	   		appsInfoVersionLabel.setTextSize(11.9f);
    	   		appsInfoSizeLabel.setTextSize(11.9f);
    	   		appsInfoIsSDCardLabel.setTextSize(10.9f);
    	   		appsInfoFirstInstallLabel.setTextSize(11.9f);
    	   		appsInfoUpdateLabel.setTextSize(11.4f);
    	   	}
            else if(SelectedLanguage.equalsIgnoreCase("macedonian"))
    	   	{
    	   		appsInfoVersionLabel.setTextSize(11.9f);
    	   		appsInfoSizeLabel.setTextSize(11.4f);
    	   		appsInfoIsSDCardLabel.setTextSize(8.9f);
    	   		appsInfoFirstInstallLabel.setTextSize(8.9f);
    	   		appsInfoUpdateLabel.setTextSize(9.9f);
    	   	}
            else if(SelectedLanguage.equalsIgnoreCase("malay"))
    	   	{
    	   		appsInfoVersionLabel.setTextSize(11.9f);
    	   		appsInfoSizeLabel.setTextSize(11.9f);
    	   		appsInfoIsSDCardLabel.setTextSize(11.9f);
    	   		appsInfoFirstInstallLabel.setTextSize(11.4f);
    	   		appsInfoUpdateLabel.setTextSize(9.9f);
    	   	}
            else if(SelectedLanguage.equalsIgnoreCase("vietnamese"))
    	   	{
    	   		appsInfoVersionLabel.setTextSize(10.9f);
    	   		appsInfoSizeLabel.setTextSize(11.4f);
    	   		appsInfoIsSDCardLabel.setTextSize(11.9f);
    	   		appsInfoFirstInstallLabel.setTextSize(10.9f);
    	   		appsInfoUpdateLabel.setTextSize(10.4f);
    	   	}
            else if(SelectedLanguage.equalsIgnoreCase("czech"))
    	   	{
    	   		appsInfoVersionLabel.setTextSize(11.9f);
    	   		appsInfoSizeLabel.setTextSize(11.9f);
    	   		appsInfoIsSDCardLabel.setTextSize(11.9f);
    	   		appsInfoFirstInstallLabel.setTextSize(8.9f);
    	   		appsInfoUpdateLabel.setTextSize(8.9f);
    	   	}
            else if(SelectedLanguage.equalsIgnoreCase("hindi"))
    	   	{
    	   		appsInfoVersionLabel.setTextSize(11.9f);
    	   		appsInfoSizeLabel.setTextSize(11.9f);
    	   		appsInfoIsSDCardLabel.setTextSize(11.9f);
    	   		appsInfoFirstInstallLabel.setTextSize(8.4f);
    	   		appsInfoUpdateLabel.setTextSize(8.4f);
    	   	}
            else if(SelectedLanguage.equalsIgnoreCase("japanese"))
            {
                        appsInfoVersionLabel.setTextSize(8.9f);
                        appsInfoSizeLabel.setTextSize(11.9f);
                        appsInfoIsSDCardLabel.setTextSize(11.9f);
                        appsInfoFirstInstallLabel.setTextSize(8.4f);
                        appsInfoUpdateLabel.setTextSize(8.9f);
            }
	    else if(SelectedLanguage.equalsIgnoreCase("slovak"))
	    {
		appsInfoVersionLabel.setTextSize(11.9f);
		appsInfoSizeLabel.setTextSize(11.9f);
		appsInfoIsSDCardLabel.setTextSize(11.9f);
		appsInfoFirstInstallLabel.setTextSize(8.9f);
		appsInfoUpdateLabel.setTextSize(8.9f);
	    }
            else if(SelectedLanguage.equalsIgnoreCase("dutch"))
            {
                appsInfoVersionLabel.setTextSize(11.9f);
                appsInfoSizeLabel.setTextSize(11.9f);
                appsInfoIsSDCardLabel.setTextSize(11.9f);
                appsInfoFirstInstallLabel.setTextSize(8.9f);
                appsInfoUpdateLabel.setTextSize(11.9f);
            }
            else if(SelectedLanguage.equalsIgnoreCase("bulgarian"))
            {
                appsInfoVersionLabel.setTextSize(11.9f);
                appsInfoSizeLabel.setTextSize(11.9f);
                appsInfoIsSDCardLabel.setTextSize(11.9f);
                appsInfoFirstInstallLabel.setTextSize(8.9f);
                appsInfoUpdateLabel.setTextSize(11.9f);
            }
    	   	
            else if(SelectedLanguage.equalsIgnoreCase("bosnian"))
            {
                appsInfoVersionLabel.setTextSize(11.9f);
                appsInfoSizeLabel.setTextSize(11.9f);
                appsInfoIsSDCardLabel.setTextSize(11.9f);
                appsInfoFirstInstallLabel.setTextSize(9.9f);
                appsInfoUpdateLabel.setTextSize(11.9f);
            }
            
            else if(SelectedLanguage.equalsIgnoreCase("serbian"))
            {
                appsInfoVersionLabel.setTextSize(11.9f);
                appsInfoSizeLabel.setTextSize(11.9f);
                appsInfoIsSDCardLabel.setTextSize(11.9f);
                appsInfoFirstInstallLabel.setTextSize(8.9f);
                appsInfoUpdateLabel.setTextSize(8.9f);
            }

            else if(SelectedLanguage.equalsIgnoreCase("ukranian"))
            {
                appsInfoVersionLabel.setTextSize(11.9f);
                appsInfoSizeLabel.setTextSize(11.9f);
                appsInfoIsSDCardLabel.setTextSize(11.9f);
                appsInfoFirstInstallLabel.setTextSize(7.9f);
                appsInfoUpdateLabel.setTextSize(8.9f);
            }

    	   	else
    	   	{
    	   		// Default sizes, used for English and for every language that has no branch above.
    	   		appsInfoVersionLabel.setTextSize(11.9f);
    	   		appsInfoSizeLabel.setTextSize(11.9f);
    	   		appsInfoIsSDCardLabel.setTextSize(11.9f);
    	   		appsInfoFirstInstallLabel.setTextSize(11.9f);
    	   		appsInfoUpdateLabel.setTextSize(11.9f);
    	   	}
    }   

	/**
	 * The settings item is consumed without any action. All other items go to the Activity default
	 * handling.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		if (id == R.id.action_settings) {
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
