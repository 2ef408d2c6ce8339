// Stand-in for the accessibility view command type used only by the library copy app/accessibility/AccessibilityActionCompat; not a served class.
package app.accessibility;

public interface CommandAdapter {
}
