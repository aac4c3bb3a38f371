// Stand-in for android-gif-drawable's GifDrawable (pl.droidsonroids.gif), which no registry
// serves: an animated GIF from a file, decoded and played with Android's own android.graphics.Movie
// (a file that Movie can't read but BitmapFactory can is shown still).
package pl.droidsonroids.gif;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Movie;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

public class GifDrawable extends Drawable {

    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final long start = SystemClock.uptimeMillis();
    private Movie movie;
    private Bitmap still;
    private boolean recycled;

    private final Runnable nextFrame = new Runnable() {
        @Override
        public void run() {
            invalidateSelf();
        }
    };

    public GifDrawable(String filePath) throws IOException {
        if (!new File(filePath).isFile()) {
            throw new FileNotFoundException(filePath);
        }
        movie = Movie.decodeFile(filePath);
        if (movie == null || movie.width() <= 0 || movie.height() <= 0) {
            movie = null;
            still = BitmapFactory.decodeFile(filePath);
            if (still == null) {
                throw new IOException("not a GIF: " + filePath);
            }
        }
    }

    @Override
    public void draw(Canvas canvas) {
        if (recycled) {
            return;
        }
        Rect bounds = getBounds();
        if (still != null) {
            canvas.drawBitmap(still, null, bounds, paint);
            return;
        }
        int duration = movie.duration();
        movie.setTime(duration > 0 ? (int) ((SystemClock.uptimeMillis() - start) % duration) : 0);
        canvas.save();
        canvas.translate(bounds.left, bounds.top);
        canvas.scale((float) bounds.width() / movie.width(), (float) bounds.height() / movie.height());
        movie.draw(canvas, 0, 0, paint);
        canvas.restore();
        if (duration > 0) {
            scheduleSelf(nextFrame, SystemClock.uptimeMillis() + 20);
        }
    }

    @Override
    public int getIntrinsicWidth() {
        return still != null ? still.getWidth() : movie != null ? movie.width() : -1;
    }

    @Override
    public int getIntrinsicHeight() {
        return still != null ? still.getHeight() : movie != null ? movie.height() : -1;
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    /** Stops the animation and frees the frames; the drawable draws nothing afterwards. */
    public void recycle() {
        recycled = true;
        unscheduleSelf(nextFrame);
        if (still != null) {
            still.recycle();
        }
        movie = null;
    }
}
