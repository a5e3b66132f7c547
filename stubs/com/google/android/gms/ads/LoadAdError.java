/*
 * Stand-in for the ads SDK's load error; the stand-ins never fail, so none is made.
 */
package com.google.android.gms.ads;

public class LoadAdError {
}
