/*
 * Builds a ContextComponent from two providers. It pulls a Context from one and a ConfigSource
 * from the other on each c() call. It then passes both to createInstance, which constructs a new
 * component every time with no caching.
 */
package app.di;

import android.content.Context;

import com.google.android.gms.internal.ads.dA0;
import com.google.android.gms.internal.ads.uA0;

import params.ConfigSource;

public final class ContextProviderFactory implements dA0 {

	private final uA0 contextProvider;
	private final uA0 paramsProvider;


	public ContextProviderFactory(final uA0 contextProvider, final uA0 paramsProvider) {
		this.contextProvider = contextProvider;
		this.paramsProvider = paramsProvider;
	}


	public static ContextProviderFactory create(final uA0 contextProvider, final uA0 paramsProvider) {
		return new ContextProviderFactory(contextProvider, paramsProvider);
	}


	public static ContextComponent createInstance(final Context context, final ConfigSource params) {
		return new ContextComponent(context, params);
	}


	@Override
	public ContextComponent c() {
		// The casts assume each provider yields the matching type; any other object fails here
		// with a ClassCastException.
		return createInstance((Context)contextProvider.c(),
				(ConfigSource)paramsProvider.c());
	}

}
