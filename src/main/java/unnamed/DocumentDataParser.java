package unnamed;

import com.airbnb.lottie.model.DocumentData;
import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

public class DocumentDataParser
        implements ValueParser<DocumentData> {
    public static final DocumentDataParser INSTANCE = new DocumentDataParser();
    private static final JsonReader.Options PROPERTY_NAMES = JsonReader.Options.of("", "", "", "", "", "", "",
            "", "", "", "");

    public DocumentData parseDocumentData(JsonReader reader, float scale)
            throws IOException {
        DocumentData.Justification justification = DocumentData.Justification.CENTER;
        reader.beginObject();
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

        while (reader.hasNext()) {
            switch (reader.selectName(PROPERTY_NAMES)) {
                case 0:
                    text = reader.nextString();
                    break;
                case 1:
                    font = reader.nextString();
                    break;
                case 2:
                    fontSize = (float) reader.nextDouble();
                    break;
                case 3:
                    int justificationInt = reader.nextInt();
                    if (justificationInt > DocumentData.Justification.CENTER.ordinal()
                            || justificationInt < 0) {
                        justification = DocumentData.Justification.CENTER;
                    } else {
                        justification = DocumentData.Justification.values()[justificationInt];
                    }
                    break;
                case 4:
                    tracking = reader.nextInt();
                    break;
                case 5:
                    lineHeight = (float) reader.nextDouble();
                    break;
                case 6:
                    baselineShift = (float) reader.nextDouble();
                    break;
                case 7:
                    fillColor = JsonNumberReader.readColor(reader);
                    break;
                case 8:
                    strokeColor = JsonNumberReader.readColor(reader);
                    break;
                case 9:
                    strokeWidth = (float) reader.nextDouble();
                    break;
                case 10:
                    strokeOverFill = reader.nextBoolean();
                    break;
                default:
                    reader.skipName();
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();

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
    public DocumentData parse(JsonReader reader, float scale)
            throws IOException {
        DocumentData documentData = this.parseDocumentData(reader, scale);
        return documentData;
    }
}
