package com.briverel.videosfromjworg;

import android.content.res.Resources;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Static trace and log-file helpers; paths and flags live in static fields and in Constants.
 */
public class TraceLog
{

	private static long startTimeMillis = System.currentTimeMillis();
	/**
	 * Set when the class loads, so the first logged interval in logTimed is measured from then.
	 */
	private static long lastLogTimeMillis = System.currentTimeMillis();

	private static String emptyText = "";
	
	public static String traceDatePattern = "yyyy-MM-dd.HH:mm:ss,SSS";
	public static String traceTimePattern = "HH:mm:ss,SSS";

	public static int traceVerbosity = -1;
	public static int hbVerbosity = -1;
	
	public static int logFileLevel = -1;
	/**
	 * Built once when the class loads; a later change to Constants.downloadRootPath does not move
	 * these files.
	 */
	public static String primaryLogPath = Constants.downloadRootPath + "/log-file7.txt";
	public static String secondaryLogPath = Constants.downloadRootPath + "/log-file8B.txt";
	
	private static Locale traceLocale = Resources.getSystem().getConfiguration().locale;
	private static SimpleDateFormat fileDateFormat = new SimpleDateFormat(traceDatePattern, traceLocale);
	private static SimpleDateFormat fileTimeFormat = new SimpleDateFormat(traceTimePattern, traceLocale);

	public static SimpleDateFormat dateFormat = new SimpleDateFormat(traceDatePattern, traceLocale);
	public static SimpleDateFormat timeFormat = new SimpleDateFormat(traceTimePattern, traceLocale);

	
	public static int maxLogLevel = -1;
	public static boolean traceEnabled = false;
	public static boolean logFileCreated = false;

	public static String extraPath = "";

	private static String fullDatePattern = "yyyy-MM-dd.HH:mm:ss,SSS";
	private static SimpleDateFormat fullDateFormat = new SimpleDateFormat(fullDatePattern, traceLocale);

	/**
	 * Formats an ellapsed time
	 * 
	 * @param timestampMillis
	 *            elapsed milliseconds
	 * @return the ellapsed time, formatted.
	 */

	public static String formatElapsed(long timestampMillis)
	{

		double nanoSeconds = (double)timestampMillis;
		String unitName = "ms";

		if (nanoSeconds >= 1000)
		{
			unitName = "s";
			nanoSeconds = nanoSeconds / 1000;
		}

		String sevenDigit = String.format("%.3f", nanoSeconds);
		// The decimal mark becomes ',' whatever the default locale used by String.format produced.
		sevenDigit = sevenDigit.replace('.', ',');
		char sepChar = ',';

		// Keeps 4 characters before "s" and 3 before "ms", so the result with its unit is no
		// longer than 5.
		int trimLength = 5 - unitName.length();
		int currentLength = sevenDigit.length();
		if (trimLength > currentLength)
		{
			trimLength = currentLength;
		}

		String trimmedDigits = sevenDigit.substring(0, trimLength);
		// Zeros are trimmed only after the decimal mark, so 500 ms stays 500ms.
		if (trimmedDigits.indexOf(sepChar) >= 0)
			trimmedDigits = TraceLog.stripTrailing(TraceLog.stripTrailing(trimmedDigits, "0"), "" + sepChar);
		sevenDigit = trimmedDigits + unitName;
		
		// A value that rounds to zero is shown as all dots, without a unit.
		if (trimmedDigits.equals("0"+sepChar+"0")) {sevenDigit = ".....";}
		if (trimmedDigits.equals("0")) {sevenDigit = ".....";}
		
		// Add dot(s) at the front.
		int digitCount;
		for (digitCount = sevenDigit.length(); digitCount < 5; digitCount++)
		{
			char cPadChar = '.';
			sevenDigit = cPadChar + sevenDigit;
		}

		// Give it a full-length of output and trim
		sevenDigit = (sevenDigit + "     ").substring(0, 5);
		
		return sevenDigit;
	}
	
	public static String stackTraceToString(Throwable e)
	{
		final StringWriter result = new StringWriter();
		final PrintWriter printWriter = new PrintWriter(result);
		e.printStackTrace(printWriter);
		return result.toString();
	}

	/**
	 * Derives folder names, the trace switch files and the log file paths from the slot and device
	 * settings in Constants.
	 */
	public static void initLogPaths()
	{
		Constants.slotDName = "free";
		Constants.slotDSuffix = "-" + Constants.slotDName;
		
		Constants.slotDTag = Constants.slotDSuffix;

		Constants.isOfflineMode = false;

		// With pendingStateId below 1 there is no suffix, so the folder is "vfjworg" instead of
		// "vfjworg-free".
		if (Constants.pendingStateId<1)
		{
			Constants.slotDTag = "";
		}

		Constants.traceSuffix = Constants.slotDTag;

		Constants.dataFolderName = "vfjworg";
		Constants.dataFolderName += Constants.traceSuffix;

		Constants.exportFolderName = Constants.dataFolderName;

		Constants.appRootPath 	= Constants.sdcardRoot 	+ "/" + Constants.dataFolderName;
		Constants.utf8DirPath	= Constants.appRootPath 	+ "/" + "utf8";
		Constants.imagesDirPath	= Constants.appRootPath 	+ "/" + "images";
		Constants.videosDirPath	= Constants.appRootPath 	+ "/" + "videos";
		
		Constants.traceSwitchPath = Constants.downloadRootPath+"/"+"trace-switch";
		// The dated name must be built before ".txt" is added to traceSwitchPath, or it would end
		// in ".txt" twice.
		Constants.traceSwitchDatedPath = Constants.traceSwitchPath + Constants.traceSuffix + ".txt";
		Constants.traceSwitchPath += ".txt";
		
		// Log files
		
		Constants.logFilePath		= Constants.logRootPath + "/"+ "log-" 			+ Constants.logFileSuffix;
		Constants.heartbeatFilePath 	= Constants.logRootPath + "/" + "hb-" 			+ Constants.logFileSuffix;
		Constants.heartbeatPerfFilePath= Constants.logRootPath + "/" + "hbperf-" 		+ Constants.logFileSuffix;
		Constants.heartbeatUpdateFilePath = Constants.logRootPath + "/" + "hbupdate-" 	+ Constants.logFileSuffix;
		Constants.todoFilePath 		= Constants.logRootPath + "/" + "todo-" 			+ Constants.logFileSuffix;
		Constants.doneFilePath 		= Constants.logRootPath + "/" + "done-" 			+ Constants.logFileSuffix;
		
		Constants.slotCName = Constants.slotBName;
		
		// Keeps only the text after the last '.', so "a.b.c" followed by "free" gives "cfree".
		Constants.slotCName = Constants.slotCName.replaceAll("^.*[.]","");
		Constants.slotCName = Constants.slotCName + Constants.slotDName;
		
		Constants.logFileSuffix = Constants.slotCName+ Constants.traceSuffix + "-"+Constants.deviceManufacturer+".txt";
		
		// Now update the paths that rely on slot versions
		
		Constants.logFilePath = Constants.logRootPath + "/" + "log-" + Constants.logFileSuffix;
		Constants.heartbeatFilePath = Constants.logRootPath + "/" + "hb-" + Constants.logFileSuffix;
		Constants.heartbeatPerfFilePath = Constants.logRootPath + "/" + "hbperf-" + Constants.logFileSuffix;
		Constants.heartbeatUpdateFilePath = Constants.logRootPath + "/" + "hbupdate-" + Constants.logFileSuffix;
		Constants.todoFilePath = Constants.logRootPath + "/" + "todo-" + Constants.logFileSuffix;
		Constants.doneFilePath = Constants.logRootPath + "/" + "done-" + Constants.logFileSuffix;
		
		refreshTraceFlags();
		
	}

	public static void logTimed(String actionName, String inData)
	{
		// A log level may be embedded in the action name after ';'.
		int    localeLevel = parseLogLevel(actionName);
		
		// A level after ';' that is not a number parses to -999888, which lets nearly any debugLevel
		// pass.
		boolean goodToLog = (Constants.debugLevel>=2);
		
		if (localeLevel>=0)
			{goodToLog = (Constants.debugLevel>=localeLevel);}
		
		// A positive log file level always enables logging.
		if (logFileLevel>0)
			{goodToLog = true;};

		if (goodToLog)
		{
			long sysTimeMillis = System.currentTimeMillis();
			long nowMillis = System.currentTimeMillis();
			long ellapsedMillis = nowMillis-lastLogTimeMillis;

			String ellapsedTimeText = TraceLog.formatElapsed(ellapsedMillis);
			String newDateString = TraceLog.formatDate(nowMillis);
			
			// The line is built here and written to the log files below.
			String logHead = (inData.length()>2) ? inData.substring(0,2) : inData;
			String logTag = logHead+newDateString+" "+ellapsedTimeText+" "+actionName+"/";

			String dataSub = "";
			if (inData.length()>7) {dataSub = inData.substring(2,7);};
			logTag += dataSub;
			
			if (inData.length()>8) 
				{logTag += " "+inData.substring(8);};

			logToAllFiles(logTag);
			
			// Only logged calls move this mark, so the next elapsed time counts from the last
			// logged call.
			lastLogTimeMillis = nowMillis;
			
		}
				
	}

	
	
	/**
	 * Writes an exception's stack trace twice to the log files.
	 * 
	 * @param activityName
	 *            source of the exception
	 * @param inDescription
	 *            prefix for the logged lines
	 * @param exception
	 *            Exception to log.
	 */
	public static void logException(String activityName, String inDescription, Throwable exception)
	{
		String newLine = "";
		TraceLog.logTrace("# 15630 Logging Begin LogPrintTrace(e)");
		TraceLog.logToAllFiles(newLine+inDescription+activityName+" "+stackTraceToString(exception));
		TraceLog.logToAllFiles(newLine+inDescription+activityName+" "+TraceLog.fullTrace(exception));
		TraceLog.logTrace("# 15690 Logging End-- LogPrintTrace(e)");

	}

	/**
	 * initLogPaths must run first, because setTraceFile reads the appRootPath it sets.
	 */
	public static void reinitialize(boolean fileExists)
	{
		initLogPaths();
		
		setTraceFile(Constants.appRootPath);
		
		// Check if File is writable.
		traceChecked = isPathWritable();
		refreshTraceFlags();
		
	};

	/**
	 * Returns true if the file existed; the file is deleted unless debugLevel is -9.
	 */
	public static boolean processTraceFile(String inFilePath)
	{
		boolean wasFileActive = false;

		setTraceFile(inFilePath);
		
		// Check if File exists
		if (traceFileExists())
		{
			if (Constants.debugLevel!=-9)
				{deleteTraceFile();}

			wasFileActive = true;
		}
		return wasFileActive;
	}

	/**
	 * "load;3" gives 3; without ';' the result is -1, and an empty or non-numeric level gives
	 * -999888.
	 */
	public static int parseLogLevel(String inValue)
	{
		String[] ncmSet = inValue.split(";");
		int localeLevel = -1;
		
		if (ncmSet.length>1)
		{
			String dataLocale = ncmSet[0];
			localeLevel = parseIntSafe(ncmSet[1]);
		}
		return localeLevel;
	}
	
	public static String formatDate(long ms)
	{
		String fmtMillis = fullDateFormat.format(ms);
		return fmtMillis;
	}
	
	/**
	 * Strips the trailing occurrences of a given character.
	 * 
	 * @param sourceText
	 * @param trailer
	 * @return the text without the trailing occurrences
	 */
	public static String stripTrailing(String sourceText, String trailer)
	{
		String newText = sourceText;
		int newStop = newText.length();

		int i = newStop - 1;
		while (i >= 0)
		{
			String spotChar = newText.substring(i, i + 1);

			if (spotChar.equals(trailer))
			{
				
			} else
			{
				break;
			}
			i = i-1;
		}

		if (i < newStop-1)
		{
			i = i+1;
			newText = newText.substring(0, i);
		}

		return newText;
	}

	/**
	 * Lists only this throwable's own frames, one per line, without its causes.
	 */
	public static String fullTrace(Throwable exception)
	{

		StringBuilder builder = new StringBuilder("DEMOSOFT: ");
		builder.append(exception.toString());
		String NL = System.getProperty("line.separator");
		builder.append(NL);
		for (StackTraceElement element : exception.getStackTrace())
		{
			builder.append(element);
			builder.append(NL);
		}
		return builder.toString();
	}

	/**
	 * Raises debugLevel to 2 when either switch file exists; it never lowers it, and does nothing
	 * unless traceEnabled is true.
	 */
	public static void refreshTraceFlags()
	{
		if (traceEnabled==true)
		{
			if (Constants.debugLevel<2)
			{
				File fileInfo;
				fileInfo = new File(Constants.traceSwitchPath);
				if (fileInfo.exists())
				{
					Constants.debugLevel = 2;
				}
				fileInfo = new File(Constants.traceSwitchDatedPath);
				if (fileInfo.exists())
				{
					Constants.debugLevel = 2;
				}
			}
		}
	}

	/**
	 * Returns -999888 for empty or unparsable text; a null argument is caught and logged here,
	 * giving the same result.
	 */
	public static int parseIntSafe(String inText1)
	{
		int wInt1;
		final int oldInt1 = -999888;
		wInt1 = oldInt1;
		try
		{
			if (inText1.equals(""))
			{
				// Keep oldValue = default
			} else
			{
				wInt1 = parseInteger(inText1);
			}
		} catch (Exception e)
		{
			TraceLog.logException("Logging", "# 15500 ", e);
		}
		return wInt1;

	}
	
	public static String currentTimestamp()
	{
		return formatDate(System.currentTimeMillis());
	}

	/**
	 * Creates the file if it is missing, then opens, appends one line and closes on every call;
	 * I/O errors are ignored, so nothing is written when the folder is missing.
	 */
	public static void appendLine(String aFilePath, String aLine)
	{

		File file = new File(aFilePath);

		if (!file.exists())
		{
			try
			{
				file.createNewFile();
			} catch (IOException e)
			{
			}
		}

		FileWriter fileWriter;
		try
		{
			fileWriter = new FileWriter(file, true);

			BufferedWriter bufferedWriter = new BufferedWriter(fileWriter);

			String appendLog = aLine;
			bufferedWriter.append(appendLog);
			bufferedWriter.newLine();
			bufferedWriter.close();

		} catch (IOException e)
		{

		}
	}

	/**
	 * Accepts an optional sign such as "-9"; text with spaces or letters gives -999888.
	 */
	public static int parseInteger(String inText1)
	{

		int wInt1;
		final int oldInt1 = -999888;
		wInt1 = oldInt1;
		try
		{
			if (inText1.equals(""))
			{
				// Keep oldValue = default
			} else
			{
				wInt1 = Integer.valueOf(inText1);
			}
		} catch (Exception e)
		{
			TraceLog.logTimed("Logging", "# 23690 " + "catch(Exception e) : wInt1 = Integer.valueOf(pText1);");
		}

		return wInt1;

	}
	
	/**
	 * Checks if the default trace file exists. 
	 * 
	 * @return trace File exists
	 */

	public static boolean traceFileExists()
	{
		boolean boolValue = false;
		boolValue = traceFile.exists();
		return boolValue;
	}

	
	public static void  setTraceFile(String inName)
	{
		traceFilePath = inName;
		traceFile = new File(traceFilePath);
	}
	
	private static File traceFile = new File(emptyText);
	private static String traceFilePath = emptyText;
	private static boolean traceChecked = false;
	
	public static boolean isPathWritable()
	{
		boolean retVal = SettingsFileReader.isPathAccessible(traceFilePath);
		return retVal;
	}
	
	/**
	 * Logs texts to the log files when tracing is at level -9.
	 * 
	 * @param inLine
	 */
	public static void logTrace(String inLine)
	{
		boolean isLev1;

	    final String TAG = "" + new StringBuilder().append("LocalDebugWrite9").append(" Trace").toString();

		isLev1  = (Constants.debugLevel==-9)?true:false;
		isLev1 = (maxLogLevel!=-9)?isLev1:true;

		if (isLev1 == true)
		{
			logToAllFiles(inLine);
		}
		
	    
	}
	
	public static boolean deleteTraceFile()
	{
		boolean retBool = traceFile.delete();
		return retBool;
	}


	/**
	 * Always writes to Constants.logFilePath; the two extra files also get the line when
	 * logFileLevel is positive.
	 */
	public static void logToAllFiles(String inLine0)
	{

		// Normal non-performance logging to file.
		TraceLog.appendLine(Constants.logFilePath, inLine0);

		// Logs appended to secondary file.
		if (TraceLog.logFileLevel > 0)
		{
			TraceLog.appendLine(primaryLogPath, inLine0);	
			TraceLog.appendLine(secondaryLogPath, inLine0);

		}
	}

}
