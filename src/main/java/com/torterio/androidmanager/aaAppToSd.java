/*
 * Shows installed apps on three pages: movable apps still on internal storage, apps on external
 * storage, and every app on internal storage. Each page is a grid of cards built in code from the
 * shared MainActivity.ACIList, three cards per row. Selecting a tab or page fills that page's
 * button labels and rebuilds its grid. Tapping a card opens the system app details screen and
 * remembers the package. A repeating timer checks each remembered package with PackageManager
 * every three seconds; once the package has moved, it flips the entry's isStoredInSDCard flag and
 * rebuilds the matching grid. Sort buttons reorder the shared list in place, so the new order
 * shows on every page rebuilt afterwards.
 */
package com.torterio.androidmanager;

import android.app.ActionBar;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.provider.Settings;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Hashtable;
import java.util.StringTokenizer;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Acts as the ActionBar tab listener as well as the host activity, so tab taps and page swipes
 * both end up moving the same ViewPager.
 */
public class aaAppToSd extends FragmentActivity implements ActionBar.TabListener {
 
    static Context context;
    private ViewPager viewPager;
    /**
     * Supplies the three page fragments. Their list containers (appsMOList, appsSDList,
     * appsPHList) are looked up with findViewById on every rebuild, so a rebuild only works when
     * that page's view is currently attached.
     */
    private aaAppToSdTabsAdapter mAdapter;
    private ActionBar actionBar;
    /**
     * Package last tapped on the SD page, waiting to leave external storage; an empty string means
     * nothing is being watched. Card clicks set it and ReloadSDApps clears it once the move is
     * seen.
     */
    private String currentSDPackage="";
    /**
     * Package last tapped on the movable page, waiting to arrive on external storage; cleared by
     * ReloadMovableApps.
     */
    private String currentMovablePackage="";
    /**
     * Package last tapped on the phone page, set only for apps whose entry is movable; cleared by
     * ReloadPhoneApps.
     */
    private String currentPhonePackage="";
    /**
     * Runs for the whole life of the activity because onFinish restarts it; onDestroy is the only
     * place that stops it.
     */
    CountDownTimer monitorTimer= null;
    /**
     * Stays null until ListingFirstPage runs, which is why onDestroy checks it before cancelling.
     */
    CountDownTimer pageLoadTimer=null;
    /**
     * All three flags start true and only onPageSelected changes them. Only isPage1 is read, by
     * pageLoadTimer, so leaving the first page stops that timer from filling it.
     */
    boolean isPage1 =true;
    boolean isPage2=true;
    boolean isPage3=true;
    /**
     * Assigned in onCreate before monitorTimer starts, because every tick calls
     * IsAvailableInSDCard, which uses it.
     */
    PackageManager packageManager;
    
    //Tab titles
    private String[] tabs = { "movable", "sd_card", "phone" };
 
    /**
     * Builds the pager and tabs, then starts the move monitor and the first-page loader. The first
     * page is not filled directly here because its fragment view may not exist yet; pageLoadTimer
     * retries until it does.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_to_sd);
 
        // Initilization
        viewPager = (ViewPager) findViewById(R.id.apptosd_pager);
        actionBar = getActionBar();
        // Uses the support fragment manager because the activity is a support FragmentActivity.
        mAdapter = new aaAppToSdTabsAdapter(getSupportFragmentManager());
        viewPager.setAdapter(mAdapter);
        
        actionBar.setDisplayShowHomeEnabled(false);
        actionBar.setDisplayShowTitleEnabled(false);
        // Tab navigation mode makes the action bar show the tabs added below; hiding home and
        // title leaves only the tabs visible.
        actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
        
        packageManager = this.getPackageManager();
 
        // Adding Tabs
        for (String tab_name : tabs) {
                    // Tabs are added in the order of the tabs array, so tab index 0, 1 and 2 match
                    // pager positions for movable, sd_card and phone. A failed lookup gives an
                    // empty title.
                    actionBar.addTab(actionBar.newTab().setText(GetXMLMessage(tab_name)).setTabListener(this));
       }
 
        /**
         * on swiping the viewpager make respective tab selected
         * */
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
 
            @Override
            public void onPageSelected(int position) {
                // on changing the page
                // make respected tab selected
                actionBar.setSelectedNavigationItem(position);
                
                // Every selection rebuilds the page from the current flags in
                // MainActivity.ACIList, so a page reached by swiping shows moves recorded while it
                // was off screen.
                if (position==0){
                    isPage1=true;
                    isPage2=false;
                    isPage3=false;
                    InitiatePage1Text();
                    MovableCardListing();
                }else if (position==1){
                    isPage1=false;
                    isPage2=true;
                    isPage3=false;
                    InitiatePage2Text();
                 	SDCardListing();
                }else if (position==2){
                	isPage1=false;
                	isPage2=false;
                	isPage3=true;
                	InitiatePage3Text();
                	PhoneListing();
                }
            }
 
            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }
 
            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });
        
        // Polls the package last opened in settings and refreshes its list once it has been moved
        monitorTimer = new CountDownTimer(216000000L, 3000L) {

            // Checks the three watched packages independently, one PackageManager lookup each, and
            // does nothing for a field that is empty.
            public void onTick(long millisUntilFinished) {
            	if (!currentSDPackage.isEmpty()){
            		// IsAvailableInSDCard also returns false for a package that is no longer
            		// installed, so uninstalling the watched SD app triggers the same reload.
            		boolean result= IsAvailableInSDCard(currentSDPackage);
            		if (result==false){
            			ReloadSDApps();
            		}
            	}
            	if (!currentMovablePackage.isEmpty()){
            		// A movable app counts as moved once its external storage flag is set; it is
            		// then marked as on the SD card and drops off the movable page.
            		boolean result= IsAvailableInSDCard(currentMovablePackage);
            		if (result==true){
            			ReloadMovableApps();
            		}
            	}
            	if (!currentPhonePackage.isEmpty()){
            		// Only movable apps are ever watched here, because the phone page's click
            		// handler sets currentPhonePackage only for them.
            		boolean result= IsAvailableInSDCard(currentPhonePackage);
            		if (result==true){
            			ReloadPhoneApps();
            		}
            	}
            }

            // 216,000,000 ms is 60 hours, or 72,000 ticks at 3,000 ms. Restarting here makes the
            // polling go on until onDestroy cancels it.
            public void onFinish() {
              monitorTimer.start();
            }
          };
          
          monitorTimer.start();
       
          // Any exception while starting the first-page loader is ignored, so the activity still
          // opens with an empty first page.
          try{
          ListingFirstPage();
          }catch (Exception e){}
          
    }
 
    @Override
    public void onTabReselected(ActionBar.Tab tab, FragmentTransaction ft) {
        // Reselecting a tab also moves the pager, which pulls the pager back to the tab if the two
        // ever get out of step.
        viewPager.setCurrentItem(tab.getPosition());
    }
 
    @Override
    public void onTabSelected(ActionBar.Tab tab, FragmentTransaction ft) {
        // on tab selected
        // show respected fragment view
        viewPager.setCurrentItem(tab.getPosition());
    }
 
    @Override
    public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction ft) {
    }
    
    public void SortMOApps(View v){
    	
    	
    	
    }
    
    public void RefreshMOApps(View v){
    	
 	   // Rebuilds from the flags already held in MainActivity.ACIList; it does not query
 	   // PackageManager again.
 	   MovableCardListing(); 
 	   
    }
    
    public void SortPHApps(View v){
    	
    	
    	
    }
    
    /**
     * Labels the movable page's reload and sort buttons from the localized tags and sets both in
     * bold; the text views must already be inflated.
     */
    private void InitiatePage1Text(){
    	TextView appMOBLP2Text1=(TextView)findViewById(R.id.appMOBLP2Text1);
    	
    	TextView appMOBLP2Text2=(TextView)findViewById(R.id.appMOBLP2Text2);
    	
    	
    	appMOBLP2Text1.setText(GetXMLMessage("reload"));
    	
    	appMOBLP2Text2.setText(GetXMLMessage("sort"));
    	
    	
        Typeface tf = Typeface.DEFAULT_BOLD;
    	
    	appMOBLP2Text1.setTypeface(tf);
    	
    	appMOBLP2Text2.setTypeface(tf);
    	
    	
    }
    
    /**
     * Same labelling as InitiatePage1Text, applied to the SD page's two buttons.
     */
    private void InitiatePage2Text(){
    	
    	TextView appSDBLP2Text1=(TextView)findViewById(R.id.appSDBLP2Text1);
    	
    	TextView appSDBLP2Text2=(TextView)findViewById(R.id.appSDBLP2Text2);
    	
    	
    	appSDBLP2Text1.setText(GetXMLMessage("reload"));
    	
    	appSDBLP2Text2.setText(GetXMLMessage("sort"));
    	
    	
        Typeface tf = Typeface.DEFAULT_BOLD;
    	
    	appSDBLP2Text1.setTypeface(tf);
    	
    	appSDBLP2Text2.setTypeface(tf);
    	
    	
    	
    	
    	
    }
    
    /**
     * Same labelling as InitiatePage1Text, applied to the phone page's two buttons.
     */
    private void InitiatePage3Text(){
    	TextView appPHBLP2Text1=(TextView)findViewById(R.id.appPHBLP2Text1);
       	
    	TextView appPHBLP2Text2=(TextView)findViewById(R.id.appPHBLP2Text2);
    	
    	
    	appPHBLP2Text1.setText(GetXMLMessage("reload"));
    	
    	appPHBLP2Text2.setText(GetXMLMessage("sort"));
    	
    	
        Typeface tf = Typeface.DEFAULT_BOLD;
    	
    	appPHBLP2Text1.setTypeface(tf);
    	
    	appPHBLP2Text2.setTypeface(tf);
    	
    	
    }
    
    
    /**
     * Returns true only when the package is installed and PackageManager reports
     * FLAG_EXTERNAL_STORAGE. An empty name or an unknown package returns false.
     */
    private boolean IsAvailableInSDCard(String packageName){
    	 
    	boolean result=false;
    	
    	if (!packageName.isEmpty()){
       ApplicationInfo ai;
		try {
			ai = packageManager.getApplicationInfo(packageName, 0);
			// Bitwise test of the single storage bit in ApplicationInfo.flags; the other flags do
			// not affect the result.
			if ((ai.flags & ApplicationInfo.FLAG_EXTERNAL_STORAGE) != 0) {
				   result= true;
				}
		} catch (PackageManager.NameNotFoundException e) {
		}
    	 
       
    	}
    	
    	return result;
    	
    }
    
    /**
     * Finds the first entry whose package matches case-insensitively, marks it as off the SD card,
     * stops watching it and rebuilds the SD page. If no entry matches, currentSDPackage stays set
     * and the monitor calls this again on every tick.
     */
    private void ReloadSDApps(){
    	
    	for (int i = 0; i < MainActivity.ACIList.size(); i++) {
            if (MainActivity.ACIList.get(i).packageName.equalsIgnoreCase(currentSDPackage)){
            	MainActivity.ACIList.get(i).isStoredInSDCard=false;
            	// Clearing the field before rebuilding stops the next monitor tick from reloading
            	// the same package again.
            	currentSDPackage="";
            	SDCardListing();
            	break;
           
            }
        }
    	
    	
    }
    
/**
 * Mirror of ReloadSDApps for the movable page: it marks the entry as on the SD card, so
 * MovableCardListing's filter leaves it out of the rebuilt grid.
 */
private void ReloadMovableApps(){
    	
    	for (int i = 0; i < MainActivity.ACIList.size(); i++) {
            if (MainActivity.ACIList.get(i).packageName.equalsIgnoreCase(currentMovablePackage)){
            	MainActivity.ACIList.get(i).isStoredInSDCard=true;
            	currentMovablePackage="";
            	MovableCardListing();
            	break;
           
            }
        }
    	
    	
    }

/**
 * Marks the phone-page package as on the SD card, which removes it from PhoneListing's filter,
 * then rebuilds the phone page.
 */
private void ReloadPhoneApps(){
	
	for (int i = 0; i < MainActivity.ACIList.size(); i++) {
        if (MainActivity.ACIList.get(i).packageName.equalsIgnoreCase(currentPhonePackage)){
        	MainActivity.ACIList.get(i).isStoredInSDCard=true;
        	currentPhonePackage="";
        	PhoneListing();
        	break;
       
        }
    }
	
	
}
    
    // Fills the first page as soon as its list layout has been inflated
    private void ListingFirstPage(){
    	
    	// 3,600,000 ms at 1,000 ms ticks gives up to 3,600 attempts over one hour. The timer is
    	// not cancelled after success; later ticks just find isFirstPageAdditionDone set.
    	pageLoadTimer= new CountDownTimer(3600000L, 1000L) {

    	     public void onTick(long millisUntilFinished) {

    	    	 try{
        	    	 
        	        	// The timer stops filling once the user selects another page, because
        	        	// onPageSelected sets isPage1 to false.
        	        	if (isPage1 == true){
        	        		LinearLayout outerLinearLayout =(LinearLayout)findViewById(R.id.appsMOList);

        	        		// A null container means the movable fragment's view is not attached
        	        		// yet. After the first successful fill, isFirstPageAdditionDone blocks
        	        		// any further rebuild from this timer.
        	        		if (outerLinearLayout!=null && !isFirstPageAdditionDone){
        	        			InitiatePage1Text();
        	        			MovableCardListing();
        	        		}
        	        	}
    	    	 
    	    	 }catch (Exception e){}
    	      
    	     }

    	     // When the hour ends, no further attempts are made; an empty first page then stays
    	     // empty until the page is selected again.
    	     public void onFinish() {
    	    
    	     }
    	  };
    	 
    	  pageLoadTimer.start();
    	
    	
    }
    
    /**
     * Both timers must be cancelled here. The monitor restarts itself and its ticks rebuild views,
     * so it would otherwise keep running after the activity is gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        monitorTimer.cancel();
        if (pageLoadTimer!=null)
            pageLoadTimer.cancel();
    }
    
    /**
     * Rebuilds the SD page from every entry with isStoredInSDCard set. Each card shows name, icon
     * and size, and tapping it opens the app's details and starts watching it in currentSDPackage.
     */
    private void SDCardListing(){
    	
    	String packageName;
		
		Drawable drawable;
		String applicationName;
		String AppSize;
		
    	
    	// Each row fills the list's width, with a bottom margin of 10 pixels between rows.
    	LinearLayout.LayoutParams tripleLinearLayoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    	
    	 tripleLinearLayoutParams.bottomMargin=10;
    	
    	LinearLayout outerLinearLayout=(LinearLayout)findViewById(R.id.appsSDList);
    	
    	// Spacers have width 0 and weight 1, so they share the row's leftover width equally. For
    	// example, a 480 px row with three 120 px cards has four spacers sharing 120 px, 30 px
    	// each; a lone card gets two spacers and sits centred.
    	LinearLayout.LayoutParams viewParams = new LinearLayout.LayoutParams(
                0, 1,1);
    	
    	 // Old cards are removed first, so repeated rebuilds do not stack duplicate grids; a
    	 // failure here is ignored.
    	 try{
	       	   outerLinearLayout.removeAllViews();
	       	  }catch (Exception e){}
    	 
    	 // With no list or an empty list, the page is left cleared and no rows are added.
    	 if (MainActivity.ACIList==null){
  		   return;
  	   }else if (MainActivity.ACIList.size()==0){
  		   
  		   return;
  	   }else {
    	   
    	String  AppSizeText;
    	String layoutText;
    	
    	 
    	
    	
    	Typeface    tf = Typeface.DEFAULT_BOLD;
    	
    	
    	// These sizes are raw pixels, not density-independent units: 110x45 name, 110x30 size,
    	// 65x65 icon, 120x150 card and 150x150 inner column.
    	ViewGroup.LayoutParams textLayoutParams = new ViewGroup.LayoutParams(110,45);

	    ViewGroup.LayoutParams sizeTextLayoutParams = new ViewGroup.LayoutParams(110,30);

	    
		int greyColor = Color.parseColor("#C0C0C0");

	    LinearLayout.LayoutParams imageLayoutParams = new LinearLayout.LayoutParams(65,65);

	    imageLayoutParams.setMargins(0, 0, 0, 5);

	    RelativeLayout.LayoutParams relativeParams = new RelativeLayout.LayoutParams(
                120, 150);
	    
        new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    	
        LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(
                150, 150);
       
        LinearLayout tripleLinearLayout=new LinearLayout(this);
        
        int listingCounter=0;
        
  	   // Each entry is handled inside its own try, so an entry that throws is skipped and the
  	   // remaining apps are still listed.
  	   for (int counterValue=0;counterValue<MainActivity.ACIList.size();counterValue++){
  		  try{
  		   ApplicationCustomInfo aci = MainActivity.ACIList.get(counterValue);
  		   // Only entries flagged as stored on the SD card are shown on this page; all others are
  		   // skipped without touching listingCounter.
  		   if (aci.isStoredInSDCard==true){
  			 packageName=aci.packageName;
  			drawable=aci.drawable;
             applicationName=aci.applicationName;
             AppSize=aci.AppSize;
             layoutText=applicationName;
             AppSizeText=AppSize;
             
          	TextView applicationNameTextView = new TextView(this);
              applicationNameTextView.setText(layoutText);
              applicationNameTextView.setTextSize(12);
              applicationNameTextView.setTypeface(null, Typeface.BOLD);
              applicationNameTextView.setTypeface(tf);
              applicationNameTextView.setTextColor(greyColor);
              applicationNameTextView.setLayoutParams(textLayoutParams);
              applicationNameTextView.setGravity(Gravity.CENTER);
             
              TextView appSizeTextView = new TextView(this);
             appSizeTextView.setText(AppSizeText);
             appSizeTextView.setTextSize(12);
             appSizeTextView.setTypeface(null, Typeface.BOLD);
             appSizeTextView.setTypeface(tf);
             appSizeTextView.setTextColor(greyColor);
             appSizeTextView.setLayoutParams(sizeTextLayoutParams);
             appSizeTextView.setGravity(Gravity.CENTER);
         	
          	ImageView appImageView = new ImageView(this);
              appImageView.setImageDrawable(drawable);
              appImageView.setLayoutParams(imageLayoutParams);
             
              RelativeLayout innerRelativeLayout = new RelativeLayout(this);
              
              innerRelativeLayout.setLayoutParams(relativeParams);

        	    LinearLayout innerLinearLayout = new LinearLayout(this);

        	    innerLinearLayout.setLayoutParams(linearLayoutParams);
                innerLinearLayout.setOrientation(LinearLayout.VERTICAL);
                innerLinearLayout.setGravity(Gravity.CENTER_HORIZONTAL);
              
            
              

                innerLinearLayout.addView(applicationNameTextView);
                innerLinearLayout.addView(appImageView);
                innerLinearLayout.addView(appSizeTextView);
                innerRelativeLayout.addView(innerLinearLayout);

                innerRelativeLayout.setBackgroundResource(R.drawable.r7);

                try{
             	   // The package name is kept as the card's tag because the click handler reads it
             	   // back from the clicked view.
             	   innerRelativeLayout.setTag(packageName);
                }catch (Exception e){
             	   
                }
                
                View.OnClickListener myhandler = new View.OnClickListener() {
                	 public void onClick(View v) {
                		 
                		 // The details screen opens first, then the package is recorded, so the
                		 // monitor starts checking it from its next tick while the user is in
                		 // settings.
                		 showInstalledAppDetails((String)v.getTag());
                		 currentSDPackage=(String)v.getTag();

                	  }
                	  };

                	  innerRelativeLayout.setOnClickListener(myhandler);

                
               

        	    View emptyView = new View(this);

        	    emptyView.setLayoutParams(viewParams);

        	    // Apps are laid out three per row
        	    if ((listingCounter%3)==0){
        	    // At listingCounter 0, 3, 6 and so on, the current row is appended and a fresh row
        	    // is started with a leading spacer. At 0, the row appended is the empty one
        	    // created before the loop. Four apps give rows [spacer, c0, spacer, c1, spacer,
        	    // c2, spacer] and [spacer, c3, spacer].
        	    outerLinearLayout.addView(tripleLinearLayout);
        	    tripleLinearLayout=new LinearLayout(this);
        	    try{
        	    tripleLinearLayout.setLayoutParams(tripleLinearLayoutParams);
        	      
        	    tripleLinearLayout.setOrientation(LinearLayout.HORIZONTAL);

        	    tripleLinearLayout.addView(emptyView);

        	    tripleLinearLayout.addView(innerRelativeLayout);
        	    }catch (Exception e){
        	    	// Skips the trailing spacer and the counter increment, so the next listed app
        	    	// again takes the new-row branch.
        	    	continue;
        	    }

        	    }else{
        	    	tripleLinearLayout.addView(innerRelativeLayout);
        	    }

        	    // A spacer follows every card, so a row of n cards holds n plus 1 spacers.
        	    View emptyView1 = new View(this);

        	    emptyView1.setLayoutParams(viewParams);

        	    tripleLinearLayout.addView(emptyView1);
        	    listingCounter++;
  		   }
  		  }catch (Exception e){}
  	   }


        	  

        	    // The loop only appends a row when starting the next one, so the last row, full or
        	    // partial, is appended here.
        	    outerLinearLayout.addView(tripleLinearLayout);  	   
  		   
  		   
  		   
  	   }
    
    }

	/**
	 * Returns the localized text for a tag, read from the asset XML of the current language, or an
	 * empty string on any failure.
	 */
	public String GetXMLMessage(String tagName){
		 // Normalizes the tag so callers may pass display-style keys, for example "Sort By"
		 // becomes "sort_by".
		 tagName=tagName.toLowerCase().replace(" ", "_");
		 String returnMessage="";
		 try{
		 
		 // The language-to-asset table is rebuilt on every call. Its keys must match the string
		 // GetLanguageContents returns exactly.
		 Hashtable<String, String> languages = 
			        new Hashtable<String, String>();
		 languages.put("belarusian", "aa_belarusian.xml");
		 languages.put("catalan", "aa_catalan.xml");
		 languages.put("chinese", "aa_chinese.xml");
		 languages.put("croatian", "aa_croatian.xml");
		 languages.put("czech", "aa_czech.xml");
		 languages.put("english", "aa_english.xml");
		 languages.put("estonian", "aa_estonian.xml");
		 languages.put("finnish", "aa_finnish.xml");
		 languages.put("french", "aa_french.xml");
		 languages.put("german", "aa_german.xml");
		 languages.put("indonesian", "aa_indonesian.xml");
		 languages.put("italian", "aa_italian.xml");
		 languages.put("korean", "aa_korean.xml");
		 languages.put("latvian", "aa_latvian.xml");
		 languages.put("lithuanian", "aa_lithuanian.xml");
		 languages.put("macedonian", "aa_macedonian.xml");
		 languages.put("malay", "aa_malay.xml");
		 languages.put("polish", "aa_polish.xml");
		 languages.put("portugese", "aa_portugese.xml");
		 languages.put("romanian", "aa_romanian.xml");
		 languages.put("russian", "aa_russian.xml");
		 languages.put("slovenian", "aa_slovenian.xml");
		 languages.put("spanish", "aa_spanish.xml");
		 languages.put("swedish", "aa_swedish.xml");
		 languages.put("thai", "aa_thai.xml");
		 languages.put("turkey", "aa_turkish.xml");
		 languages.put("vietnamese", "aa_vietnamese.xml");
		 languages.put("hungarian", "aa_hungarian.xml");
		 languages.put("japanese", "aa_japanese.xml");
		 languages.put("norwegian", "aa_norwegian.xml");
		 languages.put("filipino", "aa_filipino.xml");
		 languages.put("slovak", "aa_slovak.xml");
		 languages.put("hindi", "aa_hindi.xml");
		 languages.put("danish", "aa_danish.xml");
		 languages.put("dutch", "aa_dutch.xml");
		 languages.put("bulgarian", "aa_bulgarian.xml");
		 languages.put("icelandic", "aa_icelandic.xml");
		 languages.put("bosnian", "aa_bosnian.xml");
		 languages.put("serbian", "aa_serbian.xml");
		 languages.put("ukranian", "aa_ukranian.xml");
			String SelectedLanguage=GetLanguageContents();
		
			// A language key missing from the table makes the file name null, and the lookup then
			// depends on how AssetXmlReader handles null.
			AssetXmlReader xmlMessageReader=new AssetXmlReader(getApplicationContext(),languages.get(SelectedLanguage));
			NodeList dialogLine1List=xmlMessageReader.getNodeList(tagName);
			// Only the first element with the tag is used. NodeList.item returns null when there
			// is none, and the exception that follows is caught below.
			Node dialogLine1Node=dialogLine1List.item(0);
			// The double-space replacement makes a single pass, so four spaces become two, not
			// one; trim then removes leading and trailing whitespace.
			returnMessage=dialogLine1Node.getTextContent().replace("  ", " ").trim();
			// A literal "<br>" in the asset text becomes the platform line separator, letting one
			// tag hold several lines.
			returnMessage=returnMessage.replace("<br>", System.getProperty("line.separator"));
		 }catch (Exception e){
			 
		 }
		// Callers get an empty string instead of an exception, so a missing translation shows
		// blank text.
		return returnMessage;
	}
	
	/**
	 * The returned code is used as a key into GetXMLMessage's language table.
	 */
	private String GetLanguageContents(){
    	 
       	LanguageCode languageCode=new LanguageCode();
    	 
    	return languageCode.GetLanguageCode(getApplicationContext());
    	 
     }
	
/**
 * Labels the phone page's sort panel with tags message23 to message25 before making it visible, so
 * the labels follow the current language on every open.
 */
public void Open_sd_phone_SortLayout(View v){
    	
    	TextView sd_phone_SortByName_text =(TextView)findViewById(R.id.sd_phone_SortByName_text);
    	
    	TextView sd_phone_SortBySize_text =(TextView)findViewById(R.id.sd_phone_SortBySize_text);
    	
    	TextView sd_phone_SortByInstalledDate_text =(TextView)findViewById(R.id.sd_phone_SortByInstalledDate_text);
    	
    	sd_phone_SortByName_text.setText(GetXMLMessage("message23"));
    	
    	sd_phone_SortBySize_text.setText(GetXMLMessage("message24"));
    	
    	sd_phone_SortByInstalledDate_text.setText(GetXMLMessage("message25"));
    	
		RelativeLayout sd_card_inside_2=(RelativeLayout)findViewById(R.id.sd_phone_SortLayout);
		sd_card_inside_2.setVisibility(View.VISIBLE);
    	
 		
    }
	
	/**
	 * GONE rather than INVISIBLE, so the closed panel takes no layout space.
	 */
	public void Close_sd_phone_SortLayout(View v){
		
		RelativeLayout sd_card_inside_2=(RelativeLayout)findViewById(R.id.sd_phone_SortLayout);
		sd_card_inside_2.setVisibility(View.GONE);
		
	}
	
	/**
	 * Sorts the shared list in place, which also changes the order used by the other pages' next
	 * rebuild. The buttons are reset to white before the chosen one is marked green, so only one
	 * shows as selected. The phone page is then rebuilt.
	 */
	public void sd_phone_SortByName(View v){
    	
        Collections.sort(MainActivity.ACIList, new Comparator<ApplicationCustomInfo>() {

            public int compare(ApplicationCustomInfo s1, ApplicationCustomInfo s2) {
            	
            	int returnValue=0;
            	// Case-insensitive comparison puts names differing only in case next to each
            	// other. A null applicationName throws out of Collections.sort.
            	returnValue=s1.applicationName.compareToIgnoreCase(s2.applicationName);
            	
       
                return returnValue;
            }
        });
        
        Toast.makeText(getApplicationContext(), GetXMLMessage("please_wait"), Toast.LENGTH_LONG).show();
        
        SetAllButtonAsWhiteIn_phone();
    	setThisAsGreen(R.id.sd_phone_SortByName_image);
        PhoneListing();
	}
	
	
	public void sd_phone_SortBySize(View v){
    	
        // Ascending by AppSizeDouble, smallest first. When either value is NaN, both tests are
        // false and the pair counts as equal.
        Collections.sort(MainActivity.ACIList, new Comparator<ApplicationCustomInfo>() {

            public int compare(ApplicationCustomInfo s1, ApplicationCustomInfo s2) {
            	
            	int returnValue;
            	if(s1.AppSizeDouble > s2.AppSizeDouble)
                {
            		returnValue=1;
                }
                else if(s1.AppSizeDouble < s2.AppSizeDouble)
                {
                	returnValue=-1;
                }else {
                	returnValue=0;
                }
            	
       
                return returnValue;
            }
        });
        
        Toast.makeText(getApplicationContext(), GetXMLMessage("please_wait"), Toast.LENGTH_LONG).show();
        
        SetAllButtonAsWhiteIn_phone();
    	setThisAsGreen(R.id.sd_phone_SortBySize_image);
        PhoneListing();
	}
	
	
	/**
	 * firstInstalledDateMM is split on "-" and the tokens are applied as day of month, month and
	 * year, in that order, onto a Date that starts at midnight on 1 Jan 2000. Date.setMonth counts
	 * months from 0 and setYear counts years from 1900, so the tokens are taken in those units. A
	 * string with fewer than three tokens, or with a non-numeric one, throws out of the sort. The
	 * result is ascending, oldest first.
	 */
	public void sd_phone_SortByInstalledDate(View v){
    	
        Collections.sort(MainActivity.ACIList, new Comparator<ApplicationCustomInfo>() {

            public int compare(ApplicationCustomInfo s1, ApplicationCustomInfo s2) {
            	
            	int returnValue=0;
            	
            	// Both start at midnight on 1 Jan 2000: a leap year's January takes any day and then
            	// any month without overflow, and no time of day is left to tell equal dates apart.
            	final Date date = new Date(100, 0, 1);

            	 final Date date2 =new Date(100, 0, 1);
            	String s1Date=s1.firstInstalledDateMM;
            	String s2Date=s2.firstInstalledDateMM;
            	StringTokenizer tagTokenizing1= new StringTokenizer(s1Date, "-");
            	// Example: "15-3-114" turns 1 Jan 2000 into 15 Jan 2000, then 15 Apr 2000, then 15
            	// Apr 2014.
            	date.setDate(Integer.parseInt(tagTokenizing1.nextToken()));
            	date.setMonth(Integer.parseInt(tagTokenizing1.nextToken()));
				
            	date.setYear(Integer.parseInt(tagTokenizing1.nextToken()));
				
				StringTokenizer tagTokenizing2= new StringTokenizer(s2Date, "-");
				date2.setDate(Integer.parseInt(tagTokenizing2.nextToken()));
				date2.setMonth(Integer.parseInt(tagTokenizing2.nextToken()));
				
				date2.setYear(Integer.parseInt(tagTokenizing2.nextToken()));
				
				// Collections.sort is stable, so apps with equal dates keep their previous
				// relative order, such as an earlier name sort.
				if(date.after(date2)) {
					
					    returnValue=1;}
					else if(date.before(date2)){
					    returnValue=-1;}
					else if(date.equals(date2)) {
					    returnValue=0;}            	
					
           
                
       
                return returnValue;
            }
        });
        
        // The toast appears after the sort has already finished; the slow part that follows is
        // rebuilding the views.
        Toast.makeText(getApplicationContext(), GetXMLMessage("please_wait"), Toast.LENGTH_LONG).show();
        
        SetAllButtonAsWhiteIn_phone();
    	setThisAsGreen(R.id.sd_phone_SortByInstalledDate_image);
        PhoneListing();
	}
	
public void Open_sd_movable_SortLayout(View v){
    	
    	TextView sd_movable_SortByName_text =(TextView)findViewById(R.id.sd_movable_SortByName_text);
    	
    	TextView sd_movable_SortBySize_text =(TextView)findViewById(R.id.sd_movable_SortBySize_text);
    	
    	TextView sd_movable_SortByInstalledDate_text =(TextView)findViewById(R.id.sd_movable_SortByInstalledDate_text);
    	
    	sd_movable_SortByName_text.setText(GetXMLMessage("message23"));
    	
    	sd_movable_SortBySize_text.setText(GetXMLMessage("message24"));
    	
    	sd_movable_SortByInstalledDate_text.setText(GetXMLMessage("message25"));
    	
		RelativeLayout sd_card_inside_2=(RelativeLayout)findViewById(R.id.sd_movable_SortLayout);
		sd_card_inside_2.setVisibility(View.VISIBLE);
    	
 		
    }
	
	public void Close_sd_movable_SortLayout(View v){
		
		RelativeLayout sd_card_inside_2=(RelativeLayout)findViewById(R.id.sd_movable_SortLayout);
		sd_card_inside_2.setVisibility(View.GONE);
		
	}
	
	/**
	 * Same name sort as for the phone page, followed by marking the movable page's buttons and
	 * rebuilding the movable grid.
	 */
	public void sd_movable_SortByName(View v){
    	
        Collections.sort(MainActivity.ACIList, new Comparator<ApplicationCustomInfo>() {

            public int compare(ApplicationCustomInfo s1, ApplicationCustomInfo s2) {
            	
            	int returnValue=0;
            	returnValue=s1.applicationName.compareToIgnoreCase(s2.applicationName);
            	
       
                return returnValue;
            }
        });
        
        Toast.makeText(getApplicationContext(), GetXMLMessage("please_wait"), Toast.LENGTH_LONG).show();
        
    	SetAllButtonAsWhiteIn_movable();
    	setThisAsGreen(R.id.sd_movable_SortByName_image);
    	MovableCardListing();
	}
	
	public void sd_movable_SortBySize(View v){
    	
        // Same ascending size order as the phone page; only the movable page's button and grid are
        // updated afterwards.
        Collections.sort(MainActivity.ACIList, new Comparator<ApplicationCustomInfo>() {

            public int compare(ApplicationCustomInfo s1, ApplicationCustomInfo s2) {
            	
            	int returnValue;
            	if(s1.AppSizeDouble > s2.AppSizeDouble)
                {
            		returnValue=1;
                }
                else if(s1.AppSizeDouble < s2.AppSizeDouble)
                {
                	returnValue=-1;
                }else {
                	returnValue=0;
                }
            	
       
                return returnValue;
            }
        });
        
        Toast.makeText(getApplicationContext(), GetXMLMessage("please_wait"), Toast.LENGTH_LONG).show();
        
    	SetAllButtonAsWhiteIn_movable();
    	setThisAsGreen(R.id.sd_movable_SortBySize_image);
    	MovableCardListing();
	}
	
	
	/**
	 * Uses the same date parsing and order as sd_phone_SortByInstalledDate; an entry with a
	 * malformed date throws out of the sort before the grid is rebuilt.
	 */
	public void sd_movable_SortByInstalledDate(View v){
    	
        Collections.sort(MainActivity.ACIList, new Comparator<ApplicationCustomInfo>() {

            public int compare(ApplicationCustomInfo s1, ApplicationCustomInfo s2) {
            	
            	int returnValue=0;
            	
            	// Both start at midnight on 1 Jan 2000: a leap year's January takes any day and then
            	// any month without overflow, and no time of day is left to tell equal dates apart.
            	final Date date = new Date(100, 0, 1);

            	 final Date date2 =new Date(100, 0, 1);
            	String s1Date=s1.firstInstalledDateMM;
            	String s2Date=s2.firstInstalledDateMM;
            	StringTokenizer tagTokenizing1= new StringTokenizer(s1Date, "-");
            	date.setDate(Integer.parseInt(tagTokenizing1.nextToken()));
            	date.setMonth(Integer.parseInt(tagTokenizing1.nextToken()));
				
            	date.setYear(Integer.parseInt(tagTokenizing1.nextToken()));
				
				StringTokenizer tagTokenizing2= new StringTokenizer(s2Date, "-");
				date2.setDate(Integer.parseInt(tagTokenizing2.nextToken()));
				date2.setMonth(Integer.parseInt(tagTokenizing2.nextToken()));
				
				date2.setYear(Integer.parseInt(tagTokenizing2.nextToken()));
				
				if(date.after(date2)) {
					
					    returnValue=1;}
					else if(date.before(date2)){
					    returnValue=-1;}
					else if(date.equals(date2)) {
					    returnValue=0;}            	
					
           
                
       
                return returnValue;
            }
        });
        
        Toast.makeText(getApplicationContext(), GetXMLMessage("please_wait"), Toast.LENGTH_LONG).show();
        
    	SetAllButtonAsWhiteIn_movable();
    	setThisAsGreen(R.id.sd_movable_SortByInstalledDate_image);
    	MovableCardListing();
	}
	
public void Open_sd_sd_SortLayout(View v){
    	
    	TextView sd_sd_SortByName_text =(TextView)findViewById(R.id.sd_sd_SortByName_text);
    	
    	TextView sd_sd_SortBySize_text =(TextView)findViewById(R.id.sd_sd_SortBySize_text);
    	
    	TextView sd_sd_SortByInstalledDate_text =(TextView)findViewById(R.id.sd_sd_SortByInstalledDate_text);
    	
    	sd_sd_SortByName_text.setText(GetXMLMessage("message23"));
    	
    	sd_sd_SortBySize_text.setText(GetXMLMessage("message24"));
    	
    	sd_sd_SortByInstalledDate_text.setText(GetXMLMessage("message25"));
    	
		RelativeLayout sd_card_inside_2=(RelativeLayout)findViewById(R.id.sd_sd_SortLayout);
		sd_card_inside_2.setVisibility(View.VISIBLE);
    	
 		
    }
	
	public void Close_sd_sd_SortLayout(View v){
		
		RelativeLayout sd_card_inside_2=(RelativeLayout)findViewById(R.id.sd_sd_SortLayout);
		sd_card_inside_2.setVisibility(View.GONE);
		
	}
	
	/**
	 * Name sort for the SD page; because the list is shared, the phone and movable pages also
	 * follow this order when they are next rebuilt.
	 */
	public void sd_sd_SortByName(View v){
    	
        Collections.sort(MainActivity.ACIList, new Comparator<ApplicationCustomInfo>() {

            public int compare(ApplicationCustomInfo s1, ApplicationCustomInfo s2) {
            	
            	int returnValue=0;
            	returnValue=s1.applicationName.compareToIgnoreCase(s2.applicationName);
            	
       
                return returnValue;
            }
        });
        
        Toast.makeText(getApplicationContext(), GetXMLMessage("please_wait"), Toast.LENGTH_LONG).show();
        
        SetAllButtonAsWhiteIn_sd();
    	setThisAsGreen(R.id.sd_sd_SortByName_image);
        SDCardListing();
	}
	
	/**
	 * Size sort for the SD page, smallest first, then the SD grid is rebuilt.
	 */
	public void sd_sd_SortBySize(View v){
    	
        Collections.sort(MainActivity.ACIList, new Comparator<ApplicationCustomInfo>() {

            public int compare(ApplicationCustomInfo s1, ApplicationCustomInfo s2) {
            	
            	int returnValue;
            	if(s1.AppSizeDouble > s2.AppSizeDouble)
                {
            		returnValue=1;
                }
                else if(s1.AppSizeDouble < s2.AppSizeDouble)
                {
                	returnValue=-1;
                }else {
                	returnValue=0;
                }
            	
       
                return returnValue;
            }
        });
        
        Toast.makeText(getApplicationContext(), GetXMLMessage("please_wait"), Toast.LENGTH_LONG).show();
        
        SetAllButtonAsWhiteIn_sd();
    	setThisAsGreen(R.id.sd_sd_SortBySize_image);
        SDCardListing();
	}
	
	
	/**
	 * Date sort for the SD page, oldest first. The Date objects are recreated for every
	 * comparison, so the strings are parsed again each time.
	 */
	public void sd_sd_SortByInstalledDate(View v){
    	
        Collections.sort(MainActivity.ACIList, new Comparator<ApplicationCustomInfo>() {

            public int compare(ApplicationCustomInfo s1, ApplicationCustomInfo s2) {
            	
            	int returnValue=0;
            	
            	// Both start at midnight on 1 Jan 2000: a leap year's January takes any day and then
            	// any month without overflow, and no time of day is left to tell equal dates apart.
            	final Date date = new Date(100, 0, 1);

            	 final Date date2 =new Date(100, 0, 1);
            	String s1Date=s1.firstInstalledDateMM;
            	String s2Date=s2.firstInstalledDateMM;
            	StringTokenizer tagTokenizing1= new StringTokenizer(s1Date, "-");
            	date.setDate(Integer.parseInt(tagTokenizing1.nextToken()));
            	date.setMonth(Integer.parseInt(tagTokenizing1.nextToken()));
				
            	date.setYear(Integer.parseInt(tagTokenizing1.nextToken()));
				
				StringTokenizer tagTokenizing2= new StringTokenizer(s2Date, "-");
				date2.setDate(Integer.parseInt(tagTokenizing2.nextToken()));
				date2.setMonth(Integer.parseInt(tagTokenizing2.nextToken()));
				
				date2.setYear(Integer.parseInt(tagTokenizing2.nextToken()));
				
				if(date.after(date2)) {
				    //d1 is after d2 
				    returnValue=1;}
				else if(date.before(date2)){
				    //d1 is before d2
				    returnValue=-1;}
				else if(date.equals(date2)) {
				    //d1 is equal to d2
				    returnValue=0;}            	
					
           
                
       
                return returnValue;
            }
        });
        
        Toast.makeText(getApplicationContext(), GetXMLMessage("please_wait"), Toast.LENGTH_LONG).show();
        
        SetAllButtonAsWhiteIn_sd();
    	setThisAsGreen(R.id.sd_sd_SortByInstalledDate_image);
        SDCardListing();
	}
	
	/**
	 * Resets the three SD-page sort indicators before one is marked green.
	 */
	private void SetAllButtonAsWhiteIn_sd(){
		
		setThisAsWhite(R.id.sd_sd_SortByName_image);
		setThisAsWhite(R.id.sd_sd_SortBySize_image);
		setThisAsWhite(R.id.sd_sd_SortByInstalledDate_image);
		
	}
	
	private void SetAllButtonAsWhiteIn_phone(){
		
		setThisAsWhite(R.id.sd_phone_SortByInstalledDate_image);
		setThisAsWhite(R.id.sd_phone_SortBySize_image);
		setThisAsWhite(R.id.sd_phone_SortByName_image);
		
		
	}
	
	private void SetAllButtonAsWhiteIn_movable(){
		
		setThisAsWhite(R.id.sd_movable_SortByName_image);
		setThisAsWhite(R.id.sd_movable_SortBySize_image);
		setThisAsWhite(R.id.sd_movable_SortByInstalledDate_image);
		
		
	}
	
	/**
	 * Marks the sort button that was just applied; the id must belong to an ImageView in the
	 * attached layout.
	 */
	private void setThisAsGreen(int id){
    	
    	ImageView imageView =(ImageView)findViewById(id);
    	imageView.setImageResource(R.drawable.aa_green_button);
    }
    
    private void setThisAsWhite(int id){
    	
    	
    	ImageView imageView =(ImageView)findViewById(id);
    	imageView.setImageResource(R.drawable.aa_white_button);
    }
	
	/**
	 * Opens the system details screen for a package, where the user can move the app between
	 * storage locations.
	 */
	public void showInstalledAppDetails(String packageName) {
		
		int apiLevel = Build.VERSION.SDK_INT;

		Intent intent = new Intent();

		if (apiLevel >= 9) { // 2.3 and above
		intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
		// The data URI takes the form "package:" plus the name, for example
		// "package:com.example.app".
		Uri uri = Uri.parse("package:" + packageName);
		intent.setData(uri);
		} else { // below 2.3
		 // API level 8 reads the package name from the "pkg" extra; earlier levels read it from
		 // the longer extra name.
		 String appPkgName = (apiLevel == 8 ? "pkg" : "com.android.settings.ApplicationPkgName");
		intent.setAction(Intent.ACTION_VIEW);
		intent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
		intent.putExtra(appPkgName, packageName);
		}

		// Leaves this activity for settings; the running monitorTimer is what notices the result
		// when the user moves the app.
		startActivity(intent);
		 
		 
	}
	
/**
 * Rebuilds the movable page with the same three-per-row layout as SDCardListing, listing movable
 * apps not yet on the SD card, and records taps in currentMovablePackage.
 */
private void MovableCardListing(){
    	
    	String packageName;
		
		Drawable drawable;
		String applicationName;
		String AppSize;
		
    	
    	LinearLayout.LayoutParams tripleLinearLayoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    	
    	 tripleLinearLayoutParams.bottomMargin=10;
    	
    	LinearLayout outerLinearLayout=(LinearLayout)findViewById(R.id.appsMOList);
    	
    	LinearLayout.LayoutParams viewParams = new LinearLayout.LayoutParams(
                0, 1,1);
    	
    	 try{
	       	   outerLinearLayout.removeAllViews();
	       	  }catch (Exception e){}
    	 
    	 // A page two away from the shown one has no view; selecting it rebuilds it.
    	 if (MainActivity.ACIList==null || outerLinearLayout==null){
  		   return;
  	   }else if (MainActivity.ACIList.size()==0){
  		   
  		   return;
  	   }else {
    	   
  		 String  AppSizeText;
  	     String layoutText;
  	     
  	    
    	
    	
    	Typeface    tf = Typeface.DEFAULT_BOLD;
    	
    	
    	ViewGroup.LayoutParams textLayoutParams = new ViewGroup.LayoutParams(110,45);

	    ViewGroup.LayoutParams sizeTextLayoutParams = new ViewGroup.LayoutParams(110,30);

	    
		int greyColor = Color.parseColor("#C0C0C0");

	    LinearLayout.LayoutParams imageLayoutParams = new LinearLayout.LayoutParams(65,65);

	    imageLayoutParams.setMargins(0, 0, 0, 5);

	    RelativeLayout.LayoutParams relativeParams = new RelativeLayout.LayoutParams(
                120, 150);
	    
        new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    	
        LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(
                150, 150);
       
        LinearLayout tripleLinearLayout=new LinearLayout(this);
        
        int listingCounter=0;
        
  	   for (int counterValue=0;counterValue<MainActivity.ACIList.size();counterValue++){
  		  try{
  		   ApplicationCustomInfo aci = MainActivity.ACIList.get(counterValue);
  		   // An app leaves this page as soon as its entry is flagged as on the SD card, which
  		   // ReloadMovableApps does after a detected move.
  		   if ((aci.isMovable==true) && (aci.isStoredInSDCard==false)){
  			 packageName=aci.packageName;
  			drawable=aci.drawable;
             applicationName=aci.applicationName;
             AppSize=aci.AppSize;
             layoutText=applicationName;
             AppSizeText=AppSize;
                
          	TextView applicationNameTextView = new TextView(this);
              applicationNameTextView.setText(layoutText);
              applicationNameTextView.setTextSize(12);
              applicationNameTextView.setTypeface(null, Typeface.BOLD);
              applicationNameTextView.setTypeface(tf);
              applicationNameTextView.setTextColor(greyColor);
              applicationNameTextView.setLayoutParams(textLayoutParams);
              applicationNameTextView.setGravity(Gravity.CENTER);
             
              TextView appSizeTextView = new TextView(this);
             appSizeTextView.setText(AppSizeText);
             appSizeTextView.setTextSize(12);
             appSizeTextView.setTypeface(null, Typeface.BOLD);
             appSizeTextView.setTypeface(tf);
             appSizeTextView.setTextColor(greyColor);
             appSizeTextView.setLayoutParams(sizeTextLayoutParams);
             appSizeTextView.setGravity(Gravity.CENTER);
         	
          	ImageView appImageView = new ImageView(this);
              appImageView.setImageDrawable(drawable);
              appImageView.setLayoutParams(imageLayoutParams);
             
              RelativeLayout innerRelativeLayout = new RelativeLayout(this);
              
              innerRelativeLayout.setLayoutParams(relativeParams);

        	    LinearLayout innerLinearLayout = new LinearLayout(this);

        	    innerLinearLayout.setLayoutParams(linearLayoutParams);
                innerLinearLayout.setOrientation(LinearLayout.VERTICAL);
                innerLinearLayout.setGravity(Gravity.CENTER_HORIZONTAL);
              
            
              

                innerLinearLayout.addView(applicationNameTextView);
                innerLinearLayout.addView(appImageView);
                innerLinearLayout.addView(appSizeTextView);
                innerRelativeLayout.addView(innerLinearLayout);

                innerRelativeLayout.setBackgroundResource(R.drawable.r7);

                try{
             	   innerRelativeLayout.setTag(packageName);
                }catch (Exception e){
             	   
                }
                
                View.OnClickListener myhandler = new View.OnClickListener() {
                	 public void onClick(View v) {
                		 
                		 showInstalledAppDetails((String)v.getTag());
                		 
                		 // Each tap replaces the watched package, so only the most recently tapped
                		 // app is monitored.
                		 currentMovablePackage=(String)v.getTag();
                		 
                		 
                	  }
                	  };

                	  innerRelativeLayout.setOnClickListener(myhandler);

                
               

        	    View emptyView = new View(this);

        	    emptyView.setLayoutParams(viewParams);

        	    if ((listingCounter%3)==0){
        	    outerLinearLayout.addView(tripleLinearLayout);
        	    tripleLinearLayout=new LinearLayout(this);
        	    try{
        	    tripleLinearLayout.setLayoutParams(tripleLinearLayoutParams);
        	      
        	    tripleLinearLayout.setOrientation(LinearLayout.HORIZONTAL);

        	    tripleLinearLayout.addView(emptyView);

        	    tripleLinearLayout.addView(innerRelativeLayout);
        	    }catch (Exception e){
        	    	continue;
        	    }

        	    }else{
        	    	tripleLinearLayout.addView(innerRelativeLayout);
        	    }

        	    View emptyView1 = new View(this);

        	    emptyView1.setLayoutParams(viewParams);

        	    tripleLinearLayout.addView(emptyView1);
        	    listingCounter++;
  		   }
  		  }catch (Exception e){}
  	   }


        	  

        	    outerLinearLayout.addView(tripleLinearLayout);  	   
  		   
  		   
  		   // Set only after a non-empty list has been fully laid out; an early return leaves it
  		   // false, so pageLoadTimer keeps retrying.
  		   isFirstPageAdditionDone=true;
  	   }
    
    }

/**
 * Shared by MovableCardListing and pageLoadTimer: once true, the timer no longer fills the first
 * page.
 */
private boolean isFirstPageAdditionDone=false;
boolean isPhoneMovable=false;
/**
 * Rebuilds the phone page with the same three-per-row layout, listing every app not on the SD
 * card, whether movable or not.
 */
private void PhoneListing(){

	String packageName;
	
	Drawable drawable;
	String applicationName;
	String AppSize;
	

	LinearLayout.LayoutParams tripleLinearLayoutParams = new LinearLayout.LayoutParams(
	        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

	tripleLinearLayoutParams.bottomMargin=10;

	LinearLayout outerLinearLayout=(LinearLayout)findViewById(R.id.appsPHList);

	LinearLayout.LayoutParams viewParams = new LinearLayout.LayoutParams(
	        0, 1,1);

	try{
	   	   outerLinearLayout.removeAllViews();
	   	  }catch (Exception e){}

	// A page two away from the shown one has no view; selecting it rebuilds it.
	if (MainActivity.ACIList==null || outerLinearLayout==null){
		   return;
	   }else if (MainActivity.ACIList.size()==0){

		   return;
	   }else {

	 String  AppSizeText;
	 String layoutText;



	Typeface    tf = Typeface.DEFAULT_BOLD;


	ViewGroup.LayoutParams textLayoutParams = new ViewGroup.LayoutParams(110,45);

    ViewGroup.LayoutParams sizeTextLayoutParams = new ViewGroup.LayoutParams(110,30);


	int greyColor = Color.parseColor("#C0C0C0");

    LinearLayout.LayoutParams imageLayoutParams = new LinearLayout.LayoutParams(65,65);

    imageLayoutParams.setMargins(0, 0, 0, 5);

    RelativeLayout.LayoutParams relativeParams = new RelativeLayout.LayoutParams(
	        120, 150);

	new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

	LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(
	        150, 150);

	LinearLayout tripleLinearLayout=new LinearLayout(this);

	int listingCounter=0;

	for (int counterValue=0;counterValue<MainActivity.ACIList.size();counterValue++){
		  try{
		   ApplicationCustomInfo aci = MainActivity.ACIList.get(counterValue);
		   
			  
		   // Non-movable apps are listed too, but tapping them only opens their details; they are
		   // never watched.
		   if (aci.isStoredInSDCard==false){
			   
			   isPhoneMovable=aci.isMovable;
			   // Copied into a final local so each card's listener keeps its own app's value
			   // rather than a later one.
			   final boolean appMovable=aci.isMovable;
			  
  			 packageName=aci.packageName;
  			drawable=aci.drawable;
             applicationName=aci.applicationName;
             AppSize=aci.AppSize;
             layoutText=applicationName;
             AppSizeText=AppSize;
             
          	TextView applicationNameTextView = new TextView(this);
              applicationNameTextView.setText(layoutText);
              applicationNameTextView.setTextSize(12);
              applicationNameTextView.setTypeface(null, Typeface.BOLD);
              applicationNameTextView.setTypeface(tf);
              applicationNameTextView.setTextColor(greyColor);
              applicationNameTextView.setLayoutParams(textLayoutParams);
              applicationNameTextView.setGravity(Gravity.CENTER);
             
              TextView appSizeTextView = new TextView(this);
             appSizeTextView.setText(AppSizeText);
             appSizeTextView.setTextSize(12);
             appSizeTextView.setTypeface(null, Typeface.BOLD);
             appSizeTextView.setTypeface(tf);
             appSizeTextView.setTextColor(greyColor);
             appSizeTextView.setLayoutParams(sizeTextLayoutParams);
             appSizeTextView.setGravity(Gravity.CENTER);
         	
          	ImageView appImageView = new ImageView(this);
              appImageView.setImageDrawable(drawable);
              appImageView.setLayoutParams(imageLayoutParams);
             
              RelativeLayout innerRelativeLayout = new RelativeLayout(this);
              
              innerRelativeLayout.setLayoutParams(relativeParams);

        	    LinearLayout innerLinearLayout = new LinearLayout(this);

        	    innerLinearLayout.setLayoutParams(linearLayoutParams);
                innerLinearLayout.setOrientation(LinearLayout.VERTICAL);
                innerLinearLayout.setGravity(Gravity.CENTER_HORIZONTAL);
              
            
              

                innerLinearLayout.addView(applicationNameTextView);
                innerLinearLayout.addView(appImageView);
                innerLinearLayout.addView(appSizeTextView);
                innerRelativeLayout.addView(innerLinearLayout);

                innerRelativeLayout.setBackgroundResource(R.drawable.r7);

                try{
             	   innerRelativeLayout.setTag(packageName);
                }catch (Exception e){
             	   
                }
                
                View.OnClickListener myhandler = new View.OnClickListener() {
                	 public void onClick(View v) {
                		 
                		 showInstalledAppDetails((String)v.getTag());
                		 
                		 // Only movable apps are watched for a move to the SD card
                		 if (appMovable==true){
                			 currentPhonePackage=(String)v.getTag();
                		 }
                		 
                	  }
                	  };

                	  innerRelativeLayout.setOnClickListener(myhandler);

                
               

        	    View emptyView = new View(this);

        	    emptyView.setLayoutParams(viewParams);

        	    if ((listingCounter%3)==0){
        	    outerLinearLayout.addView(tripleLinearLayout);
        	    tripleLinearLayout=new LinearLayout(this);
        	    try{
        	    tripleLinearLayout.setLayoutParams(tripleLinearLayoutParams);
        	      
        	    tripleLinearLayout.setOrientation(LinearLayout.HORIZONTAL);

        	    tripleLinearLayout.addView(emptyView);

        	    tripleLinearLayout.addView(innerRelativeLayout);
        	    }catch (Exception e){
        	    	continue;
        	    }

        	    }else{
        	    	tripleLinearLayout.addView(innerRelativeLayout);
        	    }

        	    View emptyView1 = new View(this);

        	    emptyView1.setLayoutParams(viewParams);

        	    tripleLinearLayout.addView(emptyView1);
        	    listingCounter++;
		   }
		  }catch (Exception e){}
	   }



	  

	    outerLinearLayout.addView(tripleLinearLayout);  	   




} 
}
/**
 * ////////////////////////////////////Refresh///////////////////////////////////////////
 */

public void RefreshSDApps(View v){
	
	// Rebuilds the SD grid from the current flags without querying PackageManager.
	SDCardListing(); 
	
}

public void SortSDApps(View v){
	
	
	
}

public void RefreshPHApps(View v){
	
	// Rebuilds the phone grid from the current flags and list order.
	PhoneListing();

	
	
}

public void SortPHps(View v){
	
	
	
}

}
