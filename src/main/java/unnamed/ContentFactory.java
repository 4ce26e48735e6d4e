/*
 * Turns a shape model into drawn content for one drawable and layer.
 */
package unnamed;

/** A shape model that makes the drawn content of one drawable and layer. */
public interface ContentFactory {
  DrawContent toContent(RenderDrawable drawable, LayerBase layer);
}
