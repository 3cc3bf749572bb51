/*
 * Stand-in for ijkplayer's IMediaPlayer interface: the player calls the app uses, plus the
 * prepared and completion listener types.
 */
package tv.danmaku.ijk.media.player;

public interface IMediaPlayer {

    void start() throws IllegalStateException;

    void stop() throws IllegalStateException;

    void release();

    boolean isPlaying();

    void setOnPreparedListener(OnPreparedListener listener);

    void setOnCompletionListener(OnCompletionListener listener);

    interface OnPreparedListener {
        void onPrepared(IMediaPlayer mp);
    }

    interface OnCompletionListener {
        void onCompletion(IMediaPlayer mp);
    }
}
