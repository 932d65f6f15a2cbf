/*
 * Keeps two parallel stacks for category browsing: pathStack holds category keys and labelStack
 * the breadcrumb label for each level, so the same index in both describes one level. pushHistory
 * adds one pair. popHistory removes two pairs, the current level and its parent, and returns a key
 * for the caller to open, which can push it again. After each call lastPath and lastLabel hold the
 * top entries left.
 */
package com.briverel.videosfromjworg;

import java.util.ArrayList;

public class HistoryStack
{
  public static String lastPath = "";
  public static String lastLabel = "";
  public static ArrayList<String> pathStack =  new ArrayList<String>();
  public static ArrayList<String> labelStack =  new ArrayList<String>();

  /**
   * Counts and loop indexes are static scratch values, meaningful only within a single call.
   */
  private static int pathCount = 0;
  private static int labelCount = 0;
  private static int pathIndex = 0;
  private static int labelIndex = 0;
  private static CategItem currentEntry  = null;
  private static CategSet entrySet  = null;

  /**
   * Example: paths [0ROOT, A, B] with _n 1 return "A" and leave [0ROOT]; with _n 0 they return
   * "B". Empty stacks return "".
   */
  public static String popHistory( int _n)
  {
    String _s = "";

    pathCount = pathStack.size();
    for (pathIndex = 0; pathIndex < pathCount; pathIndex++)
    {
      lastPath = pathStack.get( pathIndex);
    }

    labelCount = labelStack.size();
    for (labelIndex = 0; labelIndex < labelCount; labelIndex++)
    {
      lastLabel = labelStack.get( labelIndex);
    }

    // the top entry is the current level; the one below it is returned when _n > 0
    if (pathCount > 0)
    {
      pathIndex = pathCount-1;
      _s = pathStack.get( pathIndex);
      lastPath = pathStack.get( pathIndex);
      pathStack.remove( pathIndex); }

    pathCount = pathStack.size();

    if (labelCount > 0)
    {
      labelIndex = labelCount-1;
      labelStack.remove( labelIndex); }

    labelCount = labelStack.size();

    if (pathCount > 0)
    {
      pathIndex = pathCount-1;
      if (_n > 0)
      {
        _s = pathStack.get( pathIndex); }
      pathStack.remove( pathIndex); }

    pathCount = pathStack.size();

    if (labelCount > 0)
    {
      labelIndex = labelCount-1;
      labelStack.remove( labelIndex); }

    labelCount = labelStack.size();
    for (pathIndex = 0; pathIndex < pathCount; pathIndex++)
    {
      lastPath = pathStack.get( pathIndex);
    }

    for (labelIndex = 0; labelIndex < labelCount; labelIndex++)
    {
      lastLabel = labelStack.get( labelIndex);
    }

    return _s;
  }

  public static void pushHistory( String _s)
  {
    String _n = "", _l = "", _t = "";

    pathCount = pathStack.size();
    pathStack.add( _s);
    entrySet = SelectionState.getFavoriteSet();

    if (!NullCheck.isNull(entrySet))
    {
      currentEntry = entrySet.findItem( _s);
      if (!NullCheck.isNull(currentEntry))
      {
        _t = currentEntry.getName(); }
      else
      {
        _t = ""; }
    }
    else
    {
      _t = ""; }

    if (pathCount > 0)
    {
      // The previous label is read at the old path count minus one, so labelStack must be as long
      // as pathStack. Labels ["< Music"] plus title "Drama" give "< Music < Drama"; a key with no
      // title repeats the previous label.
      _n = labelStack.get( pathCount-1); }
    else
    {
      _n = ""; }

    _l = _n.equals("") ? "< " : " < ";

    // the label is the breadcrumb of all titles so far
    if (!_t.equals(""))
    {
      _n = _n + _l + _t; }

    pathCount = pathStack.size();
    for (pathIndex = 0; pathIndex < pathCount; pathIndex++)
    {
      lastPath = pathStack.get( pathIndex);
    }

    labelCount = labelStack.size();
    labelStack.add( _n);
    labelCount = labelStack.size();

    for (labelIndex = 0; labelIndex < labelCount; labelIndex++)
    {
      lastLabel = labelStack.get( labelIndex);
    }
  }
}
