/*
 * Holds a UnitType and five Function0 callbacks for a component. The full constructor stores its
 * arguments exactly as given. The masked constructor first swaps each flagged argument for its
 * default and then hands the result to the full one.
 */
package app.config;

import kotlin.jvm.functions.Function0;

import units.UnitType;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ComponentConfig {

	/**
	 * Only this callback is final; unit and the other four callbacks may be reassigned inside the
	 * class.
	 */
	private final Function0 primary;
	private UnitType unit;
	private Function0 secondary;
	private Function0 tertiary;
	private Function0 quaternary;
	private Function0 quinary;


	public ComponentConfig(
		final Function0 primary,
		final UnitType unit,
		final Function0 secondary,
		final Function0 tertiary,
		final Function0 quaternary,
		final Function0 quinary
	) {
		this.primary = primary;
		this.unit = unit;
		this.secondary = secondary;
		this.tertiary = tertiary;
		this.quaternary = quaternary;
		this.quinary = quinary;
	}

	// Each set bit in defaultMask replaces the matching argument with its default value.
	public ComponentConfig(
		final Function0 primary,
		final UnitType unit,
		final Function0 secondary,
		final Function0 tertiary,
		final Function0 quaternary,
		final Function0 quinary,
		final int defaultMask,
		final DefaultConstructorMarker marker
	) {
		// Example: defaultMask 0x22 sets bits 2 and 0x20. So unit becomes
		// UnitType.Companion.getDefault() and quinary becomes null, while primary, secondary,
		// tertiary and quaternary pass through unchanged. The marker argument is never read.
		this(
			(defaultMask & 1) != 0 ? null : primary,
			(defaultMask & 2) != 0 ? UnitType.Companion.getDefault() : unit,
			(defaultMask & 4) != 0 ? null : secondary,
			(defaultMask & 8) != 0 ? null : tertiary,
			(defaultMask & 0x10) != 0 ? null : quaternary,
			(defaultMask & 0x20) != 0 ? null : quinary
		);
	}

}
