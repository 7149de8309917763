package com.google.android.gms.ads;

/**
 * Stand-in for the ads SDK's ad request; its builder c_2.a takes a test device with b(String) and
 * builds with a(). The stand-in AdView serves no ad for any request.
 */
public class c_2 {

    public static class a {
        public a b(String testDevice) {
            // Drops the test device, unlike the SDK's builder.
            return this;
        }

        public c_2 a() {
            return new c_2();
        }
    }
}
