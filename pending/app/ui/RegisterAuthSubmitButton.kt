package app.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import c1.zd0

import g3.o0_2

import u0.a_2

import w0.l_2

/** Create-account button content in `RegisterAuthContent`; shows a progress indicator while loading. */
internal class RegisterAuthSubmitButton(private val state: AsyncUiState, private val errors: ErrorMessages) {
 @Composable
 fun RowScope.content() {
  // While loading, the indicator replaces the icons and text, so the row never shows both.
  if (state.isLoading) {
    ButtonActivityIndicator(errors.select("Procesando…", "Processing…"))
  } else {
    Icon(zd0.a(a_2.c_2), null)
    Spacer(Modifier.width(8.dp))
    Text(errors.select("Crear cuenta", "Create account"), fontWeight = o0_2.b.c())
    // Weight 1 pushes the trailing icon to the row's end, whatever the label length.
    Spacer(Modifier.weight(1f))
    Icon(l_2.a(a_2.a_3.b_2), null)
  }
 }
}
