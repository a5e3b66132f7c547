/*
 * Downloads a hot/cool XML feed of ball statistics on a worker thread and shows it as three tables
 * of numbered balls, each with open and unopen counts. onCreate takes the app and its preferences,
 * onCreateView sizes and colours the views and sets up an ad view, and onViewCreated draws thirty
 * ball images (digits 0–9 for each of three rows) before calling loadData. loadData starts a
 * DownloadXmlTask thread that signs a GET request, parses the reply with BallRecordHandler and
 * posts one message to a main-looper handler, which builds the tables and the average labels. The
 * activity and rootView fields are cleared on detach and on view destruction, and both the handler
 * and showMessage check them before touching views.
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
import android.graphics.Paint.Align;
import android.graphics.Paint.Style;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

import java.io.StringReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import net.wingchan.tw3star.MyApp;
import net.wingchan.tw3star.R;

import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

import app.analysis.record.BallRecord;
import app.analysis.record.BallRecordHandler;

/**
 * Every field is public; RefreshListener reads refreshLayout and calls loadData on this fragment
 * directly.
 */
public class HotCoolFragment extends Fragment {
    public static final String TAG = HotCoolFragment.class.getName();

    // Views
    public View rootView;
    public ProgressBar progressBar;
    public SwipeRefreshLayout refreshLayout;

    // Handler
    public final Handler handler;

    // Various values
    public int ballSize;
    /**
     * These sizes and colours are read from resources in onCreateView and used when the handler
     * builds each ball cell.
     */
    public int ballFontSize;
    public int rowMargin;
    public int ballColor;
    public int backgroundColor;
    /**
     * These three arrays are parallel: index 0 is the "100" row, 1 the "10" row and 2 the "1" row,
     * and a record's digitIndex selects among them.
     */
    public final int[] avgOpenIds;
    public final int[] avgUnopenIds;
    public final int[] rowLayoutIds;
    public final String[] rowLabels;
    /**
     * The outer index is the row index (0..2) and the inner index is the digit (0..9);
     * onViewCreated fills it with thirty drawables.
     */
    public final ArrayList<ArrayList<BitmapDrawable>> ballDrawables;
    public BallResources ballResources;
    /**
     * Filled in onViewCreated from rowLayoutIds. loadData and the handler index it 0..2, so both
     * need onViewCreated to have run first.
     */
    public final ArrayList<LinearLayout> rowLayouts;

    // Main components
    public MyApp app;
    public Activity activity;
    public LayoutInflater inflater;

    // Controls
    public FrameLayout adContainer;
    public AdView adView;
    public Thread loadThread;
    /**
     * Set by loadData. It is true only for swipe refreshes, and the handler reads it to decide
     * whether to show refreshDoneMessage.
     */
    public boolean refreshing;
    /**
     * Kept from onCreateView and passed as the parent when labels are inflated with attachToRoot
     * false, so their layout parameters resolve without attaching them.
     */
    public ViewGroup container;
    public SharedPreferences prefs;

    /**
     * Static, so every instance shares the text last read in onCreateView.
     */
    public static String refreshDoneMessage;

    public class DownloadXmlTask implements Runnable {
        @Override
        public void run() {
            // The message is obtained before the try so that the catch block can still send it
            // with what = 0. That hides the progress bar and shows the no-data message on any
            // failure.
            Message msg = handler.obtainMessage();
            try {
                URL url = new URL(app.serverUrl("https://apps.example/android/AppRest/RestController.php?xmlfile=hotcool"));
                String reqDate = app.getRequestDate();
                String apiID = "YOUR_API_KEY";

                // The signature is computed over the same reqDate that is sent in the x-date
                // header, so the two must come from this one value.
                String authInfo = app.signRequest(apiID, reqDate);

                HttpURLConnection conn = (HttpURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
                conn.setRequestMethod("GET");
                conn.setRequestProperty("Authorization", authInfo);
                conn.setRequestProperty("Accept", "application/xml");
                conn.setRequestProperty("x-date", reqDate);
                conn.setUseCaches(false);
                conn.setDoInput(true);
                conn.setDoOutput(false);
                // This call sends the request. The status is not compared; for an error status
                // getInputStream below throws, which ends in the catch with what = 0.
                conn.getResponseCode();

                InputSource is = new InputSource(conn.getInputStream());
                SAXParserFactory spf = SAXParserFactory.newInstance();
                SAXParser sp = spf.newSAXParser();
                XMLReader xr = sp.getXMLReader();
                // Never resolve external entities of the downloaded document
                xr.setEntityResolver((publicId, systemId) -> new InputSource(new StringReader("")));

                // The handler collects parsed records into its records field while xr.parse runs.
                BallRecordHandler recordHandler = new BallRecordHandler();
                xr.setContentHandler(recordHandler);
                xr.parse(is);

                List<BallRecord> recordList = recordHandler.records;
                // A null or empty record list is reported the same way as a failure, as what = 0.
                if (recordList != null && !recordList.isEmpty()) {
                    msg.what = 1;
                    msg.obj = recordList;
                } else {
                    msg.what = 0;
                }

                msg.sendToTarget();
            } catch (Exception e) {
                msg.what = 0;
                msg.sendToTarget();

                Log.e(TAG, "DownloadXMLTask:" + e.toString());
            }
        }

        // The address is not used; the task always requests the hot/cool feed
        public DownloadXmlTask(String url) {
        }
    }

    /**
     * Only the final fields and the handler are set up here; views, sizes and drawables wait for
     * onCreateView and onViewCreated.
     */
    public HotCoolFragment() {
        ballDrawables = new ArrayList<>(3);
        rowLayouts = new ArrayList<>();

        // The order must match rowLabels and the id arrays below, because the handler puts table i
        // into rowLayouts.get(i).
        rowLayoutIds = new int[]{R.id.linearLayout_100th, R.id.linearLayout_10th, R.id.linearLayout_1st};
        avgOpenIds = new int[]{R.id.tvAvgOpen100, R.id.tvAvgOpen10, R.id.tvAvgOpen1};
        avgUnopenIds = new int[]{R.id.tvAvgUnopen100, R.id.tvAvgUnopen10, R.id.tvAvgUnopen1};
        rowLabels = new String[]{"100", "10", "1"};

        ballResources = new BallResources();
        refreshing = false;
        // Built on the main looper, so handleMessage runs on the UI thread even though
        // DownloadXmlTask posts from its own thread. This makes view changes in it legal.
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    // No data found
                    case 0:
                        progressBar.setVisibility(View.INVISIBLE);
                        showMessage(getString(R.string.msg_no_data_found));
                        break;
                    // Something found
                    case 1:
                        progressBar.setVisibility(View.INVISIBLE);
                        final List<BallRecord> recordList;
                        // The fragment may be detached, or its view destroyed, by the time the
                        // download finishes. A null activity or rootView skips table building,
                        // because new views need the activity as their context and a view to go in.
                        if (msg.obj != null && activity != null && rootView != null) {
                            recordList = (List<BallRecord>) msg.obj;
                            // The per-row sums use index 0..2 like every other array here.
                            Integer[] openSum = {0, 0, 0};
                            Integer[] unopenSum = {0, 0, 0};
                            Integer[] openAvg = {0, 0, 0};
                            Integer[] unopenAvg = {0, 0, 0};
                            int[] ballCount = {0, 0, 0};
                            int bindex;
                            // Each record writes column ballCount[bindex], so a row index can take
                            // at most ten records before the write goes past these arrays.
                            double[][] openTableData = new double[3][10];
                            double[][] unopenTableData = new double[3][10];
                            double[] maxValue = new double[3];
                            // Initialize values
                            maxValue[0] = maxValue[1] = maxValue[2] = 0;
                            TableRow ballRow, timesRow;

                            int redTextColor = getResources().getColor(R.color.redTextColor);
                            int blueTextColor = getResources().getColor(R.color.blueTextColor);

                            // Initialize arrays
                            ArrayList<TableLayout> tables = new ArrayList<>();
                            // One stretched table per row index. Each is put into its row layout
                            // only after all records are placed.
                            for (int i = 0; i < 3; i++) {
                                tables.add(new TableLayout(activity));
                                tables.get(i).setStretchAllColumns(true);
                            }

                            // Set parameters
                            TableLayout.LayoutParams tlparam = new TableLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                            tlparam.setMargins(1, 1, 0, 1);
                            tlparam.gravity = Gravity.CENTER;

                            // These first rows are replaced at once, because ballCount starts at 0
                            // and the first record always starts a new row pair.
                            ballRow = new TableRow(activity);
                            ballRow.setBackgroundColor(backgroundColor);
                            ballRow.setLayoutParams(tlparam);
                            timesRow = new TableRow(activity);
                            timesRow.setBackgroundColor(backgroundColor);
                            timesRow.setLayoutParams(tlparam);

                            for (int i = 0; i < recordList.size(); i++) {
                                // digitIndex must parse to 0, 1 or 2. A non-numeric value throws
                                // NumberFormatException here on the UI thread.
                                bindex = Integer.parseInt(recordList.get(i).digitIndex);
                                // A new ball row and times row start at the 0th and 5th record of
                                // an index. Ten records for one index make two rows of five balls,
                                // each followed by its times row. The current row pair is one pair
                                // for all three indices, so each record after a row start joins
                                // that pair whatever its own index.
                                if (ballCount[bindex] % 5 == 0) {
                                    ballRow = new TableRow(activity);
                                    ballRow.setBackgroundColor(backgroundColor);
                                    ballRow.setLayoutParams(tlparam);
                                    timesRow = new TableRow(activity);
                                    timesRow.setBackgroundColor(backgroundColor);
                                    timesRow.setLayoutParams(tlparam);
                                }

                                // Start adding views
                                BitmapDrawable drawable = ballDrawables.get(bindex).get(Integer.parseInt(recordList.get(i).digit));
                                String unopenStr = recordList.get(i).unopenTimes;

                                // Main layout
                                TableRow.LayoutParams linearLayoutParams = new TableRow.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                                LinearLayout linearLayout = new LinearLayout(activity);
                                linearLayout.setLayoutParams(linearLayoutParams);
                                linearLayout.setGravity(Gravity.CENTER);

                                // Set image
                                TableRow.LayoutParams imgParam = new TableRow.LayoutParams(ballSize, ballSize);
                                imgParam.gravity = Gravity.CENTER;
                                imgParam.setMargins(0, rowMargin, 0, rowMargin);
                                ImageView imgView = new ImageView(activity);
                                imgView.setImageDrawable(drawable);
                                imgView.setAdjustViewBounds(true);
                                imgView.setLayoutParams(imgParam);

                                // Set background color
                                if (unopenStr.equalsIgnoreCase("0")) {
                                    linearLayout.setBackgroundColor(ballColor);
                                }

                                linearLayout.addView(imgView);
                                ballRow.addView(linearLayout);

                                // Set open/unopen times
                                TableLayout timesTable = new TableLayout(activity);
                                TableRow timesTableRow = new TableRow(activity);
                                TableRow.LayoutParams subTableParams = new TableRow.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                                timesTableRow.setLayoutParams(subTableParams);
                                timesTableRow.setGravity(Gravity.CENTER);

                                // Open times indicator
                                TextView openTimesView = (TextView) inflater.inflate(R.layout.label_small, container, false);
                                TableRow.LayoutParams openTimesParams = new TableRow.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 0.5f);
                                openTimesParams.gravity = Gravity.CENTER_HORIZONTAL;
                                openTimesView.setLayoutParams(openTimesParams);
                                openTimesView.setText(recordList.get(i).openTimes);
                                openTimesView.setTextColor(redTextColor);
                                // A marked count is shown inverted: a filled background in the
                                // text colour, with white text.
                                if (recordList.get(i).openMarked.equalsIgnoreCase("Yes")) {
                                    openTimesView.setBackgroundColor(redTextColor);
                                    openTimesView.setTextColor(Color.WHITE);
                                }
                                openTimesView.setGravity(Gravity.CENTER);
                                openTableData[bindex][ballCount[bindex]] = Double.parseDouble(recordList.get(i).openTimes);

                                // Unopen times indicator
                                TextView unopenTimesView = (TextView) inflater.inflate(R.layout.label_small, container, false);
                                TableRow.LayoutParams unopenTimesParams = new TableRow.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 0.5f);
                                unopenTimesParams.gravity = Gravity.CENTER_HORIZONTAL;
                                unopenTimesView.setLayoutParams(unopenTimesParams);
                                unopenTimesView.setText(recordList.get(i).unopenTimes);
                                unopenTimesView.setTextColor(blueTextColor);
                                if (recordList.get(i).unopenMarked.equalsIgnoreCase("Yes")) {
                                    unopenTimesView.setBackgroundColor(blueTextColor);
                                    unopenTimesView.setTextColor(Color.WHITE);
                                }
                                unopenTimesView.setGravity(Gravity.CENTER);
                                unopenTableData[bindex][ballCount[bindex]] = Double.parseDouble(recordList.get(i).unopenTimes);

                                // Compute max value
                                if (unopenTableData[bindex][ballCount[bindex]] > maxValue[bindex]) {
                                    maxValue[bindex] = unopenTableData[bindex][ballCount[bindex]];
                                }
                                if (openTableData[bindex][ballCount[bindex]] > maxValue[bindex]) {
                                    maxValue[bindex] = openTableData[bindex][ballCount[bindex]];
                                }

                                timesTableRow.addView(openTimesView);
                                timesTableRow.addView(unopenTimesView);
                                timesTable.addView(timesTableRow);
                                timesRow.addView(timesTable);

                                // A row pair is added to its table only when it starts, at count 0
                                // or 5. Later records fill rows that are already in the table.
                                if (ballCount[bindex] % 5 == 0) {
                                    tables.get(bindex).addView(ballRow);
                                    tables.get(bindex).addView(timesRow);
                                }

                                ballCount[bindex]++;

                                // Integer.parseInt accepts only whole numbers, so a value such as
                                // "2.5" that parseDouble took above throws here.
                                openSum[bindex] += Integer.parseInt(recordList.get(i).openTimes);
                                unopenSum[bindex] += Integer.parseInt(recordList.get(i).unopenTimes);
                            }

                            // Integer division by a fixed 10: an open sum of 37 gives an average
                            // of 3.
                            for (int i = 0; i < 3; i++) {
                                openAvg[i] = openSum[i] / 10;
                                unopenAvg[i] = unopenSum[i] / 10;
                            }

                            // Each label's format string receives "100" and the average text as
                            // its two arguments.
                            for (int i = 0; i < 3; i++) {
                                ((TextView) rootView.findViewById(avgOpenIds[i])).setText(String.format(getResources().getString(R.string.stat_avgopen), "100", openAvg[i].toString()));
                            }
                            for (int i = 0; i < 3; i++) {
                                ((TextView) rootView.findViewById(avgUnopenIds[i])).setText(String.format(getResources().getString(R.string.stat_avgunopen), "100", unopenAvg[i].toString()));
                            }

                            for (int i = 0; i < 3; i++) {
                                // Emptied again here, so of two overlapping loads only the
                                // last one's tables stay.
                                rowLayouts.get(i).removeAllViews();
                                rowLayouts.get(i).addView(tables.get(i));
                            }

                            // Only swipe refreshes set refreshing, so the first load on view
                            // creation shows no completion message.
                            if (refreshing) {
                                showMessage(refreshDoneMessage);
                            }
                        }
                        break;
                    default:
                        // Any other what value goes to the default Handler behaviour.
                        super.handleMessage(msg);
                }
            }
        };
    }

    // Picks up the application instance and its preferences
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // onCreate runs before onCreateView, which relies on app and prefs being set here.
        app = MyApp.instance;
        prefs = app.prefs;
    }

    // Keeps the hosting activity
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Cleared again in onDetach. The handler and showMessage test it before creating views or
        // messages.
        activity = getActivity();
    }

    // Inflates the layout, prepares sizes and colours and sets up the ad view
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Held in a field so that the handler can find the average labels after the download
        // finishes.
        rootView = inflater.inflate(R.layout.fragment_analysis_hotcool, container, false);
        this.container = container;
        progressBar = rootView.findViewById(R.id.progressBar);
        refreshLayout = rootView.findViewById(R.id.refreshLayout);

        // The integer scale factor goes through app.getScaledHeight and then app.getBallSize to
        // give ballSize, the pixel size of each ball cell.
        int scaleFactor = getResources().getInteger(R.integer.BallScaleFactor_HotCool);
        int selectSize = app.getScaledHeight(scaleFactor);

        // Prepare values
        backgroundColor = getResources().getColor(R.color.backgroundColor);
        ballColor = getResources().getColor(R.color.curBallColor);
        ballSize = app.getBallSize(selectSize, true);
        ballFontSize = (int) getResources().getDimension(R.dimen.BallFontSize);
        rowMargin = (int) getResources().getDimension(R.dimen.midRowMargin);
        // Stored in the static field read by the handler after a refresh.
        refreshDoneMessage = getString(R.string.msg_refreshdone);

        // The field, not the inflater parameter, is the one the handler later uses for the count
        // labels.
        this.inflater = getLayoutInflater();

        // AdMob
        adContainer = rootView.findViewById(R.id.ad_view_container);
        // A leftover ad view from an earlier view creation is released first with destroy(), the
        // same call used in onDestroy.
        if (adView != null) {
            adView.destroy();
        }
        adView = new AdView(activity);
        // The ad unit id comes from preferences under the analysis_id key, with the
        // AdMob_latest_ID resource as the default.
        String adUnitId = prefs.getString(getString(R.string.analysis_id), getString(R.string.AdMob_latest_ID));
        if (adUnitId != null) {
            adView.setAdUnitId(adUnitId);
            adContainer.addView(adView);
            // Posting queues AdLoader to run later on the UI thread, after the ad view has been
            // added to the container.
            adContainer.post(new AdLoader(this));
        }

        return rootView;
    }

    // Draws the numbered ball images and starts loading the data
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        int color = getResources().getColor(R.color.progressBarColor);
        refreshLayout.setOnRefreshListener(new RefreshListener(this));
        // The colour is multiplied into the indeterminate spinner drawable.
        progressBar.getIndeterminateDrawable().setColorFilter(color, PorterDuff.Mode.MULTIPLY);

        // The BallResources created in the constructor is replaced by the shared instance.
        ballResources = BallResources.getInstance();
        // Load ball drawables
        if (!ballDrawables.isEmpty()) {
            ballDrawables.clear();
        }
        for (int i = 0; i < 3; i++) {
            ArrayList<BitmapDrawable> bmpdArr = new ArrayList<>();
            for (int p = 0; p < 10; p++) {
                String number = Integer.toString(p);
                int ballResId = ballResources.getBallResId(rowLabels[i], number);
                // decodeResource returns an immutable bitmap, and a Canvas needs a mutable one,
                // hence the ARGB_8888 mutable copy.
                Bitmap bmpBall = BitmapFactory.decodeResource(getResources(), ballResId).copy(Bitmap.Config.ARGB_8888, true);
                Paint paint = new Paint();
                // Digits on the "1" row balls are black; those on the other two rows are white.
                paint.setColor(rowLabels[i].equalsIgnoreCase("1") ? Color.BLACK : Color.WHITE);
                paint.setAntiAlias(true);
                paint.setFakeBoldText(true);
                paint.setStyle(Style.FILL);
                paint.setTypeface(Typeface.DEFAULT_BOLD);
                paint.setTextAlign(Align.CENTER);
                int bmpWidth = bmpBall.getWidth();
                int bmpHeight = bmpBall.getHeight();
                int textSize;
                // A negative font size means sizing the text from the bitmap: an 80 by 90 ball
                // gets a text size of 40.
                if (ballFontSize < 0) {
                    textSize = Math.min(bmpWidth, bmpHeight) / 2;
                } else {
                    textSize = ballFontSize;
                }
                paint.setTextSize(textSize);
                Canvas canvas = new Canvas(bmpBall);
                // The baseline is moved down by half of ascent plus descent to centre the glyphs
                // vertically. With a height of 100, ascent -30 and descent 8, y = 50 - (-22 / 2) =
                // 61.
                canvas.drawText(number, bmpWidth / 2.0f, (bmpHeight / 2.0f) - ((paint.ascent() + paint.descent()) / 2.0f), paint);
                BitmapDrawable bmpd = new BitmapDrawable(getResources(), bmpBall);
                bmpdArr.add(bmpd);
            }
            ballDrawables.add(bmpdArr);
        }

        // Cleared so that layouts from an earlier view are not kept ahead of the new ones.
        rowLayouts.clear();
        // The list ends in the same order as rowLayoutIds.
        for (int i = 0; i < 3; i++) {
            rowLayouts.add(rootView.findViewById(rowLayoutIds[i]));
        }

        // Passing false marks this as the initial load, so no completion message follows it.
        loadData(false);
    }

    public void loadData(boolean forceRefresh) {
        // Set before the network check, so an offline refresh still leaves the flag as passed.
        refreshing = forceRefresh;
        if (app.isNetworkAvailable()) {
            // Old tables are removed first, so the rows stay empty while loading; the handler
            // empties them again before it adds the new tables.
            for (int i = 0; i < 3; i++) {
                if (rowLayouts.get(i) != null) {
                    rowLayouts.get(i).removeAllViews();
                }
            }
            // Hidden again by the handler on both outcomes.
            progressBar.setVisibility(View.VISIBLE);
            String url = "https://apps.example/android/AppRest/RestController.php?xmlfile=hotcool";
            loadThread = new Thread(new DownloadXmlTask(url));
            loadThread.start();
        } else {
            try {
                // The dialog needs the activity. With a null activity the builder fails, and the
                // catch only logs it.
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setTitle(R.string.error_title);
                builder.setMessage(getString(R.string.err_no_internet));
                builder.setIcon(R.drawable.ic_error);
                builder.setCancelable(false);
                // The dialog is not cancelable, so the OK button's listener is the way to close
                // it.
                builder.setNegativeButton("OK", DialogButtonListener.INSTANCE);
                AlertDialog alert = builder.create();
                alert.show();
            } catch (Exception e) {
                Log.e(TAG, "Show Dialog: " + e.getMessage());
            }
        }
    }

    public void showMessage(String message) {
        // After detach there is no context, and after the view is destroyed no view, to show a
        // message in, so the message is dropped.
        if (activity == null || rootView == null) {
            return;
        }
        // From API level 30 (R) the message is a Snackbar on rootView; below that it is a Toast.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            Snackbar.make(rootView, message, Snackbar.LENGTH_SHORT).show();
        } else {
            Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
        }
    }

    // Forwards to the ad view's pause()
    @Override
    public void onPause() {
        super.onPause();
        if (adView != null) {
            adView.pause();
        }
    }

    // Forwards to the ad view's resume()
    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    // Releases the ad view and stops the download thread
    @Override
    public void onDestroy() {
        // Clearing the field lets a later onCreateView skip destroying it a second time.
        if (adView != null) {
            adView.destroy();
            adView = null;
        }
        // The thread is interrupted and its reference cleared only while it is still alive; a
        // finished thread keeps its reference.
        if (loadThread != null) {
            handler.removeCallbacks(loadThread);
            if (loadThread.isAlive()) {
                loadThread.interrupt();
                loadThread = null;
            }
        }
        super.onDestroy();
    }

    // Forgets the hosting activity
    @Override
    public void onDetach() {
        super.onDetach();
        // With activity null, late handler messages skip table building and showMessage does
        // nothing.
        activity = null;
    }

    // Clears the ad views and drops the root view
    @Override
    public void onDestroyView() {
        if (adView != null) {
            // Only the ad view's children are removed here; the ad view object itself is destroyed
            // in onDestroy or the next onCreateView.
            adView.removeAllViews();
        }
        // Clearing the reference makes late handler messages and showMessage skip their view work,
        // instead of holding on to a destroyed layout.
        if (rootView != null) {
            rootView = null;
        }

        if (adContainer != null) {
            // The container is emptied and then released, so the next onCreateView looks it up
            // again and adds a fresh ad view.
            adContainer.removeAllViews();
            adContainer = null;
        }

        super.onDestroyView();
    }

}
