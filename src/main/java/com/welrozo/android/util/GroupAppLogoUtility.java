/*
 * Keeps each group's logo image on device storage in step with the logo name the group records,
 * and rebuilds the home-screen shortcut when one group's logo changes. downloadGroupAppLogo
 * compares each group's logo name with the one saved in the session and starts a DownloadFileAsync
 * for each mismatch. The task deletes the old copy, downloads the new one through fileDownload and
 * records the new name only on success. For the group whose code equals the file name of the
 * Domain Url setting, it then removes and re-adds the launcher shortcut. isInDirectory checks that
 * a file name stays inside the Files folder before a file is written, deleted or used as an icon.
 */
package com.welrozo.android.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.widget.Toast;

import com.learningroots.R;
import com.welrozo.android.activity.LaunchActivity;
import com.welrozo.android.centraldelegate.CentralDelegate;
import com.welrozo.android.exceptions.BusinessException;
import com.welrozo.android.exceptions.NoNetworkException;
import com.welrozo.android.model.AppSettingModel;
import com.welrozo.android.outputbean.GroupDetailOB;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;

import org.apache.commons.io.IOUtils;

public class GroupAppLogoUtility {
	private final static String TAG = "GroupAppLogoUtility";

	/**
	 * Both paths are resolved canonically, so dot-dot segments and symbolic links are followed,
	 * then compared by prefix with a trailing separator; e.g. dir /data/Files accepts
	 * /data/Files/a.png but rejects /data/Files2/a.png and /data/Files/../a.png. An IOException
	 * counts as outside.
	 */
	private static boolean isInDirectory(File dir, File file) {
		try {
			String base = dir.getCanonicalPath() + File.separator;
			return file.getCanonicalPath().startsWith(base);
		} catch (IOException e) {
			return false;
		}
	}
	/**
	 * Download the Group App Logo for every group whose logo has changed
	 * @param pContext
	 */
	public static void downloadGroupAppLogo(Context pContext){
		CentralDelegate mCentralDelegate = new CentralDelegate(pContext);
		ArrayList<GroupDetailOB> mAllGroup = mCentralDelegate.getAllGroupDetail();
		// A null or empty group list does nothing.
		if(mAllGroup != null && mAllGroup.size() > 0){
			for (GroupDetailOB mGroupDetail : mAllGroup) {
				// Groups with a null or empty logo name are skipped.
				if(mGroupDetail.getAppLogoName() != null && !mGroupDetail.getAppLogoName().equals("")){
					SessionManager mSessionManager = new SessionManager(pContext);
					String mAppLogo = mSessionManager.getGroupAppLogo(mGroupDetail.getGroupCode());
					// The session holds the name of the last logo downloaded successfully, so a
					// failed download leaves the names different and is retried on the next call.
					if(!mAppLogo.equals(mGroupDetail.getAppLogoName())){
						try {
							if (new NetworkStatus(pContext).isNetworkEnabled()) {
								// One task is started for each group whose logo changed.
								new DownloadFileAsync(pContext, mGroupDetail).execute();
					        } else {
					        	Toast.makeText(pContext, "network unreachable", Toast.LENGTH_SHORT).show();
					        }
							
						} catch (NoNetworkException e) {
							Log.e(TAG, e.getMessage());
						}
					}
				}
			}
		}
	}
	/**
	 * Async task to down load Group Logo
	 *
	 */
	static class DownloadFileAsync extends	AsyncTask<Void, Void, Void> {
		Context mContext = null;
		GroupDetailOB mGroupDetail = null;
		/**
		 * Stays null if the Domain Url setting cannot be read, and then the shortcut is left alone
		 * after the download.
		 */
		AppSettingModel mAppSettingModel;

		public DownloadFileAsync(Context pContext, GroupDetailOB pGroupDetail) {
			mContext = pContext;
			mGroupDetail = pGroupDetail;
			try {
				CentralDelegate mCentralDelegate = new CentralDelegate(pContext);
				mAppSettingModel = mCentralDelegate.getAppSettingModelBySettingName("Domain Url");
			} catch (BusinessException e) {
				Log.e(TAG, e.getMessage());
			}
		}

		// During processing Download
		@Override
		protected Void doInBackground(Void... aVoid) {
			try {
				// The old file is deleted by the new logo name, so an earlier file with the same
				// name is cleared before the download writes it again.
				GroupAppLogoUtility.deleteFile(mGroupDetail.getAppLogoName(),
						mContext);
				if (GroupAppLogoUtility
						.fileDownload(mGroupDetail.getDocumentUrl() + mGroupDetail.getAppLogoName(),
								mGroupDetail.getAppLogoName(), mContext)) {
					SessionManager mSessionManager = new SessionManager(mContext);
					mSessionManager.setGroupAppLogo(mGroupDetail.getGroupCode(),
								mGroupDetail.getAppLogoName());
					if (mAppSettingModel != null) {
						// Only the group whose code equals the setting's file name has its
						// shortcut rebuilt, and only after a successful download.
						if (mAppSettingModel.getFileName().equals(mGroupDetail.getGroupCode())) {
							// Remove short cut and add again, to change the icon in shortcut
							GroupAppLogoUtility.removeShortcut(mContext, mAppSettingModel, mGroupDetail.getAppLogoName());
							GroupAppLogoUtility.addShortcut(mContext, mAppSettingModel, mGroupDetail.getAppLogoName());
						}
					}
				}
			} catch (Exception e) {
				Log.e("Error", "Error occurred", e);
			}
			return null;
		}
	}
	/**
	 * Delete the file from SD card
	 * @param FILE_NAME
	 * @param mContext
	 */
	public static void deleteFile(String FILE_NAME, Context mContext) {
		// A missing folder, a name that resolves outside it or an absent file each make this a
		// no-op; the result of delete is not checked.
		Log.d(TAG, "In deleteFile, FILE_NAME" + FILE_NAME);
		File SDCardRoot = null;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
			SDCardRoot = mContext.getExternalFilesDir(null);
		}else{
			SDCardRoot = Environment.getExternalStorageDirectory();
		}
		File exportDir = new File(SDCardRoot, ".ParentConnect/Files");
		if (exportDir.exists()) {
			File imageFile = new File(exportDir, FILE_NAME);
			if (isInDirectory(exportDir, imageFile) && imageFile.exists()) {
				imageFile.delete();
			}
		}
	}
	/**
	 * Download the file from Server and SAve in SD Card
	 * @param URL
	 * @param FILE_NAME
	 * @param mContext
	 * @return true if the file was downloaded
	 */
	public static boolean fileDownload(String URL, String FILE_NAME, Context mContext) {
		Log.d(TAG, "In fileDownload, URL = " + URL + ", FILE_NAME"
				+ FILE_NAME);
		boolean statusFlag = false;
		File SDCardRoot = null;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
			SDCardRoot = mContext.getExternalFilesDir(null);
		}else{
			SDCardRoot = Environment.getExternalStorageDirectory();
		}
		// create a directory
		File exportDir = new File(SDCardRoot, ".ParentConnect/Files");

		if (!exportDir.exists()) {
			exportDir.mkdirs();
		}
		File outputFile = new File(exportDir, FILE_NAME);
		// Names that resolve outside the folder are rejected before any network work, and false is
		// returned.
		if (!isInDirectory(exportDir, outputFile)) {
			Log.e(TAG, "In fileDownload, invalid file name " + FILE_NAME);
			return statusFlag;
		}
		InputStream input = null;
		OutputStream output = null;
		try {
			URL url = new URL(URL);

			URLConnection connection = url.openConnection();
			// connect() fails for an unreachable host before the output file is created, so no
			// empty file is left behind in that case.
			connection.connect();

			input = new BufferedInputStream(url.openStream());

			output = new FileOutputStream(exportDir + "/"
					+ FILE_NAME);

			byte data[] = new byte[1024];

			int count = 0;

			// Copies in 1024-byte chunks until read returns -1 at the end of the stream.
			while ((count = input.read(data)) != -1) {
				output.write(data, 0, count);
			}

			output.flush();
			output.close();
			input.close();
			// True only after the whole stream has been copied and both streams closed.
			statusFlag = true;
			Log.d(TAG,
					"In fileDownload,Download success for URL = " + URL);
		} catch (FileNotFoundException e) {
			Log.e(TAG,
					"========================== " + TAG
							+ " ==========================\n" + e.getMessage());
		} catch (Exception e) {
			Log.e(TAG,
					"========================== " + TAG
							+ " ==========================\n"
							+ "Error in downloading file \n" + URL
							+ "\n" + e.getMessage());
		} finally {
			// On failure the streams are still open here; closing them twice after success is harmless.
			IOUtils.closeQuietly(output);
			IOUtils.closeQuietly(input);
		}
		return statusFlag;
	}
	
	/**
	 * Add short cut for School
	 * @param mContext
	 * @param pAppSettingModel
	 * @param pImageName
	 */
	public static void addShortcut(Context mContext, AppSettingModel pAppSettingModel, String pImageName) {
		// Adding shortcut for MainActivity
		// on Home screen
		String appName = mContext.getResources().getText(R.string.app_name).toString();
		Intent shortcutIntent;
		Log.d(TAG, "addShortcut - "+pImageName);
		File SDCardRoot;
		// Uses the same storage root as fileDownload, so the logo is looked up where it was saved.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
			SDCardRoot = mContext.getExternalFilesDir(null);
		}else{
			SDCardRoot = Environment.getExternalStorageDirectory();
		}
		
		File exportDir = new File(SDCardRoot, ".ParentConnect/Files");
		File imageFile = new File(exportDir, pImageName);
		String localLogoPath = imageFile.getAbsolutePath();
		// With a valid logo file the shortcut uses the school name and the logo; otherwise it
		// falls back to the app name and the bundled app_logo icon.
		if (isInDirectory(exportDir, imageFile) && imageFile.exists()) {
			Intent mainIntent = new Intent(mContext.getApplicationContext(), LaunchActivity.class);
		    mainIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME, pAppSettingModel.getSchoolName());
		    mainIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON, localLogoPath);
		    mainIntent.setAction(Intent.ACTION_MAIN);
		    
		    shortcutIntent = new Intent();
			// The duplicate extra set to false asks the launcher not to add a second shortcut with
			// the same name.
			shortcutIntent.putExtra("duplicate", false);
			shortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME, pAppSettingModel.getSchoolName());
			// If the file cannot be decoded as an image, the bundled icon is used instead; a
			// decoded image is scaled to 72 by 72 pixels.
			Bitmap bm = BitmapFactory.decodeFile(localLogoPath);
		    if(bm != null){
		    	shortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON, Bitmap.createScaledBitmap(bm, 72, 72, true));
		    }else{
		    	shortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE,Intent.ShortcutIconResource.fromContext(
		    			mContext.getApplicationContext(), R.mipmap.app_logo));
		    }
		    shortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, mainIntent);
		    shortcutIntent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
			// Sent as a broadcast, so whether a shortcut appears depends on the launcher that
			// receives it.
			mContext.getApplicationContext().sendBroadcast(shortcutIntent);
		}else{
			Intent mainIntent = new Intent(mContext.getApplicationContext(), LaunchActivity.class);
		    mainIntent.setAction(Intent.ACTION_MAIN);
		    
		    shortcutIntent = new Intent();
			shortcutIntent.putExtra("duplicate", false);
			shortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, mainIntent);
			shortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME, appName);
			
			shortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE,Intent.ShortcutIconResource.fromContext(
					mContext.getApplicationContext(), R.mipmap.app_logo));

			shortcutIntent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");

			mContext.getApplicationContext().sendBroadcast(shortcutIntent);
		}

		
	}
	/**
	 * Remove short cut for group when changing the app logo
	 * @param mContext
	 * @param pAppSettingModel
	 * @param pImageName
	 */
	public static void removeShortcut(Context mContext, AppSettingModel pAppSettingModel, String pImageName) {
		// Picks the name to remove from whether the logo file exists, school name if it does and
		// app name if not, matching the names addShortcut installs, since the uninstall request
		// identifies the shortcut by name and intent.
		Log.d(TAG, "removeShortcut - "+pImageName);
		String appName = mContext.getResources().getText(R.string.app_name).toString();
		Intent mainIntent;
		File SDCardRoot;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
			SDCardRoot = mContext.getExternalFilesDir(null);
		}else{
			SDCardRoot = Environment.getExternalStorageDirectory();
		}
		File exportDir = new File(SDCardRoot, ".ParentConnect/Files");
		File imageFile = new File(exportDir, pImageName);
		if (imageFile.exists()) {
			mainIntent = new Intent(mContext.getApplicationContext(), LaunchActivity.class);
		    mainIntent.setAction(Intent.ACTION_MAIN);
		    Intent shortcutremoveIntent = new Intent();
		    shortcutremoveIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME, pAppSettingModel.getSchoolName());
		    shortcutremoveIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, mainIntent);
		    shortcutremoveIntent.setAction("com.android.launcher.action.UNINSTALL_SHORTCUT");
		    mContext.getApplicationContext().sendBroadcast(shortcutremoveIntent);
		}else{
			mainIntent = new Intent(mContext.getApplicationContext(), LaunchActivity.class);
		    mainIntent.setAction(Intent.ACTION_MAIN);
		    Intent shortcutremoveIntent = new Intent();
		    shortcutremoveIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, mainIntent);
		    shortcutremoveIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME, appName);
		    shortcutremoveIntent.setAction("com.android.launcher.action.UNINSTALL_SHORTCUT");
		    mContext.getApplicationContext().sendBroadcast(shortcutremoveIntent);
	    }
		
	}
}
