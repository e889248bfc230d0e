/*
 * The set of states that an InstallationRecord's status field can hold.
 */
package persistence;

/** Where a stored installation stands with the registration server. */
public enum RegistrationState {
    ATTEMPT_MIGRATION, NOT_GENERATED, UNREGISTERED, REGISTERED, REGISTER_ERROR
}
