/*
 * Holds the raw text; splitting on commas is left to readers.
 */
package models;

/**
 * The comma list of app numbers ("3,7,12") that the ads files pick for one ad slot (exit, main or
 * share). Null until parsed.
 */
public class AppNumbers {
    public String appNumbers;
}
