package sqip.internal.verification.threeds.ui

/**
 * UI customization
 *
 * @property buttons ButtonCustomization list
 * @property toolbar ToolbarCustomization
 * @property label LabelCustomization
 * @property textBox TextBoxCustomization
 *
 */
internal data class UiCustomization(
    val buttons: List<Customization.ButtonCustomization> = emptyList(),
    val toolbar: Customization.ToolbarCustomization = Customization.ToolbarCustomization(),
    val label: Customization.LabelCustomization = Customization.LabelCustomization(),
    val textBox: Customization.TextBoxCustomization = Customization.TextBoxCustomization()
) {

    /**
     * Ui customization type
     *
     */
    enum class UiCustomizationType {
        /**
         * Styles that a UI customization can be built for; the three values are the only types
         * this enum allows.
         */
        DEFAULT, DARK, MONOCHROME
    }
}
