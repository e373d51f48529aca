/*
 * The parser walks the keys of one JSON object, keeps the last value seen for each of k, x and y,
 * and skips any other key together with its value. A "k" path wins over split x and y even when
 * both appear. Otherwise x and y become a split-dimension value, and either one may be null when
 * it is absent or given as an expression string. The warning is added at most once per object,
 * however many dimensions were strings.
 */
package app.shape;

import android.graphics.PointF;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.model.animatable.AnimatableFloatValue;
import com.airbnb.lottie.model.animatable.AnimatablePathValue;
import com.airbnb.lottie.model.animatable.AnimatableSplitDimensionPathValue;
import com.airbnb.lottie.model.animatable.AnimatableValue;
import com.airbnb.lottie.parser.AnimatablePathValueParser;
import com.airbnb.lottie.parser.AnimatableValueParser;
import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

/**
 * Reads a position object: either one animated point under "k", or its two dimensions animated
 * apart under "x" and "y". An expression in place of a dimension is skipped with a warning on
 * the composition.
 */
class PointParser {
  /**
   * selectName returns the index in this list, so 0 is k, 1 is x and 2 is y, and any other name
   * gives -1, which falls to default.
   */
  private static final JsonReader.Options NAMES = JsonReader.Options.of("k", "x", "y");

  static AnimatableValue<PointF, PointF> parsePoint(JsonReader reader,
      LottieComposition composition) throws IOException {
    AnimatablePathValue path = null;
    AnimatableFloatValue x = null;
    AnimatableFloatValue y = null;
    boolean hasExpressions = false;

    reader.beginObject();
    while (reader.peek() != JsonReader.Token.END_OBJECT) {
      switch (reader.selectName(NAMES)) {
        case 0:
          path = AnimatablePathValueParser.parse(reader, composition);
          break;
        case 1:
          // A string here is an expression rather than keyframes, so it is skipped and x stays
          // null.
          if (reader.peek() == JsonReader.Token.STRING) {
            hasExpressions = true;
            reader.skipValue();
          } else {
            x = AnimatableValueParser.parseFloat(reader, composition);
          }
          break;
        case 2:
          if (reader.peek() == JsonReader.Token.STRING) {
            hasExpressions = true;
            reader.skipValue();
          } else {
            y = AnimatableValueParser.parseFloat(reader, composition);
          }
          break;
        default:
          reader.skipName();
          reader.skipValue();
      }
    }
    // This consumes the closing brace, which leaves the caller's reader positioned after this
    // object.
    reader.endObject();

    if (hasExpressions) {
      composition.addWarning("Lottie doesn't support expressions.");
    }
    if (path != null) {
      return path;
    }
    return new AnimatableSplitDimensionPathValue(x, y);
  }
}
