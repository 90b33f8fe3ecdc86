/*
 * Decodes a MaxiCode from a binarized image in three steps. It finds the bounding box of every set
 * bit, samples a 30 by 33 module grid from inside that box, and passes the grid to the MaxiCode
 * Decoder. To find the box, it reads each row as packed 32-bit words and uses the lowest and
 * highest set bit of each nonzero word to widen the left and right edges. Results carry no result
 * points, and they add the error correction level as metadata only when the decoder reports one.
 */
package app.maxicode.reader;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.ChecksumException;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.Reader;
import com.google.zxing.Result;
import com.google.zxing.ResultPoint;
import com.google.zxing.ResultMetadataType;

import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.DecoderResult;
import com.google.zxing.maxicode.decoder.Decoder;

import java.util.Map;

/**
 * Decodes MaxiCodes from images that contain nothing but the barcode.
 *
 * <p>Only images flagged with {@link DecodeHintType#PURE_BARCODE} are accepted; the bounding box
 * of all set bits is taken as the symbol and sampled directly.</p>
 */
public final class MaxiCodeReader implements Reader {

  public static final ResultPoint[] EMPTY_POINTS = new ResultPoint[0];

  public final Decoder decoder = new Decoder();

  @Override
  public void reset() {
  }

  @Override
  public Result decode(BinaryBitmap image)
      throws NotFoundException, FormatException, ChecksumException {
    // Passing null hints means this overload always ends in NotFoundException, because the hints
    // check below rejects null.
    return decode(image, null);
  }

  @Override
  public Result decode(BinaryBitmap image,
                Map<DecodeHintType, ?> hints)
      throws NotFoundException, FormatException, ChecksumException {
    if (hints == null || !hints.containsKey(DecodeHintType.PURE_BARCODE)) {
      throw NotFoundException.getNotFoundInstance();
    }

    // Find the bounding box of all set bits
    BitMatrix bits = image.getBlackMatrix();
    // Left and top start past any real bit position, so the first set bit found replaces them.
    // Right and bottom start at -1 for the same reason.
    int left = bits.getWidth();
    int top = bits.getHeight();

    int width = bits.getRowSize();
    int height = bits.getHeight();
    int right = -1;
    int bottom = -1;

    for (int y = 0; y < height; y++) {
      for (int x = 0; x < bits.getRowSize(); x++) {
        int current = bits.getRow(y, null).getBitArray()[x];
        if (current != 0) {
          if (y < top) top = y;
          if (y > bottom) bottom = y;

          // Word x covers bit columns x*32 to x*32+31. For example, a word at x=1 holding only bit
          // 3 gives both a left and a right candidate of 35.
          int offset = x << 5;
          if (offset < left) {
            int data = 0;
            while (((int)(current << (31 - data))) == 0) data++;
            if ((data + offset) < left) {
              left = data + offset;
            }
          }

          offset = x << 5;
          if ((offset + 31) > right) {
            int data = 31;
            while (((int)(current >>> data)) == 0) data--;
            if ((data + offset) > right) {
              right = data + offset;
            }
          }
        }
      }
    }

    // When no bit is set, right stays -1, which is less than left, so the image is rejected as not
    // found.
    int[] result = right < left || bottom < top
        ? null
        : new int[] { left, top, right - left + 1, bottom - top + 1 };
    if (result == null) {
      throw NotFoundException.getNotFoundInstance();
    }

    // Sample the 30x33 module grid from the bounding box
    int x = result[0];
    int y = result[1];
    int matrixWidth = result[2];
    int matrixHeight = result[3];

    BitMatrix matrix = new BitMatrix(
        30, 33);
    for (int iy = 0; iy < 33; iy++) {
      // Each module is sampled at its center. With a box height of 66, row 0 reads y+1 and row 1
      // reads y+3.
      int yOffset = y + (iy * matrixHeight + matrixHeight / 2) / 33;
      for (int ix = 0; ix < 30; ix++) {
        // Odd rows are shifted by half a module
        int xOffset = x +
            (ix * matrixWidth + matrixWidth / 2 + (iy & 0x01) * matrixWidth / 2) / 30;
        if (bits.get(xOffset, yOffset)) {
          matrix.set(ix, iy);
        }
      }
    }

    DecoderResult decoderResult = decoder.decode(matrix);
    Result result_barcode = new Result(
        decoderResult.getText(), decoderResult.getRawBytes(), EMPTY_POINTS, BarcodeFormat.MAXICODE);
    String ecLevel = decoderResult.getECLevel();
    if (ecLevel != null) {
      result_barcode.putMetadata(ResultMetadataType.ERROR_CORRECTION_LEVEL, ecLevel);
    }
    return result_barcode;
  }
}
