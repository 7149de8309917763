/*
 * Checks that parseJson fills AppListParser's three static arrays from the "Data" array, one slot
 * per entry, in order.
 */
package latest.whatsappgallerylatest;

import static org.junit.Assert.assertArrayEquals;

import org.junit.Test;

public class AppListParserTest extends AppTest {
    static String app(String name) {
        return "{\"Application Name\":\"" + name + "\",\"appImage\":\"" + name + ".png\",\"Application Link\":\"http://" + name + "\"}";
    }

    @Test
    public void fillsNamesImagesAndLinksInOrder() {
        new AppListParser("{\"Data\":[" + app("one") + "," + app("two") + "]}").parseJson();
        assertArrayEquals(new String[]{"one", "two"}, AppListParser.appNames);
        assertArrayEquals(new String[]{"one.png", "two.png"}, AppListParser.appImages);
        assertArrayEquals(new String[]{"http://one", "http://two"}, AppListParser.appLinks);
    }

    @Test
    public void anEntryMissingAKeyLeavesItAndTheRestEmpty() {
        // The second entry has only a name. The test expects its image, and every slot of the
        // third entry, to stay null.
        new AppListParser("{\"Data\":[" + app("one") + ",{\"Application Name\":\"two\"}," + app("three") + "]}").parseJson();
        assertArrayEquals(new String[]{"one", "two", null}, AppListParser.appNames);
        assertArrayEquals(new String[]{"one.png", null, null}, AppListParser.appImages);
    }
}
