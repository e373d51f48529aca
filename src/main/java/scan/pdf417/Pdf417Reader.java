/*
 * ZXing Reader for PDF417 built from the library's Detector and PDF417ScanningDecoder. The
 * detector returns one set of eight result points per symbol found. For each set, the decoder gets
 * four of the points plus minimum and maximum widths computed from the points. Each decoded symbol
 * becomes a Result tagged with error-correction, orientation and symbology metadata. The public
 * decode calls ask for a single symbol and return the first result.
 */
package scan.pdf417;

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
import com.google.zxing.pdf417.PDF417ResultMetadata;
import com.google.zxing.pdf417.decoder.PDF417ScanningDecoder;

import com.google.zxing.pdf417.detector.Detector;
import com.google.zxing.pdf417.detector.PDF417DetectorResult;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.google.zxing.common.DecoderResult;

public final class Pdf417Reader implements Reader {
    /**
     * Shared zero-length array, used only to give toArray its element type.
     */
    private static final Result[] EMPTY_RESULTS = new Result[0];

    @Override
    public Result decode(BinaryBitmap image) throws NotFoundException, FormatException, ChecksumException {
        return decode(image, null);
    }

    @Override
    public Result decode(BinaryBitmap image, Map<DecodeHintType, ?> hints)
            throws NotFoundException, FormatException, ChecksumException {
        // multiple is false here, so the detector looks for one symbol. An empty array or a null
        // first entry becomes NotFoundException.
        Result[] result = decode(image, hints, false);
        if (result.length == 0 || result[0] == null) {
            throw NotFoundException.getNotFoundInstance();
        }
        return result[0];
    }

    @Override
    public void reset() {
        // nothing needs to be reset
    }

    private static Result[] decode(BinaryBitmap image,
                                        Map<DecodeHintType, ?> hints,
                                        boolean multiple)
            throws NotFoundException, FormatException, ChecksumException {
        List<Result> results = new ArrayList<>();
        PDF417DetectorResult detectorResult = Detector.detect(image, hints, multiple);
        // Point indexes 4 to 7 are passed to the decoder as its corner arguments, and all eight
        // feed the width bounds.
        for (ResultPoint[] points : detectorResult.getPoints()) {
            DecoderResult decoderResult = PDF417ScanningDecoder.decode(
                    detectorResult.getBits(), points[4], points[5], points[6], points[7], minModuleWidth(points), maxModuleWidth(points));
            Result result = new Result(
                    decoderResult.getText(),
                    decoderResult.getRawBytes(),
                    points,
                    BarcodeFormat.PDF_417);
            result.putMetadata(ResultMetadataType.ERROR_CORRECTION_LEVEL, decoderResult.getECLevel());
            result.putMetadata(ResultMetadataType.ERRORS_CORRECTED, decoderResult.getErrorsCorrected());
            result.putMetadata(ResultMetadataType.ERASURES_CORRECTED, decoderResult.getErasures());
            PDF417ResultMetadata pdf417ResultMetadata =
                    (PDF417ResultMetadata) decoderResult.getOther();
            // Extra PDF417 metadata is attached only when the decoder produced some.
            if (pdf417ResultMetadata != null) {
                result.putMetadata(ResultMetadataType.PDF417_EXTRA_METADATA, pdf417ResultMetadata);
            }
            result.putMetadata(ResultMetadataType.ORIENTATION, detectorResult.getRotation());
            result.putMetadata(ResultMetadataType.SYMBOLOGY_IDENTIFIER,
                    "]L" + decoderResult.getSymbologyModifier());
            results.add(result);
        }
        return results.toArray(EMPTY_RESULTS);
    }

    /**
     * Largest of four horizontal distances; the 6–2 and 7–3 pairs are scaled by 17/18 with integer
     * division. For example, distances 30 and 36 give 30 and 36*17/18 = 34, so the result is 34.
     */
    private static int maxModuleWidth(ResultPoint[] p) {
        return Math.max(
                Math.max(pairWidth(p[0], p[4]), pairWidth(p[6], p[2]) * 17 / 18),
                Math.max(pairWidth(p[1], p[5]), pairWidth(p[7], p[3]) * 17 / 18));
    }

    private static int pairWidth(ResultPoint a, ResultPoint b) {
        // A missing point yields 0, so that pair cannot raise the maximum.
        if (a == null || b == null) {
            return 0;
        }
        // The float distance is truncated by the cast, so 12.7 becomes 12.
        return (int) Math.abs(a.getX() - b.getX());
    }

    /**
     * Same pairs and 17/18 scaling as maxModuleWidth, but taking the smallest distance.
     */
    private static int minModuleWidth(ResultPoint[] p) {
        return Math.min(
                Math.min(minPairWidth(p[0], p[4]), minPairWidth(p[6], p[2]) * 17 / 18),
                Math.min(minPairWidth(p[1], p[5]), minPairWidth(p[7], p[3]) * 17 / 18));
    }

    private static int minPairWidth(ResultPoint a, ResultPoint b) {
        // A missing point yields Integer.MAX_VALUE instead of 0, so an unscaled pair with a
        // missing point never becomes the minimum.
        if (a == null || b == null) {
            return Integer.MAX_VALUE;
        }
        return (int) Math.abs(a.getX() - b.getX());
    }
}
