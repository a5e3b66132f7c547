package app.analysis;

/**
 * The constructor ignores the fragment and both overrides do nothing.
 */
public class AdEventListener extends c.b.b.b.a.c_2 {

    public AdEventListener(LatestFragment fragment) {}

    @Override
    public void c(c.b.b.b.a.m error) { }

    @Override
    public void e() { }

}
