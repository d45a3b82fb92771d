package co.rensania.sopaslivewallpaper;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * A preference with default behaviour. The constructors mirror the framework ones so it can be
 * inflated from preference XML.
 */
public class liveWallpaperAds extends android.preference.Preference
{
  public liveWallpaperAds(Context paramContext)
  {
    super(paramContext);
  }

  public liveWallpaperAds(Context paramContext, AttributeSet paramAttributeSet)
  {
    super(paramContext, paramAttributeSet);
  }

  public liveWallpaperAds(Context paramContext, AttributeSet paramAttributeSet, int paramInt)
  {
    super(paramContext, paramAttributeSet, paramInt);
  }

  @Override
  protected View onCreateView(ViewGroup paramViewGroup)
  {

    return super.onCreateView(paramViewGroup);
  }


}
