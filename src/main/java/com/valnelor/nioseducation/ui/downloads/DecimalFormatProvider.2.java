package com.valnelor.nioseducation.ui.downloads;

import java.text.DecimalFormat;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DecimalFormatProvider extends Lambda implements Function0 {
	public static final DecimalFormatProvider INSTANCE = new DecimalFormatProvider();

	public DecimalFormatProvider() {
		super(0);
	}

	@Override
	public Object invoke() {
		DecimalFormat decimalFormat = new DecimalFormat();
		decimalFormat.setMaximumFractionDigits(2);
		return decimalFormat;
	}
}
