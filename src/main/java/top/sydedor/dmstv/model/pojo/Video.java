/*
 * A section's video with its lesson id, section id and playback source, made Parcelable so it can
 * be handed between Android components. Only the source's mp4 string crosses the parcel: writing
 * flattens VideoSource to that string, and reading rebuilds a VideoSource around it.
 */
package top.sydedor.dmstv.model.pojo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The video of a section.
 */
public class Video implements Parcelable {

    private int lessonId;
    private int sectionId;
    private VideoSource videoSource;

    public int getLessonId() {
        return lessonId;
    }

    public int getSectionId() {
        return sectionId;
    }

    public VideoSource getVideoSource() {
        return videoSource;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(lessonId);
        dest.writeInt(sectionId);
        // A missing source is written as a null string, so both cases fit the same parcel layout
        // of int, int, string.
        dest.writeString(videoSource == null ? null : videoSource.mp4);
    }

    public static final Creator<Video> CREATOR = new Creator<Video>() {
        @Override
        public Video createFromParcel(Parcel in) {
            Video video = new Video();
            video.lessonId = in.readInt();
            video.sectionId = in.readInt();
            // A null string means no source was written; the video then keeps a null videoSource,
            // just as it was before parceling.
            String mp4 = in.readString();
            if (mp4 != null) {
                video.videoSource = new VideoSource();
                video.videoSource.mp4 = mp4;
            }
            return video;
        }

        @Override
        public Video[] newArray(int size) {
            return new Video[size];
        }
    };

    /**
     * Where the video is played from.
     */
    public static class VideoSource {
        private String mp4;

        public String getMp4() {
            return mp4;
        }
    }
}
