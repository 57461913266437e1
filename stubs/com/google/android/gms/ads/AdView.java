// Stand-in for Google's banner view, which is not rebuilt here: an empty View that layouts can hold; loading shows no ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Extends plain View, whereas the real AdView is a ViewGroup that hosts the ad's child views.
 */
public class AdView extends View {
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest request) {
    }
}
