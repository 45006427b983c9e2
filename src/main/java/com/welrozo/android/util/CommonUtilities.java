/*
 * Gathers helpers shared by the app's screens: modal dialogs, input checks, date and time text,
 * file downloads, sharing and scheduled reminders. Communication media flows from
 * downloadCommunicationMedia, which builds the URL and a local name, into DownloadFileAsync, which
 * calls fileDownload on a worker thread, records the result through CentralDelegate and then hands
 * the file to openFile. fileDownload and openFile must agree on the storage folder, since openFile
 * finds the file only by rebuilding that folder and adding the stored local name. The static
 * currDate is shared by the reminder schedulers: schedulePledgeInAppAlarm sets it and
 * scheduleWelcomeMessageInAppAlarm reads it, so they must run in that order.
 */
package com.welrozo.android.util;

import android.Manifest;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.util.Patterns;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.MimeTypeMap;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;

import com.google.android.material.snackbar.Snackbar;
import com.learningroots.R;
import com.welrozo.android.activity.BaseActivity;
import com.welrozo.android.broadcast_receiver.InAppAlarmReceiver;
import com.welrozo.android.centraldelegate.CentralDelegate;
import com.welrozo.android.detailflow.CommunicationDetailActivity;
import com.welrozo.android.detailflow.CommunicationListActivity;
import com.welrozo.android.exceptions.NoNetworkException;
import com.welrozo.android.model.AppSettingModel;
import com.welrozo.android.model.DashboardModel;
import com.welrozo.android.model.Parent;
import com.welrozo.android.model.RecommendFeatureDetail;
import com.welrozo.android.model.communication.CompositeMediaModel;
import com.welrozo.android.outputbean.GroupDetailOB;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.StringTokenizer;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;

/**
 * class which hold all the common utilities methods used through out application
 * .
 */
public class CommonUtilities {
    /**
     * Log tag used by most messages in this class; a few calls log under other tags.
     */
    private static final String TAG = "CommonUtilities";
    /**
     * Moment, in epoch milliseconds, when schedulePledgeInAppAlarm last ran; it stays 0 until then
     * and is read by scheduleWelcomeMessageInAppAlarm as its starting point.
     */
    static long currDate;

    /**
     * @Description: This method is use for showing commun dialog for whole
     * application
     * @param context
     *            which activity want to show dialog
     * @param title
     *            of dialog
     * @param message
     *            of dialog
     */
    public static void showMessageDialog(final Context context, String title,
                                         String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // Not cancelable, so back presses and outside taps do nothing and only the OK button
        // closes the dialog.
        builder.setTitle(title).setMessage(message).setCancelable(false)
                .setPositiveButton(R.string.ok_caps, new OnClickListener() {

                    // Left empty because an AlertDialog dismisses itself when any of its buttons
                    // is clicked.
                    @Override
                    public void onClick(DialogInterface dialog, int which) {


                    }
                });

        AlertDialog alert = builder.create();
        alert.show();

    }

    /**
     * Shows last sync details with a Sync button that starts a sync and an OK button that only
     * closes; ICON is a drawable resource id shown beside the title.
     */
    public static void showLastSyncDetailsDialog(final Context context,
                                                 String title,
                                                 String message,
                                                 int ICON) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        builder
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(R.string.sync,
                        new OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog,
                                                int id) {

                                dialog.cancel();
                                // Only a BaseActivity host can start a sync; from any other
                                // context the Sync button just closes the dialog.
                                if (context != null && context instanceof BaseActivity)
                                    ((BaseActivity)context).startSync();
                            }
                        })
                .setNegativeButton(R.string.ok_caps, new OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {

                        dialog.cancel();

                    }
                }).setTitle(title).setIcon(ICON);

        AlertDialog alert = builder.create();
        alert.show();

    }

    /**
     * @Description: This method is use for hiding key board
     * @param context
     *            which activity want to hide keyboard
     */
    public static void hideKeyBoard(final Context context) {
        try {
            final InputMethodManager imm = (InputMethodManager) context
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            // The context must be an Activity with a focused view; when nothing has focus
            // getCurrentFocus returns null, and that exception, like a failed cast, is caught and
            // printed, leaving the keyboard as it was.
            imm.hideSoftInputFromWindow(((Activity) context)
                            .getCurrentFocus().getWindowToken(),
                    0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * @Description: This method is use for validate formate of email address
     * @param target
     *            email address that is validated according to pattern
     *            matching(PATTERN)
     * @return true if target email address is in proper format otherwise false.
     */

    public static boolean isValidEmail(CharSequence target) {
        // matches() needs the whole text to fit the platform email pattern, so surrounding spaces
        // make an otherwise valid address fail.
        return android.util.Patterns.EMAIL_ADDRESS.matcher(target).matches();
    }

    /**
     * @Description: This method is use for validate mobile number.
     * @param mobile_number
     * @return true if the mobile number matches the phone pattern otherwise false.
     */

    public static boolean isValidMobile(String mobile_number) {
        // Whole-string match against the platform phone pattern, which allows digits with common
        // separators such as spaces, dashes, dots, brackets and a leading plus.
        return Patterns.PHONE.matcher(mobile_number).matches();

    }

    /**
     * @Description: This method is use for validate password .
     * @param target
     * @return valid or not
     */
    public static boolean isValidPassword(String target) {
        // Accepts 6 to 30 characters inclusive: lengths 5 and 31 both fail, and the characters
        // themselves are not checked.
        return target.length() > 5 && target.length() < 31;
    }

    /**
     * @Description: This method is use for validate name .
     * @param target
     * @return true if target name matches with pattern.
     */
    public static boolean isValidName(String target) {
        // One capital ASCII letter followed only by letters: "Abc" passes, while "abc" and "Ab c"
        // fail.
        return target.matches("[A-Z][a-zA-Z]*");
    }

    public static boolean isValidZip(String target) {
        // Exactly six digits, since matches() covers the whole string: "123456" passes, "12345"
        // and "123 456" fail.
        return target.matches("\\d{6}");
    }

    public static boolean isValidAddress(String target) {
        // A number, any whitespace, then one word or two words split by a single space: "12 Abc"
        // and "12 Abc Def" pass, "12 Abc Def Ghi" and "Abc 12" fail.
        return target.matches("\\d+\\s+([a-zA-Z]+|[a-zA-Z]+\\s[a-zA-Z]+)");
    }

    public static boolean isValidCity(String target) {
        // One word or two words split by a single space, letters only: "Abc Def" passes, a third
        // word, a hyphen or a digit fails.
        return target.matches("([a-zA-Z]+|[a-zA-Z]+\\s[a-zA-Z]+)");
    }

    /**
     * @Description: This method used to show Snack Bar message.
     * @param ctx
     * @param msg
     */
    public static void showValidationMessage(final Context ctx, String msg, View coordinatorLayoutView) {
        try {
            Snackbar snackbar = Snackbar
                    .make(coordinatorLayoutView, msg, Snackbar.LENGTH_LONG);
            View sbView = snackbar.getView();
            // Error styling: the bar is red whether or not it ends up at the top.
            sbView.setBackgroundColor(ctx.getResources().getColor(R.color.red));

            // The cast works only when the Snackbar was attached inside a CoordinatorLayout; under
            // any other parent it throws, and the catch below shows the same red bar at its
            // default bottom position.
            CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) sbView.getLayoutParams();
            params.gravity = Gravity.TOP;
            // Offsets the bar by one default action bar height so it sits just below a standard
            // toolbar rather than over it.
            params.topMargin = (int) ctx.getResources().getDimension(R.dimen.abc_action_bar_default_height_material);
            sbView.setLayoutParams(params);
            snackbar.show();
        } catch (Exception ex) {
            Snackbar snack = Snackbar.make(coordinatorLayoutView, msg, Snackbar.LENGTH_LONG);
            snack.getView().setBackgroundColor(ctx.getResources().getColor(R.color.red));
            snack.show();
        }
    }

    /**
     * @Description: This method used to perform call support activity
     * @param ctx
     */
    public static void callSupport(final Context ctx) {
        // Built once and shared by both confirm paths; the number comes from the
        // call_support_number string resource.
        final Intent callIntent = new Intent(
                Intent.ACTION_CALL);
        callIntent.setData(Uri.parse("tel:"
                + ctx.getString(R.string.call_support_number)));

        // From API 23 the call permission is a runtime grant; without it the user only gets a
        // toast, and no permission request is made here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ActivityCompat.checkSelfPermission(ctx, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(ctx, R.string.please_grant_permission_to_call, Toast.LENGTH_SHORT).show();
            } else {
                OnClickListener dialogClickListener = new OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case DialogInterface.BUTTON_POSITIVE:
                                try {
                                    // Inside the click handler, so nothing is dialed until the
                                    // user confirms with Yes.
                                    ctx.startActivity(callIntent);
                                } catch (ActivityNotFoundException activityException) {
                                    // No app handles ACTION_CALL: the failure is only logged and
                                    // the user sees nothing.
                                    Log.e(TAG,activityException.getMessage());
                                } catch (SecurityException e) {
                                    // SecurityException arises when the call permission is not
                                    // held at the moment the call starts; the user gets a toast
                                    // instead of a crash.
                                    Toast.makeText(ctx, "Exception calling", Toast.LENGTH_LONG).show();
                                }
                                break;

                            case DialogInterface.BUTTON_NEGATIVE:
                                break;
                        }
                    }
                };
                AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
                builder.setTitle(R.string.app_name).setMessage(R.string.call_support_warning).setPositiveButton(R.string.yes, dialogClickListener)
                        .setNegativeButton(R.string.cancel, dialogClickListener).show();
            }
        } else {
            // Below API 23 the permission comes with installation, so the confirm dialog is shown
            // without a check.
            OnClickListener dialogClickListener = new OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    switch (which) {
                        case DialogInterface.BUTTON_POSITIVE:
                            try {
                                try {
                                    ctx.startActivity(callIntent);
                                } catch (ActivityNotFoundException activityException) {
                                    Log.e(TAG,activityException.getMessage());
                                }
                            } catch (SecurityException e) {
                                Toast.makeText(ctx, R.string.exception_calling, Toast.LENGTH_LONG).show();
                            }
                            break;

                        case DialogInterface.BUTTON_NEGATIVE:
                            break;
                    }
                }
            };
            AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
            builder.setTitle(R.string.app_name).setMessage(R.string.call_support_warning).setPositiveButton(R.string.yes, dialogClickListener)
                    .setNegativeButton(R.string.cancel, dialogClickListener).show();
        }
    }

    /**
     * Downloads the media of a communication, or asks whether to download it again
     * when it has already been downloaded.
     */
    public static void downloadCommunicationMedia(final Context context, final CompositeMediaModel mediaModel, final boolean openFile) {
        String downloadURL = null;
        final CentralDelegate centralDelegate = new CentralDelegate(context);
        ArrayList<GroupDetailOB> groupDetailList = centralDelegate.getAllGroupDetail();
        GroupDetailOB groupDetailOB = null;
        // Only the first stored group detail is used; it supplies the base for relative media
        // URLs, and with none stored it stays null.
        if (groupDetailList != null && groupDetailList.size() > 0) {
            groupDetailOB = groupDetailList.get(0);
        }

        // An absolute flag of "N" (any case) marks a relative URL, which is joined to the first
        // group's download base with "/". Example: base "base" and url "a.pdf" give "base/a.pdf".
        // Any other flag, including null, uses the URL unchanged, and so does a missing group
        // detail, whose download then fails.
        downloadURL = mediaModel.getAbsoluteFlag() != null && mediaModel.getAbsoluteFlag().equalsIgnoreCase("N") && groupDetailOB != null ? groupDetailOB.getDownloadDocumentUrl() + "/" + mediaModel.getUrl() : mediaModel.getUrl();

        String localFileName = null;
        try {
            // The local name is "comm_" plus the media id plus the original extension, so the same
            // media always maps to the same file: id 12 and "notes.pdf" give "comm_12.pdf".
            localFileName = "comm_" + mediaModel.getMediaId() + mediaModel.getFileName().substring(mediaModel.getFileName().lastIndexOf(".")).trim();
        } catch (Exception ex) {
            // A name without a dot makes lastIndexOf return -1 and substring throw; the local name
            // then stays null and the next step falls back.
            Log.e(TAG, "========================== CommonUtilities ==========================\n"+ex.getMessage());
        }
        // Fallback: the original file name is used unchanged, so "notes" is saved as "notes".
        if (localFileName == null)
            localFileName = mediaModel.getFileName();

        // Already downloaded: OK downloads again into the same local file, Cancel opens the copy
        // already on disk without any network use.
        if (mediaModel.getIsFileDownloaded().equals("YES")) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setMessage(context.getResources().getString(R.string.file_new_download));
            builder.setCancelable(false);
            final String finalLocalFileName = localFileName;
            final String finalDownloadURL = downloadURL;
            builder.setPositiveButton(context.getResources().getString(R.string.ok), new OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    try {
                        // Network state is read when OK is tapped, not when the dialog was built.
                        boolean isNetworkEnabled = new NetworkStatus(context)
                                .isNetworkEnabled();
                        // Parameters go in the order doInBackground reads them: URL first, local
                        // name second.
                        if (isNetworkEnabled)
                            new DownloadFileAsync(context, mediaModel, openFile).execute(
                                    finalDownloadURL, finalLocalFileName);
                        else
                            Toast.makeText(context, "network unreachable",
                                    Toast.LENGTH_SHORT).show();
                    } catch (NoNetworkException e) {
                        // NoNetworkException is only printed; no download starts and no toast is
                        // shown in that case.
                        e.printStackTrace();
                    }
                    dialog.dismiss();
                }
            });
            builder.setNegativeButton(context.getResources().getString(R.string.cancel), new OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    CommonUtilities.openFile(context, mediaModel);
                }
            });
            builder.create().show();
        } else {
            // First download: starts at once when a network is reported, otherwise shows a short
            // toast.
            try {
                boolean isNetworkEnabled = new NetworkStatus(context)
                        .isNetworkEnabled();
                if (isNetworkEnabled)
                    new DownloadFileAsync(context, mediaModel, openFile).execute(downloadURL,
                            localFileName);
                else
                    Toast.makeText(context, "network unreachable",
                            Toast.LENGTH_SHORT).show();
            } catch (NoNetworkException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Downloads the file at the given URL into the communications folder.
     *
     * @return true if the download succeeded
     */
    public static boolean fileDownload(Context context, String FILE_URL, String FILE_NAME) {
        Log.d(TAG, "In fileDownload, URL = " + FILE_URL + ", FILE_NAME" + FILE_NAME + "");

        File downloadFolder;
        // From API 29 the app-specific external folder is used; below that, the shared external
        // storage root. openFile picks the base the same way. openFile must rebuild exactly this
        // path, or it will not find the downloaded file.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            downloadFolder = context.getExternalFilesDir(null);
        } else {
            downloadFolder = Environment.getExternalStorageDirectory();
        }
        downloadFolder = new File(downloadFolder, "RubixTotal/Communications");
        // Stays false on every early return and every exception path.
        boolean success = false;

        // mkdirs also creates missing parents; a folder that cannot be created shows up as an
        // exception when the output file is opened, which yields false.
        if (!downloadFolder.exists()) {
            downloadFolder.mkdirs();
        }
        InputStream input = null;
        OutputStream output = null;
        try {
            File outputFile = new File(downloadFolder, FILE_NAME);
            // Canonical paths resolve ".." and links, so a name such as "../x" lands outside the
            // folder and is refused before any network access; the added separator also stops a
            // sibling such as "Communications2" from passing the prefix test.
            if (!outputFile.getCanonicalPath().startsWith(downloadFolder.getCanonicalPath() + File.separator)) {
                Log.e(TAG, "========================== CommonUtilities ==========================\n" + "Invalid file name \n" + FILE_NAME);
                return false;
            }

            // A malformed URL, including a null one or a relative one without a scheme, throws
            // here and ends in the general catch with false.
            URL url = new URL(FILE_URL);
            URLConnection connection = url.openConnection();
            connection.connect();

            input = new BufferedInputStream(url.openStream());
            output = new FileOutputStream(outputFile);

            // Copies in 1024-byte chunks; read returns -1 only at end of stream, and write uses
            // count so a short last chunk is not padded.
            byte data[] = new byte[1024];

            int count;
            while ((count = input.read(data)) != -1) {
                output.write(data, 0, count);
            }

            // flushing output
            output.flush();
            // closing streams
            output.close();
            input.close();
            Log.d(TAG, "In fileDownload,Download success for URL = " + FILE_URL + "");
            // Reached only after every byte is written and both streams are closed; any exception
            // before this leaves the result false.
            success = true;
        } catch (FileNotFoundException e) {
            Log.e(TAG,"========================== CommonUtilities ==========================\n"+e.getMessage());
        } catch (Exception e)

        {
            Log.e(TAG,"========================== CommonUtilities ==========================\n"+"Error in downloading file \n" + FILE_URL + "\n" + e.getMessage());
        } finally {
            // On failure the streams are still open here; closing them twice after success is harmless.
            IOUtils.closeQuietly(output);
            IOUtils.closeQuietly(input);
        }
        return success;
    }

    /**
     * Downloads a communication media file in the background and opens it when requested.
     */
    static class DownloadFileAsync extends AsyncTask<String, Void, Boolean> {
        /**
         * Created and shown in onPreExecute on the UI thread and dismissed in onPostExecute; it is
         * not cancelable, so it covers the screen for the whole download.
         */
        ProgressDialog progressDialog = null;
        /**
         * Must be an Activity: onPostExecute casts it to one before any other work.
         */
        Context mContext = null;
        /**
         * Changed in place after a successful download, so the caller's object carries the new
         * local name and downloaded flag that openFile later reads.
         */
        CompositeMediaModel mMediaModel = null;
        /**
         * When true, a successful download opens the file right away.
         */
        boolean mOpenFile = false;

        public DownloadFileAsync(Context context, CompositeMediaModel mediaModel, boolean openFile) {
            this.mContext = context;
            this.mMediaModel = mediaModel;
            this.mOpenFile = openFile;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Runs on the UI thread before doInBackground, so the dialog is up before the network
            // work starts.
            progressDialog = new ProgressDialog(mContext);
            progressDialog.setMessage(mContext.getString(R.string.downloading_file));
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        @Override
        protected Boolean doInBackground(String... params) {
            // Every normal path returns earlier; the final return is reached only after an
            // exception was caught, and by then this has been set to false.
            Boolean downloadSuccess = true;
            try {
                // params[0] is the URL and params[1] the local file name, as passed by
                // downloadCommunicationMedia.
                if (CommonUtilities.fileDownload(mContext, params[0], params[1])) {
                    /*
                     * FILE DOWNLOAD SUCCESSFULLY
                     */
                    Intent intent = new Intent();
                    // Announced as soon as the file is on disk, before the database update, so
                    // receivers hear of it even if that update then fails.
                    intent.setAction("com.welrozo.android.detailflow.ACTION_FILE_DOWNLOADED");
                    mContext.sendBroadcast(intent);

                    /*
                     * UPDATE DOWNLOAD STATUS IN DB
                     */
                    try {
                        // The in-memory model is changed first; openFile reads getLocalFileName
                        // from it once the task ends.
                        mMediaModel.setLocalFileName(params[1]);
                        mMediaModel.setIsFileDownloaded("YES");
                        CentralDelegate centralDelegate = new CentralDelegate(mContext);
                        // The task result is the database update's return value, so a stored file
                        // whose status update fails is reported as a download error.
                        return centralDelegate.updateMediaFileDownloadStatus(mMediaModel.getMediaId(), params[1]);
                    } catch (Exception e) {
                        downloadSuccess = false;
                        Log.e(TAG,e.getMessage());
                    }
                } else {
                    return false;
                }
            } catch (Exception e) {
                downloadSuccess = false;
                Log.e("Error", "Error occurred", e);
            }
            return downloadSuccess;
        }

        @Override
        protected void onPostExecute(Boolean output) {
            // Skips all UI work when the host is a communication screen that has been destroyed
            // (API 17 and up) or is finishing (older versions, where isDestroyed does not exist).
            if (((Activity) mContext) != null && ((Activity) mContext) instanceof CommunicationDetailActivity
                    || ((Activity) mContext) instanceof CommunicationListActivity) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    if (((Activity) mContext).isDestroyed()) {
                        return;
                    }
                } else {
                    if (((Activity) mContext).isFinishing()) {
                        return;
                    }
                }
            }
            // Guarded so a dialog that is no longer showing is not dismissed again.
            if (progressDialog != null && progressDialog.isShowing())
                progressDialog.dismiss();

            // Success opens the file only when requested, failure always shows a toast, and
            // success without opening does nothing more.
            if (output && mOpenFile) {
                CommonUtilities.openFile(mContext, mMediaModel);
            } else if (!output) {
                Toast.makeText(mContext, R.string.file_error_while_downloading, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Opens the downloaded media file with an app that can handle its type.
     */
    public static void openFile(Context context, CompositeMediaModel mediaModel) {
        try {
            File baseStorage;
            // Base folder chosen by the same API-level rule as fileDownload, so the rebuilt path
            // matches where the file was saved.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                baseStorage = context.getExternalFilesDir(null);
            } else {
                baseStorage = Environment.getExternalStorageDirectory();
            }
            File folder = new File(baseStorage, "RubixTotal/Communications");
            // Uses the local name stored after the download, not the original file name; a null
            // local name throws and ends in the toast below.
            File file = new File(folder, mediaModel.getLocalFileName());
            Intent target = new Intent(Intent.ACTION_VIEW);
            // The MIME type comes from the original name's extension: "notes.pdf" gives "pdf" and
            // then application/pdf; an unknown extension uses the model's media type, and a name
            // with no dot passes the whole name as the extension.
            if (MimeTypeMap.getSingleton().getMimeTypeFromExtension(mediaModel.getFileName().substring(mediaModel.getFileName().lastIndexOf(".") + 1).trim()) != null) {
                target.setDataAndType(Uri.fromFile(file), MimeTypeMap.getSingleton().getMimeTypeFromExtension(mediaModel.getFileName().substring(mediaModel.getFileName().lastIndexOf(".") + 1).trim()));
            } else {
                target.setDataAndType(Uri.fromFile(file), mediaModel.getMediaType());
            }
            target.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // NEW_TASK lets the viewer start even when the context is not an Activity.
            target.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            // From API 24 a file URI may not be handed to another app, so the data is replaced
            // with a content URI from the FileProvider whose authority is the package name plus
            // ".provider", and read access is granted to the viewer.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                target.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                Uri download = FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName() + ".provider", file);
                if (MimeTypeMap.getSingleton().getMimeTypeFromExtension(mediaModel.getFileName().substring(mediaModel.getFileName().lastIndexOf(".") + 1).trim()) != null) {
                    target.setDataAndType(download, MimeTypeMap.getSingleton().getMimeTypeFromExtension(mediaModel.getFileName().substring(mediaModel.getFileName().lastIndexOf(".") + 1).trim()));
                } else {
                    target.setDataAndType(download, mediaModel.getMediaType());
                }
            }
            // A missing handler lands in the first catch; any other failure, such as a path
            // outside the provider's configured roots, lands in the second; both show the same
            // toast.
            context.startActivity(target);
        } catch (ActivityNotFoundException e) {
            Log.e(TAG, "No app to handle this intent", e);
            Toast.makeText(context, R.string.no_app_support, Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            Log.e(TAG, "No app to handle this intent", e);
            Toast.makeText(context, R.string.no_app_support, Toast.LENGTH_LONG).show();
        }
    }

    public static boolean compareDate(String dt1, String dt2) {
        // Both strings must use this exact pattern with milliseconds, as in "yyyy-MM-dd
        // 10:15:30.500"; parse reads a leading match and ignores any trailing text.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
        try {
            Date date1 = simpleDateFormat.parse(dt1);
            Date date2 = simpleDateFormat.parse(dt2);

            // True only when dt1 is strictly later; equal instants, an earlier dt1 and an
            // unparsable value all give false.
            if (date1.compareTo(date2) > 0) {
                return true;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return false;
    }

    public static void setDateOnView(Context ctx, View v, String date) {
        Calendar c = Calendar.getInstance();
        int mYear = c.get(Calendar.YEAR);
        int mMonth = c.get(Calendar.MONTH);
        int mDay = c.get(Calendar.DAY_OF_MONTH);

        // Only a 10-character dd/MM/yyyy value seeds the picker; anything else opens on today. A
        // value this picker wrote for days 1 to 9, such as "5/03/yyyy", has nine characters and so
        // also opens on today.
        if (date != null && date.length() == 10) {
            try {
                String[] dateParts = date.split("/");
                mDay = Integer.parseInt(dateParts[0]);
                // Calendar months are 0-based, so the text "03" becomes index 2.
                mMonth = Integer.parseInt(dateParts[1]) - 1;
                mYear = Integer.parseInt(dateParts[2]);
            } catch (Exception ex) {
                Log.e(TAG, "Error in ", ex);
                mYear = c.get(Calendar.YEAR);
                mMonth = c.get(Calendar.MONTH);
                mDay = c.get(Calendar.DAY_OF_MONTH);
            }
        }

        DatePickerDialog datePickerDialog = new DatePickerDialog(ctx,
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {
                        ((TextView) v).setText(dayOfMonth + "/"
                                + String.format("%02d", (monthOfYear + 1)) + "/" + year);

                    }
                }, mYear, mMonth, mDay);
        datePickerDialog.setTitle(ctx.getString(R.string.select_date));
        datePickerDialog.show();
    }

    public static void setTimeOnView(Context ctx, View v, boolean is24Hour) {
        Calendar c = Calendar.getInstance();
        // The picker always opens on the current time, whatever the view already shows.
        final int mHour = c.get(Calendar.HOUR_OF_DAY);
        final int mMinute = c.get(Calendar.MINUTE);

        TimePickerDialog timePickerDialog = new TimePickerDialog(ctx,
                new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay,
                                          int minute) {

                        // The 24-hour text is not padded, so 9 hours 5 minutes gives "9:5"; the
                        // 12-hour form pads both and maps hour 0 to 12 AM, 12 to 12 PM and 13 to
                        // 01 PM.
                        if (is24Hour) {
                            ((TextView) v).setText(hourOfDay + ":" + minute);
                        } else {
                            ((TextView) v).setText(String.format("%02d:%02d %s",
                                    (hourOfDay == 12 || hourOfDay == 0) ? 12 : hourOfDay % 12,
                                    minute, hourOfDay >= 12 ? "PM" : "AM"
                            ));
                        }
                    }
                }, mHour, mMinute, is24Hour);
        timePickerDialog.setTitle(ctx.getString(R.string.select_time));
        timePickerDialog.show();
    }

    /**
     * Get current time from the device in AM/PM Format.
     *
     * @return String
     */
    public static String getCurrentTime12HrsAMPM() {
        Calendar currentTime = Calendar.getInstance();
        int mHour = currentTime.get(Calendar.HOUR_OF_DAY);
        int mMinute = currentTime.get(Calendar.MINUTE);

        // Same mapping as the time picker's 12-hour text: hour 0 gives 12 AM, 12 gives 12 PM, 15
        // gives 03 PM, and minutes always have two digits.
        return String.format("%02d:%02d %s",
                ((mHour == 12 || mHour == 0) ? 12 : mHour % 12),
                mMinute, mHour >= 12 ? "PM" : "AM"
        );
    }

    /**
     * Get current time from the device in HH:mm Format.
     *
     * @return String
     */
    public static String getCurrentTime24HrsHHMM() {
        Calendar currentTime = Calendar.getInstance();
        // Hours 0 to 23 and minutes, both padded, as in "07:05".
        return String.format("%02d:%02d",
                currentTime.get(Calendar.HOUR_OF_DAY),
                currentTime.get(Calendar.MINUTE)
        );
    }

    /**
     * Get Network Error Dialog
     *
     * @param context
     * @return
     */
    public static AlertDialog buildNetworkErrorDialog(final Context context) {
        // Only built, not shown: the caller decides when to call show(). The OK button has no
        // listener and simply dismisses.
        return new AlertDialog.Builder(context)
                .setTitle(R.string.network_error_title)
                .setMessage(R.string.network_error_msg)
                .setPositiveButton(R.string.ok, null)
                .create();
    }


    /**
     * Built like buildNetworkErrorDialog, with the URL error title and message.
     */
    public static AlertDialog buildUrlError(final Context context) {
        return new AlertDialog.Builder(context)
                .setTitle(R.string.url_error_title)
                .setMessage(R.string.url_error_msg)
                .setPositiveButton(R.string.ok, null)
                .create();
    }

    /**
     * Parses dd/MM/yyyy in the US locale, adds seven days through Calendar so month and year roll
     * over (day 28 of a 30-day month becomes day 5 of the next), and writes day and month padded;
     * unparsable text throws ParseException to the caller.
     */
    public static String getDateAfter7Days(String date) throws Exception {
        Locale locale = Locale.US;
        SimpleDateFormat originalFormat = new SimpleDateFormat("dd/MM/yyyy", locale);
        Date originalDate = originalFormat.parse(date);
        Calendar c = Calendar.getInstance();
        c.setTime(originalDate);
        c.add(Calendar.DATE, 7);
        return String.format(locale, "%02d/%02d/%d",
                c.get(Calendar.DATE),
                (c.get(Calendar.MONTH) + 1),
                c.get(Calendar.YEAR));
    }

    /**
     * Same steps as getDateAfter7Days with a chosen offset; a negative Xdays moves back, so -1
     * from the first of a month gives the last day of the previous month.
     */
    public static String getDateAfterXDays(String date, int Xdays) throws Exception {
        Locale locale = Locale.US;
        SimpleDateFormat originalFormat = new SimpleDateFormat("dd/MM/yyyy", locale);
        Date originalDate = originalFormat.parse(date);
        Calendar c = Calendar.getInstance();
        c.setTime(originalDate);
        c.add(Calendar.DATE, Xdays);
        return String.format(locale, "%02d/%02d/%d",
                c.get(Calendar.DATE),
                (c.get(Calendar.MONTH) + 1),
                c.get(Calendar.YEAR));
    }

    /**
     * Counts from the current moment, so Xdays 0 gives today as dd/MM/yyyy with day and month
     * padded.
     */
    public static String getDateAfterDaysFromToday(int Xdays) throws Exception {
        Locale locale = Locale.US;
        Calendar c = Calendar.getInstance();
        c.setTime(new Date());
        c.add(Calendar.DATE, Xdays);
        return String.format(locale, "%02d/%02d/%d",
                c.get(Calendar.DATE),
                (c.get(Calendar.MONTH) + 1),
                c.get(Calendar.YEAR));
    }

    /**
     * Keeps the current time of day; only the date moves by Xdays.
     */
    public static Date getDateFromToday(int Xdays) throws Exception {
        Calendar c = Calendar.getInstance();
        c.setTime(new Date());
        c.add(Calendar.DATE, Xdays);
        return c.getTime();
    }

    public static String getTimeHHmm(String date) throws Exception {
        // Parsing and formatting again normalizes the text, so "9:5" becomes "09:05"; text that
        // does not start with hours and minutes throws ParseException.
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        return sdf.format(sdf.parse(date));
    }

    public static void cleanPlusDataDirectory(Context context) {
        try {
            // The same folder on every version as GluContentActivity reads the pages from.
            File mainFileDir = context.getExternalFilesDir(null);

            // Empties the assets folder inside the Plus content while keeping the folder itself.
            File plusDataAssetDir = new File(mainFileDir, ".ParentConnect/Plus");
            plusDataAssetDir = new File(plusDataAssetDir, "assets");
            // Any failure, a missing folder included, is only logged.
            FileUtils.cleanDirectory(plusDataAssetDir);
        } catch (FileNotFoundException fex) {
           Log.e(TAG, "Error occured", fex);
        } catch (Exception ex) {
            Log.e(TAG, "Error occured", ex);
        }
    }

    public static void cleanPlusDirectory(Context context) {
        try {
            // The same folder on every version as GluContentActivity reads the pages from.
            File mainFileDir = context.getExternalFilesDir(null);

            File plusDataDirectory = new File(mainFileDir, ".ParentConnect/Plus");
            // Removes everything under Plus, assets included, but keeps the Plus folder.
            FileUtils.cleanDirectory(plusDataDirectory);
        } catch (FileNotFoundException fex) {
            Log.e(TAG, "Error occured", fex);
        } catch (Exception ex) {
            Log.e(TAG, "Error occured", ex);
        }
    }

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);

        // True whenever the system names an active network, without asking whether that network is
        // connected yet.
        return cm.getActiveNetworkInfo() != null;
    }

    private static String getFeatureRecommendMessage(Context context, String userName, String featureName) {
        // The user name fills the click_on_recommend template, and most features then wrap that
        // text in their own template.
        String clickOnRecommend = String.format(context.getString(R.string.click_on_recommend), userName);
        String recommendMessage = "";
        // Features with no template of their own (Points, TRANIX, TalkMeOn, Polls, SHOW_MEAL,
        // MyDashboard) get the base text plus a space; an unlisted name yields an empty string,
        // and a null name throws NullPointerException.
        switch (featureName) {
            case "Timeline":
                recommendMessage = String.format(context.getString(R.string.recommend_timeline_feature), clickOnRecommend);
                break;
            case "SHOW_HOMEWORK":
                recommendMessage = String.format(context.getString(R.string.recommend_homework_feature), clickOnRecommend);
                break;
            case "Points":
                recommendMessage = clickOnRecommend + " ";
                break;
            case "TRANIX":
                recommendMessage = clickOnRecommend + " ";
                break;
            case "SHOW_MEDIA":
                recommendMessage = String.format(context.getString(R.string.recommend_media_feature), clickOnRecommend);
                break;
            case "SHOW_TIMETABLE":
                recommendMessage = String.format(context.getString(R.string.recommend_time_table_feature), clickOnRecommend);
                break;
            case "CALL_SUPPORT":
                recommendMessage = String.format(context.getString(R.string.recommend_call_support_feature), clickOnRecommend);
                break;
            case "SHOW_PAYMENT":
                recommendMessage = String.format(context.getString(R.string.recommend_payment_feature), clickOnRecommend);
                break;
            case "SHOW_ATTENDANCE":
                recommendMessage = String.format(context.getString(R.string.recommend_attendance_feature), clickOnRecommend);
                break;
            case "OnlinePayment":
                recommendMessage = String.format(context.getString(R.string.recommend_online_payment_feature), clickOnRecommend);
                break;
            case "TalkMeOn":
                recommendMessage = clickOnRecommend + " ";
                break;
            case "Polls":
                recommendMessage = clickOnRecommend + " ";
                break;
            case "SHOW_EVENTS":
                recommendMessage = String.format(context.getString(R.string.recommend_event_feature), clickOnRecommend);
                break;
            case "APPOINTMENT":
                recommendMessage = String.format(context.getString(R.string.recommend_appointment_feature), clickOnRecommend);
                break;
            case "SHOW_SCHOOLCALENDAR":
                recommendMessage = String.format(context.getString(R.string.recommend_calendar_feature), clickOnRecommend);
                break;
            case "SHOW_MEAL":
                recommendMessage = clickOnRecommend + " ";
                break;
            case "SHOW_TEST":
                recommendMessage = String.format(context.getString(R.string.recommend_test_feature), clickOnRecommend);
                break;
            case "SHOW_NOTICES":
                recommendMessage = String.format(context.getString(R.string.recommend_notice_feature), clickOnRecommend);
                break;
            case "SHOW_PROGRESS":
                recommendMessage = String.format(context.getString(R.string.recommend_progress_feature), clickOnRecommend);
                break;
            case "MyDashboard":
                recommendMessage = clickOnRecommend + " ";
                break;
        }

        return recommendMessage;
    }

    public static ArrayList<RecommendFeatureDetail> getRecommendDetails(Context context,
                                                                        DashboardModel dashModel, AppSettingModel appSettingModel,
                                                                        SessionManager sessionManager, CentralDelegate mCentralDelegate) {
        ArrayList<RecommendFeatureDetail> recommenFeaturedList = new ArrayList<>();
        try {
            DeviceInfo deviceInfo = new DeviceInfo(context);
            // One record is built for each stored parent whose user name equals the logged-in one,
            // so duplicates give several records and no match gives an empty list.
            ArrayList<Parent> parents = mCentralDelegate.getAllParentDetails();
            if (parents != null && parents.size() > 0) {
                for (int i = 0; i < parents.size(); i++) {
                    if (parents.get(i).getUsername().equals(sessionManager.getLoggedInUserName())) {

                        Parent parent = parents.get(i);
                        RecommendFeatureDetail recommendFeatureDetail = new RecommendFeatureDetail();
                        recommendFeatureDetail.setContactId(parent.getParentId());
                        recommendFeatureDetail.setDeviceUniqueNumber(deviceInfo.getDeviceID());
                        recommendFeatureDetail.setOrganizationId(sessionManager.getOrganizationId());
                        recommendFeatureDetail.setStudentId(sessionManager.getStudentId());
                        recommendFeatureDetail.setPreviousSyncDate(null);
                        // The group id field is filled from the setting model's file name.
                        recommendFeatureDetail.setGroupId(appSettingModel.getFileName());
                        recommendFeatureDetail.setDeviceModelName(deviceInfo.getModelName());
                        recommendFeatureDetail.setDeviceActivationDate("");
                        recommendFeatureDetail.setNotes("");
                        recommendFeatureDetail.setOperatorName(deviceInfo.getNetworkOperatorName());
                        recommendFeatureDetail.setAppVersionName(deviceInfo.getVersionName());
                        recommendFeatureDetail.setAppVersionCode(deviceInfo.getVersionCode());
                        recommendFeatureDetail.setAndroidAppId("PC");
                        recommendFeatureDetail.setDeviceOS(Build.VERSION.RELEASE);
                        recommendFeatureDetail.setFeatureName(dashModel.getActiveFeature());
                        // Read from the "Last Sync" app setting; if this lookup throws, the catch
                        // below returns the records built so far.
                        recommendFeatureDetail.setLastSyncDate(mCentralDelegate.getAppSettingModelBySettingName("Last Sync").getAppSettingValue());
                        recommendFeatureDetail.setField1(sessionManager.getStudentAdmitId() + "");
                        recommendFeatureDetail.setField2("");
                        recommendFeatureDetail.setField3("");
                        recommendFeatureDetail.setField4("");
                        recommendFeatureDetail.setRecommendDateTime(DateUtility.getRecommendCurrentDate());
                        recommendFeatureDetail.setFeedback("");
                        recommendFeatureDetail.setRating("");
                        // Every new record starts as UNSYNC.
                        recommendFeatureDetail.setSyncStatus("UNSYNC");
                        recommenFeaturedList.add(recommendFeatureDetail);
                    }
                }
            }
        } catch (Exception e) {
            // Any exception stops the loop; the list built so far, possibly empty, is returned
            // instead of an error.
            Log.i("RecommendFeatureDetail", "" + e);
        }

        return recommenFeaturedList;
    }

    public static void showShareAppDialog(final Context context, String title,
                                          String message, String shareAppContent,
                                          DashboardModel dashModel) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // Cancelable, unlike showMessageDialog; with no negative button, back or an outside tap is
        // the way to close without sharing.
        builder.setTitle(title).setMessage(message).setCancelable(true)
                .setPositiveButton(R.string.share_app, new OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        try {
                            // The context must implement RecommendTaskListener; otherwise the cast
                            // fails and a ClassCastException naming the context is thrown from the
                            // click.
                            CommonUtilities.RecommendTaskListener recommendTaskListener = (CommonUtilities.RecommendTaskListener) context;
                            // The listener hears of the recommended feature before the share
                            // chooser opens.
                            if (recommendTaskListener != null)
                                recommendTaskListener.onPostRecommendFeature(dashModel);
                        } catch (ClassCastException castClassError) {
                            throw new ClassCastException(context.toString()
                                    + " must implement RecommendTaskListener");
                        }
                        shareAppAction(context, shareAppContent);
                        dialog.dismiss();
                    }
                });

        AlertDialog alert = builder.create();
        alert.show();
    }

    /****
     * recommend Task Completed Class Reference
     *
     */
    public interface RecommendTaskListener {
        /**
         * Called with the dashboard entry whose feature was recommended when the user taps the
         * share button.
         */
        void onPostRecommendFeature(DashboardModel dashboardModel);
    }

    public static void shareAppAction(Context context, String shareContent) {
        Intent share = new Intent(Intent.ACTION_SEND);
        // A plain-text share sent through a chooser, so the user picks the target app each time.
        share.setType("text/plain");
        share.putExtra(Intent.EXTRA_TEXT, shareContent);

        context.startActivity(Intent.createChooser(share, context.getString(R.string.choose_sharing_method)));
    }

    public static void scheduleInAppAlarm(Context context) {
        SessionManager mSession = new SessionManager(context);

        Calendar cal = Calendar.getInstance();
        // Fires seven days after now in wall-clock time; RTC does not wake a sleeping device, so
        // delivery can wait for the next wake.
        cal.setTimeInMillis(System.currentTimeMillis());
        cal.add(Calendar.DATE, 7);
        Intent intent = new Intent(context, InAppAlarmReceiver.class);
        intent.putExtra(InAppAlarmReceiver.SHARE_KEY, InAppAlarmReceiver.SHARE_APP_NOTIFICATION_ID);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // FLAG_IMMUTABLE exists from API 23, so older versions use update-current alone. The
        // notification id doubles as request code, so a later call updates this same PendingIntent
        // and replaces the pending alarm instead of adding one.
        int flagType = 0;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flagType = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;
        } else {
            flagType = PendingIntent.FLAG_UPDATE_CURRENT;
        }
        alarmManager.set(AlarmManager.RTC, cal.getTimeInMillis(),
                PendingIntent.getBroadcast(context, InAppAlarmReceiver.SHARE_APP_NOTIFICATION_ID,
                        intent, flagType)
        );

        android.util.Log.d(TAG,
                "Set Alarm ++++++++++++++++++++++" + mSession.getStudentName());
    }

    public static void scheduleShareEnquiryInAppAlarm(Context context) {
        SessionManager mSession = new SessionManager(context);
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(System.currentTimeMillis());
        // Same scheme as scheduleInAppAlarm but fifteen days out, with the enquiry id as both
        // extra and request code.
        cal.add(Calendar.DATE, 15);

        Intent intent = new Intent(context, InAppAlarmReceiver.class);
        intent.putExtra(InAppAlarmReceiver.SHARE_KEY, InAppAlarmReceiver.SHARE_ENQUIRY_NOTIFICATION_ID);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        int flagType = 0;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flagType = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;
        } else {
            flagType = PendingIntent.FLAG_UPDATE_CURRENT;
        }
        alarmManager.set(AlarmManager.RTC, cal.getTimeInMillis(),
                PendingIntent.getBroadcast(context, InAppAlarmReceiver.SHARE_ENQUIRY_NOTIFICATION_ID,
                        intent, flagType)
        );

        Log.d(TAG, "Set Alarm +++++++++++" + mSession.getStudentName());
    }

    public static String convertIntoTimestamp(String date) {
        // Drops the first six characters, then keeps the text before the first ")": "xxxxxx123)/"
        // gives "123". Input shorter than six characters throws.
        date = date.substring(6);
        StringTokenizer st = new StringTokenizer(date, ")");
        // Holds two pieces, so input with more than two ")"-separated pieces after the prefix
        // throws ArrayIndexOutOfBoundsException.
        String[] token = new String[2];
        int tokenIndex = 0;
        while (st.hasMoreTokens()) {
            token[tokenIndex] = st.nextToken();
            tokenIndex++;
        }
        date = token[0];
        String[] dateSplittedInArray = date.split("-");
        if (dateSplittedInArray != null) {
            // A value starting with "-" splits into an empty first part and is returned as an
            // empty string: "xxxxxx-5)/" gives "".
            if (dateSplittedInArray[0].equals("")) {

                date = "";
            }
        }
        return date;
    }

    public static void schedulePledgeInAppAlarm(Context context) {
        SessionManager mSession = new SessionManager(context);
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(System.currentTimeMillis());
        // Saved for scheduleWelcomeMessageInAppAlarm, which counts its two days from this moment.
        currDate = cal.getTimeInMillis();
        // The pledge reminder fires one day after this call.
        cal.add(Calendar.DATE, 1);
        int flagType = 0;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flagType = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;
        } else {
            flagType = PendingIntent.FLAG_UPDATE_CURRENT;
        }
        Intent intent = new Intent(context, InAppAlarmReceiver.class);
        intent.putExtra(InAppAlarmReceiver.SHARE_KEY, InAppAlarmReceiver.PLEDGE_NOTIFICATION_ID);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.set(AlarmManager.RTC, cal.getTimeInMillis(),
                PendingIntent.getBroadcast(context, InAppAlarmReceiver.PLEDGE_NOTIFICATION_ID,
                        intent, flagType)
        );
        Log.d(TAG, "Pledge calendar.getTime()" + cal.getTime());

    }

    public static void scheduleWelcomeMessageInAppAlarm(Context context) {
        Calendar cal = Calendar.getInstance();
        // Counts from the time saved by schedulePledgeInAppAlarm, giving one day after the pledge
        // reminder; if that has not run in this process, currDate is 0, the time lies far in the
        // past, and AlarmManager delivers the alarm at once.
        cal.setTimeInMillis(currDate);
        cal.add(Calendar.DATE, 2);

        Intent intent = new Intent(context, InAppAlarmReceiver.class);
        intent.putExtra(InAppAlarmReceiver.SHARE_KEY, InAppAlarmReceiver.WELCOME_MESSAGE_NOTIFICATION_ID);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        int flagType = 0;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flagType = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;
        } else {
            flagType = PendingIntent.FLAG_UPDATE_CURRENT;
        }
        alarmManager.set(AlarmManager.RTC, cal.getTimeInMillis(),
                PendingIntent.getBroadcast(context, InAppAlarmReceiver.WELCOME_MESSAGE_NOTIFICATION_ID,
                        intent, flagType)
        );

        Log.d(TAG, "Welcome calendar.getTime() " + cal.getTime());
    }

    public static String checkNull(String value) {
        // Turns null into an empty string and returns any other value, an empty one included,
        // unchanged.
        return value != null ? value : "";
    }
}
