/*
 * Blends two packed ARGB colors by a ratio in linear light. blendColors decodes the RGB channels
 * from sRGB through decodeSrgb, interpolates them, and re-encodes them through encodeSrgb, while
 * alpha is interpolated directly.
 */
package unnamed;

public class ColorBlender {
    /**
     * Converts linear light to sRGB, using a linear segment up to 0.0031308 and a 1/2.4 power
     * curve above it. Input and output are in the 0 to 1 range.
     */
    private static float encodeSrgb(float component) {
        return component <= 0.0031308f ?
                component * 12.92f :
                (float) (Math.pow(component, 1.0f / 2.4f) * 1.055f - 0.055f);
    }

    /**
     * Inverse of encodeSrgb: turns an sRGB component in the 0 to 1 range back into linear light.
     */
    private static float decodeSrgb(float component) {
        return component <= 0.04045f ?
                component / 12.92f :
                (float) Math.pow((component + 0.055f) / 1.055f, 2.4f);
    }

    public static int blendColors(float ratio, int start, int end) {
        // Equal colors return unchanged and skip the pow calls. Otherwise ratio 0 yields start and
        // ratio 1 yields end, up to rounding.
        if (start == end) {
            return start;
        }

        float startA = ((start >> 24) & 0xff) / 255.0f;
        float startDecodedR = decodeSrgb(((start >> 16) & 0xff) / 255.0f);
        float startDecodedG = decodeSrgb(((start >>  8) & 0xff) / 255.0f);
        float startDecodedB = decodeSrgb(((start      ) & 0xff) / 255.0f);

        float endA = ((end >> 24) & 0xff) / 255.0f;
        float endDecodedR = decodeSrgb(((end >> 16) & 0xff) / 255.0f);
        float endDecodedG = decodeSrgb(((end >>  8) & 0xff) / 255.0f);
        float endDecodedB = decodeSrgb(((end      ) & 0xff) / 255.0f);

        // Blend the color channels, but we can't linearly blend the encoded values so we need to
        // re-encode them using the opto-electronic transfer function (OETF)
        float outA = startA + ratio * (endA - startA);
        // Example: ratio 0.5 from opaque black to opaque white gives linear 0.5, which encodes to
        // about 0.735. Times 255 that is 187.5, which rounds to 188, so the result is 0xFFBCBCBC.
        float outR = encodeSrgb(startDecodedR + ratio * (endDecodedR - startDecodedR)) * 255.0f;
        float outG = encodeSrgb(startDecodedG + ratio * (endDecodedG - startDecodedG)) * 255.0f;
        float outB = encodeSrgb(startDecodedB + ratio * (endDecodedB - startDecodedB)) * 255.0f;

        @SuppressWarnings({"UnnecessaryLocalVariable"})
        int a = Math.round(outA * 255.0f);

        @SuppressWarnings({"UnnecessaryLocalVariable"})
        int r = Math.round(outR);

        @SuppressWarnings({"UnnecessaryLocalVariable"})
        int g = Math.round(outG);

        @SuppressWarnings({"UnnecessaryLocalVariable"})
        int b = Math.round(outB);

        // Channels are repacked as alpha, red, green, blue. An alpha of 128 or more sets the sign
        // bit, so the int is negative.
        return (a << 24) | (r << 16) | (g <<  8) | b;
    }
}
