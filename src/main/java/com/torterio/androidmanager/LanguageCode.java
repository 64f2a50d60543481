/*
 * Persists the chosen language as text in a file named SelectedLanguage.txt through the FileWriter
 * and FileReader helpers. GetLanguageCode falls back to "english" when the stored text is null or
 * empty or reading throws, while ISLanguageCodeAvailable reports whether any non-empty value was
 * read.
 */
package com.torterio.androidmanager;

import android.content.Context;
import android.text.TextUtils;

public class LanguageCode {

	public void SetLanguageCode(Context cxt, String Data)
	{
		// Any exception from the write is caught and dropped, so callers get no sign that the
		// value was not stored.
		try 
		{
			String FileName = "SelectedLanguage.txt";
			FileWriter.FileWriter(cxt, FileName, Data);
			
		}

		catch (Exception ex)
		{

		}
	}
	
	
	public String GetLanguageCode(Context cxt) 
	{
		String SelectedLanguage=null;
		try 
		{
			String FileName = "SelectedLanguage.txt";
			SelectedLanguage = FileReader.FileReader(cxt, FileName);
			// TextUtils.isEmpty is true for both null and "", so either result yields the default.
			if (TextUtils.isEmpty(SelectedLanguage)) 
			{
				  SelectedLanguage="english";
			}

		} 
		
		catch (Exception ex) 
		{
			SelectedLanguage="english";
		}
		return SelectedLanguage;
	}	
	
	public boolean ISLanguageCodeAvailable(Context cxt ) 
	{
		boolean ISAvailable=false;
		try {

			String FileName = "SelectedLanguage.txt";
			String SelectedLanguage = FileReader.FileReader(cxt, FileName);
			// Any read failure leaves ISAvailable at false.
			if (!TextUtils.isEmpty(SelectedLanguage)) {
				ISAvailable = true;
			}

		} catch (Exception ex) {
		}
		return ISAvailable;
	}	
	
}
