package com.torterio.androidmanager;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.telephony.TelephonyManager;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Decides from the SIM country or the last network location whether ads may be shown. It also
 * keeps a "dd-MM-yyyy" day stamp in the private file "data.mh". The listener callbacks are empty;
 * the class only implements LocationListener so it can be passed to requestSingleUpdate.
 */
public class Ads_Country_Filter implements LocationListener {
    @Override
    public void onLocationChanged(Location location) {

    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {

    }

    @Override
    public void onProviderEnabled(String provider) {

    }

    @Override
    public void onProviderDisabled(String provider) {

    }

    /**
     * This method checks few country names from SIM card and returns true or false.
     */
    protected boolean getTelephonyManagercountryCode(TelephonyManager telephonyManager, Context ctx) {
        boolean showAds = false;
        if (telephonyManager == null || ctx == null) {
            return false;
        }
        // Only a non-empty SIM country is checked; without one the result stays false.
        if (!telephonyManager.getSimCountryIso().isEmpty()) {
            String CountryID = telephonyManager.getSimCountryIso()
                    .toUpperCase();
            showAds = canWeShowAds(CountryID);
        }
        return showAds;
    }

    /*
    This will check user country by his current location.
     */
    protected boolean getGeocoderCountryCode(Context context, LocationManager locationNetManager) {
        if (locationNetManager == null || context == null) {
            return false;
        }
        Geocoder geoCoder = new Geocoder(context);
        Location _myLoc = GetLastBestLocation(locationNetManager);
        if (_myLoc != null && geoCoder != null) {

            List<Address> geoList = null;
            try {
                // Only the first match is asked for. Any lookup failure leaves geoList null, so
                // the method returns false.
                geoList = geoCoder.getFromLocation(_myLoc.getLatitude(), _myLoc
                        .getLongitude(), 1);
            } catch (IOException e) {
            } catch (final Exception e1) {
            }
            if (geoList != null && geoList.size() > 0) {
                String CountryID = geoList.get(0).getCountryCode();
                if (CountryID != null && !CountryID.isEmpty()) {
                    CountryID = CountryID.toUpperCase();
                    return canWeShowAds(CountryID);
                }
            }
        }
        return false;
    }

    /**
     * Returns false for IN, PK, BD, LK, NP, BT and MM in any letter case, and true for every other
     * code.
     */
    private boolean canWeShowAds(final String CountryID) {
        if (!CountryID.equalsIgnoreCase("IN") && !CountryID.equalsIgnoreCase("PK") &&
                !CountryID.equalsIgnoreCase("BD") && !CountryID.equalsIgnoreCase("LK") &&
                !CountryID.equalsIgnoreCase("NP") && !CountryID.equalsIgnoreCase("BT") && !CountryID.equalsIgnoreCase("MM")) {

            return true;
        }
        return false;
    }
    /*End of defining automatic country filter.*/

    /*This will get current date and store in physical memory.*/
    protected void saveCurrentDate(Context ctx) {
        // Getting the current date and time.
        Calendar c = Calendar.getInstance();
        // getSavedDate parses with this same pattern, so changing it here alone would make the
        // saved text unreadable.
        SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy");
        String formattedDate = df.format(c.getTime());
        // formattedDate has the current date.
        if (!formattedDate.isEmpty()) {
            FileWriter(ctx, formattedDate);
        }
    }
    /*End*/

    /*Reads the saved date from physical memory, or returns null if there is none.*/
    protected Date getSavedDate(Context ctx) {
        // Getting the current date and time.
        Calendar c = Calendar.getInstance();
        SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy");
        try {
            SimpleDateFormat MMMdformat = new SimpleDateFormat("dd-MM-yyyy");
            // An empty result from a missing file or read error falls through to null.
            String date_File_Contents = FileReader(ctx);
            if (!date_File_Contents.isEmpty()) {
                Date date = df.parse(date_File_Contents);
                String newFormattedDate = MMMdformat.format(date);
                newFormattedDate.isEmpty();
                return date;
            }
        } catch (final ParseException ep1) {
            return null;
        } catch (final Exception ep2) {
            return null;
        }
        return null;
    }

    /*Compare values of year, month and day. If saved date is less than the current date, this will return true.*/
    protected boolean is_Saved_Date_Value_Less_Than_Current_Date(Date date) {
        // With no saved date, the day counts as new.
        if (date == null) {
            return true;
        }
        // Date.getMonth() is zero-based like Calendar.MONTH, so the two months compare directly.
        int savedDate_day = date.getDate();
        int savedDate_month = date.getMonth();
        // Date.getYear() counts from 1900
        int savedDate_year = date.getYear() + 1900;

        // Getting the current date and time.
        Calendar c = Calendar.getInstance();
        int currentYear = c.get(Calendar.YEAR);
        int currentMonth = c.get(Calendar.MONTH);
        int currentDay = c.get(Calendar.DAY_OF_MONTH);

        // Compares year, then month, then day. For example, saved 31-12-2023 against 01-01-2024
        // returns true on the year alone. A saved date later than today returns false.
        if (savedDate_year < currentYear) {
            return true;
        }
        //if the date year is in current year
        if (savedDate_year == currentYear) {
            if (savedDate_month < currentMonth) {//if year is same and month is smaller we must be in new month
                return true;
            }
            if (savedDate_month == currentMonth) {//if year is same and month is same, return true if date is smaller, this means we are in new day
                if (savedDate_day < currentDay) {
                    return true;
                }
            }
        }


        return false;//if we get here, we are in same month and year and day
    }

    /*This will write a data to internal storage.*/
    public static boolean FileWriter(Context ctx, String contents) {
        // FileReader in this class reads the same name; both must change together.
        final String FILENAME = "data.mh";
        try {
            FileOutputStream fos;

            if (ctx != null) {
                // MODE_PRIVATE replaces earlier contents rather than appending, so the file holds
                // only the last date written.
                fos = ctx.openFileOutput(FILENAME, Context.MODE_PRIVATE);
                fos.write(contents.getBytes());
                fos.close();
                return true;
            }
        } catch (final Exception e) {
            return false;
        }
        return false;
    }

    /*
    This function gets location returns location.
    */
    private Location GetLastBestLocation(LocationManager locationNetManager)
    {
        Location _myLoc = null;
        try {
            // Asks for one fresh network fix, after which this object is unregistered, before
            // reading the last known fix. A missing location permission throws SecurityException,
            // which yields null.
            locationNetManager.requestSingleUpdate(
                    LocationManager.NETWORK_PROVIDER, this, null);
            _myLoc = locationNetManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);

        }catch(final SecurityException e)
        {
            return null;
        }catch(final Exception e){
            return null;
        }
        if(_myLoc == null)
        {
            return null;
        }else{
            return _myLoc;
        }
    }

    /*
    This function will read saved data from FILENAME variable file.
     */
    public static String FileReader(Context ctx) {
        final String FILENAME = "data.mh";
        String result = "";
        try {
            FileInputStream fis;
            if (ctx != null)
                fis = ctx.openFileInput(FILENAME);
            else {
                return "";
            }
            if (fis != null) {
                InputStreamReader isr = new InputStreamReader(fis);
                BufferedReader buffered_reader = new BufferedReader(isr);
                String read;
                // Lines are joined without separators, so a one-line date reads back unchanged.
                read = buffered_reader.readLine();
                while (read != null) {
                    result += read;
                    read = buffered_reader.readLine();
                }
                isr.close();
                fis.close();
            }
            else return "";
        } catch (Exception e) {//if any exception, return an empty string
            e.printStackTrace();
            return "";
        }
        return result;
    }
}
