/*
 * Stand-in for AdView of Google Mobile Ads, an ad service that is not rebuilt here: a placeholder
 * banner. loadAd tells the listener onAdLoaded once the view's queue runs, as a real load answers
 * later; a click on the banner tells onAdOpened, which is what opening an ad does.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public class AdView extends TextView {
    private AdListener adListener;

    public AdView(Context context, AttributeSet attributes) {
        super(context, attributes);
        setText("Advertisement (stand-in)");
        setTextColor(Color.BLACK);
        setBackgroundColor(Color.rgb(255, 193, 7));
        setGravity(Gravity.CENTER);
        setPadding(0, 24, 0, 24);
        setOnClickListener(view -> {
            if (adListener != null) {
                adListener.onAdOpened();
            }
        });
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest adRequest) {
        post(() -> {
            if (adListener != null) {
                adListener.onAdLoaded();
            }
        });
    }
}
