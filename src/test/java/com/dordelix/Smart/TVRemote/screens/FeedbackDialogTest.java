/*
 * Checks the feedback dialog opened from RemoteListActivity against a GreenMail SMTP server on a
 * dynamic port. Before each test the server starts, and three system properties point GmailSender
 * at it on the loopback host without SSL; after each test the server stops and the properties are
 * cleared. A test taps the contact button, fills the model and issue fields and presses submit. It
 * then checks the toast, the field errors, whether the dialog is still showing and what mail
 * arrived.
 */
package com.dordelix.Smart.TVRemote.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.dordelix.Smart.TVRemote.R;
import com.dordelix.Smart.TVRemote.smart_tv_ui.RemoteListActivity;
import com.icegreen.greenmail.configuration.GreenMailConfiguration;
import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.GreenMailUtil;
import com.icegreen.greenmail.util.ServerSetupTest;

import jakarta.mail.internet.MimeMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The brand list's contact button: the feedback dialog checks its fields, then mails model and issue. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackDialogTest {
    // The sender and password RemoteListActivity.sendMessage gives GmailSender.
    private final GreenMail mailServer = new GreenMail(ServerSetupTest.SMTP.dynamicPort())
            .withConfiguration(GreenMailConfiguration.aConfig().withUser("feedback-sender@mail.example", "YOUR_MAIL_PASSWORD"));

    @Before
    public void pointGmailSenderAtLocalServer() {
        mailServer.start();
        System.setProperty("gmailsender.host", "127.0.0.1");
        // The port is read from the running server, so start() has to come first.
        System.setProperty("gmailsender.port", String.valueOf(mailServer.getSmtp().getPort()));
        System.setProperty("gmailsender.ssl", "false");
    }

    @After
    public void stopServer() {
        // Stopping the server and clearing all three properties keeps the next test's fresh server
        // and settings independent of this one.
        mailServer.stop();
        System.clearProperty("gmailsender.host");
        System.clearProperty("gmailsender.port");
        System.clearProperty("gmailsender.ssl");
    }

    /** Opens the brand list and taps its contact button, as a user does; returns the feedback dialog. */
    private static Dialog openFeedbackDialog() {
        Application app = RuntimeEnvironment.getApplication();
        RemoteListActivity screen = Robolectric.buildActivity(RemoteListActivity.class,
                new Intent(app, RemoteListActivity.class)).setup().get();
        screen.findViewById(R.id.btContact).performClick();
        // The dialog is taken as the latest one Robolectric saw shown, so the contact tap must
        // show it before returning.
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void shortModelIsRefusedThenFeedbackIsMailed() throws Exception {
        Dialog dialog = openFeedbackDialog();
        EditText model = dialog.findViewById(R.id.etModel);
        EditText issue = dialog.findViewById(R.id.etIssue);

        // With the same issue text, the model TCL is refused with a toast and the dialog stays
        // open, while LG42 below is accepted.
        model.setText("TCL");
        issue.setText("no sound at all");
        dialog.findViewById(R.id.btnSubmit).performClick();
        assertEquals("Please enter valid details", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        // Waiting 500 ms for one message and getting none shows that the refused submit sent
        // nothing.
        assertFalse(mailServer.waitForIncomingEmail(500, 1));

        model.setText("LG42");
        dialog.findViewById(R.id.btnSubmit).performClick();
        assertEquals("Thank you for your feedback", ShadowToast.getTextOfLatestToast());
        // An accepted submit thanks the user and closes the dialog.
        assertFalse(dialog.isShowing());

        // The mail may arrive after the click returns, so up to five seconds are allowed.
        assertTrue(mailServer.waitForIncomingEmail(5000, 1));
        MimeMessage mail = mailServer.getReceivedMessages()[0];
        assertEquals("Smart TV Remote v_1.3.9", mail.getSubject());
        assertEquals("support@mail.example", mail.getAllRecipients()[0].toString());
        // Carriage returns are stripped and the body is trimmed, so only the two labelled lines
        // joined by a single newline are compared.
        assertEquals("Model: LG42\nIssue: no sound at all", GreenMailUtil.getBody(mail).replace("\r", "").trim());
    }

    @Test
    public void emptyFieldsAreMarkedInvalid() {
        Dialog dialog = openFeedbackDialog();
        EditText model = dialog.findViewById(R.id.etModel);
        EditText issue = dialog.findViewById(R.id.etIssue);

        // With only the issue filled, just the model field gets the error text invalid, and the
        // issue's error stays null.
        issue.setText("no sound at all");
        dialog.findViewById(R.id.btnSubmit).performClick();
        // String.valueOf turns the CharSequence error, or null, into text for comparison.
        assertEquals("invalid", String.valueOf(model.getError()));
        assertNull(issue.getError());

        model.setText("LG42");
        // A whitespace-only issue is expected to be marked invalid just as an empty one is, and
        // the dialog stays open.
        issue.setText("  ");
        dialog.findViewById(R.id.btnSubmit).performClick();
        assertEquals("invalid", String.valueOf(issue.getError()));
        assertTrue(dialog.isShowing());
    }
}
