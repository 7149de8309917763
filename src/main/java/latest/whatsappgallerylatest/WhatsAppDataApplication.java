/*
 * Initialises the process-wide ImageLoader once, with the default configuration, before any
 * activity runs. It also builds the display options the grids pass with each load.
 */
package latest.whatsappgallerylatest;

import android.app.Application;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * The app's Application: sets up Universal Image Loader, which the video and GIF grids use for
 * their thumbnails.
 */
public class WhatsAppDataApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // Must run before ImageLoader.getInstance() displays anything; AppTest destroys it after
        // each test.
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
    }

    // Shows the given drawable while the image loads and when it cannot be decoded.
    public static DisplayImageOptions createDisplayOptions(int drawable) {
        return new DisplayImageOptions.Builder()
                .showImageOnLoading(drawable)
                .showImageOnFail(drawable)
                .build();
    }
}
