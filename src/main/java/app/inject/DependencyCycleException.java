/*
 * Exception whose message lists the cyclic dependencies, for example "Dependency cycle detected:
 * [A, B]".
 */
package app.inject;

import androidx.fragment.app.q_2;

import java.util.ArrayList;
import java.util.Arrays;

public final class DependencyCycleException extends q_2 {
    public DependencyCycleException(ArrayList<?> cyclicDeps) {
        super("Dependency cycle detected: " + Arrays.toString(cyclicDeps.toArray()), 9);
    }
}
