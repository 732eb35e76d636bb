package top.sydedor.exoplayer.ui;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.MediaMetadata;

/**
 * One video to play: its url and the name shown for it (the media item's title).
 */
public class SimpleMediaSource {

    private String mUrl;
    private String mDisplayName;

    public SimpleMediaSource(String url) {
        mUrl = url;
    }

    public void setDisplayName(String displayName) {
        mDisplayName = displayName;
    }

    MediaItem toMediaItem() {
        return new MediaItem.Builder()
                .setUri(mUrl)
                .setMediaMetadata(new MediaMetadata.Builder().setTitle(mDisplayName).build())
                .build();
    }
}
