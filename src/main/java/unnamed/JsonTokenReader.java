/*
 * Adapts the animation library's streaming JSON reader to plain method calls. The string is
 * encoded as UTF-8 into a buffered source. Every method goes through call or run, which rethrow
 * IOException unchecked, so parsers need no throws clauses.
 */
package unnamed;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;

import okio.Okio;

/**
 * A JSON pull reader over the animation library's reader; its read errors come as
 * UncheckedIOException.
 */
public class JsonTokenReader {
  public final JsonReader reader;

  public JsonTokenReader(String json) {
    reader = JsonReader.of(Okio.buffer(Okio.source(
        new ByteArrayInputStream(json.getBytes(StandardCharsets.UTF_8)))));
  }

  /** The kinds of token, as the underlying reader names them. */
  public enum Token {
    /**
     * These constant names must match the underlying token names exactly, because peek maps tokens
     * by name; a name with no match would make valueOf throw.
     */
    BEGIN_ARRAY, END_ARRAY, BEGIN_OBJECT, END_OBJECT, NAME, STRING, NUMBER, BOOLEAN, NULL,
    END_DOCUMENT
  }

  /** Names to match with selectName, by their index. */
  public static final class Options {
    public final JsonReader.Options options;

    Options(JsonReader.Options options) {
      this.options = options;
    }

    /**
     * The position of each name in names is the index that selectName returns for it.
     */
    public static Options of(String... names) {
      return new Options(JsonReader.Options.of(names));
    }
  }

  interface Step<R> {
    R run() throws IOException;
  }

  static <R> R call(Step<R> step) {
    try {
      return step.run();
    } catch (IOException e) {
      // The UncheckedIOException keeps the IOException as its cause.
      throw new UncheckedIOException(e);
    }
  }

  interface Action {
    void run() throws IOException;
  }

  static void run(Action action) {
    // Lets void actions reuse call's exception wrapping by returning null.
    call(() -> {
      action.run();
      return null;
    });
  }

  public Token peek() {
    return call(() -> Token.valueOf(reader.peek().name()));
  }

  public boolean hasNext() {
    return call(reader::hasNext);
  }

  public double nextDouble() {
    return call(reader::nextDouble);
  }

  /** Returns the index of the next name in options and reads it, or -1 and leaves it. */
  public int selectName(Options options) {
    return call(() -> reader.selectName(options.options));
  }

  public void skipName() {
    run(reader::skipName);
  }

  public void skipValue() {
    run(reader::skipValue);
  }

  public void beginObject() {
    run(reader::beginObject);
  }

  public void endObject() {
    run(reader::endObject);
  }

  public void beginArray() {
    run(reader::beginArray);
  }

  public void endArray() {
    run(reader::endArray);
  }
}
