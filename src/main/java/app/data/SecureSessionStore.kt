/*
 * Keeps one ApiTokens value encrypted in private shared preferences with an AES-GCM key held in
 * the Android Keystore. Saving turns the tokens into JSON, encrypts them and stores the Base64
 * ciphertext and IV. Loading reverses those steps and yields null on a missing entry or any
 * failure. The session property caches the value: it is read once at construction and then set by
 * save and clear.
 */
package app.data

import android.content.Context
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import android.util.Base64
import java.security.KeyStore
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import javax.crypto.spec.GCMParameterSpec

class SecureSessionStore(context: Context) {

    private val prefs = context.getSharedPreferences("api_session", Context.MODE_PRIVATE)
    private val keyAlias = "example-app-api-session"

    var session: ApiTokens? = loadSession()
        private set

    fun saveSession(value: ApiTokens) {
        val cipher = Cipher.getInstance("AES/GCM/NoPadding")
        // No IV is passed, so the cipher makes a fresh one for each save, read back from cipher.iv
        // below.
        cipher.init(Cipher.ENCRYPT_MODE, getOrCreateSecretKey())
        val encrypted = cipher.doFinal(ApiProvider.json.encodeToString(ApiTokens.serializer(), value).encodeToByteArray())
        prefs.edit()
            .putString("payload", Base64.encodeToString(encrypted, Base64.NO_WRAP))
            .putString("iv", Base64.encodeToString(cipher.iv, Base64.NO_WRAP))
            .apply()
        session = value
    }

    fun clearSession() {
        // Removes both payload and iv; the Keystore key itself is kept for later saves.
        prefs.edit().clear().apply()
        session = null
    }

    fun loadSession(): ApiTokens? {
        return runCatching {
            val payload = prefs.getString("payload", null) ?: return null
            val iv = prefs.getString("iv", null) ?: return null
            val cipher = Cipher.getInstance("AES/GCM/NoPadding")
            cipher.init(
                Cipher.DECRYPT_MODE,
                getOrCreateSecretKey(),
                GCMParameterSpec(128, Base64.decode(iv, Base64.NO_WRAP)),
            )
            val plain = cipher.doFinal(Base64.decode(payload, Base64.NO_WRAP)).decodeToString()
            ApiProvider.json.decodeFromString<ApiTokens>(plain)
        }.getOrNull()
    }

    fun getOrCreateSecretKey(): SecretKey {
        val keyStore = KeyStore.getInstance("AndroidKeyStore").apply { load(null) }
        (keyStore.getKey(keyAlias, null) as? SecretKey)?.let { return it }

        // Runs only when no key exists under keyAlias, so later calls reuse the same key.
        val keyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore")
        keyGenerator.init(
            KeyGenParameterSpec.Builder(
                keyAlias,
                KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT,
            )
                .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                .build()
        )
        return keyGenerator.generateKey()
    }
}
