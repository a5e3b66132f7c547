/*
 * Stand-in for the ads SDK's load error (shrunk name m); the stand-ins never fail, so none is made.
 */
package c.b.b.b.a;

public class m {
}
