/*
 * Holds eight color identifiers as public static int fields; they are not final, so any code can
 * reassign them at run time.
 */
package unnamed;

public abstract class ColorResources {
    public static int colorId1 = 2131099653;
    public static int colorId2 = 2131099654;
    public static int colorId3 = 2131099667;
    public static int colorId4 = 2131099668;
    public static int colorId5 = 2131099669;
    public static int colorId6 = 2131099670;
    public static int colorId7 = 2131099671;
    public static int colorId8 = 2131099672;
}
