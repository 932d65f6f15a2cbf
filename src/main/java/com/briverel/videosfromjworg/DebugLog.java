/*
 * Formats timing lines for method begin, end and performance checkpoints and writes them through
 * TraceLog.appendLine to the heartbeat, performance and update files whose paths live in
 * Constants. countEvent adds to per-period file counters by file kind. countsSummary reports the
 * per-period file and item counters, folds them into grand totals and zeros them, and
 * totalsSummary reports those totals. Heartbeat copies depend on Constants.debugLevel, while the
 * performance and update files get every line sent to them.
 */
package com.briverel.videosfromjworg;

import android.content.res.Resources;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Static helpers that write heartbeat and performance lines and keep the per-period file and item
 * counters in Constants.
 */
public class DebugLog
{
	private static Timestamp countTimer = new Timestamp();
	private static Timestamp totalTimer = new Timestamp();
	private static String lastMessage = "";
	
	public  static String logDatePattern = "yyyy-MM-dd.HH:mm:ss,SSS";
	public  static String logTimePattern = "HH:mm:ss,SSS";
	
	/**
	 * The locale is captured once when the class loads, so both formats keep it even if the device
	 * locale changes later.
	 */
	private static Locale systemLocale = Resources.getSystem().getConfiguration().locale;
	public  static SimpleDateFormat logDateFormat = new SimpleDateFormat(logDatePattern, systemLocale);
	public  static SimpleDateFormat logTimeFormat = new SimpleDateFormat(logTimePattern, systemLocale);
	
	/**
	 * Reports the per-period counters, then adds each into its running total and sets it to 0, so
	 * a second call with no new events reports all zeros. Example: with videoFileCount 3 and
	 * videoFileTotal 10, the result holds VidBC'3', then videoFileTotal becomes 13 and
	 * videoFileCount 0.
	 */
	public static String countsSummary()
	{
		String c2;
		
		c2 			= "AvaBC'" + Constants.availFileCount + "'"
		  + ",CacBC'" + Constants.cacatFileCount + "'"
		  + ",CatBC'" + Constants.categFileCount + "'"
		  + ",CavBC'" + Constants.cavidFileCount + "'"
		  + ",LanBC'" + Constants.languFileCount + "'"
		  + ",VidBC'" + Constants.videoFileCount + "'"
		  
		  + "CatIC'"  + Constants.categItemTotal + "'"
		  + ",FanIC'" + Constants.fanamItemTotal+ "'"
		  + ",FavIC'" + Constants.favidItemTotal+ "'"
		  + ",GruIC'" + Constants.groupItemTotal + "'"
		  + ",LanIC'" + Constants.languItemTotal + "'"
		  + ",SetIC'" + Constants.settingItemTotal + "'"
		  + ",VidIC'" + Constants.videoItemTotal + "'"
		  ;
		
		Constants.categItemGrandTotal += Constants.categItemTotal;
		Constants.fanamItemGrandTotal += Constants.fanamItemTotal;
		Constants.favidItemGrandTotal += Constants.favidItemTotal;
		Constants.groupItemGrandTotal += Constants.groupItemTotal;
		Constants.languItemGrandTotal += Constants.languItemTotal;
		Constants.settingItemGrandTotal += Constants.settingItemTotal;
		Constants.videoItemGrandTotal += Constants.videoItemTotal;
		
		Constants.availFileTotal += Constants.availFileCount;
		Constants.cacatFileTotal += Constants.cacatFileCount;
		Constants.categFileTotal += Constants.categFileCount;
		Constants.cavidFileTotal += Constants.cavidFileCount;
		Constants.languFileTotal += Constants.languFileCount;
		Constants.videoFileTotal += Constants.videoFileCount;
		
		Constants.categItemTotal = 0;
		Constants.fanamItemTotal= 0;
		Constants.favidItemTotal= 0;
		Constants.groupItemTotal = 0;
		Constants.languItemTotal = 0;
		Constants.settingItemTotal = 0;
		Constants.videoItemTotal = 0;
		
		Constants.availFileCount = 0;
		Constants.cacatFileCount = 0;
		Constants.categFileCount = 0;
		Constants.cavidFileCount = 0;
		Constants.languFileCount = 0;
		Constants.videoFileCount = 0;
		
		return c2;
		
	}
	
	/**
	 * Passes the timestamp's millisecond value to TraceLog.formatElapsed, which returns five
	 * characters: values under 1000 stay in ms, larger ones become seconds. For example, 500 gives
	 * 500ms, 1234 gives 1,23s and 0 gives five dots.
	 */
	public static String formatElapsed(Timestamp inTime)
	{
		return TraceLog.formatElapsed(inTime.getMillis());
	}

	/**
	 * Returns the two formatted dates joined by " - ", then the millisecond gap from
	 * tTimestamp.millisSince(pTimer) and its short form. For example, a 1234 ms gap ends in [1234]
	 * [1,23s].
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
	 * Writes to the heartbeat file only when Constants.debugLevel is at least 1.
	 */
	public static void logDebug(String inStr)
	{
		if (Constants.debugLevel>=1)
		{
			appendToHbFile(Constants.heartbeatFilePath,inStr);
		}
	}
	
	/**
	 * Strips the directory, everything up to the last hyphen, one leading zero, and everything
	 * from the first dot, then matches the rest against six kinds; any other name changes nothing.
	 * Example: /data/12-0categ.txt becomes 12-0categ.txt, 0categ.txt, categ.txt and then categ, so
	 * categFileCount grows by adjVal, which may be negative.
	 */
	public static void countEvent(String inPath, int adjVal)
	{
		// Count file names by their kind.
		String logCmd = inPath.replaceAll("^.*[/]","").replaceAll("^.*-","").replaceAll("^0","").replaceAll("[.].*$","");

		if (logCmd.equals("avail"))
		{ Constants.availFileCount += adjVal; };

		if (logCmd.equals("cacat"))
		{ Constants.cacatFileCount += adjVal; };

		if (logCmd.equals("categ"))
		{ Constants.categFileCount += adjVal; };

		if (logCmd.equals("cavid"))
		{ Constants.cavidFileCount += adjVal; };

		if (logCmd.equals("langu"))
		{ Constants.languFileCount += adjVal; };

		if (logCmd.equals("video"))
		{ Constants.videoFileCount += adjVal; };
		
	}
	
	/**
	 * TraceLog.appendLine creates the file if it is missing, appends the line and a line
	 * separator, and ignores any IOException, so a failed write is silent.
	 */
	public static void appendToHbFile(String filePath, String inLine)
	{
		TraceLog.appendLine(filePath, inLine);

		
	}
	
	/**
	 * Logs inTag followed by Begin, the method name and the begin time. It goes through logDebug,
	 * so nothing is written below debugLevel 1, and inStart does not reach the logged line.
	 */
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

		retValue = "Begin " + inMethod + " ";
		retValue = retValue + begTimer.formatDate();

		logDebug(inTag+retValue);

	}
	
	/**
	 * Sends two lines through logHbPerf: one with the period counts, and one tagged
	 * inTag/sectionCode with the grand totals. Both end in the time difference and
	 * Constants.debugStatusText. inOptional must not be null, because equals is called on it.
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
		newValue = timerDiffString+" "+Constants.debugStatusText;

		// countsSummary must run before totalsSummary, because it folds the period counts into the
		// totals and resets them; swapping these lines would leave this period out of the total
		// line.
		String timerCountStr 	= "LogHB/PERFORMANCE-COUNT "+countsSummary()+newValue;
		String timerTotalStr 	= "LogHB/PERFORMANCE-TOTAL "+totalsSummary()+newValue;
		
		// Registers all the timers for count only.
		logHbPerf("# 10720 "+timerCountStr);

		// Example: inTag GR, sectionCode 01 and an empty inOptional give # GR/01; an inOptional of
		// x gives # GR/01 x.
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
	
	/**
	 * Only reads the totals, which grow each time countsSummary runs and are never reset here.
	 */
	public static String totalsSummary()
	{
		String retVal;
		retVal = 	  "AvaBT'" + Constants.availFileTotal + "'"
				+ ",CacBT'" + Constants.cacatFileTotal + "'"
				+ ",CatBT'" + Constants.categFileTotal + "'"
				+ ",CavBT'" + Constants.cavidFileTotal + "'"
				+ ",LanBT'" + Constants.languFileTotal + "'"
				+ ",VidBT'" + Constants.videoFileTotal + "'"
				+ "CatIT'"  + Constants.categItemGrandTotal + "'"
				+ ",FanIT'" + Constants.fanamItemGrandTotal + "'"
				+ ",FavIT'" + Constants.favidItemGrandTotal + "'"
				+ ",GruIT'" + Constants.groupItemGrandTotal + "'"
				+ ",LanIT'" + Constants.languItemGrandTotal + "'"
				+ ",SetIT'" + Constants.settingItemGrandTotal + "'"
				+ ",VidIT'" + Constants.videoItemGrandTotal + "'"
				;
		return retVal;
	}

	/**
	 * Goes to the heartbeat file only when debugLevel is at least 1, but always goes to the update
	 * file.
	 */
	public static void logUpdate(String updateValue)
	{
		logDebug(updateValue);
		appendToHbFile(Constants.heartbeatUpdateFilePath,updateValue);

	}
	
	/**
	 * Logs inTag, End--, the method name and the hbTimeDiffString of the two timers through
	 * logDebug, so like logBegin it writes only when debugLevel is at least 1.
	 */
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

		outLine = "End-- "+inMethod+" ";
		outLine = outLine+hbTimeDiffString(begTimer,endTimer);			
		logDebug(inTag+outLine);


	}
	
	/**
	 * The heartbeat copy depends on debugLevel; the performance file always gets the line.
	 */
	public static void logHbPerf(String logMsg)
	{
		logDebug(logMsg);
		appendToHbFile(Constants.heartbeatPerfFilePath, logMsg);

	}

}
