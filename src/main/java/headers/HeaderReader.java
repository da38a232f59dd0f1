package headers;

import g8.d_2;

import java.io.EOFException;

import u7.w_2;

public final class HeaderReader {
  // Remaining number of characters allowed for all header lines together.
  private long headerLimit;
  private final d_2 source;

  static {
    new ConstructorMarker();
  }

  public HeaderReader(d_2 source) {
    this.source = source;
    // 262144 characters (256 × 1024) are shared by every line this instance reads, and nothing
    // here restores them.
    this.headerLimit = 262144L;
  }

  public final String readLine() throws EOFException {
    String line = source.Q(headerLimit);
    headerLimit -= line.length();
    return line;
    
  }

  public final w_2 readHeaders() throws EOFException {
    w_2.a_2 headers = new w_2.a_2();

    while (true) {
      String line = this.readLine();
      // An empty line ends the block and returns the headers gathered so far.
      if (line.length() == 0) {
        return headers.e();
      }

      headers.c(line);
    }
    
  }

  public static final class ConstructorMarker {
    private ConstructorMarker() {
    }

  }
}
