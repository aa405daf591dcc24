/*
 * Reads one shape-group object from a Lottie JSON stream into a ShapeGroup. It walks the object's
 * keys against NAMES and collects a name, a hidden flag and an array of child shapes. Any key it
 * does not recognize is skipped.
 */
package unnamed;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.model.content.ContentModel;
import com.airbnb.lottie.model.content.ShapeGroup;
import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 形状组（gr）：名称、是否隐藏、组内各形状
 */
class ShapeGroupParser {
    /**
     * Key table for selectName: a match returns its index (0 name, 1 hidden flag, 2 child array),
     * and anything else goes to the default branch.
     */
    private static final JsonReader.Options NAMES = JsonReader.Options.of("", "", "");

    private ShapeGroupParser() {
    }

    static ShapeGroup parse(JsonReader reader, LottieComposition composition) throws IOException {
        String name = null;
        boolean hidden = false;
        List<ContentModel> items = new ArrayList<>();
        // The reader must already be inside the object; the caller opens and closes it.
        while (reader.hasNext()) {
            switch (reader.selectName(NAMES)) {
                case 0:
                    name = reader.nextString();
                    break;
                case 1:
                    hidden = reader.nextBoolean();
                    break;
                case 2:
                    reader.beginArray();
                    while (reader.hasNext()) {
                        ContentModel item = ShapeParser.parseShape(reader, composition);
                        // Children the shape parser returns as null are dropped, so items keeps
                        // only parsed shapes, in file order.
                        if (item != null) {
                            items.add(item);
                        }
                    }
                    reader.endArray();
                    break;
                default:
                    reader.skipValue();
            }
        }
        // Missing keys leave the name null, hidden false and the list empty.
        return new ShapeGroup(name, items, hidden);
    }
}
