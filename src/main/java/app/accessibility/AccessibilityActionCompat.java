/*
 * Wraps platform accessibility actions, pairing each with an int id, an optional argument class
 * and an optional adapter, and builds a table of standard actions once in the static initializer.
 * Each instance holds a non-null platform action: the full constructor keeps a supplied one or
 * creates one from the id and label. Equality and hash come from that platform action alone, so
 * two wrappers around equal platform actions compare equal whatever their other fields hold. Only
 * some of the built actions are stored in named constants.
 */
package app.accessibility;

import android.os.Build;
import android.view.accessibility.AccessibilityNodeInfo;

public final class AccessibilityActionCompat
{
    public static final AccessibilityActionCompat ACTION_FOCUS;
    public static final AccessibilityActionCompat ACTION_CLEAR_FOCUS;
    public static final AccessibilityActionCompat ACTION_CLICK;
    public static final AccessibilityActionCompat ACTION_SCROLL_FORWARD;
    public static final AccessibilityActionCompat ACTION_SCROLL_BACKWARD;
    public static final AccessibilityActionCompat ACTION_EXPAND;
    public static final AccessibilityActionCompat ACTION_COLLAPSE;
    public static final AccessibilityActionCompat ACTION_DISMISS;
    public static final AccessibilityActionCompat ACTION_SCROLL_UP;
    public static final AccessibilityActionCompat ACTION_SCROLL_DOWN;
    /**
     * Typed as Object but always an AccessibilityNodeInfo.AccessibilityAction here; getId casts it
     * back.
     */
    public final Object platformAction;
    /**
     * Stored as given; getId reads the id from the platform action instead of this field.
     */
    public final int actionId;
    /**
     * Argument class recorded with the action, such as IntCommand for scroll-to-position; null for
     * entries built without one.
     */
    public final Class actionClass;
    public final CommandAdapter adapter;
    
    /**
     * Reads the id from the wrapped platform action rather than actionId; for ACTION_CLICK, built
     * from 16, both give 16.
     */
    public int getId() {
        return ((AccessibilityNodeInfo.AccessibilityAction)this.platformAction).getId();
    }
    
    @Override
    public boolean equals(final Object o) {
        if (o == null) {
            return false;
        }
        if (!(o instanceof AccessibilityActionCompat)) {
            return false;
        }
        final Object platformAction = ((AccessibilityActionCompat)o).platformAction;
        final Object platformAction2 = this.platformAction;
        // Null-safe comparison, so two null platform actions would count as equal.
        if (platformAction2 == null) {
            if (platformAction != null) {
                return false;
            }
        }
        else if (!platformAction2.equals(platformAction)) {
            return false;
        }
        return true;
    }
    
    @Override
    public int hashCode() {
        final Object platformAction = this.platformAction;
        int hashCode;
        if (platformAction != null) {
            hashCode = platformAction.hashCode();
        }
        else {
            hashCode = 0;
        }
        return hashCode;
    }
    
    /**
     * Builds a platform action from the id, with no label, argument class or adapter.
     */
    public AccessibilityActionCompat(final int actionId) {
        this(null, actionId, null, null, null);
    }
    
    /**
     * Same, but records an argument class, as the static table does for ids 256, 512, 1024, 2048,
     * 131072 and 2097152.
     */
    public AccessibilityActionCompat(final int actionId, final Class clazz) {
        this(null, actionId, null, null, clazz);
    }
    
    /**
     * A null action makes the constructor create new AccessibilityAction(actionId, label);
     * otherwise the given object is kept, and actionId is stored beside it without being checked
     * against it.
     */
    public AccessibilityActionCompat(final Object action, final int actionId, final String label, final CommandAdapter adapter, final Class actionClass) {
        this.actionId = actionId;
        this.adapter = adapter;
        if (action == null) {
            this.platformAction = new AccessibilityNodeInfo.AccessibilityAction(actionId, label);
        }
        else {
            this.platformAction = action;
        }
        this.actionClass = actionClass;
    }
    
    static {
        // These ids are the platform's bit-valued action constants, for example 16 is
        // AccessibilityNodeInfo.ACTION_CLICK and 4096 is ACTION_SCROLL_FORWARD.
        ACTION_FOCUS = new AccessibilityActionCompat(1);
        ACTION_CLEAR_FOCUS = new AccessibilityActionCompat(2);
        new AccessibilityActionCompat(4);
        new AccessibilityActionCompat(8);
        ACTION_CLICK = new AccessibilityActionCompat(16);
        new AccessibilityActionCompat(32);
        new AccessibilityActionCompat(64);
        new AccessibilityActionCompat(128);
        new AccessibilityActionCompat(256, DefaultCommand.class);
        new AccessibilityActionCompat(512, DefaultCommand.class);
        new AccessibilityActionCompat(1024, ArgumentCommand.class);
        new AccessibilityActionCompat(2048, ArgumentCommand.class);
        ACTION_SCROLL_FORWARD = new AccessibilityActionCompat(4096);
        ACTION_SCROLL_BACKWARD = new AccessibilityActionCompat(8192);
        new AccessibilityActionCompat(16384);
        new AccessibilityActionCompat(32768);
        new AccessibilityActionCompat(65536);
        new AccessibilityActionCompat(131072, ContentCommand.class);
        ACTION_EXPAND = new AccessibilityActionCompat(262144);
        ACTION_COLLAPSE = new AccessibilityActionCompat(524288);
        ACTION_DISMISS = new AccessibilityActionCompat(1048576);
        new AccessibilityActionCompat(2097152, app.accessibility.ProviderCommand.class);
        // Read once; the gated entries below pass the platform constant only at or above the level
        // in the condition, and null otherwise.
        final int sdkInt = Build.VERSION.SDK_INT;
        // Passed without an SDK check, so the constructor keeps this platform object as is.
        new AccessibilityActionCompat(AccessibilityNodeInfo.AccessibilityAction.ACTION_SHOW_ON_SCREEN, android.R.id.accessibilityActionShowOnScreen, null, null, null);
        new AccessibilityActionCompat(AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_TO_POSITION, android.R.id.accessibilityActionScrollToPosition, null, null, IntCommand.class);
        ACTION_SCROLL_UP = new AccessibilityActionCompat(AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_UP, android.R.id.accessibilityActionScrollUp, null, null, null);
        new AccessibilityActionCompat(AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_LEFT, android.R.id.accessibilityActionScrollLeft, null, null, null);
        ACTION_SCROLL_DOWN = new AccessibilityActionCompat(AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_DOWN, android.R.id.accessibilityActionScrollDown, null, null, null);
        new AccessibilityActionCompat(AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_RIGHT, android.R.id.accessibilityActionScrollRight, null, null, null);
        final AccessibilityNodeInfo.AccessibilityAction action = null;
        // On SDK 28 the condition is false and null is passed, so the constructor creates new
        // AccessibilityAction(android.R.id.accessibilityActionPageUp, null), carrying the same id
        // the platform constant would.
        new AccessibilityActionCompat(sdkInt >= 29 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_PAGE_UP : null, android.R.id.accessibilityActionPageUp, null, null, null);
        new AccessibilityActionCompat(sdkInt >= 29 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_PAGE_DOWN : null, android.R.id.accessibilityActionPageDown, null, null, null);
        new AccessibilityActionCompat(sdkInt >= 29 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_PAGE_LEFT : null, android.R.id.accessibilityActionPageLeft, null, null, null);
        new AccessibilityActionCompat(sdkInt >= 29 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_PAGE_RIGHT : null, android.R.id.accessibilityActionPageRight, null, null, null);
        new AccessibilityActionCompat(AccessibilityNodeInfo.AccessibilityAction.ACTION_CONTEXT_CLICK, android.R.id.accessibilityActionContextClick, null, null, null);
        new AccessibilityActionCompat(AccessibilityNodeInfo.AccessibilityAction.ACTION_SET_PROGRESS, android.R.id.accessibilityActionSetProgress, null, null, app.accessibility.ProgressCommand.class);
        // Gated at level 26 and recorded with BoundsCommand as its argument class.
        new AccessibilityActionCompat(sdkInt >= 26 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_MOVE_WINDOW : null, android.R.id.accessibilityActionMoveWindow, null, null, BoundsCommand.class);
        new AccessibilityActionCompat(sdkInt >= 28 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_SHOW_TOOLTIP : null, android.R.id.accessibilityActionShowTooltip, null, null, null);
        new AccessibilityActionCompat(sdkInt >= 28 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_HIDE_TOOLTIP : null, android.R.id.accessibilityActionHideTooltip, null, null, null);
        new AccessibilityActionCompat(sdkInt >= 30 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_PRESS_AND_HOLD : null, android.R.id.accessibilityActionPressAndHold, null, null, null);
        new AccessibilityActionCompat(sdkInt >= 30 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_IME_ENTER : null, android.R.id.accessibilityActionImeEnter, null, null, null);
        new AccessibilityActionCompat(sdkInt >= 32 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_DRAG_START : null, android.R.id.accessibilityActionDragStart, null, null, null);
        new AccessibilityActionCompat(sdkInt >= 32 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_DRAG_DROP : null, android.R.id.accessibilityActionDragDrop, null, null, null);
        new AccessibilityActionCompat(sdkInt >= 32 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_DRAG_CANCEL : null, android.R.id.accessibilityActionDragCancel, null, null, null);
        // Gated at level 33; below it the null local is passed, so the action is created from the
        // resource id.
        new AccessibilityActionCompat(sdkInt >= 33 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_SHOW_TEXT_SUGGESTIONS : action, android.R.id.accessibilityActionShowTextSuggestions, null, null, null);
    }
}
