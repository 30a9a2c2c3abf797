package player;

import android.widget.VideoView;

/**
 * The video player of VideoEditActivity: plays or pauses the VideoView that shows the input video
 * under the effect overlay.
 */
public final class VideoPlayer {
    public final VideoView videoView;
    /**
     * Records the last setPlaying call rather than the VideoView's own state, and is false before
     * the first call.
     */
    public boolean playing;

    public VideoPlayer(VideoView videoView) {
        this.videoView = videoView;
    }

    // true starts (or resumes) the video, false pauses it.
    public final void setPlaying(boolean play) {
        this.playing = play;
        if (play) {
            this.videoView.start();
        } else {
            this.videoView.pause();
        }
    }
}
