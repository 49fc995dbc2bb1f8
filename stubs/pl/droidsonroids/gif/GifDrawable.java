// Stand-in for android-gif-drawable's GifDrawable (its native decoder cannot load under Robolectric): shows the image's first frame as Android decodes it and keeps the play, speed, seek and recycle state it is given.
package pl.droidsonroids.gif;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.widget.MediaController;

public class GifDrawable extends Drawable implements Animatable, MediaController.MediaPlayerControl {
    private final Drawable frame;
    private boolean running;
    private boolean recycled;
    private float speed = 1f;
    private int position;

    public GifDrawable(Resources res, int id) {
        frame = res.getDrawable(id, null);
    }

    public void setSpeed(float factor) {
        // Only stored, unlike the real library; draw keeps showing the one static frame.
        speed = factor;
    }

    public boolean isRecycled() {
        return recycled;
    }

    public void recycle() {
        running = false;
        recycled = true;
    }

    @Override
    public void draw(Canvas canvas) {
        if (!recycled) {
            frame.draw(canvas);
        }
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        frame.setBounds(bounds);
    }

    @Override
    public int getIntrinsicWidth() {
        return frame.getIntrinsicWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return frame.getIntrinsicHeight();
    }

    @Override
    public void setAlpha(int alpha) {
        frame.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        frame.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void start() {
        if (!recycled) {
            running = true;
        }
    }

    @Override
    public void stop() {
        running = false;
    }

    @Override
    public boolean isRunning() {
        return running;
    }

    @Override
    public void pause() {
        running = false;
    }

    @Override
    public int getDuration() {
        // The real GifDrawable reports the animation's length in milliseconds; this stub always
        // returns 0.
        return 0;
    }

    @Override
    public int getCurrentPosition() {
        return position;
    }

    @Override
    public void seekTo(int pos) {
        // Only stores the value for getCurrentPosition; unlike the real library, no frame is
        // decoded or drawn for it.
        position = pos;
    }

    @Override
    public boolean isPlaying() {
        return running;
    }

    @Override
    public int getBufferPercentage() {
        return 100;
    }

    @Override
    public boolean canPause() {
        return true;
    }

    @Override
    public boolean canSeekBackward() {
        return true;
    }

    @Override
    public boolean canSeekForward() {
        return true;
    }

    @Override
    public int getAudioSessionId() {
        return 0;
    }
}
