/* Stand-in for the AdMob SDK, which no registry here serves: why an ad did not load. */
package com.google.android.gms.ads;

public class LoadAdError {
    /** There is no ad server here, so every load ends with this error. */
    static final LoadAdError NO_FILL = new LoadAdError(3, "No ad server: no ad to show");

    private final String message;

    public LoadAdError(int code, String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
