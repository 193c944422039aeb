// Stand-in for the ads SDK's initialization listener, which no registry here serves.
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {

    void onInitializationComplete(InitializationStatus initializationStatus);
}
