/*
 * Turns a flat list of numbers into a gradient. parse reads every number, builds one full-alpha
 * color stop from each group of four values in the first colorCount*4, then passes the whole list
 * to addOpacityStops. That method reads any remaining values as position, alpha pairs and merges
 * both position sets with mergeStops. At each merged position it fills in whichever of color or
 * alpha is missing, through getColorAtStop or getInterpolatedColor.
 */
package unnamed;

import com.airbnb.lottie.utils.GammaEvaluator;
import com.airbnb.lottie.model.content.GradientColor;
import com.airbnb.lottie.parser.moshi.JsonReader;
import com.airbnb.lottie.utils.MiscUtils;

import android.graphics.Color;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class GradientColorAdapter implements ValueParser<GradientColor> {

    /**
     * Number of color stops at the head of the list. A value of -1 makes parse infer it as size /
     * 4, and parse overwrites the field, so an instance keeps the count from its first parse.
     */
    public int colorCount;

    public GradientColorAdapter(int colorCount){
        this.colorCount = colorCount;
    }

    /**
     * Merges two ascending position arrays into one ascending array, keeping a value found in both
     * only once; an empty input returns the other array itself. Example: {0, 0.5, 1} and {0, 1}
     * fill five slots as 0, 0.5, 1, NaN, NaN with two dedupes, and copyOf trims the result to {0,
     * 0.5, 1}.
     */
    public static float[] mergeStops(float[] stops1, float[] stops2){
        if(stops1.length == 0) {
            return stops2;
        }
        if(stops2.length == 0) {
            return stops1;
        }

        int result_size = stops1.length + stops2.length;
        float[] result = new float[result_size];

        int dedupes = 0;

        int i = 0, j = 0;

        for(int k = 0; k < result_size; k++){
            // NaN marks an exhausted array. Comparisons with NaN are false, so the isNaN checks
            // send the pick to the side that still has values, and once both run out the NaN slots
            // fall in the tail that copyOf cuts off.
            float stop1 = j < stops1.length ? stops1[j] : Float.NaN;
            float stop2 = i < stops2.length ? stops2[i] : Float.NaN;

            if (Float.isNaN(stop2) || stop1 < stop2) {
                result[k] = stop1;
                j++;
            } else if (Float.isNaN(stop1) || stop2 < stop1) {
                result[k] = stop2;
                i++;
            } else {
                result[k] = stop1;
                j++;
                i++;
                dedupes++;
            }
        }
        if (dedupes == 0) {
            return result;
        }
        return Arrays.copyOf(result, result_size - dedupes);
    }

    public final GradientColor addOpacityStops(GradientColor input, List<Float> array){
        // Each color stop uses four values, so only values past colorCount*4 are opacity data;
        // with none the input is returned unchanged.
        int startIndex = colorCount * 4;
        if(array.size() <= startIndex){
            return input;
        }
        float[] colorStops = input.getPositions();
        int[] initRGB = input.getColors();

        final float[] opacityStops = new float[(array.size() - startIndex) / 2];
        final float[] alpha = new float[opacityStops.length];
        int opacityIndex = 0;

        // startIndex is a multiple of four and therefore even, so even list indices are positions
        // and odd ones the alpha that completes the pair. Example: one color stop followed by 0,
        // 1, 1, 0 gives opacityStops {0, 1} and alpha {1, 0}.
        for(int i = startIndex; i < array.size(); i++){
            if(i % 2 == 0){
                opacityStops[opacityIndex] = array.get(i).floatValue();
            } else {
                alpha[opacityIndex] = array.get(i).floatValue();
                opacityIndex++;
            }
        }

        final float[] mergedStops = mergeStops(input.getPositions(), opacityStops);

        final int resultCount = mergedStops.length;
        final int[] interpolatedColors = new int[resultCount];

        for(int i = 0; i < resultCount; i++){
            float offset = mergedStops[i];

            int rgbStop = java.util.Arrays.binarySearch(colorStops, offset);
            int opacityStop = java.util.Arrays.binarySearch(opacityStops, offset);

            // An exact color stop keeps its color and interpolates alpha. Any other position
            // interpolates the color and takes the alpha at the found opacity index, or at the
            // insertion point decoded from a negative binarySearch result.
            if (rgbStop >= 0 && opacityStop <= 0) {
                int color = initRGB[rgbStop];
                interpolatedColors[i] = this.getColorAtStop(offset, color, opacityStops, alpha);
            } else {
                if(opacityStop < 0){
                    opacityStop = -opacityStop - 1;
                }
                interpolatedColors[i] = this.getInterpolatedColor(offset, alpha[opacityStop], colorStops, initRGB);
            }
        }

        return new GradientColor(mergedStops, interpolatedColors);
    }

    /**
     * Finds the first color stop at or past position, or the last stop, and blends it with the
     * stop before it by the fraction travelled between them. Example: stops {0, 1} at position
     * 0.25 give scaleFactor 0.25, and alpha 0.5 becomes 127 after truncation.
     */
    public int getInterpolatedColor(float position, float alpha, float[] colorStops, int[] colorRef){
        if (colorRef.length < 2 || position == colorStops[0]) {
            int firstColor = colorRef[0];
            return Color.argb((int) (alpha * 255), Color.red(firstColor), Color.green(firstColor), Color.blue(firstColor));
        }
        for (int index = 1; index < colorStops.length; index++) {
            float stop = colorStops[index];
            if (!(stop < position) || index == colorStops.length - 1) {
                if (index == colorStops.length - 1 && position >= stop) {
                    int finalColor = colorRef[index];
                    return Color.argb((int) (alpha * 255), Color.red(finalColor), Color.green(finalColor), Color.blue(finalColor));
                }
                float previousStop = colorStops[index - 1];
                float scaleFactor = (position - previousStop) / (stop - previousStop);
                int interpolatedColor = GammaEvaluator.evaluate(scaleFactor, colorRef[index - 1], colorRef[index]);
                return Color.argb((int) (alpha * 255), Color.red(interpolatedColor), Color.green(interpolatedColor), Color.blue(interpolatedColor));
            }
        }
        throw new IllegalArgumentException("Unreachable code.");
    }

    /**
     * Keeps the color's channels and interpolates only alpha. Example: stops {0, 1}, alphas {1, 0}
     * and position 0.5 stop the loop at index 1, lerp gives 0.5 and the alpha is 127.
     */
    public final int getColorAtStop(float position, int color, float[] stops, float[] alphas){
        if (alphas.length < 2 || position <= stops[0]) {
            int start = (int) (alphas[0] * 255);
            return Color.argb(start, Color.red(color), Color.green(color), Color.blue(color));
        }
        for (int index = 1; index < stops.length; index++) {
            float currentAlpha = stops[index];
            if (currentAlpha < position && index != stops.length - 1) {
                continue;
            }
            float opacity = currentAlpha <= position ? alphas[index] : MiscUtils.lerp(alphas[index - 1], alphas[index], (position - stops[index - 1]) / (currentAlpha - stops[index - 1]));
            return Color.argb((int) (opacity * 255), Color.red(color), Color.green(color), Color.blue(color));
        }
        throw new IllegalArgumentException("Unreachable code.");
    }

    @Override
    public GradientColor parse(JsonReader reader, float scale) throws IOException {
        ArrayList<Float> ret = new ArrayList<>();
        // The numbers may come wrapped in an array or bare; endArray runs only when beginArray
        // did.
        final boolean hasBrackets = reader.peek() == JsonReader.Token.BEGIN_ARRAY;
        if(hasBrackets){
            reader.beginArray();
        }
        while(reader.hasNext()){
            ret.add((float) reader.nextDouble());
        }
        // A single color at position 1 becomes the same color at positions 0 and 1
        if(ret.size() == 4 && ret.get(0) == 1){
            ret.set(0, 0.0f);
            ret.add(1.0f);
            ret.add(ret.get(1));
            ret.add(ret.get(2));
            ret.add(ret.get(3));
            colorCount = 2;
        }
        if(hasBrackets){
            reader.endArray();
        }
        if(colorCount == -1){
            colorCount = ret.size() / 4;
        }
        float[] colorStops = new float[colorCount];
        int[] rgbValue = new int[colorCount];

        int red = 0,g = 0,blue = 0;
        for(int i = 0; i < colorCount * 4; i++){
            // i / 4 is the stop index and i % 4 selects position, red, green or blue.
            int index = i / 4;
            double value = ret.get(i);
            switch(i % 4){
                case 0:
                    if(index > 0){
                        //avoid equal stops
                        float previousStop = colorStops[index - 1];
                        // A position not above the stored previous one is moved to value + 0.01,
                        // so 0.5 after 0.5 becomes 0.51.
                        if(previousStop >= (float)value){
                            colorStops[index] = (float)value + 0.01f;
                            break;
                        }
                    }
                    colorStops[index] = (float)value;
                    break;
                case 1:
                    // Channels arrive as 0..1 fractions and are scaled by 255 and truncated, so
                    // 0.5 becomes 127.
                    red = (int)(value * 255);
                    break;
                case 2:
                    g = (int)(value * 255);
                    break;
                case 3:
                    blue = (int)(value * 255);
                    // The color is built only once blue is read, and its alpha stays 255 until
                    // opacity stops are applied.
                    rgbValue[index] = Color.argb(255,red,g,blue);
                    break;
            }
        }
        return addOpacityStops(new GradientColor(colorStops, rgbValue), ret);
    }
}
