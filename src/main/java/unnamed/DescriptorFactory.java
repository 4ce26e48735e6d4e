/*
 * Builds a Descriptor labelled with the object's simple class name; a null object throws
 * NullPointerException.
 */
package unnamed;

public final class DescriptorFactory {
	
	public static Descriptor create(Object object) {
		return new Descriptor(object.getClass().getSimpleName(), null);
	}
	
}
