/*
 * Turns a query/apps reply into one Channel per app element, in document order, with the title
 * trimmed from the element text.
 */
package com.jaku.parser;

import com.jaku.core.JakuParser;
import com.jaku.model.Channel;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/** Reads a query/apps reply (&lt;apps&gt;&lt;app id=.. type=.. version=..&gt;title&lt;/app&gt;..) into channels. */
public class AppsParser implements JakuParser<List<Channel>> {

    @Override
    public List<Channel> parse(String response) throws IOException {
        // getElementsByTagName finds app elements at any depth under the root. A reply with none
        // gives an empty list, not an error.
        NodeList apps = XmlReplies.read(response).getDocumentElement().getElementsByTagName("app");
        List<Channel> channels = new ArrayList<>();
        for (int i = 0; i < apps.getLength(); i++) {
            Element app = (Element) apps.item(i);
            // A missing attribute comes back from DOM getAttribute as an empty string, not null.
            channels.add(new Channel(app.getAttribute("id"), app.getTextContent().trim(),
                    app.getAttribute("type"), app.getAttribute("version")));
        }
        return channels;
    }
}
