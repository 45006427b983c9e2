/*
 * Static helpers shared across screens. The image loaders put a profile picture for the logged-in
 * parent, a student, a resource or a new user into an ImageView with Picasso. They prefer a stored
 * content URI, then a PNG cached on external storage, then a bundled drawable, which for parents
 * and students is chosen by gender. Records come through CentralDelegate, and the parent loader
 * also takes the stored user name and password from SessionManager. compressImage downscales and
 * rotates a picked image and writes it as a JPEG to an upload folder; the other helpers format
 * byte counts, read network and GPS state, and set per-type push notification counters.
 */
package com.welrozo.android.util;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.location.LocationManager;
import android.media.ExifInterface;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.widget.ImageView;

import com.learningroots.R;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;
import com.welrozo.android.centraldelegate.CentralDelegate;
import com.welrozo.android.exceptions.BusinessException;
import com.welrozo.android.exceptions.DbException;
import com.welrozo.android.model.CompositeResourceModel;
import com.welrozo.android.model.NewUserModel;
import com.welrozo.android.model.Parent;
import com.welrozo.android.model.Student;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * A utility class to handle a few things which may be required at multiple places.
 */

public class Utilities {

    private static final String TAG = "Utilities";

    //region Account Image
    public static final int SUCCESS = 10001;
    /**
     * Each image-kind code plus 10000 gives its success code, e.g. IMAGE_NAVIGATION_DRAWER_ICON
     * 10002 → 20002. SUCCESS shares 10001 with IMAGE_ACTION_BAR_ICON and FAIL shares 10002 with
     * IMAGE_NAVIGATION_DRAWER_ICON, so a bare value can't tell which set it came from.
     */
    public static final int FAIL = 10002;
    public static final int IMAGE_ACTION_BAR_ICON = 10001;
    public static final int IMAGE_ACTION_BAR_ICON_SUCCESS = 20001;
    public static final int IMAGE_NAVIGATION_DRAWER_ICON = 10002;
    public static final int IMAGE_NAVIGATION_DRAWER_ICON_SUCCESS = 20002;
    public static final int IMAGE_FREE_SIZE = 10003;
    public static final int IMAGE_FREE_SIZE_SUCCESS = 20003;

    /**
     * Utility function for setting parent image in the home/left navigation Drawer
     *
     * @param ctx     : Context
     * @param imgView : Image view the image is loaded into.
     */
    public static void setParentImage(Context ctx, ImageView imgView) {
        com.welrozo.android.model.Parent loggedInParent = null;
        CentralDelegate cd = new CentralDelegate(ctx);
        SessionManager sessionManager = new SessionManager(ctx);
        try {

            // If the lookup throws BusinessException, the parent stays null and nothing is loaded,
            // so the ImageView keeps whatever it showed before.
            loggedInParent = cd.getMemberDetailsByUserNameAndPassword(sessionManager.getLoggedInUserName(), sessionManager.getPassword());
        } catch (BusinessException e) {
            e.printStackTrace();
        }

        if (loggedInParent != null) {
            // checkNull turns a null URI into "", so one equals test covers both null and empty; a
            // stored URI always wins over a cached file.
            if (!Utilities.checkNull(loggedInParent.getLocalImageURI()).equals("")) {
                try {
                    // NO_CACHE and NO_STORE make Picasso skip its memory cache on read and on
                    // write, so a photo replaced at the same URI shows at once rather than a stale
                    // copy.
                    Picasso.get().load(Uri.parse(loggedInParent.getLocalImageURI()))
                            .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                            .transform(new CircleTransform())
                            .error(R.drawable.ic_user_default)
                            .into(imgView);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

            } else {

                // The cached file is keyed by parent id, e.g. id 42 → parent_42.png.
                String imageName = "parent_" + loggedInParent.getParentId() + ".png";
                File baseStorage;
                // On Android 10 and above the app-specific external files directory is used; older
                // versions use the shared external storage root. The student and resource loaders,
                // getFilename and the zip downloader pick their base directory the same way.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    // Android 10 and Above
                    baseStorage =
                            ctx.getExternalFilesDir(null);
                } else {
                    // Android 9 and below
                    baseStorage =
                            Environment.getExternalStorageDirectory();
                }
                // The student and resource loaders use this same folder, so the parent_ and
                // resource_ prefixes keep their files apart from the students' bare-id names.
                File exportDirParent = new File(baseStorage, ".ParentConnect/Files");

                File imageFile = new File(exportDirParent, imageName);
                String gender = loggedInParent.getGender();
                if (imageFile.exists()) {
                    Picasso.get().
                            load(imageFile)
                            .transform(new CircleTransform())
                            .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                            .error(R.drawable.ic_user_default)
                            .into(imgView);

                } else {
                    // Gender must be non-null here, because a switch on a null String throws
                    // NullPointerException. Matching is exact and case-sensitive, so "male" or ""
                    // take the default branch, which shows the male drawable with the generic icon
                    // as its error image.
                    switch (gender) {
                        case "Male":
                            Picasso.get()
                                    .load(R.drawable.user_male)
                                    .transform(new CircleTransform())
                                    .error(R.drawable.user_male)
                                    .into(imgView);

                            break;

                        case "Female":
                            Picasso.get()
                                    .load(R.drawable.user_female)
                                    .transform(new CircleTransform())
                                    .error(R.drawable.user_female)
                                    .into(imgView);
                            break;

                        default:
                            Picasso.get()
                                    .load(R.drawable.user_male)
                                    .transform(new CircleTransform())
                                    .error(R.drawable.ic_user_default)
                                    .into(imgView);
                            break;
                    }
                }
            }

        }
    }

    /**
     * Follows the parent loader's order: stored URI, then cached PNG, then a gender drawable. The
     * record is fetched by student id, and a BusinessException from the lookup is logged with
     * Log.e instead of being printed.
     */
    public static void setStudentImage(Context ctx, int studentId, ImageView imgView) {
        Student student = null;
        CentralDelegate cd = new CentralDelegate(ctx);
        try {
            student = cd.getStudentDetailsByStudentId(studentId);
            if (student != null) {
                if (!Utilities.checkNull(student.getLocalImageURI()).equals("")) {
                    Picasso.get().load(Uri.parse(student.getLocalImageURI()))
                            .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                            .transform(new CircleTransform())
                            .error(R.drawable.user_male)
                            .into(imgView);

                } else {

                    // Student files carry no prefix, e.g. id 7 → 7.png.
                    String imageName = student.getStudentId() + ".png";
                    File baseStorage;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        // Android 10 and Above
                        baseStorage =
                                ctx.getExternalFilesDir(null);
                    } else {
                        // Android 9 and below
                        baseStorage =
                                Environment.getExternalStorageDirectory();
                    }
                    File exportDirParent = new File(baseStorage, ".ParentConnect/Files");

                    File imageFile = new File(exportDirParent, imageName);
                    String gender = student.getGender();
                    if (imageFile.exists()) {
                        Picasso.get().
                                load(imageFile)
                                .transform(new CircleTransform())
                                .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                                .error(R.drawable.user_male)
                                .into(imgView);


                    } else {
                        // As in the parent loader, gender must be non-null. The default branch
                        // shows the student drawable with the male one as its error image, the
                        // reverse of the gender cases.
                        switch (gender) {
                            case "Male":
                                Picasso.get()
                                        .load(R.drawable.user_male)
                                        .transform(new CircleTransform())
                                        .error(R.drawable.student_image)
                                        .into(imgView);

                                break;

                            case "Female":
                                Picasso.get()
                                        .load(R.drawable.user_female)
                                        .transform(new CircleTransform())
                                        .error(R.drawable.student_image)
                                        .into(imgView);
                                break;

                            default:
                                Picasso.get()
                                        .load(R.drawable.student_image)
                                        .transform(new CircleTransform())
                                        .error(R.drawable.user_male)
                                        .into(imgView);
                                break;
                        }
                    }
                }
            }

        } catch (BusinessException e) {

            Log.e(TAG, "setStudentImage", e);
        }

    }



    /**
     * Resources have no stored-URI step: a cached resource_<id>.png is shown if present, otherwise
     * the teacher drawable. DbException and any other Exception are both caught and only logged.
     */
    public static void setResourceImage(Context ctx, final int resourceId, ImageView imgView) {
        CentralDelegate cd = new CentralDelegate(ctx);
        try {
            CompositeResourceModel crm = cd.getCommunicationResourcesById(resourceId);
            if (crm != null) {

                // e.g. resource id 5 → resource_5.png.
                String imageName = "resource_" + crm.getResourceId() + ".png";
                File baseStorage;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    // Android 10 and Above
                    baseStorage =
                            ctx.getExternalFilesDir(null);
                } else {
                    // Android 9 and below
                    baseStorage =
                            Environment.getExternalStorageDirectory();
                }
                File exportDirParent = new File(baseStorage, ".ParentConnect/Files");

                // Logs the exact file name and folder checked, to help trace a missing image.
                Log.d(TAG, "  fileName: " + imageName);
                Log.d(TAG, " exportDir : " + exportDirParent);

                File imageFile = new File(exportDirParent, imageName);
                if (imageFile.exists()) {
                    Picasso.get().
                            load(imageFile)
                            .transform(new CircleTransform())
                            .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                            .error(R.drawable.teacher)
                            .into(imgView);
                } else {
                    Picasso.get()
                            .load(R.drawable.teacher)
                            .transform(new CircleTransform())
                            .error(R.drawable.teacher)
                            .into(imgView);

                }

            }

        } catch (DbException de) {
            Log.e(TAG, "setResourceImage", de);
        } catch (Exception e) {
            Log.e(TAG, "setResourceImage", e);
        }
    }

    /**
     * Shows the new user's stored URI, or the default icon when the record or the URI is absent.
     * Unlike the other loaders it sets no memory policy, so Picasso may serve a cached copy for an
     * unchanged URI.
     */
    public static void setGluUserImage(Context ctx, ImageView imgView) {
        NewUserModel gluUser = null;
        CentralDelegate cd = new CentralDelegate(ctx);
        try {
            // A DbException is swallowed, leaving gluUser null, which falls through to the default
            // icon.
            gluUser = cd.getNewUser();
        } catch (DbException e) {
        }

        if (gluUser != null) {
            if (!Utilities.checkNull(gluUser.getLocalImageURI()).equals("")) {
                Picasso.get().load(Uri.parse(gluUser.getLocalImageURI()))
                        .transform(new CircleTransform())
                        .error(R.drawable.ic_user_default)
                        .into(imgView);
            } else {
                Picasso.get().load(R.drawable.ic_user_default)
                        .transform(new CircleTransform())
                        .error(R.drawable.ic_user_default)
                        .into(imgView);
            }


        } else {
            Picasso.get().load(R.drawable.ic_user_default)
                    .transform(new CircleTransform())
                    .error(R.drawable.ic_user_default)
                    .into(imgView);
        }
    }


    //endregion
    public static String compressImage(String imageUri, String uploadImageFileName, Context ctx) {
        // Returns the written JPEG path, or null when the source can't be opened. The image is
        // decoded with subsampling, capped at 1280 px per side, redrawn at the exact target size,
        // rotated per EXIF and saved at quality 100.
        Uri uri = Uri.parse(imageUri);
        FileDescriptor fd = null;
        String filePath = null;
        ParcelFileDescriptor parcelFileDescriptor = null;
        // From API 24 the URI is read through a ContentResolver file descriptor, which also serves
        // content URIs without a file path; ExifInterface accepts a FileDescriptor from API 24
        // too. Older versions resolve the URI to a file path through MediaStore.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            try {
                parcelFileDescriptor =
                        ctx.getContentResolver().openFileDescriptor(uri, "r");
                fd = parcelFileDescriptor.getFileDescriptor();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            // If openFileDescriptor throws, the descriptor stays null and the method returns null
            // before any decoding.
            if (fd == null) {
                return null;
            }
        } else {

            filePath = getRealPathFromURI(imageUri, ctx);
            if (filePath == null) {
                return null;
            }
        }

        // first decode only the bounds to read the image dimensions
        Bitmap scaledBitmap = null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        // A bounds-only decode returns no bitmap but fills outWidth and outHeight without
        // allocating pixel memory.
        options.inJustDecodeBounds = true;

        Bitmap bmp;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            bmp = BitmapFactory.decodeFileDescriptor(fd, null, options);
        } else {
            bmp = BitmapFactory.decodeFile(filePath, options);
            Log.e("================  File Path ================",filePath);
        }

        int actualHeight = options.outHeight;
        int actualWidth = options.outWidth;

        // Calculate ratios of height and width to requested height and width
        boolean floatValue = false;
        // With floatValue false, both limits are 1280.
        float maxHeight = floatValue ? 816.0f : 1280.0f;
        float maxWidth = floatValue ? 612.0f : 1280.0f;
        float imgRatio = (float) actualWidth / actualHeight;
        // A failed bounds decode leaves the dimension at 0; 250 is substituted so the target
        // bitmap has a nonzero size.
        if (actualHeight == 0) {
            actualHeight = 250;
        }
        if (actualWidth == 0) {
            actualWidth = 250;
        }
        // width and height values are set maintaining the aspect ratio of the image
        if (actualHeight > maxHeight || actualWidth > maxWidth) {
            // Worked cases: 3000×4000 portrait has ratio 0.75, scale 1280/4000 = 0.32, giving
            // 960×1280. 4000×3000 landscape gives 1280×960. A square 2000×2000 gives 1280×1280.
            // Images within 1280 on both sides keep their size.
            if ( imgRatio < 1) {
                imgRatio = maxHeight / actualHeight;
                actualWidth = (int) (imgRatio * actualWidth);
                actualHeight = (int) maxHeight;
            } else if (imgRatio > 1) {
                imgRatio = maxWidth / actualWidth;
                actualHeight = (int) (imgRatio * actualHeight);
                actualWidth = (int) maxWidth;
            } else {
                actualHeight = (int) maxHeight;
                actualWidth = (int) maxWidth;

            }
        }

        // setting inSampleSize value allows to load a scaled down version of the original image
        options.inSampleSize = ImageLoadingUtils.calculateInSampleSize(options, actualWidth, actualHeight);

        // inJustDecodeBounds set to false to load the actual bitmap
        options.inJustDecodeBounds = false;

        // this options allow android to claim the bitmap memory if it runs low on memory
        options.inDither = false;
        options.inPurgeable = true;
        options.inInputShareable = true;
        // A 16 KB scratch buffer for the decoder.
        options.inTempStorage = new byte[16 * 1024];

        try {
            //  load the bitmap from its path
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // An OutOfMemoryError here is caught, and bmp stays null from the bounds pass, so
                // nothing is drawn onto the target.
                bmp = BitmapFactory.decodeFileDescriptor(fd, null, options);
            } else {
                bmp = BitmapFactory.decodeFile(filePath, options);
            }
        } catch (OutOfMemoryError oome) {
            oome.printStackTrace();
        }

        try {
            // The target is created at exactly the computed size. RGB_565 uses 2 bytes per pixel
            // and drops alpha, e.g. 1280×960 takes 2,457,600 bytes.
            scaledBitmap = Bitmap.createBitmap(actualWidth, actualHeight, Bitmap.Config.RGB_565);
        } catch (OutOfMemoryError oome) {
            oome.printStackTrace();
        }

        // After the full decode, outWidth and outHeight hold the decoded, subsampled size, so
        // these ratios stretch that bitmap to the target. E.g. a decoded 2000×1500 bitmap and a
        // 1280×960 target both give 0.64.
        float ratioX = actualWidth / (float) options.outWidth;
        float ratioY = actualHeight / (float) options.outHeight;
        float middleX = actualWidth / 2.0f;
        float middleY = actualHeight / 2.0f;

        Matrix scaleMatrix = new Matrix();
        // Scaling about the centre matches drawBitmap, which centres bmp on (middleX, middleY), so
        // the scaled image covers the whole canvas.
        scaleMatrix.setScale(ratioX, ratioY, middleX, middleY);

        if (scaledBitmap != null && bmp != null) {
            Canvas canvas = new Canvas(scaledBitmap);
            canvas.setMatrix(scaleMatrix);
            canvas.drawBitmap(bmp, middleX - bmp.getWidth() / 2, middleY - bmp.getHeight() / 2, new Paint(Paint.FILTER_BITMAP_FLAG));
        }

        if (bmp != null) {
            // The source bitmap is not needed after drawing, and recycling it frees its pixel
            // memory early.
            bmp.recycle();
        }

        // check the rotation of the image and display it properly
        ExifInterface exif;
        int orientation = 0;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                exif = new ExifInterface(fd);
            } else {
                exif = new ExifInterface(filePath);
            }
            // ORIENTATION_UNDEFINED is the default when the tag is absent. Only the 90, 180 and
            // 270 cases add a rotation; other values leave the identity matrix.
            orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);
            android.util.Log.d("EXIF", "Exif: " + orientation);
            Matrix matrix = new Matrix();
            if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
                matrix.postRotate(90);
                android.util.Log.d("EXIF", "Exif: " + orientation);
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
                matrix.postRotate(180);
                android.util.Log.d("EXIF", "Exif: " + orientation);
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
                matrix.postRotate(270);
                android.util.Log.d("EXIF", "Exif: " + orientation);
            }
            // Rotating by 90 or 270 swaps the output width and height, e.g. 1280×960 becomes
            // 960×1280. The filter flag smooths the resampling.
            scaledBitmap = Bitmap.createBitmap(scaledBitmap, 0, 0, scaledBitmap.getWidth(), scaledBitmap.getHeight(), matrix, true);
        } catch (IOException e) {
            Log.e(TAG, "Error during compression", e);
        }

        String imageFileNameFinal = "";
        // Without a name, the file is named from the current epoch milliseconds, as <millis>.jpg.
        if (uploadImageFileName == null) {
            Long imageTimeStamp = System.currentTimeMillis();
            imageFileNameFinal = imageTimeStamp + ".jpg";
        } else {
            imageFileNameFinal = uploadImageFileName;
        }
        // getFilename also creates the upload folder if it is missing.
        String outputFilePath = getFilename(ctx, imageFileNameFinal);

        FileOutputStream out;

        try {
            // Quality 100 means the size saving comes from downscaling alone. An IOException is
            // only logged, and the path is returned either way.
            out = new FileOutputStream(outputFilePath);
            // write the compressed bitmap at the destination specified by filename.
            scaledBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.close();
        } catch (IOException e) {
            Log.e(TAG, "Error during writing to compressed file", e);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            try {
                // The descriptor is closed only at the end, because the second decode and the EXIF
                // read both use it.
                parcelFileDescriptor.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return outputFilePath;
    }

    /**
     * With no cursor, the URI's own path part is returned, e.g. for a file URI. Otherwise the
     * result is the first row's MediaStore DATA column, which requires at least one row.
     */
    private static String getRealPathFromURI(String contentUri, Context ctx) {
        Uri contentUriParsed = Uri.parse(contentUri);
        Cursor cursor = ctx.getContentResolver().query(contentUriParsed, null, null, null, null);
        if (cursor == null) {
            return contentUriParsed.getPath();
        } else {
            cursor.moveToFirst();
            int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
            String path = cursor.getString(index);
            cursor.close();
            return path;
        }
    }

    /**
     * Builds <base>/.../Files/UploadImages/<imageName>, creating the folders on first use; e.g.
     * "a.jpg" ends the path with UploadImages/a.jpg.
     */
    private static String getFilename(Context ctx, String imageName) {
        File baseStorage;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Android 10 and Above
            baseStorage =
                    ctx.getExternalFilesDir(null);
        } else {
            // Android 9 and below
            baseStorage =
                    Environment.getExternalStorageDirectory();
        }
        File exportDirParent = new File(baseStorage.getPath(), ".ParentConnect/Files/UploadImages");
        if (!exportDirParent.exists()) {
            exportDirParent.mkdirs();
        }

        return exportDirParent.getAbsolutePath() + "/" + imageName;
    }

    /**
     * Maps null to "", so callers can call equals or length without a separate null check.
     */
    public static String checkNull(String value) {
        return (value != null) ? value : "";
    }

    /**
     * exp is the floor of log base unit of bytes, and it picks the prefix. E.g. 1536 with si
     * false: unit 1024, exp 1, prefix "Ki", giving "1.5 KiB". 1500 with si true gives "1.5 kB".
     * Below one unit the result is plain bytes, e.g. "999 B". String.format uses the default
     * locale, so the decimal mark may be a comma.
     */
    public static String getHumanReadableByteCount(long bytes, boolean si) {
        int unit = si ? 1000 : 1024;
        if (bytes < unit) {
            return bytes + " B";
        }
        int exp = (int) (Math.log(bytes) / Math.log(unit));
        String pre = (si ? "kMGTPE" : "KMGTPE").charAt(exp - 1) + (si ? "" : "i");
        return String.format("%.1f %sB", bytes / Math.pow(unit, exp), pre);
    }

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo is null when there is no default network. This checks only that a
        // network exists, not that it reaches the internet.
        return cm.getActiveNetworkInfo() != null;
    }

    public static boolean isGPSEnabled(Context context) {
        // Checks only the GPS provider; network-based location is not considered.
        return ((LocationManager) context.getSystemService(Context.LOCATION_SERVICE)).isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    /**
     * Passes 1 with the student id to the setter for the matching type. Matching is exact and
     * upper-case, and any other type string does nothing.
     */
    public static void setPushnotificationCountInPref(String notification_type,String  student_id, SessionManager sessionManager) {
        // Without a session manager or a type there is no count to increment
        Log.d("PUSH-NOTIF-COUNT", "TYPE:" + notification_type + " | STUDENT:" + student_id + " | SessionMgr:" + sessionManager);
        if (sessionManager == null || notification_type == null) {
            return;
        }
        switch (notification_type) {
            case "NOTICE":
                sessionManager.setNoticePushNotificationCount(1, student_id);
                break;
            case "EVENT":
                sessionManager.setEventPushNotificationCount(1, student_id);
                break;
            case "MEDIA":
                sessionManager.setMediaPushNotificationCount(1, student_id);
                break;
            case "HOMEWORK":
                sessionManager.setHomeworkPushNotificationCount(1, student_id);
                break;
            case "CONSENT":
                sessionManager.setConsentPushNotificationCount(1, student_id);
                break;
        }
    }

}
