/*
 * Generic over the model type T and the loaded data type Y.
 */
package unnamed;

/** Builds a model loader, asking the multi factory for the loaders it hands on to. */
public interface ModelLoaderFactory<T, Y> {
  ModelLoader<T, Y> build(MultiModelLoaderFactory multiFactory);
}
