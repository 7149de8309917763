/*
 * Lists the files of a fixed video directory on external storage, either its root or its Sent
 * subfolder, in a two-column RecyclerView grid with select-all and delete. onCreateView binds and
 * configures the list, loads the Sent folder and attaches the bottom tab listener, whose tabs
 * reload from the root or from /Sent. Each load replaces the static videoList of string maps and
 * the static VideoAdapter, so the static select methods act on the latest load. Selection is kept
 * in the maps' flag strings and in VideoAdapter.checkedItems, and deleteSelected removes flagged
 * files from storage and from the list. GridSpacingDecoration sets the gaps between cells.
 */
package latest.whatsappgallerylatest.fragment;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Environment;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.DefaultItemAnimator;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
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
import latest.whatsappgallerylatest.Adapter.VideoAdapter;
import latest.whatsappgallerylatest.IntentKeys;

@SuppressLint({"ValidFragment", "ResourceType"})
public class VideoListFragment extends Fragment {
    @BindView(R.id.recycler_view_video)
    RecyclerView recycler_view_video;
    // Static so the static select methods can reach it. bindViews attaches whatever this holds at
    // that moment, which is null on the first creation, and loadVideos then replaces it.
    @SuppressLint("StaticFieldLeak")
    public static VideoAdapter videoAdapter;
    // One map per file with the name, path and "true"/"false" flags isCheck, isDelete and
    // isSelect. It is replaced by a new list on every load.
    public static ArrayList<HashMap<String, String>> videoList;
    // Options menu stored by onCreateOptionsMenu. showSelectionActions reads it, so it is null
    // until the host has created the menu.
    public static Menu menu;
    @BindView(R.id.tvNodata)
    TextView tvNodata;
    // Select-all toggle state; it starts false, so the first select-all press marks everything.
    Boolean allSelected = false;
    private AdView adView;
    @BindView(R.id.navigation_vdo)
    BottomNavigationView navigation;

    // The receive tab reloads the root (empty suffix) and the sent tab reloads /Sent. Returning
    // true shows the tab as selected; other ids return false.
    private BottomNavigationView.OnNavigationItemSelectedListener navigationListener
            = new BottomNavigationView.OnNavigationItemSelectedListener() {

        @Override
        public boolean onNavigationItemSelected(MenuItem item) {
            switch (item.getItemId()) {
                case R.id.navigation_receive:

                    loadVideos("");

                    return true;
                case R.id.navigation_sent:

                    loadVideos("/Sent");

                    return true;
            }
            return false;
        }
    };

    // Sets isCheck to "true" on every video and passes the list to the adapter. Re-inserting the
    // same map at the same index leaves order and size unchanged. videoAdapter must have been
    // created by loadVideos first.
    public static void markAllSelected() {
        HashMap<String, String> item;

        int size = videoList.size();
        for (int i = 0; i < size; i++) {
            item = videoList.get(i);
            item.put(IntentKeys.isCheckKey, "true");
            videoList.remove(i);
            videoList.add(i, item);
        }

        videoAdapter.setItems(videoList);
    }

    // Mirror of markAllSelected that sets isCheck to "false" on every video.
    public static void unmarkAllSelected() {
        HashMap<String, String> item;

        int size = videoList.size();
        for (int i = 0; i < size; i++) {
            item = videoList.get(i);
            item.put(IntentKeys.isCheckKey, "false");
            videoList.remove(i);
            videoList.add(i, item);
        }

        videoAdapter.setItems(videoList);
    }

    // Reveals the delete and select-all menu items. It throws if called before onCreateOptionsMenu
    // has stored menu.
    public static void showSelectionActions() {
        menu.findItem(R.id.itemDelete).setVisible(true);
        menu.findItem(R.id.itemSelectAll).setVisible(true);
    }

    // Swaps the no-data text and the list depending on whether videoList is empty. It runs after
    // each load and each deletion.
    private void updateEmptyView() {
        if (videoList.size() == 0) {
            tvNodata.setVisibility(View.VISIBLE);
            recycler_view_video.setVisibility(View.GONE);
        } else {
            tvNodata.setVisibility(View.GONE);
            recycler_view_video.setVisibility(View.VISIBLE);
        }
    }


    // Converts one dp to whole pixels for the current display density; for example, a density of
    // 2.0 gives 2 and 1.5 gives 2 after rounding.
    private int dpToPx() {
        Resources r = getResources();
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, r.getDisplayMetrics()));
    }

    // Must run before loadVideos, which uses recycler_view_video and tvNodata. It also sets the
    // layout, spacing and animator, which stay in place across later adapter swaps.
    private void bindViews(View view) {
        videoList = new ArrayList<>();
        ButterKnife.bind(this, view);

        // The decoration's span count matches the grid's 2 columns.
        recycler_view_video.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        // includeEdge true puts one dp of space on the outer edges as well as between cells.
        recycler_view_video.addItemDecoration(new GridSpacingDecoration(2, dpToPx(), true));
        recycler_view_video.setItemAnimator(new DefaultItemAnimator());
        // Tells the RecyclerView that adapter content changes do not change its own size.
        recycler_view_video.setHasFixedSize(true);
        recycler_view_video.setAdapter(videoAdapter);
    }

    // Appends the folder suffix to the base video path, rebuilds videoList from the listing,
    // installs a new adapter and updates the empty view. Unlike the image list, it attaches no
    // item click handlers here.
    private void loadVideos(final String folder) {
        videoList = new ArrayList<>();
        String ExternalStorageDirectoryPath = Environment.getExternalStorageDirectory().toString();

        String targetPath = ExternalStorageDirectoryPath + "/WhatsApp/Media/WhatsApp Video/" + folder;

        Log.d("Files", "Path: " + targetPath);


        File targetDirectory = new File(targetPath);

        // listFiles returns null for a missing or unreadable directory. The length access then
        // throws, the catch prints it, and videoList stays empty, so the no-data text shows.
        File[] files = targetDirectory.listFiles();
        try {
            Log.d("Files", "Size: " + files.length);
            // Iterates from the last entry, so videoList is in reverse of listFiles order.
            for (int i = files.length - 1; i >= 0; i--) {
                String videoName = files[i].getName().trim();
                // Excludes .nomedia, the Sent subfolder entry seen when the root is listed, and
                // .dthumb.
                if (videoName.equals(".nomedia") || videoName.equals("Sent") || videoName.equals(".dthumb")) {
                } else {
                    HashMap<String, String> mapSent = new HashMap<String, String>();
                    mapSent.put(IntentKeys.nameKey, videoName);
                    mapSent.put(IntentKeys.pathKey, files[i].getPath());
                    // All three flags start as "false". deleteSelected relies on isDelete being
                    // present.
                    mapSent.put(IntentKeys.isCheckKey, "false");
                    mapSent.put(IntentKeys.isDeleteKey, "false");
                    mapSent.put(IntentKeys.isSelectKey, "false");
                    videoList.add(mapSent);
                    Log.e("FilesAudio", "FileName:" + files[i].getName());


                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Created even when the scan failed, so the list shows empty rather than stale.
        videoAdapter = new VideoAdapter(getActivity().getApplicationContext(), videoList);
        recycler_view_video.setAdapter(videoAdapter);

        updateEmptyView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                            Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_video, container, false);

        c_2 adRequest = new c_2.a()
                .b("TEST_DEVICE_ID_PLACEHOLDER")
                .a();


        adView = view.findViewById(R.id.adView);
        adView.a(adRequest);

        // The no-argument callback shows the ad view; the int callback hides it.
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


        // Binding must precede loadVideos and the tab listener, since both use bound views.
        // setHasOptionsMenu then makes the host call onCreateOptionsMenu.
        bindViews(view);
        loadVideos("/Sent");
        setHasOptionsMenu(true);
        navigation.setOnNavigationItemSelectedListener(navigationListener);

        return view;
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_main, menu);
        // Stored statically so showSelectionActions can toggle item visibility.
        VideoListFragment.menu = menu;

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
        // Handled items still return super's result rather than true.
        return super.onOptionsItemSelected(item);
    }


    // After confirmation, deletes every file whose isDelete flag is "true" from storage and from
    // videoList, then refreshes. No only closes the dialog, and setCancelable(false) blocks
    // dismissal by back or an outside touch.
    public void deleteSelected() {


        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("Delete Video");
        builder.setMessage("Are you sure Delete Checked Video??")
                .setCancelable(false)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                        // Names are collected first because the removals below shift positions.
                        ArrayList<String> removePosList = new ArrayList<String>();
                        for (int i = 0; i < videoList.size(); i++) {

                            HashMap<String, String> map = videoList.get(i);
                            String isDelete = map.get(IntentKeys.isDeleteKey);
                            if (isDelete.equals("true")) {
                                removePosList.add(map.get(IntentKeys.nameKey));
                            }

                        }


                        // Example: [X true, Y true, Z false] gives [X, Y]. The X pass removes
                        // index 0, then the Y pass finds Y at index 0, leaving [Z]. Every entry
                        // with a matching name is removed.
                        for (int i = 0; i < removePosList.size(); i++) {
                            Log.e("removePosList", "==" + removePosList.get(i));
                            for (int j = 0; j < videoList.size(); j++) {
                                if (removePosList.get(i).equals(videoList.get(j).get(IntentKeys.nameKey))) {
                                    File file = new File(videoList.get(j).get(IntentKeys.pathKey));

                                    if (file.exists()) {
                                        // The list entry is removed below even when no file exists
                                        // at the stored path.
                                        file.delete();
                                    }
                                    videoList.remove(j);
                                    VideoAdapter.checkedItems.clear();
                                    // the next item has moved into index j
                                    j--;
                                }
                            }
                            // After deleting files, clear the checked items map

                            VideoAdapter.checkedItems.clear();
                        }


                        // Pushes the shortened list to the adapter and shows the no-data text if
                        // it is now empty.
                        videoAdapter.notifyDataSetChanged();
                        videoAdapter.setItems(videoList);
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

    // Flips allSelected and writes the new state into isSelect, isDelete and checkedItems at each
    // position. After a select-all, deleteSelected therefore removes every video. Example: the
    // second call on 4 items sets allSelected to false and puts false at positions 0 to 3.
    public void toggleSelectAll() {
        HashMap<String, String> item;

        if (allSelected) {
            allSelected = false;
            int size = videoList.size();
            for (int i = 0; i < size; i++) {
                item = videoList.get(i);
                item.put(IntentKeys.isSelectKey, "false");
                item.put(IntentKeys.isDeleteKey, "false");
                videoList.remove(i);
                videoList.add(i, item);
                VideoAdapter.checkedItems.put(i, false);
            }
        } else {
            allSelected = true;
            int size = videoList.size();
            for (int i = 0; i < size; i++) {
                item = videoList.get(i);
                item.put(IntentKeys.isSelectKey, "true");
                item.put(IntentKeys.isDeleteKey, "true");
                videoList.remove(i);
                videoList.add(i, item);
                VideoAdapter.checkedItems.put(i, true);
            }
        }
        videoAdapter.setItems(videoList);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Guarded because adView is only assigned in onCreateView. adView.a() runs on resume, and
        // adView.b() and adView.c() run before super on pause and destroy.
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


    // Sets per-cell offsets so each column gets an equal share of the gap. With includeEdge, the
    // outer edges and the first row's top also get spacing.
    public class GridSpacingDecoration extends RecyclerView.ItemDecoration {

        /**
         * Number of columns; it must match the layout manager's span count for the column math to
         * line up.
         */
        private int spanCount;
        /**
         * Gap size in pixels.
         */
        private int spacing;
        /**
         * Whether outer edges get spacing too.
         */
        private boolean includeEdge;

        GridSpacingDecoration(int spanCount, int spacing, boolean includeEdge) {
            this.spanCount = spanCount;
            this.spacing = spacing;
            this.includeEdge = includeEdge;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view,
                                   RecyclerView parent, RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view); // item position
            // Column index from the adapter position; for example, with 2 columns, position 5 is
            // column 1.
            int column = position % spanCount; // item column

            if (includeEdge) {
                // Example with spacing 4 and 2 columns: column 0 gets left 4 and right 2, and
                // column 1 gets left 2 and right 4. The outer edges get 4 and the middle gap
                // totals 4. Integer division with spacing 3 gives 3/1 and 2/3, so the middle gap
                // is still 3.
                outRect.left = spacing - column * spacing / spanCount;
                outRect.right = (column + 1) * spacing / spanCount;

                // Only the first row gets top spacing; every row gets bottom spacing, so rows end
                // up separated by one gap each.
                if (position < spanCount) { // top edge
                    outRect.top = spacing;
                }
                outRect.bottom = spacing; // item bottom
            } else {
                // Without edges, spacing 4 and 2 columns give column 0 left 0 and right 2, and
                // column 1 left 2 and right 0. Only the middle gap of 4 remains.
                outRect.left = column * spacing / spanCount;
                outRect.right = spacing - (column + 1) * spacing / spanCount;
                // Rows after the first get top spacing, so there is no gap above the first row or
                // below the last.
                if (position >= spanCount) {
                    outRect.top = spacing; // item top
                }
            }
        }
    }


}
