/*
 * Reads a Lottie gradient from JSON: a flat list of numbers, which may or may not be wrapped in an
 * array, made of colorPoints groups of position, red, green and blue in 0..1, followed by optional
 * position/opacity pairs. parseGradientColor builds the positions and fully opaque colors.
 * addOpacityStopsToGradientIfNeeded then replaces each color's alpha with the opacity that
 * interpolateValue finds at that color's position.
 */
package unnamed;

import android.graphics.Color;

import com.airbnb.lottie.model.content.GradientColor;
import com.airbnb.lottie.parser.moshi.JsonReader;
import com.airbnb.lottie.utils.MiscUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class GradientColorParser implements ValueParser<GradientColor> {
  /**
   * A value of -1 means the count is taken from the data; because it is overwritten on the first
   * parse, later parses with the same parser reuse that count.
   */
  private int colorPoints;

  public GradientColorParser(int colorPoints) {
    this.colorPoints = colorPoints;
  }

  @Override public GradientColor parse(JsonReader reader, float scale) throws IOException {
    return parseGradientColor(reader, scale);
  }

  public GradientColor parseGradientColor(JsonReader reader, float scale) throws IOException {
    List<Float> array = new ArrayList<>();

    boolean inArray = reader.peek() == JsonReader.Token.BEGIN_ARRAY;
    if (inArray) {
      reader.beginArray();
    }
    while (reader.hasNext()) {
      array.add((float) reader.nextDouble());
    }
    if (inArray) {
      reader.endArray();
    }
    if (colorPoints == -1) {
      // Integer division: 12 values give 3 stops, and 14 values also give 3, leaving 2 values for
      // the opacity pass.
      colorPoints = array.size() / 4;
    }
    float[] positions = new float[colorPoints];
    int[] colors = new int[colorPoints];
    int r = 0;
    int g = 0;
    for (int i = 0; i < colorPoints * 4; i++) {
      int colorIndex = i / 4;
      double value = array.get(i);
      switch (i % 4) {
        case 0:
          // Keeps positions strictly increasing: if stop 0 is at 0.5 and stop 1 is also 0.5, stop
          // 1 becomes 0.51.
          if (colorIndex > 0 && positions[colorIndex - 1] >= (float) value) {
            positions[colorIndex] = (float) value + 0.01f;
          } else {
            positions[colorIndex] = (float) value;
          }
          break;
        case 1:
          // r and g carry over between iterations until case 3 builds the color; channels are
          // scaled and truncated, so 0.5 becomes 127.
          r = (int) (value * 255);
          break;
        case 2:
          g = (int) (value * 255);
          break;
        case 3:
          int b = (int) (value * 255);
          colors[colorIndex] = Color.argb(0xFF, r, g, b);
          break;
      }
    }

    GradientColor gradientColor = new GradientColor(positions, colors);
    addOpacityStopsToGradientIfNeeded(gradientColor, array);
    return gradientColor;
  }

  /**
   * Values after the color stops are read as (position, opacity) pairs and applied
   * as the alpha of each color stop.
   */
  private void addOpacityStopsToGradientIfNeeded(GradientColor gradientColor, List<Float> array) {
    // Opacity data starts right after the colorPoints*4 color values; if there is none, the colors
    // stay opaque.
    int startIndex = colorPoints * 4;
    if (array.size() <= startIndex) {
      return;
    }
    // Any odd value left over is dropped by the division: 5 extra values give 2 stops.
    int opacityStops = (array.size() - startIndex) / 2;
    double[] positions = new double[opacityStops];
    double[] opacities = new double[opacityStops];

    int index = 0;
    for (int i = startIndex; i < array.size(); i++) {
      // startIndex is a multiple of 4, so even absolute indices are positions and odd ones are
      // opacities.
      if (i % 2 == 0) {
        positions[index] = array.get(i);
      } else {
        opacities[index] = array.get(i);
        index++;
      }
    }

    for (int i = 0; i < gradientColor.getSize(); i++) {
      int color = gradientColor.getColors()[i];
      double colorStopPosition = gradientColor.getPositions()[i];
      int alpha = interpolateValue(colorStopPosition, positions, opacities);
      gradientColor.getColors()[i] = Color.argb(alpha,
          Color.red(color),
          Color.green(color),
          Color.blue(color));
    }
  }

  /** Returns the opacity at the given position as an alpha value from 0 to 255. */
  private int interpolateValue(double position, double[] positions, double[] opacities) {
    // Uses the first opacity stop at or after the position and the stop before it. With stops (0,
    // 1) and (1, 0) and position 0.25, progress is 0.25, the opacity is 0.75 and the alpha is 191.
    // Clamping gives positions before the first stop the first opacity.
    for (int i = 1; i < positions.length; i++) {
      double p1 = positions[i - 1];
      double p2 = positions[i];
      if (positions[i] >= position) {
        double progress = (position - p1) / (p2 - p1);
        progress = MiscUtils.clamp(progress, 0, 1);
        return (int) (MiscUtils.lerp(opacities[i - 1], opacities[i], progress) * 255);
      }
    }
    // Reached when the position lies beyond every stop, or when there is only one stop, so the
    // last opacity is used.
    return (int) (opacities[positions.length - 1] * 255);
  }
}
