/*
 * Stand-in for the ads SDK's banner view (shrunk name i_2). Ads are not served here: loading
 * fetches nothing, shows a plain placeholder of the set size and tells the listener it loaded.
 */
package c.b.b.b.a;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class i_2 extends FrameLayout {
    private String adUnitId;
    private g_2 adSize;
    private c_2 listener;

    public i_2(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(g_2 adSize) {
        this.adSize = adSize;
    }

    public void setAdListener(c_2 listener) {
        this.listener = listener;
    }

    /** Loads the banner. */
    public void b(f_2 request) {
        removeAllViews();
        TextView placeholder = new TextView(getContext());
        placeholder.setText("Ad");
        placeholder.setContentDescription(adUnitId);
        placeholder.setGravity(Gravity.CENTER);
        placeholder.setTextColor(Color.DKGRAY);
        placeholder.setBackgroundColor(Color.LTGRAY);
        float density = getResources().getDisplayMetrics().density;
        int height = adSize == null ? LayoutParams.WRAP_CONTENT : (int) (adSize.height * density);
        addView(placeholder, new LayoutParams(LayoutParams.MATCH_PARENT, height));
        if (listener != null) listener.e();
    }

    /** Destroys the banner. */
    public void a() {
        removeAllViews();
    }

    /** Pauses the banner. */
    public void c() {
    }

    /** Resumes the banner. */
    public void d() {
    }
}
