/*
 * Brings a local copy of one remote file up to date over HTTP. A HEAD request checks that the file
 * exists, the remote Last-Modified date is compared as text with the local file's modification
 * time, and the body is streamed to disk only when the local text sorts earlier. runAsync passes
 * the constructor's URL and path to an AsyncTask whose background thread calls syncFile, then
 * waits for it. summary and details collect the log text, and logIfPresent writes details once and
 * clears it.
 */
package com.briverel.videosfromjworg;

import android.os.AsyncTask;

import java.io.BufferedInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class FileSyncer {

	private final String buildVersion = "1.09a[2015-09-09]";
	private final String logTag = "FileDownloadSync";

	private String remoteUrl;
	private String localPath;
	private String result = "";
	private String errorText = "";

	/**
	 * Outputs of the last syncFile run: summary holds path, size and dates, and details is emptied
	 * after it has been logged.
	 */
	String summary = "";
	String details = "";

	FileSyncer(String remoteUrl, String localPath) {
		this.remoteUrl = remoteUrl;
		this.localPath = localPath;
	}

	/**
	 * When diagnostics is non-empty, logs a timestamp, trailer and diagnostics and returns an
	 * empty string; an empty input is returned unchanged. Callers assign the result back, so each
	 * text is logged once. diagnostics must not be null, because equals is called on it.
	 */
	public static String logIfPresent(String message, String diagnostics,
									  String trailer) {

		String result = "";
		if (!diagnostics.equals(result)) {
			String text = TraceLog.currentTimestamp();
			text = text + " " + trailer + diagnostics;
			DebugLog.logUpdate(text);
			diagnostics = result;
		}
		return diagnostics;

	}

	/**
	 * get() blocks the calling thread until the background sync ends; result then holds "OK". If
	 * get throws (interruption, or a runtime error inside syncFile), the exception is logged and
	 * result stays empty.
	 */
	public void runAsync() {

		result = "";
		try {
			AsyncTask syncTask = new HttpSyncTask();
			String[] args = {remoteUrl, localPath};
			result = (String) syncTask.execute(args).get();
		} catch (Exception e) {
			TraceLog.logException(logTag, "# 10800 ", e);
		}

	}

	public void syncFile(String remoteUrl, String localPath) {

		new Timestamp();
		new Timestamp();
		Locale localLocale = Constants.userLocale;
		Locale english = new Locale("en", "US");
		Locale sysLocale = Constants.userLocale;
		SimpleDateFormat f1 = new SimpleDateFormat("yyyy-MM-dd.HH:mm:ss", localLocale);
		SimpleDateFormat f2 = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", english);
		NumberFormat fmt = NumberFormat.getInstance(sysLocale);
		int count = 0;
		new Timestamp();

		// With no local file dateLoc stays empty. The remote date is never empty after its
		// fallback, so the empty string always compares lower and a missing file is always
		// downloaded when the server answers 200.
		FileWrapper file = new FileWrapper(localPath);
		String dateLoc = "";
		if (file.exists()) {
			dateLoc = Formatter.formatDateTimeLong(file.lastModified());
		}

		String textRem = "";
		String textLoc = "";
		String message = "";
		OutputStream fos = null;
		InputStream bis = null;

		try {

			URL urlSrc = new URL(remoteUrl);
			new FileWrapper(localPath);
			URLConnection urlDst = urlSrc.openConnection();

			// A HEAD request checks that the remote file exists before its date is compared
			HttpURLConnection connection = (HttpURLConnection) urlSrc.openConnection();
			connection.setRequestMethod("HEAD");
			int code = connection.getResponseCode();
			// Any status other than 200, such as 500, takes the not-found branch, which leaves
			// count at 0 and textRem empty.
			if (code != HttpURLConnection.HTTP_OK) {
				code = 404;
			}
			if (code == 404) {
				message = "Remote file not found REM[" + remoteUrl + "] ### DOWNLOADERROR ###";
				textLoc = "Downloading";
				count = 0;
				textRem = "";
			} else {
				// The date comes from the second connection, urlDst. A missing or empty header
				// falls back to the epoch text, so the comparison always has a value.
				String stamp = urlDst.getHeaderField("Last-Modified");
				if (NullCheck.isNull(stamp)) {
					stamp = "";
				}
				if (!stamp.equals("")) {
					stamp = Formatter.formatDateTime(
							Formatter.parseDate(stamp, "EEE, dd MMM yyyy HH:mm:ss zzz"));
				}
				if (stamp.equals("")) {
					stamp = "1970-01-01.00:00:00";
				}
				String dateRem = stamp;
				// Plain string comparison: only a negative result, meaning the local date text
				// sorts before the remote one, starts a download.
				int result = dateLoc.compareTo(dateRem);
				message = "";
				message = message + "LOC[" + dateLoc + "]";
				message = message + " REM[" + dateRem + "]";
				textRem = localPath;
				// Removes the root prefixes so the logs show a shorter path: with appRootPath
				// "/r", "/r/a/b.txt" becomes "a/b.txt".
				textRem = textRem.replace(Constants.appRootPath + "/", "");
				textRem = textRem.replace(Constants.dataRootPath + "/", "");
				details = " [" + textRem + "]";
				details = details + " " + message;
				if (result < 0) {
					urlDst.connect();
					urlDst.getContentLength();
					InputStream is = urlDst.getInputStream();
					bis = new BufferedInputStream(is);
					fos = new FileOutputStream(localPath);
					count = 0;
					// Copies in 1024-byte chunks, adding each read's length to count, so count
					// ends as the number of bytes written.
					byte[] data = new byte[1024];
					for (int bytesRead; (bytesRead = bis.read(data)) != -1; ) {
						count = count + bytesRead;
						fos.write(data, 0, bytesRead);
					}
					fos.flush();
					fos.close();
					bis.close();
					textLoc = "Downloaded " + count + " bytes";
				} else {
					textLoc = "Up-To-Date";
					details = FileSyncer.logIfPresent("# 13710 ", details, "Up-To-Date");
				}
			}

		} catch (IOException e) {
			TraceLog.logException(logTag, "# 14690 ", e);
			textLoc = "ERROR I/O ###";
			if (bis != null) {
				try {
					bis.close();
				} catch (IOException eClose) {
					TraceLog.logException(logTag, "# 14695 ", eClose);
				}
			}
			// A copy that broke off leaves no file behind, so the next sync fetches it again.
			if (fos != null) {
				try {
					fos.close();
				} catch (IOException eClose) {
					TraceLog.logException(logTag, "# 14700 ", eClose);
				}
				file.delete();
			}
		}

		// Formats with grouping for the user locale, e.g. 12345 in US English gives "12,345
		// bytes". It stays 0 when nothing was downloaded.
		String sizeText = fmt.format(count) + " bytes";
		new Timestamp();

		summary = "";
		summary = summary + " [" + textRem + "]";
		summary = summary + " " + sizeText + " " + message;
		TraceLog.logTimed(logTag, "# 14990 " + summary);
		// Logs details with the status text unless the Up-To-Date branch already logged and
		// cleared it.
		details = logIfPresent("# 15030 ", details, textLoc);

		DebugLog.countEvent(localPath, count);

	}

	/**
	 * Takes {remote URL, local path} as its two arguments and always reports "OK", because
	 * syncFile handles its own I/O errors.
	 */
	private class HttpSyncTask extends AsyncTask<String, Integer, String> {

		private final String buildVersion = "1.09a[2015-09-09]";
		private final String logTag = "HttpAsyncTask";

		@Override
		protected String doInBackground(String... urls) {

			String urlStr = urls[0];
			String fileStr = urls[1];
			syncFile(urlStr, fileStr);
			String result = "OK";
			return result;
		}

		@Override
		protected void onPostExecute(String result) {
			// Runs on the UI thread after doInBackground and writes the same "OK" into the outer
			// result that runAsync also sets from get().
			setResult(result);
		}

		protected void setResult(String result) {
			FileSyncer.this.result = result;
		}
	}
}
