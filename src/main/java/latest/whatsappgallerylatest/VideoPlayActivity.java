/*
 * Plays one file at once: the path from the video_path extra goes to a VideoView, with a
 * MediaController anchored to it for pausing and seeking.
 */
package latest.whatsappgallerylatest;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.MediaController;
import android.widget.VideoView;

import latest.whatsappgallery.R;

/**
 * Plays the video or GIF file named by "video_path" full screen, with the standard controls.
 */
public class VideoPlayActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_play);
        VideoView videoView = findViewById(R.id.videoView);
        MediaController controller = new MediaController(this);
        controller.setAnchorView(videoView);
        videoView.setMediaController(controller);
        videoView.setVideoPath(getIntent().getStringExtra("video_path"));
        videoView.start();
    }
}
