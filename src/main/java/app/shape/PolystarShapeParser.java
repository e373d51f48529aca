package app.shape;

import android.graphics.PointF;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.model.content.PolystarShape;
import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

import animation.AnimatedFloat;
import animation.AnimatedValue;

class PolystarShapeParser {
  private static final JsonReader.Options PROPERTY_NAMES =
      JsonReader.Options.of("nm", "sy", "pt", "p", "r", "or", "os", "ir", "is", "hd");

  static PolystarShape parse(JsonReader reader, LottieComposition composition)
      throws IOException {
    String name = null;
    PolystarShape.Type type = null;
    AnimatedFloat points = null;
    AnimatedValue<PointF, PointF> position = null;
    AnimatedFloat rotation = null;
    AnimatedFloat innerRadius = null;
    AnimatedFloat outerRadius = null;
    AnimatedFloat innerRoundedness = null;
    AnimatedFloat outerRoundedness = null;

    boolean hidden = false;

    // Reads keys until the object ends; a key seen twice keeps its last value, and any key never
    // seen stays null, so the shape may get null parts.
    while (reader.hasNext()) {
      // The index is the position of the key in PROPERTY_NAMES, so the case numbers must follow
      // that order exactly; inserting a name shifts every later case.
      switch (reader.selectName(PROPERTY_NAMES)) {
        case 0:
          name = reader.nextString();
          break;
        case 1:
          type = PolystarShape.Type.forValue(reader.nextInt());
          break;
        case 2:
          // Points, rotation and both roundedness values pass false, while the two radii use the
          // shorter overload.
          points = ValueParser.parseFloat(reader, composition, false);
          break;
        case 3:
          position = PointParser.parsePoint(reader, composition);
          break;
        case 4:
          rotation = ValueParser.parseFloat(reader, composition, false);
          break;
        case 5:
          outerRadius = ValueParser.parseFloat(reader, composition);
          break;
        case 6:
          outerRoundedness = ValueParser.parseFloat(reader, composition, false);
          break;
        case 7:
          innerRadius = ValueParser.parseFloat(reader, composition);
          break;
        case 8:
          innerRoundedness = ValueParser.parseFloat(reader, composition, false);
          break;
        case 9:
          hidden = reader.nextBoolean();
          break;
        // An unknown key is skipped along with its value so the loop stays aligned on the next
        // key.
        default:
          reader.skipName();
          reader.skipValue();
      }
    }

    return new PolystarShape(name, type, points, position, rotation, innerRadius, outerRadius,
        innerRoundedness, outerRoundedness, hidden);
  }
}
