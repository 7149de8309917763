/*
 * Shared tests for each media page, run once per subclass that supplies the folder, the page
 * index, the view ids, the fragment's static item list and menu, and how to long-press a row. Each
 * test puts files under folder()/Sent or folder() itself, starts the activity on page(), then
 * drives it through clicks, menu items and dialog buttons. It calls idle() after each so posted
 * work runs before the checks. Assertions read both the static list and the shown rows, so a page
 * must keep the two in step.
 */
package latest.whatsappgallerylatest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.support.design.widget.BottomNavigationView;
import android.support.v7.app.AlertDialog;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.TreeSet;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import latest.whatsappgallery.R;

/** What every media page does: listing Sent and received, and select and delete. */
public abstract class PageTest extends AppTest {
    /**
     * Set by start, either directly in a test or through startWithSentFiles; list() and rows()
     * read it, so they need a started activity.
     */
    MainActivity activity;

    abstract String folder();

    abstract int page();

    abstract int listId();

    abstract int navigationId();

    abstract int checkboxId();

    abstract ArrayList<HashMap<String, String>> items();

    abstract Menu menu();

    abstract void longPress(View row);

    /** Asserts that the row shows its file. */
    abstract void assertShowsFile(View row) throws Exception;

    /** Names in the received folder that the page must not list. */
    String[] skipped() {
        // Subclasses may add names; listsSentThenReceived puts each one in the received folder and
        // expects none of them listed.
        return new String[]{".nomedia"};
    }

    ViewGroup list() {
        return activity.findViewById(listId());
    }

    /**
     * Counts only the child views the list holds at that moment, so row checks compare what is
     * laid out, not the size of the data.
     */
    List<View> rows() {
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list().getChildCount(); i++) {
            rows.add(list().getChildAt(i));
        }
        return rows;
    }

    /**
     * A sorted set, so comparisons ignore list order and a duplicate name would count once.
     */
    TreeSet<String> names() {
        TreeSet<String> names = new TreeSet<>();
        for (HashMap<String, String> item : items()) {
            names.add(item.get(IntentKeys.nameKey));
        }
        return names;
    }

    static TreeSet<String> set(String... names) {
        return new TreeSet<>(List.of(names));
    }

    /** Puts a.png, b.png and c.png in Sent and starts on this page. */
    File[] startWithSentFiles() throws Exception {
        File[] files = {put(folder() + "/Sent", "a.png", 10, 10), put(folder() + "/Sent", "b.png", 20, 10),
                put(folder() + "/Sent", "c.png", 30, 10)};
        // The files go in before start so the page's first listing already finds them.
        activity = start(page());
        return files;
    }

    void clickMenu(int id) {
        shadowOf(activity).clickMenuItem(id);
        // Runs the work the click posted so the menu action's effects are in place for the next
        // check.
        idle();
    }

    /**
     * Clicks a button on the newest dialog, which must be an AlertDialog or the cast fails.
     */
    static void answer(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        idle();
    }

    @Test
    public void listsSentThenReceived() throws Exception {
        // The received file sits in the folder root while Sent gets a, b and c, so each view must
        // list only its own folder.
        put(folder(), "r.png", 10, 10);
        for (String name : skipped()) {
            put(folder(), name, 1, 1);
        }
        startWithSentFiles();
        assertEquals(set("a.png", "b.png", "c.png"), names());
        assertEquals(3, rows().size());
        for (View row : rows()) {
            assertShowsFile(row);
        }

        ((BottomNavigationView) activity.findViewById(navigationId())).setSelectedItemId(R.id.navigation_receive);
        idle();
        assertEquals(set("r.png"), names());
        assertShowsFile(rows().get(0));
    }

    @Test
    public void emptyFolderShowsNoDataText() {
        activity = start(page());
        // The no-data text is looked up from the list's parent, so it must sit beside the list in
        // the layout.
        assertEquals(View.VISIBLE, ((View) list().getParent()).findViewById(R.id.tvNodata).getVisibility());
        assertEquals(View.GONE, list().getVisibility());
    }

    @Test
    public void selectAllTogglesAndDeleteAsksFirst() throws Exception {
        File[] files = startWithSentFiles();
        // The long press enters select mode, which shows every row's checkbox and the delete and
        // select-all menu items.
        longPress(rows().get(0));
        idle();
        for (View row : rows()) {
            assertEquals(View.VISIBLE, row.findViewById(checkboxId()).getVisibility());
        }
        assertTrue(menu().findItem(R.id.itemDelete).isVisible());
        assertTrue(menu().findItem(R.id.itemSelectAll).isVisible());

        // Select all twice leaves nothing selected, so confirming delete must remove nothing and
        // items stay at 3.
        clickMenu(R.id.itemSelectAll);
        clickMenu(R.id.itemSelectAll);
        clickMenu(R.id.itemDelete);
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals(3, items().size());

        // Now all three are selected, but cancelling the dialog keeps every file and row.
        clickMenu(R.id.itemSelectAll);
        clickMenu(R.id.itemDelete);
        answer(DialogInterface.BUTTON_NEGATIVE);
        for (File file : files) {
            assertTrue(file.exists());
        }
        assertEquals(3, rows().size());

        // The selection survives the cancelled dialog, so this confirmed delete removes all three
        // files and the page falls back to the no-data view.
        clickMenu(R.id.itemDelete);
        answer(DialogInterface.BUTTON_POSITIVE);
        for (File file : files) {
            assertFalse(file.exists());
        }
        assertEquals(0, items().size());
        assertEquals(View.GONE, list().getVisibility());
        assertEquals(View.VISIBLE, ((View) list().getParent()).findViewById(R.id.tvNodata).getVisibility());
    }

    @Test
    public void oneCheckboxDeletesThatFile() throws Exception {
        startWithSentFiles();
        longPress(rows().get(0));
        idle();
        // The second item's path is read before deleting, since index 1 points at another file
        // afterwards.
        File flagged = new File(items().get(1).get(IntentKeys.pathKey));
        // Only this row's box is clicked, so only its file may go and the other two stay listed.
        rows().get(1).findViewById(checkboxId()).performClick();
        idle();
        clickMenu(R.id.itemDelete);
        answer(DialogInterface.BUTTON_POSITIVE);
        assertFalse(flagged.exists());
        assertEquals(2, items().size());
        assertEquals(2, rows().size());
        assertFalse(names().contains(flagged.getName()));
    }
}
