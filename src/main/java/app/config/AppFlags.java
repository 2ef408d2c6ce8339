package app.config;

/**
 * Static feature switches of the app. All are off: every screen shows its normal money and
 * game UI and the install check of the external game app runs.
 */
public final class AppFlags {
    public static boolean roomMode = false;
    public static boolean coinMode = false;
    public static boolean hidden = false;
    public static boolean depositDisabled = false;
    public static boolean hideIcons = false;
    public static boolean skipInstallCheck = false;

    private AppFlags() {
    }
}
