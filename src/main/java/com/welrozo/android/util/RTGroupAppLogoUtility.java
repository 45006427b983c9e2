package com.welrozo.android.util;

import android.content.Context;
import android.content.Intent;
import android.content.Intent.ShortcutIconResource;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.widget.Toast;

import com.learningroots.R;
import com.welrozo.android.activity.LaunchActivity;
import com.welrozo.android.centraldelegate.RTCentralDelegate;
import com.welrozo.android.exceptions.BusinessException;
import com.welrozo.android.model.GroupAppSettingNew;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

import org.apache.commons.io.IOUtils;

/************************************************************************************************
 * @Description This class is used to download group logo and create shortcut.
 * 
 ***********************************************************************************************/
public class RTGroupAppLogoUtility {
	
	private static final String TAG = "RTGroupAppLogoUtility";

	/**
	 * Downloads Group app logo
	 * 
	 * @param context
	 */
	public static void downloadGroupAppLogo(Context context) {
		GroupAppSettingNew mGroupAppSetting = null;
		try {
			RTCentralDelegate rtCentralDelegate = new RTCentralDelegate(context);
			mGroupAppSetting = rtCentralDelegate.getGroupDetailByGroupCode();
		} catch (BusinessException e) {
			Log.e(TAG, "", e);
		}
		if(mGroupAppSetting != null && mGroupAppSetting.getGroupLogo() != null && !mGroupAppSetting.getGroupLogo().equals("")){
			if(!new RTSessionManager(context).getGroupAppLogo(mGroupAppSetting.getGroupCode()).equals(mGroupAppSetting.getGroupLogo())){
				RTNetworkStatus ntwkSt = new RTNetworkStatus(context);
				if (ntwkSt.isNetworkEnabled()) { new DownloadFileAsync(context, mGroupAppSetting).execute(); }
				else { Toast.makeText(context, "network unreachable", Toast.LENGTH_SHORT).show(); }
			}
		}			
	}
	
	/**
	 * AsyncTask which downloads file from server.
	 * 
	 */
	static class DownloadFileAsync extends AsyncTask<Void, Void, Void>
	{																		
		 Context 				mContext;
		 GroupAppSettingNew 	mGroupAppSettingNew;
		 
		 public DownloadFileAsync(Context context, GroupAppSettingNew groupAppSetting) {
			this.mContext = context;
			this.mGroupAppSettingNew = groupAppSetting;
		}
		 
		protected Void doInBackground(Void... aVoid) 
		{
			try
			{
				// The download URL is the document URL followed by the logo name. The same name
				// becomes the local file name, so it must pass fileInFolder.
				if(fileDownload(mContext, mGroupAppSettingNew.getDocumentUrl() + mGroupAppSettingNew.getGroupLogo(), mGroupAppSettingNew.getGroupLogo())){
					// This order matters. removeShortcut and deleteFile read the previous logo name from the
					// session, so setGroupAppLogo must come last. removeShortcut picks its
					// shortcut name from whether the old file exists, so the old file is deleted
					// only after removal.
					removeShortcut(mContext, mGroupAppSettingNew, new RTSessionManager(mContext).getGroupAppLogo(mGroupAppSettingNew.getGroupCode()));
					addShortcut(mContext, mGroupAppSettingNew, mGroupAppSettingNew.getGroupLogo());
					deleteFile(mContext, new RTSessionManager(mContext).getGroupAppLogo(mGroupAppSettingNew.getGroupCode()));
					new RTSessionManager(mContext).setGroupAppLogo(mGroupAppSettingNew.getGroupCode(), mGroupAppSettingNew.getGroupLogo());
				}
			}catch(Exception e) {
				Log.e("Error", "Error occurred", e);
			}
			return null;
		}
	}
	
	/**
	 * Download file from server.
	 * 
	 * @param mContext
	 * @param url
	 * @param FILE_NAME
	 * @return true if the file was downloaded
	 */
	public static boolean fileDownload(Context mContext, String url, String FILE_NAME) {
		
		File sd = null;     
		// From API 29 (scoped storage), logos go to the app's own external files directory. Older
		// versions use the shared storage root.
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
			sd = mContext.getExternalFilesDir(null);
			}
		else {
			sd = Environment.getExternalStorageDirectory();
		}
		
		Log.d(TAG, "In fileDownload, URL = " + url + ", FILE_NAME" + FILE_NAME);
		int count=0;
		File exportDir = new File(sd, ".TeacherApp/Logo");
		if (!exportDir.exists()) { exportDir.mkdirs(); }
		InputStream input = null;
		OutputStream output = null;
		try {
			// Names that resolve outside the logo folder, such as "../x.png", give null, and
			// nothing is downloaded.
			File target = fileInFolder(exportDir, FILE_NAME);
			if (target == null) {
				Log.e(TAG, "In fileDownload, invalid FILE_NAME " + FILE_NAME);
				return false;
			}
			URL link = new URL(url);
			URLConnection conection = link.openConnection();
			conection.connect();

			input = new BufferedInputStream(link.openStream());
			output = new FileOutputStream(target);

			byte data[] = new byte[1024];

			// Copies in 1024-byte chunks until read returns -1 at end of stream.
			while ((count = input.read(data)) != -1) { output.write(data, 0, count); }

			output.flush();
			output.close();
			input.close();
			Log.d(TAG, "In fileDownload,Download success for URL = " + url);
			return true;

		} catch (FileNotFoundException e) {
						Log.e(	TAG,
								"========================== RTGroupAppLogoUtility =========================="
										+ "\n" + e.getMessage());
		} catch (Exception e) {
			Log.e(TAG,
					"========================== RTGroupAppLogoUtility =========================="
							+ "\n"
							+ "Error in downloading file \n"
							+ url
							+ "\n" + e.getMessage());
		} finally {
			// On failure the streams are still open here; closing them twice after success is harmless.
			IOUtils.closeQuietly(output);
			IOUtils.closeQuietly(input);
		}
		// Any failure reaches here and returns false, so the caller leaves the shortcut and
		// session untouched.
		return false;
	}
	
	/**
	 * Delete file.
	 * 
	 * @param FILE_NAME
	 */
	public static void deleteFile(Context mContext, String FILE_NAME) {
		
		File sd = null;     
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
			sd = mContext.getExternalFilesDir(null);
			}
		else {
			sd = Environment.getExternalStorageDirectory();
		}
		
		Log.d(TAG, "In deleteFile, FILE_NAME" + FILE_NAME);
		
		File exportDir = new File(sd, ".TeacherApp/Logo");
		if (exportDir.exists()) {
			File file = fileInFolder(exportDir, FILE_NAME);
			// A null result means the name was null or escaped the folder, so nothing is deleted.
			if (file != null && file.exists()) {
				file.delete();
			}
		}
	}

	/**
	 * Resolves a file name inside the given folder, or returns null if the
	 * resulting path lies outside that folder.
	 */
	private static File fileInFolder(File folder, String name) {
		// A null name is treated as invalid rather than resolved.
		if (name == null) {
			return null;
		}
		File file = new File(folder, name);
		try {
			// The trailing separator stops a sibling such as "Logo2" from matching "Logo". It also
			// rejects an empty name, which resolves to the folder itself.
			String base = folder.getCanonicalPath() + File.separator;
			return file.getCanonicalPath().startsWith(base) ? file : null;
		} catch (IOException e) {
			return null;
		}
	}

	/**
	 * Add shortcut on main screen of android phone.<br/>
	 * If logo file exits in device then method will use that.<br/>
	 * If file is not present then default icon will be used.
	 * 
	 * @param mContext
	 * @param mGroupAppSettingNew
	 * @param FILE_NAME
	 */
	@SuppressWarnings("deprecation")
	public static void addShortcut(Context mContext,
			GroupAppSettingNew mGroupAppSettingNew, String FILE_NAME) {
		File sd = null;     
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
			sd = mContext.getExternalFilesDir(null);
			}
		else {
			sd = Environment.getExternalStorageDirectory();
		}
		String appName = mContext.getResources().getText(R.string.app_name)
				.toString();
		File exportDir = new File(sd, ".TeacherApp/Logo"); // Folder name
		File file = new File(exportDir, FILE_NAME); // File name
		String iconPath = file.getAbsolutePath(); // Full file path

		// if file exists then use it as shortcut icon,
		// else use the default icon.
		if (file.exists()) {
			// This intent will be used for launching the app when user
			// clicks on
			// shortcut icon on main screen.
			Intent shortcutIntent = new Intent(mContext.getApplicationContext(),
					LaunchActivity.class);
			shortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME,
					mGroupAppSettingNew.getSchoolName());
			shortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON,
					iconPath);
			shortcutIntent.setAction(Intent.ACTION_MAIN);

			// This start intent with extras data to create group logo shortcut.
			Intent install = new Intent();
			install.putExtra("duplicate", false); // Don't allow to create more
													// than
			// one short cuts.
			install.putExtra(Intent.EXTRA_SHORTCUT_NAME,
					mGroupAppSettingNew.getSchoolName());
			Bitmap bitmap = BitmapFactory.decodeFile(iconPath);
			if (bitmap != null) {
				// The decoded logo is scaled to 72x72. If decoding fails, the bundled drawable is
				// used instead.
				Bitmap scaledIcon = Bitmap.createScaledBitmap(bitmap, 72, 72,
						true);
				install.putExtra(Intent.EXTRA_SHORTCUT_ICON,
						scaledIcon);
			} else {
				install.putExtra(
						Intent.EXTRA_SHORTCUT_ICON_RESOURCE,
						ShortcutIconResource.fromContext(
								mContext.getApplicationContext(),
								R.drawable.rubix_login));
			}

			// Sets the custom shortcut's target
			install.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);
			// This is a broadcast request to the launcher, which may ignore it; no result comes
			// back.
			install.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
			mContext.getApplicationContext().sendBroadcast(install);

		} else {
			Intent shortcutIntent = new Intent(mContext.getApplicationContext(),
					LaunchActivity.class);
			shortcutIntent.setAction(Intent.ACTION_MAIN);
			Intent intent = new Intent();
			intent.putExtra("duplicate", false); // Don't allow to create more
													// than
			// one short cuts.
			// Define the shortcut's intent that launches the Launch Activity
			intent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);
			intent.putExtra(Intent.EXTRA_SHORTCUT_NAME, appName);
			ShortcutIconResource iconRes = ShortcutIconResource.fromContext(
					mContext.getApplicationContext(),
					R.drawable.rubix_login);
			intent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, iconRes);
			intent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
			mContext.getApplicationContext().sendBroadcast(intent);

		}
	}

	/**
	 * Removes shortcut from home screen of android phone.
	 * 
	 * @param mContext
	 * @param mGroupAppSettingNew
	 * @param fileName
	 */
	public static void removeShortcut(Context mContext,
			GroupAppSettingNew mGroupAppSettingNew, String fileName) {
		File sd = null;     
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
			sd = mContext.getExternalFilesDir(null);
			}
		else {
			sd = Environment.getExternalStorageDirectory();
		}
		String appName = mContext.getResources().getText(R.string.app_name).toString();
		File exportDir = new File(sd, ".TeacherApp/Logo");
		File file = new File(exportDir, fileName);

		// This branch follows the naming rule of addShortcut, so the shortcut only matches while
		// the old logo file still exists.
		if (file.exists()) {
			// This intent will be used for launching the app when user
			// clicks on
			// shortcut icon on main screen.
			Intent shortcutIntent = new Intent(mContext.getApplicationContext(),
					LaunchActivity.class);
			shortcutIntent.setAction(Intent.ACTION_MAIN);
			Intent shortcutremoveIntent = new Intent();
			shortcutremoveIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME,
					mGroupAppSettingNew.getSchoolName());
			// Define the shortcut's intent that launches the Launch Activity
			shortcutremoveIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT,
					shortcutIntent);
			shortcutremoveIntent.setAction("com.android.launcher.action.UNINSTALL_SHORTCUT");
			mContext.getApplicationContext().sendBroadcast(shortcutremoveIntent);
		} else {
			Intent shortcutIntent = new Intent(mContext.getApplicationContext(),
					LaunchActivity.class);
			shortcutIntent.setAction(Intent.ACTION_MAIN);
			Intent shortcutremoveIntent = new Intent();
			// Define the shortcut's intent that launches the Launch Activity
			shortcutremoveIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);
			shortcutremoveIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME, appName);
			shortcutremoveIntent.setAction("com.android.launcher.action.UNINSTALL_SHORTCUT");
			mContext.getApplicationContext().sendBroadcast(shortcutremoveIntent);

		}
	}
}
