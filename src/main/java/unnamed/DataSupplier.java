/*
 * Single-method interface for anything that can hand out a Snapshot on request.
 */
package unnamed;

public interface DataSupplier {
	Snapshot snapshot();
}
