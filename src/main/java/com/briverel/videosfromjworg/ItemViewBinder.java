/*
 * Builds numbered ViewItem sets and copies each ViewItem's settings onto its Android view.
 * createViewList makes the items, callers attach views and fill fields, and bindViewItem then
 * applies them in a fixed order: image, label, count text, styled text, colours, text size,
 * visibility, redraw. Because later steps overwrite earlier ones, the order decides which setting
 * wins. The height change for multi-line count text also updates the shared
 * ViewCounters.maxTextGrowth, so that value reflects every bind since it was last reset.
 */
package com.briverel.videosfromjworg;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

public class ItemViewBinder
{
   public static String tag = "ViewStatic" + Constants.separatorF;
   
   
   /**
    * Creates pTotalCount + 1 items, rows 0 to pTotalCount. A count of 3 gives 4 items, and a
    * negative count gives none.
    */
   public static ViewSet createViewList(int pTotalCount)
   {
      ViewSet viewSet = new ViewSet();
      ViewItem viewItem;
      // Each item is inserted under the same index it carries as its row index, so its key in the
      // set and its row number always agree.
      for (int i=0; i <= pTotalCount; i++)
      {
         viewItem = new ViewItem();
         viewItem.setRowIndex(i);
         viewSet.insertItem(i, viewItem);
      }
      
      return viewSet;
   }
   
   /**
    * Applies the item's set fields to its view. Each field casts the view to ImageView or
    * TextView, so only fields matching the view type may be set. A value of -1 leaves color, text
    * size and visibility untouched. An image resource id wins over an image file.
    */
   public static void bindViewItem(int pRowIndex, ViewItem[] pItemArray)
   {
      ViewItem viewItem;
      View view = null;
      String strString = "";
      String imageSource = "";
      int intNumber;
      int iCount = -1;
      // pRowIndex must be a valid index into pItemArray. An index out of range throws at once, and
      // a null entry throws on getView.
      viewItem = pItemArray[pRowIndex];
      view = viewItem.getView();
      // An item with no view is skipped entirely, so none of its fields are applied.
      if (NullCheck.isNull(view)) return;
      iCount = viewItem.getItemId();
      intNumber = -1;
      // Enabled state is applied on every bind, unlike the other fields, which each have an
      // "unset" value.
      view.setEnabled(viewItem.isEnabled());
      // getImageName, getLabel, getCountText and getSubtitle must return non-null strings, because
      // equals is called on them directly. The empty string marks the field as unset.
      imageSource = viewItem.getImageName();
      strString = "";
      intNumber = viewItem.getImageResId();
      if (intNumber > 0)
      {
         ((ImageView) view).setImageResource(intNumber);
      }
      else if (!imageSource.equals(strString))
      {
         // The file is decoded again on every bind. If decoding fails the bitmap is null, and
         // setImageBitmap(null) clears the ImageView.
         Bitmap bitmap = BitmapFactory.decodeFile( imageSource );
         ((ImageView) view).setImageBitmap(bitmap);
      }
      strString = viewItem.getLabel();
      intNumber = viewItem.getLabelResId();
      if (intNumber > 0)
      {
         TextView labelView = (TextView) view;
      }
      else if (!strString.equals(""))
      {
         TextView labelView = (TextView) view;
         // The label text "NULL" removes the view's background.
         if (strString.equals("NULL"))
         {
            labelView.setBackgroundDrawable( null );
         }
      }
      imageSource = viewItem.getCountText();
      if (!imageSource.equals(""))
      {
         ((TextView) view).setText(imageSource);
         TextLayoutUtils.resetTextView( (TextView) view );
         int iWidth = 0;
         int iHeight = 0;
         int height1 = 0;
         int height2 = 0;
         int height3 = 0;
         int iMinHeight = 0;
         TextView textView;
         ViewGroup.LayoutParams param = null;
         textView = (TextView) view;
         // The count text is set before measuring, so countLines works on the new text at the
         // view's maximum width. Its result in iHeight is used as the line count below.
         iWidth = textView.getMaxWidth();
         iHeight = TextLayoutUtils.countLines(textView,iWidth);
         height1 = textView.getHeight();
         height2 = textView.getMinimumHeight();
         height3 = textView.getMinHeight();
         height2 = textView.getMaxHeight();
         if (height2 < 0)
         {
         }
         // Grow the view by half its minimum height per line when the text needs more than two lines
         height2 = 0;
         // Text needing more than two lines raises the minimum to half the minimum height per
         // line. A minimum of 40 with 4 lines gives 80; up to two lines keep 40.
         if (iHeight > 0)
         {
            height2 = height3 / 2;
         }
         if (iHeight > 2)
         {
            iMinHeight = height2 * iHeight;
         }
         else
         {
            iMinHeight = height3;
         }
         // iDiff is how much the minimum grew. With the four-line example, 80 minus 40 gives 40.
         // With up to two lines, or zero lines, it is 0. An odd minimum rounds down first: 41
         // gives 20 per line, so 3 lines give 60.
         int iDiff = iMinHeight - height3;
         textView.setMinimumHeight(iMinHeight);
         int iValue;
         param = textView.getLayoutParams();
         iValue = param.height;
         // The layout height is set to the same value, so the view is fixed at that height, not
         // just given a floor. The view must already have layout params, or this line throws.
         param.height = iMinHeight;
         textView.setLayoutParams(param);
         // ViewCounters.maxTextGrowth keeps the largest growth seen.
         if (iDiff > ViewCounters.maxTextGrowth)
         {
            ViewCounters.maxTextGrowth = iDiff;
         }
      } 
      // Styled text replaces any count text set above.
      SpannableStringBuilder spannableString = null;
      spannableString = viewItem.getStyledText();
      // A null styled text is ignored and leaves any count text in place.
      if (!NullCheck.isNull(spannableString))
      {
         if (!spannableString.equals(""))
         {
            ((TextView) view).setText(spannableString);
         }
      } 
      iCount = viewItem.getCount();
      // The count goes through StringUtil.identity and is used as the text colour. Because -1
      // means unset, a colour int equal to -1 can never be applied through this field.
      if (!(iCount == -1))
      {
         ((TextView) view).setTextColor( StringUtil.identity(iCount) );
      } 
      // Set after the count color, so a subtitle color wins when both are set.
      strString = viewItem.getSubtitle();
      if (!strString.equals(""))
      {
         ((TextView) view).setTextColor( StringUtil.parseColor(strString) );
      } 
      // The value is passed to setTextSize, whose default unit is scaled pixels.
      intNumber = viewItem.getTotalCount();
      if (!(intNumber == -1))
      {
         ((TextView) view).setTextSize(intNumber);
      }
      intNumber = viewItem.getState();
      if (!(intNumber == -1))
      {
         // The state is passed to setVisibility unchanged, so it must be one of the View
         // visibility constants.
         view.setVisibility(intNumber);
      } 
      // Expanded only requests a redraw; it changes no view property.
      if (viewItem.isExpanded())
      {
         view.invalidate();
      }
   } // bindViewItem
}
