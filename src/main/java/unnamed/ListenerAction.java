/*
 * JobEventBase implements this by handing itself to a JobEvent.
 */
package unnamed;

/** One call made on a listener. */
public interface ListenerAction {
    void invoke(Object listener);
}
