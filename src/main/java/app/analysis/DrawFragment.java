/*
 * Shows a simulated draw of three balls numbered 0 to 9, with a banner ad and, when the "draw"
 * preference is on, a native ad. onViewCreated renders ten digit-labelled ball bitmaps once, and
 * every display path picks from that list by number. updateBalls either starts looping frame
 * animations on the three ball views or stops them and shows three new random numbers;
 * refreshBalls and the toggle and refresh listeners move the screen between those two states. Ad
 * objects are created in onCreateView, loaded later through posted runnables, and paused, resumed
 * and destroyed with the fragment's lifecycle.
 */
package app.analysis;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TableRow;
import android.widget.ToggleButton;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.nativead.NativeAd;

import java.util.ArrayList;
import java.util.Random;

import net.wingchan.tw3star.MyApp;
import net.wingchan.tw3star.R;

public class DrawFragment extends Fragment {
    /**
     * Set in onAttach and cleared in onDetach; it is the context for the AdView and for the
     * package-name lookup in updateBalls, so both need the fragment to be attached.
     */
    public Activity activity;
    public SharedPreferences prefs;
    public MyApp app;
    public View rootView;
    public ToggleButton toggleButton;
    public ViewGroup container;
    public FrameLayout adContainer;
    public AdView adView;
    public SwipeRefreshLayout refreshLayout;
    public FrameLayout nativeAdContainer;
    /**
     * Side length in pixels of each square ball view, derived in onCreateView from the draw
     * screen's scale factor and the scaled display height.
     */
    public int ballSize;
    /**
     * Every ImageView handed to createBallAnimation is appended here and the list is never
     * emptied, so the same view can be listed several times; the stopping branch of updateBalls
     * clears every entry.
     */
    public final ArrayList<ImageView> ballViews = new ArrayList<>();
    /**
     * Index i holds the ball image labelled with digit i, so a drawn number is used directly as
     * the index.
     */
    public final ArrayList<BitmapDrawable> ballDrawables = new ArrayList<>();
    /**
     * Animations created by refreshBalls; three are appended on each call and none are removed.
     */
    public final ArrayList<AnimationDrawable> animations = new ArrayList<>();
    public boolean animating = false;
    /**
     * A negative value makes drawTextToBitmap fall back to half the bitmap's smaller side.
     */
    public int fontSize;
    public NativeAd nativeAd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        app = MyApp.instance;
        prefs = app.prefs;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_draw, container, false);
        this.container = container;
        // setup pull down to refresh
        refreshLayout = rootView.findViewById(R.id.refreshLayout);

        final int heightMultiplier = getResources().getInteger(R.integer.BallScaleFactor_Draw);
        final int displayHeight = app.getScaledHeight(heightMultiplier);
        ballSize = app.getBallSize(displayHeight, false);
        fontSize = (int) getResources().getDimension(R.dimen.BallFontSize);
        //init banner ad
        adContainer = rootView.findViewById(R.id.ad_view_container);
        // onCreateView can run again on the same fragment after its view was destroyed, so an
        // AdView left from the earlier view is destroyed before a replacement is built.
        if (adView != null) adView.destroy();
        adView = new AdView(activity);
        final String adID = prefs.getString(getString(R.string.random_id), getString(R.string.AdMob_latest_ID));
        if (adID != null) {
            adView.setAdUnitId(adID);
            // The load runs later on the UI thread, after this method has returned the inflated
            // view.
            adContainer.post(new BannerAdLoader(this));
        }
        //init native ad, if enabled
        if (app.prefs.getBoolean("draw", false)) {
            nativeAdContainer = rootView.findViewById(R.id.nativeAd_view_container);
            nativeAdContainer.post(new NativeAdLoader(this));
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ad objects are released only here; onDestroyView just detaches views, because the
        // fragment can outlive its view.
        if (adView != null) adView.destroy();
        if (nativeAd != null) nativeAd.destroy();
    }

    @Override
    public void onDestroyView() {
        if (adView != null) adView.removeAllViews();
        if (rootView != null) {
            rootView = null;
        }
        if (adContainer != null) {
            adContainer.removeAllViews();
            adContainer = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        activity = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        if (adView != null) adView.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) adView.resume();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        refreshLayout.setOnRefreshListener(new DrawRefreshListener(this));
        // This list is handed to ToggleListener; the first updateBalls call receives it empty, so
        // there are no animations to stop yet.
        final ArrayList<AnimationDrawable> animationDrawables = new ArrayList<>();
        final BallResources resolver = BallResources.getInstance();
        if (!ballDrawables.isEmpty())
            ballDrawables.clear();
        // Builds ten drawables so that digit i ends up at index i, each drawn on the resource for
        // style "A".
        for (int i = 0; i < 10; i++) {
            final String digit = Integer.toString(i);
            final int ballResId = resolver.getBallResId("A", digit);
            final BitmapDrawable image = drawTextToBitmap(ballResId, digit);
            ballDrawables.add(image);
        }
        //initialize balls
        updateBalls(false, animationDrawables);
        toggleButton = rootView.findViewById(R.id.btnToggle);
        toggleButton.setChecked(false);
        toggleButton.setOnCheckedChangeListener(new ToggleListener(this, animationDrawables));
        // Because animating is false here, this adds three stopped animations and then shows a
        // fresh random result, replacing the numbers that updateBalls set a few lines earlier.
        refreshBalls();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = getActivity();
    }

    /**
     * Canvas can only draw on a mutable bitmap, so the decoded resource is copied as a mutable
     * ARGB_8888 bitmap before the digit is drawn on it.
     */
    private BitmapDrawable drawTextToBitmap(int resourceId, String text) {
        final Bitmap image = BitmapFactory.decodeResource(getResources(), resourceId);
        final Bitmap bitmap = image.copy(Bitmap.Config.ARGB_8888, true);
        final Paint textPaint = new Paint();
        textPaint.setColor(Color.WHITE);
        textPaint.setAntiAlias(true);
        textPaint.setFakeBoldText(true);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
        textPaint.setTextAlign(Paint.Align.CENTER);
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int textSize = fontSize;
        // Example: a 80x100 bitmap with a negative fontSize gets a text size of 40.
        if (textSize < 0) textSize = Math.min(w, h) / 2;
        textPaint.setTextSize(textSize);
        Canvas canvas = new Canvas(bitmap);
        // ascent is negative and descent positive, so with ascent -30 and descent 8 vspace is -11;
        // on a 100-pixel-high bitmap the baseline sits at 61 and the glyphs are centred
        // vertically.
        float vspace = (textPaint.ascent() + textPaint.descent()) / 2f;
        canvas.drawText(text, w / 2f, (h / 2f) - vspace, textPaint);
        return new BitmapDrawable(getResources(), bitmap);
    }

    /**
     * When animations are running, the button is unchecked and the flag reset first; then three
     * new animations are created and passed straight to updateBalls(false), which stops them and
     * shows a new result.
     */
    public void refreshBalls() {
        if (animating) {
            toggleButton.setChecked(false);
            animating = false;
        }
        addBallAnimations(animations);
        updateBalls(false, animations);
    }

    /**
     * Ten frames of 100 ms each give a one-second loop that repeats, because one-shot is off; each
     * frame is a ball picked from indices 1 to 9.
     */
    public final AnimationDrawable createBallAnimation(int viewId) {
        AnimationDrawable anim = new AnimationDrawable();
        final ImageView imageView = rootView.findViewById(viewId);
        // The foreground image is cleared so the animation set as background below is visible.
        imageView.setImageDrawable(null);
        imageView.setImageResource(0);
        final int numFrames = 10;
        final int timeInterval = 100;
        for (int i = 0; i < numFrames; i++) {
            final int idx = new Random().nextInt(9) + 1;
            anim.addFrame(ballDrawables.get(idx), timeInterval);
        }
        imageView.setBackground(anim);
        ballViews.add(imageView);
        anim.setOneShot(false);
        return anim;
    }

    /**
     * One animation per ball slot, appended in slot order 1, 2, 3.
     */
    public final void addBallAnimations(ArrayList<AnimationDrawable> drawables) {
        drawables.add(createBallAnimation(R.id.imDrawBall1));
        drawables.add(createBallAnimation(R.id.imDrawBall2));
        drawables.add(createBallAnimation(R.id.imDrawBall3));
    }

    /**
     * With start true, three new animations are appended to the given list and every entry in it
     * is started; with false, all of them are stopped, every tracked view is blanked, and three
     * new numbers are shown.
     */
    public final void updateBalls(boolean start, ArrayList<AnimationDrawable> drawables) {
        if (start) {
            addBallAnimations(drawables);
            for (AnimationDrawable anim : drawables) {
                anim.start();
            }
            animating = true;
        } else {
            animating = false;
            for (AnimationDrawable a : drawables) {
                a.stop();
            }
            //toggle off
            for (ImageView ball : ballViews) {
                ball.setImageDrawable(null);
                ball.setImageResource(0);
                ball.setBackground(null);
            }
            //generate three random numbers from 0 to 9
            final Random rand = new Random();
            final ArrayList<Integer> balls = new ArrayList<>();
            for (int i = 0; i < 3; i++) {
                // Each number is drawn independently from 0 to 9, so repeats such as 4, 4, 7 can
                // occur.
                final int num = rand.nextInt(10);
                balls.add(num);
            }
            //Balls spacing
            final int margin = (int) getResources().getDimension(R.dimen.BallSpacing);
            // A single square params object with equal left and right margins is shared by all
            // three ball views.
            final TableRow.LayoutParams param = new TableRow.LayoutParams(ballSize, ballSize);
            param.setMargins(margin, 0, margin, 0);
            int i = 1;
            for (Integer ballNum : balls) {
                // The post-increment means the lookups resolve imDrawBall1, imDrawBall2 and
                // imDrawBall3 in that order.
                final int ballViewId = getResources().getIdentifier("imDrawBall" + i++, "id", activity.getPackageName());
                final ImageView ballView = rootView.findViewById(ballViewId);
                ballView.setImageDrawable(ballDrawables.get(ballNum));
                ballView.setAdjustViewBounds(true);
                ballView.setLayoutParams(param);
            }
        }
    }
}
