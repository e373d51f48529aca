/*
 * Reads a MaxiCode symbol that fills the whole image, with no finder pattern search. It takes the
 * bounding box of the black pixels, samples a 30x33 module grid from it and passes the grid to
 * ZXing's MaxiCode Decoder. The decoded text, raw bytes and error correction data are then
 * returned in a Result.
 */
package maxicode;

import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.DecoderResult;
import com.google.zxing.maxicode.decoder.Decoder;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.ChecksumException;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.Reader;
import com.google.zxing.Result;
import com.google.zxing.ResultMetadataType;
import com.google.zxing.ResultPoint;

import java.util.Map;

public final class MaxiCodeReader implements Reader {

  /**
   * No symbol location is found, so every Result shares this empty array of points.
   */
  private static final ResultPoint[] NO_POINTS = new ResultPoint[0];

  private final Decoder decoder = new Decoder();

  @Override
  public Result decode(BinaryBitmap image) throws NotFoundException, ChecksumException, FormatException {
    return decode(image, null);
  }

  @Override
  public Result decode(BinaryBitmap image, Map<DecodeHintType,?> hints)
      throws NotFoundException, ChecksumException, FormatException {

    BitMatrix bits = buildMatrix(image.getBlackMatrix());

    DecoderResult decoderResult = decoder.decode(bits, hints);
    Result result = new Result(decoderResult.getText(),
                               decoderResult.getRawBytes(),
                               NO_POINTS,
                               BarcodeFormat.MAXICODE);
    result.putMetadata(ResultMetadataType.ERRORS_CORRECTED,
                              decoderResult.getErrorsCorrected());

    // The error correction level is added as metadata only when the decoder gives one.
    String ecLevel = decoderResult.getECLevel();
    if (ecLevel != null) {
      result.putMetadata(ResultMetadataType.ERROR_CORRECTION_LEVEL, ecLevel);
    }
    return result;
  }

  @Override
  public void reset() {}

  private static BitMatrix buildMatrix(BitMatrix image) throws NotFoundException {

    int[] enclosingRectangle = image.getEnclosingRectangle();
    // A null box means the image has no black pixel.
    if (enclosingRectangle == null) {
      throw NotFoundException.getNotFoundInstance();
    }
    int left = enclosingRectangle[0];
    int top = enclosingRectangle[1];
    int width = enclosingRectangle[2];
    int height = enclosingRectangle[3];

    int NOMINAL_WIDTH = 30;
    int NOMINAL_HEIGHT = 33;

    BitMatrix bits = new BitMatrix(NOMINAL_WIDTH, NOMINAL_HEIGHT);

    for (int y = 0; y < NOMINAL_HEIGHT; y++) {
      // Samples the middle of each module row; with height 66, y=0 gives (0+33)/33=1 and y=32
      // gives (2112+33)/33=65, and min keeps the row inside the box.
      int iy = top + Math.min((y * height + height / 2) / NOMINAL_HEIGHT, height - 1);
      for (int x = 0; x < NOMINAL_WIDTH; x++) {
        // Odd rows are shifted by half a module because the modules are staggered on alternate
        // rows; with width 60 and x=0, an even row samples column 1 and an odd row samples column
        // 2.
        int ix = left + Math.min((x * width + width / 2 + (y & 0x01) * width / 2) / NOMINAL_WIDTH,
                                 width - 1);
        if (image.get(ix, iy)) {
          bits.set(x, y);
        }
      }
    }
    return bits;
  }

}
