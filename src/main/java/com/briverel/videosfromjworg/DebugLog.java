package com.briverel.videosfromjworg;

import android.content.res.Resources;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Static helpers that write heartbeat and performance lines and keep the per-period file and item
 * counters in Settings.
 */
public class DebugLog
{
	private static Timestamp countTimer = new Timestamp();
	private static Timestamp totalTimer = new Timestamp();
	private static String lastMessage = "";
	
	public  static String logDatePattern = "yyyy-MM-dd.HH:mm:ss,SSS";
	public  static String logTimePattern = "HH:mm:ss,SSS";
	
	/**
	 * The locale is read once when the class loads, so later locale changes do not affect these
	 * formats.
	 */
	private static Locale systemLocale = Resources.getSystem().getConfiguration().locale;
	public  static SimpleDateFormat logDateFormat = new SimpleDateFormat(logDatePattern, systemLocale);
	public  static SimpleDateFormat logTimeFormat = new SimpleDateFormat(logTimePattern, systemLocale);
	
	/**
	 * Returns the counts since the last call, adds them into the running totals, then zeroes them,
	 * so a second call in a row reports all zeros.
	 */
	public static String countsSummary()
	{
		String c2;
		
		c2 			= "AvaBC'" + Settings.availFileCount + "'"
		  + ",CacBC'" + Settings.cacatFileCount + "'"
		  + ",CatBC'" + Settings.categFileCount + "'"
		  + ",CavBC'" + Settings.cavidFileCount + "'"
		  + ",LanBC'" + Settings.languFileCount + "'"
		  + ",VidBC'" + Settings.videoFileCount + "'"
		  
		  + "CatIC'"  + Settings.categItemTotal + "'"
		  + ",FanIC'" + Settings.fanamItemTotal+ "'"
		  + ",FavIC'" + Settings.favidItemTotal+ "'"
		  + ",GruIC'" + Settings.groupItemTotal + "'"
		  + ",LanIC'" + Settings.languItemTotal + "'"
		  + ",SetIC'" + Settings.settingItemTotal + "'"
		  + ",VidIC'" + Settings.videoItemTotal + "'"
		  ;
		
		// Totals must be updated before the reset below, or this period's counts are lost.
		Settings.categItemGrandTotal += Settings.categItemTotal;
		Settings.fanamItemGrandTotal += Settings.fanamItemTotal;
		Settings.favidItemGrandTotal += Settings.favidItemTotal;
		Settings.groupItemGrandTotal += Settings.groupItemTotal;
		Settings.languItemGrandTotal += Settings.languItemTotal;
		Settings.settingItemGrandTotal += Settings.settingItemTotal;
		Settings.videoItemGrandTotal += Settings.videoItemTotal;
		
		Settings.availFileTotal += Settings.availFileCount;
		Settings.cacatFileTotal += Settings.cacatFileCount;
		Settings.categFileTotal += Settings.categFileCount;
		Settings.cavidFileTotal += Settings.cavidFileCount;
		Settings.languFileTotal += Settings.languFileCount;
		Settings.videoFileTotal += Settings.videoFileCount;
		
		Settings.categItemTotal = 0;
		Settings.fanamItemTotal= 0;
		Settings.favidItemTotal= 0;
		Settings.groupItemTotal = 0;
		Settings.languItemTotal = 0;
		Settings.settingItemTotal = 0;
		Settings.videoItemTotal = 0;
		
		Settings.availFileCount = 0;
		Settings.cacatFileCount = 0;
		Settings.categFileCount = 0;
		Settings.cavidFileCount = 0;
		Settings.languFileCount = 0;
		Settings.videoFileCount = 0;
		
		return c2;
		
	}
	
	public static String formatElapsed(Timestamp inTime)
	{
		return TraceLog.formatElapsed(inTime.getMillis());
	}

	/**
	 * Builds "start - end [millis] [elapsed]", with millis from tTimestamp.millisSince(pTimer);
	 * 1500 gives " [1500] [.1,5s]".
	 */
	public static String hbTimeDiffString(Timestamp pTimer, Timestamp tTimestamp)
	{
		String retValue = "";

		String p = "LogHB";

		p = "";

		p = "";
		retValue = retValue+p;

		p = "";
		retValue = retValue+p;
		retValue = retValue+"LogHB";
		p = "";
		retValue = retValue+p;

		p = "";
		retValue = retValue+p;
		retValue = retValue+" Begin HBTimeDiffString(";
		p = "'"+pTimer;
		retValue = retValue+p;

		p = "','"+tTimestamp.toDisplayString();
		retValue = retValue+p;

		p = "')";
		retValue = retValue+p;

		String mStart=pTimer.formatDate();
		String mSofar=tTimestamp.formatDate();
		long millis = tTimestamp.millisSince(pTimer);

		// The result starts fresh; the call header above is not returned.
		retValue = ""+mStart;

		p = " - ";
		retValue = retValue+p;

		p = mSofar;
		retValue = retValue+p;

		p = " ["+millis+"]";
		retValue = retValue+p;

		p = " ["+TraceLog.formatElapsed(millis)+"]";
		retValue = retValue+p;

		return retValue;

	}
	
	/**
	 * Writes to the heartbeat file only when Settings.viewIdB is at least 1.
	 */
	public static void logDebug(String inStr)
	{
		if (Settings.viewIdB>=1)
		{
			appendToHbFile(Settings.heartbeatFilePath,inStr);
		}
	}
	
	/**
	 * Adds adjVal, which may be negative, to the counter for the file's kind; unknown kinds change
	 * nothing.
	 */
	public static void countEvent(String inPath, int adjVal)
	{
		// Count file names by their kind.
		String logCmd = inPath.replaceAll("^.*[/]","").replaceAll("^.*-","").replaceAll("^0","").replaceAll("[.].*$","");

		if (logCmd.equals("avail"))
		{ Settings.availFileCount += adjVal; };

		if (logCmd.equals("cacat"))
		{ Settings.cacatFileCount += adjVal; };

		if (logCmd.equals("categ"))
		{ Settings.categFileCount += adjVal; };

		if (logCmd.equals("cavid"))
		{ Settings.cavidFileCount += adjVal; };

		if (logCmd.equals("langu"))
		{ Settings.languFileCount += adjVal; };

		if (logCmd.equals("video"))
		{ Settings.videoFileCount += adjVal; };
		
	}
	
	public static void appendToHbFile(String filePath, String inLine)
	{
		TraceLog.appendLine(filePath, inLine);

		
	}
	
	public static void logBegin(String inStart, String inTag, String inMethod, Timestamp begTimer)
	{
		String p = "LogHB";

		p = "";
		String retValue = "";

		p =  "";
		retValue = retValue + p;

		p =  "";
		retValue = retValue + p;
		retValue = retValue + "LogHB";

		p =  "";
		retValue = retValue + p;

		p =  "";
		retValue = retValue + p;
		retValue = retValue + " Begin HBLogBegTime(";
		p =  "'" + inStart;
		retValue = retValue + p;

		p =  "','" + inTag;
		retValue = retValue + p;

		p =  "','" + inMethod;
		retValue = retValue + p;

		p =  "','" + begTimer;
		retValue = retValue + p;

		p =  "')";
		retValue = retValue + p;

		// Only the line built from here on is logged.
		retValue = "Begin " + inMethod + " ";
		retValue = retValue + begTimer.formatDate();

		logDebug(inTag+retValue);

	}
	
	/**
	 * Writes a counts line and then a totals line to the heartbeat and performance files.
	 */
	public static void logPerf(String sectionCode, String inTag, String inOptional, Timestamp begTimer, Timestamp endTimer)
	{
		String p = "LogHB";

		p = "";
		String newValue;
		newValue = "";
		String timerDiffString;
		String timerString;

		p = "";
		newValue = newValue+p;

		p = "";
		newValue = newValue+p;
		newValue = newValue+"LogHB";

		p = "";
		newValue = newValue+p;

		p = "";
		newValue = newValue+p;
		newValue = newValue+" Begin MyHBPerf(";

		p = "'"+sectionCode;
		newValue = newValue+p;

		p = "','"+inTag;
		newValue = newValue+p;

		p = "','"+inOptional;
		newValue = newValue+p;

		p = "','"+begTimer.toDisplayString();
		newValue = newValue+p;

		p = "','"+endTimer.toDisplayString();
		newValue = newValue+p;

		p = "')";
		newValue = newValue+p;

		timerDiffString = hbTimeDiffString(begTimer,endTimer);
		
		// The logged value starts fresh; the call header above is not logged.
		newValue = timerDiffString+" "+Settings.debugStatusText;

		// countsSummary must run before totalsSummary, because it folds the current counts into
		// the totals that totalsSummary reports.
		String timerCountStr 	= "LogHB/PERFORMANCE-COUNT "+countsSummary()+newValue;
		String timerTotalStr 	= "LogHB/PERFORMANCE-TOTAL "+totalsSummary()+newValue;
		
		// Registers all the timers for count only.
		logHbPerf("# 10720 "+timerCountStr);

		timerString = "# "+inTag+"/"+sectionCode;

		// Some use optional texts.
		if (inOptional.equals(""))
		{

		} else
		{
			timerString = timerString+" "+inOptional;
		}
		
		// Registers all the timers including totals.
		
		logHbPerf(timerString+" "+timerTotalStr);


	}
	
	public static String totalsSummary()
	{
		String retVal;
		retVal = 	  "AvaBT'" + Settings.availFileTotal + "'"
				+ ",CacBT'" + Settings.cacatFileTotal + "'"
				+ ",CatBT'" + Settings.categFileTotal + "'"
				+ ",CavBT'" + Settings.cavidFileTotal + "'"
				+ ",LanBT'" + Settings.languFileTotal + "'"
				+ ",VidBT'" + Settings.videoFileTotal + "'"
				+ "CatIT'"  + Settings.categItemGrandTotal + "'"
				+ ",FanIT'" + Settings.fanamItemGrandTotal + "'"
				+ ",FavIT'" + Settings.favidItemGrandTotal + "'"
				+ ",GruIT'" + Settings.groupItemGrandTotal + "'"
				+ ",LanIT'" + Settings.languItemGrandTotal + "'"
				+ ",SetIT'" + Settings.settingItemGrandTotal + "'"
				+ ",VidIT'" + Settings.videoItemGrandTotal + "'"
				;
		return retVal;
	}

	/**
	 * Goes to the heartbeat file only when viewIdB is at least 1, but always goes to the update
	 * file.
	 */
	public static void logUpdate(String updateValue)
	{
		logDebug(updateValue);
		appendToHbFile(Settings.heartbeatUpdateFilePath,updateValue);

	}
	
	public static void logEnd(String inStart, String inTag, String inMethod, Timestamp begTimer, Timestamp endTimer)
	{
		String p;			// value being appended
		String outLine;		// value being built

		p = "LogHB";
		p = "";
		outLine = "";

		outLine = outLine+p;

		p = "";
		outLine = outLine+p;

		outLine = outLine+"LogHB";

		p = "";
		outLine = outLine+p;

		p = "";
		outLine = outLine+p;

		outLine = outLine+" Begin HBLogEndTime(";

		p = "'"+inStart;
		outLine = outLine+p;

		p = "','"+inTag;
		outLine = outLine+p;

		p = "','"+inMethod;
		outLine = outLine+p;

		p = "','"+begTimer;
		outLine = outLine+p;

		p = "','"+endTimer.toDisplayString();
		outLine = outLine+p;

		p = "')";
		outLine = outLine+p;

		// Only the line built from here on is logged.
		outLine = "End-- "+inMethod+" ";
		outLine = outLine+hbTimeDiffString(begTimer,endTimer);			
		logDebug(inTag+outLine);


	}
	
	/**
	 * The heartbeat copy depends on viewIdB; the performance file always gets the line.
	 */
	public static void logHbPerf(String logMsg)
	{
		logDebug(logMsg);
		appendToHbFile(Settings.heartbeatPerfFilePath, logMsg);

	}

}
