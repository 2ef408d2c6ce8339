// Stand-in for the obfuscated lifecycle Event enum used only by the library copy in app/core/RunnableDispatcher; not a served class.
package androidx.lifecycle;

public enum l_2 {
    ON_PAUSE,
    ON_STOP
}
