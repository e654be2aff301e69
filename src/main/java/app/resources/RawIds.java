/*
 * Gives the raw resource ids of the licence and notice texts under camel-case names; each one is
 * R's id, so renaming a raw file breaks compilation here.
 */
package app.resources;

import com.lorvonix.speedometer.R;

/**
 * aapt takes only lower case file names, so the raw files are named in snake case.
 */
public final class RawIds {
    /**
     * Any of these ids can go in LicenseTextActivity's raw-id extras, which read 0 as absent;
     * resource ids are never 0.
     */
    public static final int licenseText = R.raw.license_text;
    public static final int licenseAppendix = R.raw.license_appendix;
    public static final int standaloneLicenseText = R.raw.standalone_license_text;
    public static final int firstNotice = R.raw.first_notice;
    public static final int secondNotice = R.raw.second_notice;
    public static final int thirdNotice = R.raw.third_notice;
    public static final int fourthNotice = R.raw.fourth_notice;
    public static final int fifthNotice = R.raw.fifth_notice;
    public static final int sixthNotice = R.raw.sixth_notice;
    public static final int standaloneNotice = R.raw.standalone_notice;
    public static final int secondStandaloneNotice = R.raw.second_standalone_notice;
}
