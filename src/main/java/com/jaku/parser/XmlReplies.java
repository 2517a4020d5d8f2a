/*
 * Parses an ECP reply body into a DOM Document for the parsers in this package. Every external
 * entity or DTD it names resolves to empty input, and any parser failure is rethrown as
 * IOException.
 */
package com.jaku.parser;

import org.w3c.dom.Document;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

/** Reads the XML body of an ECP reply. External entities and DTDs it names are read as empty: nothing is fetched. */
final class XmlReplies {

    private XmlReplies() {
    }

    static Document read(String xml) throws IOException {
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            DocumentBuilder builder = factory.newDocumentBuilder();
            // Returns empty input for every external reference, so parsing makes no network or
            // file access for a DTD or entity.
            builder.setEntityResolver((publicId, systemId) -> new InputSource(new StringReader("")));
            // Trimmed first, because an XML declaration preceded by whitespace is a parse error.
            // The text is then fed as UTF-8 bytes.
            return builder.parse(new ByteArrayInputStream(xml.trim().getBytes(StandardCharsets.UTF_8)));
        } catch (ParserConfigurationException | SAXException e) {
            // Parser setup and syntax errors become IOException, the one failure type that
            // JakuParser callers handle.
            throw new IOException("Unreadable reply: " + e.getMessage(), e);
        }
    }
}
