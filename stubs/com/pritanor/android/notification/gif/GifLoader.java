// Stand-in for the SDK's GIF frame loader (com.pritanor.android.notification.gif.GifLoader, not in
// the tree): decodes a local GIF file with android.graphics.Movie and hands its frames, one bitmap
// at a time, to the listener on the main thread. A file Movie can't read is shown as one still
// frame. Java, because its Kotlin callers use both getFrameCount() and frameCount.
package com.pritanor.android.notification.gif;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.os.Handler;
import android.os.Looper;

import java.io.File;

public class GifLoader {

    public interface OnFrameListener {
        void onFrame(Bitmap bitmap);
    }

    private static final int FRAME_DELAY_MS = 100;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnFrameListener listener;
    private String source;
    private Movie movie;
    private Bitmap still;
    private int frameCount;
    private int currentFrame = -1;
    private boolean decoded;
    private boolean playing;
    private boolean loaded;

    private final Runnable nextFrame = new Runnable() {
        @Override
        public void run() {
            if (!playing) {
                return;
            }
            currentFrame++;
            if (currentFrame == frameCount - 1) {
                playing = false;
                loaded = true;
            } else {
                handler.postDelayed(this, FRAME_DELAY_MS);
            }
            if (listener != null) {
                listener.onFrame(frame(currentFrame));
            }
        }
    };

    public void setOnFrameListener(OnFrameListener listener) {
        this.listener = listener;
    }

    public void setSource(File file) {
        source = file != null ? file.getAbsolutePath() : null;
        decoded = false;
    }

    /**
     * Sets the file and decodes it now.
     */
    public void load(String path) {
        source = path;
        decoded = false;
        decode();
    }

    /**
     * Plays the frames once from the first; nothing happens when the file can't be read.
     */
    public void start() {
        decode();
        if (frameCount == 0) {
            return;
        }
        handler.removeCallbacks(nextFrame);
        currentFrame = -1;
        playing = true;
        handler.post(nextFrame);
    }

    public void stop() {
        playing = false;
        handler.removeCallbacks(nextFrame);
    }

    public boolean isPlaying() {
        return playing;
    }

    /**
     * True once every frame has been shown.
     */
    public boolean isLoaded() {
        return loaded;
    }

    public int getFrameCount() {
        return frameCount;
    }

    public int getCurrentFrame() {
        return currentFrame;
    }

    public int getCurrentFrameIndex() {
        return currentFrame;
    }

    private void decode() {
        if (decoded) {
            return;
        }
        decoded = true;
        movie = source != null ? Movie.decodeFile(source) : null;
        if (movie != null && movie.width() > 0 && movie.height() > 0) {
            frameCount = Math.max(1, (movie.duration() + FRAME_DELAY_MS - 1) / FRAME_DELAY_MS);
        } else {
            movie = null;
            still = source != null ? BitmapFactory.decodeFile(source) : null;
            frameCount = still != null ? 1 : 0;
        }
    }

    private Bitmap frame(int index) {
        if (movie == null) {
            return still;
        }
        Bitmap bitmap = Bitmap.createBitmap(movie.width(), movie.height(), Bitmap.Config.ARGB_8888);
        movie.setTime(Math.min(index * FRAME_DELAY_MS, movie.duration()));
        movie.draw(new Canvas(bitmap), 0, 0);
        return bitmap;
    }
}
