/*
 * Serializable holder for a single public int array, values, null until assigned.
 */
package app.animation;

import java.io.Serializable;

public final class IntArrayState implements Serializable
{
    public int[] values;
}
