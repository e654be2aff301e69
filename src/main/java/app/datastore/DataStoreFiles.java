/*
 * Builds the path of a named file in a "datastore" folder under the app's files directory, without
 * creating anything.
 */
package app.datastore;

import android.content.Context;

import java.io.File;

public abstract class DataStoreFiles {

  public static final File getDataStoreFile(Context context, String fileName) {
    return new File(context.getApplicationContext().getFilesDir(), "datastore/" + fileName);
  }
}
