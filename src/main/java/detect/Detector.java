/*
 * Counts black/white changes along straight lines through a BitMatrix, rounds distances between
 * points, tallies how often points occur in a map, and resamples a four-cornered region into an
 * upright grid. The constructor keeps the image, which countTransitions and isInside read pixels
 * from. It also builds a WhiteRectangleDetector centred on the image with a starting size of 10,
 * and passes any NotFoundException from it to the caller. countTransitions wraps its endpoints and
 * count in a Transition, and ScoreComparator sorts these by count. No other state is shared
 * between calls.
 */
package detect;

import com.google.zxing.NotFoundException;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.GridSampler;
import com.google.zxing.common.PerspectiveTransform;
import com.google.zxing.common.detector.MathUtils;
import com.google.zxing.common.detector.WhiteRectangleDetector;

import java.io.Serializable;
import java.util.Comparator;
import java.util.Map;

/**
 * <p>Counts black/white transitions between points of a bit matrix and samples its grid.</p>
 */
public final class Detector {

  public final WhiteRectangleDetector rectangleDetector;
  public final BitMatrix image;

  /**
   * Orders transitions by their count, fewest first.
   */
  public static final class ScoreComparator implements Serializable, Comparator<Transition> {
    private ScoreComparator() {
    }
    @Override public int compare(Transition a, Transition b) {
      // Counts start at zero and only grow, so the difference cannot overflow; for example, counts
      // 3 and 7 give -4, which puts a first.
      return a.transitions - b.transitions;
    }
  }

  /**
   * @param image image to search
   */
  public Detector(BitMatrix image) throws NotFoundException {
    // countTransitions and isInside read pixels from this matrix.
    this.image = image;
    this.rectangleDetector = new WhiteRectangleDetector(image, 10, image.getWidth() / 2, image.getHeight() / 2);
  }

  public static int distance(ResultPoint a, ResultPoint b) {
    // The float distance is rounded to the nearest int; for example, (0,0) to (3,4) gives 5.
    return MathUtils.round(MathUtils.distance(a.getX(), a.getY(), b.getX(), b.getY()));
  }

  /**
   * Increments the Integer associated with a key by one.
   */
  public static void incrementCount(Map<ResultPoint, Integer> table, ResultPoint key) {
    Integer value = table.get(key);
    // A key with no entry starts at 1; an existing count of 2 becomes 3.
    table.put(key, value == null ? 1 : value + 1);
  }

  /**
   * The grid corners sit on module centres (0.5 inside each edge) and map in order to p1, p4, p3
   * and p2. The grid's top-left goes to p1, top-right to p4, bottom-right to p3 and bottom-left to
   * p2. With dimensionX 10, the x corners are 0.5 and 9.5. The result is dimensionX by dimensionY,
   * and a NotFoundException from the sampler passes on to the caller.
   */
  public static BitMatrix sampleGrid(BitMatrix image,
                                            ResultPoint p1ToFix,
                                            ResultPoint p2ToFix,
                                            ResultPoint p3ToFix,
                                            ResultPoint p4ToFix,
                                            int dimensionX,
                                            int dimensionY) throws NotFoundException {

    GridSampler p =
        GridSampler.getInstance();
    return p.sampleGrid(image,
        dimensionX,
        dimensionY,
        PerspectiveTransform.quadrilateralToQuadrilateral(
                0.5f,
                0.5f,
            dimensionX - 0.5f,
                0.5f,
            dimensionX - 0.5f,
            dimensionY - 0.5f,
                0.5f,
            dimensionY - 0.5f,
            p1ToFix.getX(),
            p1ToFix.getY(),
            p4ToFix.getX(),
            p4ToFix.getY(),
            p3ToFix.getX(),
            p3ToFix.getY(),
            p2ToFix.getX(),
            p2ToFix.getY()));
  }

  /**
   * Counts the number of black/white transitions between two points, using something like Bresenham's algorithm.
   */
  public final Transition countTransitions(ResultPoint from, ResultPoint to) {
    // The casts truncate toward zero, so 3.9 becomes pixel 3.
    int fromX = (int) from.getX();
    int fromY = (int) from.getY();
    int toX = (int) to.getX();
    int toY = (int) to.getY();
    // Swapping axes for steep lines makes the loop step one pixel along the longer axis each time,
    // so no row or column along the line is skipped.
    boolean steep = Math.abs(toY - fromY) > Math.abs(toX - fromX);
    if (steep) {
      int temp = fromX;
      fromX = fromY;
      fromY = temp;
      temp = toX;
      toX = toY;
      toY = temp;
    }

    int dx = Math.abs(toX - fromX);
    int dy = Math.abs(toY - fromY);
    // Starting the error at -dx/2 moves y at the midpoint. For example, with dx 4 and dy 2 the
    // error runs -2, 0, 2: y steps on the second pixel and the error drops back to -2.
    int error = -dx / 2;
    int ystep = fromY < toY ? 1 : -1;
    int xstep = fromX < toX ? 1 : -1;
    int transitions = 0;
    // The start pixel sets the current colour, so only a change away from it counts. Whenever the
    // axes were swapped, the ternaries swap them back before reading the pixel.
    boolean inBlack
        = image.get(steep ? fromY : fromX, steep ? fromX : fromY);
    // The loop stops once x reaches toX, so the end pixel itself is never read. Equal endpoints
    // give zero iterations and a count of 0. For example, pixels white, black, black, white
    // followed by the end pixel give 2.
    for (int x = fromX, y = fromY; x != toX; x += xstep) {
      boolean isBlack = image.get(steep ? y : x, steep ? x : y);
      if (isBlack != inBlack) {
        transitions++;
        inBlack = isBlack;
      }
      error += dy;
      if (error > 0) {
        // This stops the walk rather than step y past the end row.
        if (y == toY) {
          break;
        }
        y += ystep;
        error -= dx;
      }
    }
    // The result keeps the original float points, not the truncated pixel coordinates.
    return new Transition(from, to, transitions);
  }

  /**
   * Two points and the number of black/white transitions between them.
   */
  public static final class Transition {

    public final ResultPoint from;
    public final ResultPoint to;
    public final int transitions;

    private Transition(ResultPoint from, ResultPoint to, int transitions) {
      this.from = from;
      this.to = to;
      this.transitions = transitions;
    }

    @Override
    public String toString() {
      return from + "/" + to + '/' + transitions;
    }
  }

  /**
   * A point with x equal to 0 counts as inside, but one with y equal to 0 does not. Width and
   * height are both exclusive upper bounds.
   */
  public final boolean isInside(ResultPoint point) {
    float x = point.getX();
    float y = point.getY();
    return x >= 0 && x < image.getWidth() && y > 0.0f && y < image.getHeight();
  }
}
