package app.bytes;

/**
 * Holds two byte arrays (first & second). In short: a tuple of byte arrays.
 */
public final class BytePair {
  public final byte[] first;
  public final byte[] second;

  /**
   * Keeps the given array references as they are, with no copy and no null check.
   */
  public BytePair(byte[] first, byte[] second) {
    this.first = first;
    this.second = second;
  }
}
