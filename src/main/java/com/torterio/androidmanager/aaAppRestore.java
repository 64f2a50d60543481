/*
 * Runs a three-page screen for backing up installed apps, reinstalling them from the copies, and
 * deleting those copies. The backup page lists entries of the shared MainActivity.ACIList that
 * have no backup. Tapping one stores its data in the currentBackup fields and opens a confirm
 * panel; confirming starts StartFileCopy, which saves the app icon as a PNG, copies the APK into a
 * folder on external storage, appends a record to a list file and flags the app as backed up. The
 * restore and delete pages reread that list file, order its records like ACIList and build tile
 * grids from them. Sort buttons reorder ACIList in place and rebuild the current page.
 */
package com.torterio.androidmanager;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.ActionBar.Tab;
import android.app.ActionBar.TabListener;
import android.app.FragmentTransaction;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Hashtable;
import java.util.List;
import java.util.StringTokenizer;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * SdCardPath is suppressed because every file path here is a literal under /sdcard/.
 */
@SuppressLint("SdCardPath")
@SuppressWarnings("deprecation")
public class aaAppRestore extends FragmentActivity implements TabListener {
	/**
	 * Holds the three pages supplied by the adapter; page positions 0, 1 and 2 match the tab
	 * order.
	 */
	private ViewPager viewPager;
	private aaAppRestoreTabsAdapter mAdapter;
	private ActionBar actionBar;
	/**
	 * Application context, set in onCreate and used for the toasts raised from click listeners and
	 * from the background copy; it is static, so the restore listener can reach it as
	 * aaAppRestore.context.
	 */
	static Context context;
	// Tab titles
	private String[] tabs = { "Backup", "Restore", "Delete Backup" };
	
	/**
	 * Tag of the last tapped backup tile, in the form package///name///size; StartFileCopy and
	 * ShowConfirmDoneBackup split it again later.
	 */
	private String currentBackupTagElement = "";
	/**
	 * APK path of the last tapped backup tile, taken from the tile's content description and given
	 * to backupAPKFile as the source of the copy.
	 */
	private String currentBackupTagDescription = "";
	
	private String currentRestoreTagElement = "";
	private String currentRestoreTagDescription = "";
	
	private String currentDeleteTagElement = "";
	private String currentDeleteTagDescription = "";
	
	/**
	 * Page flags, all true at start; onPageSelected leaves exactly one of them true, and only
	 * isPage1 is read, by the first-page timer.
	 */
	boolean isPage1 = true;
	boolean isPage2 = true;
	boolean isPage3 = true;
	
		/**
		 * One-hour timer that keeps retrying the first page until it is built; it is cancelled in
		 * onDestroy.
		 */
		private CountDownTimer pageLoadTimer = null;
		
		/**
		 * Set once UpdateNotBackedUpAppsLayout gets past its empty-list return, which stops the
		 * timer's retries.
		 */
		private boolean isFirstPageAdditionDone = false;
		
	/**
	 * The adapter goes in before the tabs are added, and the first page is filled through a timer
	 * because its list view may not be found yet when onCreate runs.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_app_restore);
		// Initilization
		viewPager = (ViewPager) findViewById(R.id.app_restore_pager);
		
		actionBar = getActionBar();
		mAdapter = new aaAppRestoreTabsAdapter(getSupportFragmentManager());
		viewPager.setAdapter(mAdapter);
		actionBar.setDisplayShowHomeEnabled(false);
		actionBar.setDisplayShowTitleEnabled(false);
		// Tab navigation mode is what makes the action bar show the tabs added below.
		actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
		context = getApplicationContext();
		// Adding Tabs
		for (String tab_name : tabs) {

			// Each title is used as a message key; GetXMLMessage lowercases it and turns spaces
			// into underscores, so "Delete Backup" is looked up as delete_backup. A failed lookup
			// gives an empty title.
			actionBar.addTab(actionBar.newTab().setText(GetXMLMessage(tab_name))
					.setTabListener(this));
		}

		/**
		 * on swiping the viewpager make respective tab selected
		 * */
		viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			// Scroll callbacks are not needed; only the settled page matters.
			@Override
			public void onPageScrollStateChanged(int arg0) {
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}

			// Every time a page is shown, its grid is rebuilt from current data. Changes made on
			// another page therefore appear: after a backup on page 0, showing page 1 rereads the
			// list file that the backup appended to.
			@Override
			public void onPageSelected(int position) {
				
				
				
				// on changing the page
				// make respected tab selected
				actionBar.setSelectedNavigationItem(position);
				if(position == 0){
					isPage1 = true;
					isPage2 = false;
					isPage3 = false;
					UpdateNotBackedUpAppsLayout();
				}else if(position == 1){
					isPage1 = false;
					isPage2 = true;
					isPage3 = false;
					UpdateBackedUpAppsLayout();
				}else if(position == 2){
					isPage1 = false;
					isPage2 = false;
					isPage3 = true;
					UpdateDeleteAppsLayout();
				}
				
			}
		});

		
		ListingFirstPage();
	}
	
		// Retries filling the first page once per second until its list has been built
		private void ListingFirstPage(){
			// 3600000 ms with a 1000 ms interval gives up to 3600 ticks; the callbacks come on the
			// thread that created the timer, here the UI thread, so they can touch views.
			pageLoadTimer = new CountDownTimer(3600000, 1000) {
			     public void onTick(long millisUntilFinished) {
					  try{
						  // Retries only while page 0 is current, its list container can be found
						  // and it has not been filled. If ACIList is still empty, the builder
						  // returns before setting the flag, so the page fills on a later tick
						  // once the list has entries.
						  if(isPage1){
							  LinearLayout outerLinearLayout = (LinearLayout)findViewById(R.id.appsRestoreBackupList);
							  if(outerLinearLayout != null && !isFirstPageAdditionDone){
								  UpdateNotBackedUpAppsLayout();	
							  }
						  }
					  }catch (Exception e){
						  
					  }
			     }
			     // After an hour no more retries are made.
			     public void onFinish() {}
			};
			pageLoadTimer.start();
		}
		
	@Override
	protected void onDestroy() {
		// Cancelling stops later ticks from looking up views of a destroyed activity.
		super.onDestroy();
		if(pageLoadTimer != null)
			pageLoadTimer.cancel();
	}

	/**
	 * Raw text of the record picked on the delete page, without the record separator;
	 * ConfirmDeleteApps sets it and ConfirmDelete removes that exact text from the list file.
	 */
	private String currentFileData = "";
	
	private boolean FileDelete(String fullPath){
		boolean deleted = false;
		try{
			File file = new File(fullPath);
			deleted = file.delete();
		}catch(Exception e){
			
		}
		return deleted;
	}
	
	/**
	 * Rebuilds the backup page: one tile per ACIList entry with no backup, three tiles to a row.
	 * The container is cleared first, so repeated calls replace the grid rather than add to it.
	 */
	private void UpdateNotBackedUpAppsLayout(){
		
		ApplicationCustomInfo ACI = null;
	    Drawable drawable = null;
	    String AppSizeText = "";
	    String ApkPath = "";
		
		 // Row layout: full width, 10 px gap below each row. The fixed sizes in these builders are
		 // pixels, because LayoutParams take pixel values.
		 LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		 params.bottomMargin = 10;
		 
	     LinearLayout parentBackupLinearLayout = (LinearLayout)findViewById(R.id.appsRestoreBackupList);
	     // Width 0 with weight 1: every spacer view takes an equal share of the row's leftover
	     // width, which centres the tiles.
	     LinearLayout.LayoutParams viewParams = new LinearLayout.LayoutParams(0, 1, 1);
	     
	     try{
	    	 // If the container cannot be found, the failure here is ignored; a later call on it
	    	 // throws to the caller, and the timer's catch absorbs that.
	    	 parentBackupLinearLayout.removeAllViews();
	     }catch(Exception e){
	    	 
	     }
	     
	    // Returns before the header is set and before the flag is set, so the timer keeps retrying
	    // while the list is empty.
	    if(MainActivity.ACIList == null || MainActivity.ACIList.size() == 0){
			  return;
		}
	     
	     Typeface tf = Typeface.DEFAULT_BOLD;
	     // Header labels are translated on every rebuild.
	     TextView RestoreBackupBLP2Text1 = (TextView)findViewById(R.id.RestoreBackupBLP2Text1);
	     TextView RestoreBackupBLP2Text2 = (TextView)findViewById(R.id.RestoreBackupBLP2Text2);
	     RestoreBackupBLP2Text1.setTypeface(tf);
	     RestoreBackupBLP2Text2.setTypeface(tf);
	     RestoreBackupBLP2Text1.setText(GetXMLMessage("reload"));
	     RestoreBackupBLP2Text2.setText(GetXMLMessage("sort"));
	     
	     String packageNameVar = "";
	     String display = "";
	     TextView txt;
	     ViewGroup.LayoutParams layoutParamsText;
	     ViewGroup.LayoutParams layoutParamsTextSizeVar;
	     int color;
	     LinearLayout.LayoutParams imageParams;
	     RelativeLayout.LayoutParams popupParams;
	     RelativeLayout.LayoutParams textParams;
	     LinearLayout.LayoutParams linearParams;
	     
		 // Shared sizes for all tiles: a 120x150 px tile holding a 150x150 px column with a 110x45
		 // px name, a 65x65 px icon with 5 px below it, and a 110x30 px size label.
		 layoutParamsText = new ViewGroup.LayoutParams(110, 45);
		 layoutParamsTextSizeVar = new ViewGroup.LayoutParams(110, 30);
		 color = Color.parseColor("#C0C0C0");
		 imageParams = new LinearLayout.LayoutParams(65, 65);
		 imageParams.setMargins(0, 0, 0, 5);
		 popupParams = new RelativeLayout.LayoutParams(120, 150);
		 textParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		 linearParams = new LinearLayout.LayoutParams(150, 150);
		 boolean packageNameAvailabe;
		 int NumberOfViews = 0;
		 // Starts as an empty, unconfigured layout; the first tile adds it to the container and
		 // replaces it with a real row.
		 LinearLayout parentLinearLayout = new LinearLayout(this);
		 // The loop index is the counterACIValue field, which the restore and delete builders also
		 // use as their index.
		 for(counterACIValue=0;counterACIValue<MainActivity.ACIList.size();counterACIValue++){
	    	      // A failure while building one tile skips only that entry.
	    	      try{
	    	    	      	  ACI = MainActivity.ACIList.get(counterACIValue);
	    					  packageNameVar = ACI.packageName;
	    					  // Package names are trimmed here and at every comparison, so stray
	    					  // spaces in the stored data do not break matches.
	    					  packageNameVar = packageNameVar.trim();
	    					  drawable = ACI.drawable;
	    					  display = ACI.applicationName;
	    					  AppSizeText = ACI.AppSize;
	    					  ApkPath = ACI.ApkPath;
	    					  packageNameAvailabe = ACI.isApkBackupAvailable;
	    					  // Only apps with no backup get a tile; ConfirmDelete clears the flag
	    					  // again, so a deleted backup brings the app back to this page.
	    					  if(!packageNameAvailabe){
	    						  
	    						  txt = new TextView(this);
	    						  txt.setText(display);
	    						  txt.setTextSize(12);
	    						  txt.setTypeface(null, Typeface.BOLD);
	    						  txt.setTypeface(tf);
	    						  txt.setTextColor(color);
	    						  txt.setLayoutParams(layoutParamsText);
	    						  txt.setGravity(Gravity.CENTER);
	    						  
	    						  TextView sizeTxt  = new TextView(this);
	    						  sizeTxt.setText(AppSizeText);
	    						  sizeTxt.setTextSize(12);
	    						  sizeTxt.setTypeface(null, Typeface.BOLD);
	    						  sizeTxt.setTypeface(tf);
	    						  sizeTxt.setTextColor(color);
	    						  sizeTxt.setLayoutParams(layoutParamsTextSizeVar);
	    						  sizeTxt.setGravity(Gravity.CENTER);
	    						  
	    						  ImageView img=new ImageView(this);
	    						  img.setImageDrawable(drawable);
	    						  img.setLayoutParams(imageParams);
	    						  
	    						  RelativeLayout linearLayout = new RelativeLayout(this);
	    						  linearLayout.setLayoutParams(popupParams);
	    						  
	    						  LinearLayout linearLayoutInner = new LinearLayout(this);
	    						  linearLayoutInner.setLayoutParams(linearParams);
	    						  linearLayoutInner.setOrientation(LinearLayout.VERTICAL);
	    						  linearLayoutInner.setGravity(Gravity.CENTER_HORIZONTAL);
	    						  
	    						  linearLayoutInner.addView(txt);
	    						  linearLayoutInner.addView(img);
	    						  linearLayoutInner.addView(sizeTxt);
	    						  linearLayout.addView(linearLayoutInner);
	    						  linearLayout.setBackgroundResource(R.drawable.r7);
	    						  
	    						  try{
	    						  // Three parts joined by "///". StartFileCopy needs exactly three
	    						  // parts after splitting, so a name or size containing "///"
	    						  // makes the copy do nothing.
	    						  linearLayout.setTag(packageNameVar + "///" + display + "///" + AppSizeText);
	    						  // The APK path rides in the content description and becomes the
	    						  // copy source.
	    						  linearLayout.setContentDescription(ApkPath);
	    						  }catch(Exception e){}
	    						  
	    			                OnClickListener nextScreen = new OnClickListener() {
	    			                    public void onClick(View v) {
	    			                    	  RelativeLayout RestoreBackupConfirmLayout = (RelativeLayout)findViewById(R.id.RestoreBackupConfirmLayout);
	    			                    	  // Taps are ignored while the confirm panel is open,
	    			                    	  // so the pending selection cannot be overwritten
	    			                    	  // before OK or Cancel.
	    			                    	  if(RestoreBackupConfirmLayout.getVisibility() != LinearLayout.VISIBLE){
	    			                    		  
	    			    						  // The tile's tag and path are kept in fields because
	    			    						  // ConfirmBackup and StartFileCopy run later and have
	    			    						  // no reference to the tapped view.
	    			    						  currentBackupTagElement = (String)v.getTag();
	    			    						  currentBackupTagDescription = (String)v.getContentDescription();
	    			    						  
	    			                    		  String[] tagValue = currentBackupTagElement.split("///");
	    			                    		  String packageName = tagValue[0];
	    			                    		  packageName = packageName.trim();
	    			                    		  String applicationName = tagValue[1];
	    			                    		  
	    			                    		  ShowConfirmBackupLayout(packageName);
	    			                    	  }
	    			                    }};
	    			                    
	    			                    linearLayout.setOnClickListener(nextScreen);
	    			                    
	    			                    View blankView = new View(this);
	    			                    blankView.setLayoutParams(viewParams);
	    			                    
	    			                    // Each row holds a leading spacer, then a tile and a
	    			                    // spacer per tile: spacer, tile, spacer, tile, spacer,
	    			                    // tile, spacer. When the count is a multiple of three, the
	    			                    // current row is added and a new one begins. Seven tiles
	    			                    // give rows of 3, 3 and 1, after the empty starting
	    			                    // layout.
	    			                    if(NumberOfViews % 3 == 0){
	    			                    	parentBackupLinearLayout.addView(parentLinearLayout);
	    			                    	parentLinearLayout = new LinearLayout(this);
	    			                    	parentLinearLayout.setLayoutParams(params);
	    			                    	parentLinearLayout.setOrientation(LinearLayout.HORIZONTAL); // horizontal
	    			                    	parentLinearLayout.addView(blankView);
	    			                    	parentLinearLayout.addView(linearLayout);
	    			                    }else{
	    			                    	parentLinearLayout.addView(linearLayout);
	    			                    }
	    			                    
	    			                    View blankView1 = new View(this);
	    			                    blankView1.setLayoutParams(viewParams);
	    			                    parentLinearLayout.addView(blankView1);
	    			                    
	    			    				NumberOfViews = NumberOfViews + 1;
	    					  
	    					  }
	    	      }catch(Exception e){}
	      }
		 
		 // Reached once the list has entries, even if none of them lacks a backup.
		 isFirstPageAdditionDone = true;
		 
		 // The last row, full or partly full, is added only here.
		 parentBackupLinearLayout.addView(parentLinearLayout);
	}
	
	/**
	 * Loop index shared by all three page builders; the delete builder also uses it as the view id
	 * of its cross image and as the tile's tag.
	 */
	int counterACIValue = 0;
	
	/**
	 * Has the View-parameter signature that android:onClick handlers need; the argument is not
	 * used. LinearLayout.GONE and VISIBLE are the View constants reached through a subclass.
	 */
	public void CloseRestoreSortLayout(View v){
		RelativeLayout restoreSortLayout = (RelativeLayout)findViewById(R.id.restoreSortLayout);
		restoreSortLayout.setVisibility(LinearLayout.GONE);
	}
	
	/**
	 * The three option labels are translated each time the panel opens.
	 */
	public void OpenRestoreSortLayout(View v){
		TextView restoreSortByName_text = (TextView)findViewById(R.id.restoreSortByName_text);
		TextView restoreSortBySize_text = (TextView)findViewById(R.id.restoreSortBySize_text);
		TextView restoreSortByInstalledDate_text = (TextView)findViewById(R.id.restoreSortByInstalledDate_text);
		restoreSortByName_text.setText(GetXMLMessage("message23"));
		restoreSortBySize_text.setText(GetXMLMessage("message24"));
		restoreSortByInstalledDate_text.setText(GetXMLMessage("message25"));
		RelativeLayout restoreSortLayout = (RelativeLayout)findViewById(R.id.restoreSortLayout);
		restoreSortLayout.setVisibility(LinearLayout.VISIBLE);
	}
	
	/**
	 * Sorts the shared ACIList in place, ignoring case. The restore page follows this order
	 * through InListOrder, and the other pages see it on their next rebuild. The panel stays open
	 * and the chosen option is marked green.
	 */
	public void restoreSortByName(View view){
		Collections.sort(MainActivity.ACIList,new Comparator<ApplicationCustomInfo>() {
    	      public int compare(ApplicationCustomInfo arg0, ApplicationCustomInfo arg1) {
    	    	  return arg0.applicationName.compareToIgnoreCase(arg1.applicationName);
    	      }
    	});
		
		Toast.makeText(context, GetXMLMessage("please_wait"),
				   Toast.LENGTH_LONG).show();
		
		UpdateBackedUpAppsLayout();
		
		SetAllButtonAsWhiteInRestore();
		setThisAsGreen(R.id.restoreSortByName_image);
	}
	
	public void restoreSortBySize(View view){
		Collections.sort(MainActivity.ACIList,new Comparator<ApplicationCustomInfo>() {
    	      public int compare(ApplicationCustomInfo arg0, ApplicationCustomInfo arg1) {
    	    	  // Returns -1, 0 or 1 from explicit comparisons, so sizes such as 2.5 and 2.9
    	    	  // still compare unequal; subtracting and casting to int would give 0. Order is
    	    	  // ascending.
    	    	  return (arg0.AppSizeDouble > arg1.AppSizeDouble) ? 1 : (arg0.AppSizeDouble < arg1.AppSizeDouble ) ? -1: 0 ;
    	      }
    	});
		
		Toast.makeText(context, GetXMLMessage("please_wait"),
				   Toast.LENGTH_LONG).show();
		
		UpdateBackedUpAppsLayout();
		
		SetAllButtonAsWhiteInRestore();
		setThisAsGreen(R.id.restoreSortBySize_image);
	}
	
	/**
	 * Orders ACIList by the installed date string of each entry, then rebuilds the restore page
	 * and marks this option.
	 */
	public void restoreSortByInstalledDate(View view){
		Collections.sort(MainActivity.ACIList,new Comparator<ApplicationCustomInfo>() {
    	      public int compare(ApplicationCustomInfo arg0, ApplicationCustomInfo arg1) {
    	    	   // Both start at midnight on 1 Jan 2000: a leap year's January takes any day and then
    	    	   // any month without overflow, and no time of day is left to tell equal dates apart.
    	    	   Date date11 = new Date(100, 0, 1);
    	    	   Date date12 = new Date(100, 0, 1);
            StringTokenizer skn;
            String ar[] = new String[3];
               
               // Each date string needs at least three '-'-separated numeric parts; otherwise
               // nextToken or parseInt throws out of the comparator and the sort does not finish.
               String arg0Date = arg0.firstInstalledDateMM;
               String arg1Date = arg1.firstInstalledDateMM;
               
               skn = new StringTokenizer(arg0Date, "-"); 
               ar[0]  = skn.nextToken();  
               ar[1]  = skn.nextToken();  
               ar[2]  = skn.nextToken(); 
               
               // The parts go to setDate, setMonth and setYear in that order: "12-5-2013" gives
               // day 12, month 5, year 2013. Both dates pass through the same steps, so the result
               // orders by year, then month, then day.
               date11.setDate(Integer.parseInt(ar[0])); 
               date11.setMonth(Integer.parseInt(ar[1])); 
               date11.setYear(Integer.parseInt(ar[2])); 
               
               skn = new StringTokenizer(arg1Date, "-"); 
               ar[0]  = skn.nextToken();  
               ar[1]  = skn.nextToken();  
               ar[2]  = skn.nextToken(); 
               
               date12.setDate(Integer.parseInt(ar[0])); 
               date12.setMonth(Integer.parseInt(ar[1])); 
               date12.setYear(Integer.parseInt(ar[2])); 
 
               // Returns 1, -1 or 0, so equal dates keep their relative order in the stable sort.
               return (date11.after(date12)) ? 1 : (date11.before(date12)) ?  -1 : 0;
    	      }
    	});
		
		Toast.makeText(context, GetXMLMessage("please_wait"),
				   Toast.LENGTH_LONG).show();
		
		UpdateBackedUpAppsLayout();
		
		
		SetAllButtonAsWhiteInRestore();
		setThisAsGreen(R.id.restoreSortByInstalledDate_image);
	}
	
	/**
	 * Backup-page counterpart of CloseRestoreSortLayout.
	 */
	public void CloseBackupSortLayout(View v){
		RelativeLayout backupSortLayout = (RelativeLayout)findViewById(R.id.backupSortLayout);
		backupSortLayout.setVisibility(LinearLayout.GONE);
	}
	
	/**
	 * Fills the backup sort panel's labels with the same message keys as the restore panel, then
	 * shows it.
	 */
	public void OpenBackupSortLayout(View v){
		TextView backupSortByName_text = (TextView)findViewById(R.id.backupSortByName_text);
		TextView backupesSortBySize_text = (TextView)findViewById(R.id.backupesSortBySize_text);
		TextView backupesSortByInstalledDate_text = (TextView)findViewById(R.id.backupesSortByInstalledDate_text);
		backupSortByName_text.setText(GetXMLMessage("message23"));
		backupesSortBySize_text.setText(GetXMLMessage("message24"));
		backupesSortByInstalledDate_text.setText(GetXMLMessage("message25"));
		RelativeLayout backupSortLayout = (RelativeLayout)findViewById(R.id.backupSortLayout);
		backupSortLayout.setVisibility(LinearLayout.VISIBLE);
	}
	
	/**
	 * Same name order as restoreSortByName, but rebuilds the backup page and marks the backup
	 * panel's option.
	 */
	public void backupSortByName(View view){
		Collections.sort(MainActivity.ACIList,new Comparator<ApplicationCustomInfo>() {
    	      public int compare(ApplicationCustomInfo arg0, ApplicationCustomInfo arg1) {
    	    	  return arg0.applicationName.compareToIgnoreCase(arg1.applicationName);
    	      }
    	});
		
		Toast.makeText(context, GetXMLMessage("please_wait"),
				   Toast.LENGTH_LONG).show();
		
		UpdateNotBackedUpAppsLayout();
		
		SetAllButtonAsWhiteInBackup();
		setThisAsGreen(R.id.backupSortByName_image);
	}
	
	/**
	 * Ascending size order on the shared list, shown on the backup page.
	 */
	public void backupSortBySize(View view){
		Collections.sort(MainActivity.ACIList,new Comparator<ApplicationCustomInfo>() {
    	      public int compare(ApplicationCustomInfo arg0, ApplicationCustomInfo arg1) {
    	    	  return (arg0.AppSizeDouble > arg1.AppSizeDouble) ? 1 : (arg0.AppSizeDouble < arg1.AppSizeDouble ) ? -1: 0 ;
    	      }
    	});
		
		Toast.makeText(context, GetXMLMessage("please_wait"),
				   Toast.LENGTH_LONG).show();
		
		UpdateNotBackedUpAppsLayout();
		
		SetAllButtonAsWhiteInBackup();
		setThisAsGreen(R.id.backupSortBySize_image);
	}
	
	/**
	 * Same date ordering as restoreSortByInstalledDate, with the same three-part requirement on
	 * each date string, applied to the backup page.
	 */
	public void backupSortByInstalledDate(View view){
		Collections.sort(MainActivity.ACIList,new Comparator<ApplicationCustomInfo>() {
    	      public int compare(ApplicationCustomInfo arg0, ApplicationCustomInfo arg1) {
    	    	   // Both start at midnight on 1 Jan 2000: a leap year's January takes any day and then
    	    	   // any month without overflow, and no time of day is left to tell equal dates apart.
    	    	   Date date11 = new Date(100, 0, 1);
    	    	   Date date12 = new Date(100, 0, 1);
            StringTokenizer skn;
            String ar[] = new String[3];
               
               String arg0Date = arg0.firstInstalledDateMM;
               String arg1Date = arg1.firstInstalledDateMM;
               
               skn = new StringTokenizer(arg0Date, "-"); 
               ar[0]  = skn.nextToken();  
               ar[1]  = skn.nextToken();  
               ar[2]  = skn.nextToken(); 
               
               date11.setDate(Integer.parseInt(ar[0])); 
               date11.setMonth(Integer.parseInt(ar[1])); 
               date11.setYear(Integer.parseInt(ar[2])); 
               
               skn = new StringTokenizer(arg1Date, "-"); 
               ar[0]  = skn.nextToken();  
               ar[1]  = skn.nextToken();  
               ar[2]  = skn.nextToken(); 
               
               date12.setDate(Integer.parseInt(ar[0])); 
               date12.setMonth(Integer.parseInt(ar[1])); 
               date12.setYear(Integer.parseInt(ar[2])); 
 
               return (date11.after(date12)) ? 1 : (date11.before(date12)) ?  -1 : 0;
    	      }
    	});
		
		Toast.makeText(context, GetXMLMessage("please_wait"),
				   Toast.LENGTH_LONG).show();
		
		UpdateNotBackedUpAppsLayout();
		
		SetAllButtonAsWhiteInBackup();
		
		setThisAsGreen(R.id.backupSortByInstalledDate_image);
	}
	
	/**
	 * Date ordering for the delete page; the records are reordered to follow ACIList when
	 * UpdateDeleteAppsLayout runs.
	 */
	public void deleteSortByInstalledDate(View view){
		Collections.sort(MainActivity.ACIList,new Comparator<ApplicationCustomInfo>() {
    	      public int compare(ApplicationCustomInfo arg0, ApplicationCustomInfo arg1) {
    	    	   // Both start at midnight on 1 Jan 2000: a leap year's January takes any day and then
    	    	   // any month without overflow, and no time of day is left to tell equal dates apart.
    	    	   Date date11 = new Date(100, 0, 1);
    	    	   Date date12 = new Date(100, 0, 1);
            StringTokenizer skn;
            String ar[] = new String[3];
               
               String arg0Date = arg0.firstInstalledDateMM;
               String arg1Date = arg1.firstInstalledDateMM;
               
               skn = new StringTokenizer(arg0Date, "-"); 
               ar[0]  = skn.nextToken();  
               ar[1]  = skn.nextToken();  
               ar[2]  = skn.nextToken(); 
               
               date11.setDate(Integer.parseInt(ar[0])); 
               date11.setMonth(Integer.parseInt(ar[1])); 
               date11.setYear(Integer.parseInt(ar[2])); 
               
               skn = new StringTokenizer(arg1Date, "-"); 
               ar[0]  = skn.nextToken();  
               ar[1]  = skn.nextToken();  
               ar[2]  = skn.nextToken(); 
               
               date12.setDate(Integer.parseInt(ar[0])); 
               date12.setMonth(Integer.parseInt(ar[1])); 
               date12.setYear(Integer.parseInt(ar[2])); 
 
               return (date11.after(date12)) ? 1 : (date11.before(date12)) ?  -1 : 0;
    	      }
    	});
		
		Toast.makeText(context, GetXMLMessage("please_wait"),
				   Toast.LENGTH_LONG).show();
		
		UpdateDeleteAppsLayout();
		
		SetAllButtonAsWhiteInDelete();
		
		setThisAsGreen(R.id.deleteSortByInstalledDate_image);
	}
	
	/**
	 * Ascending size order, shown on the delete page.
	 */
	public void deleteSortBySize(View view){
		Collections.sort(MainActivity.ACIList,new Comparator<ApplicationCustomInfo>() {
    	      public int compare(ApplicationCustomInfo arg0, ApplicationCustomInfo arg1) {
    	    	  return (arg0.AppSizeDouble > arg1.AppSizeDouble) ? 1 : (arg0.AppSizeDouble < arg1.AppSizeDouble ) ? -1: 0 ;
    	      }
    	});
		
		Toast.makeText(context, GetXMLMessage("please_wait"),
				   Toast.LENGTH_LONG).show();
		
		UpdateDeleteAppsLayout();
		
		SetAllButtonAsWhiteInDelete();
		setThisAsGreen(R.id.deleteSortBySize_image);
	}
	
	/**
	 * Marks the option before rebuilding, unlike the other sort handlers; either order leaves the
	 * same result on screen.
	 */
	public void deleteSortByName(View view){
		Collections.sort(MainActivity.ACIList,new Comparator<ApplicationCustomInfo>() {
  	      public int compare(ApplicationCustomInfo arg0, ApplicationCustomInfo arg1) {
  	    	  return arg0.applicationName.compareToIgnoreCase(arg1.applicationName);
  	      }
  	});
		
		Toast.makeText(context, GetXMLMessage("please_wait"),
				   Toast.LENGTH_LONG).show();
		
		SetAllButtonAsWhiteInDelete();
		setThisAsGreen(R.id.deleteSortByName_image);
		
		UpdateDeleteAppsLayout();
	}
	
	/**
	 * Hides the delete page's sort panel.
	 */
	public void CloseDeleteSortLayout(View v){
		RelativeLayout deleteSortLayout = (RelativeLayout)findViewById(R.id.deleteSortLayout);
		deleteSortLayout.setVisibility(LinearLayout.GONE);
	}
	
	/**
	 * Fills and shows the delete page's sort panel.
	 */
	public void OpenDeleteSortLayout(View v){
		TextView deleteSortByName_text = (TextView)findViewById(R.id.deleteSortByName_text);
		TextView deleteSortBySize_text = (TextView)findViewById(R.id.deleteSortBySize_text);
		TextView deleteSortByInstalledDate_text = (TextView)findViewById(R.id.deleteSortByInstalledDate_text);
		deleteSortByName_text.setText(GetXMLMessage("message23"));
		deleteSortBySize_text.setText(GetXMLMessage("message24"));
		deleteSortByInstalledDate_text.setText(GetXMLMessage("message25"));
		RelativeLayout deleteSortLayout = (RelativeLayout)findViewById(R.id.deleteSortLayout);
		deleteSortLayout.setVisibility(LinearLayout.VISIBLE);
	}
	
	/**
	 * Gets the installed package's icon and saves it under the package name with its dots removed:
	 * "com.example.app" is saved as comexampleapp.mh. The restore and delete pages derive the same
	 * name from a record's package, so both derivations must stay identical. Any lookup failure
	 * leaves the drawable null, and then no file is written.
	 */
	private void CopyIconFromAPKFile(String packageName){
		
		String packageToBeAccessed = packageName.trim();
	
	    final PackageManager packageManager =getPackageManager();
	    PackageInfo packageInfoNew = null;
	    Drawable drawableNew = null;
	    try {
	    	
	    	packageInfoNew = packageManager.getPackageInfo(packageToBeAccessed, PackageManager.GET_PERMISSIONS);
	    	// Get the package information
	    	ApplicationInfo applicationInfo = packageManager.getApplicationInfo(packageInfoNew.packageName, 0);
	    	drawableNew = packageManager.getApplicationIcon(applicationInfo);
	    	
	    } catch (Exception e) {}
	    
    	// Only a bitmap icon is saved; without one the restore page falls back to the installed app's icon
    	Bitmap bitmap = drawableNew instanceof BitmapDrawable ? ((BitmapDrawable) drawableNew).getBitmap() : null;
        // Dots are stripped from the name only; the folder and extension are added by
        // SaveAppIconToPngBackup.
        String tempPackageName = packageToBeAccessed.replace(".", "");
    	SaveAppIconToPngBackup(bitmap, tempPackageName);
	}
	
	/**
	 * Writes the bitmap as PNG into the backup folder, creating the folder and any missing
	 * parents, and adds a media-provider record for the file. Returns true only when compress
	 * reports success; PNG is lossless, so the 90 quality hint has no effect.
	 */
	private boolean SaveAppIconToPngBackup(Bitmap icon, String fileName) {
	
        boolean saved = false;
        // A null or recycled bitmap cannot be compressed, so nothing is written and no record is
        // added.
        if (icon == null || icon.isRecycled()) {
            return false;
        }
        File storage = new File("/sdcard/TorteRio/");
        if (!storage.exists()) {
        	storage.mkdirs();
        }
        File photo = new File(storage, String.format("%s.mh", fileName));
        
        try {
			FileOutputStream outStream;
			outStream = new FileOutputStream(photo);
			saved = icon.compress(Bitmap.CompressFormat.PNG, 90, outStream);
			outStream.flush();
			outStream.close();
		} catch (Exception e) {}
        
    	ContentValues image = new ContentValues(3);
        image.put(MediaStore.Images.Media.TITLE, fileName);
        image.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        image.put(MediaStore.Images.Media.DATA, photo.getAbsolutePath());
        ContentResolver contentResolver = getContentResolver();
        contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, image);
        return saved;
    }
	
	/**
	 * Rebuilds the restore page from the list file. Records are split on "~~!!~~##", ordered like
	 * ACIList, and each is split on "~!~#" into package, APK path, app name and size. Tapping a
	 * tile starts installing that APK.
	 */
	private void UpdateBackedUpAppsLayout(){
		
	     String fileContentsListBackup = ReadContentsBackupFilesListName();
	     // The reader adds "\n" after each line, so the last element after splitting is "\n", or
	     // "" for a missing file. InListOrder moves such an element after every record of a listed
	     // app.
	     String[] contentElementArray = InListOrder(fileContentsListBackup.split("~~!!~~##"));
	     
	     String currentElementToken = "";
	     String[] innerElementTokens = null;
	     
	     String packageName = "";
	     String apkFileName = "";
	     String applicationName = "";
	     String AppSizeText = "";
	     String imageFileName = "";
	     String destinationFolder = "/sdcard/TorteRio/";

		 LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		 params.bottomMargin = 10;
		 
	     LinearLayout parentBackupLinearLayout = (LinearLayout)findViewById(R.id.appsRestoreList);
	     LinearLayout.LayoutParams viewParams = new LinearLayout.LayoutParams(0, 1, 1);
	     
	     try{
	    	 parentBackupLinearLayout.removeAllViews();
	     }catch(Exception e){
	    	 
	     }
	     
	     // A missing file still gives one element, since "".split returns [""]; only text made of
	     // separators alone gives zero elements and reaches this return.
	     if(contentElementArray == null || contentElementArray.length == 0){
	    	 return;
	     }
	     
	     Typeface tf = Typeface.DEFAULT_BOLD;
	     TextView appRestoreBLP2Text1 = (TextView)findViewById(R.id.appRestoreBLP2Text1);
	     TextView appRestoreBLP2Text2 = (TextView)findViewById(R.id.appRestoreBLP2Text2);
	     appRestoreBLP2Text1.setTypeface(tf);
	     appRestoreBLP2Text2.setTypeface(tf);
	     appRestoreBLP2Text1.setText(GetXMLMessage("reload"));
	     appRestoreBLP2Text2.setText(GetXMLMessage("sort"));
	     
	     TextView txt;
	     ViewGroup.LayoutParams layoutParamsText;
	     ViewGroup.LayoutParams layoutParamsTextSizeVar;
	     int color;
	     LinearLayout.LayoutParams imageParams;
	     RelativeLayout.LayoutParams popupParams;
	     RelativeLayout.LayoutParams textParams;
	     LinearLayout.LayoutParams linearParams;
	     
			 layoutParamsText = new ViewGroup.LayoutParams(110, 45);
			 layoutParamsTextSizeVar = new ViewGroup.LayoutParams(110, 30);
			 color = Color.parseColor("#C0C0C0");
			 imageParams = new LinearLayout.LayoutParams(65, 65);
			 imageParams.setMargins(0, 0, 0, 5);
			 popupParams = new RelativeLayout.LayoutParams(120, 150);
			 textParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			 linearParams = new LinearLayout.LayoutParams(150, 150);
			 
			 int NumberOfViews = 0;
			 LinearLayout parentLinearLayout = new LinearLayout(this);
			 for(counterACIValue=0;counterACIValue<contentElementArray.length;counterACIValue++){
				 
		    	      try{
			
			    	      // A "\n" element splits into one part, so the read of part 1 throws and
			    	      // that element is skipped by the catch.
			    	      currentElementToken = contentElementArray[counterACIValue];
			    	      
			    	      // An empty element is reached only after the records, since an unlisted
			    	      // element keeps its place at the end.
			    	      if(currentElementToken.isEmpty()){
			    	    	  break;
			    	      }
			    	      
			    	      innerElementTokens = currentElementToken.split("~!~#");
			    	      packageName = innerElementTokens[0];
			    	      packageName = packageName.trim();
			    	      // Same name derivation as CopyIconFromAPKFile: package without dots,
			    	      // plus ".mh", in the backup folder.
			    	      imageFileName = destinationFolder + packageName.trim().replace(".", "") + ".mh";
			    	      apkFileName = innerElementTokens[1];
			    	      applicationName = innerElementTokens[2];
			    	      AppSizeText = innerElementTokens[3];
			    	      
						  txt = new TextView(this);
						  txt.setText(applicationName);
						  txt.setTextSize(12);
						  txt.setTypeface(null, Typeface.BOLD);
						  txt.setTypeface(tf);
						  txt.setTextColor(color);
						  txt.setLayoutParams(layoutParamsText);
						  txt.setGravity(Gravity.CENTER);
						  
						  TextView sizeTxt  = new TextView(this);
						  sizeTxt.setText(AppSizeText);
						  sizeTxt.setTextSize(12);
						  sizeTxt.setTypeface(null, Typeface.BOLD);
						  sizeTxt.setTypeface(tf);
						  sizeTxt.setTextColor(color);
						  sizeTxt.setLayoutParams(layoutParamsTextSizeVar);
						  sizeTxt.setGravity(Gravity.CENTER);
						  
						  ImageView img=new ImageView(this);
						  
						  File imgFile = new  File(imageFileName);
						  img.setLayoutParams(imageParams);
						  if(!imgFile.exists()){
							  
							  // No saved icon: fall back to the installed app's icon, if any
							  boolean isInternalImageReadable = false;
						      for(ApplicationCustomInfo ACIElement:MainActivity.ACIList){
						    	  if(ACIElement.packageName.trim().equalsIgnoreCase(packageName.trim())){
						    		  img.setImageDrawable(ACIElement.drawable);
						    		  isInternalImageReadable = true;
						    		  break;
						    	  }
						      }
							  
						  }else{
						        // decodeFile returns null for an undecodable file, which leaves
						        // the icon empty.
						        Bitmap myBitmap = BitmapFactory.decodeFile(imgFile.getAbsolutePath());
						        img.setImageBitmap(myBitmap);
						  }
						  
						  RelativeLayout linearLayout = new RelativeLayout(this);
						  linearLayout.setLayoutParams(popupParams);
						  
						  LinearLayout linearLayoutInner = new LinearLayout(this);
						  linearLayoutInner.setLayoutParams(linearParams);
						  linearLayoutInner.setOrientation(LinearLayout.VERTICAL);
						  linearLayoutInner.setGravity(Gravity.CENTER_HORIZONTAL);
						  
						  linearLayoutInner.addView(txt);
						  linearLayoutInner.addView(img);
						  linearLayoutInner.addView(sizeTxt);
						  linearLayout.addView(linearLayoutInner);
						  linearLayout.setBackgroundResource(R.drawable.r7);
						  
						  
						  
						  try{
						  // The record's path already includes the folder, as written by
						  // UpdateBackupFilesListName.
						  linearLayout.setContentDescription(apkFileName);
						  
						  }catch(Exception e){}
						  
			                OnClickListener nextScreen = new OnClickListener() {
			                    public void onClick(View v) {
			                
									// Hands the stored path to the package installer; the toast
									// appears whether or not the installer starts.
									InstallAnApp((String)v.getContentDescription());
									
									Toast.makeText(aaAppRestore.context, "Installation process.",
											   Toast.LENGTH_LONG).show();
			                    	  
			                }};
			                
			                linearLayout.setOnClickListener(nextScreen);
			                
			                View blankView = new View(this);
			                blankView.setLayoutParams(viewParams);
			                
			                if(NumberOfViews % 3 == 0){
			                	parentBackupLinearLayout.addView(parentLinearLayout);
			                	parentLinearLayout = new LinearLayout(this);
			                	parentLinearLayout.setLayoutParams(params);
			                	parentLinearLayout.setOrientation(LinearLayout.HORIZONTAL); // horizontal
			                	parentLinearLayout.addView(blankView);
			                	parentLinearLayout.addView(linearLayout);
			                }else{
			                	parentLinearLayout.addView(linearLayout);
			                }
			                
			                View blankView1 = new View(this);
			                blankView1.setLayoutParams(viewParams);
			                parentLinearLayout.addView(blankView1);
			                
							NumberOfViews = NumberOfViews + 1;
						  
					  }catch(Exception e){}
	         }
			   // The last row is added even when no tile was built.
			   parentBackupLinearLayout.addView(parentLinearLayout);
	}
	
	
	// Puts the backup list's entries in the order of MainActivity.ACIList, so these pages follow the
	// chosen sort; entries of apps not listed there keep their order, after the others.
	private String[] InListOrder(String[] contentElementArray){
		final List<String> packageNames = new ArrayList<String>();
		for(ApplicationCustomInfo ACIElement: MainActivity.ACIList){
			packageNames.add(ACIElement.packageName.trim());
		}
		Arrays.sort(contentElementArray, new Comparator<String>() {
			public int compare(String arg0, String arg1) {
				int index0 = packageNames.indexOf(arg0.split("~!~#")[0].trim());
				int index1 = packageNames.indexOf(arg1.split("~!~#")[0].trim());
				return (index0 < 0 ? packageNames.size() : index0) - (index1 < 0 ? packageNames.size() : index1);
			}
		});
		return contentElementArray;
	}
	
	/**
	 * Rebuilds the delete page from the same list file and record format as the restore page. Each
	 * tile carries its APK path and position; tapping it opens the delete confirm panel for that
	 * record.
	 */
	private void UpdateDeleteAppsLayout(){
		
	     String fileContentsListBackup = ReadContentsBackupFilesListName();
	     // Returns before the container is cleared, so when the file is missing or empty the grid
	     // keeps what it showed.
	     if(fileContentsListBackup.isEmpty()){
	    	 return;
	     }
	     
	     String[] contentElementArray = InListOrder(fileContentsListBackup.split("~~!!~~##"));
	     
	     String currentElementToken = "";
	     String[] innerElementTokens = null;
	     
	     String packageName = "";
	     String apkFileName = "";
	     String applicationName = "";
	     String AppSizeText = "";
	     String imageFileName = "";
	     String destinationFolder = "/sdcard/TorteRio/";

		 LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		 params.bottomMargin = 10;
		 
	     LinearLayout parentBackupLinearLayout = (LinearLayout)findViewById(R.id.appsDeleteList);
	     LinearLayout.LayoutParams viewParams = new LinearLayout.LayoutParams(0, 1, 1);
	     
	     try{
	    	 parentBackupLinearLayout.removeAllViews();
	     }catch(Exception e){
	    	 
	     }
	     
	     Typeface tf = Typeface.DEFAULT_BOLD;
	     TextView appDeleteBLP2Text1 = (TextView)findViewById(R.id.appDeleteBLP2Text1);
	     TextView appDeleteBLP2Text2 = (TextView)findViewById(R.id.appDeleteBLP2Text2);
	     appDeleteBLP2Text1.setTypeface(tf);
	     appDeleteBLP2Text2.setTypeface(tf);
	     appDeleteBLP2Text1.setText(GetXMLMessage("reload"));
	     appDeleteBLP2Text2.setText(GetXMLMessage("sort"));
	     
	     TextView txt;
	     ViewGroup.LayoutParams layoutParamsText;
	     ViewGroup.LayoutParams layoutParamsTextSizeVar;
	     int color;
	     LinearLayout.LayoutParams imageParams;
	     RelativeLayout.LayoutParams popupParams;
	     RelativeLayout.LayoutParams textParams;
	     LinearLayout.LayoutParams linearParams;
	     
			 layoutParamsText = new ViewGroup.LayoutParams(110, 45);
			 // The size label wraps its text because it shares a 45 px high row with the cross
			 // image.
			 layoutParamsTextSizeVar = new ViewGroup.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			 color = Color.parseColor("#C0C0C0");
			 imageParams = new LinearLayout.LayoutParams(65, 65);
			 imageParams.setMargins(0, 0, 0, 5);
			 popupParams = new RelativeLayout.LayoutParams(120, 150);
			 textParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			 linearParams = new LinearLayout.LayoutParams(150, 150);
			 LinearLayout.LayoutParams imageVerticalParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, 45);
			 
			 int NumberOfViews = 0;
			 LinearLayout parentLinearLayout = new LinearLayout(this);
			 for(counterACIValue=0;counterACIValue<contentElementArray.length;counterACIValue++){
				 
		    	      try{
			
			    	      currentElementToken = contentElementArray[counterACIValue];
			    	      
			    	      if(currentElementToken.isEmpty()){
			    	    	  break;
			    	      }
			    	      
			    	      innerElementTokens = currentElementToken.split("~!~#");
			    	      packageName = innerElementTokens[0];
			    	      packageName = packageName.trim();
			    	      imageFileName = destinationFolder + innerElementTokens[0].trim().replace(".", "") + ".mh";
			    	      apkFileName = innerElementTokens[1];
			    	      applicationName = innerElementTokens[2];
			    	      AppSizeText = innerElementTokens[3];
			    	      
						  txt = new TextView(this);
						  txt.setText(applicationName);
						  txt.setTextSize(12);
						  txt.setTypeface(null, Typeface.BOLD);
						  txt.setTypeface(tf);
						  txt.setTextColor(color);
						  txt.setLayoutParams(layoutParamsText);
						  txt.setGravity(Gravity.CENTER);
						  
						  TextView sizeTxt  = new TextView(this);
						  sizeTxt.setText(AppSizeText);
						  sizeTxt.setTextSize(12);
						  sizeTxt.setTypeface(null, Typeface.BOLD);
						  sizeTxt.setTypeface(tf);
						  sizeTxt.setTextColor(color);
						  sizeTxt.setLayoutParams(layoutParamsTextSizeVar);
						  sizeTxt.setGravity(Gravity.CENTER);
						  
						  ImageView img=new ImageView(this);
						  
						  File imgFile = new  File(imageFileName);
						  img.setLayoutParams(imageParams);
						  if(!imgFile.exists()){
							  
							  // No saved icon: fall back to the installed app's icon, if any
							  boolean isInternalImageReadable = false;
						      for(ApplicationCustomInfo ACIElement:MainActivity.ACIList){
						    	  if(ACIElement.packageName.trim().equalsIgnoreCase(packageName.trim())){
						    		  img.setImageDrawable(ACIElement.drawable);
						    		  isInternalImageReadable = true;
						    		  break;
						    	  }
						      }
							  
						  }else{
						        Bitmap myBitmap = BitmapFactory.decodeFile(imgFile.getAbsolutePath());
						        img.setImageBitmap(myBitmap);
						  }
						  
						  RelativeLayout linearLayout = new RelativeLayout(this);
						  linearLayout.setLayoutParams(popupParams);
						  
						  LinearLayout linearLayoutInner = new LinearLayout(this);
						  linearLayoutInner.setLayoutParams(linearParams);
						  linearLayoutInner.setOrientation(LinearLayout.VERTICAL);
						  
						  
			              // A 20 px cross image, created hidden, tagged with the icon path and
			              // given the record's position as its view id.
			              int crossImageSize = 20;
			              ImageView mImage = new ImageView(this);
	                      mImage.setLayoutParams(new LayoutParams(crossImageSize, crossImageSize));
	                      mImage.setBackgroundResource(R.drawable.cross_sign_1);
	                      mImage.setTag(imageFileName);
	                      mImage.setId(counterACIValue);
	                      mImage.setVisibility(LinearLayout.GONE);
	                      
	                      LinearLayout imageVerticalLayout = new LinearLayout(this);
	                      imageVerticalLayout.setLayoutParams(imageVerticalParams);
	                      imageVerticalLayout.setOrientation(LinearLayout.HORIZONTAL);
	                      
	                      
						  imageVerticalLayout.addView(sizeTxt);
						  imageVerticalLayout.addView(mImage);
						  
						  linearLayoutInner.setGravity(Gravity.CENTER_HORIZONTAL);
						  
						  linearLayoutInner.addView(txt);
						  linearLayoutInner.addView(img);
						  linearLayoutInner.addView(imageVerticalLayout);
						  
						  
						  
						  linearLayout.addView(linearLayoutInner);
						  linearLayout.setBackgroundResource(R.drawable.r7);
						  
						  
						  
						  try{
						  linearLayout.setContentDescription(apkFileName);
						  // The tile's tag is the record's position in the ordered array, matching
						  // the cross image's id.
						  linearLayout.setTag(counterACIValue);
						  
						  }catch(Exception e){}
						  
			                OnClickListener nextScreen = new OnClickListener() {
			                    public void onClick(View v) {
		                    		int id = (int)v.getTag();
		                    		ImageView image = (ImageView)findViewById(id);
		                    		// The APK path is the key ConfirmDeleteApps uses to find the
		                    		// record in the list file.
		                    		selectedApkFileName = (String)v.getContentDescription();
		                    		ConfirmDeleteApps(null);
			                }};
			                
			                linearLayout.setOnClickListener(nextScreen);
			                
			                View blankView = new View(this);
			                blankView.setLayoutParams(viewParams);
			                
			                if(NumberOfViews % 3 == 0){
			                	parentBackupLinearLayout.addView(parentLinearLayout);
			                	parentLinearLayout = new LinearLayout(this);
			                	parentLinearLayout.setLayoutParams(params);
			                	parentLinearLayout.setOrientation(LinearLayout.HORIZONTAL); // horizontal
			                	parentLinearLayout.addView(blankView);
			                	parentLinearLayout.addView(linearLayout);
			                }else{
			                	parentLinearLayout.addView(linearLayout);
			                }
			                
			                View blankView1 = new View(this);
			                blankView1.setLayoutParams(viewParams);
			                parentLinearLayout.addView(blankView1);
			                
							NumberOfViews = NumberOfViews + 1;
						  
					  }catch(Exception e){}
	         }
			   // The last row is added only when at least one tile was built, unlike the other two
			   // builders.
			   if(NumberOfViews > 0){
				   parentBackupLinearLayout.addView(parentLinearLayout);	   
			   }
	}
	
	/**
	 * Opens the APK with the package-archive MIME type so the system installer handles it.
	 * NEW_TASK starts the installer in its own task.
	 */
	public void InstallAnApp(String FileName){
		 Intent intent = new Intent(Intent.ACTION_VIEW);
		 intent.setDataAndType(Uri.fromFile(new File(FileName)), "application/vnd.android.package-archive");
		 intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		 this.startActivity(intent);
	}
	
	/**
	 * Returns the whole list file with "\n" after each line; any IOException, including a missing
	 * file, gives "". Records are appended without line breaks, so a file holding
	 * "A~~!!~~##B~~!!~~##" comes back as "A~~!!~~##B~~!!~~##\n".
	 */
	public String ReadContentsBackupFilesListName(){
    	String destinationFolder = "/sdcard/TorteRio/";

        String fileName = "fli.moc";

        String fpath = "";
        try{
           StringBuffer fileData = new StringBuffer();
            fpath = destinationFolder + fileName;
            BufferedReader reader = new BufferedReader(new FileReader(fpath));

            String line="";
            while((line = reader.readLine()) != null){
               fileData.append(line+"\n");
            }
            fpath = fileData.toString();
            reader.close();
        }catch(IOException e){
        	fpath = "";
        }
        return fpath;
	}
	
	/**
	 * Appends one record: package, "~!~#", folder plus APK file name, "~!~#", app name, "~!~#",
	 * size, then "~~!!~~##". For "com.example.app" and "com.example.app-1_base.apk", the second
	 * field is the full path in the backup folder. No line break is written.
	 */
	public void UpdateBackupFilesListName(String packageName, String apkFileName, String applicationName, String appSize){
		
		packageName = packageName.trim();
		
    	String destinationFolder = "/sdcard/TorteRio/";

        String fileName = "fli.moc";

        File traceFile = new File(destinationFolder + fileName);
        // A failed create is only printed; FileWriter in append mode creates the file when it can
        // anyway.
        if (!traceFile.exists()) 
        {
           try {
               traceFile.createNewFile();
           } catch (Exception e) {
               e.printStackTrace();
          }
        }

        // Append the entry to the backup list file
        try{
           //Create a buffer writter
           BufferedWriter wr = new BufferedWriter(new FileWriter(traceFile, true));
           wr.append(packageName + "~!~#" + destinationFolder + apkFileName + "~!~#" + applicationName + "~!~#" + appSize + "~~!!~~##" );
           wr.close();
        }catch(Exception e)
        {
           //Print any exception
           e.printStackTrace();
        }

	}
	
	/**
	 * Copies an APK into the backup folder under a name made from its last two path segments
	 * joined by "_", with spaces turned into "_". "/data/app/com.example.app-1/base.apk" becomes
	 * "com.example.app-1_base.apk". Returns that bare name, or "" on any failure.
	 */
	public String backupAPKFile(String fileName) {
		String willBeFileName = "";
		
		try {
				String destinationFolder = "/sdcard/TorteRio/";

				File folderBackup = new File(destinationFolder);

				//if folder not exists, create folder
				if(!folderBackup.exists())
				{
					folderBackup.mkdir();
				}

				File f1 =new File(fileName);
				String[] newStringTokens = fileName.split("/");
				
				// A path with one segment, such as "x.apk", makes index length-2 equal -1; the
				// exception is caught and "" is returned. "/x.apk" gives "_x.apk", since the first
				// segment is empty.
				if(newStringTokens != null && newStringTokens.length > 0){
					willBeFileName = newStringTokens[newStringTokens.length - 2] + "_" + newStringTokens[newStringTokens.length - 1]; 
					willBeFileName = willBeFileName.replace("/", "_");
					willBeFileName = willBeFileName.replace(" ", "_");
					fileName = destinationFolder + willBeFileName;

					File f2 = new File(fileName);

					
					InputStream in = new FileInputStream(f1);

					//For Overwrite the file.
					OutputStream out = new FileOutputStream(f2);

					byte[] buf = new byte[1024];
					int len;
					// Copies in 1 KB chunks until read reports end of stream.
					while ((len = in.read(buf)) > 0){
						out.write(buf, 0, len);
					}
					in.close();
					out.close();
					return willBeFileName;
				}
		} catch(final Exception ex){
			// The copy runs in StartFileCopy's background thread, and a toast needs the UI thread
			runOnUiThread(new Runnable() {
				public void run() {
					Toast.makeText(context, "Exception : " + ex.getLocalizedMessage(),
						Toast.LENGTH_SHORT).show();
				}
			});
		}
		
		return "";
	}
	
    
	/**
	 * Left empty on purpose of the tab and pager sync: onPageSelected re-selects the current tab,
	 * which lands here.
	 */
	@Override
	public void onTabReselected(Tab tab, FragmentTransaction ft) {
		
	}

	/**
	 * Moving the pager here triggers onPageSelected, which rebuilds the chosen page.
	 */
	@Override
	public void onTabSelected(Tab tab, FragmentTransaction ft) {
		// on tab selected
		// show respected fragment view
		viewPager.setCurrentItem(tab.getPosition());
		
	}

	@Override
	public void onTabUnselected(Tab tab, FragmentTransaction ft) {

	}
	
	/**
	 * Opens the backup page's sort panel.
	 */
	public void SortBackupApps(View view){
		OpenBackupSortLayout(null);
	}
	
	/**
	 * Opens the same backup sort panel as SortBackupApps.
	 */
	public void SortRestoreBackupApps(View view){
		OpenBackupSortLayout(null);
	}
	
	public void RefreshBackupApps(View view){
		
	}
	
	
	/**
	 * Opens the restore page's sort panel.
	 */
	public void SortRestoreApps(View view){
		OpenRestoreSortLayout(null);
	}
	
	/**
	 * Rereads the list file and rebuilds the restore page.
	 */
	public void RefreshRestoreApps(View view){
		UpdateBackedUpAppsLayout();
	}
	
	/**
	 * Opens the delete page's sort panel.
	 */
	public void SortDeleteApps(View view){
		OpenDeleteSortLayout(null);
	}
	
	/**
	 * Each page has its own three option images, so each panel keeps its own marker; the handlers
	 * clear all three, then mark the chosen one green.
	 */
	private void SetAllButtonAsWhiteInBackup(){
		setThisAsWhite(R.id.backupSortByName_image);
		setThisAsWhite(R.id.backupSortBySize_image);
		setThisAsWhite(R.id.backupSortByInstalledDate_image);
	}
	
	private void SetAllButtonAsWhiteInRestore(){
		setThisAsWhite(R.id.restoreSortByName_image);
		setThisAsWhite(R.id.restoreSortBySize_image);
		setThisAsWhite(R.id.restoreSortByInstalledDate_image);
	}
	
	private void SetAllButtonAsWhiteInDelete(){
		setThisAsWhite(R.id.deleteSortByName_image);
		setThisAsWhite(R.id.deleteSortBySize_image);
		setThisAsWhite(R.id.deleteSortByInstalledDate_image);
	}
	
	/**
	 * Marks one sort option image green; the id must belong to an image in the current layout.
	 */
	private void setThisAsGreen(int id){
		ImageView img = (ImageView)findViewById(id);
		img.setImageResource(R.drawable.aa_green_button);
	}
	
    private void setThisAsWhite(int id){
		ImageView img = (ImageView)findViewById(id);
		img.setImageResource(R.drawable.aa_white_button);
	}
    
    /**
     * APK path of the delete tile last tapped; ConfirmDeleteApps looks it up in the list file.
     */
    String selectedApkFileName = "";
    
	/**
	 * Rereads the list file and rebuilds the delete page.
	 */
	public void RefreshDeleteApps(View view){
		UpdateDeleteAppsLayout();
	}
	
	
	/**
	 * Finds the record for the tapped tile and fills the delete confirm panel with its saved icon
	 * and translated texts. The View argument is not used; tiles call it with null.
	 */
	public void ConfirmDeleteApps(View view){
		
		String fileContentsListBackup = ReadContentsBackupFilesListName();
	     String[] contentElementArray = fileContentsListBackup.split("~~!!~~##");
	     
	     String currentElementToken = "";
	     
			  for(String element: contentElementArray){
				  // Takes the first record whose text contains the path anywhere, and keeps its
				  // raw text for ConfirmDelete.
				  if(element.contains(selectedApkFileName)){  
					  currentElementToken = element;
					  currentFileData = currentElementToken;
					  break;
				  }
			  }
		String[] tagValue = currentElementToken.split("~!~#");
		
		String packageName = tagValue[0];
		String apkFileName = tagValue[1];
		String applicationName = tagValue[2];
		// Same icon name derivation as the page builders.
		String imageFileName = "/sdcard/TorteRio/" + packageName.trim().replace(".", "") + ".mh";
		
		LinearLayout.LayoutParams imageParams;
		 imageParams = new LinearLayout.LayoutParams(65, 65);
		 imageParams.setMargins(0, 0, 0, 5);
		 
		 ImageView RestoreDeleteConfirmImage = (ImageView)findViewById(R.id.RestoreDeleteConfirmImage);
		  
		  File imgFile = new  File(imageFileName);
		  // Without a saved icon, the panel's image keeps whatever it showed before.
		  if(imgFile.exists()){
			  Bitmap myBitmap = BitmapFactory.decodeFile(imgFile.getAbsolutePath());
			  RestoreDeleteConfirmImage.setLayoutParams(imageParams);
	          RestoreDeleteConfirmImage.setImageBitmap(myBitmap);
		  }
              
		  TextView RestoreDeleteConfirmText = (TextView)findViewById(R.id.RestoreDeleteConfirmText);
		  RestoreDeleteConfirmText.setText(GetXMLMessage("message22"));
		  
		  TextView RestoreDeleteOK = (TextView)findViewById(R.id.RestoreDeleteOK);
		  TextView RestoreDeleteCancel = (TextView)findViewById(R.id.RestoreDeleteCancel);
		  RestoreDeleteOK.setText(GetXMLMessage("ok"));
		  RestoreDeleteCancel.setText(GetXMLMessage("cancel"));
		  
		  RelativeLayout RestoreDeleteConfirmLayout = (RelativeLayout)findViewById(R.id.RestoreDeleteConfirmLayout);
		  RestoreDeleteConfirmLayout.setVisibility(LinearLayout.VISIBLE);
	}
	
	/**
	 * Looks up a message in the language XML asset chosen by the device language code. The key is
	 * lowercased with spaces turned into underscores, and the first element with that tag gives
	 * the text. Any failure, such as an unknown language code or a missing tag, returns "".
	 */
	@SuppressWarnings("unchecked")
	public String GetXMLMessage(String tag){
			String temp;

	    	String textToBeSearched = tag;
	    	textToBeSearched = textToBeSearched.toLowerCase();
	    	textToBeSearched = textToBeSearched.replace(" ", "_");
		    String display = "";
		    
			try{
			// The keys must match the strings GetLanguageContents returns; a code with no entry
			// gives a null file name, and the lookup fails into the catch.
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
			String SelectedLanguage = GetLanguageContents();
				AssetXmlReader xmlMessageReader = new AssetXmlReader(getApplicationContext(), languages.get(SelectedLanguage));
				NodeList nList = xmlMessageReader.getNodeList(textToBeSearched);
				 // Only the first matching element is used, even if the tag appears more than
				 // once.
				 Node nNode = nList.item(0);
				 temp=nNode.getTextContent();
				 // One pass of replacing double spaces: four spaces become two, not one.
				 temp = temp.replace("  ", " ");
				 temp = temp.trim();
				 // "<br>" in the asset text becomes a real line break.
				 temp = temp.replace("<br>", System.getProperty("line.separator"));
				 display = temp;
			}catch(Exception e){
				
			}
			return display;
		}
		
		/**
		 * Returns whatever LanguageCode reports; GetXMLMessage uses it as a key into its language
		 * table.
		 */
		private String GetLanguageContents(){
			LanguageCode languageCode = new LanguageCode();
			return languageCode.GetLanguageCode(getApplicationContext());
		}
		
		/**
		 * Removes the chosen record from the list file, clears the app's backup flag, deletes the
		 * APK copy and saved icon, closes the panel and rebuilds the delete page. The backup page
		 * shows the app again on its next rebuild. Relies on ConfirmDeleteApps having set
		 * currentFileData.
		 */
		public void ConfirmDelete(View view){
			
			  String[] tagValue = currentFileData.split("~!~#");
			  
			  // The separator is added back so the record and its terminator are removed together,
			  // leaving the other records joined correctly.
			  String replaceElement = currentFileData + "~~!!~~##";
		      String fileContentListBackup = ReadContentsBackupFilesListName();
		      // String.replace removes every occurrence of the text, so a record appended twice is
		      // removed both times.
		      fileContentListBackup = fileContentListBackup.replace(replaceElement, "");
		      fileContentListBackup = fileContentListBackup.replace(replaceElement, ""); 
		      fileContentListBackup = fileContentListBackup.replace(replaceElement, ""); 
		      fileContentListBackup = fileContentListBackup.replace(replaceElement, ""); 
		      fileContentListBackup = fileContentListBackup.replace(replaceElement, ""); 
		      
				 
		     // The whole file is rewritten with the remaining text before the files are deleted.
		     OverWriteFilesListName(fileContentListBackup); 
			  
			  	String packageName = tagValue[0];
				packageName = packageName.trim();
			  	// The second field already holds the full path, so it can be deleted directly.
			  	String destinationFolderAapkFileName = tagValue[1];
			  	
			  	String imageFileName = "/sdcard/TorteRio/" + packageName.trim().replace(".", "") + ".mh";
			  	
			  for(ApplicationCustomInfo ACIElement:MainActivity.ACIList){
				  if(ACIElement.packageName.trim().equalsIgnoreCase(packageName)){
					  ACIElement.isApkBackupAvailable = false;
					  break;
				  }
			  }
			  
			  DeleteFile(destinationFolderAapkFileName);
			  DeleteFile(imageFileName);
			  
			  CancelDelete(null);
			  	UpdateDeleteAppsLayout();
		}
		
		/**
		 * Deletes a file by full path if it exists, ignoring the result. It differs from
		 * Context.deleteFile, which takes a name inside the app's private files directory.
		 */
		private void DeleteFile(String fileFullName){

	        File traceFile = new File(fileFullName);
	        if (traceFile.exists()) 
	        {
	           try {
	               traceFile.delete();
	           } catch (Exception e) {
	               e.printStackTrace();
	          }
	        }

		}

	
	/**
	 * Replaces the list file's contents with the given text: an existing file is deleted and
	 * created again empty, then the text is appended.
	 */
	public void OverWriteFilesListName(String writeMessage){
    	String destinationFolder = "/sdcard/TorteRio/";

        String fileName = "fli.moc";

        File traceFile = new File(destinationFolder + fileName);
        // Recreate the list file empty before writing
        if (traceFile.exists()) 
        {
           try {
               traceFile.delete();
               traceFile.createNewFile();
           } catch (Exception e) {
               e.printStackTrace();
          }
        }else{
           try {
               traceFile.createNewFile();
           } catch (Exception e) {
               e.printStackTrace();
          }
        }
        try{
           //Create a buffer writter
           BufferedWriter wr = new BufferedWriter(new FileWriter(traceFile, true));
           wr.append(writeMessage);
           wr.close();
        }catch(Exception e){
           //Print any exception
           e.printStackTrace();
        }
	}
	
	private void PerformBackOperation(){
		  
		  	String[] tagValue = currentBackupTagElement.split("///");
			String packageName = tagValue[0];
			packageName = packageName.trim();
			String applicationName = tagValue[1];
			String appSize = tagValue[2];
			
	    	CopyIconFromAPKFile(packageName);
        	
		  	String backupAPKFileName = backupAPKFile(currentBackupTagDescription);
			
		  	UpdateBackupFilesListName(packageName, backupAPKFileName, applicationName, appSize);
		  	
		  	for(ApplicationCustomInfo ACIElement: MainActivity.ACIList){
		  		if(ACIElement.packageName.trim().equalsIgnoreCase(packageName)){
		  			ACIElement.isApkBackupAvailable = true;
		  			break;
		  		}
		  	}
		  	
        	Toast.makeText(context, "File copied.",
					   Toast.LENGTH_LONG).show();
			
	}
	
	/**
	 * Shows the backup confirm panel with the app's icon from ACIList and translated texts. If the
	 * package is not in the list, the image keeps its previous picture.
	 */
	private void ShowConfirmBackupLayout(String packageName){

		packageName = packageName.trim();
		String applicationName = "";
		Drawable currentDrawable = null;
		for(ApplicationCustomInfo ACIElement:MainActivity.ACIList){
			if(ACIElement.packageName.trim().equalsIgnoreCase(packageName)){
				applicationName = ACIElement.applicationName;
				currentDrawable = ACIElement.drawable;
				break;
			}
		}
		
		RelativeLayout RestoreBackupConfirmLayout = (RelativeLayout)findViewById(R.id.RestoreBackupConfirmLayout);
		ImageView RestoreBackupConfirmImage = (ImageView)findViewById(R.id.RestoreBackupConfirmImage);
		if(currentDrawable != null){
			RestoreBackupConfirmImage.setImageDrawable(currentDrawable);	
		}
		
		TextView RestoreBackupConfirmText = (TextView)findViewById(R.id.RestoreBackupConfirmText);
		RestoreBackupConfirmText.setText(GetXMLMessage("message1"));
		
		TextView RestoreBackupOK = (TextView)findViewById(R.id.RestoreBackupOK);
		TextView CancelBackupOK = (TextView)findViewById(R.id.CancelBackupOK);
		RestoreBackupOK.setText(GetXMLMessage("ok"));
		CancelBackupOK.setText(GetXMLMessage("cancel"));
		
		RestoreBackupConfirmLayout.setVisibility(LinearLayout.VISIBLE);
		
	}
	
	/**
	 * Fills and shows the panel reporting a finished backup, using the same package lookup as
	 * ShowConfirmBackupLayout.
	 */
	private void ShowConfirmBackupDoneLayout(String packageName){
		
		packageName = packageName.trim();
		String applicationName = "";
		Drawable currentDrawable = null;
		for(ApplicationCustomInfo ACIElement:MainActivity.ACIList){
			if(ACIElement.packageName.trim().equalsIgnoreCase(packageName)){
				applicationName = ACIElement.applicationName;
				currentDrawable = ACIElement.drawable;
				break;
			}
		}
		
		RelativeLayout RestoreBackupDoneLayout = (RelativeLayout)findViewById(R.id.RestoreBackupDoneLayout);
		ImageView RestoreBackupDoneImage = (ImageView)findViewById(R.id.RestoreBackupDoneImage);
		
		if(currentDrawable != null){
			RestoreBackupDoneImage.setImageDrawable(currentDrawable);	
		}
		
		TextView RestoreBackupDoneText = (TextView)findViewById(R.id.RestoreBackupDoneText);
		RestoreBackupDoneText.setText(GetXMLMessage("message2"));
		
		RestoreBackupDoneLayout.setVisibility(LinearLayout.VISIBLE);
	
	}
	
	/**
	 * Hiding this panel also lets backup tiles take taps again, since their listener checks its
	 * visibility.
	 */
	private void HideConfirmBackupLayout(){
		RelativeLayout RestoreBackupConfirmLayout = (RelativeLayout)findViewById(R.id.RestoreBackupConfirmLayout);
		RestoreBackupConfirmLayout.setVisibility(LinearLayout.GONE);
	}
	
	
	/**
	 * Shows the overlay displayed while StartFileCopy runs.
	 */
	private void ShowRestoreAnimation(){
		RelativeLayout AnimationParentLayout = (RelativeLayout)findViewById(R.id.AnimationParentLayout);
		AnimationParentLayout.setVisibility(LinearLayout.VISIBLE);
	}
	
	/**
	 * Hides the overlay; a failure is shown as a toast with the exception message.
	 */
	private void HideRestoreAnimation(){
		try{
			RelativeLayout AnimationParentLayout = (RelativeLayout)findViewById(R.id.AnimationParentLayout);
			AnimationParentLayout.setVisibility(LinearLayout.GONE);
		}catch(Exception e){
			Toast.makeText(getApplicationContext(), e.getMessage(),
					   Toast.LENGTH_LONG).show();
		}
	}
	LinearLayout AnimationImageLayout = null;
	
	/**
	 * Runs the backup of the tile tapped last: closes the confirm panel, shows the overlay and
	 * starts the copy, which reads the currentBackup fields.
	 */
	public void ConfirmBackup(View view){
		HideConfirmBackupLayout();
		ShowRestoreAnimation();
		
		  new StartFileCopy().execute();
	}
	
	/**
	 * Closes the panel without copying; the stored selection is replaced on the next tile tap.
	 */
	public void CancelBackup(View view){
		HideConfirmBackupLayout();
	}
	
	public void ConfirmRestore(View view){
		
	}
	
	/**
	 * Closes the panel reporting a finished backup.
	 */
	public void HiddenConfirmDoneBackup(View view){
		  RelativeLayout RestoreBackupDoneLayout = (RelativeLayout)findViewById(R.id.RestoreBackupDoneLayout);
		  RestoreBackupDoneLayout.setVisibility(LinearLayout.GONE);
	}
	
	/**
	 * Runs on the UI thread after a successful copy. It rebuilds the backup page, so the app just
	 * flagged as backed up drops out of the grid, then shows the finished panel for that package.
	 */
	public void ShowConfirmDoneBackup(){

		  RelativeLayout RestoreBackupDoneLayout = (RelativeLayout)findViewById(R.id.RestoreBackupDoneLayout);
		  RestoreBackupDoneLayout.setVisibility(LinearLayout.VISIBLE);
		  
		  String[] tagValue = currentBackupTagElement.split("///");
	  	  String packageName = tagValue[0];
		  packageName = packageName.trim();
	  	  
	  	  UpdateNotBackedUpAppsLayout();  
	  	  
		  ShowConfirmBackupDoneLayout(packageName);
		  
	}
	
	/**
	 * Does the backup's file work off the UI thread. doInBackground saves the icon, copies the
	 * APK, appends the record and sets the app's flag. onPostExecute or onCancelled then runs on
	 * the UI thread to update the screen.
	 */
	public class StartFileCopy extends AsyncTask<Void, Void, Void> {

	    @Override
	    protected Void doInBackground(Void... params) {

	    	String[] tagValue = currentBackupTagElement.split("///");
	    	
	    	// The tag must split into exactly three parts: package, name, size.
	    	if(tagValue == null || tagValue.length != 3){
	    		return null;
	    	}
	    	
    		String packageName = tagValue[0];
			packageName = packageName.trim();
			String applicationName = tagValue[1];
			String appSize = tagValue[2];
	        
	        CopyIconFromAPKFile(packageName);
	    	
		  	String backupAPKFileName = backupAPKFile(currentBackupTagDescription);
		  	// A failed copy records nothing and ends in onCancelled, without the done screen
		  	if(backupAPKFileName.isEmpty()){
		  		// After cancel, AsyncTask calls onCancelled instead of onPostExecute.
		  		cancel(false);
		  		return null;
		  	}
		    packageName = tagValue[0];
		  	packageName = packageName.trim();
			
		  	UpdateBackupFilesListName(packageName, backupAPKFileName, applicationName, appSize);
		  	
		  	// Flags the first matching app, so the backup page leaves it out on its next rebuild.
		  	for(ApplicationCustomInfo ACIElement: MainActivity.ACIList){
		  		if(ACIElement.packageName.trim().equalsIgnoreCase(packageName)){
		  			ACIElement.isApkBackupAvailable = true;
		  			break;
		  		}
		  	}
	    	
	        return null;
	    }

	    /**
	     * Reached after a failed copy: only the overlay is hidden, and no done panel is shown.
	     */
	    protected void onCancelled() {
	        super.onCancelled();
	        HideRestoreAnimation();
	    }

	    @Override
	    protected void onPreExecute() {
	    }

	    /**
	     * Hides the overlay before the finished panel and rebuilt grid are shown.
	     */
	    @Override
	    protected void onPostExecute(Void result) {
	    	// finalising result 
	    	
	    	HideRestoreAnimation();
	    	ShowConfirmDoneBackup();
	    	
	    }

	    @Override
	    protected void onProgressUpdate(Void... values) {
	        super.onProgressUpdate(values);
	    }
	}
	
	/**
	 * Closes the restore confirm panel.
	 */
	public void CancelRestore(View view){
		RelativeLayout RestoreRestoreConfirmLayout = (RelativeLayout)findViewById(R.id.RestoreRestoreConfirmLayout);
		RestoreRestoreConfirmLayout.setVisibility(LinearLayout.GONE);
	}
	
	 /**
	  * Rebuilds the backup page from the current ACIList.
	  */
	 public void RefreshRestoreBackupApps(View view){
		  UpdateNotBackedUpAppsLayout();  
	 }
	 
	/**
	 * Closes the delete confirm panel; ConfirmDelete also calls it once the record is removed.
	 */
	public void CancelDelete(View view){
		RelativeLayout RestoreDeleteConfirmLayout = (RelativeLayout)findViewById(R.id.RestoreDeleteConfirmLayout);
		RestoreDeleteConfirmLayout.setVisibility(LinearLayout.GONE);
	}
	
}
