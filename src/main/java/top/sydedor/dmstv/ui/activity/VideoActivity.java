/*
 * Plays the video passed in the launching intent in landscape, starting from a saved offset, and
 * reports a learning record when the activity is destroyed. initViews reads the "video" parcelable
 * and the "progress" value in seconds, starts playback and stamps the start time. The lifecycle
 * overrides pause and resume the player. onDestroy turns watch time and player position into
 * seconds and hands them to the presenter before releasing the player.
 */
package top.sydedor.dmstv.ui.activity;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.google.android.exoplayer2.util.Util;

import top.sydedor.dmstv.R;
import top.sydedor.dmstv.model.pojo.Video;
import top.sydedor.dmstv.ui.base.BaseActivity;
import top.sydedor.dmstv.ui.mvpview.VideoMvpView;
import top.sydedor.dmstv.ui.presenter.VideoPresenter;
import top.sydedor.dmstv.util.StatusBarHelper;
import top.sydedor.exoplayer.ui.ExoVideoView;
import top.sydedor.exoplayer.ui.SimpleMediaSource;

public class VideoActivity extends BaseActivity<VideoMvpView, VideoPresenter> implements VideoMvpView {
    @BindView(R.id.playerView)
    ExoVideoView playerView;

    private Video mVideo;
    /**
     * Wall-clock milliseconds: the start is stamped right after playback is requested, and the end
     * is stamped in onDestroy.
     */
    private long mStartTime = 0;
    private long mEndTime = 0;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_video;
    }

    @Override
    protected void initViews() {
        StatusBarHelper.setStatusBarTrans(this, true);
        playerView.setPortrait(false);
        mVideo = getIntent().getExtras().getParcelable("video");
        Bundle bundle = getIntent().getExtras();
        int progress = 0;
        if (bundle != null) {
            progress = bundle.getInt("progress");
        }
        SimpleMediaSource mediaSource = new SimpleMediaSource(mVideo.getVideoSource().getMp4());
        mediaSource.setDisplayName("dms ");
        // Progress arrives in seconds and the player takes milliseconds, so 90 becomes 90000.
        playerView.play(mediaSource, progress * 1000);
        mStartTime = System.currentTimeMillis();

    }

    @Override
    protected VideoMvpView obtainMvpView() {
        return this;
    }

    @Override
    protected VideoPresenter obtainPresenter() {
        mPresenter = new VideoPresenter();
        return mPresenter;
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void onStart() {
        super.onStart();
        // From API 24 an activity can stay visible while paused in multi-window mode, so playback
        // follows start and stop there, and resume and pause at 23 and below.
        if (Util.SDK_INT > 23) {
            playerView.resume();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (Util.SDK_INT <= 23) {
            playerView.resume();
        }
    }


    @Override
    public void onPause() {
        super.onPause();

        if (Util.SDK_INT <= 23) {
            playerView.pause();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (Util.SDK_INT > 23) {
            playerView.pause();
        }
    }

    @Override
    protected void onDestroy() {
        mEndTime = System.currentTimeMillis();
        // Truncated to whole seconds: 125400 ms elapsed gives 125.
        int during = (int) ((mEndTime - mStartTime) / 1000);
        int mProgress = 0;
        if (playerView.getPlayer() != null) {
            // A position of 61999 ms is reported as 61. The position stays 0 when there is no
            // player.
            mProgress = (int) (playerView.getPlayer().getCurrentPosition() / 1000);
        }
        mPresenter.postLearnRecord(mVideo.getLessonId(), mVideo.getSectionId(), mProgress, during, mStartTime, mEndTime);
        // The record reads the player position, so it is posted before the player is released.
        playerView.releaseSelfPlayer();
        super.onDestroy();
    }

}
