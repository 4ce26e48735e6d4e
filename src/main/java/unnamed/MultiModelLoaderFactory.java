/*
 * append records factories in a list in call order, and build walks that list to pick one. build
 * passes itself into the chosen factory, so the loader it builds can ask for further loaders.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/** The registered model loader factories, by model and data class. */
public class MultiModelLoaderFactory {
  public final List<Entry<?, ?>> entries = new ArrayList<>();

  public <Model, Data> void append(Class<Model> modelClass, Class<Data> dataClass,
      ModelLoaderFactory<Model, Data> factory) {
    entries.add(new Entry<>(modelClass, dataClass, factory));
  }

  /** Builds the loader of the first factory registered for the model and data classes. */
  @SuppressWarnings("unchecked")
  public <Model, Data> ModelLoader<Model, Data> build(Class<Model> modelClass,
      Class<Data> dataClass) {
    for (Entry<?, ?> entry : entries) {
      // An entry matches when its classes are the requested ones or supertypes of them, and the
      // first match in append order wins. For example, an entry for Object and InputStream
      // appended first shadows a later one for String and InputStream.
      if (entry.modelClass.isAssignableFrom(modelClass)
          && entry.dataClass.isAssignableFrom(dataClass)) {
        return (ModelLoader<Model, Data>) entry.factory.build(this);
      }
    }
    // No match throws rather than returning null, so callers never get a null loader from here.
    throw new IllegalArgumentException(
        "No model loader for " + modelClass.getName() + " and " + dataClass.getName());
  }

  /** One registered factory. */
  public static class Entry<Model, Data> {
    public final Class<Model> modelClass;
    public final Class<Data> dataClass;
    public final ModelLoaderFactory<Model, Data> factory;

    public Entry(Class<Model> modelClass, Class<Data> dataClass,
        ModelLoaderFactory<Model, Data> factory) {
      this.modelClass = modelClass;
      this.dataClass = dataClass;
      this.factory = factory;
    }
  }
}
