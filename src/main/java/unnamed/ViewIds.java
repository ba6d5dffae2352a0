/*
 * Two view identifiers stored as public static ints that can be reassigned.
 */
package unnamed;

public abstract class ViewIds {
    public static int viewIdFirst = 2131362196;
    public static int viewIdSecond = 2131362315;
}
