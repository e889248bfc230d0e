/*
 * Publisher implementation declaring no members, so it has only what Publisher supplies.
 */
package app.inject;

public final class EmptyRegistrar implements events.Publisher {}
