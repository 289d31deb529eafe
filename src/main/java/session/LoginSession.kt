package session

import app.ui.SessionInactivityTimer

/** A new sign-in starts a fresh inactivity period. */
fun onLoginSucceeded() = SessionInactivityTimer.restart()
