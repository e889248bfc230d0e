/*
 * Exception that passes the caller's message straight to its superclass.
 */
package app.inject;

import androidx.fragment.app.q_2;

public final class DependencyException extends q_2 {
    public DependencyException(String message) {
        super(message, 9);
    }
}
