/*
 * Reads header lines from an okio source up to the first empty line, adding each to an OkHttp
 * Headers.Builder under one 262144-character budget shared by all lines.
 */
package headers;

import java.io.IOException;

import okhttp3.Headers;

import okio.BufferedSource;

public final class HeaderReader {
  // Remaining number of characters allowed for all header lines together.
  private long headerLimit;
  private final BufferedSource source;

  static {
    new ConstructorMarker();
  }

  public HeaderReader(BufferedSource source) {
    this.source = source;
    this.headerLimit = 262144L;
  }

  public final String readLine() throws IOException {
    String line = source.readUtf8LineStrict(headerLimit);
    // readUtf8LineStrict throws EOFException when no line end appears within the remaining limit;
    // the budget shrinks by each line's length and never resets.
    headerLimit -= line.length();
    return line;
    
  }

  public final Headers readHeaders() throws IOException {
    Headers.Builder headers = new Headers.Builder();

    while (true) {
      String line = this.readLine();
      if (line.length() == 0) {
        return headers.build();
      }

      headers.addLenient$okhttp(line);
    }
    
  }

  public static final class ConstructorMarker {
    private ConstructorMarker() {
    }

  }
}
