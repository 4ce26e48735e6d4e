/*
 * A named piece of drawn content that learns its neighbours through setContents.
 */
package unnamed;

import java.util.List;

/** A drawn piece of a layer, told which contents stand before and after it. */
public interface DrawContent {
  String getName();

  void setContents(List<DrawContent> contentsBefore, List<DrawContent> contentsAfter);
}
