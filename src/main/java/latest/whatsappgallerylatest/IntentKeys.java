/*
 * Gives the pages that build item maps and the adapters that read them one spelling for each key.
 */
package latest.whatsappgallerylatest;

/**
 * Keys of the item maps that the pages build and the adapters read: the file's name and path, the
 * audio row's play status ("0" or "1"), and the "true"/"false" check, delete and select flags.
 */
public class IntentKeys {
    public static final String nameKey = "name";
    public static final String pathKey = "path";
    public static final String playPauseStatusKey = "playPauseStatus";
    public static final String isCheckKey = "isCheck";
    public static final String isDeleteKey = "isDelete";
    public static final String isSelectKey = "isSelect";
}
