/*
 * Wraps runtime checks and requests for storage read, storage write and phone state permissions
 * against one activity. The has methods compare the current grant with PERMISSION_GRANTED. Each
 * request method asks the system with a fixed request code, and that code comes back to the
 * activity's permission-result callback, which can use it to tell which request it is answering.
 */
package latest.whatsappgallerylatest;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

class PermissionManager {
   /**
    * Request codes returned with the result: 7 for read, 2 for write.
    */
   static final int READ_STORAGE_REQUEST = 7;
   static final int WRITE_STORAGE_REQUEST = 2;
   private final Activity activity;

   public PermissionManager(Activity activity) {
      this.activity = activity;
   }

   public boolean hasWriteStoragePermission() {
      return ContextCompat.checkSelfPermission(this.activity, "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED;
   }

   public boolean hasReadStoragePermission() {
      return ContextCompat.checkSelfPermission(this.activity, "android.permission.READ_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED;
   }

   public boolean hasPhoneStatePermission() {
      return ContextCompat.checkSelfPermission(this.activity, "android.permission.READ_PHONE_STATE") == PackageManager.PERMISSION_GRANTED;
   }


   public void requestWriteStoragePermission() {
      // Both branches send the same request, so whether a rationale should be shown does not
      // change what happens.
      if (ActivityCompat.shouldShowRequestPermissionRationale(this.activity, "android.permission.WRITE_EXTERNAL_STORAGE")) {
         ActivityCompat.requestPermissions(this.activity, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, WRITE_STORAGE_REQUEST);
      } else {
         ActivityCompat.requestPermissions(this.activity, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, WRITE_STORAGE_REQUEST);
      }

   }

   public void requestReadStoragePermission() {
      if (ActivityCompat.shouldShowRequestPermissionRationale(this.activity, "android.permission.READ_EXTERNAL_STORAGE")) {
         ActivityCompat.requestPermissions(this.activity, new String[]{"android.permission.READ_EXTERNAL_STORAGE"}, READ_STORAGE_REQUEST);
      } else {
         ActivityCompat.requestPermissions(this.activity, new String[]{"android.permission.READ_EXTERNAL_STORAGE"}, READ_STORAGE_REQUEST);
      }

   }

   public void requestPhoneStatePermission() {
      if (ActivityCompat.shouldShowRequestPermissionRationale(this.activity, "android.permission.READ_PHONE_STATE")) {
         // The phone state request uses the literal code 4, which has no named constant here.
         ActivityCompat.requestPermissions(this.activity, new String[]{"android.permission.READ_PHONE_STATE"}, 4);
      } else {
         ActivityCompat.requestPermissions(this.activity, new String[]{"android.permission.READ_PHONE_STATE"}, 4);
      }

   }

}
