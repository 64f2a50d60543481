package com.torterio.androidmanager;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

public class WidgetBroadCastReceiver extends BroadcastReceiver 
{

	@Override
	public void onReceive(Context context, Intent intent) 
	{
		updateWidgetPictureAndButtonListener(context);
	}
	
	/**
	 * Each block below builds a separate RemoteViews for one button and pushes it to every
	 * instance of the widget, in the order internet, Bluetooth, Wi-Fi, rotation, GPS, airplane.
	 */
	private void updateWidgetPictureAndButtonListener(Context context)
	{
	
		//update widget with correct Image 
		RemoteViews updateViewsToggle = new RemoteViews(context.getPackageName(), R.layout.widget_layout);
		
		// Button ids, images and target activities match MyWidgetProvider.onUpdate; change both
		// together.
		updateViewsToggle.setImageViewResource(R.id.MobileInternetToggle_1, R.drawable.aa_selected_79);
		
		Intent intentToggle = new Intent(context, Widget_internet.class);

		// create the PendingIntent object
		PendingIntent configPendingIntent = PendingIntent.getActivity(context, 0, intentToggle, 0);

		// attach the PendingIntent to the appropriate layout - done
		updateViewsToggle.setOnClickPendingIntent(R.id.MobileInternetToggle_1, configPendingIntent);
			
		MyWidgetProvider.pushWidgetUpdate(context.getApplicationContext(), updateViewsToggle);
		
		//Bluetooth
		updateViewsToggle = new RemoteViews(context.getPackageName(), R.layout.widget_layout);
		
		updateViewsToggle.setImageViewResource(R.id.BlueToothToggle_1, R.drawable.aa_selected_80);
		
		 intentToggle = new Intent(context, Widght_Bluetooth.class);

		// create the PendingIntent object
		configPendingIntent = PendingIntent.getActivity(context, 0, intentToggle, 0);

		// attach the PendingIntent to the appropriate layout - done
		updateViewsToggle.setOnClickPendingIntent(R.id.BlueToothToggle_1, configPendingIntent);
			
		MyWidgetProvider.pushWidgetUpdate(context.getApplicationContext(), updateViewsToggle);
		
		//Wifi
		updateViewsToggle = new RemoteViews(context.getPackageName(), R.layout.widget_layout);
		
		updateViewsToggle.setImageViewResource(R.id.WiFiToggle_1, R.drawable.aa_selected_106);
		
		intentToggle = new Intent(context, Widget_Wifi.class);

		// create the PendingIntent object
		configPendingIntent = PendingIntent.getActivity(context, 0, intentToggle, 0);

		// attach the PendingIntent to the appropriate layout - done
		updateViewsToggle.setOnClickPendingIntent(R.id.WiFiToggle_1, configPendingIntent);
		
		MyWidgetProvider.pushWidgetUpdate(context.getApplicationContext(), updateViewsToggle);
		
		//Rotation
		updateViewsToggle = new RemoteViews(context.getPackageName(), R.layout.widget_layout);
		
		updateViewsToggle.setImageViewResource(R.id.screenRotationVisible_1, R.drawable.aa_selected_105);
		
		intentToggle = new Intent(context, Widget_Rotation.class);

		// create the PendingIntent object
		configPendingIntent = PendingIntent.getActivity(context, 0, intentToggle, 0);

		// attach the PendingIntent to the appropriate layout - done
		updateViewsToggle.setOnClickPendingIntent(R.id.screenRotationVisible_1, configPendingIntent);
			
		MyWidgetProvider.pushWidgetUpdate(context.getApplicationContext(), updateViewsToggle);
		
		//GPS
		updateViewsToggle = new RemoteViews(context.getPackageName(), R.layout.widget_layout);
		
		updateViewsToggle.setImageViewResource(R.id.GPSToggle_1, R.drawable.aa_selected_104);
		
		intentToggle = new Intent(context, Widget_Gps.class);

		// create the PendingIntent object
		configPendingIntent = PendingIntent.getActivity(context, 0, intentToggle, 0);

		// attach the PendingIntent to the appropriate layout - done
		updateViewsToggle.setOnClickPendingIntent(R.id.GPSToggle_1, configPendingIntent);
			
		MyWidgetProvider.pushWidgetUpdate(context.getApplicationContext(), updateViewsToggle);
		
		
		//Airplane
		updateViewsToggle = new RemoteViews(context.getPackageName(), R.layout.widget_layout);
		
		updateViewsToggle.setImageViewResource(R.id.AirplaneModeToggle_1, R.drawable.aa_selected_75);
		
		intentToggle = new Intent(context, Widget_Flight_mode.class);

		// create the PendingIntent object
		configPendingIntent = PendingIntent.getActivity(context, 0, intentToggle, 0);

		// attach the PendingIntent to the appropriate layout - done
		updateViewsToggle.setOnClickPendingIntent(R.id.AirplaneModeToggle_1, configPendingIntent);
			
		MyWidgetProvider.pushWidgetUpdate(context.getApplicationContext(), updateViewsToggle);
	}
}
