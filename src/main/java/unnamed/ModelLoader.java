/*
 * buildLoadData wraps a fetcher for one model at a target width and height with options. handles
 * tells whether the loader accepts the model at all.
 */
package unnamed;

/** Turns a model (a URL, a file) into the fetcher that loads its data. */
public interface ModelLoader<Model, Data> {
  LoadData<Data> buildLoadData(Model model, int width, int height, Options options);

  boolean handles(Model model);

  /** The fetcher built for one model. */
  class LoadData<Data> {
    public final DataFetcher<Data> fetcher;

    public LoadData(DataFetcher<Data> fetcher) {
      this.fetcher = fetcher;
    }
  }
}
