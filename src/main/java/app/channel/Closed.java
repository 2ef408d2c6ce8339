/*
 * Wraps the throwable a channel was closed with as a Failed value. Two instances are equal when
 * AppUtils.areEqual accepts their causes, and the hash follows the cause, giving zero for a null
 * cause.
 */
package app.channel;

import app.core.AppUtils;

public final class Closed extends Failed {

    public final Throwable cause;

    public Closed(Throwable cause) {
        this.cause = cause;
    }

    @Override
    public final boolean equals(Object obj) {
        if ((obj instanceof Closed) && AppUtils.areEqual(this.cause, ((Closed) obj).cause)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        Throwable cause = this.cause;
        if (cause != null) {
            return cause.hashCode();
        }
        return 0;
    }

    @Override
    public final String toString() {
        return "Closed(" + this.cause + ')';
    }
}
