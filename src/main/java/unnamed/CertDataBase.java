/*
 * Adds nothing to BinderStub; subclasses supply dispatchTransaction for their descriptor.
 */
package unnamed;

/** The binder base of a certificate's data. */
public abstract class CertDataBase extends BinderStub {
    public CertDataBase(String descriptor) {
        super(descriptor);
    }
}
