/*
 * Loads video records for the app in two stages and turns them into list rows. readVideoFiles
 * parses one language's semicolon-separated input file into the VFJW_VIDEO table in batched
 * transactions, fetching each referenced image on the way. loadVideoSet queries that table with
 * one of several filters and keeps the result in a static current set. getVideoItems then turns
 * that set into adapter rows with a header row, optional month headers and merged subtitled
 * variants. The current set, current item, language list and image counters are static and shared
 * by every instance, while per-record parse state lives in instance fields that readVideoFiles
 * fills and insertRecord reads.
 */
package com.briverel.videosfromjworg;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

public class VideoSetLoader
{
   private final String appVersion = "1.59a[2015-11-30]";
   private final String logTag = "VideoSetRead";
   /**
    * Log tag for image fetches and line progress during readVideoFiles; viewLogTag below tags
    * per-row logging in loadVideoSet, and both are rebuilt at the start of each of those methods.
    */
   private String imageLogTag = logTag + Constants.separatorD;
   private String viewLogTag = logTag + Constants.separatorE;
   
   /**
    * Static, so the set loaded by any instance is the one every instance's getVideoItems,
    * getVideoItem and getVideoSet read; it stays null until the first loadVideoSet call.
    */
   private static VideoSet currentVideoSet = null;
   private static VideoItem currentItem = null;
   private static LanguSet languageSet = null;
   /**
    * Replaced for each row of loadVideoSet by the entry that languageSet finds for that row's
    * language code.
    */
   private static DownloadController currentLanguage = null;

   private LanguInfo loadListener = null;
   
   DatabaseHolder database = null;
   VideoSqlController queryBuilder = null;
   
   /**
    * Image counters shared by all callers of downloadImage; readVideoFiles zeroes them before
    * parsing and logs their totals at the end.
    */
   public static int imagesDownloaded = 0;
   public static long lastImageSize = 0;
   public static long totalImageBytes = 0;
   
   
   /**
    * Takes the database and query builder from AppGlobals; setDatabase and setQueryBuilder can
    * replace them afterwards.
    */
   VideoSetLoader()
   {
      database = AppGlobals.videoDatabase;
      queryBuilder = AppGlobals.videoController;
      imageLogTag = logTag + Constants.separatorD;
      viewLogTag = logTag + Constants.separatorE;
   }
   
   
   /**
    * Builds the adapter rows for videos pStartIndex to pEndIndex of the set loaded last, so
    * loadVideoSet must run first. The first row is always the header row. A start of -100 also
    * adds a month header row wherever the month changes.
    */
   public GroupSet getVideoItems(String pLang, int pStartIndex, int pEndIndex)
   {
      VideoItem bookRecord;
      AdapterController groupRecord;
      String groupTitle, fullTitle, bookId, bookTitle, bookTitleEx, bookTitleQ;
      Timestamp stampC = new Timestamp();
      Timestamp stampA = new Timestamp();
      Timestamp timeStampA = new Timestamp();
      GroupSet groupSet = new GroupSet();
      int intGroupIndex = groupSet.getGroupCount() - 1;
      String lastTitle = AppGlobals.lastTitle;
      long[] lengthBuf = new long[] { 0,0,0,0,0,0,0,0 };
      long[] dateBuf = new long[] { 0,0,0,0 };
      
      int videoNumber = 0;
      int intGroupNumber = -1, intChapNumber = -1;
      ArrayList<AdapterController> arrGroupList;
      ArrayList<VideoItem> arrBookList;
      int i, j, k;
      int pos = 0;
      // Per-video sizes at indexes pendingIndex through pendingLimitA are copied into the row's
      // slots, starting at slot queueOffset for a new row and at slot columnCountC when a
      // subtitled variant is merged into the row before it.
      int langIndexFrom = Constants.pendingIndex;
      int tmpLangIndex = langIndexFrom;
      int tmpLangIndexL = Constants.pendingLimitA;
      int indexE = Constants.queueOffset;
      int indexTS = Constants.columnCountC;
      
      int iCountA = -1;
      VideoSet bookSet = getVideoSet();
      DebugLog.logBegin(logTag,"# 28160 ","getVideoItems('"+pLang+"')", timeStampA);
      
      arrGroupList = groupSet.getGroups();
      arrBookList = bookSet.getVideos();
      groupTitle = "..";
      fullTitle = "..";
      
      // The header's titles default to "..", become "< " plus the last title for the new-videos
      // category, and name the favourites category and the language for the favourites view.
      if (lastTitle.equals( Constants.newCategoryKey))
      {
         fullTitle = "< " + lastTitle;
      }
      if (lastTitle.equals( Constants.favNameCategoryKey))
      {
         groupTitle = Constants.favoriteCategoryKey;
         fullTitle = "< " + groupTitle + " < " + pLang;
      }
      // Header row of type "G" with all indexes at -1, so it never points at a video.
      groupRecord = new  AdapterController("", groupTitle, fullTitle, "G","L",-1,-1,-1,-1,false, new long [] { 0,0,0,0,0,0,0,0 } );
      groupSet.addGroup(groupRecord);
      pLang.length();
      if (groupSet.getGroupCount() > 0)
      {
         try 
         {
            arrGroupList.size();
         }
         catch (Exception e)
         {
            TraceLog.logException(logTag,"# 29570 ",e);
         }
      }
      try 
      {
         // If the list cannot be sized the count stays -1 and no video rows are built, leaving
         // only the header row.
         iCountA = arrBookList.size();
      }
      catch (Exception e)
      {
         TraceLog.logException(logTag,"# 29740 ",e);
         iCountA = -1;
      }
      // Clamps the range: a negative start (including -100) begins at 0, and a negative end or one
      // past the last video ends at the last video. With 20 videos, start 5 and end 9 visit videos
      // 5 to 9, while end 30 visits 5 to 19.
      j = pStartIndex;
      if ((pStartIndex < 0) || (j <= 0)) j = 0;
      k = pEndIndex + 1;
      if ((pEndIndex < 0) || (pEndIndex >= iCountA)) k = iCountA;
      if (iCountA >= 0)
      {
         long timeStamp = 0;
         String monthTitle;
         String monthTitlePrev = "";
         String tmpTitlePrev = "";
         
         boolean bContinue;
         for (i=j; i< k; i++) // Loop over all video records
         {
            bookRecord = arrBookList.get(i);
            bookId = bookRecord.getLang();

            if (pStartIndex == -100)
            {
               // In month mode the value from getDate is formatted as the month; a value of 0
               // or less adds no header.
               timeStamp = bookRecord.getDate();

               if (timeStamp > 0)
               {
                  monthTitle = Formatter.formatMonth(timeStamp);
                  // A month header is only added when the month changes
                  if (monthTitle.equals(monthTitlePrev))
                  {
                     monthTitle = "";
                  }
                  else
                  {
                     monthTitlePrev = monthTitle;
                  }
                  if (!monthTitle.equals(""))
                  {
                     groupRecord = new AdapterController(bookId, monthTitle,monthTitle, "H","",-1,-1,-1,-1,false, new long [] { 0,0,0,0,0,0,0,0 } );
                     groupSet.addGroup(groupRecord);
                  }
               }
            } // if (pStartIndex == -100)
            // A category equal to proAppCategoryKey gives a row of type "H" with no second code
            // and no numbers instead of a numbered video row of type "V".
            bookTitle = bookRecord.getCategory();

            lengthBuf = bookRecord.getSizes();

            bookTitleEx = bookRecord.getTitle();
            // Strips a trailing "[Subtitled]" tag and its surrounding spaces, so "Title
            // [Subtitled]" becomes "Title" and can match the untagged title of the video just
            // before it.
            bookTitleQ = bookTitleEx.replaceAll(" *\\[Subtitled\\] *$","");
            bContinue = false;
            if (!bookTitleQ.equals(""))
            {
               // The subtitled variant of the previous video is merged into its group row
               if (bookTitleQ.equals(tmpTitlePrev))
               {
                  bContinue = true;
                  // Reuses the count variable as the index of the last row added; the loop bound k
                  // was already fixed, so this does not change the range.
                  iCountA = groupSet.getGroupCount() - 1;
                  if (iCountA >= 0)
                  {
                     groupRecord = groupSet.getGroup(iCountA);
                     // The merged row takes the item id and row index of the later, subtitled
                     // video while keeping its own number.
                     groupRecord.setItemId(i);
                     groupRecord.setRowIndex(i);
                     pos = indexTS;
                     tmpLangIndex = langIndexFrom;
                     while (tmpLangIndex <= tmpLangIndexL)
                     {
                        groupRecord.setSlot(pos, lengthBuf[tmpLangIndex]);
                        tmpLangIndex++;
                        pos++;
                     }
                  } // iCountA >= 0
               }
            }
            if (!bContinue)
            {
               String c1 = "V";
               String c2 = "P";
               if (bookTitle.equals(Constants.proAppCategoryKey))
               {
                  c1 = "H";
                  c2 = "";
               }
               // Only "V" rows consume a number, so header and status rows leave gaps out of the
               // numbering. A title that had the tag stripped but no matching predecessor gets its
               // chapter number equal to its group number. For videos "A", "A [Subtitled]" and "B
               // [Subtitled]", A gets group 0 and chapter -1, the second merges into A, and B gets
               // group 1 and chapter 1.
               intGroupNumber = -1;
               intChapNumber = -1;
               if (c1.equals("V"))
               {
                  if (!bookTitleQ.equals(bookTitleEx))
                  {
                     intChapNumber = videoNumber;
                  }
                  intGroupNumber = videoNumber;
                  videoNumber++;
               }
               else
               {
                  intChapNumber = -1;
               }
               long[] slotBuf = new long [] { 0,0,0,0,0,0,0,0 };
               pos = indexE;
               tmpLangIndex = langIndexFrom;
               while (tmpLangIndex <= tmpLangIndexL)
               {
                  slotBuf[pos] = lengthBuf[tmpLangIndex];
                  tmpLangIndex++;
                  pos++;
               }
               groupRecord = new AdapterController(bookId , bookTitle, bookTitleEx, c1,c2,i,i,intGroupNumber, intChapNumber,false, slotBuf );
               groupSet.addGroup(groupRecord);
            } // if (!bContinue)
            // Updated after every video, so a run of videos with the same base title all merge
            // into the first row of that run; an empty title never matches.
            tmpTitlePrev = bookTitleQ;
         } // for i
      } // if (iCountA >= 0)
      iCountA = groupSet.getGroupCount();
      Timestamp stampend = new Timestamp();
      String methodTitle = "getVideoItems('"+pLang+"')";
      DebugLog.logEnd(logTag,"# 33040 ",methodTitle+" (" + iCountA + " GroupItems)",stampend, stampA);
      // Adds this call's row count, header included, to the running global total.
      Constants.groupItemTotal = Constants.groupItemTotal + iCountA;
      
      return groupSet;
   }
   
   
   /**
    * Reads from the set loaded last and stores the item as the current one; loadVideoSet must
    * have run before.
    */
   public VideoItem getVideoItem(int pRecordNumber)
   {
      VideoItem bookRecord = currentVideoSet.getVideo(pRecordNumber);
      // Kept in the static current item, so the last item fetched is visible to every instance.
      currentItem = bookRecord;
      return currentItem;
   }
   
   
   public VideoSet getVideoSet()
   {
      return currentVideoSet;
   }
   
   /**
    * Picks the query in this order. A null group filter lists the whole language. Otherwise a
    * non-empty category filter selects new videos by date, a favourites folder, or a title search
    * for any other value. Next a non-empty search filter searches by name, and the remaining case
    * lists the group's category. Every filter except the first and last sets lCriteria, which
    * appends a status row. The previous current set is dropped before the query, even when it
    * returns no rows.
    */
   public VideoSet loadVideoSet(String languageCode, String groupFilter, String vCategoryFilter, String searchFilter)
   {
      VideoItem bookRecord;
      String lang, group, title, imageFile, groupTitle, groupTitle2;
      SqlCursor cursor = null;
      int iCountB = -1;
      long dto00;
      imageLogTag = logTag + Constants.separatorD;
      viewLogTag = logTag + Constants.separatorE;
      Timestamp stampA = new Timestamp();
      Timestamp stampC = new Timestamp();
      Timestamp stampD = new Timestamp();
      Timestamp timestamp2 = new Timestamp();
      Timestamp timestamp1 = new Timestamp();
      String lCriteria = "";
      currentVideoSet = new VideoSet();
      String roa = "";
      String[] aryRes = new String[] { "","","","" };
      long[] aryLen = new long[] { 0,0,0,0 };
      long[] aryDto = new long[] { 0,0,0,0 };
      int i, j;
      int tmpLangIndex = Constants.pendingIndex;
      int tmpLangIndexL = Constants.pendingLimitA;
      boolean bOK;
      DebugLog.logBegin(logTag,"# 22400 ","loadVideoSet('"+languageCode+"';'"+groupFilter+"';'"+vCategoryFilter+"';'"+searchFilter+"')",timestamp1);
      languageSet = SelectionState.getLanguageList();
      currentLanguage = new DownloadController();
      if (NullCheck.isNull(groupFilter))
      {
         cursor = queryBuilder.findVideosByGroup(languageCode, "");
      }
      else if (!NullCheck.isNull(vCategoryFilter) && !vCategoryFilter.equals(""))
      {
         bOK = false;
         if (vCategoryFilter.equals(Constants.newCategoryKey))
         {
            cursor = queryBuilder.findVideosByDateRange(languageCode, groupFilter, searchFilter);
            bOK = true;
            lCriteria = vCategoryFilter;
         }
         if (vCategoryFilter.equals(Constants.favNameCategoryKey))
         {
            cursor =  queryBuilder.findVideosByFavoriteFolder(languageCode, groupFilter);
            lCriteria = vCategoryFilter;
            bOK = true;
         }
         // Any category value other than the new-videos and favourites keys is treated as a title
         // search and reported with the search status key.
         if (!bOK)
         {
            lCriteria = Constants.searchCategoryKey;
            cursor = queryBuilder.findVideosByTitle(languageCode, vCategoryFilter);
         }
      }
      else if (!NullCheck.isNull(searchFilter) && !searchFilter.equals(""))
      { // Find by search
         lCriteria = Constants.nameCategoryKey;
         cursor = queryBuilder.findVideosByName(languageCode, searchFilter);
      }
      else
      { // Find all videos of the selected category
         cursor = queryBuilder.findVideosByCategory(languageCode, groupFilter);
      }
      iCountB = 0;
      Timestamp stampB = new Timestamp();
      DebugLog.logEnd(logTag,"# 23840 ","Process Video row (" + iCountB + " VideoItems)",timestamp1, stampB);
      // The global total drops by one here and by one per row read, then rises by the final count.
      // For 3 rows plus a status row the net change is 4 - 3 - 1 = 0.
      Constants.videoItemTotal = Constants.videoItemTotal - 1;
      if (!NullCheck.isNull(cursor))
      {
         cursor.getRowCount();
         if (cursor.moveToFirst())
         {
            cursor.getRowCount();
            do
            {
               iCountB++;
               tmpLangIndex = Constants.pendingIndex;
               while (tmpLangIndex <= tmpLangIndexL)
               {
                  aryRes[tmpLangIndex] = "";
                  aryLen[tmpLangIndex] = 0;
                  aryDto[tmpLangIndex] = 0;
                  tmpLangIndex++;
               }
               lang = cursor.getStringByName("lang");
               group = cursor.getStringByName("group1");
               String language = cursor.getStringByName("name");
               imageFile = cursor.getStringByName("image");
               title = cursor.getStringByName("path");
               groupTitle = cursor.getStringByName("title");
               groupTitle2 = cursor.getStringByName("group2");
               // The constructor takes idxtit before idxuni, so j comes before i in the call
               // below.
               i = cursor.getIntByName("idxuni");
               j = cursor.getIntByName("idxtit");
               dto00 = cursor.getLongByName("dto00");
               String column2_1 = cursor.getStringByName("res01");
               aryRes[0] = column2_1;
               aryLen[0] = cursor.getLongByName("len01");
               aryDto[0] = cursor.getLongByName("dto01");
               String column2_2 = cursor.getStringByName("res02");
               aryRes[1] = column2_2;
               aryLen[1] = cursor.getLongByName("len02");
               aryDto[1] = cursor.getLongByName("dto02");
               String column2_3 = cursor.getStringByName("res03");
               aryRes[2] = column2_3;
               aryLen[2] = cursor.getLongByName("len03");
               aryDto[2] = cursor.getLongByName("dto03");
               String column2_4 = cursor.getStringByName("res04");
               aryRes[3] = column2_4;
               aryLen[3] = cursor.getLongByName("len04");
               aryDto[3] = cursor.getLongByName("dto04");
               // Fetches each row's image unless it is already cached, so loading a set can
               // trigger downloads.
               downloadImage(viewLogTag, imageFile);
               if (!NullCheck.isNull(languageSet))
               {
                  // When no language entry matches, roa keeps the code from the previous row, or
                  // stays empty if no earlier row matched.
                  currentLanguage = languageSet.findItem(lang);
                  if (!NullCheck.isNull(currentLanguage))
                  {
                     roa = currentLanguage.getLangCode();
                  }
               }
               bookRecord = new VideoItem(lang,roa,group,language,imageFile,title,dto00,aryRes,aryLen,aryDto,groupTitle,groupTitle2,false,j,i);
               currentVideoSet.addVideo(bookRecord);
               stampC = new Timestamp();
               DebugLog.logEnd(viewLogTag,"# 25890 ","Process Video row (" + iCountB + " VideoItems)",stampB, stampC);
               Constants.videoItemTotal = Constants.videoItemTotal - 1;
               stampB = stampC;
            } while (cursor.moveToNext());
         } // cursor.moveToFirst()
         else
         {
            // With no rows, the status row below is built with an empty language; otherwise it
            // carries the last row's language.
            lang = "";
         }
         if (!NullCheck.isNull(cursor))
         {
            cursor.close();
         }
      } // Loop through result set
      else
      {
         lang = "";
      }
      if (!lCriteria.equals(""))
      { // Append status row
         tmpLangIndex = Constants.pendingIndex;
         while (tmpLangIndex <= tmpLangIndexL)
         {
            aryRes[tmpLangIndex] = "";
            aryLen[tmpLangIndex] = 0;
            aryDto[tmpLangIndex] = 0;
            tmpLangIndex++;
         }
         // The status row uses proAppCategoryKey as its group, pendingTitle as its title, empty
         // media columns and zero indexes.
         bookRecord = new VideoItem(lang,roa,Constants.proAppCategoryKey,"","",
               "",(long)0,aryRes,aryLen,aryDto,Constants.pendingTitle,
               "wsVidGroup2",false,0,0);
         currentVideoSet.addVideo(bookRecord);
      }
      iCountB = currentVideoSet.getVideoCount();
      stampB = new Timestamp();
      String methodTitle = "loadVideoSet('"+languageCode+"','"+groupFilter+"','"+vCategoryFilter+"','"+searchFilter+"')";
      DebugLog.logEnd(logTag,"# 27050 ",methodTitle+" (" + iCountB + " VideoItems)",timestamp1, stampB);
      Constants.videoItemTotal = Constants.videoItemTotal + iCountB;
      return currentVideoSet;
   }
   
   
   /**
    * Progress reported by readVideoFiles runs from pOffset to pOffset + pMaxOffset.
    */
   public void setProgressOffset(int pOffset, int pMaxOffset)
   {
      // readVideoFiles maps its line progress onto this range and always finishes by reporting the
      // end of the range.
      progressOffset = pOffset;
      progressMaxOffset = pMaxOffset;
   }
   
   
   public void setProgressListener(LanguageSyncTask pListener)
   {
      progressListener = pListener;
   }
   
   
   public void  setDatabase(DatabaseHolder pDatabase)
   {
      database = pDatabase;
   }
   
   
   public void setLoadListener(LanguInfo pListener)
   {
      loadListener = pListener;
   }
   
   
   public void setQueryBuilder(VideoSqlController pQueryBuilder)
   {
      queryBuilder = pQueryBuilder;
   }
   
   
   /**
    * Per-record scratch fields. readVideoFiles resets them before parsing each line and fills them
    * from its fields, then insertRecord reads them, so a field missing from a line is stored as
    * empty or zero rather than left over from the previous line.
    */
   String lang = "";
   long timestamp = 0;
   int idx = 0;
   int recordNumber = 0;
   String group1 = "", group2 = "", imageFile = "", path = "";
   String[] resolutions = new String[] { "","","","" };
   long[] lengths = new long[] { 0,0,0,0 }, dates = new long[] { 0,0,0,0 };
   String title = "", extra = "";
   boolean isSubtitled = false;
   
   private LanguageSyncTask progressListener = null;
   private int progressOffset = 0;
   private int progressMaxOffset = 0;
   
   /**
    * Replaces all stored videos of pLang with the records of its input file, after fetching the
    * file. Returns false when the file is missing afterwards or reading it failed; insert errors
    * are only logged.
    */
   public boolean readVideoFiles(String pLang)
   {
      String relativePath, fileName, subFolder, subPath, subPath1;
      int totalLines = 0, charsRead, fileSize = 0, newSize;
      boolean bError, bContinue;
      String line, lineE;
      FileWrapper file;
      int recordCount = 0, recordCountB = 0, recordCountE = 0;
      InputStream inputStream = null;
      String fileFolder;
      int maxRecords;
      String path1;
      long date;
      int progressValue;
      final String transactionTitle = "readVideoFiles('" + pLang + "')";
      Timestamp timestamp2 = new Timestamp();
      Timestamp timestamp3 = new Timestamp();
      Timestamp timestamp4 = new Timestamp();
      Timestamp timestamp5 = new Timestamp();
      Timestamp timestamp6 = new Timestamp();
      Timestamp timestamp1 = new Timestamp();
      
      
      // Initialisation
      imageLogTag = logTag + Constants.separatorD;
      viewLogTag = logTag + Constants.separatorE;
      imagesDownloaded = 0;
      lastImageSize = 0;
      totalImageBytes = 0;
      // A limit of 0 or less means every line is read; otherwise reading stops once this many
      // distinct records are inserted.
      maxRecords = Constants.viewIdD;
      path1 = "";
      // Builds the path from the language's first letter. For "E" it is utf8/E/E/E-video.inp, and
      // for "ABC" it is utf8/A/ABC/ABC-video.inp.
      if (pLang.length() > 0)
      {
         path1 = pLang.substring(0,1);
      }
      fileName = pLang + "-video.inp";
      fileFolder = pLang;
      relativePath = path1 + "/" + fileFolder + "/" + fileName;
      subFolder = "utf8";
      subPath = subFolder + "/" + relativePath;
      // Fetches or refreshes the input file under the data root before it is opened.
      bError = FileSyncCheck.isFileChanged("http://www.server.example/vfjworg",Constants.dataRootPath, subPath);
      if ((Constants.databaseUpgraded <= 0) && !bError)
      {
         Timestamp stampA = new Timestamp();
         String countQuerySql = "SELECT _id FROM VFJW_VIDEO WHERE lang = '"+escapeSql(pLang)+"' LIMIT 1";
         SqlUtil.countRowsWrapped(database,countQuerySql);
         String countMsg = " [" + DebugLog.formatElapsed(new Timestamp().minus(stampA)) + "]";
      }
      subPath1 = subFolder + "/" + relativePath;
      file = new FileWrapper(Constants.dataRootPath + "/" + subPath1);
      bContinue = file.exists();
      // Divides the size into characters per progress step so that charsRead / fileSize runs from
      // 0 to progressMaxOffset. For a 50000-byte file and a range of 100 the step is 500, so 12500
      // characters read give progressOffset + 25. A file shorter than the range gives a step of 0,
      // and progress then uses the raw character count.
      fileSize = (int) file.length();
      if (progressMaxOffset != 0)
      {
         fileSize = fileSize / progressMaxOffset;
      }
      charsRead = 0;
      progressValue = 0;
      if (fileSize != 0)
      {
         progressValue = charsRead / fileSize;
      }
      progressValue = progressOffset + progressValue;
      // A missing file reports the range as complete and returns false before any stored rows are
      // deleted.
      if (!bContinue)
      {
         progressValue = progressOffset + progressMaxOffset;
         if (!NullCheck.isNull(progressListener))
         {
            progressListener.reportProgress(logTag,progressValue);
         }
         return false;
      }
      else
      {
         DebugLog.logBegin(logTag,"# 14910 ","readVideoFiles('" + pLang + "')",timestamp1);
         try
         {
            inputStream = new FileInputStream(Constants.dataRootPath + "/" + subPath1);
            if (!NullCheck.isNull(inputStream))
            {
               InputStreamReader streamReader = new InputStreamReader(inputStream, Constants.activeCharset);
               BufferedReader bufferedReader = new BufferedReader(streamReader);
               recordCountB = 0;
               recordCountE = 0;
               
               // Existing rows of the language are deleted before the first transaction, so they
               // are gone even if reading the file fails afterwards.
               queryBuilder.deleteVideos(pLang);
               database.beginTransaction();
               file = new FileWrapper(Constants.dataRootPath + "/" + subPath1);
               recordCount = 0;
               lineE = "";
               charsRead = 0;
               // The non-empty start value makes the loop read the first line. The loop ends at
               // the end of the file; a blank line is passed over by taking the start value again.
               String tmpLine = "###";
               do // Loop through all lines of input file
               {
                  totalLines = totalLines + 1;
                  if (!tmpLine.equals(""))
                  {
                     // This check runs before each read, so a commit happens once 100 inserts have
                     // piled up; recordCountE holds the committed total and recordCountB the open
                     // batch.
                     usedMemory();
                     // Commit in batches of 100 records
                     if (recordCountB >= 100)
                     {
                        database.setTransactionSuccessful();
                        database.endTransaction();
                        recordCountE = recordCountE + recordCountB;
                        recordCountB = 0;
                        database.beginTransaction();
                     }
                     tmpLine = bufferedReader.readLine();
                     if ("".equals(tmpLine))
                     {
                        tmpLine = "###";
                        continue;
                     }
                     if (!NullCheck.isNull(tmpLine))
                     {
                        newSize = tmpLine.length();
                        // Counts characters without line terminators, so progress may end a little
                        // short of the range until the final report sets it to the end.
                        charsRead = charsRead + newSize;
                        progressValue = charsRead;
                        if (fileSize != 0)
                        {
                           progressValue = charsRead / fileSize;
                        }
                        progressValue = progressOffset + progressValue;
                        if (!NullCheck.isNull(progressListener))
                        {
                           progressListener.reportProgress(imageLogTag,progressValue);
                        }
                        line = tmpLine;
                        // Repeated lines are skipped
                        if (line.equals(lineE))
                        {
                           tmpLine = line;
                        }
                        else
                        {
                           recordCount = recordCount + 1;
                           // With a limit of 50, the 51st distinct line leaves the loop
                           // uninserted; the open batch is still committed after the loop.
                           if ((maxRecords > 0) && (recordCount > maxRecords))
                           {
                              break;
                           }
                           lang = "";
                           group1 = "";
                           group2 = "";
                           imageFile = "";
                           path = "";
                           resolutions = new String[] { "","","","" };
                           lengths = new long[] { 0,0,0,0 };
                           dates = new long[] { 0,0,0,0 };
                           title = "";
                           extra = "";
                           isSubtitled = false;
                           timestamp = 0;
                           idx = 0;
                           // String.split drops trailing empty fields, so a line ending in empty
                           // fields yields fewer tokens and the missing ones keep their reset
                           // values; a semicolon inside quotes still splits the field.
                           tmpLine = StringUtil.stripUnsupportedPrefix(line);
                           String[] fields = tmpLine.split(";");
                           int fieldCount = fields.length;
                           String token;
                           for (int i7=0;i7<fieldCount;i7++)
                           {
                              token = fields[i7];
                           }
                           for (int i7=0;i7<fieldCount;i7++)
                           {
                              token = fields[i7];
                              int i6 = token.length();
                              // Strip surrounding double quotes
                              if (i6 >= 2)
                              {
                                 // A token of just two quotes becomes empty.
                                 i6 = i6 - 1;
                                 String firstChar = token.substring(0,1);
                                 String lastChar = token.substring(i6);
                                 if (firstChar.equals("\"") && lastChar.equals("\""))
                                 {
                                    token = token.substring(1,i6);
                                 }
                              }
                              i6 = token.length();
                              // Field layout: 0 language, 1 timestamp, 2 index, 3 and 4 groups, 5
                              // image, 6 path, 7 to 18 media triples, 19 title, 20 extra; fields
                              // past 20 are ignored.
                              if (i7 == 0)
                              {
                                 lang = token;
                              }
                              if (i7 == 1)
                              {
                                 if (token.equals(""))
                                 {
                                    timestamp = 0;
                                 }
                                 else
                                 {
                                    timestamp = StringUtil.parseLongOrDefault(token);
                                 }
                              }
                              if (i7 == 2)
                              {
                                 if (token.equals(""))
                                 {
                                    idx = 0;
                                 }
                                 else
                                 {
                                    idx = StringUtil.parseIntOrDefault(token);
                                 }
                              }
                              if (i7 == 3)
                              {
                                 group1 = token;
                              }
                              if (i7 == 4)
                              {
                                 group2 = token;
                              }
                              if (i7 == 5)
                              {
                                 imageFile = token;
                                 // The image is fetched while parsing, so a download can happen
                                 // inside the open transaction.
                                 downloadImage(imageLogTag, imageFile);
                              }
                              if (i7 == 6)
                              {
                                 path = token;
                              }
                              // Fields 7 to 18 hold four groups of resolution, length and date
                              int i5 = (i7 - 7) / 3;
                              if ((i7 == 7) || (i7 == 10) || (i7 == 13) || (i7 == 16))
                              {
                                 resolutions[i5] = token;
                              }
                              if ((i7 == 8) || (i7 == 11) || (i7 == 14) || (i7 == 17))
                              {
                                 if (token.equals(""))
                                 {
                                    lengths[i5] = 0;
                                 }
                                 else
                                 {
                                    lengths[i5] = StringUtil.parseLongOrDefault(token);
                                 }
                              }
                              if ((i7 == 9) || (i7 == 12) || (i7 == 15) || (i7 == 18))
                              {
                                 if (token.equals(""))
                                 {
                                    date = 0;
                                 }
                                 else
                                 {
                                    date = StringUtil.parseLongOrDefault(token);
                                 }
                                 dates[i5] = date;
                              }
                              if (i7 == 19)
                              {
                                 title = token;
                              }
                              if (i7 == 20)
                              {
                                 extra = token;
                              }
                           }
                           // insert record into SQLite
                           recordNumber = recordCount - 1;
                           insertRecord();
                           recordCountB = recordCountB + 1;
                           lineE = line;
                        }
                     } // tmpLine not null
                  } // !tmpLine.equals("")
                  else
                  {
                     break;
                  }
               } while (!(NullCheck.isNull(tmpLine)) && !tmpLine.equals(""));
            }
            else
            {
               recordCountE = 0;
               recordCountB = 0;
            }
         }
         catch (Exception e)
         {
            // Any exception ends reading and makes the method return false; the open batch is then
            // not marked successful.
            TraceLog.logException(logTag,"# 19370 ",e);
            bContinue = false;
         }
         finally 
         {
            if (!NullCheck.isNull(inputStream)) 
            {
               try 
               {
                  inputStream.close();
               } 
               catch (IOException e) 
               {
                  TraceLog.logException(logTag,"# 19530 ",e);
               }
            }
         }
         // The open batch is committed unless the loop stopped on an exception, in which case
         // endTransaction rolls it back.
         if (recordCountB >= 1 && bContinue)
         {
            database.setTransactionSuccessful();
            recordCountE = recordCountE + recordCountB;
         }
         database.endTransaction();
         
         String methodTitle;
         methodTitle = "Downloaded " + imagesDownloaded + " images" + " with at total size of " + totalImageBytes +  " bytes";
         DebugLog.logDebug("# 19840 "+ methodTitle);
         // Reports the end of the range after reading, whatever the last line's progress was.
         progressValue = progressOffset + progressMaxOffset;
         if (!NullCheck.isNull(progressListener))
         {
            progressListener.reportProgress(logTag,progressValue);
         }
      }
      Timestamp stampC = new Timestamp();
      DebugLog.logEnd(logTag,"# 20060 ",transactionTitle+" (" + recordCountE + " Video records inserted)",timestamp1, stampC);
      return bContinue;
   }
   
   
   /**
    * Builds one INSERT from the scratch fields in column order: a NULL id, language, both groups,
    * image, path, title, extra, the subtitled flag as text, record number, index, timestamp, then
    * four resolution, length and date triples. Text values are quoted and have their single quotes
    * doubled; the title goes through StringUtil.escapeQuotes instead.
    */
   void insertRecord()
   {
      String fullSqlClause;
      
      int b = Constants.pendingIndex;
      int b5 = Constants.pendingLimitA;
      
      while (b <= b5)
      {
         b += 1;
      }
      
      String title2 = StringUtil.escapeQuotes(title);
      
      fullSqlClause = "INSERT INTO VFJW_VIDEO VALUES (NULL,'" + escapeSql(lang) + "','" + escapeSql(group1)
      + "','" + escapeSql(group2) + "','" + escapeSql(imageFile) + "','"
      + escapeSql(path) + "','" + title2
      + "','" + escapeSql(extra)
      + "','" + isSubtitled
      + "'," + recordNumber + "," + idx
        + "," + timestamp
        + ",'" + escapeSql(resolutions[0]) + "'," + lengths[0] + "," + dates[0] 
        + ",'" + escapeSql(resolutions[1]) + "'," + lengths[1] + "," + dates[1]
        + ",'" + escapeSql(resolutions[2]) + "'," + lengths[2] + "," + dates[2]
        + ",'" + escapeSql(resolutions[3]) + "'," + lengths[3] + "," + dates[3]
      + ")";
      SqlExecUtil.execSqlWrapped(database, fullSqlClause);
   }
   
   
   // Doubles single quotes so a value can be used inside an SQL string literal
   private static String escapeSql(String pValue)
   {
      // For example, O'Neil becomes O''Neil.
      return pValue.replace("'", "''");
   }
   
   
   /**
    * Fetches one image into the images folder unless it is already there. The counters are static
    * and rise for every attempted fetch, so they count fetches from any caller since the last
    * readVideoFiles.
    */
   public static void downloadImage(String pLogTag, String pImageFile)
   {
      if (NullCheck.isNull(pImageFile) || pImageFile.equals(""))
      {
         return;
      }
      String relativePath, fileName2;
      FileWrapper file;

      // Names that resolve outside the images folder, such as "../x.jpg", are not fetched and not
      // counted.
      if (!isInsideFolder(Constants.dataRootPath + "/images", pImageFile))
      {
         return;
      }
      relativePath = "images/" + pImageFile;
      
      fileName2 = Constants.dataRootPath + "/" + relativePath;
      file = new FileWrapper(fileName2);
      if (file.exists())
      { // Cached already
         return;
      }
      FileSyncCheck.isFileChanged("http://www.server.example/vfjworg",Constants.dataRootPath, relativePath);
      
      fileName2 = Constants.dataRootPath + "/" + relativePath;
      // Counts every fetch attempted for an image that was not yet cached; its size, read after
      // the fetch, goes into the byte totals.
      imagesDownloaded = imagesDownloaded + 1;
      file = new FileWrapper(fileName2);
      file.exists();
      lastImageSize = file.length();
      totalImageBytes = totalImageBytes + lastImageSize;
   }
   
   
   // Checks that a relative name resolves to a location below the given folder
   private static boolean isInsideFolder(String pBaseFolder, String pRelative)
   {
      try
      {
         // Canonical paths resolve "..", ".", and links before comparing. Requiring the separator
         // after the base rejects the folder itself and look-alike siblings. With base
         // /data/images, "a/b.jpg" gives /data/images/a/b.jpg and is accepted, but
         // "../images2/x.jpg" gives /data/images2/x.jpg and is rejected. An IOException while
         // resolving counts as outside.
         File base = new File(pBaseFolder).getCanonicalFile();
         File target = new File(base, pRelative).getCanonicalFile();
         return target.getPath().startsWith(base.getPath() + File.separator);
      }
      catch (IOException e)
      {
         return false;
      }
   }
   
   
   /**
    * Returns the heap in use as total minus free memory, or -1 if the runtime query throws.
    */
   public static long usedMemory()
   {
      long retValue = -1;
      try 
      {
         Runtime runtime = Runtime.getRuntime();
         long freeMemory = runtime.freeMemory();
         retValue = runtime.totalMemory() - freeMemory;
      }
      catch (Exception e)
      {
      }
      return retValue;
   }
   
}
