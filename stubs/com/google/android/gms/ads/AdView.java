/*
 * Stand-in for the ads SDK's banner view. Ads are not served here: loading fetches nothing, shows
 * a plain placeholder of the set size and tells the listener it loaded.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class AdView extends FrameLayout {
    private String adUnitId;
    private AdSize adSize;
    private AdListener listener;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        removeAllViews();
        TextView placeholder = new TextView(getContext());
        placeholder.setText("Ad");
        placeholder.setContentDescription(adUnitId);
        placeholder.setGravity(Gravity.CENTER);
        placeholder.setTextColor(Color.DKGRAY);
        placeholder.setBackgroundColor(Color.LTGRAY);
        float density = getResources().getDisplayMetrics().density;
        // A missing size falls back to wrap-content here, while the ads SDK's loadAd throws when
        // the size or ad unit id is unset.
        int height = adSize == null ? LayoutParams.WRAP_CONTENT : (int) (adSize.height * density);
        addView(placeholder, new LayoutParams(LayoutParams.MATCH_PARENT, height));
        if (listener != null) listener.onAdLoaded();
    }

    public void destroy() {
        removeAllViews();
    }

    public void pause() {
    }

    public void resume() {
    }
}
