// Stand-ins for the 3-D Secure vendor SDK's challenge screen styles (kept; the stand-in draws no screen).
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

class UiCustomization {
    private val customizations = mutableMapOf<Any, Customization>()

    fun setTextBoxCustomization(customization: TextBoxCustomization) {
        customizations[TextBoxCustomization::class] = customization
    }

    fun setToolbarCustomization(customization: ToolbarCustomization) {
        customizations[ToolbarCustomization::class] = customization
    }

    fun setLabelCustomization(customization: LabelCustomization) {
        customizations[LabelCustomization::class] = customization
    }

    fun setButtonCustomization(customization: ButtonCustomization, buttonType: ButtonType) {
        customizations[buttonType] = customization
    }

    enum class UiCustomizationType { DEFAULT, DARK, MONOCHROME }

    enum class ButtonType { SUBMIT, CONTINUE, NEXT, CANCEL, RESEND }
}
