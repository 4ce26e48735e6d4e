/*
 * Builds a new DispatchedTask from a DataSource and an Executor, each taken from its provider on
 * every get() call. create() is a static shorthand for the constructor.
 */
package unnamed;

import java.util.concurrent.Executor;

import com.bumptech.glide.load.DataSource;

import dagger.internal.Preconditions;

public final class ExecutorBackedFactory implements Supplier {
  public final InstanceProvider<DataSource> dataProvider;
  public final InstanceProvider<Executor> executorProvider;
  
  public ExecutorBackedFactory(final InstanceProvider<DataSource> dataProvider,
      final InstanceProvider<Executor> executorProvider) {
    this.dataProvider = dataProvider;
    this.executorProvider = executorProvider;
  }
  
  @Override
  public final Object get() {
    DataSource dataSource = dataProvider.get();
    Executor executor = executorProvider.get();
    // Each call yields a distinct task, so callers never share one instance through this factory.
    DispatchedTask<Object> task = new DispatchedTask<>(dataSource, executor);
    Preconditions.checkNotNull(task, "Cannot return null from a non-@Nullable @Provides method");
    return task;
  }
  
  public static ExecutorBackedFactory create(final InstanceProvider<DataSource> dataProvider,
      final InstanceProvider<Executor> executorProvider) {
    return new ExecutorBackedFactory(dataProvider, executorProvider);
  }
}
