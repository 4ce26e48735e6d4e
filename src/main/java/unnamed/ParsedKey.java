package unnamed;

/** A key parsed from its serialized bytes. */
public interface ParsedKey {
}
