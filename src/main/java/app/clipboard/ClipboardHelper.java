package app.clipboard;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import sdk.SdkChecks;

public abstract class ClipboardHelper {
    /**
     * Copies the given [text] to the clipboard as a {@code ClipData.newPlainText} with the given [label].<p>
     *
     * Falls back to the old {@code android.text.ClipboardManager.setText(CharSequence text)} where
     * {@link SdkChecks#supportsClipData()} is false.
     */
    public static void copyText(Context context, String label, String text) {
        // Both branches ask for the same service name; only the cast and the call differ.
        if (SdkChecks.supportsClipData()) {
            ClipboardManager manager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            manager.setPrimaryClip(ClipData.newPlainText(label, text));
        }
        else {
            android.text.ClipboardManager oldManager = (android.text.ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            // This path copies only the text; the label is dropped.
            oldManager.setText(text);
        }
    }
}
