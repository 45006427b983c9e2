/*
 * Downloads one document from a URL into external storage as docId + ".png", skipping the download
 * when that file already exists. startDownload fills the shared fields fileName, url and ntwrkSt,
 * then starts DownloadFileAsync, which reads them when it is built and when it runs, so they must
 * be set first. The task ensures the folder exists, checks the network, copies the response into
 * the file in 1 KB chunks while publishing a percentage, and deletes a partial file on error.
 */
package com.welrozo.android.util;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

import org.apache.commons.io.IOUtils;

public class RTFileDownloadOnlyUtility {

	public static String TAG = "RTFileDownloadOnlyUtility";

	
	/**
	 * The only id onCreateDialog handles; any other id gives null.
	 */
	public static final int DIALOG_DOWNLOAD_PROGRESS = 0;
	
	
	String fileName ="";
	String fileExtension ="";
	String url="";
	Context appContext = null;
	RTNetworkStatus ntwrkSt=null;
	
		/**
		 * @param context
		 */
		public RTFileDownloadOnlyUtility(Context context)
		{
			appContext = context;
		}
		
		/**
		 * Show Progress dialog.
		 */
		@SuppressWarnings("deprecation")
		protected Dialog onCreateDialog(int id)
		{
			
			switch (id) 
			{
			case DIALOG_DOWNLOAD_PROGRESS:
				/*
				 * Progress Dialog: This dialog displays progress for
				 * downloading file
				 */
				ProgressDialog mProgressDialog;
				mProgressDialog = new ProgressDialog(appContext);
				mProgressDialog.setMessage("Downloading file..");
				mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
				mProgressDialog.setCancelable(false);
				mProgressDialog.show();
				return mProgressDialog;
			default:
				return null;
			}
		}
		
		/**
		 * startDownload Method downloads the file unless it already exists.
		 */
		public void startDownload(String docUrl, String docId)
		{
			
			File sd = null;     
			// On Android 10 (Q) and later the app-specific external folder replaces the shared
			// storage root; DownloadFileAsync picks the folder the same way, so both existence
			// checks look at one place.
			if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
				sd = appContext.getExternalFilesDir(null);
				}
			else {
				sd = Environment.getExternalStorageDirectory();
			}
			
			
			url = docUrl + "&Source=mobile";
				
			ntwrkSt = new RTNetworkStatus(appContext); // create network instance
			
			fileName = docId + ".png";
			int dotIndex=url.lastIndexOf(".");
			fileExtension = url.substring(dotIndex + 1);

			File exportDir = new File(sd, "");
			File file = new File(exportDir, fileName);

			if(!file.exists())
			{
				new DownloadFileAsync().execute(url);
			}
			
		}


		/**
		 * Downloading file in background thread.
		 */
		class DownloadFileAsync extends AsyncTask<String, String, String> 
		{

			File exportDir = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? appContext.getExternalFilesDir(null) : Environment.getExternalStorageDirectory();
			/**
			 * Field initialisers run when the task is constructed, so this captures the fileName
			 * set just before execute.
			 */
			File file = new File(exportDir, fileName);		

			/**
			 * Before starting background thread make sure the export directory exists.
			 */
			@Override
			protected void onPreExecute() 
			{
				super.onPreExecute();

				try
				{
					// Runs on the UI thread before doInBackground, so the folder exists before
					// FileOutputStream opens a file in it.
					if (!exportDir.exists())  exportDir.mkdirs();

					boolean connected = ntwrkSt.isNetworkEnabled();
					if(connected)
					{
						if(file.exists())
						{
						}
					}
				}
				catch(Exception e){
					Log.e(TAG,"Error ",e);			
				}
			}

			/**
			 * Downloading file in background thread.
			 */
			@Override
			protected String doInBackground(String... f_url) 
			{
				int count=0;
				InputStream input = null;
				OutputStream output = null;
				try
				{
					if(file.exists())
					{	
						return null;
					}else
					{
						try
						{
							boolean connected = ntwrkSt.isNetworkEnabled();
							if(!connected)
							{
								// Returned before any file is created, so a later call can retry.
								return "network unreachable";
							}

							URL url = new URL(f_url[0]);
							URLConnection conection = url.openConnection();
							conection.connect();

							// this will be useful so that you can show a tipical 0-100% progress bar
							int lenghtOfFile = conection.getContentLength();

							// download the file
							input = new BufferedInputStream(url.openStream());
							// Creates or truncates the target; from here a failure leaves a
							// partial file for the catch below to remove.
							output = new FileOutputStream(file);

							byte data[] = new byte[1024];

							long total = 0;

							while ((count = input.read(data)) != -1) 
							{
								total += count;
								// publishing the progress....
								publishProgress(""+(int)((total*100)/lenghtOfFile));
								output.write(data, 0, count);
							}

							output.flush();
						}catch(Exception e)
						{
							Log.e(TAG,"Error ",e);
							// A failed copy is closed and deleted, so that a later call downloads it again.
							IOUtils.closeQuietly(output);
							IOUtils.closeQuietly(input);
							file.delete();
							return null;
						}
						try
						{
							output.close();
						}catch(Exception e)
						{
							
						}
						
						
						try
						{
							input.close();
						}catch(Exception e)
						{
							
						}
					}

				}catch(Exception e)
				{
					Log.e("--ERROR--", "ERROR", e);
				}
				return null;
			}
			
			private void showToast()
			{
				Toast.makeText(appContext, "network unreachable", Toast.LENGTH_SHORT).show();
			}
			
		}
		
	}
