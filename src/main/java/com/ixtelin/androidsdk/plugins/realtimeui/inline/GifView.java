/*
 * Plays a decoded animated image inside a plain view. setMovie decodes a stream and requests a
 * redraw; each onDraw picks the frame from wall-clock time since the first draw, stretches it to
 * the view's size on each axis, draws it and invalidates again. The animation therefore loops for
 * as long as a movie is set.
 */
package com.ixtelin.androidsdk.plugins.realtimeui.inline;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Movie;
import android.view.View;

import java.io.InputStream;

public class GifView extends View {

  private Movie movie;
  private long movieStartTime = 0;

  public GifView(Context context) {
    super(context);
    this.setFocusable(true);
  }

  @Override
  protected void onDraw(Canvas canvas) {
    long time = System.currentTimeMillis();

    canvas.drawColor(Color.TRANSPARENT);

    if (this.movieStartTime == 0) {
      this.movieStartTime = time;
    }

    if (this.movie != null) {
      int duration = this.movie.duration();
      // fall back to one second when the movie reports no duration
      if (duration == 0) {
        duration = 1000;
      }

      // Elapsed time wraps by the duration: 2500 ms elapsed on a 1000 ms movie gives frame time
      // 500.
      int relativeMillis = (int) ((time - this.movieStartTime) % duration);

      this.movie.setTime(relativeMillis);

      int availableWidth = this.getWidth();
      int availableHeight = this.getHeight();

      float scalex = (float) availableWidth / this.movie.width();
      float scaley = (float) availableHeight / this.movie.height();

      canvas.scale(scalex, scaley);


      this.movie.draw(canvas, 1,1);
      this.invalidate();
    }
  }

  public void setMovie(InputStream stream) {
    this.movie = Movie.decodeStream(stream);

    this.invalidate();
  }
}
