/*
 * Shows the GIF files from the WhatsApp animated-GIF folder on external storage in a two-column
 * grid and lets the user delete or select them through the options menu. onCreateView binds the
 * views and sets up the grid, then loads the Sent subfolder. The bottom navigation reloads
 * received or sent files, and each load builds a new static items list and GifAdapter. Rows are
 * string maps keyed by IntentKeys constants, shared with the static select helpers and with
 * GifAdapter.checkedPositions. confirmDelete removes flagged rows and their files by matching
 * names.
 */
package latest.whatsappgallerylatest.fragment;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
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

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import latest.whatsappgallery.R;
import latest.whatsappgallerylatest.Adapter.GifAdapter;
import latest.whatsappgallerylatest.IntentKeys;

@SuppressLint("ResourceType")
public class GifListFragment extends Fragment {


    /**
     * One map per GIF, with "true" or "false" strings for the check, delete and select flags; each
     * load replaces the whole list.
     */
    public static ArrayList<HashMap<String, String>> items;
    @SuppressLint("StaticFieldLeak")
    public static GifAdapter adapter;
    @BindView(R.id.navigation_gif)
    BottomNavigationView navigation;

    @BindView(R.id.recycler_view_gif)
    RecyclerView recycler_view_gif;

    /**
     * Set in onCreateOptionsMenu, so showActionItems must come after the menu exists.
     */
    public static Menu menu;

    @BindView(R.id.tvNodata)
    TextView tvNodata;
    /**
     * A single flag for the whole grid; toggleSelectAll reads it to decide whether to set or clear
     * every row.
     */
    Boolean selectAll = false;


    /**
     * Marks every row as checked and refreshes the adapter; removing and re-adding the same map at
     * index i keeps the order. items and adapter must come from a prior load.
     */
    public static void selectAllItems() {
        int listItemSize = items.size();
        for (int i = 0; i < listItemSize; i++) {
            HashMap<String, String> map = items.get(i);
            map.put(IntentKeys.isCheckKey, "true");
            items.remove(i);
            items.add(i, map);
        }

        adapter.setItems(items);
    }


    /**
     * Clears the check flag on every row while keeping the order, and refreshes the adapter.
     */
    public static void deselectAllItems() {
        int listItemSize = items.size();
        for (int i = 0; i < listItemSize; i++) {
            HashMap<String, String> map = items.get(i);
            map.put(IntentKeys.isCheckKey, "false");
            items.remove(i);
            items.add(i, map);
        }

        adapter.setItems(items);
    }


    public static void showActionItems() {
        menu.findItem(R.id.itemDelete).setVisible(true);
        menu.findItem(R.id.itemSelectAll).setVisible(true);
    }


    /**
     * Toggles between the no-data text and the grid according to the row count of the latest load.
     */
    private void updateEmptyView() {
        if (items.size() == 0) {
            tvNodata.setVisibility(View.VISIBLE);
            recycler_view_gif.setVisibility(View.GONE);
        } else {
            tvNodata.setVisibility(View.GONE);
            recycler_view_gif.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Converts 1 dp to whole pixels for the current display, e.g. 3 px at a density of 3.
     */
    private int getSpacingPx() {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics()));
    }

    /**
     * The adapter set here is the static one left by an earlier load, or null on the first, and
     * loadGifFiles replaces it straight after. Each call to bindViews adds another spacing
     * decoration to the freshly inflated RecyclerView.
     */
    private void bindViews(View view) {
        items = new ArrayList<>();
        ButterKnife.bind(this, view);
        recycler_view_gif.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        // The decoration's span count matches the grid's 2 columns.
        recycler_view_gif.addItemDecoration(new GridSpacingDecoration(2, getSpacingPx(), true));
        recycler_view_gif.setItemAnimator(new DefaultItemAnimator());
        recycler_view_gif.setAdapter(adapter);
    }

    /**
     * folder "" lists received files and "/Sent" the sent subfolder. The media marker, the Sent
     * folder and .dthumb entries are skipped. A missing folder leaves an empty list and the
     * no-data view.
     */
    private void loadGifFiles(String folder) {
        items = new ArrayList<>();

        String path = Environment.getExternalStorageDirectory().toString() + "/WhatsApp/Media/WhatsApp Animated Gifs/" + folder;
        Log.d("Files", "Path: " + path);
        File directory = new File(path);
        // A missing folder yields null, so files.length throws and the catch leaves the list
        // empty.
        File[] files = directory.listFiles();
        try {
            Log.d("Files", "Size: " + files.length);
            for (int i = files.length - 1; i >= 0; i--) {
                String name = files[i].getName().trim();
                if (name.equals(".nomedia") || name.equals("Sent") || name.equals(".dthumb")) {
                    continue;
                }
                HashMap<String, String> map = new HashMap<>();
                map.put(IntentKeys.nameKey, name);
                map.put(IntentKeys.pathKey, files[i].getPath());
                map.put(IntentKeys.isCheckKey, "false");
                map.put(IntentKeys.isDeleteKey, "false");
                map.put(IntentKeys.isSelectKey, "false");
                items.add(map);
                Log.e("FilesAudio", "FileName:" + files[i].getName());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The adapter gets the application context, not the activity, along with the new list.
        adapter = new GifAdapter(getActivity().getApplicationContext(), items);
        recycler_view_gif.setAdapter(adapter);
        updateEmptyView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_gif, container, false);
        bindViews(view);
        // Runs after bindViews, because loading uses recycler_view_gif and tvNodata.
        loadGifFiles("/Sent");
        setHasOptionsMenu(true);
        navigation.setOnNavigationItemSelectedListener(navListener);
        return view;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        super.onCreateOptionsMenu(menu, menuInflater);
        menuInflater.inflate(R.menu.menu_main, menu);
        // Stored in the static field used by showActionItems.
        this.menu = menu;
    }

    /**
     * Reloads from the received folder ("") or the Sent subfolder, and reports false for other ids
     * so they stay unselected.
     */
    private BottomNavigationView.OnNavigationItemSelectedListener navListener = new BottomNavigationView.OnNavigationItemSelectedListener() {
        @Override
        public boolean onNavigationItemSelected(MenuItem menuItem) {
            boolean handled = true;
            switch (menuItem.getItemId()) {
                case R.id.navigation_receive:
                    loadGifFiles("");
                    break;
                case R.id.navigation_sent:
                    loadGifFiles("/Sent");
                    break;
                default:
                    handled = false;
                    break;
            }
            return handled;
        }
    };

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.itemDelete:
                confirmDelete();
                break;
            case R.id.itemSelectAll:
                toggleSelectAll();
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Works only after Yes and cannot be dismissed by back or an outside tap. It collects the
     * names of rows flagged for deletion, then deletes each matching file and removes its row.
     */
    public void confirmDelete() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
        alertDialogBuilder.setTitle("Delete Video");
        alertDialogBuilder.setMessage("Are you sure Delete Checked Video??").setCancelable(false).setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                ArrayList<String> removePosList = new ArrayList<>();
                for (int i = 0; i < items.size(); i++) {
                    HashMap<String, String> map = items.get(i);
                    if (map.get(IntentKeys.isDeleteKey).equals("true")) {
                        removePosList.add(map.get(IntentKeys.nameKey));
                    }
                }
                // Matching by name keeps the search correct while indices shift: with rows a, b, c
                // and a and c flagged, c moves to index 1 once a is removed and is still found.
                for (int i = 0; i < removePosList.size(); i++) {
                    Log.e("removePosList", "==" + removePosList.get(i));
                    int j = 0;
                    while (j < items.size()) {
                        if (removePosList.get(i).equals(items.get(j).get(IntentKeys.nameKey))) {
                            File file = new File(items.get(j).get(IntentKeys.pathKey));
                            if (file.exists()) {
                                file.delete();
                            }
                            items.remove(j);
                            // checkedPositions is keyed by row index, which removal shifts, so it
                            // is emptied.
                            GifAdapter.checkedPositions.clear();
                            // the next item has moved into index j
                            continue;
                        }
                        j++;
                    }
                    GifAdapter.checkedPositions.clear();
                }
                adapter.notifyDataSetChanged();
                adapter.setItems(items);
                updateEmptyView();
            }
        }).setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });
        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }

    /**
     * Flips selectAll, sets both the select and delete flags of every row to the new state, and
     * mirrors each into GifAdapter.checkedPositions by index, so a select-all followed by Delete
     * removes every listed GIF.
     */
    public void toggleSelectAll() {
        if (selectAll) {
            selectAll = false;
            int listItemSize = items.size();
            for (int i = 0; i < listItemSize; i++) {
                HashMap<String, String> map = items.get(i);
                map.put(IntentKeys.isSelectKey, "false");
                map.put(IntentKeys.isDeleteKey, "false");
                items.remove(i);
                items.add(i, map);
                GifAdapter.checkedPositions.put(i, false);
            }
        } else {
            selectAll = true;
            int listItemSize = items.size();
            for (int i = 0; i < listItemSize; i++) {
                HashMap<String, String> map = items.get(i);
                map.put(IntentKeys.isSelectKey, "true");
                map.put(IntentKeys.isDeleteKey, "true");
                items.remove(i);
                items.add(i, map);
                GifAdapter.checkedPositions.put(i, true);
            }
        }
        adapter.setItems(items);
    }


    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Adds spacing around grid cells from each item's column, computed as position modulo
     * spanCount. With includeEdge the outer edges also get spacing; without it only the gaps
     * between cells do.
     */
    public class GridSpacingDecoration extends RecyclerView.ItemDecoration {

        private int spanCount;
        private int spacing;
        private boolean includeEdge;

        GridSpacingDecoration(int spanCount, int spacing, boolean includeEdge) {
            this.spanCount = spanCount;
            this.spacing = spacing;
            this.includeEdge = includeEdge;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view); // item position
            int column = position % spanCount; // item column

            // With spacing 3 and 2 spans, integer division gives column 0 a left of 3 and a right
            // of 1, and column 1 a left of 2 and a right of 3. The outer edges and the middle gap
            // are each 3 px.
            if (includeEdge) {
                outRect.left = spacing - column * spacing / spanCount; // spacing - column * ((1f / spanCount) * spacing)
                outRect.right = (column + 1) * spacing / spanCount; // (column + 1) * ((1f / spanCount) * spacing)

                // Only the first row gets top spacing, since every item already has bottom spacing
                // below it, so rows are not spaced twice.
                if (position < spanCount) { // top edge
                    outRect.top = spacing;
                }
                outRect.bottom = spacing; // item bottom
            } else {
                outRect.left = column * spacing / spanCount; // column * ((1f / spanCount) * spacing)
                outRect.right = spacing - (column + 1) * spacing / spanCount; // spacing - (column + 1) * ((1f / spanCount) * spacing)
                if (position >= spanCount) {
                    outRect.top = spacing; // item top
                }
            }
        }
    }
}
