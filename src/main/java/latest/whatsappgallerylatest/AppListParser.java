/*
 * Parses JSON text whose "Data" array lists apps into static parallel arrays, so the name, image
 * and link at index i describe the same app; parseJson must run before those arrays are read.
 */
package latest.whatsappgallerylatest;

import android.util.Log;

import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class AppListParser {
   public static String[] appEntries;
   static String[] appNames;
   static String[] appImages;
   static String[] appLinks;
   private final String jsonData;

   AppListParser(String jsonData) {
      this.jsonData = jsonData;
   }

   void parseJson(){


      try {

         JSONObject jsonobject = new JSONObject(jsonData);
         try {
            JSONArray jsonarray = jsonobject.getJSONArray("Data");
            // Arrays are sized to the entry count before filling. If an entry lacks a key,
            // getString throws, the inner catch prints it, and later indices stay null. Invalid
            // JSON reaches the outer catch and leaves earlier results in place.
            appEntries = new String[jsonarray.length()];
            appNames = new String[jsonarray.length()];
            appImages = new String[jsonarray.length()];
            appLinks = new String[jsonarray.length()];

            for (int i = 0; i < jsonarray.length(); i++) {
               JSONObject jsonobject2 = jsonarray.getJSONObject(i);
               // Retrive JSON Objects

               appNames[i] = jsonobject2.getString("Application Name");
               appImages[i] = jsonobject2.getString("appImage");
               appLinks[i] = jsonobject2.getString("Application Link");

               Log.e("appImage", "Image:"+Arrays.toString(appImages));

            }
         } catch (JSONException e) {
            e.printStackTrace();
         }
      } catch (JSONException e) {
         e.printStackTrace();
      }
   }

}
