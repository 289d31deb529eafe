// Stand-ins for the 3-D Secure vendor SDK's challenge screen styles (accepted; the stand-in draws no screen).
package com.netcetera.threeds.sdk.api.ui.logic

open class Customization {
    var textColor: String? = null
    var textFontSize = 0
    var textFontName: String? = null
}

class TextBoxCustomization : Customization() {
    var borderWidth = 0
    var borderColor: String? = null
    var cornerRadius = 0
}

class ToolbarCustomization : Customization() {
    var headerText: String? = null
    var buttonText: String? = null
    var backgroundColor: String? = null
}

class LabelCustomization : Customization() {
    var headingTextColor: String? = null
    var headingTextFontSize = 0
    var headingTextFontName: String? = null
}

class ButtonCustomization : Customization() {
    var backgroundColor: String? = null
    var cornerRadius = 0
}

// The styles are accepted; the stand-in draws no challenge screen.
class UiCustomization {
    fun setTextBoxCustomization(customization: TextBoxCustomization) {}

    fun setToolbarCustomization(customization: ToolbarCustomization) {}

    fun setLabelCustomization(customization: LabelCustomization) {}

    fun setButtonCustomization(customization: ButtonCustomization, buttonType: ButtonType) {}

    enum class UiCustomizationType { DEFAULT, DARK, MONOCHROME }

    enum class ButtonType { SUBMIT, CONTINUE, NEXT, CANCEL, RESEND }
}
