/*
 * Shows the latest draw: a background thread downloads an XML feed, parses it into DrawResult
 * items and posts them to a main-looper Handler, which fills in the draw number, the date, a
 * four-row prize table and three numbered ball images. The lifecycle callbacks share state through
 * public fields: onAttach stores the activity, onCreate the app and prefs, onCreateView the root
 * view, sizes, colors and messages, and onViewCreated wires pull-to-refresh and starts the first
 * fetch. Results that arrive after onDetach or onDestroyView find activity or rootView null and
 * are discarded. A banner ad, and a native ad when the "latest" preference is set, are set up in
 * onCreateView and released in onDestroy.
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
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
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
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.material.snackbar.Snackbar;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import net.wingchan.tw3star.MyApp;
import net.wingchan.tw3star.R;

import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

import app.analysis.model.DrawResult;
import app.analysis.model.DrawXmlHandler;

public class LatestFragment extends Fragment {

    /**
     * Log tag used when DownloadXmlTask reports a failure.
     */
    public final String tag = LatestFragment.class.getName();
    public static final int FLAG_NONE = 0;

    /**
     * Bound to the main looper so that DownloadXmlTask, which runs on its own thread, can hand
     * results here and every view change happens on the UI thread. A what of 0 means no data or a
     * failure; a what of 1 carries a non-empty List<DrawResult> in obj.
     */
    public final Handler handler = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(Message msg) {
            // The spinner shown by fetchResults is hidden for every message, whether it reports
            // success or not.
            progressBar.setVisibility(View.INVISIBLE);
            switch (msg.what) {
                case 0:
                    if (activity != null) {
                        showMessage(noDataMsg);
                    }
                    break;
                case 1:
                    if (msg.obj != null) {
                        // onDetach() clears activity and onDestroyView() rootView, so a result
                        // arriving after either is dropped.
                        if (activity == null || rootView == null) {
                            return;
                        }
                        // The cast is unchecked; only DownloadXmlTask posts what 1, and it does so
                        // only with a non-empty list from DrawXmlHandler.
                        List<DrawResult> results = (List<DrawResult>) msg.obj;
                        if (results.isEmpty()) {
                            // An empty list leaves the previous draw on screen unchanged.
                            return;
                        }
                        // Every item writes into the same views, so when the list holds several
                        // items, the last one is what stays on screen.
                        for (DrawResult item : results) {
                            TextView tvDrawNo = rootView.findViewById(R.id.tvDrawNo);
                            tvDrawNo.setGravity(Gravity.END);
                            tvDrawNo.setText(item.drawNo);
                            TextView tvDrawDate = rootView.findViewById(R.id.tvDrawDate);
                            tvDrawDate.setGravity(Gravity.END);
                            // When the app returns no weekday name, the date is shown alone;
                            // otherwise the name is appended in parentheses after the date.
                            String dayName = app.getWeekdayName(item.drawDate);
                            tvDrawDate.setText(dayName != null ? item.drawDate + " (" + dayName + ")" : item.drawDate);

                            TableLayout prizeTable = rootView.findViewById(R.id.prizeTable);
                            // The null check lets a layout without a prize table still show the
                            // draw and the balls.
                            if (prizeTable != null) {
                                // Cleared first so that a refresh rebuilds the header and the four
                                // prize rows instead of appending to the old ones.
                                prizeTable.removeAllViews();
                                String prizeGroup = getResources().getString(R.string.prizeGroup);
                                String noOfWinners = getResources().getString(R.string.noOfWinners);
                                String perWinnerPrize = getResources().getString(R.string.perWinnerPrize);

                                TableRow tableRow = new TableRow(activity);
                                TableLayout.LayoutParams tableRowParams = new TableLayout.LayoutParams(
                                        TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT);

                                tableRow.setBackgroundColor(getResources().getColor(R.color.latestPrizeHeader));
                                tableRow.setLayoutParams(tableRowParams);

                                // The header weights 0.4/0.3/0.3 match the weights addPrizeRow
                                // gives its cells, so header and value columns line up.
                                TextView prizeGroupHeader = createLabel(prizeGroup, 0.4f);
                                prizeGroupHeader.setTextColor(textColor);
                                tableRow.addView(prizeGroupHeader);
                                TextView noOfWinnersHeader = createLabel(noOfWinners, 0.3f);
                                noOfWinnersHeader.setTextColor(textColor);
                                tableRow.addView(noOfWinnersHeader);
                                TextView perWinnerPrizeHeader = createLabel(perWinnerPrize, 0.3f);
                                perWinnerPrizeHeader.setTextColor(textColor);
                                tableRow.addView(perWinnerPrizeHeader);
                                prizeTable.addView(tableRow);
                                // With status "0", only the second row carries text: a notice
                                // spanning the winners and prize columns. The other rows keep the
                                // group name with empty cells. In both branches the row colors
                                // alternate between background and alt.
                                if (item.prizeStatus.equals("0")) { // 獎金資料尚未提供
                                    addPrizeRow(getString(R.string.prize1st), "", "", prizeTable, backgroundColor, false);
                                    addPrizeRow(getString(R.string.prize2nd), getString(R.string.msg_notyetavailable), "", prizeTable, altRowColor, true);
                                    addPrizeRow(getString(R.string.prize3rd), "", "", prizeTable, backgroundColor, false);
                                    addPrizeRow(getString(R.string.prize4th), "", "", prizeTable, altRowColor, false);
                                } else {
                                    addPrizeRow(getString(R.string.prize1st), item.winners1, item.prize1, prizeTable, backgroundColor, false);
                                    addPrizeRow(getString(R.string.prize2nd), item.winners2, item.prize2, prizeTable, altRowColor, false);
                                    addPrizeRow(getString(R.string.prize3rd), item.winners3, item.prize3, prizeTable, backgroundColor, false);
                                    addPrizeRow(getString(R.string.prize4th), item.winners4, item.prize4, prizeTable, altRowColor, false);
                                }
                            }

                            TableLayout tableLayout = rootView.findViewById(R.id.tlBallResult);
                            // Cleared for the same reason as the prize table; each pass adds a
                            // single row of three balls.
                            tableLayout.removeAllViews();
                            TableRow tableRow = new TableRow(activity);
                            BallResources resources = BallResources.getInstance();
                            // The same first argument is used for all three balls, so the image is
                            // chosen by the ball number alone.
                            addBallCell(tableRow, item.ball1, resources.getBallResId("A", item.ball1));
                            addBallCell(tableRow, item.ball2, resources.getBallResId("A", item.ball2));
                            addBallCell(tableRow, item.ball3, resources.getBallResId("A", item.ball3));
                            tableLayout.addView(tableRow);

                            // Only a pull-down refresh sets showRefreshDone (see fetchResults), so
                            // the first automatic load stays silent.
                            if (showRefreshDone) {
                                showMessage(refreshDoneMsg);
                            }
                        }
                    }
                    break;
                default:
                    // Any code other than 0 or 1 goes to the default Handler behaviour.
                    super.handleMessage(msg);
            }
        }
    };

    public MyApp app = null;
    public SharedPreferences prefs = null;
    /**
     * Set in onCreateView and cleared in onDestroyView; it holds the banner ad.
     */
    public FrameLayout adViewContainer = null;
    public FrameLayout nativeAdContainer = null;
    public Activity activity = null;
    public AdView adView = null;
    /**
     * Assigned by NativeAdLoadedListener when it keeps an ad; that listener destroys the previous
     * ad before each replacement, and onDestroy destroys this one.
     */
    public NativeAd nativeAd = null;

    /**
     * Set by fetchResults from its argument and read when the results arrive.
     */
    public boolean showRefreshDone = false;
    /**
     * Pixel sizes and colors filled in onCreateView from resources; a negative ballFontSize makes addBallCell
     * size the text from the bitmap instead.
     */
    public int margin;
    public int ballSize;
    public int ballFontSize;
    public int backgroundColor;
    public int altRowColor;
    public int textColor;
    public int redTextColor;
    /**
     * The parent passed to onCreateView. Every inflation here passes false for attaching, so it
     * only supplies layout context and no views are added to it.
     */
    public ViewGroup container = null;

    public View rootView = null;
    /**
     * Saved from onCreateView because createLabel inflates every table cell with it.
     */
    public LayoutInflater layoutInflater = null;
    /**
     * Kept so onDestroy() can interrupt a download that is still running.
     */
    public Thread fetchThread = null;

    public SwipeRefreshLayout refreshLayout = null;
    public ProgressBar progressBar = null;
    public String noDataMsg = null;
    public String refreshDoneMsg = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // MyApp.instance is read here, so the application must have set it before this fragment is
        // created; prefs is taken from it.
        app = MyApp.instance;
        prefs = app.prefs;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view itself.
        rootView = inflater.inflate(R.layout.fragment_latest, container, false);
        this.container = container;
        layoutInflater = inflater;

        // The resource scale factor is turned into a height by the app before ballSize is computed
        // from it.
        int scaleFactor = getResources().getInteger(R.integer.BallScaleFactor_Latest);
        scaleFactor = app.getScaledHeight(scaleFactor);

        // ballSize is the pixel width and height of each ball cell built by addBallCell.
        ballSize = app.getBallSize(scaleFactor, true);
        ballFontSize = (int) getResources().getDimension(R.dimen.BallFontSize);
        margin = (int) getResources().getDimension(R.dimen.AllMargin);

        backgroundColor = getResources().getColor(R.color.backgroundColor);
        altRowColor = getResources().getColor(R.color.AltRowColor);
        textColor = getResources().getColor(R.color.textColor);
        redTextColor = getResources().getColor(R.color.redTextColor);

        refreshDoneMsg = getString(R.string.msg_refreshdone);
        noDataMsg = getString(R.string.msg_no_data_found);

        refreshLayout = rootView.findViewById(R.id.refreshLayout);
        progressBar = rootView.findViewById(R.id.progressBar);

        // 是否需要顯示廣告
        boolean enableAd = app.prefs.getBoolean("latest", false);
        // 最新開獎結果廣告
        if (adView != null) {
            // A fragment can get a new view while keeping its fields, so any banner from an
            // earlier view is destroyed before a new one replaces it.
            adView.destroy();
        }
        // activity was set in onAttach, which runs before onCreateView.
        adView = new AdView(activity);
        // The ad unit id is read from preferences under a key taken from resources, falling back
        // to the id stored in resources.
        String adUnitId = prefs.getString(getString(R.string.latest_id), getString(R.string.AdMob_latest_ID));
        if (adUnitId != null) {
            adView.setAdUnitId(adUnitId);
            adViewContainer = rootView.findViewById(R.id.ad_view_container);
            // View.post defers AdSizeTask until the container is attached, so it runs after this
            // method has returned.
            adViewContainer.post(new AdSizeTask(this));
        }
        // 如果系統設定為「顯示廣告」則顯示原生廣告
        if (enableAd) {
            nativeAdContainer = rootView.findViewById(R.id.nativeAd_view_container);
            // Posted the same way, so the native ad load starts only once the view is attached.
            nativeAdContainer.post(new NativeAdLoadTask(this));
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        if (handler != null) {
            handler.removeCallbacks(fetchThread);
        }
        // Only a thread that is still running is interrupted and dropped. A download blocked in
        // I/O may keep going; if it later posts a message, the handler drops it because
        // onDestroyView has already cleared rootView.
        if (fetchThread != null) {
            if (fetchThread.isAlive()) {
                fetchThread.interrupt();
                fetchThread = null;
            }
        }
        // 如果 AdView 已經 init 則 destroy
        if (adView != null) {
            adView.destroy();
            adView = null;
        }

        if (nativeAd != null) {
            nativeAd.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // The AdView object itself lives until onDestroy; here only its child views and the
        // container's children are removed.
        if (adView != null) {
            adView.removeAllViews();
        }
        if (rootView != null) {
            // Clearing rootView makes handleMessage and showMessage ignore any results that arrive
            // later.
            rootView = null;
        }
        if (adViewContainer != null) {
            adViewContainer.removeAllViews();
            adViewContainer = null;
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
        // Forwarded so the banner is paused and resumed together with the fragment.
        if (adView != null) {
            adView.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    /**
     * Appends one prize-table row. The group name takes weight 0.4 in the text color, followed by
     * the winners cell in red. When fullWidthPrize is true, that cell gets weight 0, spans the two
     * remaining columns and no prize cell is added; otherwise the winners and prize cells each
     * take 0.3.
     */
    public final void addPrizeRow(String prizeGroup, String noOfWinners, String perWinnerPrize, TableLayout prizeTable, int bgColor, boolean fullWidthPrize) {
        TableRow tableRow = new TableRow(activity);
        TableLayout.LayoutParams tableRowParams = new TableLayout.LayoutParams(
                TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT);
        tableRow.setBackgroundColor(bgColor);
        tableRow.setLayoutParams(tableRowParams);

        TextView prizeGroupValue = createLabel(prizeGroup, 0.4f);
        prizeGroupValue.setTextColor(textColor);
        tableRow.addView(prizeGroupValue);

        TextView noOfWinnersValue;
        if (fullWidthPrize) {
            noOfWinnersValue = createLabel(noOfWinners, 0f);
            // The cast holds because createLabel always assigns TableRow.LayoutParams.
            TableRow.LayoutParams layoutParams = (TableRow.LayoutParams) noOfWinnersValue.getLayoutParams();
            layoutParams.span = 2;
            noOfWinnersValue.setLayoutParams(layoutParams);
        } else {
            noOfWinnersValue = createLabel(noOfWinners, 0.3f);
        }
        noOfWinnersValue.setTextColor(redTextColor);
        tableRow.addView(noOfWinnersValue);

        if (!fullWidthPrize) {
            TextView perWinnerPrizeValue = createLabel(perWinnerPrize, 0.3f);
            perWinnerPrizeValue.setTextColor(textColor);
            tableRow.addView(perWinnerPrizeValue);
        }
        prizeTable.addView(tableRow);
    }

    public final TextView createLabel(String text, float weight) {
        // Inflated against container without attaching, so the label is added only where the
        // caller puts it; both layoutInflater and container come from onCreateView.
        TextView textView = (TextView) layoutInflater.inflate(R.layout.label_medium, container, false);
        // The text is parsed as HTML; before API 24 only the one-argument form exists.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            //noinspection deprecation
            textView.setText(Html.fromHtml(text));
        } else {
            textView.setText(Html.fromHtml(text, Html.FROM_HTML_MODE_COMPACT));
        }
        textView.setGravity(Gravity.CENTER);
        // A width of 0 with a weight makes the columns share the row width by weight, so
        // 0.4/0.3/0.3 gives 40%, 30% and 30%. The top and bottom margins come from the margin
        // field.
        TableRow.LayoutParams layoutParams = new TableRow.LayoutParams(
                0, TableRow.LayoutParams.MATCH_PARENT, weight);
        layoutParams.setMargins(0, margin, 0, margin);
        textView.setLayoutParams(layoutParams);
        return textView;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // activity is taken here and cleared in onDetach(); most UI paths check it before touching views.
        activity = getActivity();
    }

    /**
     * 開啟一個Thread去Parse XML
     */
    public void fetchResults(boolean fromPullDownRefresh) {
        // Remembered for handleMessage, which shows the refresh-done message only when this is
        // true.
        this.showRefreshDone = fromPullDownRefresh;
        // activity is used here without a check, so this method must only run while the fragment
        // is attached.
        if (((MyApp) activity.getApplication()).isNetworkAvailable()) {
            // The spinner stays visible until handleMessage hides it, which it does for every
            // message the task posts.
            progressBar.setVisibility(View.VISIBLE);
            String url = "https://apps.example/android/LottoRest/RestController.php?xmlfile=latest";
            fetchThread = new Thread(new DownloadXmlTask(url));
            fetchThread.start();
        } else {
            // With no network, a dialog that can only be closed with its button is shown and no
            // download starts; any exception raised while building or showing it is ignored.
            try {
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);
                alertDialogBuilder.setTitle(R.string.error_title);
                alertDialogBuilder.setMessage(getString(R.string.err_no_internet));
                alertDialogBuilder.setIcon(R.drawable.ic_error);
                alertDialogBuilder.setCancelable(false).setNegativeButton(
                        "OK",(d, id)->
                                d.cancel());
                // 產生 AlertDialog 物件
                AlertDialog alertDialog = alertDialogBuilder.create();
                // 顯示
                alertDialog.show();
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * As an inner class it reads the fragment's app, handler and tag directly; each run() posts
     * exactly one message.
     */
    public class DownloadXmlTask implements Runnable {
        public DownloadXmlTask(String url) {}

        @Override
        public void run() {
            // Obtained up front so that every exit, including the catch, sends this one message.
            Message msg = handler.obtainMessage();
            try {
                URL url = new URL(app.serverUrl("https://apps.example/android/LottoRest/RestController.php?xmlfile=latest"));
                String apiKey = "YOUR_API_KEY";
                // The same requestDate is both signed into Authorization and sent as x-date.
                String requestDate = app.getRequestDate();
                String authorization = app.signRequest(apiKey, requestDate);
                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                conn.setRequestMethod("GET");
                conn.setRequestProperty("Authorization", authorization);
                conn.setRequestProperty("Accept", "application/xml"); // 使用XML
                conn.setRequestProperty("x-date", requestDate);
                conn.setUseCaches(false);
                conn.setDoInput(true);
                conn.setDoOutput(false);
                // Reading the status sends the request; for an error status, getInputStream then
                // throws, and the catch reports no data.
                conn.getResponseCode();
                InputSource inputSource = new InputSource(conn.getInputStream());
                SAXParserFactory spf = SAXParserFactory.newInstance();
                SAXParser sp = spf.newSAXParser();
                XMLReader xr = sp.getXMLReader();
                // DrawXmlHandler collects DrawResult items into its results list while the SAX
                // reader walks the stream.
                DrawXmlHandler drawXmlHandler = new DrawXmlHandler();
                xr.setContentHandler(drawXmlHandler);
                xr.parse(inputSource);
                List<DrawResult> fetchedResults = drawXmlHandler.results;
                // Null and empty results both become what 0, so the handler shows the no-data
                // message.
                if (fetchedResults != null) {
                    if (!fetchedResults.isEmpty()) {
                        msg.what = 1;
                        msg.obj = fetchedResults;
                    } else {
                        msg.what = 0;
                    }
                    msg.sendToTarget();
                } else {
                    msg.what = 0;
                    msg.sendToTarget();
                }
            } catch (Exception e) {
                msg.what = 0;
                msg.sendToTarget();
                Log.e(tag, "DownloadXMLTask:" + e.toString());
            }
        }
    }

    /**
     * Draws the ball number centered on a mutable copy of the ball bitmap and adds it to the row
     * as an ImageView cell ballSize pixels square.
     */
    public void addBallCell(TableRow tableRow, String ballNo, int ballResId) {
        // 設定Cell的LayoutParams (大小)
        TableRow.LayoutParams cellSize = new TableRow.LayoutParams(ballSize, ballSize);
        cellSize.gravity = Gravity.CENTER;

        // 把球球圖像 Parse 成 Bitmap 然後加上號碼
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), ballResId).copy(Bitmap.Config.ARGB_8888, true);
        Paint ballStyle = new Paint();
        ballStyle.setColor(Color.WHITE);
        ballStyle.setAntiAlias(true);
        ballStyle.setFakeBoldText(true);
        ballStyle.setStyle(Paint.Style.FILL);
        ballStyle.setTypeface(Typeface.DEFAULT_BOLD);
        ballStyle.setTextAlign(Paint.Align.CENTER);
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int fontSize;
        // For example, with ballFontSize negative and a 120x100 bitmap, the size is min(120, 100)
        // / 2 = 50 pixels; otherwise the fixed dimension is used.
        if (ballFontSize < 0) {
            fontSize = Math.min(width, height) / 2;
        } else {
            fontSize = ballFontSize;
        }
        ballStyle.setTextSize(fontSize);
        Canvas canvas = new Canvas(bitmap);
        float descent = ballStyle.descent();
        // Align.CENTER centers the text horizontally at width / 2. The baseline is moved down by
        // half of (ascent + descent), where ascent is negative: ascent -40 and descent 10 give 50
        // - (-30) / 2 = 65 in a 100-pixel-high bitmap, which centers the glyphs vertically.
        canvas.drawText(ballNo, (float) width / 2,
                (float) height / 2 - (ballStyle.ascent() + descent) / 2, ballStyle);

        // 設定ImageView給Cell
        // 照片放進 BitmapDrawable
        BitmapDrawable bdr = new BitmapDrawable(getResources(), bitmap);
        ImageView iv = new ImageView(activity);
        iv.setLayoutParams(cellSize); //設定位置及大小
        iv.setAdjustViewBounds(true); //維持比例
        iv.setImageDrawable(bdr);
        tableRow.addView(iv); //加入Cell
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Runs after onCreateView, so refreshLayout, progressBar and rootView are already set.
        refreshLayout.setOnRefreshListener(new BannerRefreshListener(this));
        // MULTIPLY tints the spinner's drawable with the progress bar color.
        progressBar.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.progressBarColor), PorterDuff.Mode.MULTIPLY);
        String disclaimerText = app.getDisclaimerText();
        TextView tvDisclaimer = rootView.findViewById(R.id.tvNotices);
        // msg_disclaimer is a format string that takes the disclaimer text from the app.
        String disclaimer = String.format(getString(R.string.msg_disclaimer), disclaimerText);
        tvDisclaimer.setText(disclaimer);
        // Passing false keeps the first load from showing the refresh-done message.
        fetchResults(false);
    }

    /**
     * 顯示訊息
     *
     * @param msg Message text
     */
    public void showMessage(String msg) {
        // Skipped once the fragment is detached or its view is destroyed, which late download
        // results can run into.
        if (activity == null || rootView == null) {
            return;
        }
        // A Snackbar is used on API 30 and later, and a Toast on older versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            Snackbar.make(rootView, msg, Snackbar.LENGTH_SHORT).show();
        } else {
            Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
        }
    }
}
