/*
 * Tests the small helper classes against the Robolectric application context: the stored language
 * choice, the rating counter, and three checks of Ads_Country_Filter. The country filter is driven
 * by the SIM country, by a geocoded network location, and by a day stamp kept in storage. Geocoder
 * is replaced by CountryGeocoder, whose static country field each test sets before calling the
 * filter.
 */
package com.torterio.androidmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.telephony.TelephonyManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = HelpersTest.CountryGeocoder.class)
public class HelpersTest {
    /**
     * Every helper takes this context, and each stores what it writes there.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    /** Geocodes every location to the country the test names. */
    @Implements(Geocoder.class)
    public static class CountryGeocoder {
        /**
         * Static and shared between tests, so a test must set it before any geocoding.
         */
        static String country;

        /**
         * Answers every lookup with one Address whose country code is the current value of
         * country, whatever the coordinates.
         */
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            List<Address> found = new ArrayList<Address>();
            Address address = new Address(Locale.ENGLISH);
            address.setCountryCode(country);
            found.add(address);
            return found;
        }
    }

    @Test
    public void languageCodeStoresTheChoiceAndDefaultsToEnglish() {
        LanguageCode language = new LanguageCode();
        // Before anything is stored, the getter falls back to "english" and the availability check
        // reports false.
        assertEquals("english", language.GetLanguageCode(app));
        assertFalse(language.ISLanguageCodeAvailable(app));
        language.SetLanguageCode(app, "german");
        assertEquals("german", language.GetLanguageCode(app));
        assertTrue(language.ISLanguageCodeAvailable(app));
    }

    @Test
    public void ratingCounterAllowsAPromptEveryTenthCountUntilNoMoreNeeded() {
        // A fresh counter reads 0 and allows no prompt.
        CheckRatingCounter counter = new CheckRatingCounter();
        assertFalse(counter.ISRatingPossibleNow(app));
        for (int i = 1; i <= 11; i++) {
            counter.IncreaseRatingCounter(app);
            assertEquals(i, counter.GetRatingCounter(app));
            // Of the counts 1 to 11, only 10 allows a prompt, and 11 does not.
            assertEquals(i == 10, counter.ISRatingPossibleNow(app));
        }
        counter.RatingNoMoreNeeded(app);
        // Marking the rating as no longer needed sets the counter to -25, which allows no prompt.
        assertEquals(-25, counter.GetRatingCounter(app));
        assertFalse(counter.ISRatingPossibleNow(app));
    }

    @Test
    public void simCountryDecidesAndListedCountriesGiveFalse() {
        Ads_Country_Filter filter = new Ads_Country_Filter();
        TelephonyManager telephony = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        // An empty SIM country gives false.
        shadowOf(telephony).setSimCountryIso("");
        assertFalse(filter.getTelephonyManagercountryCode(telephony, app));
        // Listed codes give false in either letter case, as the mixed "in"/"PK" inputs show.
        for (String listed : new String[] { "in", "PK", "bd", "LK", "np", "BT", "mm" }) {
            shadowOf(telephony).setSimCountryIso(listed);
            assertFalse(listed, filter.getTelephonyManagercountryCode(telephony, app));
        }
        shadowOf(telephony).setSimCountryIso("de");
        // An unlisted SIM country gives true, and a null TelephonyManager gives false.
        assertTrue(filter.getTelephonyManagercountryCode(telephony, app));
        assertFalse(filter.getTelephonyManagercountryCode(null, app));
    }

    @Test
    public void geocodedNetworkLocationDecides() {
        Ads_Country_Filter filter = new Ads_Country_Filter();
        LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        CountryGeocoder.country = "US";
        // With no last known network location, the result is false even though the geocoder would
        // answer "US".
        assertFalse(filter.getGeocoderCountryCode(app, locations));

        Location here = new Location(LocationManager.NETWORK_PROVIDER);
        here.setLatitude(24.86);
        here.setLongitude(67.01);
        shadowOf(locations).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, here);
        // Once a network fix exists it is geocoded: "US" gives true and the listed "pk" gives
        // false.
        assertTrue(filter.getGeocoderCountryCode(app, locations));
        CountryGeocoder.country = "pk";
        assertFalse(filter.getGeocoderCountryCode(app, locations));
        // one fresh fix was asked for, and its arrival ends the registration
        shadowOf(locations).simulateLocation(here);
        // Delivering one location leaves no update listener registered.
        assertTrue(shadowOf(locations).getLocationUpdateListeners().isEmpty());
    }

    @Test
    public void dayStampIsSavedReadBackAndComparedWithToday() throws Exception {
        Ads_Country_Filter filter = new Ads_Country_Filter();
        assertNull(filter.getSavedDate(app));
        // Nothing is saved yet, so the read returns null, and a null date counts as earlier than
        // today.
        assertTrue(filter.is_Saved_Date_Value_Less_Than_Current_Date(null));

        filter.saveCurrentDate(app);
        SimpleDateFormat day = new SimpleDateFormat("dd-MM-yyyy");
        // The two dates are compared through dd-MM-yyyy strings, so only the day must match, not
        // the time.
        assertEquals(day.format(new Date()), day.format(filter.getSavedDate(app)));
        // A stamp from today is not earlier than today.
        assertFalse(filter.is_Saved_Date_Value_Less_Than_Current_Date(filter.getSavedDate(app)));

        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, -1);
        // Yesterday is earlier and tomorrow is not.
        assertTrue(filter.is_Saved_Date_Value_Less_Than_Current_Date(calendar.getTime()));
        calendar.add(Calendar.DAY_OF_MONTH, 2);
        assertFalse(filter.is_Saved_Date_Value_Less_Than_Current_Date(calendar.getTime()));
        calendar = Calendar.getInstance();
        calendar.add(Calendar.YEAR, -1);
        calendar.set(Calendar.MONTH, Calendar.DECEMBER);
        calendar.set(Calendar.DAY_OF_MONTH, 31);
        // 31 December of last year has a larger day and month than most dates this year yet still
        // counts as earlier, so the check is not by day field alone.
        assertTrue(filter.is_Saved_Date_Value_Less_Than_Current_Date(calendar.getTime()));

        // Writes raw text where the day stamp is kept; as the next line shows, text that does not
        // parse as a date reads back as null.
        Ads_Country_Filter.FileWriter(app, "not a date");
        assertNull(filter.getSavedDate(app));
    }
}
