/*
 * Downloads the selected video of a group row off the UI thread, then redraws the row's controls.
 * doInBackground finds the video through the row's AdapterController and the selected catalog, and
 * builds the local path and the remote URL. It checks with a HEAD request that the file exists,
 * then streams it to disk in 1024-byte chunks while publishing the running byte count.
 * onProgressUpdate stores that count on the GroupInfo and its progress bar. onPostExecute enables
 * play and delete, or download, depending on whether the whole file arrived.
 */
package com.briverel.videosfromjworg;

import android.os.AsyncTask;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.io.BufferedInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.text.NumberFormat;

/**
 * Provides a background file downloading task using Android's AsyncTask.
 * Downloads the selected video file to a local storage location,
 * shows the progress and logs the result.
 * usage: FileDownloadTask dt = new FileDownloadTask(group);
 * dt.execute();
 */
public class FileDownloadTask extends AsyncTask<Void, Integer, Void> {

    private final String version = "1.21a[2015-10-12]";
    private final String taskName = "FileDownloadAsync";
    private final String buildVersion = "1.21a[2015-10-12]";
    private final String taskLabel = "FileDownloadAsync";
    // Collect state parameters passed to asynchronous task
    private GroupInfo owner = null;
    String statusMessage = "";
    private FileDownloadTask selfTask = null;
    // Output to GUI
    private ProgressBar progressBar = null;
    // Set once the whole file is on disk; a failed or missing download leaves it false.
    private boolean downloaded = false;

    /**
     * The group is used without a null check in onPreExecute and doInBackground, so it must not be
     * null.
     */
    FileDownloadTask(GroupInfo argGroup) {
        this.owner = argGroup;
        this.selfTask = this;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // doInBackground sets mode 6 again and switches to 7 when it finishes, whatever the
        // result.
        owner.setDisplayMode(6);
    }

    @Override
    protected void onProgressUpdate(Integer... progress) {
        super.onProgressUpdate(progress);
        // The value is the total number of bytes read so far, not a percentage, so the bar's value
        // is in bytes. After reads of 1024, 1024 and 500 bytes, for example, it is 2548.
        Integer current = progress[0];
        owner.setPosition(current.intValue());
        // Update the progress bar view
        progressBar = owner.getProgressBar();
        // The position is stored on the group even when its row has no progress bar.
        if (NullCheck.isNull(progressBar)) { return; }
        int position = owner.getPosition();
        progressBar.setProgress(position);
        progressBar.invalidate();
    }

    @Override
    protected void onPostExecute(Void unused) {
        // Runs on the UI thread after doInBackground returns, including after its early return for
        // kind "G" or a failed transfer. The row shows the downloaded states only when the file
        // arrived whole; otherwise it shows the states of a video not on disk.
        super.onPostExecute(unused);
        // Finalize states, implement the GUI and release resources
        int codeA = Globals.TITLE;
        int codeB = Globals.PLAY;
        int codeC = Globals.LANGUAGE;
        int codeD = Globals.DOWNLOAD;
        int codeE = Globals.TRASH;
        int codeF = Globals.PROGRESS;
        if (NullCheck.isNull(owner)) { return; }
        // Update the view on post execute
        owner.setDisplayMode(7);
        GroupRowHolder holder = owner.getViewHolder();
        // A group without a row holder has nothing to redraw; its display mode is already 7 at
        // this point.
        if (NullCheck.isNull(holder)) { return; }
        SelectionState.getSearchKey();
        // Create views for the arraylist
        TextView textA = holder.titleView;
        ImageButton iconB = holder.playButton;
        ImageButton iconC = holder.languageButton;
        ImageButton iconD = holder.downloadButton;
        ImageButton iconE = holder.trashButton;
        ProgressBar progressF = holder.progressBar;
        ViewBinder.initPanels();
        // The shared pendingArray slots, indexed by the Globals codes, are pointed at this row's
        // widgets before each one is bound, so their contents reflect only the latest finished
        // download.
        Globals.pendingArray[codeA].setView(textA);
        Globals.pendingArray[codeB].setView(iconB);
        Globals.pendingArray[codeC].setView(iconC);
        Globals.pendingArray[codeD].setView(iconD);
        Globals.pendingArray[codeE].setView(iconE);
        Globals.pendingArray[codeF].setView(progressF);
        // Title
        Globals.pendingArray[codeA].setSubtitle(downloaded ? Constants.colorGreen : Constants.colorRed);
        Globals.pendingArray[codeA].setExpanded(true);
        ItemViewBinder.bindViewItem(codeA, Globals.pendingArray);
        // Play button
        Globals.pendingArray[codeB].setEnabled(downloaded);
        Globals.pendingArray[codeB].setState(0);
        Globals.pendingArray[codeB].setImageName(downloaded ? "play_blue_32" : "play_grey_32");
        Globals.pendingArray[codeB].setExpanded(true);
        ItemViewBinder.bindViewItem(codeB, Globals.pendingArray);
        GroupBinder.bindPlay(holder);
        // Download button
        Globals.pendingArray[codeD].setEnabled(!downloaded);
        Globals.pendingArray[codeD].setState(0);
        Globals.pendingArray[codeD].setImageName(downloaded ? "download_grey_32" : "download_blue_32");
        Globals.pendingArray[codeD].setExpanded(true);
        ItemViewBinder.bindViewItem(codeD, Globals.pendingArray);
        GroupBinder.bindDownload(holder);
        // Delete button
        Globals.pendingArray[codeE].setEnabled(downloaded);
        Globals.pendingArray[codeE].setState(0);
        Globals.pendingArray[codeE].setImageName(downloaded ? "trash_red_32" : "trash_grey_32");
        Globals.pendingArray[codeE].setExpanded(true);
        ItemViewBinder.bindViewItem(codeE, Globals.pendingArray);
        GroupBinder.bindDelete(holder);
        // Progress bar
        Globals.pendingArray[codeF].setState(8);
        Globals.pendingArray[codeF].setExpanded(true);
        ItemViewBinder.bindViewItem(codeF, Globals.pendingArray);
    }

    @Override
    protected Void doInBackground(Void... unused) {
        int totalRead = 0;
        String errorReport = "";
        int filezipsBuffer = 1024;
        GroupInfo owner = this.owner;
        Timestamp logIn = new Timestamp();
        Timestamp logOut = new Timestamp();
        // Formats the final byte count with the user's locale; in English, 2548 is shown with a
        // grouping separator.
        NumberFormat numberFormat = NumberFormat.getInstance(Constants.userLocale);
        Timestamp marker = new Timestamp();
        AdapterController nmr = owner.getActions();
        nmr.refresh();
        String kind = nmr.getKind();
        // Entries of kind "G" are not downloaded
        if (kind.equals("G")) { return null; }
        // Picks the secondary index when useSecondaryIndex is true and the primary index
        // otherwise, as the position in the selected catalog's video list.
        VideoItem fileRow = SelectionState.getSelectedCatalog().getVideos().get(nmr.useSecondaryIndex() ? nmr.getSecondaryIndex() : nmr.getPrimaryIndex());
        fileRow.reset();
        String title = fileRow.getVideoLang();
        int resolutionIndex = Constants.resolutionIndex;
        // The file name comes from the video's language and the global resolution index, and the
        // same name is used both on disk and in the URL.
        String fileName = fileRow.buildResolvedUrl(title, resolutionIndex);
        String folderPath = fileRow.getRelativePath();
        String finalPath = Constants.videosDirPath + "/" + folderPath;
        String thumbUrl = fileRow.getPath();
        FileWrapper rule = new FileWrapper(finalPath);
        rule.isPathValid();
        String filePath = finalPath + "/" + fileName;
        String resUrl = fileRow.getResolutionCode(Constants.resolutionIndex);
        int xRCode = 2;
        // Only the first two characters of the resolution code form the folder segment of the URL,
        // which is built as base, then path, then shortKey, then fileName.
        String shortKey = StringUtil.keepFirstChars(resUrl, xRCode);
        String urlStart = "https://download.jw.org/files/" + thumbUrl;
        String selectURL = urlStart + "/" + shortKey;
        String fileURL = selectURL + "/" + fileName;
        int mode = 6;
        owner.setDisplayMode(mode);
        InputStream bufferedInput = null;
        OutputStream output = null;
        try {
            URL url = new URL(fileURL);
            URLConnection connection = url.openConnection();
                // Check with a HEAD request that the remote file exists
                HttpURLConnection httpURLConnection = (HttpURLConnection) url.openConnection();
                httpURLConnection.setRequestMethod("HEAD");
                // Any status other than 200 skips the transfer, records a not-found report and
                // leaves downloaded false. Reading the HEAD status can itself throw IOException,
                // which the catch below handles.
                if (httpURLConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    connection.connect();
                    int fileLength = connection.getContentLength();
                    InputStream input = connection.getInputStream();
                    bufferedInput = new BufferedInputStream(input);
                    // FileOutputStream replaces any file that already exists at this path.
                    output = new FileOutputStream(filePath);
                    byte[] buffer = new byte[filezipsBuffer];
                    int bytesRead;
                    while ((bytesRead = bufferedInput.read(buffer)) != -1) {
                        totalRead = totalRead + bytesRead;
                        output.write(buffer, 0, bytesRead);
                        // Report the bytes read so far
                        publishProgress(totalRead);
                    }
                    output.flush();
                    output.close();
                    bufferedInput.close();
                    // Set only after the flush and both closes succeed, so an exception on the way
                    // leaves it false.
                    downloaded = true;
                } else {
                    errorReport = "Remote file not found REM[" + fileURL + "] ### DOWNLOADERROR ###";
                    totalRead = 0;
                }
        } catch (IOException e) {
            TraceLog.logException(taskName, "# 15000 ", e);
            errorReport = "ERROR I/O ### DOWNLOADERROR ###";
            if (bufferedInput != null) {
                try {
                    bufferedInput.close();
                } catch (IOException eClose) {
                    TraceLog.logException(taskName, "# 15005 ", eClose);
                }
            }
            if (output != null) {
                try {
                    output.close();
                } catch (IOException eClose) {
                    TraceLog.logException(taskName, "# 15010 ", eClose);
                }
            }
            // A transfer that broke off leaves no partial file to be taken for the video.
            new FileWrapper(filePath).delete();
        }
        String posted = numberFormat.format(totalRead);
        String logMessage = posted + " bytes";
        Timestamp logDate = new Timestamp();
        // Drops the app root prefix so the logged path is relative to it. The line carries the
        // byte count twice, along with any error report.
        statusMessage = posted + " Downloading [" + filePath.replace(Constants.appRootPath + "/", "") + "]";
        statusMessage += " " + logMessage;
        statusMessage += " " + errorReport + "[" + taskName + "]";
        String logTag = "# 15310 ";
        DebugLog.logDebug(logTag + statusMessage);

        // Mode 7 is set on success and failure alike, and onPostExecute sets it again.
        mode = 7;
        owner.setDisplayMode(mode);
        return null;
    }


}
