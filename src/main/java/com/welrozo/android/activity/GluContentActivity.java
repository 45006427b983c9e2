/*
 * Shows one page of daily or partner content in a WebView and picks that page from the content
 * type and promo URL passed in the launching Intent. onCreate reads the session, rotates a stored
 * page number once per calendar date, maps the content type to a page number and then to a file
 * name or web address, and loads the first source that applies. For partner content with no usable
 * promo URL, getUrlFromserver asks the server for the address in the background and loads it on
 * the main thread. The alert and the progress dialog are dismissed in onPause, onStop, onDestroy
 * and onBackPressed, and the pending server request is cleared in onDestroy.
 */
package com.welrozo.android.activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.welrozo.android.R;
import com.welrozo.android.centraldelegate.CentralDelegate;
import com.welrozo.android.exceptions.BusinessException;
import com.welrozo.android.sync.RestClient;
import com.welrozo.android.util.DeviceInfo;
import com.welrozo.android.util.Log;
import com.welrozo.android.util.SessionManager;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Calendar;

/**
 * Header text shows today's weekday, while the page number follows a counter that advances once
 * per new day of the month and is kept in shared preferences.
 */
public class GluContentActivity extends BaseActivity {
    private static final String TAG = "GluContentActivity";

    private String mContentType;
    private String mPromoURL;
    public static final String EXTRA_GLU_CONTENT_TYPE = "EXTRA_GLU_CONTENT_TYPE";
    public static final String EXTRA_GLU_CONTENT_PROMO_URL = "GLU_CONTENT_PROMO_URL";
    private WebView wv;
    private ProgressBar progress;
    private ProgressDialog mProgressDialog;
    /**
     * Set only from a successful server lookup; onCreate declares its own local url, which hides
     * this field.
     */
    private URL url;
    private Toolbar toolbar;
    private ActionBar mActionBar;
    /**
     * Server lookup key, set only for the partner content types (page numbers 7 to 11); when it is
     * null no server request is ever made.
     */
    private String thirdParty;
    private int studentAdmitId = 0;
    /**
     * Analytics category passed to analyticsSetup; it stays "Plus" except for CCTV_URL, which sets
     * it to "Feature".
     */
    private String mCategory = "Plus";
    AlertDialog.Builder builder;
    AlertDialog alert;
    private AlertDialog mUrlErrorAlert;
    /**
     * Holds the server lookup subscription so onDestroy can clear it before its callbacks reach
     * this activity's views.
     */
    private final CompositeDisposable mDisposables = new CompositeDisposable();

   @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_glu_content);
        toolbar = findViewById(com.learningroots.R.id.toolbar);
        setSupportActionBar(toolbar);
        mActionBar = getSupportActionBar();
        if (mActionBar != null) {
            mActionBar.setDisplayHomeAsUpEnabled(true);
            mActionBar.setDisplayShowHomeEnabled(true);
        }
       try {
           getSessionValue();
       }catch (BusinessException e){
           e.printStackTrace();
       }
        setToolbar(studentName);
       wv = findViewById(com.learningroots.R.id.content);
       wv.getSettings().setJavaScriptEnabled(true);
       wv.setWebChromeClient(new ContentChromeClient());
        // Both overloads call loadUrl, and each is limited to the API levels that use it, so a
        // link is never loaded twice.
        wv.setWebViewClient(new WebViewClient() {
            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    view.loadUrl(request.getUrl().toString());
                }
                return false;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                    view.loadUrl(url);
                }
                return false;
            }
        });
       TextView dateTxt = findViewById(R.id.headerTxtView);

       progress = findViewById(R.id.progressBar);
        if (progress != null) {
            progress.setMax(100);
        }
       mProgressDialog = new ProgressDialog(this);
       mProgressDialog.setTitle(getString(R.string.loading_content));
       mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
       mProgressDialog.setIndeterminate(true);
       mProgressDialog.setCancelable(false);
       mProgressDialog.setMax(100);

       // day (DAY_OF_WEEK) chooses the header text; date (DAY_OF_MONTH) decides whether the page
       // counter advances.
       Calendar calendar = Calendar.getInstance();
       int day = calendar.get(Calendar.DAY_OF_WEEK);
       int date = calendar.get(Calendar.DAY_OF_MONTH);
       String url = null;
       Intent intent = getIntent();

       if (null != intent) {
           mContentType = intent.getStringExtra(EXTRA_GLU_CONTENT_TYPE);
           mPromoURL = intent.getStringExtra(EXTRA_GLU_CONTENT_PROMO_URL);
           // Only an http or https value longer than four characters is kept; anything else resets
           // mPromoURL to null, which later allows the server lookup for partner types.
           if (null != mPromoURL && mPromoURL.length() > 4 && isWebUrl(mPromoURL)) {
               url = mPromoURL;
           } else {
               mPromoURL = null;
           }
       }

       SharedPreferences sharedPreferences = getSharedPreferences("GLUDAYS", MODE_PRIVATE);
       // On first launch the stored date is -1 and never equals today's 1 to 31, so the default 1
       // advances at once and the first page shown is 2.
       int previousDay = sharedPreferences.getInt("DAY",1);
       int previousDate = sharedPreferences.getInt("DATE",-1);
       SharedPreferences.Editor editor = sharedPreferences.edit();
       // Only the day of the month is stored and compared, not the month or year.
       if (previousDate != date ) {
           // A new date advances to the next page (15 wraps to 1) and stores it; the same date keeps its page.
           previousDay = previousDay % 15 + 1;
           editor.putInt("DAY", previousDay);
           editor.putInt("DATE", date);
           editor.commit();
       }
       // Stays empty for StemDots, so that type loads its fixed web address.
       String fileName = "";
       switch (day) {

           case Calendar.MONDAY:
               dateTxt.setText(R.string.today_monday);
               break;
           case Calendar.TUESDAY:
               dateTxt.setText(R.string.today_tuesday);
               break;
           case Calendar.WEDNESDAY:
               dateTxt.setText(R.string.today_wed);
               break;
           case Calendar.THURSDAY:
               dateTxt.setText(R.string.today_thu);
               break;
           case Calendar.FRIDAY:
               dateTxt.setText(R.string.today_fri);
               break;
           case Calendar.SATURDAY:
               dateTxt.setText(R.string.today_sat);
               break;
           case Calendar.SUNDAY:
               dateTxt.setText(R.string.today_sun);
               break;
           default:
               break;
       }
       // A null content type makes the string switch throw a NullPointerException, which the catch
       // below turns into the SpellBee1 page.
       try {
           int pageNum = -1;
           switch (mContentType) {
               case "SpellBell":
                   pageNum = 0;
                   break;

               case "Faces":
                   pageNum = 1;
                   break;

               case "Buzz":
                   pageNum = 2;
                   break;

               case "FunFacts":
                   pageNum = 5;
                   break;

               case "StemDots":
                   pageNum = 6;
                   break;

               case "Health":
                   pageNum = 4;
                   break;

               case "Flip Learn":
                   pageNum = 8;
                   break;

               case "CUEMATH":
                   pageNum = 9;
                   break;

               case "PSCHOOL":
                   pageNum = 10;
                   break;
               case "CCTV_URL":
                   pageNum = 11;
                   break;

               case "SHOW_OFFERS":
                   pageNum = 3;
                   break;

               case "MagicCrate":
                   pageNum = 7;
                   break;

           }

           // Daily types append the rotating counter to a base name, for example Faces on counter
           // 3 gives FamousPersonality3.html. The other cases set a web address, or a partner key
           // with SpellBee1 as the file name.
           switch (pageNum) {
               case 0:
                   fileName = "SpellBee" + previousDay;
                   break;

               case 1:
                   fileName = "FamousPersonality"+previousDay;
                   break;

               case 2:
                   fileName = "news"+previousDay;
                   break;

               case 4:
                   fileName = "KidsCooks"+previousDay;
                   break;

               case 5:
                   fileName = "AmazingFacts"+previousDay;
                   break;

               case 6:
                   url = "http://www.partner.example/stemdots.html";
                   break;

               // Partner types clear the header date and use the promo URL, which is null unless
               // it passed the http/https check, so a null here leads to the server lookup.
               case 7:
                   url = mPromoURL;
                   dateTxt.setText("");
                   thirdParty = "MAGICCRATE_DEFAULT_URL";
                   fileName = "SpellBee1";
                   break;

               case 3:
                   DeviceInfo deviceInfo = new DeviceInfo(this);
                   String deviceId = deviceInfo.getDeviceID();
                   // Falls back to the fixed id "4" when no device id is available
                   url = getString(R.string.url) + getString(R.string.benefits_url) + "4";
                   if (deviceId != null) {
                         url = getString(R.string.url) + getString(R.string.benefits_url) + deviceId;
                    }
                   fileName = "SpellBee1";
                   break;

               case 8:
                   dateTxt.setText("");
                   url = mPromoURL;
                   thirdParty = "FLIP_LEARN_URL";
                   fileName = "SpellBee1";
                   break;

               case 9:
                   dateTxt.setText("");
                   url = mPromoURL;
                   thirdParty = "CUEMATH";
                   fileName = "SpellBee1";
                   break;

               case 10:
                   dateTxt.setText("");
                   url = mPromoURL;
                   thirdParty = "PSCHOOL";
                   fileName = "SpellBee1";
                   break;

               case 11:
                   dateTxt.setText("");
                   url = mPromoURL;
                   thirdParty = "CCTV_URL";
                   mCategory = "Feature";
                   fileName = "SpellBee1";
                   break;
               default:
                   fileName = "SpellBee1";
                   break;
           }
       }catch (Exception e){
           Log.e(TAG,"EXCEPTION",e );
           fileName = "SpellBee1";
       }

       try {
            // The pages run with JavaScript, so they are read from the app's own folder, never from shared storage.
            File dir = this.getExternalFilesDir(null);
            // Path of a page stored in the app's external files folder; when it exists it wins
            // over every other source, including for partner types, whose file name is SpellBee1.
            File file = new File(dir + "/.ParentConnect/Plus/assets/" + fileName + ".html");

            if (wv != null) {
                if (file.exists()) {
                    wv.loadUrl("file://"+ dir + "/.ParentConnect/Plus/assets/" + fileName + ".html");
                } else {
                    // Order of sources after a missing local file: server lookup for a partner key
                    // with no promo URL, then the bundled asset when no address was chosen,
                    // otherwise the chosen address.
                    if (null != thirdParty && null == mPromoURL) {
                        getUrlFromserver(thirdParty);
                    } else if(null == url){
                        wv.loadUrl("file:///android_asset/" + fileName + ".html");
                    }else{
                        wv.loadUrl(url);
                    }
                }
            }
        }catch (Exception e){
            Log.e(TAG,"EXCEPTION IN FILE",e );
        }

        // Built after loading has started, but server callbacks are posted to the main thread, so
        // they run only after onCreate returns and this alert exists.
        builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.url_error_title);
        builder.setMessage(R.string.url_error_msg);
        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                onBackPressed();
            }
        });

        alert = builder.create();

       // CCTV_URL reports under "Feature"; every other type reports under "Plus".
       analyticsSetup(TAG, mCategory, mContentType);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing drops any pending server callback so it cannot load into the WebView or show
        // the alert after destruction.
        mDisposables.clear();
        if (null != alert &&  alert.isShowing()) {
            alert.dismiss();
        }
        if (null != mProgressDialog  && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
        // After onStop the progress dialog is gone for good, and the null checks in the server
        // callbacks and onDestroy skip it.
        mProgressDialog = null;
        if (null != alert &&  alert.isShowing()) {
            alert.dismiss();
        }
    }

    /**
     * Builds a client on the base URL resource, fetches the address for key on a new thread, and
     * handles the result on the main thread.
     */
    public void getUrlFromserver(String key) throws IOException {
        RestClient restClient = new RestClient(getString(R.string.url), true);
        Observable<String> urlObservable = restClient.getUrlValue(key);
        mDisposables.add(urlObservable
                .subscribeOn(Schedulers.newThread())
              .observeOn(AndroidSchedulers.mainThread())
               .subscribe(
                       webURL -> {
                           if (wv != null && webURL != null) {
                               try {
                                   // The URL constructor checks the address first; a malformed one
                                   // is logged and not loaded.
                                   this.url = new URL(webURL);
                                   wv.loadUrl(webURL);
                               } catch (MalformedURLException e) {
                               Log.e(TAG, "Malformed URL ", e);
                              }
                              android.util.Log.d(TAG, "Web url load Complete");
                           }
                        },
                       error -> {
                           // A failed lookup closes the progress dialog and shows the error alert,
                           // whose Ok button goes back through onBackPressed.
                           android.util.Log.e(TAG, "Error in Fetching  Web url", error);
                           if (null != mProgressDialog  && mProgressDialog.isShowing()) {
                               mProgressDialog.dismiss();
                            }
                           if (null != alert && !alert.isShowing()) {
                               alert.show();
                            }
                        },
                       () -> {
                           // Completion also closes the progress dialog, so it is closed on
                           // success as well as on failure.
                           if (null != mProgressDialog  && mProgressDialog.isShowing()) {
                               mProgressDialog.dismiss();
                            }
                        }
                ));
    }

    /**
     * Left empty; this screen shows no sync progress.
     */
    @Override
    public void onSyncProgressStatus(int syncStatus, String message, int percentage) {

    }

    private static boolean isWebUrl(String value) {
        String scheme = Uri.parse(value).getScheme();
        return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
    }

    /**
     * Fills session fields held by BaseActivity. If the student lookup throws, studentName is not
     * read from the session, and onCreate logs the exception and continues.
     */
    private void getSessionValue() throws BusinessException {
        centralDelegate = new CentralDelegate(this);
        sessionManager = new SessionManager(this);
        studentId = sessionManager.getStudentId();
        student = centralDelegate.getStudentDetailsByStudentId(studentId);
        studentName = sessionManager.getStudentName();
    }

    private void setToolbar(String studentName) {
        if (toolbar != null) {
            // An empty student name shows the app name as the title instead.
            if (studentName.equals("")) {
                mActionBar.setTitle(R.string.app_name);
            } else {
                mActionBar.setTitle(studentName);
            }
            toolbar.setNavigationOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onBackPressed();
                        }
                    });
        }
    }

    /**
     * Passes WebView load progress (0 to 100) to the progress bar, whose maximum is set to 100 in
     * onCreate.
     */
    private class ContentChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            setValue(newProgress);
            super.onProgressChanged(view, newProgress);
        }
    }

    /**
     * Called on the main thread by the chrome client each time the page's load percentage changes.
     */
    public void setValue(int newProgress) {
        progress.setProgress(newProgress);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (null != alert &&  alert.isShowing()) {
            alert.dismiss();
        }
        if (null != mProgressDialog && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    /**
     * The error alert's Ok button also comes here, so the screen closes and a still-showing alert
     * is dismissed.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (null != alert &&  alert.isShowing()) {
            alert.dismiss();
        }
    }
}
