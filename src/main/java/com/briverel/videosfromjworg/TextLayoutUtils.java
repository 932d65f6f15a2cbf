/*
 * Estimates how many lines a TextView's text wraps to at a given pixel width, and sets item
 * minimum heights from a shared base height.
 */
package com.briverel.videosfromjworg;

import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

public class TextLayoutUtils
{
	// counts the lines the text of _m needs at width _W, or -1 for an unusable width
	public static int countLines( TextView _m, int _W)
	{
		int _ln = -1;
		Paint _paint = new Paint();
		Rect _bounds = new Rect();
		int _intwidestWordOfTheSubtitle = -1;
		// The usable width is 90% of _W with the margin capped at 15: _W 100 gives 90, _W 400
		// gives 385; widths above 10000 or not positive return -1.
		int _W0 = _W > 10000 ? 0 : _W;
		if (_W0 > 0)
		{
			_W0 = _W0 * 9 / 10;
			_intwidestWordOfTheSubtitle = _W - _W0;
			_W0 = _intwidestWordOfTheSubtitle > 15 ? _W - 15	: _W0;
		}
		else
		{	return _ln;	}
		Typeface tf = _m.getTypeface();
		float ts = _m.getTextSize();
		_paint.setTypeface(tf);
		_paint.setTextSize(ts);
		_paint.setColor(0xFF000000);
		_paint.setStyle(Paint.Style.FILL);
		String _l = _m.getText().toString();
		_ln = 0;
		int _lStart = -1;
		int _lEnd = -1;
		int _lLen = _l.length();

		while (true)
		{
			// The text is measured as a growing prefix, one word more per step; when the prefix is
			// too wide, one line is counted and the text is cut at the start of the last word.
			_lStart = _lEnd+1 ;
			_lEnd = _l.indexOf( " ", _lStart);
			String _test = "";
			if (_lStart < _lLen)
			{
				if (_lEnd-1 == _lStart)	{ continue; }
				if (_lEnd < 0)
				{
					_lEnd = _lLen; }
				if ( _lEnd > 0)
				{
					_test = _l.substring( 0, _lEnd); }
				_paint.getTextBounds( _test, 0, _test.length(), _bounds);
				// too wide: the line ends before the last word, the rest starts a new line
				if (_bounds.width() > _W0)
				{
					_ln++;
					if (_lStart > 0)	{ _lEnd = _lStart; }
					_test = _l.substring( 0, _lEnd);
					_l = _l.substring( _lEnd);
					_lLen = _l.length();
					_lEnd = -1; }
			}
			else	{	break;	}
		}
		// The final increment counts the last, unfinished line, so empty text gives 1.
		_ln++;
		return _ln;
	}

	public static void clearLayout(View _view)
	{
	}

	public static void setMinHeight( View _view, int _h)
	{
		int _cnt = AppState.baseItemHeight;
		// Without a positive base height, the minimum height is set to -1.
		_cnt = _cnt > 0 ?  _cnt + _h : -1;
		_view.setMinimumHeight( _cnt);
	}

	public static void resetTextView(TextView _view)
	{
	}
}
