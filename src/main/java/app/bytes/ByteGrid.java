package app.bytes;

// Implements a 2-dimensional grid of "bytes", addressed by integer coordinates.
// The coordinates are (x: horizontal, y: vertical), and the axis grow toward (right, down).
public final class ByteGrid {
  public final byte[][] cells;
  public final int width;
  public final int height;

  public ByteGrid(int width, int height) {
    // Storage is row-major, so every access indexes cells[y][x].
    this.cells = new byte[height][width];
    this.width  = width;
    this.height = height;
  }

  public byte getCell(int x, int y) {
    return cells[y][x];
  }

  public void setCell(int x, int y, int value) {
    // Only the low 8 bits survive the cast: 256 stores 0, and 255 reads back as -1.
    cells[y][x] = (byte) value;
  }

  public void setFlag(int x, int y, boolean flag) {
    cells[y][x] = (byte) (flag ? 1 : 0);
  }

  @Override public String toString() {
    // Two chars per cell plus two spare: a 3x2 grid needs 12 chars and 2 newlines, which is 14.
    StringBuilder builder = new StringBuilder(2 * width * height + 2);
    for (int y = 0; y < height; y++) {
      byte[] row = cells[y];
      for (int x = 0; x < width; x++) {
        byte value = row[x];
        switch (value) {
          case 0: builder.append(" 0"); break;
          case 1: builder.append(" 1"); break;
          // Any value other than 0 or 1 prints as two blanks, so the columns stay aligned.
          default: builder.append("  "); break;
        }
      }
      builder.append('\n');
    }
    return builder.toString();
  }
}
