/**
 * Prints the id of each type-and-name pair given, as a caller of the id tables reads it, for
 * instance {@code drawable abc_vector_test layout custom_dialog string search_menu_title}.
 */
public final class ShowIds {
    public static void main(String[] args) throws Exception {
        for (int i = 0; i + 1 < args.length; i += 2) {
            String type = args[i];
            String name = args[i + 1];
            Class<?> table = switch (type) {
                case "drawable" -> b.a.a.a.DrawableIds.class;
                case "layout" -> a.a.Layout.class;
                case "string" -> a.a.Strings.class;
                default -> throw new IllegalArgumentException("type must be drawable, layout or string: " + type);
            };
            try {
                int id = table.getField(name).getInt(null);
                System.out.println(type + " " + name + " = " + id + " (" + String.format("0x%08X", id) + ")");
            } catch (NoSuchFieldException e) {
                System.out.println(type + " " + name + ": " + table.getName() + " holds no such id");
            }
        }
    }
}
