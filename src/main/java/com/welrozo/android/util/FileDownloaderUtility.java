/*
 * Downloads a file from a URL into a Files folder on device storage and then opens it in another
 * app chosen by its MIME type. startDownload derives the file name and extension from the URL into
 * fields. It then either asks the user whether to replace an existing copy or starts
 * DownloadFileAsync. The task shows a progress dialog, streams the bytes while publishing
 * percentages, and on completion opens the file through openFile, which rebuilds the same path
 * from those fields. A cancel button on the dialog sets a shared flag that the copy loop checks on
 * each chunk.
 */
package com.welrozo.android.util;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.learningroots.R;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

import org.apache.commons.io.IOUtils;

public class FileDownloaderUtility {
    public static final int DIALOG_DOWNLOAD_PROGRESS = 0;
    /**
     * Created by onCreateDialog and then shared by the task's progress, cancel and completion
     * steps; it stays null until a dialog has been shown.
     */
    private ProgressDialog mProgressDialog;
    /**
     * Set by startDownload from the URL and read later by DownloadFileAsync and openFile, so a
     * second startDownload call changes which file those use.
     */
    String fileName="";
    String fileExtension="";
    String url="";
    /**
     * Storage root chosen once in the constructor; every path this class builds starts here.
     */
    File internalAppDir;

    Context appContext=null;
    Resources res=null;
    /**
     * Raised by the dialog's cancel button on the UI thread and polled by the copy loop on the
     * background thread; startDownload clears it for each new download.
     */
    boolean isDownloadeCanceled=false;

    /**
     * Created in startDownload; the task and the replace dialog both call it, so startDownload
     * must run before either.
     */
    NetworkStatus ntwrkSt=null;
    public FileDownloaderUtility(Context _appContext, Resources _res) 
    {
        appContext=_appContext;
        res=_res;
        // From Android 10 the app-specific external directory is used, which needs no storage
        // permission; earlier versions use the shared external storage root.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            internalAppDir = _appContext.getExternalFilesDir(null);
        }else{
            internalAppDir = Environment.getExternalStorageDirectory();
        }
    }

    /**
     * Showing Dialog
     * */
    @SuppressWarnings("deprecation")
    protected Dialog onCreateDialog(int id) {
        // Only DIALOG_DOWNLOAD_PROGRESS builds a dialog; any other id returns null and leaves
        // mProgressDialog unchanged.
        switch (id) {
        case DIALOG_DOWNLOAD_PROGRESS: // we set this to 0
            mProgressDialog = new ProgressDialog(appContext);
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            
            /********* Progress Dialog Content  ::::: START ******/
            mProgressDialog.setCancelable(false);
            mProgressDialog.setTitle(res.getString(R.string.file_download));
			mProgressDialog.setIcon(R.drawable.download_icon);
			// The dialog is not cancelable by back or outside touch, so this button is the only
			// way to stop a download; it only raises the flag and shows a toast, and the copy loop
			// and onPostExecute react to the flag.
			mProgressDialog.setButton(ProgressDialog.BUTTON_NEGATIVE, res.getString(R.string.cancel), new DialogInterface.OnClickListener() {
          	  public void onClick(DialogInterface dialog, int id) {
          		  Toast.makeText(appContext, res.getString(R.string.downloading_cancel), Toast.LENGTH_SHORT).show();
          		  isDownloadeCanceled=true;
          	  }
        	});
            /********* Progress Dialog Content  ::::: END ******/           
            
            mProgressDialog.show();
            return mProgressDialog;
        default:
            return null;
        }
    }

    // we call this to start the background thread to download
    @SuppressWarnings("deprecation")
	public void startDownload(String url) throws Exception {
	        ntwrkSt=new NetworkStatus(appContext);
	        isDownloadeCanceled=false;
	        fileName=url.substring(url.lastIndexOf("/") + 1);
	        fileExtension=url.substring(url.lastIndexOf(".") + 1);
	        // Must match the path DownloadFileAsync and openFile build, since each recomputes it
	        // on its own.
	        File exportDir = new File(internalAppDir, ".ParentConnect/Files");
	    	File file = new File(exportDir, fileName);
	    	// An existing copy is not replaced without asking: the user chooses between
	    	// downloading again and opening it.
	    	if(file.exists())
	    		freshDownloadConfirmAlert(exportDir,url,fileName);	    	
	    	else{
	            // Start Async Download 
	            new DownloadFileAsync().execute(url);
	    	}
    }

    /**
     * Background Async Task to download file
     * */
	class DownloadFileAsync extends AsyncTask<String, String, String> {
    	
    	/**
    	 * Field initializers run when the task is constructed, so they capture fileName as it is
    	 * at that moment; startDownload sets it before creating the task.
    	 */
    	File exportDir = new File(internalAppDir, ".ParentConnect/Files");
        File file = new File(exportDir, fileName);
        
        // Before processing Download  
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
	        try {
	    		   // Creating the folder here, before doInBackground runs, gives the
	    		   // FileOutputStream a parent directory to write into.
	    		   if(!exportDir.exists())
	          	        exportDir.mkdirs();   	             
	    	       if(ntwrkSt.isNetworkEnabled())
	    	       {
	    		        // The dialog is shown only when a real download will happen; when the file
	    		        // exists or the network is off, no dialog is created.
	    		        if (!file.exists()) { 	    		
	                        // Show Download Progress Dialog
	                        onCreateDialog(DIALOG_DOWNLOAD_PROGRESS);
	    		        }
		        } 
	    	    	    
	             }
	             catch (Exception e) {
	                 e.printStackTrace();
	             }
        }

    	// During processing Download 
        @SuppressWarnings("null")
		@Override
        protected String doInBackground(String... aurl) { 
        	// Stays null on success. "network unreachable" is returned without network, and
        	// onPostExecute compares against that exact text; a failed download gives its exception.
        	String errorMsg=null;
        	InputStream input=null;
        	OutputStream output=null;
            try{                
                try
	    		{
                	// An existing file is opened without downloading; this is why the replace path
                	// deletes it before starting a new task.
                	if(file.exists())
            		{
	    				openFile();	    				
            		}
                	else
                	{
	    				if(ntwrkSt.isNetworkEnabled())
	    	    		{
	    					URL url = new URL(aurl[0]);
	
	    	                URLConnection connection = url.openConnection();
	    	                connection.connect();	
	    	                // Used only to scale progress; a second stream is opened from the URL
	    	                // for the actual bytes.
	    	                int lenghtOfFile = connection.getContentLength();
	    					input = new BufferedInputStream(url.openStream());
	    	
	    	                output = new FileOutputStream(exportDir +"/"+ fileName);
	    	
	    	                byte data[] = new byte[1024];
	    	
	    	                long total = 0;
	    	                int count = 0;
	    	
	    	                while ((count = input.read(data)) != -1) {
	    	                	// After cancellation the loop keeps reading to the end of the
	    	                	// stream, but later chunks are neither counted nor written, and
	    	                	// the dialog is dismissed on each pass.
	    	                	if(isDownloadeCanceled)
				   	    		 {
	                                   mProgressDialog.dismiss();
	                              }
	                           else{
	                                total += count;
	                                    // publishing the progress....
	                                publishProgress(""+(int)((total*100)/lenghtOfFile));
	                                output.write(data, 0, count);
	                           	  }
	    	                }
	    	
	    	                output.flush();
	    	                output.close();
	    	                input.close();
					    }
						else
						{
							  errorMsg="network unreachable";
						}
                	}              
	    		}catch (Exception e) {
		    		 e.printStackTrace();
		    		 errorMsg=e.toString();
		    		 // The streams are closed and a partial copy deleted, so it is not kept as downloaded.
		    		 IOUtils.closeQuietly(output);
		    		 IOUtils.closeQuietly(input);
		    		 if(output!=null) file.delete();
		        }
            }
            catch (Exception e) {
                // Catches anything thrown by the inner handler itself, so the task still returns
                // errorMsg.
                Log.e("Error", "Error occurred", e);
            }
            return errorMsg;

        }
        
        // While downloading the file
        protected void onProgressUpdate(String... progress) {
             Log.d("ANDROID_ASYNC",""+ progress[0]);
             // Runs on the UI thread with each value published in the loop and drives the dialog
             // created in onPreExecute.
             mProgressDialog.setProgress(Integer.parseInt(progress[0]));
        }

        // Once the file is downloaded
        @Override
        protected void onPostExecute(String errorMsg) { 
         
        	 try
	          {	
        		  // Only the exact network-unreachable text takes this branch: an earlier copy is
        		  // opened if present, and the user is told the network is off.
        		  if(errorMsg!=null && errorMsg.equals("network unreachable"))
        		  {
        			  if(file.exists()){
        				  openFile();
        			  }
        			  
        			  showToast();
        		  }else{
		        	  if(mProgressDialog!=null)
		        		  mProgressDialog.dismiss();
		        	  // A cancelled download is not opened; the file keeps only the chunks written
		        	  // before cancellation. Nor is a failed one.
		        	  if(isDownloadeCanceled)
		        	  {
		        		  mProgressDialog.dismiss();
		        	  }
		        	  else if(errorMsg!=null)
		        		  Toast.makeText(appContext, res.getString(R.string.file_error_while_downloading), Toast.LENGTH_SHORT).show();
		        	  else
			        	  openFile();
        		  }
		         
	          }
	          catch (Exception e) {
	              e.printStackTrace();
	          }
        }
        
        private void showToast() {
        	Toast.makeText(appContext, "network unreachable", Toast.LENGTH_SHORT).show();
		}
    }

	/**
	 * Opens the saved file with an ACTION_VIEW intent; the type comes from the platform MIME map
	 * and, when that has no entry, from the fallback table below.
	 */
	private void openFile() {
		
    	 File file = new File(new File(internalAppDir, ".ParentConnect/Files"), fileName);
	     Intent intent = new Intent(Intent.ACTION_VIEW);
	     // The extension is lowercased before lookup so that, for example, PDF and pdf resolve to
	     // the same type.
	     String mimetype= MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExtension.toLowerCase());
	     // If the map has no entry for, say, wmv, the table yields video/wmv; an extension that
	     // matches none of its cases leaves mimetype null.
	     if(mimetype == null || mimetype.equals(""))
	     {
	    	  if(fileExtension.equalsIgnoreCase("png") || fileExtension.equalsIgnoreCase("tiff") 
	    			  || fileExtension.equalsIgnoreCase("gif") || fileExtension.equalsIgnoreCase("jpg") || 
	    			  fileExtension.equalsIgnoreCase("jpeg") )
	    	   		mimetype = "image/"+fileExtension;
			  else if(fileExtension.equalsIgnoreCase("pdf"))
				 mimetype = "application/pdf";
	    	  else if(fileExtension.equalsIgnoreCase("doc") || fileExtension.equalsIgnoreCase("docx"))
				 mimetype = "application/doc";
			  else if(fileExtension.equalsIgnoreCase("txt"))
				 mimetype = "text/plain";
	    	  else if(fileExtension.equalsIgnoreCase("html") || fileExtension.equalsIgnoreCase("htm"))
				 mimetype = "text/html";
	    	  else if(fileExtension.equalsIgnoreCase("mp3") || fileExtension.equalsIgnoreCase("mp4")
			      		 || fileExtension.equalsIgnoreCase("m4a"))
			     mimetype = "audio/"+fileExtension;
			  else if(fileExtension.equalsIgnoreCase("m4v") || fileExtension.equalsIgnoreCase("wav")
			      		 || fileExtension.equalsIgnoreCase("3gp") || fileExtension.equalsIgnoreCase("wmv"))
			  	 mimetype = "video/"+fileExtension;
	    }
		
		 
		 // On Android 7 and later this file URI is replaced below, since handing file URIs to
		 // other apps there raises FileUriExposedException.
		 intent.setDataAndType(Uri.fromFile(file), mimetype);
		 intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		 // NEW_TASK lets startActivity work when appContext is not an Activity.
		 intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		 if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			 intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
			 // The content URI comes from a FileProvider whose authority is the package name plus
			 // .provider, and the read grant lets the viewing app open it.
			 intent.setDataAndType(FileProvider.getUriForFile(appContext, appContext.getApplicationContext().getPackageName() + ".provider", file), mimetype);
			 }
		 
		 // Both handlers log and show the same toast, so a missing viewer and any other launch
		 // failure look alike to the user.
		 try
		 {
			appContext.startActivity(intent);
	
		 }
		 catch (ActivityNotFoundException e) {
             Log.e(FileDownloaderUtility.class.getSimpleName(),
                   "No app to handle this intent", e);
             Toast.makeText(appContext, R.string.no_app_support, Toast.LENGTH_LONG).show();
         }
		 catch (Exception e) {
             Log.e(FileDownloaderUtility.class.getSimpleName(),
                   "No app to handle this intent", e);
             Toast.makeText(appContext, R.string.no_app_support, Toast.LENGTH_LONG).show();
         }
	
	}
	
/**
 * Asks whether to replace an existing download; with cancelable off, the dialog closes only
 * through one of its two buttons.
 */
public void freshDownloadConfirmAlert(final File exportDir,final String URL,final String fileName ){
		
		// Creating alert Dialog with two Buttons
		AlertDialog.Builder builder = new AlertDialog.Builder(appContext);
		
		// Setting Dialog Message
		builder.setMessage(res.getString(R.string.file_new_download));

		builder.setCancelable(false); 

		// Setting Positive "YES" Btn: delete the existing file and download again
		builder.setPositiveButton(res.getString(R.string.yes_btn_text), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
               try
               {
            	 // The delete must succeed before the new task starts, because DownloadFileAsync
            	 // opens instead of downloading while the file exists; a failed delete shows a
            	 // not-found toast and starts nothing.
            	 if(ntwrkSt.isNetworkEnabled()){            		  
	         		if (new File(exportDir,fileName).delete()) 
	                {
	         			// Start Async Download again
	         			new DownloadFileAsync().execute(URL);  
	         		}
	         		else
	         		{
	         			Toast.makeText(appContext, res.getString(R.string.file_not_found),Toast.LENGTH_LONG).show();
	         		}
            	 
            	 }else{
			        	Toast.makeText(appContext, "network unreachable",Toast.LENGTH_LONG).show();
			        }
               }
	           catch (Exception e) {
	              Log.e("Error", "Error occurred", e);
	           }
            }
		});
		// Setting Negative "NO" Btn: open the existing file
		builder.setNegativeButton(res.getString(R.string.no_btn_txt), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
                
                openFile();
            }
		});
  		//Creating Alert Dialog
  		AlertDialog alertDialog = builder.create();
  		
  		//Showing Alert Message
  		alertDialog.show();
	}
}
