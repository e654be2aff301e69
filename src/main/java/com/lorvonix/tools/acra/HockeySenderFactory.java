/*
 * Supplies ACRA with a report sender: each create call returns a new HockeyReportSender and
 * ignores the context and configuration passed in.
 */
package com.lorvonix.tools.acra;

import android.content.Context;

import org.acra.config.ACRAConfiguration;
import org.acra.sender.ReportSender;
import org.acra.sender.ReportSenderFactory;

public class HockeySenderFactory implements ReportSenderFactory {
    @Override
    public ReportSender create(Context context, ACRAConfiguration acraConfiguration) {
        return new HockeyReportSender();
    }
}
