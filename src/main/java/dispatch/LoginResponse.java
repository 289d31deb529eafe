package dispatch;

/**
 * Supertype of DispatchFacade; it declares no members.
 */
public class LoginResponse {

}
