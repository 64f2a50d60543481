package com.torterio.androidmanager;

import android.content.Context;
import android.text.TextUtils;

public class LanguageCode {

	/**
	 * Stores Data as-is in "SelectedLanguage.txt"; any exception is swallowed, so a failed write
	 * goes unreported.
	 */
	public void SetWeatherLanguageCode(Context cxt, String Data)
	{
		
		String LangCode = Data;
		try 
		{
			String SavedLocations= LangCode;
			String FileName = "SelectedLanguage.txt";
			FileWriter.FileWriter(cxt, FileName, SavedLocations);
			
		}

		catch (Exception ex)
		{

		}
	}
	
	
	/**
	 * Falls back to "english" when the read throws or returns null or empty text.
	 */
	public String GetWeatherLanguageCode(Context cxt) 
	{
		String UsedLocations=null;
		try 
		{
			String FileName = "SelectedLanguage.txt";
			UsedLocations = FileReader.FileReader(cxt, FileName);
			if (TextUtils.isEmpty(UsedLocations)) 
			{
				  UsedLocations="english";
			}

		} 
		
		catch (Exception ex) 
		{
			UsedLocations="english";
		}
		return UsedLocations;
	}	
	
	/**
	 * True only when the same file yields non-empty text; read errors count as not available.
	 */
	public boolean ISWeatherLanguageCodeAvailable(Context cxt ) 
	{
		boolean ISAvailable=false;
		try {

			String FileName = "SelectedLanguage.txt";
			String UsedLocations = FileReader.FileReader(cxt, FileName);
			if (!TextUtils.isEmpty(UsedLocations)) {
				ISAvailable = true;
			}

		} catch (Exception ex) {
		}
		return ISAvailable;
	}	
	
}
