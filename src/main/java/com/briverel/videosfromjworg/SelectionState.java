package com.briverel.videosfromjworg;

/**
 * Small accessors for the selection state that the list views share.
 */
public class SelectionState
{
  public static String getCurrentSelection()
  {
    return AppGlobals.lastTitle;
  }

  /**
   * One key serves as both link and video; confirmFavorite and clearPendingFavorite clear both.
   */
  public static void setSearchKey( String _S)
  {
    AppGlobals.lastLink = _S;
    AppGlobals.lastVideo = _S;
  }

  public static void setChosenIndex( int _n)
  {
    // The index that openSelectedItem reads.
    AppState.chosenIndex = _n;
    AppState.chosenLabel = "";
  }

  public static String getSearchKey()
  {
    return AppGlobals.lastLink;
  }

  public static void setPendingIndex( int _n)
  {
    AppState.languageIndex = _n;
  }

  // adds the current video to the chosen favorite list unless it is already in it
  public static void confirmFavorite( String _fanam)
  {
    String _fi = "";

    AppState.chosenFanamName = _fanam;
    _fanam = "# 12020 Chosen favorite: " + _fanam;
    StringUtil.showToast( AppState.appContext, _fanam);

    _fanam = AppState.chosenFanamName;
    _fi = AppGlobals.lastVideo;
    // Only ids above 0 are real favorite lists; an unknown name, or no current video (cleared
    // below once added), adds nothing.
    int _fanom = AppGlobals.fanamController.findFavidForName( _fanam);

    if (!(_fanom > 0 && !_fi.equals(""))
       ) {} else
    {
      if (!(AppGlobals.favidController.findFavidRowId( _fanom, _fi) < 0)
         ) {} else
      {
        AppGlobals.favidController.insertFavid( _fanom, _fi); }  }

    AppGlobals.lastLink = "";
    AppGlobals.lastVideo = "";
  }

  public static VideoSet getSelectedCatalog()
  {
		return AppState.currentVideoSet;
  }

  public static FanamSet getRecorder()
  {
    return AppState.fanamSet;
  }

  public static LanguSet getLanguageList()
  {
    return AppGlobals.languSet;
  }

  public static CategSet getFavoriteSet()
  {
    return AppState.allCategSet;
  }

  /**
   * Removes the current video from the favorite list named by AppGlobals.lastSubtitle. The search
   * key is cleared whether or not a row was deleted.
   */
  public static void clearPendingFavorite()
  {
    String _fi = "";

    String _fa = AppGlobals.lastSubtitle;
    _fi = AppGlobals.lastVideo;

    int _fanom = AppGlobals.fanamController.findFavidForName( _fa);
    if (!(_fanom > 0)) {} else
    {
      _fanom = AppGlobals.favidController.findFavidRowId( _fanom, _fi);
      if (!(_fanom > 0)
         ) {} else
      {
        AppGlobals.favidController.deleteFavidById( _fanom);  }	}

    AppGlobals.lastLink = "";
    AppGlobals.lastVideo = "";
  }

  public static VideoSet getVideoList()
  {
    return getSelectedCatalog();
  }
}
