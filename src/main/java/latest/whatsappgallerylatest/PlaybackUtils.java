/*
 * Converts between playback positions in milliseconds and percentages, and formats durations,
 * working in whole seconds.
 */
package latest.whatsappgallerylatest;

public class PlaybackUtils {

    //This function returns value in milli seconds
    public int percentOf(int percent, int value) {
        // The value is cut to whole seconds before scaling, and the result again after: 50 percent
        // of 125500 gives 125 s, then 62.5, then 62, returned as 62000.
        double ratio = percent / 100.0;
        double valueF = ratio * (value / 1000);
        return (int)valueF * 1000;
    }

    //This function returns percentage value
    public int percentage(long partialValue, long value) {
        int partialValueF = (int)(partialValue /1000);
        int valueF = (int)(value/1000);
        // Under 1000 ms the divisor is zero seconds, giving an infinite or NaN quotient before the
        // int cast.
        double valueOfPartial = (double)partialValueF / valueF;
        double valueOfA = valueOfPartial * 100;
        return (int)valueOfA;
    }

    //Formats a duration as [H:]M:SS
    public String formatDuration(long durationMs) {
        String durationFormated = "";
        int hrs = (int)(durationMs / 3600000);
        // Minutes are not zero-padded: 3725000 ms gives 1, 2 and 5, formatted as 1:2:05.
        int min = (int)(durationMs % 3600000) / 60000;
        int sec = (int)(durationMs % 3600000 % 60000 / 1000);

        if(hrs > 0) {
            durationFormated += Integer.toString(hrs) + ":";
        }
        durationFormated += Integer.toString(min) + ":";
        if(sec < 10) {
            durationFormated += "0" + Integer.toString(sec);
        } else {
            durationFormated += Integer.toString(sec);
        }

        return durationFormated;
    }
}
