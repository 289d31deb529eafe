package sqip.internal.verification.threeds.ui;

import org.jetbrains.annotations.NotNull;

/**
 * Holds hex colour strings in "#RRGGBB" form for UI customization defaults.
 */
public final class UiCustomizationKt {
	/**
	 * The white color.
	 */
	@NotNull
	private static final String WHITE = "#FFFFFF";
	/**
	 * The black color.
	 */
	@NotNull
	private static final String BLACK = "#000000";
}
