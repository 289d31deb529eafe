/*
 * Holds immutable style settings for four kinds of on-screen element: buttons, labels, text boxes
 * and a toolbar. Every kind shares text color, font name and font size through the abstract
 * properties, and adds its own fields with defaults. Colors are hex strings.
 */
package sqip.internal.verification.threeds.ui

/**
 * Sealed, so a `when` over Customization can cover the four data classes without an else branch.
 */
internal sealed class Customization {
  abstract val textColor: String
  abstract val textFontName: String
  abstract val textFontSize: Int

  /**
   * The ButtonType field lets each button kind carry its own style.
   */
  data class ButtonCustomization(
    val buttonType: ButtonType,
    val backgroundColor: String = "#FFFFFF",
    val cornerRadius: Int = 5,
    override val textColor: String = "#000000",
    override val textFontName: String = "sans-serif",
    override val textFontSize: Int = 16
  ) : Customization()

  enum class ButtonType {
    SUBMIT,
    CONTINUE,
    NEXT,
    CANCEL,
    RESEND,
  }

  /**
   * Heading text is styled separately from the body text.
   */
  data class LabelCustomization(
    val headingTextColor: String = "#000000",
    val headingTextFontName: String = "sans-serif",
    val headingTextFontSize: Int = 24,
    override val textColor: String = "#000000",
    override val textFontName: String = "sans-serif",
    override val textFontSize: Int = 16
  ) : Customization()

  data class TextBoxCustomization(
    val borderWidth: Int = 3,
    val borderColor: String = "#000000",
    val cornerRadius: Int = 5,
    override val textColor: String = "#000000",
    override val textFontName: String = "sans-serif",
    override val textFontSize: Int = 16
  ) : Customization()

  /**
   * The default background uses eight hex digits, while every other default color uses six.
   */
  data class ToolbarCustomization(
    val backgroundColor: String = "#00FBFBFB",
    val headerText: String = "Secure Checkout",
    val buttonText: String = "CANCEL",
    override val textColor: String = "#000000",
    override val textFontName: String = "sans-serif-medium",
    override val textFontSize: Int = 18
  ) : Customization()
}
