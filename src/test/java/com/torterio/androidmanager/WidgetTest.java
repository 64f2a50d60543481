/*
 * Robolectric tests for the home-screen widget, built around three index-aligned arrays. For each
 * index they give the button id, the drawable it must show and the activity class a click must
 * start. assertButton checks one index on an inflated widget view. The first test creates a widget
 * through the manager's shadow and checks all six buttons. The second swaps the manager's service
 * for a proxy recording each provider update, sends an update broadcast and checks every pushed
 * RemoteViews.
 */
package com.torterio.androidmanager;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RemoteViews;

import com.android.internal.appwidget.IAppWidgetService;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class WidgetTest {
    /**
     * Entries at the same index in BUTTONS, IMAGES and SCREENS describe one button, so a new
     * button needs an entry in all three at the same position.
     */
    static final int[] BUTTONS = { R.id.AirplaneModeToggle_1, R.id.GPSToggle_1, R.id.screenRotationVisible_1,
            R.id.WiFiToggle_1, R.id.BlueToothToggle_1, R.id.MobileInternetToggle_1 };
    static final int[] IMAGES = { R.drawable.aa_selected_75, R.drawable.aa_selected_104, R.drawable.aa_selected_105,
            R.drawable.aa_selected_106, R.drawable.aa_selected_80, R.drawable.aa_selected_79 };
    static final Class<?>[] SCREENS = { Widget_Flight_mode.class, Widget_Gps.class, Widget_Rotation.class,
            Widget_Wifi.class, Widght_Bluetooth.class, Widget_internet.class };

    private final Application app = RuntimeEnvironment.getApplication();

    /** Checks that button i of the widget view shows its image and that a click starts its screen. */
    private void assertButton(View widget, int i) {
        ImageView button = (ImageView) widget.findViewById(BUTTONS[i]);
        // Compares the resource id the shown drawable was created from, not its pixels.
        assertEquals(IMAGES[i], shadowOf(button.getDrawable()).getCreatedFromResId());
        button.performClick();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(SCREENS[i].getName(), started.getComponent().getClassName());
    }

    @Test
    public void providerDrawsSixButtonsThatOpenTheirScreens() {
        AppWidgetManager manager = AppWidgetManager.getInstance(app);
        int id = shadowOf(manager).createWidget(MyWidgetProvider.class, R.layout.widget_layout);
        View widget = shadowOf(manager).getViewFor(id);
        for (int i = 0; i < BUTTONS.length; i++) {
            assertButton(widget, i);
        }
    }

    @Test
    public void broadcastReceiverPushesEachButtonToEveryWidget() {
        final List<Object[]> pushed = new ArrayList<Object[]>();
        AppWidgetManager manager = AppWidgetManager.getInstance(app);
        // A dynamic proxy replaces the manager's service field, so each updateAppWidgetProvider
        // call's arguments are recorded instead of sent; every method returns null.
        ReflectionHelpers.setField(manager, "mService", Proxy.newProxyInstance(IAppWidgetService.class.getClassLoader(),
                new Class<?>[] { IAppWidgetService.class }, (proxy, method, args) -> {
                    if (method.getName().equals("updateAppWidgetProvider")) pushed.add(args);
                    return null;
                }));

        app.sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE));
        // Idling the main looper delivers the broadcast so the receiver runs before the pushes are
        // counted.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(6, pushed.size());
        // The pushes arrive in reverse button order: the first push is checked as index 5 and the
        // last as index 0.
        int[] order = { 5, 4, 3, 2, 1, 0 };
        for (int n = 0; n < 6; n++) {
            assertEquals(new ComponentName(app, MyWidgetProvider.class), pushed.get(n)[0]);
            // apply inflates the RemoteViews into real views under a throwaway parent, so
            // assertButton can find, inspect and click them.
            View widget = ((RemoteViews) pushed.get(n)[1]).apply(app, new FrameLayout(app));
            assertButton(widget, order[n]);
        }
    }
}
