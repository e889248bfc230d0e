/*
 * Plain fields filled from JSON; unset fields stay null and versionNumber stays 0, so readers
 * check each spelling.
 */
package models;

/**
 * One cross-promotion ad entry of the ads JSON files. Callers spell the icon link, store link and
 * local icon path two or three ways; each spelling is declared.
 */
public class AdInfo {
    public String appName;
    public String appIconLink, iconLink;
    public String appPlayStoreLink, storeLink, link;
    public int versionNumber;
    public String localPathForAppIcon, localIconPath;
}
