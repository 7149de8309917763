/*
 * Base for the Robolectric tests. start brings up MainActivity and grants its permission chain,
 * and put writes PNG files into the emulated storage. idle, idleFor and await advance the main
 * looper and wait for image loading. Both image libraries are shut down after every test so the
 * next test starts them afresh.
 */
package latest.whatsappgallerylatest;

import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import latest.whatsappgallery.R;

/** Starts the app as a user would and fills its external storage. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    @After
    public void tearDownLibraries() {
        // Glide and ImageLoader hold process-wide instances; without this, one test's loader state
        // carries into the next.
        Glide.tearDown();
        ImageLoader.getInstance().destroy();
    }

    /** Writes WhatsApp/Media/<folder>/<name>; an image file is a real PNG, width times its height. */
    static File put(String folder, String name, int width, int height) throws IOException {
        File file = new File(Environment.getExternalStorageDirectory(), "WhatsApp/Media/" + folder + "/" + name);
        file.getParentFile().mkdirs();
        // Always writes a black PNG whatever the name's extension, so put("x", "b.png", 20, 10)
        // gives a 20 by 10 image.
        ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "png", file);
        return file;
    }

    /** Answers the permission request the activity made last, and returns it. */
    static ShadowActivity.PermissionsRequest answer(MainActivity activity, int result) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        if (result == PackageManager.PERMISSION_GRANTED) {
            // Granting in the shadow application first lets the activity's next check see the
            // permission as held, so it moves on to the next one.
            shadowOf(activity.getApplication()).grantPermissions(request.requestedPermissions);
        }
        // One result, matching the grantResults[0] check MainActivity makes.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{result});
        idle();
        return request;
    }

    /** Starts MainActivity, grants each permission request it makes, and shows the page. */
    static MainActivity start(int page) {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // Answers until a grant produces no new request, for example read, then write, then stop.
        // The loop ends when the last request seen is the one already answered; if nothing was
        // requested, both are null and no answer is sent.
        for (ShadowActivity.PermissionsRequest answered = null; shadowOf(activity).getLastRequestedPermission() != answered; ) {
            answered = answer(activity, PackageManager.PERMISSION_GRANTED);
        }
        ((ViewPager) activity.findViewById(R.id.pager)).setCurrentItem(page);
        idle();
        return activity;
    }

    /** True once the image view shows a loaded image rather than a placeholder resource. */
    static boolean loaded(ImageView view) {
        // A drawable made from a resource, such as a placeholder, records that resource's id; -1
        // means it came from elsewhere, here a decoded image.
        return view.getDrawable() != null && shadowOf(view.getDrawable()).getCreatedFromResId() == -1;
    }

    static void idle() {
        idleFor(100);
    }

    /** Runs the main looper while the clock moves on by ms. */
    static void idleFor(int ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Lets the image libraries' threads work until the condition holds. */
    static void await(BooleanSupplier condition) throws InterruptedException {
        // Gives up after 200 rounds of a 20 ms sleep plus 100 ms of looper time. Callers assert
        // the condition afterwards, so a timeout fails there.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            idle();
        }
    }
}
