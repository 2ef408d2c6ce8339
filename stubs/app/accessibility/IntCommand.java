// Stand-in for an accessibility command arguments type used only as a class literal by the library copy app/accessibility/AccessibilityActionCompat; not a served class.
package app.accessibility;

public class IntCommand {
}
