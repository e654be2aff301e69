package com.google.android.gms.common.api;

/**
 * Stand-in for Play services' Api (play-services-base): names an API for
 * GoogleApiClient.Builder.addApi.
 */
public final class Api {
}
