package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for the banner view of Google's ads SDK, which is not rebuilt here. It serves no ad: a
 * load tells the listener later, on the main thread, that it failed, so the page hides the slot.
 */
public class AdView extends View {
    // The ads SDK's "no fill" error code.
    private static final int ERROR_CODE_NO_FILL = 3;
    private a_2 listener;

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdListener(a_2 listener) {
        this.listener = listener;
    }

    // Loads an ad for the request.
    public void a(c_2 request) {
        // The request is ignored and no ad size or unit id is checked, unlike the SDK's AdView,
        // which throws if they are unset before a load.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.a(ERROR_CODE_NO_FILL);
                }
            }
        });
    }

    // Resume, pause and destroy: with no ad there is nothing to do.
    public void a() {
    }

    public void b() {
    }

    public void c() {
    }
}
