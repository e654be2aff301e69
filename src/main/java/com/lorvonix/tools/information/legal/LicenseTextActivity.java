/*
 * Builds one text from up to three raw resources named by int extras and joins those present with
 * blank lines. It shows the result in a padded, scrolling TextView made in code. readRaw reads a
 * whole resource as UTF-8 and trims it.
 */
package com.lorvonix.tools.information.legal;

import android.os.Bundle;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.io.IOException;
import java.io.InputStream;
import java.util.Scanner;

import util.DisplayUtils;

/**
 * Shows the raw texts that the extras name, in this order: notice, licence text, appendix. An
 * extra that is absent is left out.
 */
public class LicenseTextActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StringBuilder text = new StringBuilder();
        for (String extra : new String[] {"licenseNoticeRawResourceId", "licenseTextRawResourceId", "licenseAppendixRawResourceId"}) {
            // 0 marks an absent extra; raw resource ids are never 0.
            int id = getIntent().getIntExtra(extra, 0);
            if (id != 0) {
                // The separator goes only before a text that follows another, so with only the
                // notice and appendix present the result is notice, blank line, appendix.
                text.append(text.length() == 0 ? "" : "\n\n").append(readRaw(id));
            }
        }
        TextView textView = new TextView(this);
        int padding = DisplayUtils.dpToPixels(this, 16);
        textView.setPadding(padding, padding, padding, padding);
        textView.setText(text);
        ScrollView scrollView = new ScrollView(this);
        scrollView.addView(textView);
        setContentView(scrollView);
    }

    private String readRaw(int id) {
        try (InputStream in = getResources().openRawResource(id); Scanner scanner = new Scanner(in, "UTF-8")) {
            // \A matches only at the start of input, so next() returns the whole stream; an empty
            // resource yields an empty text.
            return scanner.useDelimiter("\\A").hasNext() ? scanner.next().trim() : "";
        } catch (IOException e) {
            // The IOException is wrapped in an unchecked exception, so a failed read ends onCreate
            // with that exception.
            throw new IllegalStateException(e);
        }
    }
}
