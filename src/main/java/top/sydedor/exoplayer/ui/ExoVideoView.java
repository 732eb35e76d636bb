package top.sydedor.exoplayer.ui;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.util.AttributeSet;
import android.view.TextureView;

import com.google.android.exoplayer2.SimpleExoPlayer;

/**
 * A TextureView that owns an ExoPlayer and renders it. play creates the player on first use;
 * the host drives it with resume/pause and ends it with releaseSelfPlayer.
 */
public class ExoVideoView extends TextureView {

    private SimpleExoPlayer mPlayer;

    public ExoVideoView(Context context) {
        super(context);
    }

    public ExoVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Turns the host activity to portrait (true) or landscape (false).
     */
    public void setPortrait(boolean portrait) {
        ((Activity) getContext()).setRequestedOrientation(portrait
                ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    /**
     * Starts the source at positionMs.
     */
    public void play(SimpleMediaSource source, int positionMs) {
        if (mPlayer == null) {
            mPlayer = new SimpleExoPlayer.Builder(getContext()).build();
            mPlayer.setVideoTextureView(this);
        }
        mPlayer.setMediaItem(source.toMediaItem(), positionMs);
        mPlayer.prepare();
        mPlayer.play();
    }

    public void resume() {
        if (mPlayer != null) {
            mPlayer.play();
        }
    }

    public void pause() {
        if (mPlayer != null) {
            mPlayer.pause();
        }
    }

    /**
     * Null before play and after releaseSelfPlayer.
     */
    public SimpleExoPlayer getPlayer() {
        return mPlayer;
    }

    public void releaseSelfPlayer() {
        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
        }
    }
}
