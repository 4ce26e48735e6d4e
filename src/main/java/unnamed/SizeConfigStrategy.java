/*
 * A bitmap pool files bitmaps with put and finds one that matches a width, height and config with
 * get. removeLast takes a bitmap out without any request.
 */
package unnamed;

import android.graphics.Bitmap;

/** How a bitmap pool files and finds its bitmaps. */
public interface SizeConfigStrategy {
  void put(Bitmap bitmap);

  Bitmap get(int width, int height, Bitmap.Config config);

  Bitmap removeLast();

  String logBitmap(Bitmap bitmap);

  String logBitmap(int width, int height, Bitmap.Config config);

  int getSize(Bitmap bitmap);
}
