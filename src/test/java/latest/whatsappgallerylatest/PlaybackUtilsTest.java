/*
 * Checks PlaybackUtils' arithmetic: times drop to whole seconds before percentages are taken, and
 * durations print as m:ss, or as h:m:ss once there are hours.
 */
package latest.whatsappgallerylatest;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class PlaybackUtilsTest {
    private final PlaybackUtils utils = new PlaybackUtils();

    @Test
    public void percentOfWorksInWholeSeconds() {
        // 10500 ms drops to 10 s, and 25% of that is 2.5 s, truncated to 2 s, so the result is
        // 2000 ms.
        assertEquals(2000, utils.percentOf(25, 10500));
    }

    @Test
    public void percentageDropsBothToWholeSeconds() {
        assertEquals(25, utils.percentage(45500, 180900));
    }

    @Test
    public void formatDurationShowsHoursOnlyWhenThereAreAny() {
        assertEquals("1:05", utils.formatDuration(65000));
        assertEquals("12:30", utils.formatDuration(750000));
        assertEquals("1:2:05", utils.formatDuration(3725000));
    }
}
