// Stand-in for Google Play services' Api (play-services-base): the location client here cannot
// reach Play services, so an Api only names what a client is built for.
package com.google.android.gms.common.api;

public final class Api {
    private final String name;

    public Api(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
