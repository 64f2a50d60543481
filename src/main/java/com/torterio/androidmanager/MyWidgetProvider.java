/*
 * Home-screen widget provider that, on each update, gives every widget instance a six-button
 * layout whose buttons launch the Widget_internet, Widght_Bluetooth, Widget_Wifi, Widget_Rotation,
 * Widget_Gps and Widget_Flight_mode activities. onUpdate also stores the context, manager, ids and
 * a self-targeted update broadcast in static fields, so those fields reflect only the latest
 * onUpdate call. pushWidgetUpdate lets other classes replace the views of every instance of this
 * provider at once.
 */
package com.torterio.androidmanager;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

public class MyWidgetProvider extends AppWidgetProvider
{
	/**
	 * These static fields are shared by all instances and overwritten on every onUpdate, and they
	 * stay null until the first onUpdate runs.
	 */
	public static Context context = null;
	static int[] appWidgetIds;
	static AppWidgetManager appWidgetManager;
	static ComponentName thisWidget;
	static String temperatureTime;
	static Intent intent = null;
	static PendingIntent pendingIntent = null;

	@Override
	public void onUpdate(Context contextt, AppWidgetManager mgr, int[] appWidgetIdss)
	{
		context = contextt;
		appWidgetIds = appWidgetIdss;
		appWidgetManager = mgr;

		thisWidget = new ComponentName(context, MyWidgetProvider.class);

		// Builds an ACTION_APPWIDGET_UPDATE broadcast aimed at this provider, carrying the current
		// widget ids.
		intent = new Intent(context, MyWidgetProvider.class);

		intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);

		intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, appWidgetIdss);
		// FLAG_UPDATE_CURRENT makes a later call with an equal intent and request code 0 replace
		// the stored extras, so the pending intent carries the newest id array.
		pendingIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);


		final int N = appWidgetIdss.length;

		for(int i = 0; i < N; i++)
		{

			int appWidgetId = appWidgetIdss[i];

			// A fresh RemoteViews per widget id; with ids {3, 7} the loop builds and pushes two
			// separate view sets.
			RemoteViews updateViews = new RemoteViews(context.getPackageName(), R.layout.widget_layout);

			//create intents for airplane mode management
			Intent AirplaneModeIntent = new Intent(context, Widget_Flight_mode.class);
			Intent GPSIntent;
			GPSIntent = new Intent(context, Widget_Gps.class);
			Intent RotationIntent = new Intent(context, Widget_Rotation.class);
			Intent WifiIntent = new Intent(context, Widget_Wifi.class);
			Intent BlueToothIntent = new Intent(context, Widght_Bluetooth.class);
			Intent MobileInternetIntent = new Intent(context, Widget_internet.class);

			// Every pending intent uses request code 0, yet they stay distinct because each intent
			// names a different activity component.
			PendingIntent flightPendingIntent = PendingIntent.getActivity(context, 0, AirplaneModeIntent, 0);
			PendingIntent GpsPendingIntent = PendingIntent.getActivity(context, 0, GPSIntent, 0);
			PendingIntent rotationPendingIntent = PendingIntent.getActivity(context, 0, RotationIntent, 0);
			PendingIntent WifiPendingIntent = PendingIntent.getActivity(context, 0, WifiIntent, 0);
			PendingIntent BluePendingIntent = PendingIntent.getActivity(context, 0, BlueToothIntent, 0);
			PendingIntent MobileInternetPendingIntent = PendingIntent.getActivity(context, 0, MobileInternetIntent, 0);


			updateViews.setOnClickPendingIntent(R.id.MobileInternetToggle_1, MobileInternetPendingIntent);
			updateViews.setOnClickPendingIntent(R.id.BlueToothToggle_1, BluePendingIntent);
			updateViews.setOnClickPendingIntent(R.id.WiFiToggle_1, WifiPendingIntent);
			updateViews.setOnClickPendingIntent(R.id.screenRotationVisible_1, rotationPendingIntent);
			updateViews.setOnClickPendingIntent(R.id.GPSToggle_1, GpsPendingIntent);
			updateViews.setOnClickPendingIntent(R.id.AirplaneModeToggle_1, flightPendingIntent);

			// The images are fixed resources, set the same way on every update whatever the device
			// state.
			updateViews.setImageViewResource(R.id.MobileInternetToggle_1, R.drawable.aa_selected_79);
			updateViews.setImageViewResource(R.id.BlueToothToggle_1, R.drawable.aa_selected_80);
			updateViews.setImageViewResource(R.id.WiFiToggle_1, R.drawable.aa_selected_106);
			updateViews.setImageViewResource(R.id.screenRotationVisible_1, R.drawable.aa_selected_105);
			updateViews.setImageViewResource(R.id.GPSToggle_1, R.drawable.aa_selected_104);
			updateViews.setImageViewResource(R.id.AirplaneModeToggle_1, R.drawable.aa_selected_75);

			// Replaces the whole view set of this one widget id with updateViews.
			appWidgetManager.updateAppWidget(appWidgetId, updateViews);

		}
	}
	/**
	 * Pushes remoteViews to every widget instance of this provider at once, looked up by component
	 * name rather than by id.
	 */
	public static void pushWidgetUpdate(Context context, RemoteViews remoteViews) 
	{
		ComponentName myWidget = new ComponentName(context, MyWidgetProvider.class);
		AppWidgetManager manager = AppWidgetManager.getInstance(context);
		manager.updateAppWidget(myWidget, remoteViews);
	}


	/**
	 * Delegates to AppWidgetProvider, which routes update broadcasts to onUpdate.
	 */
	@Override
	public void onReceive(Context context, Intent intent)
	{
		super.onReceive(context, intent);
	}

}
