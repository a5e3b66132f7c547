/*
 * Stand-in for the ads SDK's ad size (shrunk name g_2): width and height in dp.
 */
package c.b.b.b.a;

public final class g_2 {
    public final int width;
    public final int height;

    public g_2(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
