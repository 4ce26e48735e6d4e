/*
 * Loads URL models by wrapping each URL in a GlideUrl and passing it, with the same size and
 * options, to a GlideUrl-to-InputStream loader. The factory obtains that inner loader from the
 * multi-model factory.
 */
package unnamed;

import com.bumptech.glide.load.model.GlideUrl;

import java.io.InputStream;
import java.net.URL;

/**
 * A model loader for {@link URL}s that delegates to a {@link GlideUrl} loader.
 */
public class StreamUrlLoader implements ModelLoader<URL, InputStream> {
  public final ModelLoader<GlideUrl, InputStream> streamLoader;

  public StreamUrlLoader(ModelLoader<GlideUrl, InputStream> streamLoader) {
    this.streamLoader = streamLoader;
  }

  @Override
  public ModelLoader.LoadData<InputStream> buildLoadData(URL url, int width, int height,
      Options options) {
    GlideUrl glideUrl = new GlideUrl(url);
    return streamLoader.buildLoadData(glideUrl, width, height, options);
  }

  @Override
  public boolean handles(URL model) {
    // Accepts every URL; whether it can actually be loaded is left to the inner loader.
    return true;
  }

  public static class StreamUrlLoaderFactory implements ModelLoaderFactory<URL, InputStream> {
    @Override
    public ModelLoader<URL, InputStream> build(MultiModelLoaderFactory multiFactory) {
      return new StreamUrlLoader(multiFactory.build(GlideUrl.class, InputStream.class));
    }
  }
}
