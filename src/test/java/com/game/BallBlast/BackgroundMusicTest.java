/*
 * Drives the BackgroundMusic singleton through play, pause, resume, rewind, volume and stop
 * against Robolectric's MediaPlayer shadow, reading its private player by reflection. It also
 * checks that a track that cannot be loaded leaves the music silent with volume 0.
 */
package com.game.BallBlast;

import static com.game.BallBlast.GameLaunch.launch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class BackgroundMusicTest {
    @Test
    public void playsAnAssetTrackAndControlsIt() {
        // Gives every data source a 1000 ms length and no preparation delay, so the shadow accepts
        // "track.mp3" and starts it at once.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        BackgroundMusic music = BackgroundMusic.getInstance(launch().get());

        music.playBackgroundMusic("track.mp3", true);
        MediaPlayer player = ReflectionHelpers.getField(music, "mBackgroundMediaPlayer");
        assertTrue(music.isBackgroundMusicPlaying());
        assertTrue(player.isLooping());

        music.pauseBackgroundMusic();
        assertFalse(music.isBackgroundMusicPlaying());
        music.resumeBackgroundMusic();
        assertTrue(music.isBackgroundMusicPlaying());

        player.seekTo(500);
        music.rewindBackgroundMusic();
        // Idling runs whatever rewind posted before the position is read, so the 500 set above is
        // back to 0.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(music.isBackgroundMusicPlaying());
        assertEquals(0, player.getCurrentPosition());

        music.setBackgroundVolume(0.2f);
        assertEquals(0.2f, music.getBackgroundVolume(), 0f);
        // The shadow's left volume shows that the value reached the player itself, not only the
        // stored field.
        assertEquals(0.2f, shadowOf(player).getLeftVolume(), 0f);

        music.stopBackgroundMusic();
        assertFalse(music.isBackgroundMusicPlaying());
        // After stop the music also counts as paused, not merely as not playing.
        assertTrue(music.isPaused());
    }

    @Test
    public void missingTrackLeavesItSilent() {
        BackgroundMusic music = BackgroundMusic.getInstance(launch().get());
        music.playBackgroundMusic("missing.mp3", true);
        assertFalse(music.isBackgroundMusicPlaying());
        // A failed load leaves the volume at 0, not at a default.
        assertEquals(0f, music.getBackgroundVolume(), 0f);
    }
}
