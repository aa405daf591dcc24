package unnamed;

import com.airbnb.lottie.model.DocumentData;
import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

public class DocumentDataParser
        implements ValueParser {
    public static final DocumentDataParser INSTANCE = new DocumentDataParser();
    private static final JsonReader.Options PROPERTY_NAMES = JsonReader.Options.of("", "", "", "", "", "", "",
            "", "", "", "");

    public DocumentData parseDocumentData(JsonReader reader, float scale)
            throws IOException {
        DocumentData.Justification justification = DocumentData.Justification.CENTER;
        reader.illIIl();
        String text = null;
        String font = null;

        int fillColor = 0;
        float fontSize = 0f;
        float lineHeight = 0f;
        int tracking = 0;
        boolean strokeOverFill = true;
        float baselineShift = 0f;
        int strokeColor = 0;
        float strokeWidth = 0f;

        while (reader.l1I1()) {
            switch (reader.li1llI1ll(PROPERTY_NAMES)) {
                case 0:
                    text = reader.IIIII();
                    break;
                case 1:
                    font = reader.IIIII();
                    break;
                case 2:
                    fontSize = (float) reader.lIIIiiI();
                    break;
                case 3:
                    int justificationInt = reader.II1i();
                    if (justificationInt > DocumentData.Justification.CENTER.ordinal()
                            || justificationInt < 0) {
                        justification = DocumentData.Justification.CENTER;
                    } else {
                        justification = DocumentData.Justification.values()[justificationInt];
                    }
                    break;
                case 4:
                    tracking = reader.II1i();
                    break;
                case 5:
                    lineHeight = (float) reader.lIIIiiI();
                    break;
                case 6:
                    baselineShift = (float) reader.lIIIiiI();
                    break;
                case 7:
                    fillColor = JsonNumberReader.readColor(reader);
                    break;
                case 8:
                    strokeColor = JsonNumberReader.readColor(reader);
                    break;
                case 9:
                    strokeWidth = (float) reader.lIIIiiI();
                    break;
                case 10:
                    strokeOverFill = reader.lIilIlI1();
                    break;
                default:
                    reader.ll1l11l();
                    reader.iIlI();
                    break;
            }
        }
        reader.lIii1i();

        DocumentData documentData = new DocumentData(
                text,
                font,
                fontSize,
                justification,
                tracking,
                lineHeight,
                baselineShift,
                fillColor,
                strokeColor,
                strokeWidth,
                strokeOverFill);
        return documentData;
    }

    private DocumentDataParser() {
        super();
    }

    @Override
    public Object parse(JsonReader reader, float scale)
            throws IOException {
        DocumentData documentData = this.parseDocumentData(reader, scale);
        return documentData;
    }
}
