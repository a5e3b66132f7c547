/*
 * Stand-in for the ads SDK's ad listener (shrunk name c_2).
 */
package c.b.b.b.a;

public abstract class c_2 {
    /** The ad failed to load. */
    public void c(m error) {
    }

    /** The ad loaded. */
    public void e() {
    }
}
