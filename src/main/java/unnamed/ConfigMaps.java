/*
 * Exposes three separate string-keyed maps of arbitrary values through one interface.
 */
package unnamed;

import java.util.Map;

public interface ConfigMaps {
	Map<String, Object> getFirst();
	Map<String, Object> getSecond();
	Map<String, Object> getThird();
}
