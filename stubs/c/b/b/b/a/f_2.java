/*
 * Stand-in for the ads SDK's ad request (shrunk name f_2) and its builder a_2; it carries nothing.
 */
package c.b.b.b.a;

public final class f_2 {
    public f_2(a_2 builder) {
    }

    public static final class a_2 {
    }
}
