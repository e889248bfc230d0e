/*
 * A mutable slot for one preloaded ad; ad stays null until it is set.
 */
package app.listeners;

/**
 * Holds the native ad that AdsManager preloaded (MultiCallback case 5) until a screen takes it.
 */
public final class AdHolder {
    public Object ad;
}
