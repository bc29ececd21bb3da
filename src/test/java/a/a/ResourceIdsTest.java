/*
 * Checks the four id tables by reading their public static final int fields through reflection.
 * The field order comes from scanning each table's source file, so the tests must run from the
 * project root. assertTableRules ties that scanned list to reflection, checks each value's upper
 * 16 bits, and requires values to rise strictly in both listed and name order.
 */
package a.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import b.a.a.a.DrawableIds;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.junit.Test;

/**
 * Reads the four id tables by name, as compiled callers do, and checks the rules their Javadoc
 * states.
 */
public class ResourceIdsTest {
    /**
     * Matches only declarations written with exactly this modifier order and spacing; a field
     * written otherwise is skipped, and the count check below then fails.
     */
    private static final Pattern FIELD = Pattern.compile("public static final int (\\w+) =");

    @Test
    public void callerReadsDrawableIdByName() {
        assertEquals(0x7F07005B, DrawableIds.abc_vector_test);
        assertEquals(0x7F07005B, Drawable.abc_vector_test);
    }

    @Test
    public void callerReadsLayoutIdByName() {
        assertEquals(0x7F0B001C, Layout.custom_dialog);
    }

    @Test
    public void callerReadsStringIdByName() {
        assertEquals(0x7F0D0053, Strings.search_menu_title);
    }

    @Test
    public void everyTableKeepsItsUpperHalfAndRisesStrictlyInListedAndNameOrder() throws Exception {
        assertTableRules(DrawableIds.class, 0x7F07);
        assertTableRules(Drawable.class, 0x7F07);
        assertTableRules(Layout.class, 0x7F0B);
        assertTableRules(Strings.class, 0x7F0D);
    }

    @Test
    public void drawableAgreesWithDrawableIdsOnEveryName() throws Exception {
        for (String name : namesInListedOrder(Drawable.class)) {
            assertEquals(name, value(DrawableIds.class, name), value(Drawable.class, name));
        }
    }

    private static void assertTableRules(Class<?> table, int upperHalf) throws Exception {
        List<String> listed = namesInListedOrder(table);
        // Confirms the regex found every public field of the table, so the later checks cover them
        // all.
        assertEquals(table.getFields().length, listed.size());
        for (String name : listed) {
            // The unsigned shift keeps the upper half positive: 0x7F07005B >>> 16 gives 0x7F07.
            assertEquals(table.getSimpleName() + "." + name, upperHalf, value(table, name) >>> 16);
        }
        assertRisingStrictly(table, listed);
        List<String> sorted = new ArrayList<>(listed);
        Collections.sort(sorted);
        // Values must rise strictly in both orders, so the listed order has to equal sorted name
        // order, which is String's natural order by UTF-16 code.
        assertRisingStrictly(table, sorted);
    }

    private static void assertRisingStrictly(Class<?> table, List<String> names) throws Exception {
        // Starting at 1 means an empty or one-name list passes with no comparison.
        for (int i = 1; i < names.size(); i++) {
            assertTrue(table.getSimpleName() + "." + names.get(i) + " does not rise above " + names.get(i - 1),
                    value(table, names.get(i)) > value(table, names.get(i - 1)));
        }
    }

    /** The field names in the order the source file lists them. */
    private static List<String> namesInListedOrder(Class<?> table) throws Exception {
        // The path is relative to the working directory.
        Path source = Path.of("src/main/java", table.getName().replace('.', '/') + ".java");
        Matcher field = FIELD.matcher(Files.readString(source));
        List<String> names = new ArrayList<>();
        while (field.find()) {
            names.add(field.group(1));
        }
        return names;
    }

    private static int value(Class<?> table, String name) throws Exception {
        return table.getField(name).getInt(null);
    }
}
