// Stand-in for the R8 unboxed-enum values helper used only by the library copy in androidx/activity/LibraryHelpers; not a served class.
package enums;

public final class EnumValues {
    public static int[] ordinals(int count) {
        int[] values = new int[count];
        for (int i = 0; i < count; i++) {
            values[i] = i + 1;
        }
        return values;
    }
}
