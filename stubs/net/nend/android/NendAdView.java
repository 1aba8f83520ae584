// Stand-in for nend's ad view: the type alone.
package net.nend.android;

public class NendAdView {
}
