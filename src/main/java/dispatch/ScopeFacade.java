/*
 * Declares a final subclass that adds no members to ConfirmEmailRequest.
 */
package dispatch;

public final class ScopeFacade extends ConfirmEmailRequest {

}
