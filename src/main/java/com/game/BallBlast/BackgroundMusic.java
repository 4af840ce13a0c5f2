/*
 * Plays one background track from the app's assets through a single MediaPlayer held by the
 * process-wide instance that getInstance returns. playBackgroundMusic keeps the current player
 * when the requested path equals mCurrentPath. Otherwise it releases that player and builds a new
 * one through createMediaplayerFromAssets, then restarts the track from position 0. The stop,
 * pause, resume and rewind methods act on that shared player, keep mIsPaused in step, and do
 * nothing while no player exists. end releases the player and resets every field, so the next play
 * builds a fresh one.
 */
package com.game.BallBlast;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.view.View;

import com.gameld.escdh.mi.StringFog;

public class BackgroundMusic {
    /**
     * Both channel volumes are applied to each newly created player; initData sets them to 0.5 and
     * setBackgroundVolume keeps them equal.
     */
    private float mRightVolume;
    private float mLeftVolume;
    private MediaPlayer mBackgroundMediaPlayer;
    /**
     * Set by stop and pause; resumeBackgroundMusic starts the player only while this is true. The
     * constructor's initData call sets it to false.
     */
    private boolean mIsPaused = true;
    private String mCurrentPath;
    private Context mContext;
    /**
     * Cleared when a track cannot be loaded; initData sets it back to true.
     */
    private boolean mHasBGM = true;
    private static final String TAG = StringFog.decrypt(new byte[]{}, new byte[]{});
    /**
     * Created by the first getInstance call, keeping the Context passed then.
     */
    private static BackgroundMusic backgroundMusic = null;

    // 构造函数
    private BackgroundMusic(Context context) {
        mContext = context;
        initData();
    }

    // 初始化数据
    private void initData() {
        mLeftVolume = 0.5F;
        mRightVolume = 0.5F;
        // Dropping the reference matters after end(): a null player sends playBackgroundMusic into
        // its create branch instead of reusing the released player.
        mBackgroundMediaPlayer = null;
        mIsPaused = false;
        mCurrentPath = StringFog.decrypt(new byte[]{}, new byte[]{});
        mHasBGM = true;
    }

    // 结束
    public void end() {
        if (mBackgroundMediaPlayer != null) {
            mBackgroundMediaPlayer.release();
        }
        // Reset after release so no later call touches the released player.
        initData();
    }

    public void play() {
        this.playBackgroundMusic(StringFog.decrypt(new byte[]{}, new byte[]{}), true);
    }


    public void playBackgroundMusic(String path, boolean isLoop) {
        // A null path replays whatever track mCurrentPath names.
        if (path == null) {
            path = this.mCurrentPath;
        }
        // Only a different path forces a new player; the same path keeps the existing one, which
        // is then stopped and re-prepared below.
        if (this.mCurrentPath != null && this.mBackgroundMediaPlayer != null) {
            if (!this.mCurrentPath.equals(path)) {
                this.mBackgroundMediaPlayer.release();
                this.mBackgroundMediaPlayer = this.createMediaplayerFromAssets(path);
                this.mCurrentPath = path;
            }
        } else {
            // No player yet, on the first call or after end: build one. mCurrentPath is updated
            // even when creation returns null.
            this.mBackgroundMediaPlayer = this.createMediaplayerFromAssets(path);
            this.mCurrentPath = path;
        }

        // A missing or unreadable asset leaves the player null and marks background music as
        // unavailable.
        if (this.mBackgroundMediaPlayer == null) {
            this.mHasBGM = false;
            StringFog.decrypt(new byte[]{}, new byte[]{});
        } else {
            // Stop, then prepare, then seek to 0 restarts a playing track from its start, since
            // MediaPlayer needs a new prepare after stop before it can start again.
            this.mBackgroundMediaPlayer.stop();
            this.mBackgroundMediaPlayer.setLooping(isLoop);

            try {
                this.mBackgroundMediaPlayer.prepare();
                this.mBackgroundMediaPlayer.seekTo(0);
                this.mBackgroundMediaPlayer.start();
                this.mIsPaused = false;
            } catch (Exception e) {
                StringFog.decrypt(new byte[]{}, new byte[]{});
            }
        }
    }

    /**
     * Returns a prepared player for a file in the asset root, or null when the name is not listed
     * there or any step throws.
     */
    private MediaPlayer createMediaplayerFromAssets(String path) {
        MediaPlayer mediaPlayer = null;

        try {
            boolean isExisted = false;
            // list("") lists only the asset root, so a path containing a subdirectory never
            // matches and yields null.
            String[] files = this.mContext.getAssets().list("");

            for (String fileName : files) {
                if (fileName.equals(path)) {
                    isExisted = true;
                    break;
                }
            }
            if (!isExisted) {
                return null;
            } else {
                AssetFileDescriptor assetFileDescriptor = this.mContext.getAssets().openFd(path);
                mediaPlayer = new MediaPlayer();
                mediaPlayer.setDataSource(assetFileDescriptor.getFileDescriptor(), assetFileDescriptor.getStartOffset(), assetFileDescriptor.getLength());
                // Closing is possible here because setDataSource has already received the
                // descriptor, offset and length.
                assetFileDescriptor.close();
                mediaPlayer.prepare();
                // New players take the stored channel volumes, so a volume set before playback
                // still applies.
                mediaPlayer.setVolume(this.mLeftVolume, this.mRightVolume);
                return mediaPlayer;
            }
        } catch (Exception e) {
            StringFog.decrypt(new byte[]{}, new byte[]{});
            e.getMessage();
            return null;
        }
    }

    public void stopBackgroundMusic() {
        if (this.mBackgroundMediaPlayer != null) {
            this.mBackgroundMediaPlayer.stop();
            this.mIsPaused = true;
        }
    }

    public void pauseBackgroundMusic() {
        // Only a playing track is paused, so calling this while stopped or already paused leaves
        // mIsPaused unchanged.
        if (this.mBackgroundMediaPlayer != null && this.mBackgroundMediaPlayer.isPlaying()) {
            this.mBackgroundMediaPlayer.pause();
            this.mIsPaused = true;
        }
    }

    public void resumeBackgroundMusic() {
        // Restarts only a track marked paused by pauseBackgroundMusic or stopBackgroundMusic.
        if (this.mBackgroundMediaPlayer != null && this.mIsPaused) {
            this.mBackgroundMediaPlayer.start();
            this.mIsPaused = false;
        }
    }

    public void rewindBackgroundMusic() {
        if (this.mBackgroundMediaPlayer != null) {
            // Repeats the stop, prepare, seek and start sequence of playBackgroundMusic,
            // restarting the current track without reloading the asset.
            this.mBackgroundMediaPlayer.stop();

            try {
                this.mBackgroundMediaPlayer.prepare();
                this.mBackgroundMediaPlayer.seekTo(0);
                this.mBackgroundMediaPlayer.start();
                this.mIsPaused = false;
            } catch (Exception e) {
                StringFog.decrypt(new byte[]{}, new byte[]{});
            }
        }
    }

    public boolean isBackgroundMusicPlaying() {
        return this.mBackgroundMediaPlayer == null ? false : this.mBackgroundMediaPlayer.isPlaying();
    }

    public float getBackgroundVolume() {
        // Mean of both channels, e.g. 0.5 and 0.5 give 0.5; 0 when no player exists.
        return this.mBackgroundMediaPlayer != null ? (this.mLeftVolume + this.mRightVolume) / 2.0F : 0.0F;
    }

    public void setBackgroundVolume(float volume) {
        // Stored even without a player so the next created player uses it.
        this.mRightVolume = volume;
        this.mLeftVolume = volume;
        if (this.mBackgroundMediaPlayer != null) {
            this.mBackgroundMediaPlayer.setVolume(volume, volume);
        }
    }

    public boolean isPaused() {
        return this.mIsPaused;
    }

    public static BackgroundMusic getInstance(Context context) {
        // Later calls ignore their context argument and return the same instance.
        if (backgroundMusic == null) {
            backgroundMusic = new BackgroundMusic(context);
        }
        return backgroundMusic;
    }

    /**
     * A view counts as visible when it has a parent.
     */
    private static boolean isViewVisible(View view) {
        if (view.getParent() == null) {
            return false;
        } else {
            return true;
        }
    }
}
