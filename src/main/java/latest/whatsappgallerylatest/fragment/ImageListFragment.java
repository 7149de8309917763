/*
 * Shows the files of a fixed images directory on external storage, either its root or its Sent
 * subfolder, in a grid where the user can select and delete them. onCreateView binds the views,
 * loads the Sent folder and attaches the bottom tab listener, whose two tabs reload the list from
 * the root or from /Sent. Each load replaces the static itemList of string maps and the static
 * ImagesAdapter, so the static select methods and the menu handlers act on the most recent load.
 * Selection is kept in each map's "true"/"false" flag strings and in ImagesAdapter.checkedItems.
 * deleteSelected removes the flagged files from storage and from the list.
 */
package latest.whatsappgallerylatest.fragment;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.a_2;
import com.google.android.gms.ads.c_2;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import latest.whatsappgallery.R;
import latest.whatsappgallerylatest.Adapter.ImagesAdapter;
import latest.whatsappgallerylatest.ImageFullScreenActivity;
import latest.whatsappgallerylatest.IntentKeys;

@SuppressLint({"ValidFragment", "ResourceType"})
public class ImageListFragment extends Fragment implements View.OnClickListener {
    // Grid of image cells. This field and the other two @BindView fields are filled by
    // ImageListFragment_ViewBinding when bindViews calls ButterKnife.bind, so all three are null
    // before that.
    @BindView(R.id.gridPhotos)
    GridView gridPhotos;
    @BindView(R.id.navigation)
    BottomNavigationView navigation;
    @BindView(R.id.tvNodata)
    TextView tvNodata;
    // Static so the static select methods can reach it; loadImages replaces it with a new adapter
    // on every call.
    @SuppressLint("StaticFieldLeak")
    public static ImagesAdapter imagesAdapter;
    // One map per file, keyed by IntentKeys names: name, path and the flags isCheck, isDelete and
    // isSelect, each stored as "true" or "false". loadImages replaces it with a new list rather
    // than clearing it.
    public static ArrayList<HashMap<String, String>> itemList;
    // Options menu stored by onCreateOptionsMenu. The long-click handler uses it to reveal the
    // delete and select-all items, so it is null until the host has created the menu.
    public static Menu menu;
    // Select-all toggle state; it starts false, so the first select-all press marks every item.
    Boolean allSelected = false;
    private AdView adView;


    // The receive tab loads the folder root (empty suffix) and the sent tab loads /Sent. Returning
    // true tells the view to show the tab as selected; any other id returns false.
    private BottomNavigationView.OnNavigationItemSelectedListener navigationListener
            = new BottomNavigationView.OnNavigationItemSelectedListener() {

        @Override
        public boolean onNavigationItemSelected(MenuItem item) {
            switch (item.getItemId()) {
                case R.id.navigation_receive:

                    loadImages("");

                    return true;
                case R.id.navigation_sent:

                    loadImages("/Sent");

                    return true;
            }
            return false;
        }
    };


    // Sets isCheck to "true" on every item and passes the list to the adapter. Removing and
    // re-adding the same map at index i leaves order and size unchanged, so the precomputed size
    // stays a valid bound. Needs a prior loadImages, because imagesAdapter is null until then.
    public static void markAllSelected() {
        HashMap<String, String> item;

        int size = itemList.size();
        for (int i = 0; i < size; i++) {
            item = itemList.get(i);
            item.put(IntentKeys.isCheckKey, "true");
            itemList.remove(i);
            itemList.add(i, item);
        }

        imagesAdapter.setItems(itemList);
    }

    // Mirror of markAllSelected that sets isCheck back to "false" on every item.
    public static void unmarkAllSelected() {
        HashMap<String, String> item;

        int size = itemList.size();
        for (int i = 0; i < size; i++) {
            item = itemList.get(i);
            item.put(IntentKeys.isCheckKey, "false");
            itemList.remove(i);
            itemList.add(i, item);
        }

        imagesAdapter.setItems(itemList);
    }

    // Shows the no-data text instead of the grid when the list is empty, and the grid otherwise.
    // It runs at the end of each load and after each deletion.
    private void updateEmptyView() {
        if (itemList.size() == 0) {
            tvNodata.setVisibility(View.VISIBLE);
            gridPhotos.setVisibility(View.GONE);
        } else {
            tvNodata.setVisibility(View.GONE);
            gridPhotos.setVisibility(View.VISIBLE);
        }
    }

    // Must run before loadImages, which reads gridPhotos and tvNodata. Starting itemList empty
    // keeps it non-null from the moment the views are bound.
    private void bindViews(View view) {
        itemList = new ArrayList<>();
        ButterKnife.bind(this, view);

    }

    // The folder is appended to the base images path: "" gives the root and "/Sent" the subfolder.
    // The method rebuilds the list, installs a new adapter, wires the click handlers and updates
    // the empty view.
    private void loadImages(final String folder) {
        itemList = new ArrayList<>();
        String ExternalStorageDirectoryPath = Environment.getExternalStorageDirectory().toString();
        File targetDirectorySent = new File(
                ExternalStorageDirectoryPath + "/WhatsApp/Media/WhatsApp Images/"
                        + folder);

        // listFiles returns null when the directory is missing or unreadable. The length access
        // below then throws, the catch prints the trace, and itemList stays empty, so the no-data
        // text appears.
        File[] filesSent = targetDirectorySent.listFiles();
        try {
            Log.d("Files", "Size: " + filesSent.length);
            // Walks the array from its last entry, so itemList holds the files in reverse of
            // listFiles order.
            for (int k = filesSent.length - 1; k >= 0; k--) {
                String imageName = filesSent[k].getName().trim();
                // Excludes the .nomedia entry and an entry named Sent, which is the subfolder when
                // the root is listed.
                if (imageName.equals(".nomedia") || imageName.equals("Sent")) {
                } else {
                    HashMap<String, String> mapSent = new HashMap<String, String>();
                    mapSent.put(IntentKeys.nameKey, imageName);
                    mapSent.put(IntentKeys.pathKey, filesSent[k].getPath());
                    // Every new entry starts with all three flags set to "false". deleteSelected
                    // calls equals on isDelete, so it relies on that flag being present.
                    mapSent.put(IntentKeys.isCheckKey, "false");
                    mapSent.put(IntentKeys.isDeleteKey, "false");
                    mapSent.put(IntentKeys.isSelectKey, "false");
                    itemList.add(mapSent);
                    Log.e("FilesAudio", "FileName:" + filesSent[k].getPath());


                }
            }
        } catch (Exception e1) {
            e1.printStackTrace();
        }


        // Built even when the scan failed, so the grid then shows the empty list rather than items
        // from an earlier load.
        imagesAdapter = new ImagesAdapter(getActivity().getApplicationContext(), itemList);
        gridPhotos.setAdapter(imagesAdapter);

        gridPhotos.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            public void onItemClick(AdapterView<?> parent, View v,
                                    int position, long id) {
                // Open the clicked image in the full-screen viewer
                Intent i = new Intent(getActivity().getApplicationContext(), ImageFullScreenActivity.class);
                // passing array index
                i.putExtra("position", position);
                // Sends the folder suffix along with the grid position, so the pair identifies
                // which folder the position refers to.
                i.putExtra("sentReceive", folder);
                // CLEAR_TOP closes any activities stacked above an existing viewer instance in the
                // task.
                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(i);

            }
        });

        // Long click on a grid item enters selection mode
        gridPhotos.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // Marks every item checked and reveals the delete and select-all actions.
                // Returning true consumes the long press, so the normal item click does not also
                // fire. menu must already be set by onCreateOptionsMenu.
                markAllSelected();
                menu.findItem(R.id.itemDelete).setVisible(true);
                menu.findItem(R.id.itemSelectAll).setVisible(true);
                return true;
            }
        });

        updateEmptyView();

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                            Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_image, container, false);
        // Makes the host call onCreateOptionsMenu, which is where the static menu gets stored.
        setHasOptionsMenu(true);

        c_2 adRequest = new c_2.a()
                .b("TEST_DEVICE_ID_PLACEHOLDER")
                .a();


        adView = view.findViewById(R.id.adView);
        adView.a(adRequest);

        // The no-argument callback makes the ad view visible and the int callback hides it.
        adView.setAdListener(new a_2() {


            @Override
            public void a() {
                adView.setVisibility(View.VISIBLE);

            }

            @Override
            public void a(int i) {
                adView.setVisibility(View.GONE);
            }

        });


        // Binding has to come before loadImages and before the tab listener is attached, because
        // both use the bound views. The Sent folder is the one shown first.
        bindViews(view);
        loadImages("/Sent");
        navigation.setOnNavigationItemSelectedListener(navigationListener);
        return view;
    }

    @Override
    public void onClick(View v) {


    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_main, menu);
        // Kept in a static field so the long-click handler, which has no menu parameter, can
        // change item visibility.
        ImageListFragment.menu = menu;

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.itemDelete:
                deleteSelected();
                break;
            case R.id.itemSelectAll:
                toggleSelectAll();
                break;
        }
        // Even handled items return super's result rather than true.
        return super.onOptionsItemSelected(item);
    }


    // Asks for confirmation first. On Yes, it deletes every file whose isDelete flag is "true"
    // from storage and from itemList, then refreshes the adapter and the empty view. No only
    // closes the dialog, and setCancelable(false) stops back or an outside touch from dismissing
    // it.
    public void deleteSelected() {


        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("Delete Image");
        builder.setMessage("Are you sure Delete Checked Image??")
                .setCancelable(false)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                        // Collects names instead of indexes, because the removals below shift
                        // every later position.
                        ArrayList<String> removePosList = new ArrayList<String>();
                        for (int i = 0; i < itemList.size(); i++) {

                            HashMap<String, String> map = itemList.get(i);
                            String isDelete = map.get(IntentKeys.isDeleteKey);
                            if (isDelete.equals("true")) {
                                removePosList.add(map.get(IntentKeys.nameKey));
                            }

                        }


                        // Example: items [A true, B false, C true] give the names [A, C]. The A
                        // pass removes index 0 and rechecks index 0, which now holds B. The C pass
                        // finds C at index 1, leaving [B]. Every entry with a matching name is
                        // removed, not only the first.
                        for (int i = 0; i < removePosList.size(); i++) {
                            Log.e("removePosList", "==" + removePosList.get(i));
                            for (int j = 0; j < itemList.size(); j++) {
                                if (removePosList.get(i).equals(itemList.get(j).get(IntentKeys.nameKey))) {
                                    File file = new File(itemList.get(j).get(IntentKeys.pathKey));

                                    if (file.exists()) {
                                        // The list entry is removed below even when no file exists
                                        // at the stored path.
                                        file.delete();
                                    }
                                    itemList.remove(j);
                                    ImagesAdapter.checkedItems.clear();
                                    // the next item has moved into index j
                                    j--;
                                }
                            }
                            // After deleting files, clear the checked items map

                            ImagesAdapter.checkedItems.clear();
                        }


                        // Hands the shortened list to the adapter and shows the no-data text if
                        // nothing is left.
                        imagesAdapter.notifyDataSetChanged();
                        imagesAdapter.setItems(itemList);
                        updateEmptyView();


                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });

        builder.create().show();

    }

    // Flips allSelected and sets isSelect, isDelete and checkedItems at each position to the new
    // state. As a result, a following deleteSelected removes every file after a select-all and
    // none after a deselect-all. Example: on the first call with 3 items, allSelected becomes true
    // and positions 0, 1 and 2 are put as true.
    public void toggleSelectAll() {
        HashMap<String, String> item;

        if (allSelected) {
            allSelected = false;
            int size = itemList.size();
            for (int i = 0; i < size; i++) {
                item = itemList.get(i);
                item.put(IntentKeys.isSelectKey, "false");
                item.put(IntentKeys.isDeleteKey, "false");
                itemList.remove(i);
                itemList.add(i, item);
                ImagesAdapter.checkedItems.put(i, false);
            }
        } else {
            allSelected = true;
            int size = itemList.size();
            for (int i = 0; i < size; i++) {
                item = itemList.get(i);
                item.put(IntentKeys.isSelectKey, "true");
                item.put(IntentKeys.isDeleteKey, "true");
                itemList.remove(i);
                itemList.add(i, item);
                ImagesAdapter.checkedItems.put(i, true);
            }
        }
        imagesAdapter.setItems(itemList);
    }


    @Override
    public void onResume() {
        super.onResume();

        // Turns this fragment's menu items back on each time it resumes.
        setMenuVisibility(true);
        // Guarded because adView is only assigned in onCreateView. adView.a() is called on resume,
        // adView.b() on pause and adView.c() on destroy, each before the matching super call
        // except on resume.
        if (adView != null) {
            adView.a();
        }
    }


    @Override
    public void onPause() {
        if (adView != null) {
            adView.b();
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.c();


        }

        super.onDestroy();
    }
}
