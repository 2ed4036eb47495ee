/*
 * Stand-in for the mobile ads SDK's initialization status, handed to the listener.
 */
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
