/*
 * Declares a final subclass that adds no members to LoginResponse.
 */
package dispatch;

public final class DispatchFacade extends LoginResponse {

}
