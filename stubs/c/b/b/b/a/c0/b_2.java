/*
 * Stand-in for the ads SDK's native ad (shrunk name b_2) and its loaded listener c_2.
 */
package c.b.b.b.a.c0;

public abstract class b_2 {
    /** Destroys the ad. */
    public abstract void a();

    public abstract String b();

    public abstract String c();

    public abstract String d();

    public abstract String e();

    public abstract String f();

    public abstract Double g();

    public abstract String h();

    public interface c_2 {
        void a(b_2 ad);
    }
}
