/*
 * Exception that carries an integer code and passes its message to the base Exception.
 */
package app.data

class ApiException(
    val code: Int,
    override val message: String,
) : Exception(message)
