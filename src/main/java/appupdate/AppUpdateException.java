/*
 * Abstract unchecked exception with no members; its subclasses need no throws clause.
 */
package appupdate;

public abstract class AppUpdateException extends RuntimeException {
}
