/*
 * Stand-in for the ads SDK's concrete native ad (shrunk name c50): a headline and no other asset.
 */
package c.b.b.b.f.a;

import android.graphics.drawable.Drawable;

import c.b.b.b.a.c0.b_2;

public final class c50 extends b_2 {
    /** The icon, null when the ad has none. */
    public Image c_4;
    private String headline;

    public c50(String headline) {
        this.headline = headline;
    }

    public static final class Image {
        public Drawable b;
    }

    @Override
    public void a() {
        headline = null;
    }

    @Override
    public String b() {
        return null;
    }

    @Override
    public String c() {
        return null;
    }

    @Override
    public String d() {
        return null;
    }

    @Override
    public String e() {
        return headline;
    }

    @Override
    public String f() {
        return null;
    }

    @Override
    public Double g() {
        return null;
    }

    @Override
    public String h() {
        return null;
    }
}
