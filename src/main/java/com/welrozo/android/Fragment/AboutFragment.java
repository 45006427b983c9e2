/*
 * Builds an about screen from session values and stored settings. It reads the reseller name first
 * to choose between two layouts, then fills an app logo from a locally saved image, wires three
 * text views to open web pages, and lists the app version and a stored security code in a two-row
 * list. Local images come from a files folder whose root depends on the Android version. Failures
 * in image loading, link launching and settings lookup are logged and leave the screen partly
 * filled rather than stopping it.
 */
package com.welrozo.android.Fragment;

import android.app.Fragment;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.learningroots.R;
import com.squareup.picasso.Picasso;
import com.welrozo.android.adapter.AboutListAdapter;
import com.welrozo.android.centraldelegate.CentralDelegate;
import com.welrozo.android.model.AppSettingModel;
import com.welrozo.android.sync.SyncData;
import com.welrozo.android.util.Log;
import com.welrozo.android.util.NetworkStatus;
import com.welrozo.android.util.SessionManager;

import java.io.File;

public class AboutFragment extends Fragment {

	public static final int progress_bar_type = 0;
	View rootView = null;
	String mobileNumber = "";
	NetworkStatus ntwrkSt = null;
	SessionManager sessionManager = null;
	CentralDelegate centralDelegate = null;
	boolean errorFlag = false;
	Resources res = null;
	SyncData data = null;
	String userName = "";
	String password = "";
	String resellerStr = "";
	ImageView resellerImg = null;
	Resources resources = null;
	private ProgressDialog pDialog = null;
	AppSettingModel appSetting = null;
	LinearLayout ll_app_details;

	private static final String TAG = "AboutFragment";

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		centralDelegate = new CentralDelegate(getActivity());
		ntwrkSt = new NetworkStatus(getActivity());
		res = getResources();
		sessionManager = new SessionManager(getActivity());
		data = new SyncData(getActivity());
		// This has to run before the layout choice below, because it fills resellerStr.
		getSessionValues();
		// A non-empty reseller name selects the reseller layout and tries to show that reseller's
		// saved image; a null or empty name falls back to the plain layout.
		if(resellerStr!=null && !resellerStr.equals("")){
			rootView = inflater.inflate(R.layout.about_main_layout_receller, container, false);
			resellerImg = rootView.findViewById(R.id.resellerImgView);
			File baseFolder = null;
			// From Android 10 (Q) the app-specific external files directory is used; older
			// versions use the shared external storage root.
			if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
				baseFolder = getActivity().getExternalFilesDir(null);
			}else {
				baseFolder = Environment.getExternalStorageDirectory();
			}
			File folder = new File(baseFolder, ".ParentConnect/Files");
			File file = new File(folder, resellerStr+".png");
			// A missing image file leaves the reseller image view as it was inflated.
			if(file.exists()){

				Bitmap myBitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
				resellerImg.setImageBitmap(myBitmap);
			}
		}else{
			rootView = inflater.inflate(R.layout.about_main_layout, container, false);
		}
		ListView listViewAboutDetails = rootView.findViewById(R.id.listViewAboutDetails);
		TextView aboutDescriptionText = rootView.findViewById(R.id.aboutDescriptionText);
		TextView aboutPrivacypolicyTxt = rootView.findViewById(R.id.aboutPrivacypolicyTxt);
		TextView aboutTermsOfUseTxt = rootView.findViewById(R.id.aboutTermsOfUseTxt);
		TextView aboutTxt = rootView.findViewById(R.id.aboutTxt);
		ImageView imgAppLogo = rootView.findViewById(R.id.imgAppLogo);
		TextView txtPowerBy = rootView.findViewById(R.id.txtPowerBy);
		
		try {
			// The logo file name joins organization id and name with no separator, then swaps
			// spaces for underscores and lowercases it; for example, id 12 and name "Green Park"
			// give "12green_park.png".
			String imageName = sessionManager.getOrganizationId()+ sessionManager.getOrganizationName();
			String fileName = imageName + ".png";
			fileName = fileName.replaceAll(" ", "_").toLowerCase().trim();
			File baseFolder = null;
			if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
				baseFolder = getActivity().getExternalFilesDir(null);
			}else {
				baseFolder = Environment.getExternalStorageDirectory();
			}
			File folder = new File(baseFolder, ".ParentConnect/Files");
			File file = new File(folder, fileName);
			// Picasso loads the file asynchronously and shows the bundled default drawable if the
			// file cannot be loaded, for example when it does not exist.
			Picasso.get().load(file).error(R.drawable.rubix_300x300).into(imgAppLogo);
		}catch (Exception e){
			Log.e(TAG,e.getMessage());
		}
		aboutPrivacypolicyTxt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent browseIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.portal.example/privacy-policy/"));
				// If no installed app can open the link, the click only logs the error.
				try {
					startActivity(browseIntent);
				} catch (ActivityNotFoundException ex) {
					Log.e(TAG,ex.getMessage());
				}
			}
		});

		aboutTermsOfUseTxt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent browseIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.portal.example/terms-conditions/"));
				try {
					startActivity(browseIntent);
				} catch (ActivityNotFoundException ex) {
					Log.e(TAG,ex.getMessage());
				}
			}
		});

		aboutTxt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent browseIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.portal.example"));
				try {
					startActivity(browseIntent);
				} catch (ActivityNotFoundException ex) {
					Log.e(TAG,ex.getMessage());
				}
			}
		});
		String versionName = null;
		AppSettingModel appSettingModelBySettingName = null;
		String securityCode = "";
		// An exception at any step skips the later ones. A failed settings lookup leaves
		// versionName null and securityCode empty. A failure at the last step keeps the version
		// name but leaves securityCode empty.
		try {
			appSettingModelBySettingName = centralDelegate
					.getAppSettingModelBySettingName("Domain Url");
			PackageInfo pInfo = getActivity().getPackageManager().getPackageInfo(
					getActivity().getPackageName(), 0);
			versionName = pInfo.versionName;
			// The security code shown is the file-name field of the "Domain Url" setting.
			securityCode = appSettingModelBySettingName.getFileName();
		} catch (Exception ex) {
			Log.e("Error", "Error occurred", ex);
		}
		// Labels and values are parallel arrays matched by index, and the adapter builds one row
		// for each pair.
		String[] keyArray = new String[] { res.getString(R.string.app_version),  res.getString(R.string.security_code) };
		String[] valuesArray = new String[] { versionName,  securityCode };
		listViewAboutDetails.setAdapter(new AboutListAdapter(getActivity(), keyArray, valuesArray));
		return rootView;
	}

	/**
	 * Copies the logged-in user's name, password and reseller name from the session manager into
	 * fields.
	 */
	private void getSessionValues() {
		userName = sessionManager.getLoggedInUserName();
		password = sessionManager.getPassword();
		resellerStr = sessionManager.getResellerName();
	}
}
