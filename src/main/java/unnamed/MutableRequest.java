/*
 * One method, which sets the request's text value.
 */
package unnamed;

/** A request whose text can be set. */
public interface MutableRequest {
    void setString(String value);
}
