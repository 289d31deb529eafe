package app.ui

import android.net.Uri
import na.f1_2
import na.n2_2
import wa.f_2
import za.p_2

/**
 * One-shot coroutine that maps a confirmation notice to a navigation target; a null notice or
 * blank code navigates nowhere.
 */
class ConfirmationNoticeRedirect(
    val link: String?,
    val navController: y6.s0_2,
    val notice: String?,
    continuation: f_2<in ConfirmationNoticeRedirect>?
) : p_2(2, continuation as f_2<Any?>?), lb.p_2<gc.s0_2, f_2<in n2_2>, Any?> {
    var label: Int = 0

    override fun create(value: Any?, completion: f_2<*>): f_2<n2_2> {
        return ConfirmationNoticeRedirect(link, navController, notice, completion as f_2<in ConfirmationNoticeRedirect>) as f_2<n2_2>
    }

    override fun invoke(scope: gc.s0_2, completion: f_2<in n2_2>): Any? {
        return (create(scope, completion) as ConfirmationNoticeRedirect).invokeSuspend(n2_2.a)
    }

    public override fun invokeSuspend(result: Any?): Any? {
        // The body has no suspension points, so any label other than 0 means it was resumed
        // wrongly.
        if (label != 0) {
            throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        f1_2.n(result)
        // Every redirect opens its screen as a single top destination.
        if (notice == "confirmed") {
            navController.v0("login?notice=confirmed") { it.t(true) }
        } else if (notice == "confirmation_error") {
            navController.v0("login?notice=expired_link") { it.t(true) }
        } else {
            // Any other notice is treated as a code for the update screen.
            val code = notice
            if (code != null && !code.isBlank()) {
                // The code is URI-encoded so characters such as & or = cannot break the route's
                // query string.
                navController.v0("update?code=" + Uri.encode(notice)) { it.t(true) }
            }
        }
        return n2_2.a
    }
}
