/*
 * Plain holder for one process entry: its names, icon, pid, system-package flag, and memory kept
 * both as display text and as a double for numeric use.
 */
package com.torterio.androidmanager;

import android.graphics.drawable.Drawable;

public class ProcessCustomInfo {

	String processName="";
	Drawable icon;
	String taskName="";
	String memoryValue="";
	int processId=0;
	boolean isSystemPackage=false;
	double memoryValueDouble=0.0;
	
	
	/**
	 * Copies each argument into the package-private fields without checks, so null names or icon
	 * are kept as given.
	 */
	public ProcessCustomInfo(String processName,Drawable icon,String taskName,String memoryValue,int processId,boolean isSystemPackage,double memoryValueDouble) {
		
		this.processName=processName;
		this.icon=icon;
		this.taskName=taskName;
		this.memoryValue=memoryValue;
		this.processId=processId;
		this.isSystemPackage=isSystemPackage;
		this.memoryValueDouble=memoryValueDouble;
	}

	

	
	
}
