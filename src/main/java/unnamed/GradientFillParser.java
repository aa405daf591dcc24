package unnamed;

import android.graphics.Path;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.model.content.GradientFill;
import com.airbnb.lottie.model.content.GradientType;
import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;
import java.util.Collections;

class GradientFillParser {

    private GradientFillParser() {
    }

    static private final JsonReader.Options NAMES = JsonReader.Options.of(
            "", "", "", "", "", "", "", "");

    static private final JsonReader.Options ARRAY_NAMES = JsonReader.Options.of(
            "", "");

    static GradientFill parse(JsonReader reader, LottieComposition composition)
            throws IOException {
        String name = null;
        GradientType gradientType = null;
        ShapeKeyframeAnimation2 color = null;
        IntegerKeyframeAnimation opacity = null;
        PointFKeyframeAnimation startPoint = null;
        PointFKeyframeAnimation endPoint = null;
        Path.FillType fillType = Path.FillType.WINDING;
        boolean hidden = false;

        while (reader.l1I1()) {
            switch (reader.selectName(NAMES)) {
                case 0:
                    name = reader.IIIII();
                    break;
                case 1:
                    int points = -1;
                    reader.illIIl();
                    while (reader.l1I1()) {
                        switch (reader.selectName(ARRAY_NAMES)) {
                            case 0:
                                points = reader.II1i();
                                continue;
                            case 1:
                                color = ValueParser.parseGradientColor(reader, composition, points);
                                continue;
                            default:
                                reader.ll1l11l();
                                reader.iIlI();
                        }
                    }
                    reader.lIii1i();
                    break;
                case 2:
                    opacity = ValueParser.parseInteger(reader, composition);
                    break;
                case 3:
                    gradientType = reader.II1i() == 1 ? GradientType.LINEAR : GradientType.RADIAL;
                    break;
                case 4:
                    startPoint = ValueParser.parsePoint(reader, composition);
                    break;
                case 5:
                    endPoint = ValueParser.parsePoint(reader, composition);
                    break;
                case 6:
                    fillType = reader.II1i() == 1 ? Path.FillType.WINDING : Path.FillType.EVEN_ODD;
                    break;
                case 7:
                    hidden = reader.lIilIlI1();
                    break;
                default:
                    reader.ll1l11l();
                    reader.iIlI();
            }
        }

        if (opacity == null) {
            opacity = new IntegerKeyframeAnimation(Collections.singletonList(new Keyframe<>(100)));
        }

        return new GradientFill(name, gradientType, fillType, color, opacity, startPoint, endPoint, null, null, hidden);
    }
}
