/*
 * A Preference subclass that forwards both constructors to the framework Preference and returns
 * the superclass's view from onCreateView unchanged.
 */
package co.rensania.sopaslivewallpaper;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class Preference extends android.preference.Preference {
    public Preference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Preference(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    @Override
    protected View onCreateView(ViewGroup parent) {
        // The cast requires the preference to be created with an Activity context; any other
        // Context type throws ClassCastException here.
        Activity activity = (Activity) getContext();


        View layout = super.onCreateView(parent);
        return layout;
    }


}
