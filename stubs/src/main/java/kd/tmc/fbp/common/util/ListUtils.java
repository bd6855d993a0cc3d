/* Stand-in for the shared treasury library (kd.tmc.fbp): list conversions. */
package kd.tmc.fbp.common.util;

import java.util.ArrayList;
import java.util.List;

public class ListUtils {

    /** "3,6,9,12" as the numbers 3, 6, 9 and 12; blank text gives an empty list. */
    public static List<Integer> strToIntList(String text) {
        List<Integer> numbers = new ArrayList<>();
        if (text != null) {
            for (String part : text.split(",")) {
                if (!part.isBlank()) {
                    numbers.add(Integer.valueOf(part.trim()));
                }
            }
        }
        return numbers;
    }
}
