/*
 * Produces a space-separated list of name/version pairs. The set given at construction is
 * formatted once and cached, and describe appends whatever entries the registry holder's set
 * contains at call time.
 */
package app.core;

import java.util.Collections;
import java.util.Iterator;
import java.util.Set;

public final class VersionSummary {
    public final ComponentHolder registry;
    public final String summary;

    public VersionSummary(Set versions, ComponentHolder hub) {
        this.summary = formatVersions(versions);
        this.registry = hub;
    }

    /**
     * Elements must be LibraryVersion. A set of a/1 and b/2 gives "a/1 b/2" in iterator order, and
     * an empty set gives an empty string.
     */
    public static String formatVersions(Set set) {
        StringBuilder sb = new StringBuilder();
        Iterator it = set.iterator();
        while (it.hasNext()) {
            LibraryVersion libraryVersion = (LibraryVersion) it.next();
            sb.append(libraryVersion.libraryName);
            sb.append('/');
            sb.append(libraryVersion.version);
            if (it.hasNext()) {
                sb.append(' ');
            }
        }
        return sb.toString();
    }

    public String describe() {

        ComponentHolder registryHolder = this.registry;

        Set set;
        // Locks the set object itself, so the registry's target must be a Set.
        synchronized ((Set) registryHolder.target) {
            set = Collections.unmodifiableSet((Set) registryHolder.target);
        }

        // An empty registry returns the cached summary alone, with no trailing space.
        if (set.isEmpty()) {
            return this.summary;
        }
        StringBuilder sb = new StringBuilder();
        sb.append(this.summary);
        sb.append(' ');
        ComponentHolder registryHolder2 = this.registry;

        Set set2;
        synchronized ((Set) registryHolder2.target) {
            set2 = Collections.unmodifiableSet((Set) registryHolder2.target);
        }

        sb.append(formatVersions(set2));
        return sb.toString();
    }
}
