// Stand-in for AdMob's ad request: it carries nothing.
package com.google.ads;

public class AdRequest {
}
