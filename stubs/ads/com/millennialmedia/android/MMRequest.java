// Stand-in for the MillennialMedia ad SDK's ad request: MainActivity only creates one and hands it
// to the banner, which requests nothing.
package com.millennialmedia.android;

public class MMRequest {
}
