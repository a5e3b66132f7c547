/*
 * Shows a table of past draws downloaded from a server, one row per draw with its date text and
 * three ball images. loadHistory clears the table and starts a DownloadXmlTask thread, which sends
 * a signed GET, parses the XML into HistoryEntry objects and posts them to the main-thread
 * handler; that handler builds the rows. The request asks for 200 draws when the static
 * advTimedOut flag is set and 100 otherwise. That flag, along with the visibility of the first
 * menu item, is decided from AdPrefs and BillingState in onCreate and onResume. The fragment also
 * runs a banner ad through its lifecycle.
 */
package app.analysis;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.ads.AdView;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import net.wingchan.tw3star.MyApp;
import net.wingchan.tw3star.R;

import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

import app.analysis.history.HistoryEntry;
import app.analysis.history.HistoryXmlHandler;

public class HistoryFragment extends Fragment {
    public static final String TAG = HistoryFragment.class.getName();
    /**
     * Static so onResume can toggle the first item's visibility; it is null until
     * onCreateOptionsMenu has run.
     */
    public static Menu historyMenu;
    /**
     * Records whether the current load came from a user refresh, so the handler shows the "refresh
     * done" message only for those loads.
     */
    public static boolean showRefreshDone = false;
    public static String refreshMessage;
    /**
     * Static and shared by all instances; when true, loadHistory requests 200 draws instead of
     * 100.
     */
    public static boolean advTimedOut = false;
    /**
     * Read from the "advTimeoutHr" preference, defaulting to 24, and passed to AdPrefs.isExpired.
     */
    public long advTimeoutHours;
    public MyApp app;
    public Activity activity;
    public LayoutInflater inflater;
    public ProgressBar progressBar;
    public SwipeRefreshLayout refreshLayout;
    public FrameLayout adContainer;
    public AdView adView;
    public TableLayout historyTable;
    public SharedPreferences prefs;
    public BallResources resolver;
    public int ballSize;
    /**
     * The most recently started download thread; each load replaces it.
     */
    public Thread downloadThread;
    /**
     * Reset to 1 only in onCreateView and incremented for every row across loads; rows built when
     * the count is even get the alternate colour.
     */
    public int rowCount;
    public int altRowColor;
    public int textColor;
    public int rowMargin;
    public int fontSize;
    public View rootView;
    public ViewGroup container;
    public boolean advHistory = false;
    /**
     * Read from the default shared preferences rather than app.prefs; when false, the downloaded
     * list is reversed before rows are built.
     */
    public boolean sortAscending = true;
    /**
     * Index i holds the ball image labelled with digit i, matching the parsed ball numbers.
     */
    public final ArrayList<BitmapDrawable> ballDrawables = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        app = MyApp.instance;
        prefs = app.prefs;
        sortAscending = PreferenceManager.getDefaultSharedPreferences(app).getBoolean("SORTED_BY_ASCENDING", true);
        advHistory = prefs.getBoolean("advHistory", false);
        advTimeoutHours = prefs.getLong("advTimeoutHr", 24);
        // The larger list is chosen at creation when ads are hidden and the hide period has not
        // expired.
        if (AdPrefs.getInstance().isAdHidden() && !AdPrefs.getInstance().isExpired(advTimeoutHours)) {
            advTimedOut = true;
        }
    }

    /**
     * The history menu is inflated only when advHistory is set, with its first item shown only
     * while ads are not hidden; after that the first item is hidden whenever billing is not ready.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        historyMenu = menu;
        if (advHistory) {
            activity.getMenuInflater().inflate(R.menu.history_menu, menu);
            final boolean tempAdHide = AdPrefs.getInstance().isAdHidden();
            menu.getItem(0).setVisible(!tempAdHide);
        }
        if (!BillingState.getInstance(activity).ready) {
            // hide the first menu item unless billing is ready
            menu.getItem(0).setVisible(false);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rowCount = 1;
        rootView = inflater.inflate(R.layout.fragment_history, container, false);
        this.container = container;
        // Without this call, onCreateOptionsMenu would not be invoked for this fragment.
        setHasOptionsMenu(true);
        historyTable = rootView.findViewById(R.id.historyTable);
        progressBar = rootView.findViewById(R.id.progressBar);
        refreshLayout = rootView.findViewById(R.id.refreshLayout);
        this.inflater = inflater;
        final int heightMultiplier = getResources().getInteger(R.integer.BallScaleFactor_History);
        final int displayHeight = app.getScaledHeight(heightMultiplier);
        altRowColor = getResources().getColor(R.color.AltRowColor);
        textColor = getResources().getColor(R.color.textColor);
        ballSize = app.getBallSize(displayHeight, true);
        fontSize = (int) getResources().getDimension(R.dimen.BallFontSize);
        rowMargin = (int) getResources().getDimension(R.dimen.rowMargin);
        // Cached in a static field so the handler can show it without a resource lookup.
        refreshMessage = getString(R.string.msg_refreshdone);
        //init ad banner
        if (adView != null) adView.destroy();
        adView = new AdView(activity);
        final String adID = prefs.getString(getString(R.string.history_id), getString(R.string.AdMob_latest_ID));
        if (adID != null) {
            adView.setAdUnitId(adID);
            adContainer = rootView.findViewById(R.id.ad_view_container);
            adContainer.post(new HistoryAdTask(this));
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
            adView = null;
        }
        if (downloadThread != null) {
            handler.removeCallbacks(downloadThread);
            // A download still running is interrupted; the thread reference is dropped only in
            // that case.
            if (downloadThread.isAlive()) {
                downloadThread.interrupt();
                downloadThread = null;
            }
        }
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        if (adView != null) adView.removeAllViews();
        if (rootView != null) {
            rootView = null;
        }
        // The dynamically built rows are removed together with the view.
        if (historyTable != null) historyTable.removeAllViews();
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

    /**
     * Re-reads advHistory and acts only when billing is ready. While ads are hidden and not
     * expired, the first resume switches to the 200-draw list and hides the menu item; the
     * advTimedOut guard stops later resumes from reloading. Once expired, the hidden flag is
     * cleared, the 100-draw list is loaded again and the item is shown. If ads are not hidden, the
     * item is simply shown.
     */
    @Override
    public void onResume() {
        super.onResume();
        advHistory = prefs.getBoolean("advHistory", false);
        final BillingState billingState = BillingState.getInstance(activity);
        boolean iabReady = billingState.ready;
        boolean tempAdHide = AdPrefs.getInstance().isAdHidden();
        if (advHistory && iabReady) {
            if (tempAdHide) {
                if (!AdPrefs.getInstance().isExpired(advTimeoutHours)) {
                    if (!advTimedOut) {
                        advTimedOut = true;
                        // A reload is needed because the requested count changes from 100 to 200.
                        loadHistory(false);
                        if (historyMenu != null) {
                            historyMenu.getItem(0).setVisible(false);
                        }
                    }
                } else {
                    //ad hide period has expired
                    AdPrefs.getInstance().setAdHidden(false);
                    advTimedOut = false;
                    loadHistory(false);
                    if (historyMenu != null) {
                        historyMenu.getItem(0).setVisible(true);
                    }
                }
            } else if (historyMenu != null) {
                historyMenu.getItem(0).setVisible(true);
            }
        }
        if (adView != null) adView.resume();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        refreshLayout.setOnRefreshListener(new HistoryRefreshListener(this));
        progressBar = rootView.findViewById(R.id.progressBar);
        // MULTIPLY blends the configured colour into the spinner's indeterminate drawable.
        progressBar.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.progressBarColor), PorterDuff.Mode.MULTIPLY);
        resolver = BallResources.getInstance();
        if (!ballDrawables.isEmpty())
            ballDrawables.clear();
        // Ten drawables are built, one per digit, before the first load, because the handler
        // indexes into them.
        for (int i = 0; i < 10; i++) {
            final String digit = Integer.toString(i);
            final int ballResId = resolver.getBallResId("A", digit);
            final BitmapDrawable image = drawTextToBitmap(ballResId, digit);
            ballDrawables.add(image);
        }
        loadHistory(false);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = getActivity();
    }

    /**
     * Same rendering as in DrawFragment: the digit is drawn in white and centred on a mutable copy
     * of the ball resource.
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
        if (textSize < 0) textSize = Math.min(w, h) / 2;
        textPaint.setTextSize(textSize);
        Canvas canvas = new Canvas(bitmap);
        float vspace = (textPaint.ascent() + textPaint.descent()) / 2F;
        canvas.drawText(text, w / 2F, (h / 2F) - vspace, textPaint);
        return new BitmapDrawable(getResources(), bitmap);
    }

    /**
     * The count parameter is appended to the base URL and also formatted into the title, for
     * example "100". The table is cleared before the download starts, so earlier rows disappear
     * even if the download fails. Without a network, a non-cancelable error dialog is shown
     * instead, and any exception raised while showing it is ignored.
     */
    public void loadHistory(boolean refresh) {
        final String base = app.serverUrl("https://api.example/android/AppRest/RestController.php?xmlfile=history");
        final String param;
        showRefreshDone = refresh;
        if (advTimedOut) {
            param = "200";
        } else {
            param = "100";
        }
        final String url = base + param;
        final TextView tv = rootView.findViewById(R.id.tvHistoryTitle);
        tv.setText(String.format(getString(R.string.hist_title), param));
        historyTable = rootView.findViewById(R.id.historyTable);
        historyTable.removeAllViews();
        if (app.isNetworkAvailable()) {
            // The spinner stays visible until the handler processes the result message.
            progressBar.setVisibility(View.VISIBLE);
            // Each call starts a new thread, and an earlier thread keeps running.
            downloadThread = new Thread(new DownloadXmlTask(url));
            downloadThread.start();
        } else {
            try {
                final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setTitle(R.string.error_title);
                builder.setMessage(getString(R.string.err_no_internet));
                builder.setIcon(R.drawable.ic_error);
                builder.setCancelable(false);
                builder.setNegativeButton("OK", DialogButtonListener.INSTANCE);
                builder.create().show();
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Bound to the main looper so rows are built on the UI thread. what 0 means no data; what 1
     * carries the parsed list.
     */
    public final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    break;
                case 1:
                    // A null activity means the fragment is detached, and a null rootView that its
                    // view is destroyed, so no rows are built.
                    if (msg.obj != null && activity != null && rootView != null) {
                        List<HistoryEntry> history = (List<HistoryEntry>) msg.obj;
                        // The parser's list is reversed in place, before the emptiness check.
                        if (!sortAscending) Collections.reverse(history);
                        if (history != null && !history.isEmpty()) {
                            // Emptied again here, so of two overlapping loads only the last one's
                            // rows stay.
                            historyTable.removeAllViews();
                            for (HistoryEntry entry : history) {
                                final TableRow row = new TableRow(activity);
                                if (rowCount % 2 == 0)
                                    row.setBackgroundColor(altRowColor);
                                rowCount++;
                                final TableLayout.LayoutParams params = new TableLayout.LayoutParams(
                                        TableLayout.LayoutParams.MATCH_PARENT,
                                        TableLayout.LayoutParams.WRAP_CONTENT);
                                params.setMargins(0, rowMargin, 0, rowMargin);
                                row.setLayoutParams(params);
                                final TableRow.LayoutParams lp = new TableRow.LayoutParams(
                                        TableRow.LayoutParams.WRAP_CONTENT,
                                        TableRow.LayoutParams.WRAP_CONTENT);
                                lp.gravity = Gravity.CENTER;
                                // container is passed only to supply layout params; false keeps
                                // the label from being attached to it.
                                final TextView textView = (TextView) inflater.inflate(R.layout.label_small, container, false);
                                // A date with a weekday shows as "date (weekday)", otherwise the
                                // bare date.
                                String dateString = app.getWeekdayName(entry.date);
                                if (dateString != null) {
                                    dateString = entry.date + " (" + dateString + ")";
                                } else {
                                    dateString = entry.date;
                                }
                                // Formatted from the draw number and the date string built above.
                                final String drawMessage = String.format(getResources().getString(R.string.hist_drawdate), entry.drawNo, dateString);
                                textView.setText(drawMessage);
                                textView.setGravity(Gravity.CENTER);
                                textView.setLayoutParams(lp);
                                textView.setTextColor(textColor);
                                row.addView(textView);
                                // Each ball string must parse to a digit from 0 to 9 to index
                                // ballDrawables; any other value throws here on the UI thread.
                                addBall(row, ballSize, ballDrawables.get(Integer.parseInt(entry.ball1)));
                                addBall(row, ballSize, ballDrawables.get(Integer.parseInt(entry.ball2)));
                                addBall(row, ballSize, ballDrawables.get(Integer.parseInt(entry.ball3)));
                                historyTable.addView(row);
                            }
                        }
                        // The Snackbar is used on API 30 (R) and above, and a Toast on older
                        // versions.
                        if (showRefreshDone) {
                            if (activity != null) {
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                                    Snackbar.make(rootView, refreshMessage, Snackbar.LENGTH_SHORT).show();
                                } else {
                                    Toast.makeText(activity, refreshMessage, Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                    }
                    break;
                default:
                    super.handleMessage(msg);
                    break;
            }
            // Reached after every message, including what 0, so failed or empty downloads also
            // hide the spinner.
            progressBar.setVisibility(View.INVISIBLE);
        }
    };

    /**
     * Appends a square ImageView of size by size pixels, centred in its cell.
     */
    public void addBall(TableRow row, int size, BitmapDrawable image) {
        TableRow.LayoutParams params = new TableRow.LayoutParams(size, size);
        params.gravity = Gravity.CENTER;
        final ImageView imageView = new ImageView(activity);
        imageView.setImageDrawable(image);
        imageView.setAdjustViewBounds(true);
        imageView.setLayoutParams(params);
        row.addView(imageView);
    }

    /**
     * Runs on the background thread. The message is obtained first so that the success path and
     * the catch path each send exactly one message to the handler.
     */
    public class DownloadXmlTask implements Runnable {
        public final String url;

        public DownloadXmlTask(String url) {
            this.url = url;
        }

        @Override
        public void run() {
            final Message message = handler.obtainMessage();
            try {
                final URL requestUrl = new URL(url);
                final List<HistoryEntry> history;
                final SAXParserFactory spf;
                final SAXParser parser;
                final XMLReader reader;
                final InputSource input;
                final HistoryXmlHandler xmlHandler = new HistoryXmlHandler();
                final String secretKey = "YOUR_API_SECRET";
                final String accept = "application/xml";
                final String requestDate = app.getRequestDate();
                // The token and the x-date header are both derived from the same requestDate.
                final String authToken = app.signRequest(secretKey, requestDate);
                // Wrapped by Firebase Performance so the request's network timing is recorded.
                final HttpURLConnection conn = (HttpURLConnection) FirebasePerfUrlConnection.instrument(requestUrl.openConnection());
                conn.setRequestMethod("GET");
                conn.setRequestProperty("Authorization", authToken);
                conn.setRequestProperty("Accept", accept);
                conn.setRequestProperty("x-date", requestDate);
                conn.setUseCaches(false);
                conn.setDoInput(true);
                conn.setDoOutput(false);
                // This sends the request. The status is not inspected, but for error statuses
                // getInputStream throws an IOException, which is handled by the catch below.
                conn.getResponseCode();
                input = new InputSource(conn.getInputStream());
                spf = SAXParserFactory.newInstance();
                parser = spf.newSAXParser();
                reader = parser.getXMLReader();
                reader.setContentHandler(xmlHandler);
                // Parsing fills xmlHandler.entries, which is read on the next line.
                reader.parse(input);
                history = xmlHandler.entries;
                // An empty or missing list is sent as what 0, leaving the table that loadHistory
                // already cleared unchanged.
                if (history != null && !history.isEmpty()) {
                    message.what = 1;
                    message.obj = history;
                } else {
                    message.what = 0;
                }
                message.sendToTarget();

            } catch (Exception e) {
                // Any failure, from building the URL to parsing, is reported as what 0 and logged.
                message.what = 0;
                message.sendToTarget();
                Log.e(TAG, "DownloadXMLTask:" + e.toString());
            }
        }
    }
}
