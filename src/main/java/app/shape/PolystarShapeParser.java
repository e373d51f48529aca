package app.shape;

import android.graphics.PointF;

import com.airbnb.lottie.d_2;
import com.airbnb.lottie.model.content.PolystarShape;
import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

import animation.AnimatedFloat;
import animation.AnimatedValue;

class PolystarShapeParser {
  private static final JsonReader.a_2 PROPERTY_NAMES =
      JsonReader.a_2.a("nm", "sy", "pt", "p", "r", "or", "os", "ir", "is", "hd");

  static PolystarShape parse(JsonReader reader, d_2 composition)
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
    while (reader.l()) {
      // The index is the position of the key in PROPERTY_NAMES, so the case numbers must follow
      // that order exactly; inserting a name shifts every later case.
      switch (reader.H(PROPERTY_NAMES)) {
        case 0:
          name = reader.D();
          break;
        case 1:
          type = PolystarShape.Type.forValue(reader.B());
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
          hidden = reader.m();
          break;
        // An unknown key is skipped along with its value so the loop stays aligned on the next
        // key.
        default:
          reader.I();
          reader.J();
      }
    }

    return new PolystarShape(name, type, points, position, rotation, innerRadius, outerRadius,
        innerRoundedness, outerRoundedness, hidden);
  }
}
