package latest.whatsappgallerylatest;

import android.app.Activity;
import android.support.v4.b.a_2;

/**
 * Holds one activity for permission checks and requests. Each permission uses its own request code
 * (2, 7, 4), so results for different permissions can be told apart.
 */
class PermissionManager {
   private final Activity activity;

   public PermissionManager(Activity activity) {
      this.activity = activity;
   }

   public boolean hasWriteStoragePermission() {
      // True only when the check returns 0, the granted value. Any other result counts as not
      // granted.
      boolean writePermission = a_2.a(this.activity, "android.permission.WRITE_EXTERNAL_STORAGE") == 0;
      return writePermission;
   }

   public boolean hasReadStoragePermission() {
      boolean readPermission = a_2.a(this.activity, "android.permission.READ_EXTERNAL_STORAGE") == 0;
      return readPermission;
   }

   public boolean hasPhoneStatePermission() {
      boolean readState = a_2.a(this.activity, "android.permission.READ_PHONE_STATE") == 0;
      return readState;
   }


   public void requestWriteStoragePermission() {
      if (android.support.v4.a.a.a(this.activity, "android.permission.WRITE_EXTERNAL_STORAGE")) {
         // Code 2 belongs to write storage. Read storage uses 7 and phone state uses 4.
         android.support.v4.a.a.a(this.activity, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 2);
      } else {
         android.support.v4.a.a.a(this.activity, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 2);
      }

   }

   public void requestReadStoragePermission() {
      if (android.support.v4.a.a.a(this.activity, "android.permission.READ_EXTERNAL_STORAGE")) {
         android.support.v4.a.a.a(this.activity, new String[]{"android.permission.READ_EXTERNAL_STORAGE"}, 7);
      } else {
         android.support.v4.a.a.a(this.activity, new String[]{"android.permission.READ_EXTERNAL_STORAGE"}, 7);
      }

   }

   public void requestPhoneStatePermission() {
      if (android.support.v4.a.a.a(this.activity, "android.permission.READ_PHONE_STATE")) {
         android.support.v4.a.a.a(this.activity, new String[]{"android.permission.READ_PHONE_STATE"}, 4);
      } else {
         android.support.v4.a.a.a(this.activity, new String[]{"android.permission.READ_PHONE_STATE"}, 4);
      }

   }

}
