/*
 * create returns whatever Factory.getInstance supplies, while c builds a new Helper on every call.
 */
package app.di;

import com.google.android.gms.internal.ads.dA0;

public final class FactoryProvider implements dA0 {

	public static FactoryProvider create() {
		return Factory.getInstance();
	}


	@Override
	public Helper c() {
		return createHelper();
	}

	public static Helper createHelper() {
		return new Helper();
	}

}
