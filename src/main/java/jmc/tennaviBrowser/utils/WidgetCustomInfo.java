/*
 * Reads the widget's appearance settings from SharedPreferences once, in the constructor, and
 * stores the results in public int fields. Each stored color name is turned into a color value by
 * Util_Common.getColorNo. The separator color is not stored as a setting; it is derived from the
 * date color choice. Icon settings are read only when getIconDictionary is called, using the
 * Resources kept from construction.
 */
package jmc.tennaviBrowser.utils;

import android.content.SharedPreferences;
import android.content.res.Resources;

import jmc.tennaviBrowser.R;

public class WidgetCustomInfo
{
	private Resources	mRes;
	public	int		dateColor;
	public	int		dateTextColor;
	public	int		textColor;
	public	int		backColor;
	public	int		separatorColor;
	/**
	 * Alpha value derived from the stored percentage, so a setting of 100 gives 255.
	 */
	public	int		backDepth;
	public	int		kionMaxColor;
	public	int		kionMinColor;

	public WidgetCustomInfo(Resources res ,SharedPreferences pref )
	{
		this.mRes = res;
		// Each call fills its own fields, so the order has no effect; separatorColor is set inside
		// getMyDateColorNo.
		getBackColorNo( pref );  
		getBackDepth(pref);       
		getMyDateColorNo( pref ); 
		getMyDateTextColorNo( pref );
		getMyTextColorNo( pref ); 
		getMyKionMaxColorNo(pref);
		getMyKionMinColorNo(pref);
	}
	public IconDictionary getIconDictionary(SharedPreferences pref)
	{
		String	listn;
		// When no icon type is stored, an empty string is passed to IconDictionary.
		listn = pref.getString( mRes.getString( R.string.my_icon_type ) ,"" );
		IconDictionary	myIcon = new IconDictionary(listn);
		return myIcon;
	}
	private void getBackColorNo(SharedPreferences pref)
	{
		String	listn = pref.getString( mRes.getString( R.string.my_back_color ) ,"back_white" );
		backColor = Util_Common.getColorNo( mRes ,listn );
	}
	private void getBackDepth(SharedPreferences pref)
	{
		String	listn = pref.getString( mRes.getString( R.string.my_back_depth ) ,"70" );
		int	bde = Integer.parseInt(listn);
		// Only values above 100 are capped; for example, the default 70 gives (int)178.5 = 178.
		if ( bde > 100 )
			bde = 100;
		// percent (0-100) to alpha (0-255)
		backDepth = (int)(bde * 2.55);
	}
	private void getMyDateColorNo(SharedPreferences pref)
	{
		String	listn = pref.getString( mRes.getString( R.string.my_date_color ) ,"back_blue" );
		dateColor = Util_Common.getColorNo( mRes ,listn );
		// Blue, pink or gray date backgrounds get a white separator; any other choice gets a gray
		// one.
		if ( listn.equals( "back_blue" ) 
				|| listn.equals( "back_pink" )
				|| listn.equals( "back_gray") )
		{
			separatorColor = Util_Common.getColorNo( mRes ,"back_white" );
		}
		else
		{
			separatorColor = Util_Common.getColorNo( mRes ,"back_gray" );
		}
	}
	private void getMyDateTextColorNo(SharedPreferences pref)
	{
		String listn = pref.getString( mRes.getString( R.string.my_date_text_color ) ,"font_white" );
		dateTextColor = Util_Common.getColorNo( mRes ,listn );
	}

	private void getMyKionMaxColorNo(SharedPreferences pref)
	{
		String	listn = pref.getString( mRes.getString( R.string.my_kion_max_color ) ,"font_red" );
		kionMaxColor = Util_Common.getColorNo( mRes ,listn );
	}

	private void getMyKionMinColorNo(SharedPreferences pref)
	{
		String	listn = pref.getString( mRes.getString( R.string.my_kion_min_color ) ,"font_blue" );
		kionMinColor = Util_Common.getColorNo( mRes ,listn );
	}
	private void getMyTextColorNo(SharedPreferences pref)
	{
		String listn = pref.getString( mRes.getString( R.string.my_text_color ) ,"font_navy" );
		textColor = Util_Common.getColorNo( mRes ,listn );
	}
	
}
