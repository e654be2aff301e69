/*
 * Holds three public, non-final static int ids, so any code may reassign them.
 */
package resources;

public abstract class ResourceIds {

	public static int firstId = 2131296530;
	public static int secondId = 2131296826;
	public static int thirdId = 2131297001;

}
