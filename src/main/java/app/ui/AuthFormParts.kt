package app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.RadioButtonUnchecked
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** The four forms the auth screen shows. */
enum class AuthMode { Login, Register, Recover, Update }

/** The auth form reads the view model's request state: loading, and success/error message codes. */
internal typealias AuthFormState = AsyncUiState

/** Outlined single-line field; a password field hides its text until the eye icon is tapped. */
@Composable
fun AuthTextField(label: String, value: String, password: Boolean, onValueChange: (String) -> Unit) {
    // Each field keeps its own visibility flag, starting hidden. rememberSaveable keeps the choice
    // across configuration changes.
    var visible by rememberSaveable { mutableStateOf(false) }
    // Only password fields get the Password keyboard and the eye icon; other fields have no
    // trailing icon.
    OutlinedTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = Modifier.fillMaxWidth(),
        label = { Text(label) },
        singleLine = true,
        visualTransformation = if (password && !visible) PasswordVisualTransformation() else VisualTransformation.None,
        keyboardOptions = KeyboardOptions(keyboardType = if (password) KeyboardType.Password else KeyboardType.Text),
        trailingIcon = if (password) {
            { IconButton(onClick = { visible = !visible }) { PasswordVisibilityIcon(visible).Content() } }
        } else null,
        shape = RoundedCornerShape(12.dp)
    )
}

/** An error message in the error colour on a faint error-tinted panel. */
@Composable
fun ErrorText(text: String) {
    // The panel is the theme's error colour at 10% alpha, and the text uses the full error colour.
    Surface(
        shape = MaterialTheme.shapes.medium,
        color = MaterialTheme.colorScheme.error.copy(alpha = 0.1f)
    ) {
        Text(text, color = MaterialTheme.colorScheme.error, modifier = Modifier.padding(12.dp))
    }
}

/** One line of the password checklist: a filled check once the rule holds, an empty circle before. */
@Composable
fun PasswordRule(label: String, ok: Boolean) {
    // An unmet rule uses borderColor for both icon and text. A met rule switches to accentSoft for
    // the icon and primaryTextColor for the text.
    Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        Icon(
            if (ok) Icons.Default.CheckCircle else Icons.Default.RadioButtonUnchecked,
            contentDescription = null,
            modifier = Modifier.size(16.dp),
            tint = if (ok) accentSoft else borderColor
        )
        Text(label, color = if (ok) primaryTextColor else borderColor, fontSize = 13.sp)
    }
}
