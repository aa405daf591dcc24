package unnamed;

import com.airbnb.lottie.model.content.MergePaths;
import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

class MergePathsParser {
    private static final JsonReader.li1llI1ll NAMES = JsonReader.li1llI1ll.li1llI1ll("", "mm", "");

    private MergePathsParser() {
    }

    static MergePaths parse(JsonReader reader) throws IOException {
        String name = null;
        MergePaths.MergePathsMode mode = null;
        boolean hidden = false;

        while (reader.l1I1()) {
            switch (reader.li1llI1ll(NAMES)) {
                case 0:
                    name = reader.IIIII();
                    break;
                case 1:
                    mode = MergePaths.MergePathsMode.forId(reader.II1i());
                    break;
                case 2:
                    hidden = reader.lIilIlI1();
                    break;
                default:
                    reader.ll1l11l();
                    reader.iIlI();
            }
        }
        return new MergePaths(name, mode, hidden);
    }
}
