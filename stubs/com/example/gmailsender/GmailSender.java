// Stand-in for com.example.gmailsender.GmailSender (a mail helper the app links but no registry
// serves): sends one plain-text mail over SMTP with javax.mail (com.sun.mail:android-mail).
// The server comes from system properties: gmailsender.host (default smtp.gmail.com),
// gmailsender.port (default 465) and gmailsender.ssl (default true); it logs in with the
// address and password set by setFrom/setPassword. The app calls sendEmail on the UI thread,
// so the send runs on a thread of its own (Android forbids network I/O on the main thread).
package com.example.gmailsender;

import android.util.Log;

import java.util.Properties;

import javax.mail.Authenticator;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.PasswordAuthentication;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

public final class GmailSender {
    private static String from;
    private static String password;

    private GmailSender() {
    }

    public static void setFrom(String address) {
        from = address;
    }

    public static void setPassword(String pass) {
        password = pass;
    }

    public static void sendEmail(final String to, final String subject, final String body) {
        final String user = from;
        final String pass = password;
        new Thread(() -> {
            try {
                send(user, pass, to, subject, body);
            } catch (MessagingException e) {
                Log.e("GmailSender", "mail not sent", e);
            }
        }, "GmailSender").start();
    }

    private static void send(final String user, final String pass, String to, String subject, String body)
            throws MessagingException {
        Properties props = new Properties();
        props.put("mail.smtp.host", System.getProperty("gmailsender.host", "smtp.gmail.com"));
        props.put("mail.smtp.port", System.getProperty("gmailsender.port", "465"));
        props.put("mail.smtp.auth", "true");
        props.put("mail.smtp.ssl.enable", System.getProperty("gmailsender.ssl", "true"));
        Session session = Session.getInstance(props, new Authenticator() {
            @Override
            protected PasswordAuthentication getPasswordAuthentication() {
                return new PasswordAuthentication(user, pass);
            }
        });
        MimeMessage message = new MimeMessage(session);
        message.setFrom(new InternetAddress(user));
        message.setRecipient(Message.RecipientType.TO, new InternetAddress(to));
        message.setSubject(subject);
        message.setText(body);
        Transport.send(message);
    }
}
