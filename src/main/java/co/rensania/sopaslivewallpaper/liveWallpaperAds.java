/*
 * A Preference subclass whose three constructors forward to the framework, and whose onCreateView
 * returns the default view, so it renders as a plain preference.
 */
package co.rensania.sopaslivewallpaper;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class liveWallpaperAds extends android.preference.Preference
{
  public liveWallpaperAds(Context context)
  {
    super(context);
  }

  public liveWallpaperAds(Context context, AttributeSet attrs)
  {
    super(context, attrs);
  }

  public liveWallpaperAds(Context context, AttributeSet attrs, int defStyle)
  {
    super(context, attrs, defStyle);
  }

  @Override
  protected View onCreateView(ViewGroup parent)
  {

    return super.onCreateView(parent);
  }


}
