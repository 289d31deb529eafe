package dispatch;

/**
 * Supertype of ScopeFacade; it declares no members.
 */
public class ConfirmEmailRequest {

}
